/*
 * Drives a member's money features end to end through the real screens: recharge with the staff
 * picker, combined cash-and-scan recharge, balance refunds and the refusal of an oversized one,
 * setting and resetting the pay password by SMS code, and giving coupons. Each test starts on the
 * member list that MemberPages opens, then taps through dialogs found by fragment tag. Results are
 * checked twice: once in what the member's page shows after it reloads, and once in the records
 * that host.server's store kept. Waits poll until a request count rises or a view appears, because
 * the server answers off the test thread.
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
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tallalix.zxing.activity.CaptureActivity;
import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.cash.view.EditPwdFragment;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member's money from the member's page: recharge (with the employee picker), balance refund, pay password, coupons given. */
@RunWith(RobolectricTestRunner.class)
public class MemberMoneyTest {
    /**
     * One host per test; the next line's field and page are set by the test's own setup and
     * openMember.
     */
    private final AppHost host = new AppHost();
    private MainActivity main;
    private View page;

    /**
     * Every test begins with the member list already loaded, so openMember can tap a row straight
     * away.
     */
    @Before
    public void start() {
        main = MemberPages.openList(host);
    }

    /**
     * Shuts down what the host started, so no state carries into the next test.
     */
    @After
    public void stop() {
        host.stop();
    }

    /**
     * Must run before anything that reads page, because page stays null until then.
     */
    private void openMember(String name) {
        page = MemberPages.openMember(host, main, name);
    }

    /**
     * Gives null while no dialog carries the tag, which lets waits poll for a dialog to open and
     * asserts check that it closed.
     */
    private View dialog(String tag) {
        Dialog d = AppHost.dialog(main, tag);
        return d == null ? null : d.getWindow().getDecorView();
    }

    /**
     * Reads the server's stored record rather than the screen, so balances and passwords are
     * checked where they were saved.
     */
    private JSONObject member(int code) {
        return host.server.store().member(code);
    }

    /** Taps each character on an on-screen keypad. */
    private void keys(View pad, String chars) {
        for (char c : chars.toCharArray()) host.clickText(pad, String.valueOf(c));
    }

    /**
     * The request count is taken before the tap, so the wait needs a fresh order-number request
     * rather than one from an earlier recharge; it also waits for a known staff name, because the
     * staff list arrives separately.
     */
    private View openRecharge() {
        int asked = host.server.requests("meiyi-web/api/rechargeorderno.ed");
        host.click(page.findViewById(R.id.tvMemberInfo));
        host.waitFor("recharge order no and staff", () -> host.server.requests("meiyi-web/api/rechargeorderno.ed") > asked
                && dialog("RechargeTwoFragment") != null && AppHost.find(dialog("RechargeTwoFragment"), "陈静") != null);
        return dialog("RechargeTwoFragment");
    }

