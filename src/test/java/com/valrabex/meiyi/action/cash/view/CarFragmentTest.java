/*
 * Robolectric tests that drive the cash register's cart through its real screens after logging in
 * through AppHost, then check both the shown texts and CarFragment's static lists,
 * mProductBeanList for cart lines and mCardProductList. Tests add items from the 服务 or 商品 tab,
 * open the cart, and pick a member on the keypad dialog; that choice reprices the cart and fills
 * the member pane with the member's cards and coupons. Server data lives in host.server.store(),
 * which some tests edit before acting to set a birthday, used card counts or stock. Every helper
 * advances the host before it looks anything up.
 */
package com.valrabex.meiyi.action.cash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.cash.bean.PayCardBean;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.bean.ShoppingCartStoredDataBean;
import com.valrabex.meiyi.action.cash.event.RefreshProductEvent;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.meiyi.entity.RestingOrderEntity;
import com.valrabex.mvp.manager.DBManager;

import java.time.LocalDate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart: quantities, lines, the member for the sale, parked orders, and a member's cards and coupons in the cart. */
@RunWith(RobolectricTestRunner.class)
public class CarFragmentTest {
    /**
     * One AppHost per test instance; it owns the server whose store the tests edit, and it is
     * stopped after each test.
     */
    private final AppHost host = new AppHost();
    private MainActivity main;

    /**
     * CarFragment's two lists are static, so they outlive a test in the same JVM. They and every
     * parked order in the local database must be cleared before loginToMain builds the screens
     * that read them.
     */
    @Before
    public void start() {
        // 新的进程：购物车与本地挂单都是空的
        CarFragment.mProductBeanList.clear();
        CarFragment.mCardProductList.clear();
        DBManager.getInstance().getTargetDao(RestingOrderEntity.class).deleteAll();
        main = host.loginToMain();
    }

    @After
    public void stop() {
        host.stop();
    }

    /** The shown view with this id (some ids are on several of the cash register's screens). */
    private View view(int id) {
        // Advances the host by 300 before each lookup, so an assertion reads the screen after the
        // last action has had that time. The decor-view search runs first, and findViewById is the
        // fallback when it finds nothing.
        host.advance(300);
        View view = AppHost.find(main.getWindow().getDecorView(), id);
        return view != null ? view : main.findViewById(id);
    }

    private String text(int id) {
        TextView view = (TextView) view(id);
        // A hidden view reads as an empty string, so asserting "" on a badge such as tvCarNum
        // passes whether the badge is hidden or blank.
        return view.isShown() ? view.getText().toString() : "";
    }

    private Dialog dialog(String tag) {
        // Uses the same 300 advance as view(), then looks the dialog up by its fragment tag.
        host.advance(300);
        return AppHost.dialog(main, tag);
    }

    /** Taps a catalogue item (services on tab 服务, products on tab 商品) times times. */
    private void tapItem(int tab, String name, int times) {
        host.click(view(tab));
        // Switching tab loads the list, so the row is waited for by name before the first tap;
        // each tap on the row adds one more of the item.
        host.waitFor(name, () -> AppHost.find(view(R.id.flContent), name) != null);
        for (int i = 0; i < times; i++) host.click(AppHost.row(view(R.id.flContent), name));
    }

    private void openCart() {
        host.click(view(R.id.rlCashMenuCar));
    }

    private View cartRow(String name) {
        return AppHost.row(view(R.id.recyclerView), name);
    }

    /** Chooses the member on the cart's keypad dialog, then closes the profile that the pane opens. */
    private void chooseMember(String digits, String name) {
        host.click(view(R.id.tvSearch));
        Dialog select = dialog("SelectMember");
        View keypad = select.findViewById(R.id.num_recyclerView);
        // Each digit is typed by tapping the keypad key with that label, and the next line checks
        // that the search field echoes all of them in order.
        for (char key : digits.toCharArray()) host.click(AppHost.row(keypad, String.valueOf(key)));
        assertEquals(digits, ((EditText) select.findViewById(R.id.editSearch)).getText().toString());
        host.click(select.findViewById(R.id.tv_right));
        // The search reply comes back later, so the member's name is waited for before its row is
        // tapped; tapping the row must close the dialog.
        host.waitFor("members", () -> AppHost.find(select.getWindow().getDecorView(), name) != null);
        host.click(AppHost.row(select.getWindow().getDecorView(), name));
        assertFalse(select.isShowing());
        waitForMemberPane(name);
    }

