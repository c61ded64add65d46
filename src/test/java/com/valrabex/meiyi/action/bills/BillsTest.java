/*
 * Drives the main screen's bills tab under Robolectric and checks it against the order store that
 * host.server answers from: period tabs, paging, search, a bill's detail, reprint, cancel,
 * returning a line and commissions. Each test logs in afresh, opens the tab and acts through
 * clicks and EventBus posts. Replies arrive asynchronously, so reads go through await, rowsShown
 * or selectRow. These block until the named api has been called and OkGo has no call running, then
 * idle the main looper. Orders works on the same store, so orders added here appear in list
 * replies and the screen's changes can be read back.
 */
package com.valrabex.meiyi.action.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.bills.view.BillsFragment;
import com.valrabex.meiyi.action.bills.view.BillsListFragment;
import com.valrabex.meiyi.action.cash.event.FragmentSwitchEvent;
import com.valrabex.meiyi.action.member.event.OrderEvent;
import com.valrabex.meiyi.action.print.PrintTicket;
import com.valrabex.stub.server.Orders;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bills tab: bills by period, search, detail, reprint, cancel, returning a line, commissions. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    /**
     * JUnit builds a new instance per test, so each test has its own host and store, released in
     * stop.
     */
    private final AppHost host = new AppHost();
    /**
     * Wraps the store host.server reads, so orders added here show in list replies and find reads
     * back what the screen changed.
     */
    private final Orders orders = new Orders(host.server.store());
    private MainActivity main;

    @Before
    public void start() {
        // Logs in before every test; the tests rely on the orders already in the store, such as
        // XS1002 and XS1001 in today's list.
        main = host.loginToMain();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void listsTheBillsOfEachPeriodWithTheRegisterOrders() {
        // an order as the cash register makes it, today at 16:00
        orders.add(JSON.parseObject("{'orderno':'XS1003','emp':1003,'orderdate':" + today(16 * 60)
                + ",'lines':[{'itemtype':'product','picode':'80102','number':2}]}"));
        // This click sends the tab's first list request; rowsShown waits for its reply before
        // reading rows.
        host.click(main.findViewById(R.id.rlMenuBills));
        assertEquals("[XS1003, XS1002, XS1001]", rowsShown());
        // Row 0 is the order added above, whose single line is two units of product 80102.
        assertEquals("￥256.00", rowText(0, R.id.tvAmount));
        // Each tab tap sends a new list request; rowsShown waits only until some list request has
        // happened and none is running.
        tap("昨天");
        assertEquals("[XS0998]", rowsShown());
        tap("本周");
        assertEquals("[XS1003, XS1002, XS1001, XS0998, XS0990]", rowsShown());
        tap("本月");
        assertEquals("[XS1003, XS1002, XS1001, XS0998, XS0990, XS0950]", rowsShown());
        tap("年份");
        // The year tab holds all seven orders seen here, from XS1003 back to XS0800.
        assertEquals("[XS1003, XS1002, XS1001, XS0998, XS0990, XS0950, XS0800]", rowsShown());
    }

    @Test
    public void pagesLongListsTwentyAtATime() {
        // Numbers are "XS2" followed by 100 + i, so XS2100 to XS2122, dated 00:00 to 00:22 today;
        // with the two orders already in today's list that makes 25 bills.
        for (int i = 0; i < 23; i++) {
            orders.add(JSON.parseObject("{'orderno':'XS2" + (100 + i) + "','emp':1003,'orderdate':"
                    + today(i) + ",'lines':[{'itemtype':'item','picode':'70101','number':1}]}"));
        }
        host.click(main.findViewById(R.id.rlMenuBills));
        RecyclerView list = page().getView().findViewById(R.id.recyclerView);
        // The first reply fills 20 rows; scrolling to the last of them, position 19, brings the
        // next page.
        host.waitFor("first page", () -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // The second page adds the remaining 5 bills: 20 + 5 = 25.
        host.waitFor("second page", () -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        // After scrolling to the last bill the count reaches 26, one row more than the 25 bills;
        // that row has no order number, which is why rowsShown skips rows without a tvNo.
        host.waitFor("end of the list", () -> list.getAdapter().getItemCount() == 26);
    }

    @Test
    public void searchesFromTheTopBarAConsumptionRecordAndAPaymentTimeout() {
        host.click(main.findViewById(R.id.rlMenuBills));
        EditText search = main.findViewById(R.id.etSearch);
        search.setText("李娜");
        // Fires the search as the keyboard's search key would; idle lets the search tab appear
        // before its title is read.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle();
        assertEquals("搜索：李娜", tabTitle(0).trim());
        assertEquals("[XS0998]", rowsShown());

        host.click(main.findViewById(R.id.rlMenuCash));
        // a consumption record's order number, as the member's records post it
        EventBus.getDefault().post(new OrderEvent("XS0990"));
        host.idle();
        assertTrue(main.findViewById(R.id.rlMenuBills).isSelected());
        assertEquals("搜索：XS0990", tabTitle(0).trim());
        assertEquals("[XS0990]", rowsShown());
        // the close badge beside the search tab's title (tab 0: its title frame, then the badge) takes the tab away
        TabLayout tabs = main.findViewById(R.id.tabBillsDate);
        host.click(((ViewGroup) ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getChildAt(1)).getChildAt(1));
        // With the search tab closed, the five period tabs remain and today's is first again.
        assertEquals(5, tabs.getTabCount());
        assertEquals("今天", tabTitle(0));

        host.click(main.findViewById(R.id.rlMenuCash));
        // the payment timeout's "立即查看"
        EventBus.getDefault().post(new FragmentSwitchEvent(R.id.rlMenuBills));
        host.idle();
        assertTrue(main.findViewById(R.id.rlMenuBills).isSelected());
    }

    @Test
    public void showsABillsItemsAmountsSignatureAndState() {
        host.click(main.findViewById(R.id.rlMenuBills));
        // Row 1 is XS1001, after XS1002 in today's list; selectRow waits for the list and then for
        // that bill's detail.
        selectRow(1);
        View detail = page().getView();
        RecyclerView lines = detail.findViewById(R.id.recyclerViewDetail);
        // The first line is paid from a card, so its amount is 0.00 and the pay-type column names
        // the card.
        assertEquals("深层补水护理 ￥198.00 1 ￥0.00 补水护理10次卡-1 已消费", lineText(lines, 0));
        // The second line is 2 × 168.00 = 336.00 before discount and 268.80 after, 80 percent of
        // it.
        assertEquals("玻尿酸保湿精华 ￥168.00 2 ￥268.80  已收货", lineText(lines, 1));
        // 1 + 2 = 3 units over the two lines.
        assertEquals("商品数量：3", text(detail, R.id.tvOrderProductNum));
        // Worked: list total 198 + 336 = 534, paid 0 + 268.80 = 268.80, so the discount is 534 −
        // 268.80 = 265.20.
        assertEquals("优惠金额:￥265.2(￥265.2)", text(detail, R.id.tvDiscountAmount));
        assertEquals("实收总金额:￥268.8(￥268.8)", text(detail, R.id.tvOrderAmount));
        assertEquals("订单状态：支付完成", text(detail, R.id.tvOrderStatus));
        assertEquals("会员名称：张晓梅", text(detail, R.id.tvMemberName));
        assertEquals("手机号码：13900000001", text(detail, R.id.tvMemberMobile));
        // The points match the 268.8 paid, rounded to 269.
        assertEquals("本次积分：269分", text(detail, R.id.tvMemberPoint));
        ImageView signature = detail.findViewById(R.id.imgSignature);
        host.waitFor("signature", () -> signature.getDrawable() != null);
        // Exactly one request for the signature image while the detail is shown.
        assertEquals(1, host.server.requests("files/signature.png"));
        // The cancel button stays hidden for a paid bill; cancelsAnUnpaidBill shows it for an
        // unpaid one.
        assertFalse(detail.findViewById(R.id.btnCancel).isShown());
    }

    @Test
    public void reprintsTheReceipt() throws Exception {
        host.click(main.findViewById(R.id.rlMenuBills));
        selectRow(1);
        // Printing asks for confirmation first; only the dialog's right button sends the ticket
        // request.
        host.click(page().getView().findViewById(R.id.btnPrint));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否打印该订单？", ((TextView) confirm.findViewById(R.id.tvMessage)).getText().toString());
        host.click(confirm.findViewById(R.id.tvRight));
        await("meiyi-web/api/getSmallticket.ed");
        // MainActivity keeps the ticket until a printer takes it (no Bluetooth printer here)
        java.lang.reflect.Field pending = MainActivity.class.getDeclaredField("printTicket");
        pending.setAccessible(true);
        // printTicket is private in MainActivity, so it is read by reflection.
        PrintTicket ticket = (PrintTicket) pending.get(main);
        assertEquals("XS1001", ticket.getOrderno());
        assertEquals("悦颜美容生活馆", ticket.getDeptname());
        assertEquals("张晓梅", ticket.getCustomername());
        // The ticket carries the same figures as the detail: 3 units, list total 534 and discount
        // 265.2.
        assertEquals(3, ticket.getTotle());
        assertEquals(534.0, ticket.getOrdertotalmoney(), 0);
        assertEquals(265.2, ticket.getDiscount(), 0);
        assertEquals("玻尿酸保湿精华", ticket.getDetailedlist().get(1).getPiname());
        // A line served by two employees gets their names joined with a comma.
        assertEquals("陈静,王丽", ticket.getDetailedlist().get(1).getEmpname());
        assertEquals("补水护理10次卡", ticket.getDetailedlist().get(0).getConsumelist().get(0).getVipcodeorvipitemname());
    }

    @Test
    public void cancelsAnUnpaidBill() {
        host.click(main.findViewById(R.id.rlMenuBills));
        // No row is tapped: opening the tab shows the first listed bill, XS1002, which starts
        // unpaid.
        View detail = page().getView();
        host.waitFor("detail", () -> text(detail, R.id.tvOrderStatus).equals("订单状态：未付款"));
        host.click(detail.findViewById(R.id.btnCancel));
        // The cancel is confirmed through the dialog's right button.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRight));
        host.waitFor("cancelled", () -> text(detail, R.id.tvOrderStatus).equals("订单状态：已取消"));
        assertFalse(detail.findViewById(R.id.btnCancel).isShown());
        // The lines follow the bill, so the first line's state turns to cancelled as well.
        assertEquals("已取消", text(((RecyclerView) detail.findViewById(R.id.recyclerViewDetail)).getChildAt(0), R.id.tvStauts));
        // The cancellation reaches the store as Orders.CANCELED.
        assertEquals(Orders.CANCELED, orders.find("XS1002").getIntValue("orderstate"));
    }

    @Test
    public void returnsALineAfterCheckingTheReason() {
        host.click(main.findViewById(R.id.rlMenuBills));
        selectRow(1);
        RecyclerView lines = page().getView().findViewById(R.id.recyclerViewDetail);
        // The card-paid first line offers no return; only the second line's operate button shows.
        assertFalse(lines.getChildAt(0).findViewById(R.id.tvOperate).isShown());
        host.click(lines.getChildAt(1).findViewById(R.id.tvOperate));
        Dialog dialog = dialog("BillsDialogFragment");
        RecyclerView staff = dialog.findViewById(R.id.retrn_goods_recyclerView);
        // The dialog's employee list loads asynchronously; three rows mean its reply is in.
        host.waitFor("employees", () -> staff.getChildCount() == 3);
        assertEquals("玻尿酸保湿精华", ((TextView) dialog.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.number)).getText().toString());
        // One press of minus takes the quantity from 2 to 1, and at 1 the minus button is
        // disabled.
        host.click(dialog.findViewById(R.id.reductionof));
        assertFalse(dialog.findViewById(R.id.reductionof).isEnabled());

        host.click(dialog.findViewById(R.id.tv_determine));
        // Confirming with no employee chosen is refused by toast.
        assertEquals("请选择服务员工", ShadowToast.getTextOfLatestToast());
        host.click(staff.getChildAt(1).findViewById(R.id.employee_item_layout));
        ((EditText) dialog.findViewById(R.id.et_retrun_goods_why)).setText("过敏");
        host.click(dialog.findViewById(R.id.tv_determine));
        assertEquals("退货原因不低于3个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.server.requests("meiyi-web/api/addsalerefundorder.ed"));

        ((EditText) dialog.findViewById(R.id.et_retrun_goods_why)).setText("用后过敏");
        host.click(dialog.findViewById(R.id.tv_determine));
        host.waitFor("return", () -> "退货中".equals(text(lines.getChildAt(1), R.id.tvStauts)));
        assertEquals("退货申请成功，请等待审核。", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertFalse(lines.getChildAt(1).findViewById(R.id.tvOperate).isShown());
        JSONObject line = Orders.line(orders.find("XS1001"), 2);
        assertEquals(1, line.getIntValue("returnnumber"));
        assertEquals("[1002]", line.getJSONArray("returnemps").toString());
        // One of two units is returned, half of 268.80: 268.8 − 134.4 = 134.4 paid, with the
        // original 268.8 kept in brackets.
        assertEquals("实收总金额:￥134.4(￥268.8)", text(page().getView(), R.id.tvOrderAmount));
    }

    @Test
    public void editsALinesCommissionOnTodaysTab() {
        host.click(main.findViewById(R.id.rlMenuBills));
        selectRow(1);
        RecyclerView lines = page().getView().findViewById(R.id.recyclerViewDetail);
        host.click(lines.getChildAt(1).findViewById(R.id.tvStaff));
        Dialog dialog = dialog("commissionDialogFragment");
        RecyclerView techs = dialog.findViewById(R.id.rv_cs_emp);
        // Starting split: two service employees at 60 and 40 percent, one salesperson at 100.
        assertEquals("陈静 60.00%", rateText(techs.getChildAt(0)));
        assertEquals("王丽 40.00%", rateText(techs.getChildAt(1)));
        assertEquals("刘洋 100.00%", rateText(((RecyclerView) dialog.findViewById(R.id.rv_cs_sales_staff)).getChildAt(0)));

        // A first confirm press comes before any rate changes; the new rates are then typed into
        // the rows' EditTexts.
        host.click(dialog.findViewById(R.id.tv_cs_update_confirm));
        ((EditText) techs.getChildAt(0).findViewById(R.id.etRate)).setText("70");
        ((EditText) techs.getChildAt(1).findViewById(R.id.etRate)).setText("40");
        host.click(dialog.findViewById(R.id.tv_cs_update_confirm));
        // 70 + 40 = 110 is over 100 and refused by toast.
        assertEquals("服务员工比例大于100,请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) techs.getChildAt(1).findViewById(R.id.etRate)).setText("30");
        // 70 + 30 = 100 is accepted and sent.
        host.click(dialog.findViewById(R.id.tv_cs_update_confirm));
        await("meiyi-web/api/editSaleOrderAchievementEmployee.ed");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The store keeps the employees in row order with their new rates, empno 1002 first at 70.
        assertEquals("[{\"empno\":1002,\"rate\":70.0},{\"empno\":1001,\"rate\":30.0}]",
                Orders.line(orders.find("XS1001"), 2).getJSONArray("achieemps").toString());

        // The save is followed by a detail reload; since the request count only grows, this await
        // waits for OkGo to have no call running.
        await("meiyi-web/api/saleorderdetail.ed");
        host.click(lines.getChildAt(1).findViewById(R.id.tvStaff));
        // The reopened dialog shows the saved 70 percent.
        assertEquals("陈静 70.00%", rateText(((RecyclerView) dialog("commissionDialogFragment").findViewById(R.id.rv_cs_emp)).getChildAt(0)));
    }

    @Test
    public void showsButDoesNotEditCommissionsOnOtherTabs() {
        host.click(main.findViewById(R.id.rlMenuBills));
        tap("昨天");
        RecyclerView lines = page().getView().findViewById(R.id.recyclerViewDetail);
        // Switching to yesterday's tab loads XS0998's detail without a tap; its two lines mean the
        // reply is in.
        host.waitFor("detail", () -> lines.getChildCount() == 2);
        host.click(lines.getChildAt(0).findViewById(R.id.tvStaff));
        Dialog dialog = dialog("commissionDialogFragment");
        assertEquals("陈静 100.00%", rateText(((RecyclerView) dialog.findViewById(R.id.rv_cs_emp)).getChildAt(0)));
        // Off today's tab the salesperson list and the confirm button stay hidden, so the split
        // can only be read.
        assertFalse(dialog.findViewById(R.id.rv_cs_sales_staff).isShown());
        assertFalse(dialog.findViewById(R.id.tv_cs_update_confirm).isShown());
    }

    // ---- helpers ----

    /** Today at the given minute, in milliseconds. */
    private static long today(int minute) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        // Calendar is lenient by default, so minutes past 59 carry into hours: 960 gives 16:00.
        // Seconds and milliseconds keep their current values.
        c.set(java.util.Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    /** The bills page that shows (the ViewPager's current one). */
    private BillsListFragment page() {
        // BillsFragment is found by its class name as tag; its child manager holds the pager's
        // pages, and more than one can be attached at once.
        Fragment bills = main.getSupportFragmentManager().findFragmentByTag(BillsFragment.class.getName());
        for (Fragment f : bills.getChildFragmentManager().getFragments()) {
            // Both checks must hold, so a page that is attached but not current is passed over.
            if (f instanceof BillsListFragment && f.getUserVisibleHint() && f.isVisible()) return (BillsListFragment) f;
        }
        throw new AssertionError("no bills page shows");
    }

    /** Waits until the current call to the api has been answered and its reply handed to the screen. */
    private void await(String api) {
        // The request count only grows, so once the api has been called at all, this waits only
        // for OkGo's dispatcher to have no running calls.
        host.waitFor(api, () -> host.server.requests(api) > 0
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Idling runs the main-thread callbacks that hand the reply to the views.
        host.idle();
    }

    /** The order numbers in the shown list, once its reply is in. */
    private String rowsShown() {
        // Only laid-out child views are read, so rows off screen are left out, and rows without a
        // tvNo are skipped as non-bills.
        await("meiyi-web/api/saleorderlist.ed");
        RecyclerView list = page().getView().findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView no = list.getChildAt(i).findViewById(R.id.tvNo);
            if (no != null) rows.add(no.getText().toString());
        }
        return rows.toString();
    }

    private String rowText(int row, int id) {
        // Rows are taken by child index among the rows laid out.
        return text(((RecyclerView) page().getView().findViewById(R.id.recyclerView)).getChildAt(row), id);
    }

    private void selectRow(int row) {
        // Rows exist only after the list reply; the click then starts the detail request, which is
        // awaited too.
        await("meiyi-web/api/saleorderlist.ed");
        RecyclerView list = page().getView().findViewById(R.id.recyclerView);
        host.click(list.getChildAt(row));
        await("meiyi-web/api/saleorderdetail.ed");
    }

    private void tap(String title) {
        TabLayout tabs = main.findViewById(R.id.tabBillsDate);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // TabLayout's first child holds one view per tab in order, so child i is tab i; every
            // tab whose title matches is clicked.
            if (title.equals(tabTitle(i))) host.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        }
    }

    private String tabTitle(int i) {
        return ((TabLayout) main.findViewById(R.id.tabBillsDate)).getTabAt(i).getText().toString();
    }

    private Dialog dialog(String tag) {
        // These dialogs are framework DialogFragments in the activity's non-support fragment
        // manager, found by the tag they were shown with; a missing one fails with the tag as
        // message.
        android.app.DialogFragment f = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f.getDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String lineText(RecyclerView lines, int i) {
        View row = lines.getChildAt(i);
        // Six columns joined by single spaces; an empty column leaves two spaces in a row, as in
        // the second line's expected text.
        return text(row, R.id.tvName) + " " + text(row, R.id.tvPrice) + " " + text(row, R.id.tvNum) + " "
                + text(row, R.id.tvAmount) + " " + text(row, R.id.tvPayType) + " " + text(row, R.id.tvStauts);
    }

    private static String rateText(View row) {
        return text(row, R.id.tvName) + " " + text(row, R.id.tv_rate);
    }
}
