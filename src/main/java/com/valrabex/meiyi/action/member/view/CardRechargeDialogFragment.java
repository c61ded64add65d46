/*
 * Dialog that recharges a stored-value card from an order number, customer code and vip code that
 * newInstance puts in the arguments. A keypad grid builds the amount in cashString, the pay-type
 * list sets payType, and the staff list toggles employee numbers into selectEmployee. loadData
 * requests the employee list, and showContentView routes that reply to setEmployeeData and the
 * recharge reply to a toast, a RefreshMemberDetail event and dismissal. The recharge button checks
 * the amount first. The "scanpay" type then goes through CaptureActivity and onActivityResult
 * before recharge posts the stored fields; every other type posts at once.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallalix.zxing.activity.CaptureActivity;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.SettlementAdapter;
import com.valrabex.meiyi.action.member.adapter.PayTypeAdapter;
import com.valrabex.meiyi.action.member.adapter.SalesAdapter;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.bean.PayTypeBean;
import com.valrabex.meiyi.action.member.event.RefreshMemberDetail;
import com.valrabex.meiyi.action.member.event.SelectedEmployeeEvent;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 储值卡充值
 */

public class CardRechargeDialogFragment extends MvpDialogFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener {

    /**
     * Request code that links startActivityForResult in onViewClicked to the check in
     * onActivityResult.
     */
    private static final int SCAN_CODE = 12;
    /**
     * Payment codes compared against payType. payType starts as cash, is replaced by
     * payTypeAdapter.setselected on each pay-type tap, and is sent as paytype.
     */
    public static final String PAY_WITH_CASH = "cash";
    public static final String PAY_WITH_ALI_PAY = "scanpay";
    public static final String PAY_WITH_UNION_PAY = "union";
    public static final String PAY_WITH_CASH_WECHAT = "pwechat";
    public static final String PAY_WITH_PALIPAY = "palipay";
    private List<String> mList;
    private PayTypeAdapter payTypeAdapter;
    private SalesAdapter salesAdapter;
    private SettlementAdapter settlementAdapter;
    private EmployeeSelectFragment mEmployeeSelectFragment;
    private String payType = PAY_WITH_CASH;
    /**
     * Employee numbers as strings. SalesAdapter receives the same list, and recharge joins it into
     * achieemps.
     */
    private List<String> selectEmployee = new ArrayList<>();
    private String orderNo;
    private int customercode;
    private int vipcode;
    private List<EmployeeBean> employeeData;
    /**
     * Amount parsed by the last valid recharge tap. recharge reads it, including the later call
     * made after a scan returns.
     */
    double rechargemoney;
    /**
     * Scan result from onActivityResult. recharge sends it as scancode only when it is non-empty.
     */
    private String content;

    @Bind(R.id.imgDismiss)
    ImageView imgDismiss;
    @Bind(R.id.tv_amount_two)
    TextView tvAmountTwo;
    @Bind(R.id.layoutAmount)
    LinearLayout layoutAmount;
    @Bind(R.id.num_recyclerView)
    FamiliarRecyclerView numRecyclerView;
    @Bind(R.id.pay_type_recyclerView)
    FamiliarRecyclerView payTypeRecyclerView;
    @Bind(R.id.staff_recyclerView)
    FamiliarRecyclerView staffRecyclerView;
    @Bind(R.id.relSinglePay)
    RelativeLayout relSinglePay;
    @Bind(R.id.btnRecharge)
    Button btnRecharge;