    @Test
    public void rechargesInCashWithStaffFromTheEmployeePicker() {
        // The recharge itself is a cash recharge; this member's page afterwards shows a balance of
        // 1250.50 against 50.50 recharged, so the balance was 1200.00 before.
        openMember("张晓梅");
        View recharge = openRecharge();
        keys(recharge.findViewById(R.id.num_recyclerView), "50.55");
        assertEquals("50.55", texts(recharge.findViewById(R.id.tvSumAmount)));
        // Tapping the twelfth keypad cell and then 0 turns the typed 50.55 into the 50.50 that the
        // amount field shows and that is then charged.
        host.click(((ViewGroup) recharge.findViewById(R.id.num_recyclerView)).getChildAt(11));
        keys(recharge.findViewById(R.id.num_recyclerView), "0");
        assertEquals("50.50", texts(recharge.findViewById(R.id.tv_amount_two)));
        host.clickText(recharge.findViewById(R.id.staff_recyclerView), "陈静");

        // the last staff cell opens the picker, which finds employees of every branch
        ViewGroup staff = recharge.findViewById(R.id.staff_recyclerView);
        // Only the last cell of the staff grid opens the picker; the cells before it are staff
        // that are already listed.
        host.click(staff.getChildAt(staff.getChildCount() - 1).findViewById(R.id.tvContent));
        View picker = dialog("employeeSelect");
        keys(picker.findViewById(R.id.num_recyclerView), "2001");
        host.click(picker.findViewById(R.id.tv_right));
        host.waitFor("found", () -> AppHost.find(picker, "孙悦(2001)") != null);
        assertEquals("孙悦(2001)|13800000011|悦颜美容城东店", texts(picker.findViewById(R.id.member_recyclerView)));
        host.clickText(picker.findViewById(R.id.member_recyclerView), "孙悦(2001)");
        // Choosing a result closes the picker and appends that employee to the staff grid, which
        // then holds four names.
        assertNull(dialog("employeeSelect"));
        assertEquals("王丽|陈静|刘洋|孙悦", texts(staff));
        host.clickText(staff, "孙悦");

        host.click(recharge.findViewById(R.id.btnRecharge));
        host.waitFor("page reloaded", () -> texts(page.findViewById(R.id.tv_recyclerView)).contains("账户余额: ￥1250.50"));
        assertNull(dialog("RechargeTwoFragment"));
        assertTrue(texts(page.findViewById(R.id.tv_recyclerView)).contains("|累计充值: ￥50.50|"));
        // The order stores the amount and cash as 50.5, and its achieving employees are the codes
        // of the two staff that were tapped, in tap order.
        assertEquals(1250.5, member(20001).getDoubleValue("sumbalance"), 0);
        JSONObject order = host.server.store().list("rechargeorders").getJSONObject(0);
        assertEquals("paid cash 50.5 50.5 [1002,2001]", order.getString("state") + " " + order.getString("paytype") + " "
                + order.getString("rechargemoney") + " " + order.getString("cash") + " " + order.getString("achieemps"));
    }

