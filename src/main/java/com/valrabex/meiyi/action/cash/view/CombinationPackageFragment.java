/*
 * Lists the package groups offered at the cashier, page by page, and opens the package details
 * dialog when a row is tapped. loadData requests page 1 as soon as the fragment loads, and no
 * member is needed. Pull-to-refresh also resets to page 1, and load-more advances mPage while the
 * list holds fewer rows than the server's total. Replies return through the presenter in
 * showContentView, which feeds setData to create, replace or extend the adapter's rows.
 */
package com.valrabex.meiyi.action.cash.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.CombinationPackageAdapter;
import com.valrabex.meiyi.action.cash.vo.PackageGroupListVo;
import com.valrabex.mvp.manager.PreferenceManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;

import java.io.Serializable;

public class CombinationPackageFragment extends MvpFragment<MvpBasePresenter> implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swipe_target)
    FamiliarRecyclerView swipeTarget;
    @Bind(R.id.refresh_layout)
    SwipeToLoadLayout mRefreshLayout;
    private CombinationPackageAdapter adapter;
    /**
     * One-based page number sent with each request; onRefresh resets it and load-more increments
     * it.
     */
    private int mPage = 1;
    /**
     * Server's total row count, compared with the loaded rows to decide whether another page
     * exists.
     */
    private int total;
    public static CombinationPackageFragment newInstance() {
        CombinationPackageFragment fragment = new CombinationPackageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private PackageGroupListVo packageGroupListVo;

    @Override
    public int getViewLayout() {
        return R.layout.fragment_combination;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Takes the same path as pull-to-refresh, so the first load is always page 1.
        onRefresh();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Only this endpoint's reply is handled; other URLs are ignored.
        if (url.contains("meiyi-web/api/cashierListPackageGroup.ed")) {
            packageGroupListVo = (PackageGroupListVo) dataVo;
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
        swipeTarget.post(new Runnable() {
            @Override
            public void run() {
                // Example: total 15 with 10 rows shown fetches page 2. When 15 rows are shown,
                // load-more closes and a stop-loading footer replaces any previous footer.
                if (total > adapter.getData().size()) {
                    mPage++;
                    getData();
                } else {
                    adapter.notifyDataChangedAfterLoadMore(false);
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) swipeTarget.getParent(), false);
                    adapter.removeAllFooterView();
                    adapter.addFooterView(view);
                }
            }
        });
    }

    public void getData() {

        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("sid", PreferenceManager.getString("sid", ""));
        params.put("page", mPage);
        params.put("rows", 10);
        // Sends sid, the page and a fixed 10 rows, with no customer filter. The reply arrives
        // later in showContentView.
        presenter.postData("meiyi-web/api/cashierListPackageGroup.ed", params, PackageGroupListVo.class);
    }

    private void setData() {
        total = packageGroupListVo.total;
        // The first reply builds the adapter and enables load-more with the same page size of 10
        // and the row click. After that, page 1 replaces the rows and stops the spinner, while
        // later pages are appended.
        if (adapter == null) {
            adapter = new CombinationPackageAdapter(packageGroupListVo.rows);
            swipeTarget.setAdapter(adapter);
            adapter.openLoadAnimation();
            adapter.openLoadMore(10, true);
            adapter.setOnLoadMoreListener(this);

            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    PackageGroupListVo.RowsBean rowsBean = adapter.getItem(position);
                    CombinationPackageDetailsDialogFragment detailsFragment = CombinationPackageDetailsDialogFragment.newInstance(rowsBean);
                    detailsFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
                    // Back press and outside touches cannot close the dialog; its own dismiss icon
                    // does.
                    detailsFragment.setCancelable(false);
                    detailsFragment.show(getActivity().getFragmentManager(), "StoredFragment");
                }
            });
        } else {
            if (mPage == 1) {
                adapter.setNewData(packageGroupListVo.rows);
                stopRefreshLayout();
            } else {
                adapter.notifyDataChangedAfterLoadMore(packageGroupListVo.rows, true);
            }
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setRefreshEnabled(true);
    }


    private void stopRefreshLayout() {
        // Null check because unbind may already have cleared the view when a late reply arrives.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