    /**
     * initView reads these keys back; customercode and vipcode fall back to 0 there if absent.
     */
    public static CardRechargeDialogFragment newInstance(String orderNo,int customercode, int vipcode) {

        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        args.putInt("customercode", customercode);
        args.putInt("vipcode", vipcode);

        CardRechargeDialogFragment fragment = new CardRechargeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dispatch is by reply type first: an employee list goes to setEmployeeData, and any other
     * reply whose url contains the recharge endpoint counts as success.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (dataVo instanceof GetEmployeeListVo) {
            setEmployeeData((GetEmployeeListVo) dataVo);
        }else if(url.contains("meiyi-web/api/storedcardrecharge.ed")){
            ToastUtil.showLong("充值成功");
            EventBus.getDefault().post(new RefreshMemberDetail());
            dismiss();
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_fragment_card_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        orderNo = getArguments().getString("orderNo");
        customercode = getArguments().getInt("customercode", 0);
        vipcode = getArguments().getInt("vipcode", 0);
        // onItemClick edits the amount only while layoutAmount is selected, so it is selected here
        // from the start.
        layoutAmount.setSelected(true);
        mList = new ArrayList<>();
        // Builds twelve keypad cells in grid order: "1" to "9", then "0", ".", and a blank cell
        // that onItemClick treats as delete.
        for (int i = 1; i < 10; i++) {
            mList.add(String.valueOf(i));
        }
        mList.add("0");
        mList.add(".");
        mList.add("");

        settlementAdapter = new SettlementAdapter(getActivity(), mList);
        numRecyclerView.setAdapter(settlementAdapter);
        numRecyclerView.setOnItemClickListener(this);

        payTypeAdapter = new PayTypeAdapter(getActivity(), PayTypeBean.getPayTypeList());
        payTypeRecyclerView.setAdapter(payTypeAdapter);
        payTypeRecyclerView.setOnItemClickListener(this);


    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The staff list stays empty until the employee reply reaches showContentView.
        getEmployee();
    }

    @OnClick({R.id.imgDismiss, R.id.btnRecharge, R.id.relSinglePay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                dismiss();
                break;
            // An empty field, a value Double.valueOf cannot parse, or a value of zero or less each
            // stop here with the same prompt.
            case R.id.btnRecharge:
                String tvAmountTwoStr = tvAmountTwo.getText().toString();
                if (TextUtils.isEmpty(tvAmountTwoStr)) {
                    ToastUtil.showLong("请输入充值金额");
                    return;
                }
                try {
                    rechargemoney = Double.valueOf(tvAmountTwoStr);
                } catch (NumberFormatException e) {
                    ToastUtil.showLong("请输入充值金额");
                    return;
                }
                if (rechargemoney <= 0) {
                    ToastUtil.showLong("请输入充值金额");
                    return;
                }
                // Only "scanpay" waits for a scan code; every other type, including unknown ones,
                // calls recharge directly.
                if (payType.equals(PAY_WITH_PALIPAY) || payType.equals(PAY_WITH_CASH_WECHAT) || payType.equals(PAY_WITH_UNION_PAY) || payType.equals(PAY_WITH_CASH)) {
                    recharge();
                } else if (payType.equals(PAY_WITH_ALI_PAY)) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, SCAN_CODE);
                } else {
                    recharge();
                }
                break;
        }
    }

    /**
     * cashString mirrors tvAmountTwo. cashLength is the length limit set when a point is typed,
     * leaving room for two decimals.
     */
    private StringBuilder cashString = new StringBuilder();
    private int cashLength;
    /**
     * Keypad taps edit cashString and redraw tvAmountTwo. Pay-type taps replace payType.
     */
    @Override
    public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
        if (parent == numRecyclerView) {
            // When the key text counts as empty, the else branch deletes the last character
            // instead of appending.
            if (!TextUtilsExpand.isEmpty(mList.get(position))) {
                // No key is accepted once the text reaches 10 characters.
                if (layoutAmount.isSelected() && cashString.length() < 10) {
                    if (mList.get(position).equals(".")) {

                        // A second point is ignored. After "12" is typed, "." gives "12.", and
                        // cashLength becomes 3 + 2 = 5.
                        if (!cashString.toString().contains(".")) {
                            cashString.append(mList.get(position));
                            cashLength = cashString.length() + 2;
                        }
                    } else {

                        if (cashString.toString().contains(".")) {
                            // Continuing the example, "3" and "4" give "12.34" (length 5), and
                            // later digits are dropped.
                            if (cashString.length() < cashLength) {
                                cashString.append(mList.get(position));
                            }
                        } else {
                            // Without a point, the integer part stops at 7 digits. For example,
                            // "1234567" accepts no more digits, but a point is still allowed.
                            if (cashString.length() < 7) {
                                cashString.append(mList.get(position));
                            } else if (mList.get(position).equals(".")) {
                                cashString.append(mList.get(position));
                                cashLength = cashString.length() + 2;
                            }

                        }

                    }
                    tvAmountTwo.setText(cashString);
                }

            } else {
                // Deleting on empty text leaves it empty and just redraws.
                if (layoutAmount.isSelected()) {
                    if (cashString.length() > 0) {
                        cashString.setLength(cashString.length() - 1);
                    }
                    tvAmountTwo.setText(cashString);
                }
            }

        } else if (parent == payTypeRecyclerView) {
            payType = payTypeAdapter.setselected(position);
        }
    }

    /**
     * Adds the picked employee before the trailing placeholder unless its empno is already listed.
     * With three employees plus the placeholder, size 4 gives lastIndex 3, so the new row lands at
     * index 3 and the placeholder moves to 4.
     */
    @Subscribe
    public void onEvent(SelectedEmployeeEvent event) {
        int lastIndex = employeeData.size() - 1;
        boolean contain = false;
        for (EmployeeBean employeeBean : employeeData) {
            if (employeeBean.getEmpno() == event.employeeBean.getEmpno()) {
                contain = true;
            } else {
                contain = false;
            }
            if (contain) {
                break;
            }
        }
        if (!contain) {
            employeeData.add(lastIndex, event.employeeBean);
            salesAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Acts only on SCAN_CODE with RESULT_OK and a non-null extras bundle. The "content" extra
     * becomes the scancode, and an empty one just shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_CODE && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                content = data.getExtras().getString("content");
                if (TextUtilsExpand.isEmpty(content)) {
                    ToastUtil.showShort(getActivity(), "未能查找到内容");
                } else {
                    Log.i("zhb", "content received");
                    LogUtils.i("authCode======content received");
                    recharge();
                }

            }

        }
    }

    /**
     * Requests page 1 with up to 1000 rows. sid is added only when the application has one.
     */
    private void getEmployee() {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("page", 1);
        mParams.put("rows", 1000);
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/getemployeebysid.ed", mParams, GetEmployeeListVo.class);
    }

    /**
     * Posts with the loading dialog enabled and reuses the fields set earlier: rechargemoney from
     * the button, payType from the list, and content from a scan.
     */
    private void recharge() {
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("sid", MainApplication.getInstance().getSid());
        mParams.put("orderno", orderNo);
        mParams.put("customercode", customercode);
        mParams.put("rechargemoney", rechargemoney);
        // The list's toString gives "[5, 8]", and stripping the brackets leaves "5, 8".
        mParams.put("achieemps", selectEmployee.toString().replace("[", "").replace("]", ""));
        if (!TextUtils.isEmpty(content)) {
            mParams.put("scancode", content);
        }
        mParams.put("vipcode", vipcode);
        mParams.put("paytype", payType);
        mParams.put("ordersource", "pad");
        presenter.postData("meiyi-web/api/storedcardrecharge.ed", mParams, BaseVo.class);
    }

    /**
     * Stops on a null reply or an empty list, leaving staffRecyclerView without an adapter.
     * Otherwise it appends a blank EmployeeBean that onEvent inserts in front of.
     */
    private void setEmployeeData(GetEmployeeListVo vo) {
        if (vo == null) return;
        employeeData = vo.getData();
        if (employeeData == null || employeeData.isEmpty()) return;
        //末尾的空员工项作为添加按钮
        EmployeeBean employeeBean = new EmployeeBean();
        employeeData.add(employeeBean);
        salesAdapter = new SalesAdapter(vo.getData(), selectEmployee);
        salesAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A row with employee number 0 opens the selector. A tvContent tap on any other
                // row removes or adds its number according to the view's current selected state.
                EmployeeBean empId = employeeData.get(i);
                if (empId.getEmpno() == 0) {
                    //选择员工
                    showEmployeeSelectDialog();

                } else if (view.getId() == R.id.tvContent) {
                    if (view.isSelected()) {
                        selectEmployee.remove(String.valueOf(employeeData.get(i).getEmpno()));
                    } else {
                        selectEmployee.add(String.valueOf(employeeData.get(i).getEmpno()));
                    }
                    salesAdapter.notifyDataSetChanged();
                }
            }
        });
        staffRecyclerView.setAdapter(salesAdapter);
    }

    /**
     * Shown on the activity's FragmentManager under the tag "employeeSelect". Because it is not
     * cancelable, back and outside touches do not close it.
     */
    private void showEmployeeSelectDialog() {
        mEmployeeSelectFragment = EmployeeSelectFragment.newInstance();
        mEmployeeSelectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mEmployeeSelectFragment.setCancelable(false);
        mEmployeeSelectFragment.show(getActivity().getFragmentManager(), "employeeSelect");
    }
}
