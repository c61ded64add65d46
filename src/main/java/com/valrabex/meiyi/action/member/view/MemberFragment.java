/*
 * Hosts the member screen: a tab strip over a pager whose pages come from MemberTypeTabAdapter,
 * built on mTitles, plus an add-member button. Event bus messages drive the rest. A search event
 * of type 8 inserts or replaces a search tab at index 0 and adds a closable badge to it. A start
 * event opens the target fragment, and a list event for a newly added member shows
 * ResetPwdFragment for that customer. Each edit to mTitles is followed by notifyDataSetChanged so
 * that the pager and tabs match the list.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.event.SearchActionEvent;
import com.valrabex.meiyi.action.cash.view.ResetPwdFragment;
import com.valrabex.meiyi.action.member.adapter.MemberTypeTabAdapter;
import com.valrabex.meiyi.action.member.event.MemberListEvent;
import com.valrabex.meiyi.action.member.event.StartMemberFragmentEvent;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MemberFragment extends MvpFragment<MvpBasePresenter> {
    @Bind(R.id.tabMemberType)
    TabLayout mTabMemberType;
    @Bind(R.id.vpMember)
    ViewPager mVpMember;
    @Bind(R.id.btnAddMember)
    Button mBtnAddMember;
    /**
     * Tab titles in display order. The adapter is built from this list, and every edit here is
     * followed by a notify call.
     */
    private List<String> mTitles = new ArrayList<>();
    private MemberTypeTabAdapter mMemberTypeTabAdapter;
    /**
     * Created on the first search and afterwards only shown or hidden, so later searches reuse the
     * same badge.
     */
    private BadgeView badge;
    /**
     * The four fixed titles are filled at construction, so they exist before initView gives the
     * list to the adapter.
     */
    public MemberFragment() {
        mTitles.add("全部会员");
        mTitles.add("今日新会员");
        mTitles.add("今日消费会员");
        mTitles.add("近日生日会员");
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_member;
    }

    public static MemberFragment newInstance() {
        MemberFragment fragment = new MemberFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 搜索会员
     */
    @Subscribe
    public void onEvent(SearchActionEvent searchActionEvent) {
        if (searchActionEvent.getType() == 8) {
            addSearchTab(searchActionEvent);
        }
    }

    private void addSearchTab(SearchActionEvent searchActionEvent) {
        // If index 0 already holds a search title, its text is replaced. Otherwise a new tab goes
        // in front of the fixed ones. For example, two searches leave five titles, not six.
        if (mTitles.get(0).contains("搜索：")) {
            mTitles.set(0, "搜索：" + searchActionEvent.getText());
        } else {
            mTitles.add(0, "搜索：" + searchActionEvent.getText());
        }
        mMemberTypeTabAdapter.notifyDataSetChanged();
        // Both the tab strip and the pager move to index 0 so that the search tab is shown.
        mTabMemberType.setScrollPosition(0, 0, true);
        mVpMember.setCurrentItem(0, true);
        if (badge == null) {
            // Reaches into TabLayout's child views: the first child holds the tabs, and the first
            // tab's second child is taken as the title the badge attaches to. The title gets at
            // least the tab's measured width first.
            LinearLayout firstTab = (LinearLayout) (((ViewGroup) mTabMemberType.getChildAt(0)).getChildAt(0));
            TextView firstTabTitle = (TextView) firstTab.getChildAt(1);
            firstTabTitle.setMinWidth(firstTab.getMeasuredWidth());
            badge = new BadgeView(getActivity(), firstTabTitle);
            badge.setBadgeMargin(0);
            // Closing the badge hides it and removes the title at index 0, dropping the search tab
            // and returning to the first remaining tab.
            badge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge.setVisibility(View.GONE);
                    mTitles.remove(0);
                    mMemberTypeTabAdapter.notifyDataSetChanged();
                    mTabMemberType.setScrollPosition(0, 0, true);
                    mVpMember.setCurrentItem(0, true);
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
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mMemberTypeTabAdapter = new MemberTypeTabAdapter(getChildFragmentManager(), mTitles);
        mVpMember.setAdapter(mMemberTypeTabAdapter);
        mTabMemberType.setupWithViewPager(mVpMember);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btnAddMember})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddMember:
                addMember();
                break;
        }
    }

    @Subscribe
    public void onEvent(StartMemberFragmentEvent startMemberFragmentEvent) {
        // List pages post this event to open a fragment, such as a member detail, through this
        // host's start.
        start(startMemberFragmentEvent.getTargetFragment());
    }

    AddMemberFragment mAddMemberFragment;

    /**
     * Each click builds a new dialog, overwrites the field, and shows the dialog on the activity's
     * fragment manager.
     */
    private void addMember() {
        mAddMemberFragment = AddMemberFragment.newInstance(null);
        mAddMemberFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mAddMemberFragment.setCancelable(true);
        mAddMemberFragment.show(getActivity().getFragmentManager(), "AddMemberFragment");
    }

    ResetPwdFragment mResetPwdFragment;

    @Subscribe
    public void onEvent(MemberListEvent event) {
        // Only newly added members open the dialog, with their customer code, phone and a
        // noSetting flag of true.
        if (event.isNewAdd())
            reset(event.getCustomercode(), event.getTel(), true);
    }

    private void reset(int customcode, String mobilePhone, boolean noSetting) {
        mResetPwdFragment = ResetPwdFragment.newInstance(customcode, mobilePhone, noSetting);
        mResetPwdFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mResetPwdFragment.setCancelable(true);
        mResetPwdFragment.show(getActivity().getFragmentManager(), "ResetPwdFragment");
    }
}
