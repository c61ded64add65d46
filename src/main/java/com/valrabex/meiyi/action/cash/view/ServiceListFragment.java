/*
 * Loads a paged list of either service items or products from the server and lets the user add an
 * item to the cart by tapping it. The arguments fix the group filter, the type (1 for services,
 * any other value for products) and a search key; getData builds the query from these and the
 * current page, and showContentView routes the response into setDataList. Pull-to-refresh and a
 * product refresh event restart from page 1, and the adapter's load-more callback fetches the next
 * page until the server's total is reached. A tap posts a one-unit ProductBean and an animation
 * event after checking product stock against the cart.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.ProductAdapter;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.event.CarAnimationEvent;
import com.valrabex.meiyi.action.cash.event.RefreshProductEvent;
import com.valrabex.meiyi.action.cash.vo.GetProductVo;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.manager.PreferenceManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ResponseInfo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpFragment;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceListFragment extends MvpFragment<MvpBasePresenter> implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swipe_target)
    FamiliarRecyclerView mSwipeTarget;
    @Bind(R.id.refresh_layout)
    SwipeToLoadLayout mRefreshLayout;
    @Bind(R.id.tvRefresh)
    TextView mTvRefresh;
    @Bind(R.id.ivArrow)
    ImageView mIvArrow;

    /**
     * Filters read from the arguments in initView; a groupId of 0 or a null key means no group or
     * search filter is sent.
     */
    private int groupId;
    private int type;
    private String key;

    public int getType() {
        return type;
    }

    /**
     * total is the server's item count from the latest response and mPage is the page to request;
     * together they decide in onLoadMoreRequested whether another page exists.
     */
    private int total;
    private int mPage = 1;
    private ProductAdapter mProductAdapter;
    /**
     * Reused for every request and cleared at the start of getData, so no filter from an earlier
     * call carries into the next.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();

    public static ServiceListFragment newInstance(int groupId, int type, String key) {
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        args.putInt("type", type);//1、服务2、产品
        args.putString("key", key);//搜索字段
        ServiceListFragment fragment = new ServiceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_service_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        groupId = getArguments().getInt("groupId");
        type = getArguments().getInt("type");
        key = getArguments().getString("key");
        initRefreshLayout();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mPage = 1;
        getData();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setRefreshEnabled(true);
    }

    @Subscribe
    public void onEvent(RefreshProductEvent refreshProductEvent) {
        // Only product lists (type 2) reload on this event; service lists ignore it.
        if (type == 2) {
            loadData(null);
        }
    }

    private void getData() {
        mParams.clear();
        if (MainApplication.getInstance().getEmployeeBean() != null) {
            mParams.put("deptcode", MainApplication.getInstance().getEmployeeBean().getDeptcode());

        }
        if (key != null) {
            mParams.put("querycondition", key);
        }
        if (groupId != 0) {
            mParams.put("groupcode", groupId);
        }
        mParams.put("page", mPage);
        // Pages hold 20 rows, matching the 20 passed to openLoadMore; page 1 covers items 1 to 20
        // and page 2 covers items 21 to 40.
        mParams.put("rows", 20);
        mParams.put("sid", PreferenceManager.getString("sid", ""));
        if (presenter != null) {
            String url;
            // The URL chosen here is the key that showContentView later matches the response
            // against.
            if (type == 1) {
                url = "meiyi-web/api/getserviceitem.ed";
            } else {
                url = "meiyi-web/api/getproduct.ed";
            }
            presenter.getData(url, mParams, GetProductVo.class);
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Both URLs go to the same handler; a response for any other URL is ignored.
        if (url.equals("meiyi-web/api/getserviceitem.ed")) {
            setDataList(dataVo);
        } else if (url.equals("meiyi-web/api/getproduct.ed")) {
            setDataList(dataVo);
        }
    }

    @Override
    public void onError(ResponseInfo responseInfo) {
        super.onError(responseInfo);
        // A failed request still stops the pull-to-refresh spinner.
        stopRefreshLayout();
    }

    private void setDataList(BaseVo dataVo) {
        GetProductVo getProductVo = (GetProductVo) dataVo;
        total = getProductVo.getTotal();
        // The first response builds the adapter with its empty view, load-more setup and item
        // click handler; later responses replace the data on page 1 and append it on later pages.
        if (null == mProductAdapter) {
            mProductAdapter = new ProductAdapter(getProductVo.getData(), type);
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) mSwipeTarget.getParent(), false);
            mProductAdapter.setEmptyView(emptyView);
            mSwipeTarget.setAdapter(mProductAdapter);
            mProductAdapter.openLoadAnimation();
            mProductAdapter.openLoadMore(20, true);
            mProductAdapter.setOnLoadMoreListener(this);

            mProductAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Products with stock below 1 cannot be added at all; services skip both stock
                    // checks.
                    ProductBean productBean = mProductAdapter.getItem(position);
                    //判断产品库存
                    if (productBean.getItemtype().equals("product") && productBean.getStocknum() < 1) {
                        ToastUtil.showShort("该产品库存为0");
                    } else {
                        if ("product".equals(productBean.getItemtype())) {
                            // Refuses the tap when the cart already holds this product at full
                            // stock: with stocknum 3, a cart line of qty 3 gives 3 + 1 > 3 and is
                            // refused, while qty 2 gives 3 > 3, which is false, so the tap is
                            // allowed.
                            for (int j = 0; j < CarFragment.mProductBeanList.size(); j++) {
                                if (productBean.getId().equals(CarFragment.mProductBeanList.get(j).getId()) && CarFragment.mProductBeanList.get(j).getQty() + 1 > productBean.getStocknum()) {
                                    ToastUtil.showShort("该产品库存不足，目前库存数为" + productBean.getStocknum());
                                    return;
                                }
                            }
                        }
                        // A fresh bean with quantity 1 is posted instead of the list item, so the
                        // object shown in the list is not the one handed to the event.
                        ProductBean bean = new ProductBean();
                        bean.setItemcode(productBean.getItemcode());
                        bean.setProductcode(productBean.getProductcode());
                        bean.setItemprice(productBean.getItemprice());
                        bean.setSaleprice(productBean.getSaleprice());
                        bean.setItemname(productBean.getItemname());
                        bean.setProductname(productBean.getProductname());
                        bean.setQty(1);
                        bean.setProjectcount(1);
                        bean.setStocknum(productBean.getStocknum());//库存值
                        EventBus.getDefault().post(bean);
                        EventBus.getDefault().post(new CarAnimationEvent((ImageView) view.findViewById(R.id.imgService)));
                    }
                }
            });
        } else {
            if (mPage == 1) {
                mProductAdapter.setNewData(getProductVo.getData());
            } else {
                mProductAdapter.notifyDataChangedAfterLoadMore(getProductVo.getData(), true);
            }
        }
        // Stops the spinner after every successful response, whether it created the adapter or
        // updated it.
        stopRefreshLayout();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getData();
    }

    private void stopRefreshLayout() {
        if (null != mRefreshLayout) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the list's message queue, so the check and any next request run on a later
        // pass of the main thread rather than inside the adapter's callback.
        mSwipeTarget.post(new Runnable() {
            @Override
            public void run() {
                // More pages exist while total exceeds the loaded count: with a total of 45,
                // having 20 and then 40 rows loaded requests pages 2 and 3, and at 45 loading
                // stops.
                if (total > mProductAdapter.getData().size()) {
                    mPage = mPage + 1;
                    getData();
                } else {
                    // Ending load-more replaces any footer with a single stop-loading view.
                    mProductAdapter.notifyDataChangedAfterLoadMore(false);
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) mSwipeTarget.getParent(), false);
                    mProductAdapter.removeAllFooterView();
                    mProductAdapter.addFooterView(view);
                }
            }
        });
    }
}
