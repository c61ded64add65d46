/*
 * Robolectric tests of the cash register's catalogue, driven through AppHost on the MainActivity
 * that setup logs into. start() empties the static cart list and, for the paging test only, seeds
 * extra service items before logging in, so the first load already sees them. page() and rows()
 * read whichever pager page is current, and badge() reads the cart counter. Waits re-run page(),
 * so every poll advances the clock before it looks.
 */
package com.valrabex.meiyi.action.cash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.cash.event.RefreshProductEvent;
import com.readystatesoftware.viewbadger.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cash register's catalogue: service and product groups, pages, the search tab, stock, a tap into the cart. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListFragmentTest {
    private final AppHost host = new AppHost();
    private MainActivity main;

    @Rule
    public final TestName name = new TestName();

    @Before
    public void start() {
        // mProductBeanList is static, so without this one test's cart would still be there in the
        // next and skew the badge and size asserts.
        CarFragment.mProductBeanList.clear();
        // TestName holds the running method's name; only loadsTheNextPageAtTheEndOfTheList
        // matches, so the other tests see the catalogue without these rows.
        if (name.getMethodName().startsWith("loads")) {
            JSONArray items = host.server.store().list("serviceitems");
            // Twenty-one rows plus the four services the 全部 tab shows make 25: a first page of 20
            // and a second of 5, as the paging test expects.
            for (int i = 0; i < 21; i++) {
                items.add(JSONObject.parseObject("{'itemcode':'791" + i + "','itemname':'面部刮痧" + i + "','itemprice':100,'groupcode':11,'state':1}"));
            }
        }
        main = host.loginToMain();
    }

    @After
    public void stop() {
        host.stop();
    }

    /**
     * The page of the pager's current tab. ServiceTypeFragment renames its views: the services' tabs are vpService
     * and their pager imageCard, the products' tabs imageCard and their pager tabMemberCiCard.
     */
    private View page(int pagerId) {
        // Runs 500 ms of queued work first, so a pager switched by the last click has settled
        // before its current page is read.
        host.advance(500);
        ViewPager pager = main.findViewById(pagerId);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private int rows(View page) {
        // getChildCount counts the rows laid out, not the adapter's items; the paging test reads
        // the adapter's data instead to count loaded items.
        return ((android.support.v7.widget.RecyclerView) page.findViewById(R.id.swipe_target)).getChildCount();
    }

    private String badge() {
        TextView num = main.findViewById(R.id.tvCarNum);
        // A hidden counter gives "", so an empty cart compares as an empty string rather than "0".
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    @Test
    public void browsesGroupsSearchesAndPutsAServiceInTheCart() {
        TabLayout tabs = main.findViewById(R.id.vpService);
        host.waitFor("services", () -> tabs.getTabCount() == 3 && rows(page(R.id.imageCard)) == 4);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("身体SPA", tabs.getTabAt(2).getText().toString());

        host.click((View) AppHost.find(tabs, "身体SPA").getParent());
        // 深层补水护理 is on 全部 but not in 身体SPA, so its disappearance marks the group's page replacing
        // the full list.
        host.waitFor("group page", () -> AppHost.find(page(R.id.imageCard), "深层补水护理") == null);
        assertEquals(2, rows(page(R.id.imageCard)));
        assertNotNull(AppHost.find(page(R.id.imageCard), "全身精油SPA"));

        ((EditText) main.findViewById(R.id.etSearch)).setText("补水");
        host.click(main.findViewById(R.id.rlSearch));
        // The search adds a fourth tab in front of the others and selects it.
        host.waitFor("search tab", () -> tabs.getTabCount() == 4 && AppHost.find(page(R.id.imageCard), "深层补水护理") != null);
        assertEquals("搜索：补水\t\t", tabs.getTabAt(0).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(1, rows(page(R.id.imageCard)));

        // One tap adds one cart entry: item 70101 at 198.00, with the badge at "1".
        host.click(AppHost.row(page(R.id.imageCard), "深层补水护理"));
        assertEquals("1", badge());
        assertEquals(1, CarFragment.mProductBeanList.size());
        assertEquals("70101", CarFragment.mProductBeanList.get(0).getItemcode());
        assertEquals(198.00, CarFragment.mProductBeanList.get(0).getPrice(), 0.001);

        // 搜索标签上的关闭角标去掉这个标签
        host.click(badgeOn(tabs));
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        host.waitFor("all services", () -> rows(page(R.id.imageCard)) == 4);
    }

    /**
     * Depth-first in child order; isShown also needs every ancestor visible, so hidden badges are
     * passed over, and null comes back when none is found.
     */
    private static View badgeOn(View view) {
        if (view instanceof BadgeView && view.isShown()) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View badge = badgeOn(((android.view.ViewGroup) view).getChildAt(i));
                if (badge != null) return badge;
            }
        }
        return null;
    }

    @Test
    public void productsShowTheirStockRefuseMoreThanItAndReload() {
        host.click(main.findViewById(R.id.rlCashMenuProduct));
        host.waitFor("products", () -> rows(page(R.id.tabMemberCiCard)) == 3);
        View page = page(R.id.tabMemberCiCard);
        assertNotNull(AppHost.find(AppHost.row(page, "修护乳液"), "库存：3"));
        assertEquals("搜索你想要的产品", ((EditText) main.findViewById(R.id.etSearch)).getHint().toString());
        ((EditText) main.findViewById(R.id.etSearch)).setText("面膜");
        host.click(main.findViewById(R.id.rlSearch));
        host.waitFor("search tab", () -> AppHost.find(page(R.id.tabMemberCiCard), "蚕丝补水面膜(5片)") != null
                && rows(page(R.id.tabMemberCiCard)) == 1);
        // The product tab strip uses the imageCard id; tapping its 全部 leaves the search tab, so
        // page is fetched again.
        host.click((View) AppHost.find(AppHost.find(main.getWindow().getDecorView(), R.id.imageCard), "全部").getParent());
        page = page(R.id.tabMemberCiCard);

        // Stock is 3, so three taps add and the fourth is refused with the toast, leaving the
        // badge at 3.
        for (int i = 0; i < 4; i++) host.click(AppHost.row(page, "修护乳液"));
        assertEquals("该产品库存不足，目前库存数为3", ShadowToast.getTextOfLatestToast());
        assertEquals("3", badge());

        // 别处卖完了：付款成功后购物车发出 RefreshProductEvent，列表按服务器的库存重新载入
        host.server.store().find("products", "productcode", "80101").put("stocknum", 0);
        EventBus.getDefault().post(new RefreshProductEvent());
        // Once the reload shows 库存：0, a tap on 玻尿酸保湿精华 is refused and the badge stays at 3.
        host.waitFor("reload", () -> AppHost.find(page(R.id.tabMemberCiCard), "库存：0") != null);
        host.click(AppHost.row(page(R.id.tabMemberCiCard), "玻尿酸保湿精华"));
        assertEquals("该产品库存为0", ShadowToast.getTextOfLatestToast());
        assertEquals("3", badge());
    }

    @Test
    public void loadsTheNextPageAtTheEndOfTheList() {
        host.waitFor("first page", () -> rows(page(R.id.imageCard)) > 0);
        android.support.v7.widget.RecyclerView list = page(R.id.imageCard).findViewById(R.id.swipe_target);
        BaseQuickAdapter<?> adapter = (BaseQuickAdapter<?>) list.getAdapter();
        assertEquals(20, adapter.getData().size());
        // Scrolling to index 19, the last loaded row, reaches the end of the list; advance lets
        // the next-page request run.
        list.scrollToPosition(19);
        host.advance(500);
        host.waitFor("second page", () -> adapter.getData().size() == 25);
        // Index 24 is the last row, 面部刮痧20 from i = 20 in start(), so the second page was appended
        // after the first.
        assertEquals("面部刮痧20", ((ProductBean) adapter.getData().get(24)).getItemname());
    }
}
