/*
 * Fragment that lists the entries of one activity, chosen by the activityCode argument, and puts a
 * tapped entry into the cart. loadData posts the activity code and the stored sid to the activity
 * detail endpoint. showContentView takes the ActivityItemInfoVo result, stops the refresh spinner
 * and shows the entries in a new adapter. A tap turns the entry into a ProductBean and posts it on
 * the default EventBus along with an animation event, and pull-to-refresh repeats the same
 * request.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.ActivityItemAdapter;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.event.CarAnimationEvent;
import com.valrabex.meiyi.action.cash.vo.ActivityItemInfoVo;
import com.valrabex.mvp.manager.PreferenceManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpFragment;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityListFragment extends MvpFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener, OnRefreshListener {


    @Bind(R.id.swipe_target)
    FamiliarRecyclerView activityRecycler;
    @Bind(R.id.refresh_layout)
    SwipeToLoadLayout refreshLayout;

    private ArrayMap<String, Serializable> params;
    private List<ActivityItemInfoVo.ActivityItemEntity> activityItemEntities;

    /**
     * The code travels in the arguments bundle so loadData can read it back; if the value is
     * missing, it reads as 0.
     */
    public static Fragment newInstance(int activityCode) {
        Bundle args = new Bundle();
        args.putInt("activityCode", activityCode);
        ActivityListFragment fragment = new ActivityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        int activityCode = getArguments().getInt("activityCode", 0);
        params = new ArrayMap<>();
        // Kept in a field so onRefresh can resend the same request, which means onRefresh relies
        // on loadData having run first.
        params.put("activitycode", activityCode);
        params.put("sid", PreferenceManager.getString("sid", ""));
        presenter.postData("meiyi-web/api/getactivitydetail.ed", params, ActivityItemInfoVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        refreshLayout.setRefreshing(false);
        ActivityItemInfoVo activityItemInfoVo = (ActivityItemInfoVo) dataVo;
        // This list is replaced on every response, and onItemClick indexes it by position,
        // matching the adapter built from it.
        activityItemEntities = activityItemInfoVo.getActivityItemEntities();
        ActivityItemAdapter activityItemAdapter = new ActivityItemAdapter(activityItemEntities, getActivity());
        activityRecycler.setVisibility(View.VISIBLE);
        activityRecycler.setAdapter(activityItemAdapter);
        activityRecycler.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {
        ActivityItemInfoVo.ActivityItemEntity entity = activityItemEntities.get(position);
        // Only entries of type product are checked for stock. For example, a product with stocknum
        // 0 gets a toast and nothing is posted, while an item with stocknum 0 still goes to the
        // cart.
        if (entity.getItemtype().equals("product") && entity.getStocknum() < 1) {
            ToastUtil.showShort("该产品库存为0");
        } else {
            ProductBean productBean = new ProductBean();
            productBean.setQty(1);
            productBean.setItemcode(entity.getItemcode());
            productBean.setItemname(entity.getItemname());
            productBean.setProductname(entity.getItemname());
            productBean.setStocknum(entity.getStocknum());
            // Type item stores the price as itemprice. Any other type stores it as saleprice and
            // also records the code as productcode.
            if (entity.getItemtype().equals("item")) {
                productBean.setItemcode(entity.getItemcode());
                productBean.setItemprice(entity.getPrice());
            } else {
                productBean.setSaleprice(entity.getPrice());
                productBean.setProductcode(entity.getItemcode());
            }
            EventBus.getDefault().post(productBean);
            // Posted after the product, carrying the tapped row's item_img_iv image view.
            EventBus.getDefault().post(new CarAnimationEvent((ImageView) view.findViewById(R.id.item_img_iv)));
        }
    }

    @Override
    public void onRefresh() {
        presenter.postData("meiyi-web/api/getactivitydetail.ed", params, ActivityItemInfoVo.class);
    }
}
