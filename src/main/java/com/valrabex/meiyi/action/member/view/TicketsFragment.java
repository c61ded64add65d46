/*
 * Shows a paged list of coupons of one type and lets the user raise or lower a count on each
 * coupon. The chosen coupons are reported to a SelectedTickets callback. loadData and
 * pull-to-refresh both go through onRefresh, which resets to page 1 and posts a request.
 * showContentView passes the reply to setData, which builds the adapter once and afterwards
 * replaces or appends rows. Every count change, and every first-page refresh after the adapter
 * exists, resends the adapter's selected list with the coupon type.
 */
package com.valrabex.meiyi.action.member.view;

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
import com.valrabex.meiyi.action.member.adapter.TicketsAdapter;
import com.valrabex.meiyi.action.member.vo.CouponCashListVo;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 卡券列表
 */
public class TicketsFragment extends MvpFragment<MvpBasePresenter> implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @Bind(R.id.swipe_target)
    FamiliarRecyclerView swipeTarget;
    @Bind(R.id.refresh_layout)
    SwipeToLoadLayout    mRefreshLayout;

    private String type;
    private int total;
    private int mPage = 1; //listView页数
    private TicketsAdapter ticketsAdapter;
    private CouponCashListVo couponCashListVo;
    public static final String CASH_COUPON = "cash";
    public static final String PROJECT_VOUCHER = "item";
    /**
     * Kept only in a field, not in the arguments bundle, so initView falls back to a parent
     * fragment implementing the interface. setData calls it without a null check, so one of the
     * two must supply it.
     */
    private SelectedTickets selectedTickets;

    public static TicketsFragment newInstance(String type, SelectedTickets selectedTickets) {
        TicketsFragment fragment = new TicketsFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        fragment.selectedTickets = selectedTickets;
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_tickets;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The coupon type comes from the arguments and is sent as coupontype with every request.
        type = getArguments().getString("type");
        if (selectedTickets == null && getParentFragment() instanceof SelectedTickets) {
            selectedTickets = (SelectedTickets) getParentFragment();
        }
        initRefreshLayout();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        onRefresh();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("meiyi-web/api/couponcashlist.ed")) {
            couponCashListVo = (CouponCashListVo) dataVo;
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
                // Another page exists while total exceeds the loaded rows. For example, total 15
                // with 10 rows loaded requests page 2. Otherwise load-more is closed and a
                // stop-loading footer replaces any existing footer.
                if (total > (ticketsAdapter.getData().size())) {
                    mPage++;
                    getData();
                } else {
                    ticketsAdapter.notifyDataChangedAfterLoadMore(false);
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) swipeTarget.getParent(), false);
                    ticketsAdapter.removeAllFooterView();
                    ticketsAdapter.addFooterView(view);
                }
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setRefreshEnabled(true);
    }

    private void getData() {
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("page", mPage);
        params.put("rows", 10);
        params.put("coupontype", type);
        params.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/couponcashlist.ed", params, CouponCashListVo.class);
    }

    private void setData() {
        // total is overwritten on every reply, including pages after the first.
        total = couponCashListVo.total;
        if (ticketsAdapter == null) {
            ticketsAdapter = new TicketsAdapter(couponCashListVo.rows,type);
            swipeTarget.setAdapter(ticketsAdapter);
            ticketsAdapter.openLoadAnimation();
            ticketsAdapter.openLoadMore(10, true);
            ticketsAdapter.setOnLoadMoreListener(this);
            ticketsAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    CouponCashListVo.RowsBean item = ticketsAdapter.getItem(i);

                    switch (view.getId()){
                        case R.id.iv_add: //加
                            // Counts are kept on the row objects, so they survive
                            // notifyDataSetChanged.
                            item.tempNum++;
                            break;
                        case R.id.iv_reduce: //减
                            // The count never goes below zero. At zero the handler returns before
                            // redrawing, so no callback fires.
                            if(item.tempNum>0){
                                item.tempNum--;
                            }else{
                                return;
                            }
                            break;
                    }
                    // Other child ids skip both cases but still redraw and report the selection.
                    ticketsAdapter.notifyDataSetChanged();

                    selectedTickets.selectedTickets(type,ticketsAdapter.getSelectedList());
                }
            });
        } else {
            // A page-1 reply after the adapter exists comes from a refresh. It replaces the rows,
            // stops the refresh spinner and reports the selection built from the new rows.
            if (mPage == 1) {
                ticketsAdapter.setNewData(couponCashListVo.rows);
                stopRefreshLayout();
                selectedTickets.selectedTickets(type,ticketsAdapter.getSelectedList());
            } else {
                ticketsAdapter.notifyDataChangedAfterLoadMore(couponCashListVo.rows, true);
            }
        }
    }

    private void stopRefreshLayout() {
        // Guards against the refresh layout being absent when a reply arrives.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Receives the coupon type together with the adapter's currently selected rows after each
     * change.
     */
    public interface SelectedTickets{
        void selectedTickets(String cashCoupon,List<CouponCashListVo.RowsBean> tickets);
    }

}
