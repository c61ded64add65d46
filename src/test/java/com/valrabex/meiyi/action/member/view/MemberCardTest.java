/*
 * Robolectric tests of member card flows, each starting on the member list that
 * MemberPages.openList opens and usually moving to one member's page through openMember.
 * openMember sets the page field, which later waits read to see reloads. Helpers wrap the
 * recurring steps: the purchase screen and its confirm dialog, the cashier dialog, and feeding a
 * scan result back to MainActivity. Dialogs are looked up by fragment tag and are null when
 * closed, which the waits rely on. Each test drives the UI, then compares the text shown by
 * AppHost.texts, joined by "|", and the records in the server store that member() and card() read.
 */
package com.valrabex.meiyi.action.member.view;

import static com.valrabex.meiyi.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tallalix.zxing.activity.CaptureActivity;
import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.cash.view.CarFragment;
import com.valrabex.stub.server.Reply;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A member's cards from the member's page: buying cards, a card's detail and renewal, refunds, stored-value cards. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {
    private final AppHost host = new AppHost();
    private MainActivity main;
    /**
     * Tests that check the page must open a member first, or these reads have no view.
     */
    private View page;

    @Before
    public void start() {
        main = MemberPages.openList(host);
    }

    @After
    public void stop() {
        host.stop();
    }

    private void openMember(String name) {
        page = MemberPages.openMember(host, main, name);
    }

    private View dialog(String tag) {
        // Null when no dialog with that tag is open, so waits can test for a dialog appearing or
        // closing.
        Dialog d = AppHost.dialog(main, tag);
        return d == null ? null : d.getWindow().getDecorView();
    }

    private JSONObject member(int code) {
        return host.server.store().member(code);
    }

    private JSONObject card(int code, int vipcode) {
        // Linear search of the member's cards by vipcode; null when the member holds no such card.
        for (Object c : member(code).getJSONArray("cards")) {
            if (((JSONObject) c).getIntValue("vipcode") == vipcode) return (JSONObject) c;
        }
        return null;
    }

    private void toast(String text) {
        // Only the most recent toast is compared, so each expected message must be the last one
        // shown when the wait polls.
        host.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCardTabsWaitForTheShopsCards() {
        // Every request for the shop's cards fails with 系统繁忙, so the purchase screen shows that
        // toast and its 次卡 tab stays empty.
        host.server.on("meiyi-web/api/getnewcardinfo.ed", request -> Reply.fail("系统繁忙"));
        openMember("王强");
        host.click(AppHost.row(page.findViewById(R.id.effective_recyclerView), "+ 购买新卡").findViewById(R.id.lay_info));
        View buy = AppHost.shown(main, BuyChooseCardFragment.class);
        toast("系统繁忙");
        host.clickText(buy.findViewById(R.id.tabMemberCard), "次卡");
        assertEquals(0, ((RecyclerView) buy.findViewById(R.id.card_recyclerView)).getAdapter().getItemCount());
    }

    /** From the card tile "+ 购买新卡" of the list to the card purchase screen with its cards. */
    private View buyScreen(View cards) {
        // The tile's click target is its lay_info view, not the row itself.
        host.click(AppHost.row(cards, "+ 购买新卡").findViewById(R.id.lay_info));
        View buy = AppHost.shown(main, BuyChooseCardFragment.class);
        // 美白年卡 is on the tab shown first, so its presence means the card list has loaded.
        host.waitFor("cards", () -> AppHost.find(buy, "美白年卡") != null);
        return buy;
    }

    /** 确认购买 on the purchase screen: the buying dialog with the staff loaded. */
    private View confirmPurchase(View buy) {
        host.click(buy.findViewById(R.id.lyConfirm));
        View card = dialog("BuyCard");
        // Staff rows load after the dialog opens; 陈静 appearing marks that.
        host.waitFor("staff", () -> AppHost.find(card, "陈静") != null);
        return card;
    }

    /** In the cashier dialog: the pay type tapped (or the default one), then 确认收款; gives the amount it asked for. */
    private String settle(int payType) {
        host.waitFor("cashier", () -> dialog("CollectFee") != null);
        View settle = dialog("CollectFee");
        // The amount is read before any tap, as the cashier shows it on opening.
        String amount = texts(settle.findViewById(R.id.tv_amount));
        // Zero keeps the pay type selected by default.
        if (payType != 0) host.click(settle.findViewById(payType));
        host.click(settle.findViewById(R.id.btnSettlement));
        return amount;
    }

    /** Hands the scanned code back as the scanner would. */
    private void scan(String code) {
        // Takes the next activity started for a result, checks it is CaptureActivity, and answers
        // it with RESULT_OK and the code in the "content" extra; it must follow the tap that opens
        // the scanner.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("content", code));
    }

    @Test
    public void buysCardsThatThenShowOnTheMembersPage() {
        openMember("张晓梅");
        View buy = buyScreen(page.findViewById(R.id.effective_recyclerView));
        assertEquals("美白年卡|有效期：12个月|￥3680.00|9.5折|详情", texts(buy.findViewById(R.id.card_recyclerView)));
        host.clickText(buy.findViewById(R.id.tabMemberCard), "次卡");
        View row = AppHost.row(buy.findViewById(R.id.card_recyclerView), "补水护理10次卡");
        host.click(row.findViewById(R.id.tvDetail));
        assertEquals("卡项详情|关闭|补水护理10次卡|￥1580.0|已售: 1|项目|深层补水护理|总次数|10次|赠送项目|肩颈舒缓SPA|总次数|2次", texts(dialog("ProjectFragment")));
        host.click(dialog("ProjectFragment").findViewById(R.id.imgDismiss));
        host.click(row);
        host.clickText(buy.findViewById(R.id.tabMemberCard), "折扣卡");
        row = AppHost.row(buy.findViewById(R.id.card_recyclerView), "储值折扣卡");
        host.click(row.findViewById(R.id.tvDetail));
        assertEquals("储值卡详情|关闭|储值折扣卡|￥1000.00|售：￥950.00|折扣信息|全部服务项目|8.5折|全部产品|8.5折", texts(dialog("StoredFragment")));
        host.click(dialog("StoredFragment").findViewById(R.id.imgDismiss));
        host.click(row);
        // Both tapped cards land in the selection, and the total already has the discount taken
        // off.
        assertEquals("补水护理10次卡|储值折扣卡|总计：￥2451.00|确认购买", texts(buy.findViewById(R.id.recyclerViewSelectCard)) + "|"
                + texts(buy.findViewById(R.id.tvAmount)) + "|" + texts(buy.findViewById(R.id.lyConfirm)));

        View card = confirmPurchase(buy);
        // Face values 1580 + 1000 = 2580; the charge of 2451 is 129 less, which fits 1580 × 0.95 =
        // 1501, the paymoney stored later for card 50005, plus the stored card's sale price of
        // 950.
        assertEquals("2451.00|(折扣优惠：￥129.00)|立即支付(￥2451.00)", ((EditText) card.findViewById(R.id.et_input_rss_amount)).getText()
                + "|" + texts(card.findViewById(R.id.tvDiscount)) + "|" + texts(card.findViewById(R.id.tvRechange)));
        host.clickText(card.findViewById(R.id.member_recyclerView), "陈静");
        host.click(card.findViewById(R.id.ll_pay));
        assertEquals("2451.00", settle(R.id.relAccount));

        toast("开卡成功");
        // Three valid treatment cards show only once the reload has the new one.
        host.waitFor("page reloaded", () -> texts(page.findViewById(R.id.tvEffective)).equals("有效疗程卡(3)张"));
        // The new cards run 730 days from today for the treatment card and 1095 for the
        // stored-value card.
        String until = LocalDate.now().plusDays(730) + "|";
        assertTrue(texts(page.findViewById(R.id.effective_recyclerView)).endsWith("|补水护理10次卡|有效期: " + until + "￥1580|详情|+ 购买新卡"));
        assertTrue(texts(page.findViewById(R.id.discount_card_recyclerView)).endsWith("|储值折扣卡|有效期: "
                + LocalDate.now().plusDays(1095) + "|￥1000.00|详情|+ 购买新卡"));
        JSONObject order = host.server.store().list("cardorders").getJSONObject(0);
        // The cash order holds the whole 2451, the codes of the two cards bought and, in
        // achieemps, the one staff member tapped.
        assertEquals("paid cash 2451.0 [3001,3004] [1002]", order.getString("state") + " " + order.getString("paytype") + " "
                + order.getString("totalmoney") + " " + order.getString("cardcodes") + " " + order.getString("achieemps"));
        // usednum starts at 0, and the stored card carries its 1000 face value as money.
        assertEquals("1501.0 0 1000.0", card(20001, 50005).getString("paymoney") + " " + card(20001, 50005).getString("usednum")
                + " " + card(20001, 50006).getString("money"));
        assertEquals(1200.0, member(20001).getDoubleValue("sumbalance"), 0);
    }

    @Test
    public void aLowerPriceNeedsThePriceEditPasswordThenIsPaidByScannedCode() {
        openMember("王强");
        View buy = buyScreen(page.findViewById(R.id.effective_recyclerView));
        host.click(AppHost.row(buy.findViewById(R.id.card_recyclerView), "美白年卡"));
        View card = confirmPurchase(buy);
        ((EditText) card.findViewById(R.id.et_input_rss_amount)).setText(".");
        host.click(card.findViewById(R.id.ll_pay));
        assertEquals("请输入正确的实付金额", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.et_input_rss_amount)).setText("3500");
        // A price below the card's 3680 asks for the price-edit password on each pay tap; the
        // first round's wrong one shows 改价密码错误 and the loop taps pay again, and the second opens
        // the cashier.
        for (String password : new String[]{"111111", "666888"}) {
            // The dialog that is latest before the tap is kept, so the wait can tell a new
            // password dialog from the one the last round left.
            Dialog before = ShadowDialog.getLatestDialog();
            host.click(card.findViewById(R.id.ll_pay));
            host.waitFor("password dialog", () -> ShadowDialog.getLatestDialog() != before
                    && ShadowDialog.getLatestDialog().findViewById(R.id.et_password) != null);
            Dialog verify = ShadowDialog.getLatestDialog();
            assertEquals("验证密码|取消|确定", texts(verify.getWindow().getDecorView()));
            ((EditText) verify.findViewById(R.id.et_password)).setText(password);
            host.click(verify.findViewById(R.id.tv_confirm));
            // The password dialog closes on 确定 whether or not the password was right.
            assertFalse(verify.isShowing());
            if (password.equals("111111")) toast("改价密码错误");
        }
        assertEquals("3500.00", settle(R.id.relAlipayOrWeChat));
        // Two verifyEditPriceToken calls, one per password, and a single cashierPurchaseCard after
        // the right one.
        assertEquals("2 1", host.server.requests("meiyi-web/api/verifyEditPriceToken.ed") + " " + host.server.requests("meiyi-web/api/cashierPurchaseCard.ed"));
        // Alipay/WeChat opens the scanner; the scanned code comes back as the order's authcode.
        scan("134567890123456789");

        toast("开卡成功");
        host.waitFor("page reloaded", () -> texts(page.findViewById(R.id.effective_recyclerView)).contains("|美白年卡|"));
        JSONObject order = host.server.store().list("cardorders").getJSONObject(0);
        // cardmoney keeps the list price of 3680, while totalmoney and the card's paymoney take
        // the edited 3500.
        assertEquals("paid scancode 134567890123456789 3680.0 3500.0", order.getString("state") + " " + order.getString("paytype") + " "
                + order.getString("authcode") + " " + order.getString("cardmoney") + " " + order.getString("totalmoney"));
        assertEquals(3500.0, card(20003, 50005).getDoubleValue("paymoney"), 0);
    }

    @Test
    public void buysWithTheBalanceAndThePayPasswordForTheMemberOfTheSale() {
        // Both cart lists are static; clearing them keeps other tests' carts out of this sale.
        CarFragment.mProductBeanList.clear();
        CarFragment.mCardProductList.clear();
        host.click(main.findViewById(R.id.rlMenuCash));
        // Each advance lets the menu switch or the dialog opening settle before the next lookup in
        // the decor view.
        host.advance(300);
        host.click(AppHost.find(main.getWindow().getDecorView(), R.id.rlCashMenuCar));
        host.advance(300);
        host.click(AppHost.find(main.getWindow().getDecorView(), R.id.tvSearch));
        host.advance(300);
        host.chooseMember(main, dialog("SelectMember"), "0001", "张晓梅");
        host.advance(300);

        // The purchase screen is reached from the cashier's member panel rather than from a
        // member's page.
        View buy = buyScreen(AppHost.find(main.getWindow().getDecorView(), R.id.discount_card_recyclerView));
        host.clickText(buy.findViewById(R.id.tabMemberCard), "折扣卡");
        host.click(AppHost.row(buy.findViewById(R.id.card_recyclerView), "储值折扣卡"));
        host.click(confirmPurchase(buy).findViewById(R.id.ll_pay));
        // With the default pay type the order is paid as walletpay, and the pay password dialog
        // follows the cashier.
        settle(0);
        host.waitFor("pay password", () -> dialog("EditPwd") != null);
        ((EditText) dialog("EditPwd").findViewById(R.id.pay_password)).setText("123456");
        host.click(dialog("EditPwd").findViewById(R.id.tvSubmit));
        Dialog sign = ShadowDialog.getLatestDialog();
        assertEquals("顾客签名|跳过|重新签名|确认签名", texts(sign.getWindow().getDecorView()));
        host.click(sign.findViewById(R.id.tvRight));

        toast("开卡成功");
        assertEquals(250.0, member(20001).getDoubleValue("sumbalance"), 0);
        JSONObject order = host.server.store().list("cardorders").getJSONObject(0);
        assertEquals("paid walletpay 950.0", order.getString("state") + " " + order.getString("paytype") + " " + order.getString("totalmoney"));
        assertEquals(1000.0, card(20001, 50005).getDoubleValue("money"), 0);
        assertEquals("files/sign_" + order.getString("orderno") + ".jpg", order.getString("signature"));

        // 收银台选着张晓梅，在王强的页面用余额给王强买卡：看的是王强的余额
        host.click(main.findViewById(R.id.rlMenuMember));
        openMember("王强");
        buy = buyScreen(page.findViewById(R.id.effective_recyclerView));
        host.click(AppHost.row(buy.findViewById(R.id.card_recyclerView), "美白年卡"));
        host.click(confirmPurchase(buy).findViewById(R.id.ll_pay));
        settle(0);
        assertEquals("￥0.00", texts(ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage2)));
    }

    @Test
    public void renewsAnExpiredCardFromTheBalanceAfterAWrongPayPassword() {
        // 李娜 gets a balance above the 3680 renewal and a known pay password.
        member(20002).put("sumbalance", 4000.0);
        member(20002).put("paypassword", "112233");
        openMember("李娜");
        host.click(AppHost.row(page.findViewById(R.id.overdue_recyclerView), "美白年卡").findViewById(R.id.lay_info));
        View detail = AppHost.shown(main, CardDetailFragment.class);
        host.waitFor("card detail", () -> AppHost.find(detail, "卡号: 50004") != null);
        assertEquals("卡类型: 年卡|卡号: 50004|有效期至 : 2025-07-01|当前续卡数: 0|开卡价: ￥3680.00|已续卡金额: ￥0.00|本次续卡金额: ￥3680.00|"
                + "单次价: ￥268.00|当前状态: 已过期|续卡方式: 按原价续", texts(detail.findViewById(R.id.tv_recyclerView)));
        // tvMemberInfo is the renew button on the detail, hidden again once the card is valid.
        host.click(detail.findViewById(R.id.tvMemberInfo));
        host.waitFor("renew", () -> dialog("RenewFragment") != null && AppHost.find(dialog("RenewFragment"), "陈静") != null);
        View renew = dialog("RenewFragment");
        // The renew dialog shows the balance set above.
        assertEquals("4000.00元", texts(renew.findViewById(R.id.tvAoumt)));
        host.clickText(renew.findViewById(R.id.staff_recyclerView), "陈静");

        // A wrong password ends that payment with 支付密码错误, so the second round taps renew again and
        // reopens the cashier and the password dialog.
        for (String password : new String[]{"111111", "112233"}) {
            host.click(renew.findViewById(R.id.tvRechange));
            assertEquals("3680.00", settle(0));
            host.waitFor("pay password", () -> dialog("EditPwd") != null);
            ((EditText) dialog("EditPwd").findViewById(R.id.pay_password)).setText(password);
            host.click(dialog("EditPwd").findViewById(R.id.tvSubmit));
            if (password.equals("111111")) toast("支付密码错误");
        }
        toast("续卡成功");
        // Success closes the renew dialog and reloads the detail.
        assertNull(dialog("RenewFragment"));
        host.waitFor("detail reloaded", () -> texts(detail).contains("当前续卡数: 1"));
        // Expiry moves to today + 365, the renewal count to 1, the renewed amount to 3680 and the
        // status to 正常.
        assertEquals("卡类型: 年卡|卡号: 50004|有效期至 : " + LocalDate.now().plusDays(365) + "|当前续卡数: 1|开卡价: ￥3680.00|已续卡金额: ￥3680.00|"
                + "本次续卡金额: ￥3680.00|单次价: ￥268.00|当前状态: 正常|续卡方式: 按原价续", texts(detail.findViewById(R.id.tv_recyclerView)));
        assertFalse(detail.findViewById(R.id.tvMemberInfo).isShown());
        assertTrue(detail.findViewById(R.id.cart_return_tv).isShown());
        // 4000 − 3680 leaves 320 on the balance.
        assertEquals(320.0, member(20002).getDoubleValue("sumbalance"), 0);
        JSONObject order = host.server.store().list("continueorders").getJSONObject(0);
        assertEquals("paid walletpay 3680.0 [1002]", order.getString("state") + " " + order.getString("paytype") + " "
                + order.getString("money") + " " + order.getString("achieemps"));

        // the page lists it once, as a valid card
        host.click(detail.findViewById(R.id.rlClose));
        // Closing the detail reloads the page: no expired cards, and the renewed card appears once
        // in the valid list.
        host.waitFor("page reloaded", () -> texts(page.findViewById(R.id.tvOverdue)).equals("失效疗程卡(0)张"));
        assertEquals("", texts(page.findViewById(R.id.overdue_recyclerView)));
        assertEquals("美白年卡|有效期: " + LocalDate.now().plusDays(365) + "|￥3680|详情|+ 购买新卡", texts(page.findViewById(R.id.effective_recyclerView)));
    }

    /** The treatment card refund dialog of 补水护理10次卡 (paid 1580, 3 of 10 used), amounts loaded. */
    private Dialog refundDialog() {
        openMember("张晓梅");
        host.click(AppHost.row(page.findViewById(R.id.effective_recyclerView), "补水护理10次卡").findViewById(R.id.tvDetail));
        View detail = AppHost.shown(main, CardDetailFragment.class);
        host.waitFor("card detail", () -> AppHost.find(detail, "卡号: 50001") != null);
        // A used treatment card shows no renew button.
        assertFalse(detail.findViewById(R.id.tvMemberInfo).isShown());
        host.click(detail.findViewById(R.id.cart_return_tv));
        Dialog refund = ShadowDialog.getLatestDialog();
        // day_rb turning disabled marks the amounts as arrived.
        host.waitFor("amounts", () -> !refund.findViewById(R.id.day_rb).isEnabled());
        return refund;
    }

    private String amount(Dialog refund, int type) {
        // Selecting a type recomputes the amount field, which is then read back.
        host.click(refund.findViewById(type));
        return texts(refund.findViewById(R.id.available_refund_amount_tv));
    }

    @Test
    public void appliesForATreatmentCardRefundWithTheAmountOfTheChosenType() {
        Dialog refund = refundDialog();
        assertTrue(texts(refund.getWindow().getDecorView()).contains("|补水护理10次卡|1580.00|198.00|10|3|"));
        // The average figure fits 1580 × 7 / 10 = 1106 for the seven unused of ten, and the
        // original figure fits 1580 − 3 × 198 = 986 for the three used at the single price.
        assertEquals("1045.40 1106.00 986.00", amount(refund, R.id.discount_rb) + " " + amount(refund, R.id.average_rb)
                + " " + amount(refund, R.id.original_rb));
        ((EditText) refund.findViewById(R.id.refund_reason_et)).setText("搬家离开本市");
        // original_rb was tapped last, so the application goes out with 986.
        host.click(refund.findViewById(R.id.confirm_btn));

        toast("申请退卡成功！");
        assertFalse(refund.isShowing());
        assertTrue(texts(AppHost.shown(main, CardDetailFragment.class)).contains("|当前状态: 退卡申请中|"));
        assertEquals(6, card(20001, 50001).getIntValue("state"));
        JSONObject order = host.server.store().list("retreatcardorders").getJSONObject(0);
        assertEquals("applied original 986.0 搬家离开本市 50001", order.getString("state") + " " + order.getString("untreadtype") + " "
                + order.getString("untreadmoney") + " " + order.getString("reason") + " " + order.getString("vipcode"));

        // a card with a refund applied for takes no second one
        host.click(AppHost.shown(main, CardDetailFragment.class).findViewById(R.id.cart_return_tv));
        host.click(refund.findViewById(R.id.confirm_btn));
        toast("该卡已申请退卡");
    }

    @Test
    public void refusesARefundWithoutATypeOrAboveWhatWasPaid() {
        Dialog refund = refundDialog();
        ((EditText) refund.findViewById(R.id.refund_reason_et)).setText("不想用了");
        host.click(refund.findViewById(R.id.confirm_btn));
        // No type has been chosen yet, so confirm is refused.
        toast("请选择退卡方式");
        host.click(refund.findViewById(R.id.self_type_rb));
        ((EditText) refund.findViewById(R.id.type_self_refund_et)).setText("1600");
        // The custom amount is echoed into the refund figure as typed, even above the 1580 paid.
        assertEquals("1600", texts(refund.findViewById(R.id.available_refund_amount_tv)));
        host.click(refund.findViewById(R.id.confirm_btn));
        toast("退卡金额不能大于￥1580.00");
        assertTrue(refund.isShowing());
        // The refused attempts leave the card without a state key.
        assertFalse(card(20001, 50001).containsKey("state"));
    }

    /** The stored-value card's dialog from its tile on the member's page. */
    private View storedCard() {
        openMember("张晓梅");
        host.click(AppHost.row(page.findViewById(R.id.discount_card_recyclerView), "储值折扣卡").findViewById(R.id.lay_info));
        // 修护乳液 appearing marks the stored card's details as loaded.
        host.waitFor("stored card", () -> dialog("StoredFragment") != null && AppHost.find(dialog("StoredFragment"), "修护乳液") != null);
        return dialog("StoredFragment");
    }

    @Test
    public void topsUpAStoredValueCardByScannedCode() {
        host.click(storedCard().findViewById(R.id.tv_top_up));
        host.waitFor("top up", () -> dialog("CardRechargeDialogFragment") != null
                && AppHost.find(dialog("CardRechargeDialogFragment"), "陈静") != null);
        View top = dialog("CardRechargeDialogFragment");
        // Keypad taps enter 200 one digit at a time.
        for (char c : "200".toCharArray()) host.clickText(top.findViewById(R.id.num_recyclerView), String.valueOf(c));
        host.clickText(top.findViewById(R.id.pay_type_recyclerView), "支付宝/微信");
        host.clickText(top.findViewById(R.id.staff_recyclerView), "陈静");
        host.click(top.findViewById(R.id.btnRecharge));
        // Alipay/WeChat opens the scanner after the recharge tap; the code returned is stored as
        // scancode.
        scan("134567890123456789");

        toast("充值成功");
        host.waitFor("page reloaded", () -> texts(page.findViewById(R.id.discount_card_recyclerView)).contains("|￥1000.00|"));
        assertNull(dialog("StoredFragment"));
        // The 800 balance the refund dialog shows plus 200 gives 1000.
        assertEquals(1000.0, card(20001, 50003).getDoubleValue("money"), 0);
        JSONObject order = host.server.store().list("storedrechargeorders").getJSONObject(0);
        assertEquals("paid scanpay 134567890123456789 200.0 [1002]", order.getString("state") + " " + order.getString("paytype") + " "
                + order.getString("scancode") + " " + order.getString("rechargemoney") + " " + order.getString("achieemps"));
    }

    @Test
    public void refundsAStoredValueCardWithAChosenAmount() {
        host.click(storedCard().findViewById(R.id.tv_card));
        host.waitFor("refund", () -> dialog("RefundStoredDialog") != null);
        View refund = dialog("RefundStoredDialog");
        // The default type fills the refund amount with the whole 800 balance.
        assertEquals("储值卡退卡|卡名称|储值折扣卡|开卡价(元)|1000.00|卡内余额(元)|800.00|退款方式|默认|自定义|退款金额(元)|800.00|退款原因|确认退卡",
                texts(refund));
        host.click(refund.findViewById(R.id.tv_custom));
        ((EditText) refund.findViewById(R.id.et_input_rs_amount)).setText(".");
        ((EditText) refund.findViewById(R.id.et_input_why)).setText("搬家离开本市");
        host.click(refund.findViewById(R.id.tv_ok));
        toast("退款金额不能小于0");
        ((EditText) refund.findViewById(R.id.et_input_rs_amount)).setText("500");
        host.click(refund.findViewById(R.id.tv_ok));

        toast("退卡成功");
        host.waitFor("page reloaded", () -> texts(page.findViewById(R.id.tv_discount_card)).equals("折扣卡(0)张"));
        assertEquals("储值折扣卡|已退卡|￥1000|详情", texts(page.findViewById(R.id.overdue_recyclerView)));
        // 500 is paid back, yet the card ends with state 7 and money 0.0 and moves to the expired
        // list as 已退卡.
        assertEquals("7 0.0", card(20001, 50003).getString("state") + " " + card(20001, 50003).getString("money"));
        JSONObject order = host.server.store().list("storedretreatorders").getJSONObject(0);
        assertEquals("paid custom 500.0 搬家离开本市", order.getString("state") + " " + order.getString("retreattype") + " "
                + order.getString("retreatmoney") + " " + order.getString("retreatreason"));
    }
}
