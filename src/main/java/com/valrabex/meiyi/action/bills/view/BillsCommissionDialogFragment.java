/*
 * Shows one bill line's commission split between service staff and sales staff, and lets the user
 * edit and submit the percentages. newInstance stores the bill bean in the arguments, and initView
 * reads it back. initView parses the comma-separated name and rate strings into two lists of
 * ItemRateBean, hands each list to its adapter, and hides the sales section when there are no
 * sales names. The confirm button first switches the adapters into edit mode; a second tap checks
 * that neither group sums above 100 and posts the joined rates. Adapter callbacks write edits back
 * into the lists, and a matching server response closes the dialog and posts UpdateBillsEvent.
 */
package com.valrabex.meiyi.action.bills.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.bills.adapter.BiillsSalesStaffRateAdapter;
import com.valrabex.meiyi.action.bills.adapter.BillsAchieeAdapter;
import com.valrabex.meiyi.action.bills.bean.BillsDetailBean;
import com.valrabex.meiyi.action.bills.event.UpdateBillsEvent;
import com.valrabex.meiyi.action.cash.bean.ItemRateBean;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as the rate-edit listener of both adapters in initView, so row edits arrive through
 * editRate and editRates.
 */
public class BillsCommissionDialogFragment extends MvpDialogFragment<MvpBasePresenter> implements BillsAchieeAdapter.IEditRate,BiillsSalesStaffRateAdapter.IEditRate {



    /**
     * Request parameters for the commission update, reused across submissions and cleared before
     * each one.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();

    @Bind(R.id.tv_bills_name)
    TextView mTvBillsName;

    @Bind(R.id.rv_cs_emp)
    FamiliarRecyclerView rvCsEmp;
    /**
     * Service staff rows, filled in initView and updated in place through editRate; commitChanges
     * sends their rates.
     */
    private List<ItemRateBean> mAchieempList =new ArrayList<>();
    /**
     * Sales staff rows, filled in initView and updated in place through editRates; commitChanges
     * sends their rates.
     */
    private List<ItemRateBean> mStaffRateList =new ArrayList<>();
    @Bind(R.id.tv_cs_update_confirm)
    TextView tvCsUpdateConfirm;
    @Bind(R.id.view_item_pice_line3)
    View viewItemPiceLine3;
    @Bind(R.id.tv_cs_sales_staff)
    TextView tvCsSalesStaff;
    @Bind(R.id.rv_cs_sales_staff)
    FamiliarRecyclerView rvCsSalesStaff;
    private BillsAchieeAdapter mAchieempAdapter;
    private BiillsSalesStaffRateAdapter salesStaffRateAdapter;

    /**
     * Supplies the detailedid and orderno sent with the update request.
     */
    private BillsDetailBean mBillsDetailBean;
    private String achieemp;
    private String achieempnames;
    private String achierate;
    private String saleemp;
    private String saleempnames;
    private String  salerate;
    /**
     * Copied from the bill; it decides whether the confirm button is visible and is the value
     * passed to the adapters' setCanEdit.
     */
    private boolean isCanEdit;

