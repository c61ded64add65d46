/*
 * Robolectric tests that take an order from the cart to the confirm screen, where the server
 * prices it, staff are assigned, and coupons and price changes are applied. The order then goes
 * through submitting, the payment dialog, the signature and the printed receipt. A paired
 * Bluetooth printer is set up before login and picked on the chooser that appears; printerSocket
 * lets a test capture the receipt bytes. Orders created on the server are read back through Orders
 * by number: the first one a test submits is XS1003, the next XS1004, and so on. Every helper tap
 * is followed by host.idle(), so server replies are handled before the next assertion.
 */
package com.valrabex.meiyi.action.cash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tallalix.zxing.activity.CaptureActivity;
import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.stub.server.Orders;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.time.LocalDate;
import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Confirming the order with the live price, staff and commission, coupons, submitting, payment, signature, receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmFragmentTwoTest {
    /**
     * start() creates the printer with this address and printerSocket() opens it with the same
     * one, so both must use this value.
     */
    private static final String PRINTER = "00:11:22:33:44:55";
    private final AppHost host = new AppHost();
    /**
     * Reads orders back from the same server store the app writes to.
     */
    private final Orders orders = new Orders(host.server.store());
    /**
     * The default adapter, which start() shadows as enabled with the printer bonded.
     */
    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
    private MainActivity main;

    @Before
    public void start() {
        // The cart lists are static and survive earlier tests in the same JVM.
        CarFragment.mProductBeanList.clear();
        CarFragment.mCardProductList.clear();
        // 店里的小票打印机已配对，开机时选上
        shadowOf(host.app).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(PRINTER);
        shadowOf(printer).setName("Printer");
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(printer));
        main = host.loginToMain();
        // Any alert still showing after login is taken as the printer chooser, and its first
        // entry, the only bonded device, is clicked; idle then lets that choice take effect.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                ListView chooser = ((AlertDialog) dialog).getListView();
                chooser.performItemClick(chooser.getChildAt(0), 0, 0);
            }
        }
        host.idle();
    }

    @After
    public void stop() {
        host.stop();
    }

    /**
     * The confirm screen asks the server for a price when it opens and again after each change;
     * this test makes exactly two such requests.
     */
    @Test
    public void pricesTheOrderOnTheServerAfterEveryChange() {
        add(R.id.rlCashMenuService, "肩颈舒缓SPA");
        add(R.id.rlCashMenuProduct, "修护乳液");
        add(R.id.rlCashMenuProduct, "修护乳液");
        tap(view(R.id.rlCashMenuCar));
        chooseMember("0001", "张晓梅");
        // 补水护理用次卡抵一次
        tap((View) AppHost.find(view(R.id.effective_recyclerView), "补水护理10次卡").getParent());
        Dialog card = dialog("CarProjectFragment");
        // One plus tap and confirm put a single card use on 深层补水护理 before the confirm screen
        // opens.
        tap(card.findViewById(R.id.iv_add));
        tap(card.findViewById(R.id.btn_confirm));
        // From the cart, tapping lyAmount opens the confirm screen, and its first pricing request
        // runs here.
        tap(view(R.id.lyAmount));

        // 金卡八折：238 × 0.8 + 128 × 2 × 0.8，次卡抵掉的不收钱
        assertEquals("￥395.20", text(R.id.tvAmount));
        // The original total is 238 + 2 × 128 + 198 = 692. 修护乳液's discount is 20% of 256 = 51.20,
        // and the card-paid line costs 0.
        assertEquals("订单原价：692.00", text(R.id.tvOrderTotal));
        assertEquals("可用劵1张", text(R.id.tvCouponCount));
        assertEquals("补水护理10次卡-1", lineText("深层补水护理", R.id.tvPayType));
        assertEquals("￥0.00", lineText("深层补水护理", R.id.tvActualPrice));
        assertEquals("￥51.20", lineText("修护乳液", R.id.tvFavorable));

        // 长按清掉这一行的卡券，重新算价
        line("深层补水护理").performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvRight));
        // Without the card, the service is charged at 80%: 395.20 + 198 × 0.8 = 395.20 + 158.40 =
        // 553.60, from the second pricing request.
        assertEquals("￥553.60", text(R.id.tvAmount));
        assertEquals("默认", lineText("深层补水护理", R.id.tvPayType));
        assertEquals(2, host.server.requests("meiyi-web/api/calcsaleorderprice.ed"));
    }

    /**
     * Assigns service staff, including one from another shop found by number, and gives one line a
     * sales person. It then edits a line's commission split, price and channel, and checks what
     * the submitted order carries.
     */
    @Test
    public void assignsStaffFromAnyShopSplitsTheCommissionAndSetsALinesPriceAndChannel() {
        add(R.id.rlCashMenuService, "深层补水护理");
        add(R.id.rlCashMenuProduct, "修护乳液");
        confirm();
        // 两行都勾着：点的技师记在两行上
        tap(AppHost.row(view(R.id.EmployeeRecyclerView), "陈静"));
        // With both lines selected, the staff tile applies to every selected line, at 100% for a
        // single person.
        assertEquals("陈静100%", lineText("修护乳液", R.id.tvEmployee));
        // 别的店的员工：加号里按工号找
        android.support.v7.widget.RecyclerView tiles = (android.support.v7.widget.RecyclerView) view(R.id.EmployeeRecyclerView);
        // The last tile in the staff row is the add tile, which opens the search by staff number.
        tap(tiles.getChildAt(tiles.getChildCount() - 1));
        Dialog select = dialog("employeeSelect");
        for (char key : "2001".toCharArray()) tap(AppHost.row(select.findViewById(R.id.num_recyclerView), String.valueOf(key)));
        tap(select.findViewById(R.id.tv_right));
        // The found person is listed as name(number). Tapping their new tile adds them to both
        // selected lines, and the split becomes 50/50.
        tap(AppHost.row(select.findViewById(R.id.member_recyclerView), "孙悦(2001)"));
        tap(AppHost.row(view(R.id.EmployeeRecyclerView), "孙悦"));
        assertEquals("陈静50%,孙悦50%", lineText("深层补水护理", R.id.tvEmployee));
        // 只点修护乳液这一行，再点销售员工
        tap(line("修护乳液"));
        tap(AppHost.row(view(R.id.SalesStaffRecyclerView), "刘洋"));
        // Sales staff follow the service staff after a slash, and only the tapped line gets them.
        assertEquals("陈静50%,孙悦50%/刘洋100%", lineText("修护乳液", R.id.tvEmployee));
        assertEquals("陈静50%,孙悦50%", lineText("深层补水护理", R.id.tvEmployee));

        // 补水护理改价：提成 70/30，实付 150，美团的单
        tap(line("深层补水护理").findViewById(R.id.ivClose));
        Dialog price = dialog("ItemPriceFragment");
        android.support.v7.widget.RecyclerView rates = price.findViewById(R.id.rvEmp);
        ((TextView) rates.getChildAt(0).findViewById(R.id.etRate)).setText("70");
        ((TextView) rates.getChildAt(1).findViewById(R.id.etRate)).setText("30");
        ((TextView) price.findViewById(R.id.etAmount)).setText("150");
        tap(price.findViewById(R.id.tv_mei));
        tap(price.findViewById(R.id.tvConfirm));
        assertEquals("陈静70%,孙悦30%", lineText("深层补水护理", R.id.tvEmployee));
        assertEquals("美团支付", lineText("深层补水护理", R.id.tvPayType));
        assertEquals("￥150.00", lineText("深层补水护理", R.id.tvActualPrice));
        // The order amount becomes 150 + 128 = 278, with no member discount.
        assertEquals("￥278.00", text(R.id.tvAmount));

        // 改过价：下单前验证改价密码
        tap(view(R.id.lyAmount));
        // The changed price requires the price-change password on submit. With the right password,
        // order XS1003 is created and the payment dialog opens.
        verify("666888");
        assertNotNull(dialog("CollectFee"));
        JSONObject order = orders.find("XS1003");
        JSONObject item = order.getJSONArray("lines").getJSONObject(0), product = order.getJSONArray("lines").getJSONObject(1);
        // The service line sends its staff as achieemps with their rates and an empty saleemps
        // list. The product line carries the sales person's number 1003 in saleemps.
        assertEquals("[{\"empno\":1002,\"rate\":70.0},{\"empno\":2001,\"rate\":30.0}]", item.getJSONArray("achieemps").toJSONString());
        assertEquals(150.0, item.getDoubleValue("actualmoney"), 0);
        assertEquals("meituan", item.getString("paytype"));
        assertEquals("[{\"empno\":1003,\"rate\":100.0}]", product.getJSONArray("saleemps").toJSONString());
        assertEquals("[]", item.getJSONArray("saleemps").toJSONString());
    }

    @Test
    public void takesTheCouponAndAnEditedTotalThatMayNotRiseAboveTheOriginal() {
        add(R.id.rlCashMenuService, "全身精油SPA");
        tap(view(R.id.rlCashMenuCar));
        chooseMember("0001", "张晓梅");
        tap(view(R.id.lyAmount));
        assertEquals("￥318.40", text(R.id.tvAmount));

        tap(view(R.id.tvCouponCount));
        Dialog coupons = ShadowDialog.getLatestDialog();
        tap(AppHost.row(coupons.findViewById(R.id.cardRecyclerView), "满200减30元"));
        assertEquals("￥288.40", text(R.id.tvAmount));
        assertEquals("实付金额：￥288.4", text(coupons, R.id.tvRealAmount));

        tap(coupons.findViewById(R.id.ivUpdate));
        Dialog sum = dialog("SumPriceFragment");
        assertEquals("原实付金额：288.40", text(sum, R.id.tvSumAmount));
        ((TextView) sum.findViewById(R.id.etAmount)).setText(".");
        tap(sum.findViewById(R.id.tvConfirm));
        assertEquals("请输入修改后金额", ShadowToast.getTextOfLatestToast());
        ((TextView) sum.findViewById(R.id.etAmount)).setText("300");
        tap(sum.findViewById(R.id.tvConfirm));
        assertEquals("修改金额不能大于原实收金额", ShadowToast.getTextOfLatestToast());
        ((TextView) sum.findViewById(R.id.etAmount)).setText("250");
        tap(sum.findViewById(R.id.tvConfirm));
        assertFalse(sum.isShowing());
        assertEquals("￥250.00", text(R.id.tvAmount));
        // Both texts show the edited amount with the earlier one in brackets. The discount is 398
        // − 250 = 148, against 398 − 288.40 = 109.6 before the edit.
        assertEquals("实付金额：￥250.0(288.4)", text(R.id.tvRealAmount));
        assertEquals("实付金额：￥250.0(288.4)", text(coupons, R.id.tvRealAmount));
        assertEquals("优惠金额：￥148.0(109.6)(折扣卡抵扣￥0.00)", text(R.id.tvDiscount));
    }

    @Test
    public void submitsAfterThePriceChangePasswordAndShowsWhatIsOutOfStock() {
        for (int i = 0; i < 3; i++) add(R.id.rlCashMenuProduct, "修护乳液");
        confirm();
        tap(view(R.id.ivUpdate));
        Dialog sum = dialog("SumPriceFragment");
        ((TextView) sum.findViewById(R.id.etAmount)).setText("350");
        tap(sum.findViewById(R.id.tvConfirm));
        ((TextView) view(R.id.et_remark)).setText("自带包装");

        tap(view(R.id.lyAmount));
        // A wrong price-change password is refused with a toast, and no order-creation request
        // reaches the server.
        verify("111111");
        assertEquals("改价密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.server.requests("meiyi-web/api/createsaleorderfrompad.ed"));

        // 修护乳液在别处卖掉一瓶
        host.server.store().find("products", "productcode", "80102").put("stocknum", 2);
        tap(view(R.id.lyAmount));
        verify("666888");
        Dialog stock = ShadowDialog.getLatestDialog();
        assertNotNull(AppHost.find(stock.getWindow().getDecorView(), "商品库存不足，请修改数量后重新下单"));
        assertNull(orders.find("XS1003"));
        tap(stock.findViewById(R.id.tvRight));
        assertFalse(stock.isShowing());

        // 进了货再下单
        host.server.store().find("products", "productcode", "80102").put("stocknum", 10);
        tap(view(R.id.lyAmount));
        verify("666888");
        assertEquals("350.00", text(dialog("CollectFee"), R.id.tv_amount));
        JSONObject order = orders.find("XS1003");
        assertEquals(Orders.NOPAYMENT, order.getIntValue("orderstate"));
        assertEquals(350.0, Orders.actual(order), 0);
        assertEquals(384.0, Orders.total(order), 0);
        assertEquals("自带包装", order.getString("remark"));
        assertEquals(1001, order.getIntValue("emp"));
    }

    @Test
    public void takesCashUnionPayAndPersonalAlipayAndWechat() {
        // 游客不点选时默认现金
        int[] ways = {0, R.id.relUnion, R.id.relPrivateAlipay, R.id.relPrivateWechat};
        String[] labels = {"现金支付：", "银联支付：", "支付宝支付：", "微信支付："};
        String[] fields = {"cashmoney", "unionpaymoney", "alipaymoney", "wechatmoney"};
        for (int i = 0; i < ways.length; i++) {
            add(R.id.rlCashMenuService, "深层补水护理");
            confirm();
            tap(view(R.id.lyAmount));
            Dialog settlement = dialog("CollectFee");
            if (ways[i] != 0) tap(settlement.findViewById(ways[i]));
            tap(settlement.findViewById(R.id.btnSettlement));
            // Cancel on the dialog that settlement opens leads on to the success dialog, whose two
            // messages join into the method label and the amount.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
            Dialog success = ShadowDialog.getLatestDialog();
            assertEquals(labels[i] + "￥198.00", text(success, R.id.tvMessage1) + text(success, R.id.tvMessage2));
            tap(success.findViewById(R.id.tvLeft));
            JSONObject order = orders.find("XS" + (1003 + i));
            // Each order ends paid, with 198 in the field for its method, and the screen returns
            // to the services tab.
            assertEquals(Orders.PAYFINISHED, order.getIntValue("orderstate"));
            assertEquals(198.0, order.getDoubleValue(fields[i]), 0);
            assertTrue(view(R.id.rlCashMenuService).isSelected());
        }
    }

    /**
     * The member's wallet is the default method. A wrong pay password is refused and leaves the
     * 1200 balance untouched.
     */
    @Test
    public void paysFromTheMembersWalletWithThePayPassword() {
        add(R.id.rlCashMenuService, "全身精油SPA");
        tap(view(R.id.rlCashMenuCar));
        chooseMember("0001", "张晓梅");
        tap(view(R.id.lyAmount));
        // The first tap opens the confirm screen and the second submits, which opens the payment
        // dialog.
        tap(view(R.id.lyAmount));
        // 余额是默认的支付方式
        tap(dialog("CollectFee").findViewById(R.id.btnSettlement));
        password("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        JSONObject zhang = host.server.store().find("members", "customercode", 20001);
        assertEquals(1200.0, zhang.getDoubleValue("sumbalance"), 0);

        // 同一张单再结一次
        tap(view(R.id.lyAmount));
        tap(dialog("CollectFee").findViewById(R.id.btnSettlement));
        password("123456");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("余额支付：￥318.40剩余余额：￥881.60", text(success, R.id.tvMessage1) + text(success, R.id.tvMessage2)
                + text(success, R.id.tvMessage3) + text(success, R.id.tvMessage4));
        assertEquals(881.6, zhang.getDoubleValue("sumbalance"), 0.001);
        assertEquals(318.4, orders.find("XS1003").getDoubleValue("walletmoney"), 0.001);
        assertEquals(1, host.server.store().list("saleorders").stream().filter(o -> ((JSONObject) o).getString("orderno").equals("XS1003")).count());
    }

    /**
     * The scan result starts polling the order state: one query right away, another 3000 later,
     * and a third after the customer's confirmation is set on the server. That third query
     * completes payment of 796, recorded as WeChat money.
     */
    @Test
    public void paysWithTheScannedCodeOnceTheCustomerConfirmsOnThePhone() {
        scanToPay();
        assertEquals("等待顾客在手机上确认支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.server.requests("meiyi-web/api/queryorderstate.ed"));
        host.advance(3000);
        host.idle();
        orders.find("XS1003").getJSONObject("scanpay").put("confirmed", true);
        host.advance(3000);
        host.idle();
        assertEquals(3, host.server.requests("meiyi-web/api/queryorderstate.ed"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("扫码支付：￥796.00", text(success, R.id.tvMessage1) + text(success, R.id.tvMessage2));
        assertEquals(796.0, orders.find("XS1003").getDoubleValue("wechatmoney"), 0);
        assertEquals(Orders.PAYFINISHED, orders.find("XS1003").getIntValue("orderstate"));
    }

    @Test
    public void aScanPaymentNeverConfirmedEndsInTheTimeoutDialogThatOpensTheBills() {
        scanToPay();
        for (int i = 0; i < 6; i++) {
            host.advance(3000);
            host.idle();
        }
        assertEquals(7, host.server.requests("meiyi-web/api/queryorderstate.ed"));
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertEquals("支付时间超时", text(timeout, R.id.title_tv));
        // No further query follows another 3000. The dialog's right button opens the bills tab,
        // where XS1003 is still unpaid.
        host.advance(3000);
        assertEquals(7, host.server.requests("meiyi-web/api/queryorderstate.ed"));
        tap(timeout.findViewById(R.id.tvRight));
        assertTrue(view(R.id.rlMenuBills).isSelected());
        assertNotNull(AppHost.find(view(R.id.flContent), "XS1003"));
        assertEquals(Orders.NOPAYMENT, orders.find("XS1003").getIntValue("orderstate"));
    }

    @Test
    public void signsShowsTheSuccessAndPrintsTheReceipt() throws Exception {
        // The pipe's buffer holds 64 KiB, so the receipt can be written in full and read back
        // after printing without a separate reader thread.
        PipedInputStream paper = new PipedInputStream(1 << 16);
        shadowOf(printerSocket()).setOutputStream(new PipedOutputStream(paper));
        add(R.id.rlCashMenuService, "深层补水护理");
        confirm();
        tap(AppHost.row(view(R.id.EmployeeRecyclerView), "陈静"));
        tap(view(R.id.lyAmount));
        Dialog settlement = dialog("CollectFee");
        // Choosing 200 in cash for a 198 order shows 2.00 change.
        tap(settlement.findViewById(R.id.relChangeTwo));
        assertEquals("2.00", text(settlement, R.id.tv_change));
        tap(settlement.findViewById(R.id.btnSettlement));

        // Settlement opens the signature dialog. A stroke on the pad and its right button finish
        // the payment and upload the signature image as sign_ plus the order number.
        Dialog signature = ShadowDialog.getLatestDialog();
        sign(signature.findViewById(R.id.signature_view));
        tap(signature.findViewById(R.id.tvRight));
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("现金支付：￥200.00找零：￥2.00", text(success, R.id.tvMessage1) + text(success, R.id.tvMessage2)
                + text(success, R.id.tvMessage3) + text(success, R.id.tvMessage4));
        JSONObject order = orders.find("XS1003");
        assertEquals(Orders.PAYFINISHED, order.getIntValue("orderstate"));
        assertEquals(198.0, order.getDoubleValue("cashmoney"), 0);
        assertTrue(host.server.store().upload("sign_XS1003.jpg").length > 0);

        // The success dialog's right button prints. The receipt bytes are decoded as GBK and must
        // contain the order number, and the cart is emptied.
        tap(success.findViewById(R.id.tvRight));
        byte[] printed = new byte[paper.available()];
        paper.read(printed);
        assertTrue(new String(printed, "GBK").contains("XS1003"));
        assertFalse(success.isShowing());
        assertTrue(CarFragment.mProductBeanList.isEmpty());
        assertTrue(view(R.id.rlCashMenuService).isSelected());
    }

    /**
     * With the birthday falling today, 全身精油SPA costs 398 / 2 = 199, and the coupon covers 肩颈舒缓SPA
     * in full, so the amount is 199.
     */
    @Test
    public void theBirthdayHalvesThePriceAndTheItemCouponPaysItsItem() {
        JSONObject lina = host.server.store().find("members", "customercode", 20002);
        lina.put("birthday", LocalDate.now().minusYears(30).toString());
        add(R.id.rlCashMenuService, "全身精油SPA");
        tap(view(R.id.rlCashMenuCar));
        chooseMember("0002", "李娜");
        tap(AppHost.row(view(R.id.coupon_recyclerView), "肩颈舒缓SPA"));
        tap(view(R.id.discount_check_box));
        tap(view(R.id.lyAmount));
        assertEquals("￥199.00", text(R.id.tvAmount));
        assertEquals("肩颈SPA体验券-1", lineText("肩颈舒缓SPA", R.id.tvPayType));
        assertEquals("￥0.00", lineText("肩颈舒缓SPA", R.id.tvActualPrice));
    }

    /**
     * 338.30 = 398 × 0.85 comes off the card. The 85.3 discount is 398 − 338.30 = 59.70 plus 128 ×
     * 0.2 = 25.60.
     */
    @Test
    public void theDiscountCardPaysItsLinesAndTheCouponNeedsItsMinimum() {
        tap(view(R.id.rlCashMenuCar));
        chooseMember("0001", "张晓梅");
        tap((View) AppHost.find(view(R.id.discount_card_recyclerView), "储值折扣卡").getParent());
        Dialog stored = dialog("StoredFragment");
        host.waitFor("card's items", () -> AppHost.find(stored.getWindow().getDecorView(), "全身精油SPA") != null);
        tap(AppHost.row(stored.findViewById(R.id.swipe_target), "全身精油SPA").findViewById(R.id.iv_add));
        tap(stored.findViewById(R.id.tv_ok));
        add(R.id.rlCashMenuProduct, "修护乳液");
        tap(view(R.id.rlCashMenuCar));
        tap(view(R.id.lyAmount));
        // 精油SPA 八五折从折扣卡里扣，修护乳液金卡八折；102.40 不到 200，满200减30 不能用
        assertEquals("￥102.40", text(R.id.tvAmount));
        assertEquals("储值折扣卡-1-￥338.30", lineText("全身精油SPA", R.id.tvDiscount));
        assertEquals("优惠金额：￥85.3(折扣卡抵扣￥338.30)", text(R.id.tvDiscount));
        assertEquals("可用劵0张", text(R.id.tvCouponCount));
    }

    /**
     * Two staff start on the line at 50/50.
     */
    @Test
    public void theLineDialogRefusesRatesOver100AndAPriceAboveTheLines() {
        add(R.id.rlCashMenuService, "深层补水护理");
        confirm();
        tap(AppHost.row(view(R.id.EmployeeRecyclerView), "陈静"));
        tap(AppHost.row(view(R.id.EmployeeRecyclerView), "王丽"));
        tap(line("深层补水护理").findViewById(R.id.ivClose));
        Dialog price = dialog("ItemPriceFragment");
        ((TextView) price.findViewById(R.id.etAmount)).setText(".");
        tap(price.findViewById(R.id.tvConfirm));
        assertEquals("请输入正确的实付金额", ShadowToast.getTextOfLatestToast());
        ((TextView) price.findViewById(R.id.etAmount)).setText("200");
        tap(price.findViewById(R.id.tvConfirm));
        assertEquals("实付金额不能大于原实付金额", ShadowToast.getTextOfLatestToast());
        ((TextView) price.findViewById(R.id.etAmount)).setText("");
        android.support.v7.widget.RecyclerView rates = price.findViewById(R.id.rvEmp);
        ((TextView) rates.getChildAt(0).findViewById(R.id.etRate)).setText(".");
        ((TextView) rates.getChildAt(0).findViewById(R.id.etRate)).setText("80");
        tap(price.findViewById(R.id.tvConfirm));
        assertEquals("服务员工比例大于100,请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(price.isShowing());
        assertEquals("王丽50%,陈静50%", lineText("深层补水护理", R.id.tvEmployee));
        // 去掉一人：剩下的平分 100
        tap(rates.getChildAt(1).findViewById(R.id.ivClose));
        assertEquals("", ((TextView) rates.getChildAt(0).findViewById(R.id.etRate)).getText().toString());
        tap(price.findViewById(R.id.tvConfirm));
        assertFalse(price.isShowing());
        assertEquals("王丽100%", lineText("深层补水护理", R.id.tvEmployee));
    }

    /**
     * The wallet balance is set to 100, below the 318.40 due, so wallet settlement opens a failure
     * dialog showing both amounts and sends no payment request.
     */
    @Test
    public void theSettlementAsksForEnoughCashAndTheWalletForEnoughBalanceAndClosingItCancelsTheOrder() {
        host.server.store().find("members", "customercode", 20001).put("sumbalance", 100.0);
        add(R.id.rlCashMenuService, "全身精油SPA");
        tap(view(R.id.rlCashMenuCar));
        chooseMember("0001", "张晓梅");
        tap(view(R.id.lyAmount));
        tap(view(R.id.lyAmount));
        Dialog settlement = dialog("CollectFee");
        tap(settlement.findViewById(R.id.btnSettlement));
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals("￥318.40", text(failure, R.id.tvMessage1));
        assertEquals("￥100.00", text(failure, R.id.tvMessage2));
        tap(failure.findViewById(R.id.tvLeft));
        assertEquals(0, host.server.requests("meiyi-web/api/saleorderpayment.ed"));

        tap(view(R.id.lyAmount));
        settlement = dialog("CollectFee");
        tap(settlement.findViewById(R.id.relAccount));
        View keypad = settlement.findViewById(R.id.swipe_target);
        // The twelfth key of the keypad is backspace. One press turns the prefilled 318.4 into
        // 318., and typing 5 gives 318.5.
        View backspace = ((android.view.ViewGroup) keypad).getChildAt(11);
        tap(backspace);
        tap(AppHost.row(keypad, "5"));
        assertEquals("318.5", text(settlement, R.id.et_amount_two));
        // Six backspaces clear all five characters and then 300 is typed. 300 is below 318.40, so
        // settling is refused with a toast, the dialog stays open and no payment request goes out.
        for (int i = 0; i < 6; i++) tap(backspace);
        for (char key : "300".toCharArray()) tap(AppHost.row(keypad, String.valueOf(key)));
        assertEquals("300", text(settlement, R.id.et_amount_two));
        tap(settlement.findViewById(R.id.btnSettlement));
        assertEquals("您支付的金额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(settlement.isShowing());
        assertEquals(0, host.server.requests("meiyi-web/api/saleorderpayment.ed"));

        // Closing the window cancels the order, as its prompt says.
        tap(settlement.findViewById(R.id.relDismiss));
        Dialog close = ShadowDialog.getLatestDialog();
        assertEquals("是否关闭支付窗口？关闭后将取消该笔订单", text(close, R.id.tvMessage));
        // Accepting the close prompt cancels XS1003 on the server, closes the payment dialog and
        // empties the cart.
        tap(close.findViewById(R.id.tvRight));
        assertEquals(Orders.CANCELED, orders.find("XS1003").getIntValue("orderstate"));
        assertFalse(settlement.isShowing());
        assertTrue(CarFragment.mProductBeanList.isEmpty());
    }

    /**
     * The card covers the whole 198, so the amount is 0. Submitting skips the payment dialog, goes
     * straight to the signature, marks the order paid and raises the card's used count from 3 to
     * 4.
     */
    @Test
    public void anOrderPaidByCardsGoesStraightToTheSignatureAndUsesTheCard() {
        tap(view(R.id.rlCashMenuCar));
        chooseMember("0001", "张晓梅");
        tap((View) AppHost.find(view(R.id.effective_recyclerView), "补水护理10次卡").getParent());
        Dialog card = dialog("CarProjectFragment");
        tap(card.findViewById(R.id.iv_add));
        tap(card.findViewById(R.id.btn_confirm));
        tap(view(R.id.lyAmount));
        assertEquals("订单原价：198.00", text(R.id.tvOrderTotal));
        assertEquals("￥0.00", text(R.id.tvAmount));
        tap(view(R.id.lyAmount));
        assertNull(main.getFragmentManager().findFragmentByTag("CollectFee"));
        assertNotNull(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "顾客签名"));
        assertEquals(Orders.PAYFINISHED, orders.find("XS1003").getIntValue("orderstate"));
        JSONObject zhang = host.server.store().find("members", "customercode", 20001);
        assertEquals(4, zhang.getJSONArray("cards").getJSONObject(0).getIntValue("usednum"));
    }

    // ---- helpers ----

    /** A tap, then the server's replies to what it sent. */
    private void tap(View view) {
        // Idles after every click so the server's replies are handled before the next step.
        host.click(view);
        host.idle();
    }

    /** The shown view with this id (the cart and the confirm screen have some ids in common). */
    private View view(int id) {
        // Idles rather than advancing time. The decor-view search comes first, with findViewById
        // as the fallback.
        host.idle();
        View view = AppHost.find(main.getWindow().getDecorView(), id);
        return view != null ? view : main.findViewById(id);
    }

    private String text(int id) {
        // Reads the text whether or not the view is shown.
        return ((TextView) view(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Dialog dialog(String tag) {
        host.idle();
        return AppHost.dialog(main, tag);
    }

    /** Taps a catalogue item on the tab (服务 or 商品). */
    private void add(int tab, String name) {
        tap(view(tab));
        // The tab loads its items later, so the item is waited for by name before it is tapped.
        host.waitFor(name, () -> AppHost.find(view(R.id.flContent), name) != null);
        tap(AppHost.row(view(R.id.flContent), name));
    }

    /** From the cart to the confirm screen, its first price in. */
    private void confirm() {
        // Opens the cart, then taps lyAmount, which from the cart opens the confirm screen.
        tap(view(R.id.rlCashMenuCar));
        tap(view(R.id.lyAmount));
    }

    /** Chooses the member on the cart's keypad dialog, then closes the profile that the pane opens. */
    private void chooseMember(String digits, String name) {
        tap(view(R.id.tvSearch));
        // AppHost.chooseMember does the typing, the search, the choice of member and the closing
        // of the profile.
        host.chooseMember(main, dialog("SelectMember").getWindow().getDecorView(), digits, name);
    }

    /** The confirm screen's row of the item. */
    private View line(String name) {
        return AppHost.row(view(R.id.recyclerView), name);
    }

    private String lineText(String name, int id) {
        return ((TextView) line(name).findViewById(id)).getText().toString();
    }

    /** Types the price-change password into the dialog that the submit opens. */
    private void verify(String password) {
        // The password dialog is the latest one that the submit tap opened.
        Dialog verify = ShadowDialog.getLatestDialog();
        ((TextView) verify.findViewById(R.id.et_password)).setText(password);
        tap(verify.findViewById(R.id.tv_confirm));
    }

    /** Types the member's pay password into the wallet's dialog. */
    private void password(String password) {
        Dialog pwd = dialog("EditPwd");
        ((TextView) pwd.findViewById(R.id.pay_password)).setText(password);
        tap(pwd.findViewById(R.id.tvSubmit));
    }

    /** Two 全身精油SPA (796, above what the code pays without the customer's confirmation), paid by a scanned WeChat code. */
    private void scanToPay() {
        add(R.id.rlCashMenuService, "全身精油SPA");
        add(R.id.rlCashMenuService, "全身精油SPA");
        confirm();
        tap(view(R.id.lyAmount));
        Dialog settlement = dialog("CollectFee");
        // Choosing the scan method and settling starts the code scanner for a result. The test
        // checks that CaptureActivity was asked for, then hands back a result whose content extra
        // is the scanned code.
        tap(settlement.findViewById(R.id.relAlipayOrWeChat));
        tap(settlement.findViewById(R.id.btnSettlement));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("content", "134567890123456789"));
        // Idles so the app handles the result and sends its first order-state query.
        host.idle();
    }

    /** A stroke across the signature pad. */
    private void sign(View pad) {
        // Down, move and up share one down time and are 50 apart, drawing one line from (10,10) to
        // (120,60).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 60, 0));
    }

    private BluetoothSocket printerSocket() throws Exception {
        // Opens an RFCOMM socket to the printer's address; the test gives this socket's shadow a
        // piped output stream to read the receipt from.
        return bluetooth.getRemoteDevice(PRINTER).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }
}
