/*
 * Shows the saved resting orders as a selectable list, with a detail pane listing the products of
 * the selected order. Orders are read from RestingOrderEntityManager on first load and each time
 * the fragment is shown again. Picking an order parses its stored JSON into ProductBean rows and
 * reveals the cancel/confirm menu. Cancelling deletes the selected order from storage and from the
 * list, while confirming posts events to switch to the cart screen and hand over the selected
 * order. mRestingOrderEntity, set on selection, is the order both dialogs act on.
 */
package com.valrabex.meiyi.action.cash.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.RestingOrderDetailAdapter;
import com.valrabex.meiyi.action.cash.adapter.RestingOrderListAdapter;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.bean.RestingOrderEntityManager;
import com.valrabex.meiyi.action.cash.event.CutCashFragmentEvent;
import com.valrabex.meiyi.action.cash.event.RestingOrderNumEvent;
import com.valrabex.meiyi.action.widgets.CustomDialog;
import com.valrabex.meiyi.entity.RestingOrderEntity;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RestingOrderFragment extends MvpFragment<MvpBasePresenter> {

    @Bind(R.id.recyclerView)
    FamiliarRecyclerView mRecyclerView;
    @Bind(R.id.recyclerViewDetail)
    FamiliarRecyclerView mRecyclerViewDetail;
    @Bind(R.id.btnCancel)
    Button mBtnCancel;
    @Bind(R.id.btnConfirm)
    Button mBtnConfirm;
    @Bind(R.id.lyMeun)
    LinearLayout mLyMeun;

    private RestingOrderListAdapter mRestingOrderListAdapter;
    private RestingOrderDetailAdapter mRestingOrderDetailAdapter;
    private RestingOrderEntityManager mRestingOrderEntityManager;
    /**
     * The order currently shown in the detail pane; only setDetailView sets it, and
     * clearDetailView leaves it unchanged.
     */
    private RestingOrderEntity mRestingOrderEntity;
    public static RestingOrderFragment newInstance() {
        Bundle args = new Bundle();
        RestingOrderFragment fragment = new RestingOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_resting_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({R.id.btnConfirm, R.id.btnCancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm://结算
                showSettlementDialog();
                break;
            case R.id.btnCancel://撤销
                showCancelRestingOrderDialog();
                break;
        }
    }

    /**
     * Empties the detail pane and hides the menu; INVISIBLE rather than GONE keeps the menu's
     * space in the layout.
     */
    private void clearDetailView() {
        setDetailData(null);
        mLyMeun.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it posts RestingOrderNumEvent and rereads the
        // stored orders, so the list reflects current storage rather than what was loaded before
        // it was hidden.
        if (!hidden) {
            EventBus.getDefault().post(new RestingOrderNumEvent());
            getData();
        }
    }

    private void getData() {
        // The manager is created lazily, either here or in the cancel dialog, whichever runs
        // first.
        if (mRestingOrderEntityManager == null) {
            mRestingOrderEntityManager = new RestingOrderEntityManager();
        }
        List<RestingOrderEntity> restingOrderEntityList = mRestingOrderEntityManager.get();
        setData(restingOrderEntityList);
    }

    private void setData(List<RestingOrderEntity> restingOrderEntityList) {
        // The adapter and its listeners are set up once, on the first load; later loads only swap
        // the data, and a null list becomes an empty one for setNewData.
        if (mRestingOrderListAdapter == null) {
            mRestingOrderListAdapter = new RestingOrderListAdapter(restingOrderEntityList, new RestingOrderListAdapter.OnSelectItem() {
                @Override
                public void onSelected(int position) {
                    setDetailView(position);
                }
            });
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
            mRestingOrderListAdapter.setEmptyView(emptyView);
            mRecyclerView.setAdapter(mRestingOrderListAdapter);
            mRestingOrderListAdapter.openLoadAnimation();

            // A row click only marks the position as selected; the detail pane is filled by
            // setDetailView, which is reached through the OnSelectItem callback passed to the
            // adapter.
            mRestingOrderListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mRestingOrderListAdapter.setSelected(position);
                }
            });

        } else {
            mRestingOrderListAdapter.setNewData(restingOrderEntityList == null ? new ArrayList<>() : restingOrderEntityList);
        }
        // With no stored orders, a previously selected order's products would still be showing, so
        // the detail pane is cleared and the menu hidden.
        if (null == restingOrderEntityList || restingOrderEntityList.size() == 0) {
            clearDetailView();
        }
    }

    private void setDetailView(int position) {
        mRestingOrderEntity = mRestingOrderListAdapter.getItem(position);
        // Each order keeps its products as a JSON array string; an order holding two products, for
        // example, parses into a two-item list for the detail adapter.
        List<ProductBean> productBeanList = JSON.parseArray(mRestingOrderEntity.getOrder(), ProductBean.class);
        setDetailData(productBeanList);
        mLyMeun.setVisibility(View.VISIBLE);
    }

    private void setDetailData(List<ProductBean> productBeanList) {
        // A new adapter and a new empty view are built on every call instead of reusing the old
        // ones; a null list, as passed by clearDetailView, goes straight to the adapter.
        mRestingOrderDetailAdapter = new RestingOrderDetailAdapter(productBeanList);
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) mRecyclerViewDetail.getParent(), false);
        mRestingOrderDetailAdapter.setEmptyView(emptyView);
        mRecyclerViewDetail.setAdapter(mRestingOrderDetailAdapter);
        mRestingOrderDetailAdapter.openLoadAnimation();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    private void showCancelRestingOrderDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("是否删除该挂单？删除后将无保存记录");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes the selected order from storage first, then removes the same object from
                // the adapter's list, so the screen matches storage without a reload.
                if (null == mRestingOrderEntityManager) {
                    mRestingOrderEntityManager = new RestingOrderEntityManager();
                }
                mRestingOrderEntityManager.delete(mRestingOrderEntity);
                if (null != mRestingOrderListAdapter) {
                    mRestingOrderListAdapter.getData().remove(mRestingOrderEntity);
                    mRestingOrderListAdapter.notifyDataSetChanged();
                }
                // After removal the first remaining order is selected, for example the order now
                // at index 0 when three are left; with none left, the detail pane is cleared.
                if (mRestingOrderListAdapter.getData().size() > 0) {
                    mRestingOrderListAdapter.setSelected(0);
                } else {
                    clearDetailView();
                }

                // Posted only after the deletion, so the count event follows the storage change.
                EventBus.getDefault().post(new RestingOrderNumEvent());
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showSettlementDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("是否继续消费？\n若当前存在未结算订单，则订单将自动挂单。");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Posts the screen-switch event before the selected order itself, then empties the
                // detail list; on this path the order stays in storage and in the left-hand list.
                EventBus.getDefault().post(new CutCashFragmentEvent(CashFragment.CAR));
                EventBus.getDefault().post(mRestingOrderEntity);
                mRestingOrderDetailAdapter.getData().clear();
                mRestingOrderDetailAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
