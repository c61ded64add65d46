/*
 * Bills screen: a ViewPager of bill lists with one page per title in mTitles, linked to a
 * TabLayout. The titles list is shared with BillsTypeTabAdapter, so changing the list and calling
 * notifyDataSetChanged changes the pages. A SearchActionEvent of type 7 puts a search title at the
 * front, with a close badge on that tab that removes it again. Each time the fragment becomes
 * visible it posts a RefreshBillsEvent.
 */
package com.valrabex.meiyi.action.bills.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.bills.adapter.BillsTypeTabAdapter;
import com.valrabex.meiyi.action.bills.event.RefreshBillsEvent;
import com.valrabex.meiyi.action.cash.event.SearchActionEvent;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillsFragment extends MvpFragment<MvpBasePresenter> {
    @Bind(R.id.tabBillsDate)
    TabLayout mTabBillsDate;
    @Bind(R.id.vpBills)
    ViewPager mVpBills;
    /**
     * Starts with five fixed period titles; while a search is shown, index 0 holds the search
     * title.
     */
    private List<String> mTitles = new ArrayList<>();

    public BillsFragment() {
        mTitles.add("今天");
        mTitles.add("昨天");
        mTitles.add("本周");
        mTitles.add("本月");
        mTitles.add("年份");
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_bills;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    public static BillsFragment newInstance() {
        BillsFragment fragment = new BillsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created once, on first use, and the same object is posted each time.
     */
    private RefreshBillsEvent mRefreshBillsEvent;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible posts a refresh; hiding does nothing.
        if (!hidden) {
            if (mRefreshBillsEvent == null) {
                mRefreshBillsEvent = new RefreshBillsEvent();
            }
            EventBus.getDefault().post(mRefreshBillsEvent);
        }
    }

    @Subscribe
    public void onEvent(SearchActionEvent searchActionEvent) {
        if (searchActionEvent.getType() == 7) {
            addSearchTab(searchActionEvent);
        }
    }

    private BadgeView badge;
    private BillsTypeTabAdapter billsTypeTabAdapter;
    private void addSearchTab(SearchActionEvent searchActionEvent) {
        // Keeps at most one search tab: a later search replaces its title instead of adding
        // another. For example, [今天, …] becomes [搜索：abc, 今天, …], and a later search for xyz gives
        // [搜索：xyz, 今天, …].
        if (mTitles.get(0).contains("搜索：")) {
            mTitles.set(0, "搜索：" + searchActionEvent.getText());
        } else {
            mTitles.add(0, "搜索：" + searchActionEvent.getText());
        }
        billsTypeTabAdapter.notifyDataSetChanged();
        mTabBillsDate.setScrollPosition(0, 0, true);
        mVpBills.setCurrentItem(0, true);
        if (badge == null) {
            // Walks the TabLayout's child views: child 0 is the tab strip, its child 0 is the
            // first tab, and that tab's child 1 is taken as its title text. This depends on the
            // tab view's layout.
            LinearLayout view = (LinearLayout) ((ViewGroup) mTabBillsDate.getChildAt(0)).getChildAt(0);
            TextView text = (TextView) view.getChildAt(1);
            // Widens the title text, which the badge is attached to, to the full measured width of
            // the tab.
            text.setMinWidth(view.getMeasuredWidth());
            badge = new BadgeView(getActivity(), text);
            badge.setBadgeMargin(0);
            // Closing the search tab hides the badge, drops title 0 and returns to the first
            // remaining period tab; the badge object is kept and shown again by the next search.
            badge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge.setVisibility(View.GONE);
                    mTitles.remove(0);
                    billsTypeTabAdapter.notifyDataSetChanged();
                    mTabBillsDate.setScrollPosition(0, 0, true);
                    mVpBills.setCurrentItem(0, true);
                }
            });
            badge.setBackgroundResource(R.drawable.close);
        } else {
            badge.setVisibility(View.VISIBLE);
        }
        badge.show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        billsTypeTabAdapter=new BillsTypeTabAdapter(getChildFragmentManager(), mTitles);
        mVpBills.setAdapter(billsTypeTabAdapter);
        // Keeps one page on each side of the current page alive.
        mVpBills.setOffscreenPageLimit(1);
        mTabBillsDate.setupWithViewPager(mVpBills);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }
}
