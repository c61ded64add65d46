/*
 * Drives the cash screen's activities tab through AppHost: a combination package put into the
 * cart, and combination cards bought for a member with wallet pay, a scanned code or cash. Each
 * test logs in afresh. It reads views through view(), which idles first and searches the window,
 * and finds dialogs by fragment tag. Purchases are checked in the server's store: the member's
 * balance, cards and coupons and the packagecardorders list. The image picker and scanner are
 * separate activities, so their results are handed back to MainActivity with Robolectric's
 * receiveResult.
 */
package com.valrabex.meiyi.action.cash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tallalix.zxing.activity.CaptureActivity;

import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.member.view.MemberDetailFragmentTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The activities tab: a combination package into the cart, a combination card bought for a member. */
@RunWith(RobolectricTestRunner.class)
public class ActivityItemFragmentTest {
    /**
     * A new host per test instance, stopped in stop.
     */
    private final AppHost host = new AppHost();
    private MainActivity main;

    @Before
    public void start() {
        // CarFragment's cart lists are static, so without clearing them before login, items from
        // an earlier test would remain in the cart.
        CarFragment.mProductBeanList.clear();
        CarFragment.mCardProductList.clear();
        main = host.loginToMain();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void addsEachItemOfAPackageToTheCart() {
        tap(view(R.id.activity_layout));
        // The package list loads asynchronously; the wait ends once the package's name is found.
        host.waitFor("packages", () -> AppHost.find(view(R.id.flContent), "补水焕颜套餐") != null);
        assertNull(AppHost.find(view(R.id.flContent), "春季美白套餐"));
        View row = AppHost.row(view(R.id.flContent), "补水焕颜套餐");
        // The package holds two products and one item for 304.00.
        assertEquals("2个产品，1个项目", text(row, R.id.tv_package_type));
        assertEquals("￥304.00", text(row, R.id.tv_amount));
        tap(row);
        Dialog details = dialog("StoredFragment");
        // The details show the undiscounted 374.00, 70.00 above the package price.
        assertEquals("374.00", text(details.getWindow().getDecorView(), R.id.tv_cpd_original));
        assertNotNull(AppHost.find(details.getWindow().getDecorView(), "蚕丝补水面膜(5片)"));
        // Confirming puts the package's items into the cart; the details are then closed.
        tap(details.findViewById(R.id.tv_ok));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        tap(details.findViewById(R.id.imgDismiss));

        tap(view(R.id.rlCashMenuCar));
        View mask = AppHost.row(view(R.id.recyclerView), "蚕丝补水面膜(5片)");
        // The mask comes in as quantity 2, and the two rows add up to the package price: 136 + 168
        // = 304, the cart total.
        assertEquals("2", text(mask, R.id.etNum));
        assertEquals("￥136.00", text(mask, R.id.tvPrice));
        assertEquals("￥168.00", text(AppHost.row(view(R.id.recyclerView), "深层补水护理"), R.id.tvPrice));
        assertEquals("￥304.00", ((TextView) view(R.id.tvTotal)).getText().toString());
    }

    @Test
    public void buysACombinationCardFromTheWalletWithThePayPasswordTheSignatureAndThePhoto() throws Exception {
        // The picker lists images from MediaStore: the copied file is served by
        // MemberDetailFragmentTest.Pictures registered at MediaStore's authority, and storage
        // reading is granted so the picker may query it.
        File image = new File(host.app.getCacheDir(), "IMG_0001.png");
        Files.copy(Paths.get("stubs/server/files/logo.png"), image.toPath());
        MemberDetailFragmentTest.Pictures.path = image.getPath();
        Robolectric.setupContentProvider(MemberDetailFragmentTest.Pictures.class, MediaStore.AUTHORITY);
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        JSONObject zhang = host.server.store().find("members", "customercode", 20001);
        // Counts taken before the purchase, so the later checks are relative to whatever the store
        // starts with.
        int cards = zhang.getJSONArray("cards").size(), coupons = zhang.getJSONArray("coupons").size();

        openCards("0001", "张晓梅");
        // The card exclusive to gold members shows for member 20001; the scanned-code test checks
        // that it is missing for 20002.
        assertNotNull(AppHost.find(view(R.id.flContent), "金卡专享组合卡"));
        View row = AppHost.row(view(R.id.flContent), "焕颜体验组合卡");
        assertEquals("次卡+时间卡", text(row, R.id.tv_package_type));
        tap(row);
        View details = dialog("CombinationCardDetailsDialogFragment").getWindow().getDecorView();
        // The card costs 1060.00 and lists a coupon and a SPA voucher among its contents.
        assertEquals("￥1060.00", text(details, R.id.tv_cpd_amount));
        assertNotNull(AppHost.find(details, "满200减30"));
        assertNotNull(AppHost.find(details, "肩颈SPA体验券"));
        // 一张卡的详情
        tap(AppHost.row(details.findViewById(R.id.swipe_target), "补水护理10次卡").findViewById(R.id.tvDetail));
        Dialog card = dialog("CarProjectFragment");
        assertNotNull(AppHost.find(card.getWindow().getDecorView(), "深层补水护理"));
        // 卡送的项目与券
        assertNotNull(AppHost.find(card.getWindow().getDecorView(), "肩颈舒缓SPA"));
        assertNotNull(AppHost.find(card.getWindow().getDecorView(), "满200减30"));
        tap(card.findViewById(R.id.btn_confirm));

        tap(details.findViewById(R.id.tv_ok));
        Dialog buy = dialog("BuyCard");
        // The pay button carries the same 1060.00.
        assertEquals("立即支付(￥1060.00)", text(buy.getWindow().getDecorView(), R.id.tvRechange));
        // 会员的照片
        tap(buy.findViewById(R.id.tvPhoto));
        ShadowActivity.IntentForResult asked;
        // Earlier started activities are skipped until the image picker's intent, whose result
        // must go back.
        do asked = shadowOf(main).getNextStartedActivityForResult();
        while (!asked.intent.getComponent().getClassName().equals(ImageGridActivity.class.getName()));
        Activity picker = host.next(ImageGridActivity.class);
        // The picker's grid is the first child of its content view's first child; item 0 is the
        // copied image.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and data go to MainActivity by hand.
        shadowOf(main).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload is done once the store sets the member's headimg.
        host.waitFor("upload", () -> zhang.getString("headimg") != null);
        assertTrue(buy.findViewById(R.id.memberHead).isShown());

        // 业绩记给陈静
        host.clickText(buy.findViewById(R.id.member_recyclerView), "陈静");
        tap(buy.findViewById(R.id.ll_pay));
        tap(dialog("CollectFee").findViewById(R.id.btnSettlement));
        // The right pay password 123456 passes, and the signature pad's right button completes the
        // payment.
        tap(password("123456").findViewById(R.id.tvRight));
        assertEquals("组合卡开卡成功", ShadowToast.getTextOfLatestToast());

        JSONObject order = host.server.store().list("packagecardorders").getJSONObject(0);
        // Wallet pay, employee 1002 credited and package card 7001, checked in one string.
        assertEquals("walletpay|[1002]|7001", order.getString("paytype") + "|" + order.getString("achieemps") + "|" + order.get("packagecardcode"));
        // The signature file is named after the order number.
        assertEquals("files/sign_" + order.getString("orderno") + ".jpg", order.getString("signature"));
        // Wallet 1200 less the 1060 price leaves 140.
        assertEquals(140.0, zhang.getDoubleValue("sumbalance"), 0.001);
        // The combination card adds two cards and three coupons to the member.
        assertEquals(cards + 2, zhang.getJSONArray("cards").size());
        // The second new card is the year card: bought today, valid until today plus 365 days.
        JSONObject year = zhang.getJSONArray("cards").getJSONObject(cards + 1);
        assertEquals("美白年卡|" + LocalDate.now() + "|" + LocalDate.now().plusDays(365), year.getString("cardname") + "|"
                + year.getString("purchasedate") + "|" + year.getString("effectivedate"));
        assertEquals(coupons + 3, zhang.getJSONArray("coupons").size());
        assertTrue(view(R.id.rlCashMenuCar).isSelected());
        // 购物车边上会员的页面重新读过：展开有效的卡
        host.waitFor("member's page", () -> "有效疗程卡(4)张".equals(((TextView) view(R.id.tvEffective)).getText().toString()));
        tap(view(R.id.imageEffective));
        assertNotNull(AppHost.find(view(R.id.effective_recyclerView), "美白年卡"));
    }

    @Test
    public void buysWithAScannedCodeAndWithCashWhenTheWalletIsShort() {
        JSONObject lina = host.server.store().find("members", "customercode", 20002);
        int cards = lina.getJSONArray("cards").size();
        openCards("0002", "李娜");
        // 金卡专享的只给金卡会员
        assertNull(AppHost.find(view(R.id.flContent), "金卡专享组合卡"));
        Dialog buy = buy("焕颜体验组合卡");
        tap(buy.findViewById(R.id.ll_pay));
        tap(dialog("CollectFee").findViewById(R.id.btnSettlement));
        // Member 20002's 300.00 is below the 1060.00 price, so wallet pay stops at a dialog
        // showing both amounts.
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals("￥1060.00|￥300.00", text(failure.getWindow().getDecorView(), R.id.tvMessage1) + "|"
                + text(failure.getWindow().getDecorView(), R.id.tvMessage2));
        // Backing out with the left button sends no order request.
        tap(failure.findViewById(R.id.tvLeft));
        assertEquals(0, host.server.requests("meiyi-web/api/createpackagecardorder.ed"));

        tap(buy.findViewById(R.id.ll_pay));
        Dialog settlement = dialog("CollectFee");
        // Scan pay: settling opens the scanner, and scan() feeds it the code.
        tap(settlement.findViewById(R.id.relAlipayOrWeChat));
        tap(settlement.findViewById(R.id.btnSettlement));
        scan("134567890123456789");
        assertEquals("组合卡开卡成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = host.server.store().find("packagecardorders", "customercode", 20002);
        assertEquals("scanpay|134567890123456789|1060.0", order.getString("paytype") + "|" + order.getString("scancode") + "|" + order.get("money"));
        // Scan pay leaves the wallet at 300.
        assertEquals(300.0, lina.getDoubleValue("sumbalance"), 0);
        assertEquals(cards + 2, lina.getJSONArray("cards").size());

        // 再买一张，付现金
        tap(view(R.id.activity_layout));
        // Returning to the tab fetches the card list again; two requests mean the fresh list is
        // in.
        host.waitFor("cards", () -> host.server.requests("meiyi-web/api/buypackagecardlist.ed") == 2);
        buy = buy("焕颜体验组合卡");
        tap(buy.findViewById(R.id.ll_pay));
        settlement = dialog("CollectFee");
        // Cash settles with no scan and no password.
        tap(settlement.findViewById(R.id.relAccount));
        tap(settlement.findViewById(R.id.btnSettlement));
        // Two cards for each of the two purchases: cards + 4.
        assertEquals(cards + 4, lina.getJSONArray("cards").size());
        assertEquals("cash", host.server.store().list("packagecardorders").getJSONObject(1).getString("paytype"));
        // 没用余额付，购物车边上的会员的余额不变
        com.valrabex.meiyi.action.member.bean.MemberBean cached = com.valrabex.meiyi.action.utils.PreferenceUtils.getPreferenceObject(
                main, "API_SELECTED_MEMBER_DATA", com.valrabex.meiyi.action.member.bean.MemberBean.class);
        // The member cached in preferences for the cart still sums to 300 across new and old
        // balance.
        assertEquals(300.0, cached.getNewbalance() + cached.getOldbalance(), 0.001);
    }

    @Test
    public void refusesAWrongPayPasswordAndAScannedCodeThatIsNoPaymentCode() {
        JSONObject zhang = host.server.store().find("members", "customercode", 20001);
        int cards = zhang.getJSONArray("cards").size();
        openCards("0001", "张晓梅");
        Dialog buy = buy("焕颜体验组合卡");
        tap(buy.findViewById(R.id.ll_pay));
        tap(dialog("CollectFee").findViewById(R.id.btnSettlement));
        // Even with a wrong password, password() yields the signature pad; cancelling it leaves
        // the wrong-password toast as the latest and the balance at 1200.
        tap(password("111111").findViewById(R.id.tvCancel));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1200.0, zhang.getDoubleValue("sumbalance"), 0);

        tap(buy.findViewById(R.id.ll_pay));
        Dialog settlement = dialog("CollectFee");
        tap(settlement.findViewById(R.id.relAlipayOrWeChat));
        tap(settlement.findViewById(R.id.btnSettlement));
        // This code is refused as a payment code; the buy dialog stays open and no card is added.
        scan("6912345678901");
        assertEquals("付款码不对", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isShowing());
        assertEquals(cards, zhang.getJSONArray("cards").size());
        // The purchase's order in the store stays in state new, unpaid.
        assertEquals("new", host.server.store().list("packagecardorders").getJSONObject(0).getString("state"));
    }

    // ---- helpers ----

    /** From the card page, the card's details, then its buy dialog with a new order number. */
    private Dialog buy(String name) {
        // Expects the card page to be listed already, as after openCards.
        tap(AppHost.row(view(R.id.flContent), name));
        tap(dialog("CombinationCardDetailsDialogFragment").findViewById(R.id.tv_ok));
        return dialog("BuyCard");
    }

    /** Types the member's pay password into the wallet's dialog; the customer's signature pad follows. */
    private Dialog password(String password) {
        // The wallet's password dialog is tagged EditPwd; the signature pad that follows is taken
        // as the latest dialog, not by tag.
        Dialog pwd = dialog("EditPwd");
        ((TextView) pwd.findViewById(R.id.pay_password)).setText(password);
        tap(pwd.findViewById(R.id.tvSubmit));
        Dialog signature = ShadowDialog.getLatestDialog();
        assertNotNull(AppHost.find(signature.getWindow().getDecorView(), "顾客签名"));
        return signature;
    }

    /** The scanner that the buy dialog opened reads the customer's code. */
    private void scan(String code) {
        // The next started activity must be the scanner; any other start in between fails the
        // check.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner answers RESULT_OK with the code in the "content" extra; idling lets the buy
        // dialog act on it.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("content", code));
        host.idle();
    }

    /** The activities tab's card page, for the member chosen on the keypad dialog that it opens. */
    private void openCards(String digits, String name) {
        tap(view(R.id.activity_layout));
        host.clickText(view(R.id.flContent), "组合卡");
        // The member is found by its digits on the keypad dialog and picked by name.
        host.chooseMember(main, dialog("SelectMemberFragment").getWindow().getDecorView(), digits, name);
        // The card list is in once it has been requested at least once.
        host.waitFor("cards", () -> host.server.requests("meiyi-web/api/buypackagecardlist.ed") > 0);
    }

    private void tap(View view) {
        // Every tap idles after the click, so the UI work it starts is done before the next read.
        host.click(view);
        host.idle();
    }

    private View view(int id) {
        host.idle();
        // Searches from the window's decor view first and falls back to findViewById when that
        // finds nothing.
        View view = AppHost.find(main.getWindow().getDecorView(), id);
        return view != null ? view : main.findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Dialog dialog(String tag) {
        // Idles first so that a dialog just shown has its fragment attached before the lookup.
        host.idle();
        return AppHost.dialog(main, tag);
    }
}
