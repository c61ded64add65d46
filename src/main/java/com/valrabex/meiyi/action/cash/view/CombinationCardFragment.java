/*
 * Shows a paged list of package cards for the currently selected member and opens a details dialog
 * when a card is tapped. Each time the fragment becomes visible, it reads the selected member from
 * preferences. With no member it shows a non-cancelable member picker; otherwise it requests page
 * 1. Requests go through the presenter and return in showContentView, which feeds setData.
 * Pull-to-refresh restarts at page 1, load-more advances mPage while fewer rows are shown than the
 * server's total, and member-selection events from the event bus refresh or clear the list.
 */
package com.valrabex.meiyi.action.cash.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.CombinationCardAdapter;
import com.valrabex.meiyi.action.cash.vo.CardGroupListVo;
import com.valrabex.meiyi.action.member.bean.MemberBean;
import com.valrabex.meiyi.action.member.event.SelectedMemberEvent;
import com.valrabex.meiyi.action.member.view.SelectMemberFragment;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.mvp.manager.PreferenceManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;

public class CombinationCardFragment extends MvpFragment<MvpBasePresenter> implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swipe_target)
    FamiliarRecyclerView swipeTarget;
    @Bind(R.id.refresh_layout)
    SwipeToLoadLayout mRefreshLayout;
    private CombinationCardAdapter adapter;
    /**
     * One-based page number sent with each request. onRefresh resets it to 1 and only load-more
     * increments it.
     */
    private int mPage = 1;
    /**
     * Row count the server reports for the whole query, used to decide whether another page
     * exists.
     */
    private int total;
    /**
     * Member whose cards are listed. While it is null, getData sends no request.
     */
    private MemberBean mMemberBean;
    private SelectMemberFragment mSelectMemberFragment;

    public static CombinationCardFragment newInstance() {
        CombinationCardFragment fragment = new CombinationCardFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private CardGroupListVo cardGroupListVo;

    @Override
    public int getViewLayout() {
        return R.layout.fragment_combination;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    /**
     * No request starts here; loading is driven by setUserVisibleHint and by member events
     * instead.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible, so the member and the list are re-read each time the
        // tab is shown.
        if (isVisibleToUser) {
            isSelectedMember();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies for any other URL that reach this view are ignored.
        if (url.contains("meiyi-web/api/buypackagecardlist.ed")) {
            cardGroupListVo = (CardGroupListVo) dataVo;
            setData();
        }
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs later on the UI thread through the recycler view's queue, not inside the adapter's
        // callback.
        swipeTarget.post(new Runnable() {
            @Override
            public void run() {
                // Example: total 23 with 10 rows loaded requests page 2, and with 20 loaded page
                // 3. Once all 23 are shown, load-more is closed and the stop-loading footer
                // replaces any earlier footer.
                if (total > adapter.getData().size()) {
                    mPage++;
                    getData();
                } else {
                    adapter.notifyDataChangedAfterLoadMore(false);
                    // Inflated against the recycler's parent only for layout params; the adapter
                    // attaches it as a footer.
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) swipeTarget.getParent(), false);
                    adapter.removeAllFooterView();
                    adapter.addFooterView(view);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(SelectedMemberEvent selectedMemberEvent) {
        // A true flag means a member was chosen: it is reloaded from the same preference key
        // isSelectedMember reads, and page 1 is fetched. Otherwise the member is dropped and the
        // shown rows are cleared in place.
        if (selectedMemberEvent.isMemberData) {
            mMemberBean = PreferenceUtils.getPreferenceObject(_mActivity, "API_SELECTED_MEMBER_DATA", MemberBean.class);
            onRefresh();
        } else {
            mMemberBean = null;
            // The adapter exists only after the first reply, so an event arriving before that has
            // nothing to clear.
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void isSelectedMember() {
        mMemberBean = PreferenceUtils.getPreferenceObject(_mActivity, "API_SELECTED_MEMBER_DATA", MemberBean.class);
        if (mMemberBean == null) {
            chooseMemberDialog();
        } else {
            onRefresh();
        }
    }

    private void chooseMemberDialog() {
        mSelectMemberFragment = SelectMemberFragment.newInstance();
        mSelectMemberFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // Back press and outside touches cannot close the picker; the list waits for a
        // member-selection event.
        mSelectMemberFragment.setCancelable(false);
        mSelectMemberFragment.show(getActivity().getFragmentManager(), "SelectMemberFragment");
    }

    public void getData() {
        // With no member, only the refresh spinner is stopped so a pull-to-refresh does not keep
        // spinning.
        if (mMemberBean == null) {
            stopRefreshLayout();
            return;
        }

        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("sid", PreferenceManager.getString("sid", ""));
        params.put("page", mPage);
        // A page size of 10, the same value passed to openLoadMore in setData.
        params.put("rows", 10);
        params.put("customercode", mMemberBean.getCustomercode());
        // The reply arrives asynchronously in showContentView.
        presenter.postData("meiyi-web/api/buypackagecardlist.ed", params, CardGroupListVo.class);
    }

    private void setData() {
        total = cardGroupListVo.total;
        // The first reply creates and wires the adapter with its rows. Later replies either
        // replace the rows (page 1) or append them (later pages).
        if (adapter == null) {
            adapter = new CombinationCardAdapter(cardGroupListVo.list);
            swipeTarget.setAdapter(adapter);
            adapter.openLoadAnimation();
            adapter.openLoadMore(10, true);
            adapter.setOnLoadMoreListener(this);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped card row is handed to the details dialog.
                    CardGroupListVo.ListBean listBean = adapter.getItem(position);
                    CombinationCardDetailsDialogFragment mCombinationCardDetailsDialogFragment = CombinationCardDetailsDialogFragment.newInstance(listBean);
                    mCombinationCardDetailsDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
                    mCombinationCardDetailsDialogFragment.setCancelable(false);
                    mCombinationCardDetailsDialogFragment.show(getActivity().getFragmentManager(), "CombinationCardDetailsDialogFragment");
                }
            });
        } else {
            // A refresh replaces all rows and ends the spinner; a later page is appended with
            // load-more kept open.
            if (mPage == 1) {
                adapter.setNewData(cardGroupListVo.list);
                stopRefreshLayout();
            } else {
                adapter.notifyDataChangedAfterLoadMore(cardGroupListVo.list, true);
            }
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setRefreshEnabled(true);
    }

    private void stopRefreshLayout() {
        // Null check because unbind may already have cleared the view when a late reply or event
        // arrives.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
