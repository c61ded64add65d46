/*
 * A dialog for topping up a member's balance. An on-screen keypad builds the amount in a text
 * buffer that editMoney only mirrors, four tiles pick one payment method, and a staff list
 * collects the employee numbers credited with the sale. loadData asks the server for the employee
 * list and an order number, and showContentView sorts the replies by result type or request url.
 * The recharge button sends the data at once for cash or bank card, but for WeChat or Alipay it
 * first opens a scanner and submits from onActivityResult with the scanned code. On success it
 * posts two events and closes. Every request is built in the one shared mParams map.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallalix.zxing.activity.CaptureActivity;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.SettlementAdapter;
import com.valrabex.meiyi.action.member.adapter.SalesAdapter;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.event.MemberDetailEvent;
import com.valrabex.meiyi.action.member.event.RechargeEvent;
import com.valrabex.meiyi.action.member.event.SelectedEmployeeEvent;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.member.vo.RechargeOrderNoVo;
import com.valrabex.meiyi.action.member.vo.RechargeVo;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.NumberUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员充值
 */
public class RechargeFragment extends MvpDialogFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener {

    /**
     * The payType values; submitData also uses them to choose which amount key carries the money.
     */
    public static final String PAY_WITH_CASH = "cash";
    public static final String PAY_WITH_UNION_PAY = "unionpay";
    public static final String PAY_WITH_ALI_PAY = "alipay";
    public static final String PAY_WITH_WE_CHAT = "wechatpay";
    /* 是否使用双倍积分 */
    public static final int DEFAULT_POINT = 0;//未勾选
    public static final int USE_DOUBLE_POINT = 1;//勾选
    /**
     * One map reused by every request; each request builder clears it before filling it.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();
    /**
     * Request code that ties the scanner result back in onActivityResult.
     */
    private static final int SCAN_CODE = 12;

    @Bind(R.id.relAccount)
    RelativeLayout relAccount;
    @Bind(R.id.relUnion)
    RelativeLayout relUnion;
    @Bind(R.id.relWechat)
    RelativeLayout relWechat;
    @Bind(R.id.relAlipay)
    RelativeLayout relAlipay;
    @Bind(R.id.staff_recyclerView)
    FamiliarRecyclerView staffRecyclerView;
    @Bind(R.id.editMoney)
    EditText editMoney;
    @Bind(R.id.num_recyclerView)
    FamiliarRecyclerView numRecyclerView;
    @Bind(R.id.double_point_check_box)
    CheckBox doublePointCheckbox;

    /**
     * Member code from the arguments, sent as customercode.
     */
    private int code;//会员标志

    private String payType;
    private List<String> mList;

    /**
     * The typed amount as text; it is the value submitted and parsed, while editMoney only
     * displays it.
     */
    private StringBuilder member = new StringBuilder();
    private SettlementAdapter settlementAdapter;
    private SalesAdapter salesAdapter;
    /**
     * Length limit once a decimal point exists, set to the length just after the point plus 2, so
     * at most two decimals; e.g. "12." gives 5.
     */
    private int cashLength;
    private double mCashAmount;
    private double mAlipayAmount;
    private double mUnionPayAmount;
    private double mWechatAmount;
    /**
     * Filled from the rechargeorderno reply and sent as orderno.
     */
    private String orderNo;
    private List<EmployeeBean> employeeData;
    /**
     * Employee numbers as strings for the chosen staff, shared with SalesAdapter so it can mark
     * rows.
     */
    private List<String> selectEmployee = new ArrayList<>();
    private EmployeeSelectFragment mEmployeeSelectFragment;

    /**
     * The double-point option is offered only when birthdayrecharge is exactly 1; e.g. 0 or 2
     * store false.
     */
    public static RechargeFragment newInstance(int code, int birthdayrecharge) {
        RechargeFragment f = new RechargeFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        args.putBoolean("doublePointAvailable", birthdayrecharge == 1);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_recharge;
    }

    @OnClick({R.id.imgDismiss, R.id.relAccount, R.id.relUnion, R.id.relWechat, R.id.relAlipay, R.id.btnRecharge})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                dismiss();
                break;
            case R.id.relAccount:
                if (!relAccount.isSelected()) {
                    selectedPay();
                    relAccount.setSelected(true);
                    payType = PAY_WITH_CASH;
                }

