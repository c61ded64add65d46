/*
 * Runs the recharge dialog for one customer, with single or combined payment. The user picks a
 * channel, types one or two amounts on an on-screen keypad, may tick sales staff and submits.
 * loadData requests the employee list and a recharge order number, and showContentView routes each
 * response by its type or URL. Keypad taps fill cashString and otherString, and TextWatchers turn
 * the two views into cashMoney, otherMoney and a shown total. On recharge, channels that need a
 * payment code open a scanner and submit from onActivityResult, while the rest submit at once. On
 * success the cached member balance is raised, events are posted and the dialog closes.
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
import com.valrabex.meiyi.action.member.adapter.SalesAdapter;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.bean.MemberBean;
import com.valrabex.meiyi.action.member.event.MemberDetailEvent;
import com.valrabex.meiyi.action.member.event.RechargeEvent;
import com.valrabex.meiyi.action.member.event.SelectedEmployeeEvent;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.member.vo.RechargeOrderNoVo;
import com.valrabex.meiyi.action.member.vo.RechargeVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.NumberUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the item-click listener of the numeric keypad list, numRecyclerView, through
 * onItemClick.
 */
public class RechargeTwoFragment extends MvpDialogFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener {

    /**
     * Each of these values may end up in payType. It is sent as "paytype" and also decides whether
     * a scanned payment code is needed before submitting.
     */
    public static final String PAY_WITH_CASH = "cash";              // 现金
    public static final String PAY_WITH_ALI_PAY = "alipay";         // 支付宝
    public static final String PAY_WITH_CASH_ALIPAY = "cash_alipay";// 现金+支付宝
    public static final String PAY_WITH_CASH_UNION = "cash_union";  // 现金+银联
    public static final String PAY_WITH_CASH_WECHAT = "cash_wechat";// 现金+微信
    public static final String PAY_WITH_UNION_PAY = "union";        // 银联支付
    public static final String PAY_WITH_UNION_ALIPAY = "union_alipay";   // 银联+支付宝支付
    public static final String PAY_WITH_UNION_WECHAT = "union_wechat";   // 银联+微信支付
    public static final String PAY_WITH_WE_CHAT = "wechat";         // 微信支付
    public static final String PERSONAL_WECHAT = "pwechatmoney";   // 个人微信支付
    public static final String PERSONAL_ALIPAY = "palipaymoney";   // 个人支付宝支付
    public static final int USE_DOUBLE_POINT = 1;
    public static final int DEFAULT_POINT = 0;
    /**
     * Set by the layAlipay button. getRechargeAmount books it to the Alipay share, the same as
     * PAY_WITH_ALI_PAY.
     */
    public static final String SCANCODE = "scancode";// 扫码
    /**
     * Request code for the scanner activity, matched in onActivityResult.
     */
    private static final int SCAN_CODE = 12;

