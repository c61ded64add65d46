/*
 * Walks a member's page through its main uses. Each test starts on the member list, may first
 * change the member's records in the host's server store, opens a member by name, then works the
 * page's views. It checks both the text on screen and what the store holds afterwards. Views are
 * compared as one '|'-joined string of their texts. Opening the photo picker needs the Pictures
 * provider set up before the member is opened.
 */
package com.valrabex.meiyi.action.member.view;

import static com.valrabex.meiyi.AppHost.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.view.CarFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A member's page and what opens from it: editing, photo, profile, tags, consumption records. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailFragmentTest {
    /**
     * A new host is built for each test instance and stopped after each test.
     */
    private final AppHost host = new AppHost();
    private MainActivity main;
    /**
     * The member's page as openMember returns it; it stays null until openMember runs, so every
     * test calls that before reading it.
     */
    private View page;

    @Before
    public void start() {
        // Each test starts on the member list, which openMember needs in order to find the
        // member's row by name.
        main = MemberPages.openList(host);
    }

    @After
    public void stop() {
        host.stop();
    }

    /** Taps the member's row in the list and waits for the member's page. */
    private void openMember(String name) {
        page = MemberPages.openMember(host, main, name);
    }

    /**
     * Finds a dialog in main by its fragment tag; the tests read null as the dialog having closed,
     * as after a save.
     */
    private Dialog dialog(String tag) {
        return AppHost.dialog(main, tag);
    }

    private String text(View root, int id) {
        return texts(root.findViewById(id));
    }

    @Test
    public void showsTheMembersPage() {
        // Gives the member one more card, with an effective date already past, and one more coupon
        // before the page opens, so both appear on it.
        JSONObject m = host.server.store().find("members", "customercode", 20001);
        m.getJSONArray("cards").add(JSON.parseObject("{\"vipcode\":50009,\"cardcode\":3002,\"cardname\":\"美白年卡\","
                + "\"cardtype\":\"years\",\"purchasedate\":\"2024-01-01\",\"effectivedate\":\"2025-01-01\"}"));
        m.getJSONArray("coupons").add(JSON.parseObject("{\"instancecode\":\"CP0009\",\"couponcode\":4002,\"enddate\":\"2099-01-01\"}"));
        openMember("张晓梅");
        String info = text(page, R.id.tv_recyclerView);
        assertTrue(info, info.startsWith("会员姓名: 张晓梅|所属分店: 悦颜美容生活馆|会员等级/产品折扣/项目折扣/卡折扣: 金卡会员/0.8/0.9/0.95|"
                + "手机号: 13900000001|生日: 1990-05-12|性别: 女|"));
        // The paid amounts of the four expense rows listed in listsTheConsumptionAndOpensTheBill,
        // 0 + 134.40 + 358.20 + 102.40, add up to 595.00. Those rows span three bill numbers, and
        // 595.00 / 3 = 198.33.
        assertTrue(info, info.contains("|累计消费: ￥595.00|累计充值: ￥0.00|客单价: ￥198.33|账户余额: ￥1200.00|消费次数: 3|积分: 360|"));
        assertEquals("新增标签|敏感肌|老顾客", text(page, R.id.label_recyclerView));
        // Two valid course cards come from the fixture; the card added above has a past effective
        // date and counts as expired (1), not as valid.
        assertEquals("有效疗程卡(2)张", text(page, R.id.tvEffective));
        assertEquals("补水护理10次卡|有效期: 2028-01-05|￥1580|详情|全能养护卡|有效期: 2028-02-10|￥4200|详情|+ 购买新卡",
                text(page, R.id.effective_recyclerView));
        assertEquals("折扣卡(1)张", text(page, R.id.tv_discount_card));
        assertEquals("储值折扣卡|有效期: 2029-03-01|￥800.00|详情|+ 购买新卡", text(page, R.id.discount_card_recyclerView));
        assertEquals("失效疗程卡(1)张", text(page, R.id.tvOverdue));
        assertEquals("美白年卡|已过期|￥3680|详情", text(page, R.id.overdue_recyclerView));
        // The end date given to the coupon added above is the one shown in this row.
        assertEquals("免|免费券|肩颈舒缓SPA|悦颜美容生活馆|有效期至: 2099-01-01|赠送", text(page, R.id.coupon_recyclerView));
        assertEquals("券|现金券|满200减30元|有效期至: 2028-12-31|赠送", text(page, R.id.cash_recyclerView));
        assertEquals(20001, MainActivity.currentMember.getBaseinfo().getCustomercode());
        // 折扣卡的详情
        host.click(AppHost.row(page.findViewById(R.id.discount_card_recyclerView), "储值折扣卡").findViewById(R.id.tvDetail));
        // The card detail opens inside main as a CardDetailFragment. Its card number arrives
        // later, hence the wait.
        View detail = AppHost.shown(main, CardDetailFragment.class);
        host.waitFor("card detail", () -> AppHost.find(detail, "卡号: 50003") != null);
    }

    @Test
    public void editsTheMemberWithThePhoneLocked() {
        openMember("张晓梅");
        host.click(page.findViewById(R.id.tvEditInfo));
        Dialog edit = dialog("AddMemberFragment");
        assertEquals("编辑会员", text(edit.getWindow().getDecorView(), R.id.tv_member));
        assertEquals("1990-05-12", ((EditText) edit.findViewById(R.id.editMemberBirthday)).getText().toString());
        // In edit mode the phone field cannot take focus and the lay_way row is hidden, so the
        // phone number cannot be changed here.
        assertTrue(!edit.findViewById(R.id.editMemberPhone).isFocusable() && !edit.findViewById(R.id.lay_way).isShown());
        ((EditText) edit.findViewById(R.id.editMemberName)).setText("张小梅");
        ((EditText) edit.findViewById(R.id.editMemberPost)).setText("设计师");
        ((EditText) edit.findViewById(R.id.et_remark)).setText("喜欢安静");
        host.click(edit.findViewById(R.id.tvSubmit));
        // The dialog closing is the sign that the save finished.
        host.waitFor("saved", () -> dialog("AddMemberFragment") == null);

        JSONObject m = host.server.store().find("members", "customercode", 20001);
        // Name, job and remark take the typed values, while tel and birthday keep the stored ones.
        assertEquals("张小梅|设计师|喜欢安静|13900000001|1990-05-12", m.getString("customername") + "|" + m.getString("jobpost")
                + "|" + m.getString("remark") + "|" + m.getString("tel") + "|" + m.getString("birthday"));
        String info = text(page, R.id.tv_recyclerView);
        // The page refreshes in place: the same page view now shows the new values.
        assertTrue(info, info.startsWith("会员姓名: 张小梅|") && info.contains("|职位: 设计师|") && info.contains("|备注: 喜欢安静|"));
    }

    @Test
    public void changesThePhoto() throws Exception {
        // The picker lists only what Pictures returns, so the PNG is copied to a real file in the
        // cache directory. Its path goes into Pictures.path before the provider is registered
        // under the MediaStore authority. The read permission lets the picker query it.
        File image = new File(host.app.getCacheDir(), "IMG_0001.png");
        Files.copy(Paths.get("stubs/server/files/logo.png"), image.toPath());
        Pictures.path = image.getPath();
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openMember("张晓梅");

        host.click(page.findViewById(R.id.memberHead));
        ShadowActivity.IntentForResult asked;
        // Tapping the head may start other activities for a result first; the loop skips those
        // until it reaches the ImageGridActivity request, whose intent is needed below to route
        // the result back.
        do asked = shadowOf(main).getNextStartedActivityForResult();
        while (!asked.intent.getComponent().getClassName().equals(ImageGridActivity.class.getName()));
        Activity picker = host.next(ImageGridActivity.class);
        // The grid is reached by position: the first child of the first child of the content view.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(1, grid.getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // Robolectric does not pass a result back by itself, so the picker's result code and
        // intent are handed to main against the original request.
        shadowOf(main).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JSONObject m = host.server.store().find("members", "customercode", 20001);
        // The upload runs in the background; headimg appears in the store once it has landed.
        host.waitFor("upload", () -> m.getString("headimg") != null);
        String head = m.getString("headimg");
        // The stored path starts with 'files/', and the rest is the upload's key. The bytes stored
        // under that key must equal the picked file's bytes.
        assertArrayEquals(Files.readAllBytes(image.toPath()), host.server.store().upload(head.substring("files/".length())));

        // the page shown again has the photo from the server
        host.click(page.findViewById(R.id.imgDismiss));
        openMember("张晓梅");
        // On reopening, the icon URL is the server URL plus the stored path. The page then fetches
        // that URL, which the request count confirms.
        assertEquals(host.server.url() + head, MainActivity.currentMember.getBaseinfo().getIcourl());
        host.waitFor("photo", () -> host.server.requests(head) > 0);
    }

    /** The device's pictures (MediaStore) as the picker reads them: one picture. */
    public static class Pictures extends ContentProvider {
        /**
         * Static because Robolectric builds the provider, not the test; it must be set before
         * setupContentProvider.
         */
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Answers every query with a single row holding path, whatever URI, selection or sort
            // was asked for.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes change nothing: insert returns no URI, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void showsTheProfileAndPutsRecommendedItemsInTheCart() {
        LocalDate today = LocalDate.now();
        // The member must have at least four expenses, since the first four are moved below.
        JSONArray expenses = host.server.store().find("members", "customercode", 20001).getJSONArray("expenses");
        int[] daysAgo = {5, 20, 50, 50};
        // This moves the first four expenses to 5, 20, 50 and 50 days ago. Purchases 5, 20 and 50
        // days back leave gaps of 15 and 30 days, matching 30 as the longest gap and 5 as the most
        // recent.
        for (int i = 0; i < 4; i++) expenses.getJSONObject(i).put("orderdate", today.minusDays(daysAgo[i]).toString());
        // The cart is a static list shared by every test, so it is emptied first; otherwise the
        // size check below would also count earlier items.
        CarFragment.mProductBeanList.clear();
        openMember("张晓梅");
        host.click(page.findViewById(R.id.tvProfile));
        View profile = dialog("MemberProfileFragment").getWindow().getDecorView();
        // The profile fills in from server replies, so the test waits for both the request count
        // and a recommended item before reading it.
        host.waitFor("profile", () -> host.server.requests("meiyi-web/api/toDoTaskList.ed") > 0
                && AppHost.find(profile, "全身精油SPA") != null);
        assertEquals("平均每16天发生消费|最长30天未消费|最近消费5天前",
                text(profile, R.id.tv_average) + "|" + text(profile, R.id.tv_long) + "|" + text(profile, R.id.tv_recent));
        assertEquals("高消费客户|储值客户", text(profile, R.id.label_recyclerView));
        assertEquals("全身精油SPA|美白焕肤护理|深层补水护理", text(profile, R.id.edit_recyclerView));
        assertTrue(text(profile, R.id.step_recyclerView).startsWith("消费内容：深层补水护理|记录员工：陈静|销售单号：XS20261128001|"));

        host.clickText(profile.findViewById(R.id.edit_recyclerView), "全身精油SPA");
        host.clickText(profile.findViewById(R.id.edit_recyclerView), "深层补水护理");
        // Each tapped item counts once, so two taps give 2.
        assertEquals("2", text(profile, R.id.tv_num));
        host.click(profile.findViewById(R.id.ll_car));
        // Tapping the cart button closes the profile and adds the picked items to the cart in the
        // order they were tapped.
        assertNull(dialog("MemberProfileFragment"));
        List<ProductBean> cart = CarFragment.mProductBeanList;
        assertEquals(2, cart.size());
        // An item enters the cart with its list price and a quantity of 1.
        assertEquals("70202 全身精油SPA 398.0 1", cart.get(0).getItemcode() + " " + cart.get(0).getItemname()
                + " " + cart.get(0).getItemprice() + " " + cart.get(0).getQty());
        assertEquals("70101 深层补水护理", cart.get(1).getItemcode() + " " + cart.get(1).getItemname());
    }

    @Test
    public void editsTheTags() {
        openMember("张晓梅");
        host.clickText(page.findViewById(R.id.label_recyclerView), "新增标签");
        View tags = dialog("labelFragment").getWindow().getDecorView();
        // The full tag list loads after the dialog opens; 爱美白 is a tag the member does not have.
        host.waitFor("tags", () -> AppHost.find(tags.findViewById(R.id.label_recyclerView), "爱美白") != null);
        assertEquals("敏感肌|老顾客", text(tags, R.id.edit_recyclerView));
        assertEquals("敏感肌|老顾客|爱美白", text(tags, R.id.label_recyclerView));
        // The full list marks the member's tags as selected, on the text's parent view, and leaves
        // the other tags unselected.
        assertTrue(((View) AppHost.find(tags.findViewById(R.id.label_recyclerView), "老顾客").getParent()).isSelected());
        assertTrue(!((View) AppHost.find(tags.findViewById(R.id.label_recyclerView), "爱美白").getParent()).isSelected());

        // a name that exists already is refused before any call
        ((EditText) tags.findViewById(R.id.et_label)).setText("爱美白");
        host.click(tags.findViewById(R.id.ll_add_label));
        assertEquals("标签不能重复", ShadowToast.getTextOfLatestToast());
        // Zero addTag calls prove the duplicate check runs in the app before any request.
        assertEquals(0, host.server.requests("meiyi-web/api/addTag.ed"));

        ((EditText) tags.findViewById(R.id.et_label)).setText("爱护肤");
        host.click(tags.findViewById(R.id.ll_add_label));
        host.waitFor("new tag", () -> AppHost.find(tags.findViewById(R.id.label_recyclerView), "爱护肤") != null);
        // A newly added tag is selected for the member at once.
        assertEquals("敏感肌|老顾客|爱护肤", text(tags, R.id.edit_recyclerView));
        host.clickText(tags.findViewById(R.id.label_recyclerView), "敏感肌");
        // Tapping a selected tag in the full list takes it off the member's tags.
        assertEquals("老顾客|爱护肤", text(tags, R.id.edit_recyclerView));
        host.click(tags.findViewById(R.id.tvSave));

        // Saving closes the dialog and redraws the page's tag row, which still begins with the
        // 新增标签 entry.
        host.waitFor("page with the tags", () -> text(page, R.id.label_recyclerView).equals("新增标签|老顾客|爱护肤"));
        assertNull(dialog("labelFragment"));
        // The store keeps tag ids, not names. The two remaining tags become ids 2 and 4, and 4 is
        // the tag created above.
        assertEquals("[2,4]", host.server.store().find("members", "customercode", 20001).getString("tags"));
        assertEquals("爱护肤", host.server.store().find("tags", "tagid", 4).getString("tagname"));
    }

    @Test
    public void listsTheConsumptionAndOpensTheBill() {
        openMember("张晓梅");
        host.click(page.findViewById(R.id.tvConsumption));
        // The records open inside main rather than in a dialog, so the wait searches main's whole
        // window.
        host.waitFor("records", () -> AppHost.find(main.getWindow().getDecorView(), "XS20261128001") != null);
        View records = main.findViewById(R.id.expense_recyclerView);
        // Each item of a bill gets its own row, so the bill with two items appears twice, and the
        // rows run newest first.
        assertEquals("2026-11-28|陈静|深层补水护理|￥198.00|￥0.00|补水护理10次卡|XS20261128001|"
                + "2026-10-15|刘洋|玻尿酸保湿精华|￥168.00|￥134.40|余额|XS20261015003|"
                + "2026-09-02|陈静|全身精油SPA|￥398.00|￥358.20|微信|XS20260902002|"
                + "2026-09-02|刘洋|修护乳液|￥128.00|￥102.40|微信|XS20260902002", texts(records));

        host.clickText(records, "XS20261128001");
        // Tapping a bill number switches to the bills menu, puts the number into the search box
        // and names the first tab after the search.
        assertTrue(main.findViewById(R.id.rlMenuBills).isSelected());
        assertEquals("XS20261128001", ((EditText) main.findViewById(R.id.etSearch)).getText().toString());
        assertEquals("搜索：XS20261128001", ((TabLayout) main.findViewById(R.id.tabBillsDate)).getTabAt(0).getText().toString().trim());
    }
}