                break;
            case R.id.relUnion:
                if (!relUnion.isSelected()) {
                    selectedPay();
                    relUnion.setSelected(true);
                    payType = PAY_WITH_UNION_PAY;
                }
                break;
            case R.id.relWechat:
                if (!relWechat.isSelected()) {
                    selectedPay();
                    relWechat.setSelected(true);
                    payType = PAY_WITH_WE_CHAT;
                }
                break;
            case R.id.relAlipay:
                if (!relAlipay.isSelected()) {
                    selectedPay();
                    relAlipay.setSelected(true);
                    payType = PAY_WITH_ALI_PAY;
                }
                break;
            case R.id.btnRecharge:
                if (TextUtilsExpand.isEmpty(member.toString())) {
                    ToastUtil.showShort("请输入充值金额");
                } else {
                    // WeChat and Alipay need an authorization code from the customer's code, so
                    // the scanner opens first and submission waits for its result.
                    if (PAY_WITH_WE_CHAT.equals(payType) || PAY_WITH_ALI_PAY.equals(payType)) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, SCAN_CODE);
                    } else {
                        submitData(null);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

        if (dataVo instanceof RechargeOrderNoVo) {
            orderNo = ((RechargeOrderNoVo) dataVo).getOrderNo();
        } else {
            if (dataVo instanceof GetEmployeeListVo) {
                setEmployeeData((GetEmployeeListVo) dataVo);
            }
            if (url.equals("meiyi-web/api/recharge.ed")) {
                ToastUtil.showShort("充值成功");
                RechargeVo rechargeVo = (RechargeVo) dataVo;
                EventBus.getDefault().post(new MemberDetailEvent());
                // RechargeEvent carries the returned total balance and the amount parsed from the
                // buffer, falling back to 0.0.
                EventBus.getDefault().post(new RechargeEvent(rechargeVo.getSumbalance(), NumberUtils.parseDouble(member, 0.0)));
                dismiss();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        code = getArguments().getInt("code");
        mList = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            mList.add(String.valueOf(i));
        }
        mList.add("0");
        mList.add(".");
        mList.add("");
        settlementAdapter = new SettlementAdapter(getActivity(), mList);
        numRecyclerView.setAdapter(settlementAdapter);
        numRecyclerView.setOnItemClickListener(this);
        setTextChange();
        relAccount.setSelected(true);
        payType = PAY_WITH_CASH;

        // The checkbox is only ever made visible here; when the argument is false it keeps
        // whatever visibility the layout gives it.
        if (getArguments().getBoolean("doublePointAvailable")) {
            doublePointCheckbox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getEmployee();
        mParams.clear();
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/rechargeorderno.ed", mParams, RechargeOrderNoVo.class);
    }

    /**
     * Builds the recharge request. The amount is sent twice: under the key for the chosen method
     * and as rechargemoney. An authcode is included only for Alipay and WeChat.
     */
    private void submitData(String authcode) {
        /*
        authcode:'',//授权码
        orderno:'',//订单号
        customercode:'',//会员编码
        cash:'',//现金
        alipay:'',//支付宝金额
        wechat:'',//微信支付金额
        union:'',//银联支付金额
        rechargemoney:'',//充值金额
        birthdayrecharge:0,//双倍积分，1使用，0不使用
        achieemps:'',//参与人
        ordersource:'pad',固定值
        */
        mParams.clear();
        //支付宝，微信支付才会传授权码（调摄像头扫码）
        if (payType.equals(PAY_WITH_ALI_PAY) || payType.equals(PAY_WITH_WE_CHAT)) {
            mParams.put("authcode", authcode);
        }
        mParams.put("orderno", orderNo);
        mParams.put("customercode", code);
        if (payType.equals(PAY_WITH_CASH)) {
            mParams.put("cash", member.toString());
        } else if (payType.equals(PAY_WITH_ALI_PAY)) {
            mParams.put("alipay", member.toString());
        } else if (payType.equals(PAY_WITH_WE_CHAT)) {
            mParams.put("wechat", member.toString());
        } else if (payType.equals(PAY_WITH_UNION_PAY)) {
            mParams.put("union", member.toString());
        }
        mParams.put("rechargemoney", member.toString());
        mParams.put("ordersource", "pad");
        mParams.put("birthdayrecharge", doublePointCheckbox.isChecked() ? USE_DOUBLE_POINT : DEFAULT_POINT);
        // List.toString gives "[3, 7]", and removing the brackets leaves "3, 7"; an empty
        // selection gives "".
        mParams.put("achieemps", selectEmployee.toString().replace("[", "").replace("]", ""));
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/recharge.ed", mParams, RechargeVo.class);
    }

    /**
     * Asks for the first page with 1000 rows, so up to 1000 employees arrive in one reply.
     */
    private void getEmployee() {
        if (mParams.size() > 0) {
            mParams.clear();
        }
        mParams.put("page", 1);
        mParams.put("rows", 1000);
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/getemployeebysid.ed", mParams, GetEmployeeListVo.class);

    }

    /**
     * An empty EmployeeBean is added as the last row; tapping a row whose empno is 0 opens the
     * employee selector instead of toggling a selection.
     */
    private void setEmployeeData(GetEmployeeListVo data) {
        if (null != data) {
            employeeData = data.getData();
            // With no employees no adapter is set, so the staff list stays empty and no extra row
            // is added.
            if (employeeData == null || employeeData.isEmpty()) return;
            EmployeeBean employeeBean = new EmployeeBean();
            employeeData.add(employeeBean);
            salesAdapter = new SalesAdapter(data.getData(), selectEmployee);
            salesAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                    EmployeeBean employeeBean = employeeData.get(i);
                    if (employeeBean.getEmpno() == 0) {
                        showEmployeeSelectDialog();
                    } else {
                        if (view.getId() == R.id.tvContent) {
                            // The row view's selected state decides whether this tap removes or
                            // adds the number; notifyDataSetChanged redraws the rows from
                            // selectEmployee.
                            if (view.isSelected()) {
                                selectEmployee.remove(String.valueOf(employeeData.get(i).getEmpno()));
                            } else {
                                selectEmployee.add(String.valueOf(employeeData.get(i).getEmpno()));
                            }
                            salesAdapter.notifyDataSetChanged();
                        }
                    }
                }

            });
            staffRecyclerView.setAdapter(salesAdapter);

        }
    }

    /**
     * The selector cannot be cancelled by tapping outside; its choice comes back through
     * SelectedEmployeeEvent.
     */
    private void showEmployeeSelectDialog() {
        mEmployeeSelectFragment = EmployeeSelectFragment.newInstance();
        mEmployeeSelectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);//设置自定义dialog
        mEmployeeSelectFragment.setCancelable(false);
        mEmployeeSelectFragment.show(getActivity().getFragmentManager(), "employeeSelect");
    }

    @Subscribe
    public void onEvent(SelectedEmployeeEvent event) {
        // Computed before any insert, so a new employee goes just before the trailing empty row;
        // e.g. [A, B, empty] becomes [A, B, C, empty].
        int lastIndex = employeeData.size() - 1;
        boolean bNewEmployee = false;
        // The loop stops at the first matching empno, so bNewEmployee ends true only when the
        // employee is already listed, and then nothing is added.
        for (EmployeeBean employee : employeeData) {
            if (employee.getEmpno() == event.employeeBean.getEmpno()) {
                bNewEmployee = true;
            } else {
                bNewEmployee = false;
            }
            if (bNewEmployee) {
                break;
            }
        }
        if (!bNewEmployee) {
            employeeData.add(lastIndex, event.employeeBean);
            salesAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Clears all four tiles and resets payType to cash; the caller then selects one tile and sets
     * the matching type.
     */
    private void selectedPay() {
        relAccount.setSelected(false);
        relWechat.setSelected(false);
        relUnion.setSelected(false);
        relAlipay.setSelected(false);
        payType = PAY_WITH_CASH;
    }

    @Override
    public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int i) {
        if (!TextUtilsExpand.isEmpty(mList.get(i))) {
            if (member.length() < 10) {
                if (mList.get(i).equals(".")) {
                    if (!member.toString().contains(".")) {
                        member.append(mList.get(i));
                        cashLength = member.length() + 2;
                    }
                } else {
                    if (member.toString().contains(".")) {
                        if (member.length() < cashLength)
                            member.append(mList.get(i));
                    } else {
                        if (member.length() < 7) {
                            member.append(mList.get(i));
                        } else {
                            if (mList.get(i).equals(".")) {
                                member.append(mList.get(i));
                                cashLength = member.length() + 2;
                            }
                        }
                    }

                }

            }
        } else {
            if (member.length() > 0) {
                member.setLength(member.length() - 1);
            }
        }
        // Every tap copies the buffer into editMoney, which also runs the watcher in
        // setTextChange.
        editMoney.setText(member.toString());

    }

    private void setTextChange() {
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                // A leading point is undone by clearing both the field and the buffer; e.g.
                // tapping "." first leaves both empty. The clear fires the watcher again, but the
                // now empty text passes through.
                if (!TextUtilsExpand.isEmpty(num) && num.charAt(0) == '.') {
                    s.clear();
                    member.setLength(0);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or another request code leaves the dialog open and sends nothing.
        if (requestCode == SCAN_CODE && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                String content = data.getExtras().getString("content");
                // The scanned text under "content" is the authorization code; an empty result
                // shows a toast and does not submit.
                if (TextUtilsExpand.isEmpty(content)) {
                    ToastUtil.showShort(getActivity(), "未能查找到内容");
                } else {
                    LogUtils.i("authCode======content " + content);
                    submitData(content);
                }
            }
        }
    }

}