    /**
     * The bean travels in the arguments bundle under the key initView reads, so it must be
     * Serializable, and the framework restores it with the fragment when it recreates it.
     */
    public static BillsCommissionDialogFragment newInstance(BillsDetailBean billsDetailBean) {

        BillsCommissionDialogFragment itemPriceFragment = new BillsCommissionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mBillsDetailBean", billsDetailBean);
        itemPriceFragment.setArguments(bundle);
        return itemPriceFragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_commission;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs arguments set through newInstance; otherwise getArguments() returns null here.
        mBillsDetailBean = (BillsDetailBean) getArguments().getSerializable("mBillsDetailBean");
        mTvBillsName.setText(mBillsDetailBean.getPiname());
        achieemp = mBillsDetailBean.getAchieemp();
        achieempnames = mBillsDetailBean.getAchieempnames();
        achierate = mBillsDetailBean.getAchierate();
        saleemp = mBillsDetailBean.getSaleemp();
        saleempnames = mBillsDetailBean.getSaleempnames();
        salerate = mBillsDetailBean.getSalerate();
        isCanEdit = mBillsDetailBean.isCanEdit();
        // With no service staff names the list stays empty and mAchieempAdapter stays null. The
        // confirm handler checks for that null.
        if (!TextUtils.isEmpty(achieempnames)) {
            // Names and rates are parallel comma-separated strings: names "A,B" with rates "60,40"
            // give two rows at 60.0 and 40.0. achierate needs at least as many entries as there
            // are names, and each must parse with Double.parseDouble, which throws
            // NumberFormatException otherwise.
            String[] emp = achieempnames.split(",");
            String[] rate = achierate.split(",");
            for (int i = 0; i < emp.length; i++) {
                ItemRateBean rateBean = new ItemRateBean();
                rateBean.name = emp[i];
                rateBean.rate = Double.parseDouble(rate[i]);
                mAchieempList.add(rateBean);
            }


            mAchieempAdapter = new BillsAchieeAdapter(mAchieempList);
            mAchieempAdapter.setiEditRate(this);
            rvCsEmp.setAdapter(mAchieempAdapter);

            // Tapping a row's close icon removes that row from the adapter data and resets every
            // remaining row to an equal share. For example, three remaining rows each get
            // DoubleUtil.div(100.0, 3, 2), the quotient with scale 2. Removing the last row hides
            // the list instead.
            mAchieempAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (view.getId() == R.id.ivClose) {
                        mAchieempAdapter.getData().remove(i);
                        if (mAchieempAdapter.getItemCount() == 0) {
                            rvCsEmp.setVisibility(View.GONE);
                        } else {
                            //剩余员工平分比例
                            double rate = DoubleUtil.div(100.0, mAchieempAdapter.getData().size(), 2);
                            for (ItemRateBean itemRateBean : mAchieempAdapter.getData()) {
                                itemRateBean.rate = rate;
                            }
                            mAchieempAdapter.notifyDataSetChanged();
                        }
                    } else if (view.getId() == R.id.etRate) {
                    }
                }
            });

            // Leaves a bottom gap under each row, 15 units scaled through AutoUtils' percentage
            // height.
            rvCsEmp.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(0, 0, 0, AutoUtils.getPercentHeightSize(15));
                }
            });

        }
        if (!TextUtils.isEmpty(saleempnames)) {
            // Empties the list before parsing so it holds only the rows parsed here.
            mStaffRateList.clear();
            // Uses the same parallel-string parsing as the service staff, from saleempnames and
            // salerate, with the same length and number rules.
            String[] smp = saleempnames.split(",");
            String[] srate = salerate.split(",");
            for (int i = 0; i < smp.length; i++) {
                ItemRateBean rateBean = new ItemRateBean();
                rateBean.name = smp[i];
                rateBean.rate = Double.parseDouble(srate[i]);
                mStaffRateList.add(rateBean);
            }

            salesStaffRateAdapter = new BiillsSalesStaffRateAdapter(mStaffRateList);
            salesStaffRateAdapter.setiEditRate(this);
            rvCsSalesStaff.setAdapter(salesStaffRateAdapter);
            // Close handling matches the service staff list: remove the row and split 100 evenly
            // among the rest, or hide the list when it becomes empty.
            salesStaffRateAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (view.getId() == R.id.ivClose) {
                        salesStaffRateAdapter.getData().remove(i);
                        if (salesStaffRateAdapter.getItemCount() == 0) {
                            rvCsSalesStaff.setVisibility(View.GONE);
                        } else {
                            //剩余员工平分比例
                            double rate = DoubleUtil.div(100.0, salesStaffRateAdapter.getData().size(), 2);
                            for (ItemRateBean itemRateBean : salesStaffRateAdapter.getData()) {
                                itemRateBean.rate = rate;
                            }
                            salesStaffRateAdapter.notifyDataSetChanged();
                        }
                    } else if (view.getId() == R.id.etRate) {
                    }
                }
            });
            rvCsSalesStaff.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(0, 0, 0, AutoUtils.getPercentHeightSize(15));
                }
            });
        } else {
            // With no sales names the divider, title and list are all hidden, and
            // salesStaffRateAdapter stays null.
            viewItemPiceLine3.setVisibility(View.GONE);
            tvCsSalesStaff.setVisibility(View.GONE);
            rvCsSalesStaff.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout when editing is not
        // allowed.
        tvCsUpdateConfirm.setVisibility(isCanEdit ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

        // Responses are told apart by request path; only the commission update path closes the
        // dialog and posts UpdateBillsEvent on the default EventBus.
        if (url.contains("meiyi-web/api/editSaleOrderAchievementEmployee.ed")) {
            ToastUtil.showLong("修改成功");
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new UpdateBillsEvent());
        }
    }
    @OnClick({R.id.iv_dismiss, R.id.tv_cs_update_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_dismiss:

                dismissAllowingStateLoss();
                break;
            case R.id.tv_cs_update_confirm:

                // The button works in two stages keyed on its label. While it reads 修改提成, a tap
                // enables editing in whichever adapters exist and relabels the button 确定; any
                // other label makes the tap submit.
                if (tvCsUpdateConfirm.getText().toString().contains("修改提成")) {

                    if (mAchieempAdapter != null) {
                        mAchieempAdapter.setCanEdit(isCanEdit);
                    }
                    if (salesStaffRateAdapter != null) {
                        salesStaffRateAdapter.setCanEdit(isCanEdit);
                    }
                    tvCsUpdateConfirm.setText("确定");

                } else {

                    commitChanges();
                }

                break;
        }
    }



    /**
     * Callback from the service staff adapter. index must be a valid position in mAchieempList.
     */
    @Override
    public void editRate(int index, String name, double rate) {
        mAchieempList.get(index).name = name;
        mAchieempList.get(index).rate = rate;
    }

    /**
     * Sales staff counterpart of editRate; index must be a valid position in mStaffRateList.
     */
    @Override
    public void editRates(int index, String name, double rate) {
        mStaffRateList.get(index).name = name;
        mStaffRateList.get(index).rate = rate;
    }

    public void commitChanges(){
        // Nothing is sent when canItBeModified rejects the rates, and that method has already
        // shown the toast.
        if (canItBeModified()) {
            // Joins rates in list order with commas, so 60.0 and 40.0 become "60.0,40.0"; with an
            // empty list the buffer stays null.
            StringBuffer achierateSB = null;
            for (ItemRateBean i : mAchieempList) {
                if (achierateSB == null) {
                    achierateSB = new StringBuffer();
                    achierateSB.append(i.rate);
                    continue;
                }
                achierateSB.append(",").append(i.rate);

            }
            StringBuffer salerateSB = null;
            for (ItemRateBean i : mStaffRateList) {
                if (salerateSB == null) {
                    salerateSB = new StringBuffer();
                    salerateSB.append(i.rate);
                    continue;
                }
                salerateSB.append(",").append(i.rate);
            }
            mParams.clear();
            // TextUtils.isEmpty treats the null buffer of an empty list as empty, so an empty
            // group is sent as an empty string.
            mParams.put("achierate", TextUtils.isEmpty(achierateSB)?"":achierateSB.toString());
            mParams.put("detailedid", mBillsDetailBean.getId());
            mParams.put("orderno", mBillsDetailBean.getOrderno());
            mParams.put("salerate", TextUtils.isEmpty(salerateSB)?"":salerateSB.toString());
            mParams.put("sid", MainApplication.getInstance().getSid());
            // showContentView recognises the reply by this same path string.
            presenter.postData("meiyi-web/api/editSaleOrderAchievementEmployee.ed", mParams, BaseVo.class);
        }

    }

    /**
     * Returns false and shows a toast when either group's rates sum above 100. The service group
     * is checked first, so a failing service group hides any sales error. Totals at or below 100
     * pass: 50 and 60 sum to 110 and are rejected, while 30 and 50 pass. Empty lists count as
     * valid.
     */
    public boolean canItBeModified() {
        double sumRate = 0;
        double salesRate = 0;
        if (mAchieempList != null && mAchieempList.size() > 0) {
            for (int i = 0; i < mAchieempList.size(); i++) {
                sumRate = DoubleUtil.sum(sumRate, mAchieempList.get(i).rate);
            }
            if (sumRate > 100) {
                ToastUtil.showShort("服务员工比例大于100,请重新输入");
                return false;
            }
        }
        if (mStaffRateList != null && mStaffRateList.size() > 0) {
            for (int i = 0; i < mStaffRateList.size(); i++) {
                salesRate = DoubleUtil.sum(salesRate, mStaffRateList.get(i).rate);
            }
            if (salesRate > 100) {
                ToastUtil.showShort("销售员工比例大于100,请重新输入");
                return false;
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding right after fills the @Bind fields from
        // it before the view is returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, so nothing may use them after this point.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
