/*
 * Shows a dialog where vouchers of two kinds, "cash" and "item", are picked on two pages and then
 * sent in one request to the member whose phone number was passed to newInstance. A title grid and
 * a ViewPager are kept in step: tapping a title moves the pager, and paging marks the title. Each
 * page receives this dialog as its SelectedTickets listener, and selectedTickets stores one list
 * per type and recounts the total. The give button posts the merged selection as JSON; when that
 * request succeeds, the dialog closes and a RefreshMemberDetail event is posted.
 */
package com.valrabex.meiyi.action.member.view;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.alibaba.fastjson.JSON;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.adapter.GivingVouchersTitleAdapter;
import com.valrabex.meiyi.action.member.adapter.TabAdapter;
import com.valrabex.meiyi.action.member.event.RefreshMemberDetail;
import com.valrabex.meiyi.action.member.vo.CouponCashListVo;
import com.valrabex.meiyi.action.member.vo.SendTickTemp;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragmentV2;
import com.valrabex.mvp.view.MvpFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @类名： GivingVouchersDialogFragment
 * @备注：赠送优惠券
 */
public class GivingVouchersDialogFragment extends MvpDialogFragmentV2<MvpBasePresenter> implements TicketsFragment.SelectedTickets {

    @Bind(R.id.imgDismiss)
    ImageView imgDismiss;
    @Bind(R.id.frlv_title)
    FamiliarRecyclerView frlvTitle;
    @Bind(R.id.tv_selected_vouchers)
    TextView tvSelectedVouchers;
    @Bind(R.id.tv_selected_number)
    TextView tvSelectedNumber;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    private GivingVouchersTitleAdapter titleAdapter;
    private TabAdapter adapter;
    private String tel;
    /**
     * Holds the latest selection per page type. A later call for the same type replaces the
     * earlier list instead of adding to it.
     */
    private Map<String, List<CouponCashListVo.RowsBean>> selectedMap = new HashMap<>();
    /**
     * Flat copy of selectedMap rebuilt by setSelectedNumber. immediatelyGive and couponCodes read
     * it, so it is current only after the latest setSelectedNumber.
     */
    private List<CouponCashListVo.RowsBean> allSelectedTicketsList = new ArrayList<>();
    /**
     * Cache of page fragments, filled once by initFragment so that later calls return the same two
     * instances.
     */
    private List<MvpFragment> ticketsList = new ArrayList<>();

    public static GivingVouchersDialogFragment newInstance(String tel) {
        GivingVouchersDialogFragment fragment = new GivingVouchersDialogFragment();
        Bundle args = new Bundle();
        // The phone number travels in the arguments bundle under "tel", where initView reads it
        // back.
        args.putString("tel", tel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tel = getArguments().getString("tel");
        titleAdapter = new GivingVouchersTitleAdapter(getActivity());
        List<String> list = new ArrayList<>();
        list.add("现金券");
        list.add("项目券");
        titleAdapter.setList(list);
        frlvTitle.setAdapter(titleAdapter);
        // The grid has five columns, so both titles sit in its first row.
        frlvTitle.setLayoutManager(new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false));
        frlvTitle.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
                // A title index equals a page index because titles and fragments are listed in the
                // same order, cash first and item second.
                titleAdapter.setThisSelectedPostion(position);
                mViewPager.setCurrentItem(position);
            }
        });

        adapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(adapter);
        // initFragment returns the cached list here, so the limit is 2 and neither page is
        // destroyed while the other is shown.
        mViewPager.setOffscreenPageLimit(initFragment().size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                titleAdapter.setThisSelectedPostion(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs once with an empty map, so the label starts at 0.
        setSelectedNumber();
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_fragment_giving_vouchers;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.imgDismiss, R.id.tv_immediately_give})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_immediately_give:
                immediatelyGive();
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Matched by a substring of the request path; callbacks for any other url are ignored.
        if (url.contains("meiyi-web/api/batchcouponcashinstanceaddsave.ed")) {
            ToastUtil.showLong("赠送成功");
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new RefreshMemberDetail());
        }
    }

    @Override
    public void selectedTickets(String type, List<CouponCashListVo.RowsBean> selectedTicketsList) {
        // Replaces the list for this type, then rebuilds the merged list and the count.
        selectedMap.put(type, selectedTicketsList);
        setSelectedNumber();
    }

    /**
     * 将所有需要显示的页面加入到一个List中
     *
     * @return list of fragments
     */
    private List<MvpFragment> initFragment() {
        if (ticketsList.size() == 0) {
            ticketsList.add(TicketsFragment.newInstance("cash", GivingVouchersDialogFragment.this));
            ticketsList.add(TicketsFragment.newInstance("item", GivingVouchersDialogFragment.this));
        }
        return ticketsList;
    }

    private void setSelectedNumber() {
        // Rebuilt from scratch each time, so a replaced list leaves no stale entries; cash entries
        // go before item entries.
        allSelectedTicketsList.clear();
        if (selectedMap.get("cash") != null)
            allSelectedTicketsList.addAll(selectedMap.get("cash"));
        if (selectedMap.get("item") != null)
            allSelectedTicketsList.addAll(selectedMap.get("item"));
        // Sums tempNum, not entries. Example: cash tickets with tempNum 2 and 1 plus one item
        // ticket with tempNum 3 give num 6.
        int num = 0;
        for (CouponCashListVo.RowsBean rowsBean : allSelectedTicketsList) {
            num += rowsBean.tempNum;
        }
        tvSelectedNumber.setText(Html.fromHtml(String.format("<font color='#333333'>选中</font><font color='#e99235'>%1$s</font><font color='#333333'>张券</font>", num)));
    }

    private void immediatelyGive() {
        // Checks the number of entries, not the summed count; couponCodes later drops entries
        // whose tempNum is 0.
        if (allSelectedTicketsList.size() == 0) {
            ToastUtil.showLong("请选择至少一张券");
        } else {
            // The request carries the phone number, the JSON from couponCodes and the session id
            // from MainApplication.
            ArrayMap<String, Serializable> params = new ArrayMap<>();
            params.put("tel", tel);
            params.put("couponjson", couponCodes());
            params.put("sid", MainApplication.getInstance().getSid());
            presenter.postData("meiyi-web/api/batchcouponcashinstanceaddsave.ed", params, BaseVo.class);
        }
    }

    /**
     * 获得全部选中的券couponcode
     *
     * @return string
     */
    private String couponCodes() {
        List<SendTickTemp> list = new ArrayList<>();
        for (int i = 0; i < allSelectedTicketsList.size(); i++) {
            CouponCashListVo.RowsBean rowsBean = allSelectedTicketsList.get(i);
            // Only entries with a positive tempNum are sent. Each becomes a SendTickTemp of count
            // and coupon code, and the code is turned into text by concatenating it with an empty
            // string.
            if (rowsBean.tempNum > 0) {
                list.add(new SendTickTemp(rowsBean.tempNum, rowsBean.couponcode + ""));
            }
        }
        // If no entry remains, an empty string is sent in place of a JSON array.
        if (list.size() > 0)
            return JSON.toJSONString(list);
        else
            return "";
    }
}