    @Bind(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    @Bind(R.id.relSinglePay)
    RelativeLayout relSinglePay;
    @Bind(R.id.relGroupPay)
    RelativeLayout relGroupPay;

    /**
     * Label above the first amount field. It shows the channel that receives cashMoney: cash,
     * WeChat, union and so on in single mode, and the first channel in combined mode.
     */
    @Bind(R.id.tvPayText)
    TextView tvPayText;
    @Bind(R.id.tv_amount_two)
    TextView tvAmountTwo;//现金
    @Bind(R.id.layoutAmount)
    LinearLayout layoutAmount;
    /**
     * Label for the second amount field, which only combined mode shows.
     */
    @Bind(R.id.tvOtherText)
    TextView tvOtherText;
    @Bind(R.id.tv_amount_other)
    TextView tvAmountOther;//其它支付方式
    @Bind(R.id.layoutOther)
    LinearLayout layoutOther;

    @Bind(R.id.layAccount)
    LinearLayout layAccount;
    @Bind(R.id.layWechat)
    LinearLayout layWechat;
    @Bind(R.id.layAlipay)
    LinearLayout layAlipay;
    @Bind(R.id.ll_personal_wechat)
    LinearLayout llPersonalWechat;
    @Bind(R.id.ll_personal_alipay)
    LinearLayout llPersonalAlipay;
    @Bind(R.id.layUnion)
    LinearLayout layUnion;

    @Bind(R.id.relAccountUnion)
    RelativeLayout relAccountUnion;
    @Bind(R.id.relAccountWx)
    RelativeLayout relAccountWx;
    @Bind(R.id.relAccountAli)
    RelativeLayout relAccountAli;
    @Bind(R.id.relUnionWx)
    RelativeLayout relUnionWx;
    @Bind(R.id.relUnionAli)
    RelativeLayout relUnionAli;

    @Bind(R.id.staff_recyclerView)
    FamiliarRecyclerView staffRecyclerView;
    @Bind(R.id.tvSumAmount)
    TextView tvSumAmount;
    @Bind(R.id.num_recyclerView)
    FamiliarRecyclerView numRecyclerView;
    @Bind(R.id.double_point_check_box)
    CheckBox doublePointCheckbox;

    /**
     * Request-parameter map shared by every postData call here. Each request builder clears it
     * before filling, so keys from a previous request are not carried along.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();

    /**
     * Customer code taken from the arguments and sent as "customercode".
     */
    private int code;
    private SettlementAdapter settlementAdapter;
    /**
     * Labels of the keypad buttons, in grid order. onItemClick reads the tapped label from here.
     */
    private List<String> mList;
    /**
     * Filled from the rechargeorderno response and sent as "orderno" on submit.
     */
    private String orderNo;
    /**
     * Current channel. It starts as PAY_WITH_CASH in initView and is changed by the channel
     * buttons and by tab switches through performClick.
     */
    private String payType;
    /**
     * Last payment code read back from the scanner.
     */
    String content;
    /**
     * Always the parsed value of tvAmountTwo, kept current by its TextWatcher. It is the first
     * channel's amount.
     */
    private double cashMoney;//现金
    /**
     * Parsed value of tvAmountOther, which is the second channel's amount in combined mode.
     */
    private double otherMoney;//其它支付方式
    /**
     * Chooses which button set selectedPay clears: the combined set when true, the single set when
     * false.
     */
    private boolean isGroupPay;
    /**
     * Per-channel amounts rebuilt from cashMoney and otherMoney by getRechargeAmount on each
     * submit.
     */
    private double mCashAmount;
    private double mWechatAmount;
    private double mAlipayAmount;
    private double mUnionPayAmount;
    /**
     * Employees shown in the staff list, with a blank entry appended last that opens the employee
     * picker.
     */
    private List<EmployeeBean> employeeData;
    /**
     * Empno values, as strings, of the staff ticked for this recharge. The same list is handed to
     * SalesAdapter and is joined into "achieemps" on submit.
     */
    private List<String> selectEmployee = new ArrayList<>();
    private SalesAdapter salesAdapter;

    /**
     * The customer code is stored under "code". doublePointAvailable is true only when
     * birthdayrecharge is exactly 1, and it decides whether the double-point checkbox is shown.
     */
    public static RechargeTwoFragment newInstance(int code, int birthdayrecharge) {
        RechargeTwoFragment fragment = new RechargeTwoFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        args.putBoolean("doublePointAvailable", birthdayrecharge == 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_recharge_two;
    }

    /**
     * One handler for every clickable view, dispatched by id. Each channel case is guarded by
     * isSelected, so tapping the channel already chosen does nothing. Otherwise it clears the
     * current mode's buttons through selectedPay, selects the tapped one, sets payType and updates
     * the labels.
     */
    @OnClick({R.id.imgDismiss, R.id.btnRecharge,
            R.id.layoutAmount, R.id.layoutOther,
            R.id.layAccount, R.id.layWechat, R.id.layAlipay,//支付方式
            R.id.ll_personal_wechat, R.id.ll_personal_alipay, R.id.layUnion,//个人支付、银联
            R.id.relAccountUnion, R.id.relAccountWx, R.id.relAccountAli,//组合支付
            R.id.relUnionWx, R.id.relUnionAli//银联组合支付
    })
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imgDismiss:
                dismiss();
                break;
            case R.id.layoutAmount:
                // layoutAmount and layoutOther act as a pair, and the selected one is the field
                // the keypad edits.
                if (!layoutAmount.isSelected()) {
                    layoutAmount.setSelected(true);
                    layoutOther.setSelected(false);
                }
                break;
            case R.id.layoutOther:
                if (!layoutOther.isSelected()) {
                    layoutOther.setSelected(true);
                    layoutAmount.setSelected(false);
                }
                break;
            case R.id.btnRecharge:
                // Nothing is sent when the total view is empty.
                if (TextUtilsExpand.isEmpty(tvSumAmount)) {
                    ToastUtil.showShort("请输入充值金额");
                    return;
                }
                // These five types need no payment code and submit at once with a null authcode.
                // The list must stay identical to the check in submitData, which leaves out
                // "authcode" for the same types. Every other type opens CaptureActivity, and
                // submitting continues in onActivityResult.
                if (PERSONAL_ALIPAY.equals(payType) || PERSONAL_WECHAT.equals(payType)
                        || PAY_WITH_CASH_UNION.equals(payType) || PAY_WITH_CASH.equals(payType) ||
                        PAY_WITH_UNION_PAY.equals(payType)) {
                    submitData(null);
                } else {
                    intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, SCAN_CODE);
                }
                break;
            //*******************支付方式********************
            case R.id.layAccount:
                if (!layAccount.isSelected()) {
                    selectedPay();
                    layAccount.setSelected(true);
                    payType = PAY_WITH_CASH;
                    tvPayText.setText("现金");
                }
                break;
            case R.id.layWechat:
                if (!layWechat.isSelected()) {
                    selectedPay();
                    layWechat.setSelected(true);
                    payType = PAY_WITH_WE_CHAT;
                    tvPayText.setText("微信");
                }
                break;
            case R.id.layAlipay:
                if (!layAlipay.isSelected()) {
                    selectedPay();
                    layAlipay.setSelected(true);
                    // The Alipay button stores SCANCODE and not PAY_WITH_ALI_PAY, so it goes
                    // through the scanner path and is booked as Alipay in getRechargeAmount.
                    payType = SCANCODE;
                    tvPayText.setText("扫码");
                }
                break;
            case R.id.ll_personal_wechat:
                if (!llPersonalWechat.isSelected()) {
                    selectedPay();
                    llPersonalWechat.setSelected(true);
                    payType = PERSONAL_WECHAT;
                    tvPayText.setText("个人微信");
                }
                break;
            case R.id.ll_personal_alipay:
                if (!llPersonalAlipay.isSelected()) {
                    selectedPay();
                    llPersonalAlipay.setSelected(true);
                    payType = PERSONAL_ALIPAY;
                    tvPayText.setText("个人支付宝");
                }
                break;
            case R.id.layUnion:
                if (!layUnion.isSelected()) {
                    selectedPay();
                    layUnion.setSelected(true);
                    payType = PAY_WITH_UNION_PAY;
                    tvPayText.setText("银联");
                }
                break;
            //*******************组合支付********************
            case R.id.relAccountUnion:
                if (!relAccountUnion.isSelected()) {
                    selectedPay();
                    relAccountUnion.setSelected(true);
                    // In combined types the first channel, here cash, takes the tvAmountTwo amount
                    // and the second, here union, takes tvAmountOther. getRechargeAmount keeps the
                    // same order.
                    payType = PAY_WITH_CASH_UNION;
                    tvPayText.setText("现金");
                    tvOtherText.setText("银联");
                }
                break;
            case R.id.relAccountWx:
                if (!relAccountWx.isSelected()) {
                    selectedPay();
                    relAccountWx.setSelected(true);
                    payType = PAY_WITH_CASH_WECHAT;
                    tvPayText.setText("现金");
                    tvOtherText.setText("微信");
                }
                break;
            case R.id.relAccountAli:
                if (!relAccountAli.isSelected()) {
                    selectedPay();
                    relAccountAli.setSelected(true);
                    payType = PAY_WITH_CASH_ALIPAY;
                    tvPayText.setText("现金");
                    tvOtherText.setText("支付宝");
                }
                break;
            case R.id.relUnionWx:
                if (!relUnionWx.isSelected()) {
                    selectedPay();
                    relUnionWx.setSelected(true);
                    payType = PAY_WITH_UNION_WECHAT;
                    tvPayText.setText("银联");
                    tvOtherText.setText("微信");
                }
                break;
            case R.id.relUnionAli:
                if (!relUnionAli.isSelected()) {
                    selectedPay();
                    relUnionAli.setSelected(true);
                    payType = PAY_WITH_UNION_ALIPAY;
                    tvPayText.setText("银联");
                    tvOtherText.setText("支付宝");
                }
                break;
        }
    }

    /**
     * Opened when the trailing placeholder in the staff list is tapped. It cannot be cancelled by
     * back or an outside tap, and it is shown on the activity's fragment manager under the tag
     * "employeeSelect".
     */
    private void showEmployeeSelectDialog() {
        mEmployeeSelectFragment = EmployeeSelectFragment.newInstance();
        mEmployeeSelectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mEmployeeSelectFragment.setCancelable(false);
        mEmployeeSelectFragment.show(getActivity().getFragmentManager(), "employeeSelect");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tab 0 is single payment and tab 1 is combined payment.
        final String[] title = {"单项", "组合"};
        tabLayout.setTabData(title);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    isGroupPay = false;
                    relSinglePay.setVisibility(View.VISIBLE);
                    relGroupPay.setVisibility(View.GONE);

                    layoutOther.setVisibility(View.GONE);
                    // selectedPay clears this mode's buttons first, so performClick always selects
                    // the default type; the label is also set explicitly below.
                    selectedPay();
                    layAccount.performClick();
                    tvPayText.setText("现金");

                    // Leaving combined mode empties the second amount. Setting tvAmountOther to
                    // the empty buffer makes its watcher set otherMoney back to 0, so the total
                    // and "rechargemoney" count only the first amount in single mode.
                    layoutOther.setSelected(false);
                    otherString.setLength(0);
                    otherLength = 0;
                    tvAmountOther.setText(otherString);
                } else {
                    isGroupPay = true;
                    relSinglePay.setVisibility(View.GONE);
                    relGroupPay.setVisibility(View.VISIBLE);

                    // The second amount field is visible only in combined mode.
                    layoutOther.setVisibility(View.VISIBLE);
                    selectedPay();
                    relAccountUnion.performClick();
                    tvPayText.setText("现金");
                    tvOtherText.setText("银联");
                }
                // After either tab switch the keypad edits the first amount field.
                layoutAmount.setSelected(true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        code = getArguments().getInt("code");

        // Builds twelve labels: "1" to "9" at positions 0 to 8, "0" at 9, "." at 10 and "" at 11.
        // onItemClick treats the empty label as backspace.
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
        // The watchers are attached before any input is possible, so cashMoney, otherMoney and the
        // total always follow the views.
        setTextChange();
        // Starting state matches single mode's default: cash is chosen and the first field takes
        // input. isGroupPay is still false.
        layAccount.setSelected(true);
        layoutAmount.setSelected(true);
        payType = PAY_WITH_CASH;
        // The checkbox is made visible only when the dialog was created with birthdayrecharge ==
        // 1.
        if (getArguments().getBoolean("doublePointAvailable"))
            doublePointCheckbox.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // getEmployee fills and posts mParams first. The map is then cleared and refilled with
        // only "sid" for the order-number request.
        getEmployee();
        mParams.clear();
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/rechargeorderno.ed", mParams, RechargeOrderNoVo.class);
    }


    /**
     * Routes responses. The order number sets orderNo, the employee list fills the staff list, and
     * a response from the recharge URL runs the success steps.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (dataVo instanceof RechargeOrderNoVo) {
            orderNo = ((RechargeOrderNoVo) dataVo).getOrderNo();
        }else{
            if(dataVo instanceof GetEmployeeListVo){
                setEmployeeData((GetEmployeeListVo)dataVo);
            }
            if (url.equals("meiyi-web/api/recharge.ed")) {
                ToastUtil.showShort("充值成功");
                // Adds the amount just charged to the cached member's newbalance and stores it
                // back. For example, 100 plus cash 50 and other 20 gives 170. Nothing changes when
                // no member is cached.
                MemberBean memberBean = PreferenceUtils.getPreferenceObject(getActivity(), "API_SELECTED_MEMBER_DATA", MemberBean.class);
                if (memberBean != null) {
                    memberBean.setNewbalance(memberBean.getNewbalance() + DoubleUtil.sum(cashMoney, otherMoney));
                    PreferenceUtils.putPreference(getActivity(), "API_SELECTED_MEMBER_DATA", memberBean);
                }
                // The cast relies on submitData asking for RechargeVo on this URL.
                RechargeVo rechargeVo = (RechargeVo) dataVo;
                EventBus.getDefault().post(new MemberDetailEvent());
                // RechargeEvent carries the server's balance after the recharge, together with the
                // total just charged.
                EventBus.getDefault().post(new RechargeEvent(rechargeVo.getSumbalance(), DoubleUtil.sum(cashMoney, otherMoney)));    // 充值后计算的用户余额
                dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan for SCAN_CODE goes on. A cancelled scan or missing extras leave
        // the dialog open so recharge can be pressed again.
        if (requestCode == SCAN_CODE && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                content = data.getExtras().getString("content");
                if (TextUtilsExpand.isEmpty(content)) {
                    ToastUtil.showShort(getActivity(), "未能查找到内容");
                } else {
                    // The scanned code becomes the authcode of the recharge request.
                    submitData(content);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(SelectedEmployeeEvent employeeEvent) {
        // Insert position just before the trailing placeholder, which keeps the placeholder last.
        // For [A, B, blank] the index is 2, giving [A, B, C, blank].
        int index = employeeData.size() - 1;
        boolean exist = false;
        // exist ends true only when a match is found, because the loop breaks right after setting
        // it. Without a match the last comparison leaves it false.
        for (EmployeeBean tempBean : employeeData) {
            if (tempBean.getEmpno() == employeeEvent.employeeBean.getEmpno()) {
                exist = true;
            } else {
                exist = false;
            }
            if (exist) {
                break;
            }
        }
        if (!exist) {
            employeeData.add(index, employeeEvent.employeeBean);
            salesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set when a dot is typed, to the buffer length plus 2, which allows exactly two digits after
     * the dot.
     */
    private int cashLength;//现金输入允许的最大长度（小数点后两位）
    private int otherLength;//其他支付方式输入允许的最大长度（小数点后两位）
    /**
     * Buffers behind the two amount views. Each keypad tap edits one and writes it back to its
     * view.
     */
    private StringBuilder cashString = new StringBuilder();
    private StringBuilder otherString = new StringBuilder();
    private EmployeeSelectFragment mEmployeeSelectFragment;

    @Override
    public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {
        if (!TextUtilsExpand.isEmpty(mList.get(position))) {
            // The cash field is checked first, so it takes the input if both fields were ever
            // selected.
            if (layoutAmount.isSelected()) {
                if (cashString.length() < 10) {
                    if (mList.get(position).equals(".")) {
                        // A second dot is ignored.
                        if (!cashString.toString().contains(".")) {
                            cashString.append(mList.get(position));
                            cashLength = cashString.length() + 2;
                        }
                    } else {
                        if (cashString.toString().contains(".")) {
                            if (cashString.length() < cashLength) {
                                cashString.append(mList.get(position));
                            }
                        } else {
                            // Without a dot at most 7 digits are accepted: "1234567" rejects "8",
                            // but a dot is still accepted through the branch above.
                            if (cashString.length() < 7) {
                                cashString.append(mList.get(position));
                            } else {
                                if (mList.get(position).equals(".")) {
                                    cashString.append(mList.get(position));
                                    cashLength = cashString.length() + 2;
                                }
                            }
                        }
                    }
                    // setText fires the watcher, which reparses cashMoney and refreshes the total.
                    tvAmountTwo.setText(cashString);
                }
            } else if (layoutOther.isSelected()) {
                if (otherString.length() < 10) {
                    if (mList.get(position).equals(".")) {
                        if (!otherString.toString().contains(".")) {
                            otherString.append(mList.get(position));
                            otherLength = otherString.length() + 2;
                        }
                    } else {
                        if (otherString.toString().contains(".")) {
                            if (otherString.length() < otherLength) {
                                otherString.append(mList.get(position));
                            }
                        } else {
                            if (otherString.length() < 7) {
                                otherString.append(mList.get(position));
                            } else {
                                if (mList.get(position).equals(".")) {
                                    otherString.append(mList.get(position));
                                    otherLength = otherString.length() + 2;
                                }
                            }
                        }
                    }
                    tvAmountOther.setText(otherString);
                }
            }
        } else {
            // Backspace. Nothing is removed from an empty buffer. Once a dot is deleted the no-dot
            // rules apply again, and typing a new dot recomputes cashLength.
            if (layoutAmount.isSelected()) {
                if (cashString.length() > 0) {
                    cashString.setLength(cashString.length() - 1);
                }
                tvAmountTwo.setText(cashString);
            } else if (layoutOther.isSelected()) {
                if (otherString.length() > 0) {
                    otherString.setLength(otherString.length() - 1);
                }
                tvAmountOther.setText(otherString);
            }
        }
    }

    /**
     * 根据支付类型选择传入充值金额
     * @param payType
     */
    private void getRechargeAmount(String payType) {
        // Copies the keypad amounts into per-channel fields. The first amount goes to single types
        // and to the first channel of combined ones; the second amount goes to the second channel.
        // All fields are reset first, so only the fields of payType carry an amount.
        mCashAmount = 0;
        mWechatAmount = 0;
        mAlipayAmount = 0;
        mUnionPayAmount = 0;
        // Worked case: for PAY_WITH_CASH_UNION with 50 typed first and 20 second, mCashAmount is
        // 50, mUnionPayAmount is 20, and the others stay 0.
        switch (payType) {
            case PAY_WITH_ALI_PAY:
                mAlipayAmount = cashMoney;
                break;
            case PAY_WITH_CASH:
                mCashAmount = cashMoney;
                break;
            case PAY_WITH_WE_CHAT:
                mWechatAmount = cashMoney;
                break;
            case SCANCODE:
                mAlipayAmount = cashMoney;
                break;
            case PAY_WITH_UNION_PAY:
                mUnionPayAmount = cashMoney;
                break;
            case PAY_WITH_CASH_UNION:
                mCashAmount = cashMoney;
                mUnionPayAmount = otherMoney;
                break;
            case PAY_WITH_CASH_WECHAT:
                mCashAmount = cashMoney;
                mWechatAmount = otherMoney;
                break;
            case PAY_WITH_CASH_ALIPAY:
                mCashAmount = cashMoney;
                mAlipayAmount = otherMoney;
                break;
            case PAY_WITH_UNION_WECHAT:
                mUnionPayAmount = cashMoney;
                mWechatAmount = otherMoney;
                break;
            case PAY_WITH_UNION_ALIPAY:
                mUnionPayAmount = cashMoney;
                mAlipayAmount = otherMoney;
                break;
            case PERSONAL_ALIPAY:
                mAlipayAmount = cashMoney;
                break;
            case PERSONAL_WECHAT:
                mWechatAmount = cashMoney;
                break;
        }
    }

    /**
     * authcode is null for the direct types and the scanned code for the rest. payType is read as
     * the current selection, so it must not change between scanning and submitting.
     */
    private void submitData(String authcode) {
        getRechargeAmount(payType);
        mParams.clear();
        // These are the same five types as the direct-submit check in onClick. Only the scanner
        // types send "authcode".
        if (!PERSONAL_ALIPAY.equals(payType) && !PERSONAL_WECHAT.equals(payType)
                && !PAY_WITH_CASH_UNION.equals(payType) && !PAY_WITH_CASH.equals(payType) &&
                !PAY_WITH_UNION_PAY.equals(payType)) {
            mParams.put("authcode", authcode);
        }
        mParams.put("orderno", orderNo);
        mParams.put("customercode", code);
        // "cash" and "union" are always sent, as 0 when the channel is not part of payType.
        mParams.put("cash", mCashAmount);
        // Personal types send their amount under their own key. Every other type sends
        // the Alipay and WeChat shares as "money".
        if (payType.equals(PERSONAL_ALIPAY)) {  // 个人支付宝
            mParams.put("palipaymoney", mAlipayAmount);
        } else if (payType.equals(PERSONAL_WECHAT)) {   // 个人微信
            mParams.put("pwechatmoney", mWechatAmount);
        } else {
            mParams.put("money", DoubleUtil.sum(mAlipayAmount, mWechatAmount));
        }
        mParams.put("union", mUnionPayAmount);
        mParams.put("ordersource", "pad");

        // "rechargemoney" is the total of both fields. Single mode keeps otherMoney at 0, so there
        // it equals the first amount.
        mParams.put("rechargemoney", DoubleUtil.sum(cashMoney, otherMoney));
        mParams.put("paytype", payType);
        // Sent as 1 when the double-point box is ticked and 0 otherwise, even when the box is
        // hidden.
        mParams.put("birthdayrecharge", doublePointCheckbox.isChecked() ? 1 : 0);
        // List.toString gives "[3, 7]" for two picks. Stripping the brackets leaves "3, 7", and an
        // empty list gives "".
        mParams.put("achieemps", selectEmployee.toString().replace("[", "").replace("]", ""));
        if (MainApplication.getInstance().getSid() != null)
            mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/recharge.ed", mParams, RechargeVo.class);
    }

    /**
     * Requests the first page of up to 1000 employees in one call, in the shared map.
     */
    private void getEmployee(){
        if (mParams.size()>0){
            mParams.clear();
        }

        mParams.put("page",1);
        mParams.put("rows",1000);
        if (MainApplication.getInstance().getSid() != null)
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/getemployeebysid.ed",mParams,GetEmployeeListVo.class);
    }

    /**
     * Keeps the list and appends a blank EmployeeBean as the picker entry. A null or empty list
     * leaves the staff list without an adapter and without the placeholder.
     */
    private void setEmployeeData(GetEmployeeListVo getEmployeeListVo){
        if (getEmployeeListVo!=null){
            employeeData = getEmployeeListVo.getData();
            if (employeeData!=null && !employeeData.isEmpty()){
                EmployeeBean employeeBean = new EmployeeBean();
                employeeData.add(employeeBean);
                salesAdapter = new SalesAdapter(getEmployeeListVo.getData(),selectEmployee);
                salesAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // i is the adapter position and indexes employeeData directly. An item
                        // with empno 0 opens the picker, and any other item's tvContent toggles
                        // the selection.
                        EmployeeBean employeeBean = employeeData.get(i);
                        if(employeeBean.getEmpno() == 0){
                            showEmployeeSelectDialog();
                        }else{
                            if (view.getId() == R.id.tvContent){
                                // The view's selected state says whether the employee is ticked
                                // now. A ticked employee's empno string is removed and an unticked
                                // one is added, then notifyDataSetChanged redraws the list.
                                if(view.isSelected())
                                    selectEmployee.remove(String.valueOf(employeeData.get(i).getEmpno()));
                                else
                                    selectEmployee.add(String.valueOf(employeeData.get(i).getEmpno()));
                                salesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                staffRecyclerView.setAdapter(salesAdapter);
            }
        }
    }

    /**
     * 清除当前模式下所有支付方式的选中状态
     */
    private void selectedPay() {
        // Only the active mode's buttons are cleared. The hidden mode's buttons keep their state
        // until that mode clears them on its next selection.
        if (isGroupPay) {
            relAccountUnion.setSelected(false);
            relAccountWx.setSelected(false);
            relAccountAli.setSelected(false);
            relUnionWx.setSelected(false);
            relUnionAli.setSelected(false);
        } else {
            layAccount.setSelected(false);
            layWechat.setSelected(false);
            layUnion.setSelected(false);
            layAlipay.setSelected(false);
            llPersonalWechat.setSelected(false);
            llPersonalAlipay.setSelected(false);
        }
    }

    /**
     * Keeps cashMoney, otherMoney and the total in step with the two amount views, whatever
     * changed the text.
     */
    private void setTextChange() {
        tvAmountTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                if (!TextUtilsExpand.isEmpty(num)) {
                    // A leading dot is cleared from both the view and the buffer, so a "." typed
                    // first is dropped.
                    if (num.charAt(0) == '.') {
                        s.clear();
                        cashString.setLength(0);
                    }
                }
                // Reparses the view, passing 0.0 as the fallback for empty text, and shows the
                // total. For example, 50 and 20.5 shows "70.5".
                cashMoney = NumberUtils.parseDouble(tvAmountTwo.getText().toString(), 0.0);
                tvSumAmount.setText(String.valueOf(DoubleUtil.sum(cashMoney, otherMoney)));
            }
        });

        tvAmountOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                if (!TextUtilsExpand.isEmpty(num)) {
                    if (num.charAt(0) == '.') {
                        s.clear();
                        otherString.setLength(0);
                    }
                }
                // The same as for cash, but for the second amount, so the total reflects either
                // field's edit.
                otherMoney = NumberUtils.parseDouble(tvAmountOther.getText().toString(), 0.0);
                tvSumAmount.setText(String.valueOf(DoubleUtil.sum(cashMoney, otherMoney)));
            }
        });
    }

}