    @Test
    public void combinedPayScansTheCustomersCode() {
        // This member starts at 300.00, so the 500.0 recharge brings the balance to 800.00.
        openMember("李娜");
        View recharge = openRecharge();
        host.clickText(recharge.findViewById(R.id.tabLayout), "组合");
        host.clickText(recharge, "现金+微信");
        keys(recharge.findViewById(R.id.num_recyclerView), "300");
        // The other-payment field must be tapped before typing, or the 200 would be added to the
        // 300 cash; 300 cash plus 200 scanned gives the 500.0 sum.
        host.click(recharge.findViewById(R.id.layoutOther));
        keys(recharge.findViewById(R.id.num_recyclerView), "200");
        assertEquals("500.0", texts(recharge.findViewById(R.id.tvSumAmount)));

        // a cancelled scan sends nothing; the next one pays with the scanned code
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            // Each tap on recharge starts the capture activity for a result; the test plays the
            // scanner by handing back the code itself.
            host.click(recharge.findViewById(R.id.btnRecharge));
            ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            shadowOf(main).receiveResult(scan.intent, result, new Intent().putExtra("content", "134567890123456789"));
            host.idle();
        }
        host.waitFor("page reloaded", () -> texts(page.findViewById(R.id.tv_recyclerView)).contains("账户余额: ￥800.00"));
        // Only one recharge request reached the server, so the cancelled scan sent nothing.
        assertEquals(1, host.server.requests("meiyi-web/api/recharge.ed"));
        JSONObject order = host.server.store().list("rechargeorders").getJSONObject(0);
        assertEquals("cash_wechat 500.0 300.0 134567890123456789", order.getString("paytype") + " " + order.getString("rechargemoney")
                + " " + order.getString("cash") + " " + order.getString("authcode"));
        // The scanned part is stored apart from the cash: money 200.0, cash 300.0, total 500.0.
        assertEquals("200.0", order.getString("money"));
    }

    /**
     * The refund dialog is a plain Dialog, not a tagged fragment, so it is found as the latest
     * shown dialog once its amount field exists.
     */
    private Dialog openRefund() {
        host.click(page.findViewById(R.id.refund_tv));
        host.waitFor("refund dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.refund_amount_et) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills every field the refund asks for; the bank comes from a second dialog opened over the
     * refund one.
     */
    private void fillRefund(Dialog refund, String amount) {
        ((EditText) refund.findViewById(R.id.refund_amount_et)).setText(amount);
        host.click(refund.findViewById(R.id.bank_name_tv));
        host.waitFor("bank list", () -> ShadowDialog.getLatestDialog().findViewById(R.id.bank_name_lv) != null);
        Dialog banks = ShadowDialog.getLatestDialog();
        ListView list = banks.findViewById(R.id.bank_name_lv);
        assertEquals("中国工商银行|中国建设银行|中国农业银行|中国银行|招商银行|交通银行", texts(list));
        // Picks the fifth bank in the list; the refund then shows it as the chosen bank name.
        list.performItemClick(list.getChildAt(4), 4, 4);
        host.click(banks.findViewById(R.id.confirm_btn));
        ((EditText) refund.findViewById(R.id.sub_bank_name_tv)).setText("城南支行");
        ((EditText) refund.findViewById(R.id.account_name_tv)).setText("李娜");
        ((EditText) refund.findViewById(R.id.bank_account_tv)).setText("6225880212345678");
        ((EditText) refund.findViewById(R.id.refund_reason_tv)).setText("搬家离开本市");
    }

    @Test
    public void refundsTheAccountBalance() {
        openMember("李娜");
        Dialog refund = openRefund();
        // Before any refund, the total and the refundable new-account balance are both 300.00.
        assertEquals("李娜|300.00|300.00", texts(refund.findViewById(R.id.member_name_tv)) + "|"
                + texts(refund.findViewById(R.id.total_balance_tv)) + "|" + texts(refund.findViewById(R.id.new_account_balance_tv)));
        fillRefund(refund, "120");
        assertEquals("招商银行", texts(refund.findViewById(R.id.bank_name_tv)));
        host.click(refund.findViewById(R.id.confirm_btn));
        host.waitFor("refunded", () -> "申请退款成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refund.isShowing());
        // A refund of 120 from 300.00 leaves 180.00 on both the page and the stored member.
        assertTrue(texts(page.findViewById(R.id.tv_recyclerView)).contains("|账户余额: ￥180.00|"));
        assertTrue(texts(page.findViewById(R.id.tv_recyclerView)).contains("|备注: "));
        assertEquals(180.0, member(20002).getDoubleValue("sumbalance"), 0);
        JSONObject r = host.server.store().list("refunds").getJSONObject(0);
        // The stored bank joins the bank name and the sub-branch typed in the form into one
        // string.
        assertEquals("20002 120.0 招商银行城南支行 李娜 6225880212345678 搬家离开本市", r.getString("customercode") + " " + r.getString("refundmoney")
                + " " + r.getString("carbank") + " " + r.getString("carder") + " " + r.getString("cardno") + " " + r.getString("reason"));
        // The refund record carries the order number of the refund order created with it.
        assertEquals(host.server.store().list("refundorders").getJSONObject(0).getString("orderno"), r.getString("orderno"));
    }

    @Test
    public void refusesARefundBeyondTheRefundableBalance() {
        // Marking 100.0 of the 300.0 as old balance leaves 200.00 refundable, which is what
        // refund-all fills in.
        member(20002).put("oldbalance", 100.0);
        openMember("李娜");
        Dialog refund = openRefund();
        // all of the new account balance is offered; the old balance can't be refunded
        host.click(refund.findViewById(R.id.refund_all_cb));
        assertEquals("200.00", ((EditText) refund.findViewById(R.id.refund_amount_et)).getText().toString());
        host.click(refund.findViewById(R.id.confirm_btn));
        // With no bank chosen, the dialog stops before any request reaches the server.
        assertEquals("请选择退款银行!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.server.requests("meiyi-web/api/refundorder.ed"));

        fillRefund(refund, "200.01");
        // Typing an amount by hand clears refund-all, since 200.01 is no longer the whole
        // refundable balance.
        assertFalse(((CheckBox) refund.findViewById(R.id.refund_all_cb)).isChecked());
        host.click(refund.findViewById(R.id.confirm_btn));
        host.waitFor("refused", () -> "退款金额不能大于账户可退余额￥200.00".equals(ShadowToast.getTextOfLatestToast()));
        // The refused refund leaves the stored balance and the page at 300.00.
        assertEquals(300.0, member(20002).getDoubleValue("sumbalance"), 0);
        assertTrue(texts(page.findViewById(R.id.tv_recyclerView)).contains("|账户余额: ￥300.00|"));
    }

    /**
     * The pay password dialog opened as OrderConfirmFragmentTwo opens it for a wallet payment: that screen's
     * calls come with the order issue, so this test opens the dialog itself (to be reached by taps once they do).
     */
    private View payPassword(int code) {
        // The count is taken before the dialog is shown, so the wait ends only after the dialog
        // has asked whether a password is set; the idle then lets the answer change what the
        // dialog shows.
        int asked = host.server.requests("meiyi-web/api/issettingpaypassword.ed");
        EditPwdFragment pay = EditPwdFragment.newInstance(null, null, code, 1);
        pay.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        pay.setCancelable(false);
        pay.show(main.getFragmentManager(), "EditPwd");
        host.waitFor("password state", () -> host.server.requests("meiyi-web/api/issettingpaypassword.ed") > asked);
        host.idle();
        return dialog("EditPwd");
    }

    /** In the SMS code dialog: sends the code, types the one the phone got, goes on to the new password. */
    private void newPasswordAfterTheCode(String tel, String password) {
        // Expects the SMS code dialog to be open already; the code typed is read from the server's
        // store for that phone.
        View reset = dialog("ResetPwdFragment");
        host.click(reset.findViewById(R.id.tvGetCode));
        // The send button turning disabled marks that the code was sent.
        host.waitFor("code sent", () -> !reset.findViewById(R.id.tvGetCode).isEnabled());
        String code = host.server.store().find("verifycodes", "tel", tel).getString("verifycode");
        ((EditText) reset.findViewById(R.id.tvCode)).setText(code);
        host.click(reset.findViewById(R.id.tv_right));
        // A correct code replaces this dialog with the one for the new password.
        host.waitFor("new password", () -> dialog("EditPwdFragment") != null);
        View set = dialog("EditPwdFragment");
        assertEquals("设置支付密码", texts(set.findViewById(R.id.tvTitle)));
        // The reset link is hidden on the screen for setting a new password.
        assertFalse(set.findViewById(R.id.tvReset).isShown());
        ((EditText) set.findViewById(R.id.pay_password)).setText(password);
        host.click(set.findViewById(R.id.tvSubmit));
        host.waitFor("password set", () -> dialog("EditPwdFragment") == null);
    }

    @Test
    public void setsANewMembersPayPasswordAfterTheSmsCode() {
        host.click(main.findViewById(R.id.btnAddMember));
        View add = dialog("AddMemberFragment");
        // The form is filled only after the source options have loaded, since one of them must be
        // tapped.
        host.waitFor("sources", () -> AppHost.find(add, "朋友推荐") != null);
        ((EditText) add.findViewById(R.id.editMemberName)).setText("赵敏");
        host.click(add.findViewById(R.id.editMemberBirthday));
        // Confirms the date picker as it opens, keeping its preset date.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ((EditText) add.findViewById(R.id.editMemberPhone)).setText("13712345678");
        host.clickText(add.findViewById(R.id.way_recyclerView), "朋友推荐");
        host.click(add.findViewById(R.id.tvSubmit));
        // Saving a new member goes straight on to setting that member's pay password.
        host.waitFor("pay password", () -> dialog("ResetPwdFragment") != null);
        View reset = dialog("ResetPwdFragment");
        assertEquals("设置支付密码|13712345678", texts(reset.findViewById(R.id.tvTitle)) + "|" + texts(reset.findViewById(R.id.tvPhone)));

        // a wrong code is refused and the dialog stays
        host.click(reset.findViewById(R.id.tvGetCode));
        host.waitFor("code sent", () -> host.server.store().find("verifycodes", "tel", "13712345678") != null);
        String code = host.server.store().find("verifycodes", "tel", "13712345678").getString("verifycode");
        ((EditText) reset.findViewById(R.id.tvCode)).setText(code.equals("000000") ? "111111" : "000000");
        host.click(reset.findViewById(R.id.tv_right));
        host.waitFor("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused code the dialog is still shown and no new-password dialog has opened.
        assertTrue(reset.isShown());
        assertNull(dialog("EditPwdFragment"));

        newPasswordAfterTheCode("13712345678", "246810");
        // The password is stored on the member found by phone, because this member's code is
        // assigned by the server.
        assertEquals("246810", host.server.store().find("members", "tel", "13712345678").getString("paypassword"));
        // the code is used up
        assertNull(host.server.store().find("verifycodes", "tel", "13712345678"));
    }

    @Test
    public void resetsThePayPasswordFromThePasswordDialog() {
        // without a password the dialog goes straight to setting one
        payPassword(20003);
        assertEquals("设置支付密码", texts(dialog("ResetPwdFragment").findViewById(R.id.tvTitle)));
        host.click(dialog("ResetPwdFragment").findViewById(R.id.tv_left));
        host.click(dialog("EditPwd").findViewById(R.id.imgDismiss));

        View pay = payPassword(20001);
        assertEquals("请输入支付密码", texts(pay.findViewById(R.id.tvTitle)));
        assertNull(dialog("ResetPwdFragment"));
        // Reset closes the password dialog and opens the code dialog with the member's phone.
        host.click(pay.findViewById(R.id.tvReset));
        assertNull(dialog("EditPwd"));
        assertEquals("重置支付密码|13900000001", texts(dialog("ResetPwdFragment").findViewById(R.id.tvTitle)) + "|"
                + texts(dialog("ResetPwdFragment").findViewById(R.id.tvPhone)));
        newPasswordAfterTheCode("13900000001", "135790");
        assertEquals("135790", member(20001).getString("paypassword"));
    }

    @Test
    public void givesCouponsThatThenShowOnTheMembersPage() {
        openMember("王强");
        // The give button sits in the cash-coupon list of the member's page; it opens a
        // support-library dialog fragment, which is why it is fetched from the support fragment
        // manager.
        host.clickText(page.findViewById(R.id.cash_recyclerView), "赠送");
        android.support.v4.app.DialogFragment f = (android.support.v4.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("GivingVouchersDialogFragment");
        View give = f.getDialog().getWindow().getDecorView();
        host.waitFor("coupons", () -> AppHost.find(give, "满200减30") != null);
        host.click(give.findViewById(R.id.tv_immediately_give));
        // Giving with nothing selected only shows a toast, and the dialog stays open.
        assertEquals("请选择至少一张券", ShadowToast.getTextOfLatestToast());

        View cash = AppHost.row(give, "满200减30");
        // Each tap adds one more of the same coupon, so two taps give two copies.
        host.click(cash.findViewById(R.id.iv_add));
        host.click(cash.findViewById(R.id.iv_add));
        host.clickText(give.findViewById(R.id.frlv_title), "项目券");
        host.waitFor("item coupons", () -> AppHost.find(give, "肩颈SPA体验券") != null);
        View item = AppHost.row(give, "肩颈SPA体验券");
        // The last field of the row is the count chosen so far, 0 before the tap.
        assertEquals("免|免费券|肩颈SPA体验券|有效期：60天|0", texts(item));
        host.click(item.findViewById(R.id.iv_add));
        // Two cash coupons and one item coupon make the three selected.
        assertEquals("选中3张券", texts(give.findViewById(R.id.tv_selected_number)));
        host.click(give.findViewById(R.id.tv_immediately_give));

        // The date is taken before the wait, because the expected expiry dates are counted from
        // it.
        LocalDate today = LocalDate.now();
        host.waitFor("page reloaded", () -> texts(page.findViewById(R.id.coupon_recyclerView)).contains("肩颈舒缓SPA"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("GivingVouchersDialogFragment"));
        String until = "|有效期至: " + today.plusDays(90) + "|";
        // Each copy of the cash coupon shows separately, expiring 90 days from today; the item
        // coupon expires 60 days from today, matching the 60 days shown in its row.
        assertEquals("券|现金券|满200减30元" + until + "券|现金券|满200减30元" + until + "赠送", texts(page.findViewById(R.id.cash_recyclerView)));
        assertEquals("免|免费券|肩颈舒缓SPA|悦颜美容生活馆|有效期至: " + today.plusDays(60) + "|赠送", texts(page.findViewById(R.id.coupon_recyclerView)));
        JSONArray coupons = member(20003).getJSONArray("coupons");
        // Each copy gets its own instance code while sharing the coupon code, so the two cash
        // copies have different instance codes and the same 4001.
        assertEquals("CP0003 4001,CP0004 4001,CP0005 4002", coupons.getJSONObject(0).getString("instancecode") + " " + coupons.getJSONObject(0).getString("couponcode")
                + "," + coupons.getJSONObject(1).getString("instancecode") + " " + coupons.getJSONObject(1).getString("couponcode")
                + "," + coupons.getJSONObject(2).getString("instancecode") + " " + coupons.getJSONObject(2).getString("couponcode"));
    }
}
