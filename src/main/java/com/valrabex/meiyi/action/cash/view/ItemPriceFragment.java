/*
 * Shows a dialog where one item's paid amount, its service-staff and sales-staff percentage
 * shares, and a payment channel can be edited. On confirm the values are checked and posted as an
 * ItemPriceEvent. initView reads the newInstance arguments and parses parallel comma-joined name
 * and rate strings into two ItemRateBean lists, each given to its own adapter. The adapters report
 * row edits through editRate and editRates, which write into those lists by position, and a row's
 * close button removes it and resets the rest to equal shares. The four channel tabs act as a
 * single choice, which getSelectType reads when confirming.
 */
package com.valrabex.meiyi.action.cash.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.ItemPriceAdapter;
import com.valrabex.meiyi.action.cash.adapter.SalesStaffRateAdapter;
import com.valrabex.meiyi.action.cash.bean.ItemRateBean;
import com.valrabex.meiyi.action.cash.event.ItemPriceEvent;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both adapters' IEditRate callbacks, so row edits in either list land in mList or
 * mStaffRateList.
 */
public class ItemPriceFragment extends MvpDialogFragment<MvpBasePresenter>
        implements ItemPriceAdapter.IEditRate, SalesStaffRateAdapter.IEditRate {
    @Bind(R.id.tvOldPrice)
    TextView tvOldPrice;
    @Bind(R.id.rvEmp)
    FamiliarRecyclerView rvEmp;
    @Bind(R.id.etAmount)
    EditText etAmount;
    @Bind(R.id.tv_mei)
    TextView tvMei;
    @Bind(R.id.tv_kou)
    TextView tvKou;
    @Bind(R.id.tv_wallet)
    TextView tvWallet;
    @Bind(R.id.tv_other)
    TextView tvOther;
    @Bind(R.id.tv_mechanic_performance)
    TextView tvMechanicPerformance;
    @Bind(R.id.view_item_pice_line2)
    View ViewItemPiceLine2;
    @Bind(R.id.rvsales_staff)
    FamiliarRecyclerView rvSalesStaffRV;
    @Bind(R.id.tv_sales_staff)
    TextView mTvSalesStaff;
    /**
     * The original price from the arguments. confirmCommit rejects any entered amount above it.
     */
    private double mAmount;

    private ItemPriceAdapter mAdapter;

    /**
     * Service-staff rows, left empty when no empName is passed. confirmCommit relies on that
     * emptiness to skip the rate check.
     */
    private List<ItemRateBean> mList = new ArrayList<>();

    /**
     * Comma-joined rates whose i-th entry belongs to the i-th name in empName; salesRate pairs
     * with salesName the same way.
     */
    private String empRate;
    private String empName;

    private String salesRate;
    private String salesName;
    private List<ItemRateBean> mStaffRateList = new ArrayList<>();
    private SalesStaffRateAdapter salesStaffRateAdapter;
    /**
     * Channel key from the caller, turned into a selected tab by initPayType.
     */
    private String payType;

    /**
     * Example: empName "A,B" with empRate "60,40" becomes two service rows, A at 60 and B at 40. A
     * null or empty name string hides that section entirely.
     */
    public static ItemPriceFragment newInstance(String empName, String empRate,String salesName, String salesRate, double amount, String payType) {
        ItemPriceFragment fragment = new ItemPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("empName", empName);
        bundle.putString("empRate", empRate);
        bundle.putString("salesName", salesName);
        bundle.putString("salesRate", salesRate);
        bundle.putDouble("amount", amount);
        bundle.putString("payType", payType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One handler for all six clickable views. imgDismiss closes without posting, tvConfirm closes
     * only if validation passes, and the tabs only change the selection.
     */
    @OnClick({R.id.imgDismiss, R.id.tvConfirm, R.id.tv_mei, R.id.tv_kou, R.id.tv_wallet, R.id.tv_other})
    public void onViewDismiss(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.tvConfirm:
                confirmCommit();
                break;
            case R.id.tv_mei:
            case R.id.tv_kou:
            case R.id.tv_wallet:
            case R.id.tv_other:
                setTypeSelect(view);
                break;
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_item_price;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments nothing is filled in and no channel tab is selected.
        if (getArguments() != null) {
            empName = getArguments().getString("empName");
            empRate = getArguments().getString("empRate");
            salesName = getArguments().getString("salesName");
            salesRate = getArguments().getString("salesRate");
            mAmount = getArguments().getDouble("amount");
            payType = getArguments().getString("payType");
            // The double is formatted with %s, so an amount of 120 is shown as "120.0".
            tvOldPrice.setText(Html.fromHtml(String.format("<font color='#5a2431'>项目原价：</font><font color='#e99235'>￥%s</font>", mAmount)));
            if (!TextUtils.isEmpty(empName)) {
                mList.clear();
                String[] emp = empName.split(",");//多个员工用，隔开
                // rate[i] is indexed by the name position, so empRate needs at least as many
                // numeric entries as empName has names.
                String[] rate = empRate.split(",");
                for (int i = 0; i < emp.length; i++) {
                    ItemRateBean rateBean = new ItemRateBean();
                    rateBean.name = emp[i];
                    rateBean.rate = Double.parseDouble(rate[i]);
                    mList.add(rateBean);
                }
                mAdapter = new ItemPriceAdapter(mList);
                mAdapter.setiEditRate(this);
                rvEmp.setAdapter(mAdapter);
                // Handles the per-row close button. Taps on the rate field are received but do
                // nothing here.
                mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.ivClose) {
                            mAdapter.getData().remove(position);
                            // When the last row is removed the list is hidden, but its header and
                            // the divider stay visible.
                            if (mAdapter.getItemCount() == 0) {
                                rvEmp.setVisibility(View.GONE);
                            } else {
                                //剩余员工工资比例自动比例
                                double rate = DoubleUtil.div(100.0, mAdapter.getData().size(), 2);
                                // Every remaining row gets an equal share of 100, replacing any
                                // hand-entered rates. For example, removing one of five rows
                                // leaves four rows at 25 each.
                                for (ItemRateBean itemRateBean : mAdapter.getData()) {
                                    itemRateBean.rate = rate;
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (view.getId() == R.id.etRate) {
                        }
                    }
                });
                rvEmp.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Adds a bottom gap of 15 under each row, scaled by AutoUtils for the
                        // screen height.
                        outRect.set(0, 0, 0, AutoUtils.getPercentHeightSize(15));
                    }
                });
            }else {
                // No service staff: the header, list and divider line are all hidden.
                tvMechanicPerformance.setVisibility(View.GONE);
                rvEmp.setVisibility(View.GONE);
                ViewItemPiceLine2.setVisibility(View.GONE);
            }
            // Repeats the service-staff setup for the sales-staff list, with its own adapter and
            // the same even redistribution on removal.
            if (!TextUtils.isEmpty(salesName)) {
                mStaffRateList.clear();
                String[] smp = salesName.split(",");//多个员工用，隔开
                String[] srate = salesRate.split(",");
                for (int i = 0; i < smp.length; i++) {
                    ItemRateBean rateBean = new ItemRateBean();
                    rateBean.name = smp[i];
                    rateBean.rate = Double.parseDouble(srate[i]);
                    mStaffRateList.add(rateBean);
                }
                salesStaffRateAdapter = new SalesStaffRateAdapter(mStaffRateList);
                salesStaffRateAdapter.setiEditRate(this);
                rvSalesStaffRV.setAdapter(salesStaffRateAdapter);
                salesStaffRateAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.ivClose) {
                            salesStaffRateAdapter.getData().remove(position);
                            if (salesStaffRateAdapter.getItemCount() == 0) {
                                rvSalesStaffRV.setVisibility(View.GONE);
                            } else {
                                //剩余员工工资比例自动比例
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
                rvSalesStaffRV.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.set(0, 0, 0, AutoUtils.getPercentHeightSize(15));
                    }
                });
            }else {
                mTvSalesStaff.setVisibility(View.GONE);
                // The divider is shared, so it disappears if either staff section is empty.
                ViewItemPiceLine2.setVisibility(View.GONE);
                rvSalesStaffRV.setVisibility(View.GONE);
            }


            // Runs last so that a tab is selected from payType once the views are set up.
            initPayType();
        }
    }


    /**
     * Checks run in this order: parse the amount, compare it with the original price, then check
     * each list's rate total. Any failure shows a toast and leaves the dialog open. Example: with
     * an original price of 100, entering 80 with service rates 60 and 40 posts the event, while
     * rates 60 and 50 (total 110) are rejected.
     */
    public void confirmCommit() {
        double amount = 0d, empRateTotal = 0d,salesRateTotal = 0d;
        // An empty field skips parsing, so amount stays 0 and is later posted as an empty string.
        if (!TextUtils.isEmpty(etAmount.getText().toString())) {
            try {
                amount = Double.parseDouble(etAmount.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请输入正确的实付金额");
                return;
            }
            if (amount < 0) {
                ToastUtil.showShort("实付金额不能小于0");
                return;
            }

        }

        // An amount equal to the original price is allowed; a larger one only shows a toast, with
        // no return needed because the else branch holds the rest.
        if (amount > mAmount) {
            ToastUtil.showShort("实付金额不能大于原实付金额");
        }else {
            // With no staff in either list there are no rates to check, so the event is posted
            // straight away.
            if ((mList == null || mList.size() <= 0) && (mStaffRateList==null || mStaffRateList.size()<=0)){
                // A positive amount goes out as its double text, for example 80 becomes "80.0";
                // zero goes out as "".
                EventBus.getDefault().post(new ItemPriceEvent(mList,mStaffRateList, amount > 0 ? amount + "" : "",getSelectType()));
                dismissAllowingStateLoss();
                return;
            }
            if (mList != null && mList.size() > 0){
                for (int i = 0; i < mList.size(); i++) {
                    empRateTotal = DoubleUtil.sum(empRateTotal, mList.get(i).rate);//比例累加计算
                }
                // Only totals above 100 are rejected, so shares adding up to less, such as 30 and
                // 30, are accepted.
                if (empRateTotal > 100) {
                    ToastUtil.showShort("服务员工比例大于100,请重新输入");
                    return;
                }
            }

            if ( mStaffRateList!=null && mStaffRateList.size()>0){
                for (int i = 0; i < mStaffRateList.size(); i++) {
                    salesRateTotal = DoubleUtil.sum(salesRateTotal, mStaffRateList.get(i).rate);//比例累加计算
                }
                if (salesRateTotal > 100) {
                    ToastUtil.showShort("销售员工比例大于100,请重新输入");
                    return;
                }
            }

            // Both lists are sent as they are, including any edits and removals.
            EventBus.getDefault().post(new ItemPriceEvent(mList,mStaffRateList,amount > 0 ? amount + "" : "",getSelectType()));
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    /**
     * Called by ItemPriceAdapter with a row position that must fall inside mList. It overwrites
     * that row's name and rate.
     */
    @Override
    public void editRate(int position, String value, double rate) {
        mList.get(position).name = value;
        mList.get(position).rate = rate;
    }

    /**
     * The same as editRate, but for the sales-staff list, called by SalesStaffRateAdapter.
     */
    @Override
    public void editRates(int position, String value, double rate) {
        mStaffRateList.get(position).name = value;
        mStaffRateList.get(position).rate = rate;
    }

    /**
     * Selects only the view passed in and clears the other three. Passing a view that is not one
     * of the tabs clears all four.
     */
    private void setTypeSelect(View view) {
        tvMei.setSelected(tvMei == view);
        tvKou.setSelected(tvKou == view);
        tvWallet.setSelected(tvWallet == view);
        tvOther.setSelected(tvOther == view);
    }

    /**
     * An empty or unrecognised payType falls back to the wallet tab.
     */
    private void initPayType() {
        if (TextUtils.isEmpty(payType)) {
            setTypeSelect(tvWallet);
        } else if (payType.equals("koubei")) {
            setTypeSelect(tvKou);
        } else if (payType.equals("meituan")) {
            setTypeSelect(tvMei);
        } else if (payType.equals("other")) {
            setTypeSelect(tvOther);
        } else {
            setTypeSelect(tvWallet);
        }
    }

    /**
     * Checks the tabs in a fixed order. The wallet tab, like no selection at all, gives an empty
     * string.
     */
    private String getSelectType() {
        return tvMei.isSelected() ? "meituan" : tvKou.isSelected() ? "koubei" : tvOther.isSelected() ? "other" : "";
    }


}
