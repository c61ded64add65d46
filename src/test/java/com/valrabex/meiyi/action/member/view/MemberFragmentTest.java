/*
 * Exercises the Members tab after logging in. The tests add members to the host's server store
 * where needed, open the tab, and read the shown list from the adapter of whichever child list
 * fragment is visible. Four fixed tabs can be joined by a search tab at the front, which a badge
 * closes. A new member passes the add dialog's local checks, then the server; once saved, the
 * pay-password dialog follows. The fixture starts with three members.
 */
package com.valrabex.meiyi.action.member.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.readystatesoftware.viewbadger.BadgeView;
import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.member.adapter.MemberAdapter;
import com.valrabex.meiyi.action.member.bean.MemberBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Members tab: lists by tab with paging, the search tab, adding a member. */
@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {
    private final AppHost host = new AppHost();
    private MainActivity main;

    @Before
    public void start() {
        main = host.loginToMain();
    }

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Finds the list of the visible tab: the child MemberListFragment whose user-visible hint is
     * set and whose view exists. It returns null before such a page is built, and callers wait
     * that out.
     */
    private RecyclerView shownList() {
        Fragment members = main.getSupportFragmentManager().findFragmentByTag(MemberFragment.class.getName());
        for (Fragment f : members.getChildFragmentManager().getFragments()) {
            if (f instanceof MemberListFragment && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** The names in the list of the tab that is shown, once its reply is in. */
    private List<String> shownNames() {
        // The adapter's data is read directly rather than the drawn rows, so rows that are not on
        // screen still count.
        host.waitFor("member list", () -> shownList() != null && shownList().getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (MemberBean m : ((MemberAdapter) shownList().getAdapter()).getData()) names.add(m.getCustomername());
        return names;
    }

    /**
     * Puts a member straight into the store with a fixed shop and grade. The phone is '1390000'
     * plus the code, so code 2101 gives 13900002101. Only the month and day of the birthday are
     * kept; the year becomes 1990.
     */
    private void addMember(int code, String name, LocalDate birthday, String adddatetime) {
        JSONObject m = JSONObject.parseObject("{\"deptcode\":1001,\"deptname\":\"悦颜美容生活馆\",\"gradecode\":1,\"gradename\":\"普通会员\","
                + "\"sex\":2,\"source\":\"到店\",\"tags\":[],\"cards\":[],\"coupons\":[],\"expenses\":[]}");
        m.put("customercode", code);
        m.put("customername", name);
        m.put("tel", "1390000" + code);
        m.put("birthday", birthday.withYear(1990).toString());
        m.put("adddatetime", adddatetime);
        host.server.store().list("members").add(m);
    }

    private Dialog dialog(String tag) {
        return AppHost.dialog(main, tag);
    }

    @Test
    public void listsMembersByTabAndPages() {
        LocalDate today = LocalDate.now();
        // Twelve older members with birthdays half a year away, one who joined today and one whose
        // birthday is three days off. With the three in the fixture, the store now holds 17.
        for (int i = 1; i <= 12; i++) addMember(2100 + i, "会员" + i, today.plusDays(180), "2024-01-" + (10 + i) + " 09:00:00");
        addMember(2200, "今天新来", today.plusDays(100), today + " 10:00:00");
        addMember(2201, "快过生日", today.plusDays(3), "2024-02-01 09:00:00");
        // An expense dated today makes member 20003 the only one who spent today.
        host.server.store().find("members", "customercode", 20003).getJSONArray("expenses").add(JSONObject.parseObject(
                "{\"orderno\":\"XS1\",\"orderdate\":\"" + today + "\",\"piname\":\"深层补水护理\",\"price\":198,\"actualmoney\":198}"));
        host.click(main.findViewById(R.id.rlMenuMember));

        // 10 rows a page, newest first: the 10th row shown asks for page 2
        host.waitFor("page 2", () -> shownNames().size() == 17);
        assertEquals("今天新来", shownNames().get(0));
        // The oldest fixture member sorts last.
        assertEquals("张晓梅", shownNames().get(16));
        host.clickText(main.findViewById(R.id.tabMemberType), "今日新会员");
        assertEquals("[今天新来]", shownNames().toString());
        host.clickText(main.findViewById(R.id.tabMemberType), "今日消费会员");
        assertEquals("[王强]", shownNames().toString());
        host.clickText(main.findViewById(R.id.tabMemberType), "近日生日会员");
        // Only the birthday three days ahead counts; birthdays 100 and 180 days ahead do not.
        assertEquals("[快过生日]", shownNames().toString());
    }

    @Test
    public void searchesInAClosableTab() {
        host.click(main.findViewById(R.id.rlMenuMember));
        // Waits for the first list, so the search starts from a loaded tab.
        shownNames();
        ((EditText) main.findViewById(R.id.etSearch)).setText("1390000000");
        host.click(main.findViewById(R.id.rlSearch));
        TabLayout tabs = main.findViewById(R.id.tabMemberType);
        // Four fixed tabs plus the search tab, which goes first and carries the search text.
        assertEquals(5, tabs.getTabCount());
        assertEquals("搜索：1390000000", tabs.getTabAt(0).getText().toString().trim());
        // The ten digits match the three fixture phones.
        host.waitFor("search", () -> shownNames().size() == 3);

        // a second search renames the search tab
        ((EditText) main.findViewById(R.id.etSearch)).setText("娜");
        host.click(main.findViewById(R.id.rlSearch));
        // Still five tabs: a second search reuses the search tab instead of adding another.
        assertEquals(5, tabs.getTabCount());
        host.waitFor("second search", () -> shownNames().toString().equals("[李娜]"));

        View badge = null;
        // The loop keeps the last BadgeView among the window's touchables; clicking it closes the
        // search tab.
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            if (v instanceof BadgeView) badge = v;
        }
        host.click(badge);
        // Closing the search tab leaves the four fixed tabs, with the all-members tab first.
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部会员", tabs.getTabAt(0).getText().toString());
        host.waitFor("all members", () -> shownNames().size() == 3);
    }

    @Test
    public void addsAMemberThenAsksForAPayPassword() {
        host.click(main.findViewById(R.id.rlMenuMember));
        shownNames();
        host.click(main.findViewById(R.id.btnAddMember));
        Dialog add = dialog("AddMemberFragment");
        host.waitFor("sources and staff", () -> AppHost.find(add.getWindow().getDecorView(), "抖音") != null
                && AppHost.find(add.getWindow().getDecorView(), "陈静") != null);
        ((EditText) add.findViewById(R.id.editMemberName)).setText("赵敏");
        host.click(add.findViewById(R.id.radioWoman));
        host.click(add.findViewById(R.id.editMemberBirthday));
        // Confirming the date dialog without changing it stores today's date, which the check
        // below expects.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ((EditText) add.findViewById(R.id.editMemberPhone)).setText("13712345678");
        ((EditText) add.findViewById(R.id.editMemberPost)).setText("教师");
        host.clickText(add.findViewById(R.id.way_recyclerView), "朋友推荐");
        host.clickText(add.findViewById(R.id.sales_recyclerView), "陈静");
        host.click(add.findViewById(R.id.tvSubmit));

        // A successful add closes the add dialog and opens the pay-password dialog with the new
        // phone filled in.
        host.waitFor("pay password", () -> dialog("ResetPwdFragment") != null);
        Dialog reset = dialog("ResetPwdFragment");
        assertEquals("设置支付密码", ((TextView) reset.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("13712345678", ((EditText) reset.findViewById(R.id.tvPhone)).getText().toString());
        assertNull(dialog("AddMemberFragment"));
        JSONObject added = host.server.store().find("members", "tel", "13712345678");
        // With three fixture members, the new member gets code 20004.
        assertEquals(20004, added.getIntValue("customercode"));
        // The staff member picked in the sales list is saved as referrals 1002, the source as its
        // text, and the birthday as today's date.
        assertEquals("赵敏|0|" + LocalDate.now() + "|教师|朋友推荐|1002", added.getString("customername") + "|" + added.getString("sex")
                + "|" + added.getString("birthday") + "|" + added.getString("jobpost") + "|" + added.getString("source")
                + "|" + added.getString("referrals"));
        // the lists reload with the new member
        host.waitFor("list", () -> shownNames().get(0).equals("赵敏"));
        host.clickText(main.findViewById(R.id.tabMemberType), "今日新会员");
        assertEquals("[赵敏]", shownNames().toString());
    }

    @Test
    public void addFormRefusesABadPhoneNoSourceAndAKnownPhone() {
        host.click(main.findViewById(R.id.rlMenuMember));
        shownNames();
        host.click(main.findViewById(R.id.btnAddMember));
        Dialog add = dialog("AddMemberFragment");
        host.waitFor("sources", () -> AppHost.find(add.getWindow().getDecorView(), "美团") != null);
        ((EditText) add.findViewById(R.id.editMemberName)).setText("赵敏");
        host.click(add.findViewById(R.id.editMemberBirthday));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        ((EditText) add.findViewById(R.id.editMemberPhone)).setText("1371234567");
        host.click(add.findViewById(R.id.tvSubmit));
        // No source is chosen yet, but the format message is what appears, so the phone is checked
        // before the source.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.editMemberPhone)).setText("13900000002");
        host.click(add.findViewById(R.id.tvSubmit));
        assertEquals("请选择到店途径", ShadowToast.getTextOfLatestToast());
        // Zero addcustomer calls show that both local checks stop the form before any request.
        assertEquals(0, host.server.requests("meiyi-web/api/addcustomer.ed"));

        host.clickText(add.findViewById(R.id.way_recyclerView), "美团");
        host.click(add.findViewById(R.id.tvSubmit));
        // With a source chosen, the request goes out, and the server refuses a phone another
        // member already has. The dialog stays open, and the store still holds three members.
        host.waitFor("refusal", () -> "该手机号已注册会员".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isShowing());
        assertEquals(3, host.server.store().list("members").size());
    }
}