    private void waitForMemberPane(String name) {
        // The pane shows the member's detail row first; the profile dialog fragment appears after
        // it and is dismissed so that later taps reach the cart.
        host.waitFor("member detail", () -> AppHost.find(view(R.id.tv_recyclerView), "会员姓名: " + name) != null);
        host.waitFor("profile", () -> main.getFragmentManager().findFragmentByTag("MemberProfileFragment") != null);
        ((DialogFragment) main.getFragmentManager().findFragmentByTag("MemberProfileFragment")).dismiss();
    }

    private void confirm() {
        // Taps the right button of whichever dialog opened last; the tests use it to accept
        // prompts such as clearing the cart or parking an order.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRight));
    }

    /**
     * One 深层补水护理 and two 修护乳液 give 3 items and ￥454.00. The later deletion shows 修护乳液 costs 128,
     * so the service costs 454 − 256 = 198. 修护乳液 has a stock of 3.
     */
    @Test
    public void changesQuantitiesWithinStockDeletesALineAndClearsTheCart() {
        tapItem(R.id.rlCashMenuService, "深层补水护理", 1);
        tapItem(R.id.rlCashMenuProduct, "修护乳液", 2);
        openCart();
        assertEquals("3", text(R.id.tvCarNum));
        assertEquals("￥454.00", text(R.id.tvTotal));

        // The first plus takes 修护乳液 from 2 to 3. The second would make 4, above the stock of 3, so
        // it is refused with a toast naming the stock, and the quantity stays 3.
        host.click(cartRow("修护乳液").findViewById(R.id.tvPlus));
        host.click(cartRow("修护乳液").findViewById(R.id.tvPlus));
        assertEquals("该产品库存不足，目前库存数为3", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) cartRow("修护乳液").findViewById(R.id.etNum)).getText().toString());

        // Tapping the quantity opens a number dialog. Entering 4 for the service gives 4 × 198 + 3
        // × 128 = 792 + 384 = 1176 and 4 + 3 = 7 items.
        host.click(cartRow("深层补水护理").findViewById(R.id.etNum));
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.etNum)).setText("4");
        host.click(number.findViewById(R.id.tvRight));
        assertEquals("￥1176.00", text(R.id.tvTotal));
        assertEquals("7", text(R.id.tvCarNum));

        // Typed quantities are checked against stock as well: 5 is above 3, so the dialog stays
        // open with the stock toast and is closed with its left button.
        host.click(cartRow("修护乳液").findViewById(R.id.etNum));
        ((EditText) number.findViewById(R.id.etNum)).setText("5");
        host.click(number.findViewById(R.id.tvRight));
        assertTrue(number.isShowing());
        assertEquals("该产品库存不足，目前库存数为3", ShadowToast.getTextOfLatestToast());
        host.click(number.findViewById(R.id.tvLeft));

        // Deleting the service line leaves only the three 修护乳液: 3 × 128 = 384 and 3 items.
        host.click(cartRow("深层补水护理").findViewById(R.id.delete_btn));
        assertNull(AppHost.find(view(R.id.recyclerView), "深层补水护理"));
        assertEquals("￥384.00", text(R.id.tvTotal));
        assertEquals("3", text(R.id.tvCarNum));

        // Clearing asks for confirmation first. Afterwards the static list is empty, the empty
        // text shows, the total is zero and the count badge is hidden or blank.
        host.click(view(R.id.rlDel));
        confirm();
        assertTrue(CarFragment.mProductBeanList.isEmpty());
        assertEquals("暂无数据", ((TextView) view(R.id.tvEmpty)).getText().toString());
        assertEquals("￥0.00", text(R.id.tvTotal));
        assertEquals("", text(R.id.tvCarNum));
    }

    /**
     * The birthday is set to today's date thirty years back so that the member's birthday falls on
     * the day the test runs.
     */
    @Test
    public void choosesTheMemberOnTheKeypadWithTheBirthdayBoxThenGoesBackToAGuest() {
        JSONObject lina = host.server.store().find("members", "customercode", 20002);
        lina.put("birthday", LocalDate.now().minusYears(30).toString());
        tapItem(R.id.rlCashMenuService, "肩颈舒缓SPA", 1);
        openCart();
        // Before a member is chosen, the search field shows its prompt.
        assertEquals("请选择会员", text(R.id.tvSearch));
        chooseMember("0002", "李娜");

        assertEquals("李娜", text(R.id.tvName));
        assertNotNull(AppHost.find(view(R.id.tv_recyclerView), "账户余额: ￥300.00"));
        // Choosing 李娜 takes a tenth off the ￥238.00 service: 23.80 off, leaving 238 − 23.80 =
        // 214.20.
        assertEquals("￥238.00", text(R.id.tvTotal));
        assertEquals("￥23.80", text(R.id.tvFavorable));
        assertEquals("￥214.20", text(R.id.tvAmount));
        CheckBox birthday = (CheckBox) view(R.id.discount_check_box);
        assertTrue(birthday.isShown());
        // Ticking the birthday box replaces that discount with half the price: 238 / 2 = 119 off
        // and 119 to pay.
        host.click(birthday);
        assertEquals("￥119.00", text(R.id.tvFavorable));
        assertEquals("￥119.00", text(R.id.tvAmount));

        // Dismissing the member returns the cart to a guest. The name shows 游客, the pane says no
        // member is chosen, the birthday box hides and the discount goes back to zero.
        host.click(view(R.id.imgDismiss));
        assertEquals("游客", text(R.id.tvName));
        assertNotNull(AppHost.find(view(R.id.flContent), "未选择会员"));
        assertFalse(view(R.id.discount_check_box).isShown());
        assertEquals("￥0.00", text(R.id.tvFavorable));
    }

    /**
     * For a phone number that no member has, the search replies with a not-found message inside
     * the dialog, and the dialog stays open.
     */
    @Test
    public void findsNoMemberForAnUnknownNumber() {
        openCart();
        host.click(view(R.id.tvSearch));
        Dialog select = dialog("SelectMember");
        ((EditText) select.findViewById(R.id.editSearch)).setText("13800009999");
        host.click(select.findViewById(R.id.tv_right));
        host.waitFor("reply", () -> AppHost.find(select.getWindow().getDecorView(), "该手机号会员不存在！") != null);
        assertTrue(select.isShowing());
    }

    /**
     * Parks an order with a member and lowers the stock behind it, then resumes the order and
     * checks that the resumed quantity is cut to the new stock.
     */
    @Test
    public void parksResumesWithStockCheckedAgainAndDeletesOrders() {
        tapItem(R.id.rlCashMenuService, "深层补水护理", 1);
        tapItem(R.id.rlCashMenuProduct, "修护乳液", 3);
        openCart();
        chooseMember("0001", "张晓梅");
        // Parking asks for confirmation, empties the cart's static list, sets the parked-orders
        // badge to 1 and switches the menu back to the services tab.
        host.click(view(R.id.btnRestingOrder));
        confirm();
        assertEquals("挂单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CarFragment.mProductBeanList.isEmpty());
        assertEquals("1", text(R.id.tvRestingOrderNum));
        assertTrue(view(R.id.rlCashMenuService).isSelected());

        // 修护乳液在别处卖掉两瓶；商品列表重新载入时本地表的库存也随之更新
        host.server.store().find("products", "productcode", "80102").put("stocknum", 1);
        // Posting RefreshProductEvent and opening the products tab reloads the catalogue. Waiting
        // for 库存：1 makes sure the new stock has reached the list before the parked order is
        // resumed.
        EventBus.getDefault().post(new RefreshProductEvent());
        host.click(view(R.id.rlCashMenuProduct));
        host.waitFor("reload", () -> AppHost.find(view(R.id.flContent), "库存：1") != null);

        // The parked-orders list shows the order under its member, and its detail lists 修护乳液.
        // Resuming asks for confirmation and reopens the member pane.
        host.click(view(R.id.rlCashMenuRestingOrder));
        host.click(AppHost.row(view(R.id.recyclerView), "张晓梅"));
        assertNotNull(AppHost.find(view(R.id.recyclerViewDetail), "修护乳液"));
        host.click(view(R.id.btnConfirm));
        confirm();
        waitForMemberPane("张晓梅");
        assertTrue(view(R.id.rlCashMenuCar).isSelected());
        // Resuming checks stock again: 3 parked 修护乳液 against a stock of 1 become 1, with a toast.
        // The cart then holds 1 service + 1 product = 2 items, and the parked badge clears because
        // the order left the list.
        assertTrue(ShadowToast.showedToast("修护乳液库存不足，已修改"));
        assertEquals("1", ((TextView) cartRow("修护乳液").findViewById(R.id.etNum)).getText().toString());
        assertEquals("张晓梅", text(R.id.tvName));
        assertEquals("2", text(R.id.tvCarNum));
        assertEquals("", text(R.id.tvRestingOrderNum));

        // Parking again and then cancelling that order from its detail, after confirming, removes
        // it from the list and clears the badge.
        host.click(view(R.id.btnRestingOrder));
        confirm();
        host.click(view(R.id.rlCashMenuRestingOrder));
        host.click(AppHost.row(view(R.id.recyclerView), "张晓梅"));
        host.click(view(R.id.btnCancel));
        confirm();
        assertNull(AppHost.find(view(R.id.recyclerView), "张晓梅"));
        assertEquals("", text(R.id.tvRestingOrderNum));
    }

    /**
     * A treatment card's uses go into the cart as ordinary lines, each carrying a consume entry
     * that points at the card.
     */
    @Test
    public void putsTreatmentCardUsesInTheCartAndShowsThemAgain() {
        openCart();
        chooseMember("0001", "张晓梅");
        // find returns the card's text view, so the tap goes to its parent, the card row.
        host.click((View) AppHost.find(view(R.id.effective_recyclerView), "补水护理10次卡").getParent());
        Dialog card = dialog("CarProjectFragment");
        assertNotNull(AppHost.find(card.getWindow().getDecorView(), "剩余次数7次"));
        // With 7 uses left, two plus taps put in 2 uses. Confirming adds 深层补水护理 with quantity 2
        // and a card-type consume entry for card 50001. The cart total still shows the list price,
        // 2 × 198 = 396.
        host.click(card.findViewById(R.id.iv_add));
        host.click(card.findViewById(R.id.iv_add));
        host.click(card.findViewById(R.id.btn_confirm));

        ProductBean line = CarFragment.mProductBeanList.get(0);
        assertEquals("深层补水护理", line.getName());
        assertEquals(2, line.getQty());
        PayCardBean use = line.getConsumelist().get(0);
        assertEquals(50001, use.getVipcodeorvipitemid());
        assertEquals(2, use.getConsumenum());
        assertEquals("card", use.getConsumetype());
        assertEquals("￥396.00", text(R.id.tvTotal));

        // Opening the same card again shows the 2 uses already in the cart instead of starting
        // from zero.
        host.click((View) AppHost.find(view(R.id.effective_recyclerView), "补水护理10次卡").getParent());
        assertEquals("2", ((TextView) dialog("CarProjectFragment").findViewById(R.id.tvNum)).getText().toString());
        // 卡送的项目列在下面
        assertNotNull(AppHost.find(dialog("CarProjectFragment").getWindow().getDecorView(), "肩颈舒缓SPA"));
        host.click(dialog("CarProjectFragment").findViewById(R.id.imgDismiss));

        // 绑售的卡：加一个项目，卡上的项目一起加
        chooseMember("0003", "王强");
        // On 王强's card, adding one 全身精油SPA also adds one 肩颈舒缓SPA from the card, so both rows read
        // 1.
        host.click((View) AppHost.find(view(R.id.effective_recyclerView), "肩颈精油疗程卡").getParent());
        View bound = dialog("CarProjectFragment").getWindow().getDecorView();
        host.click(AppHost.row(bound, "全身精油SPA").findViewById(R.id.iv_add));
        assertEquals("1|1", ((TextView) AppHost.row(bound, "全身精油SPA").findViewById(R.id.tvNum)).getText() + "|"
                + ((TextView) AppHost.row(bound, "肩颈舒缓SPA").findViewById(R.id.tvNum)).getText());
    }

    /**
     * Marking 9 of the card's 10 uses as used leaves 1, so the second plus tap is refused and the
     * count stays 1.
     */
    @Test
    public void cardUsesStopAtWhatIsLeft() {
        JSONObject zhang = host.server.store().find("members", "customercode", 20001);
        zhang.getJSONArray("cards").getJSONObject(0).put("usednum", 9);
        openCart();
        chooseMember("0001", "张晓梅");
        host.click((View) AppHost.find(view(R.id.effective_recyclerView), "补水护理10次卡").getParent());
        Dialog card = dialog("CarProjectFragment");
        host.click(card.findViewById(R.id.iv_add));
        host.click(card.findViewById(R.id.iv_add));
        assertEquals("1", ((TextView) card.findViewById(R.id.tvNum)).getText().toString());
        host.click(card.findViewById(R.id.imgDismiss));

        // 通卡：20 次用了 5 次，三个项目共用剩下的 15 次
        host.click((View) AppHost.find(view(R.id.effective_recyclerView), "全能养护卡").getParent());
        Dialog general = dialog("CarProjectFragment");
        // Adding one of any item lowers the count that all of the card's items share, from 15 to
        // 14.
        assertEquals("可用次数：15次", ((TextView) general.findViewById(R.id.tv_available_number)).getText().toString());
        host.click(AppHost.row(general.getWindow().getDecorView(), "全身精油SPA").findViewById(R.id.iv_add));
        assertEquals("可用次数：14次", ((TextView) general.findViewById(R.id.tv_available_number)).getText().toString());
    }

    /**
     * The stored-value card sells its items at its own price, from a list with its own stock and a
     * spending limit. Lines chosen from it go into the cart marked stored.
     */
    @Test
    public void buysWithTheStoredValueCardWithinItsBalanceAndStock() {
        openCart();
        chooseMember("0001", "张晓梅");
        host.click((View) AppHost.find(view(R.id.discount_card_recyclerView), "储值折扣卡").getParent());
        Dialog stored = dialog("StoredFragment");
        host.waitFor("card's items", () -> AppHost.find(stored.getWindow().getDecorView(), "全身精油SPA") != null);
        View list = stored.findViewById(R.id.swipe_target);
        // Four plus taps on 修护乳液 go one past the card item's stock, so the fourth is refused with
        // a toast and three remain.
        for (int i = 0; i < 4; i++) host.click(AppHost.row(list, "修护乳液").findViewById(R.id.iv_add));
        assertEquals("超出折扣卡项目库存", ShadowToast.getTextOfLatestToast());
        // Adding one 全身精油SPA brings the deduction to 3 × 108.80 + 338.30 = 326.40 + 338.30 =
        // 664.70, that is 85% of 128 and of 398.
        host.click(AppHost.row(list, "全身精油SPA").findViewById(R.id.iv_add));
        assertEquals("￥664.70", ((TextView) stored.findViewById(R.id.tv_total_deduction)).getText().toString());
        // 搜索只显示一部分；额度、合计与加入购物车仍按卡的整个列表
        ((EditText) stored.findViewById(R.id.et_search_name)).setText("美白");
        // The search for 美白 hides 修护乳液 from the list but keeps it in the totals. Adding 美白焕肤护理 on
        // top of 664.70 therefore goes past the card's limit, is refused, and the deduction stays
        // the same.
        host.click(stored.findViewById(R.id.iv_stored_search));
        assertNull(AppHost.find(list, "修护乳液"));
        host.click(AppHost.row(list, "美白焕肤护理").findViewById(R.id.iv_add));
        assertEquals("超出折扣卡额度", ShadowToast.getTextOfLatestToast());
        assertEquals("￥664.70", ((TextView) stored.findViewById(R.id.tv_total_deduction)).getText().toString());
        // OK closes the dialog and puts the card lines into the cart at the card price, with 修护乳液
        // still at 3. The card number 50003 is saved in preferences under SHOPPING_CART_DATA.
        host.click(stored.findViewById(R.id.tv_ok));

        assertFalse(stored.isShowing());
        ProductBean spa = CarFragment.mProductBeanList.get(0);
        assertEquals("全身精油SPA", spa.getName());
        assertEquals("stored", spa.cardType);
        assertEquals(1, spa.getQty());
        assertEquals(338.30, spa.getPrice(), 0.001);
        assertEquals("3", ((TextView) cartRow("修护乳液").findViewById(R.id.etNum)).getText().toString());
        assertEquals("￥664.70", text(R.id.tvTotal));
        assertEquals(50003, PreferenceUtils.getPreferenceObject(main, "SHOPPING_CART_DATA", ShoppingCartStoredDataBean.class).vipcode);
    }

    /**
     * A member's item coupon becomes a cart line for its item. Choosing another member removes
     * that line while the bought product stays.
     */
    @Test
    public void putsTheItemCouponInTheCartAndAnotherMemberDropsIt() {
        tapItem(R.id.rlCashMenuProduct, "修护乳液", 1);
        openCart();
        chooseMember("0002", "李娜");
        // Tapping the coupon row adds 肩颈舒缓SPA as the second line, after 修护乳液. Its consume entry
        // has card type coupon, consume type item and id 2.
        host.click(AppHost.row(view(R.id.coupon_recyclerView), "肩颈舒缓SPA"));

        ProductBean coupon = CarFragment.mProductBeanList.get(1);
        assertEquals("肩颈舒缓SPA", coupon.getName());
        PayCardBean use = coupon.getConsumelist().get(0);
        assertEquals("coupon", use.getCardtype());
        assertEquals("item", use.getConsumetype());
        assertEquals(2, use.getVipcodeorvipitemid());
        assertNotNull(AppHost.find(view(R.id.recyclerView), "肩颈舒缓SPA"));

        // Switching to 张晓梅 drops 李娜's coupon line and leaves one line, 修护乳液.
        chooseMember("0001", "张晓梅");
        assertNull(AppHost.find(view(R.id.recyclerView), "肩颈舒缓SPA"));
        assertNotNull(AppHost.find(view(R.id.recyclerView), "修护乳液"));
        assertEquals(1, ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
