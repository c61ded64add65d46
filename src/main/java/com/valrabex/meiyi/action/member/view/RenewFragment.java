/*
 * Renews a member's card from a dialog. It shows the card's renewal terms and the member's
 * balance, lets staff pick the employees credited with the sale, and then runs order creation,
 * payment and status polling. loadData requests the employee list and an order number, and
 * showContentView receives every presenter response, dispatching on the response type and the
 * request path. Confirming posts the renewal order, whose response opens a settlement dialog; the
 * chosen pay type then leads to a QR scan, a password prompt, a balance-shortfall dialog or a
 * direct payment call. EventBus events from child dialogs bring back entered passwords, recharge
 * amounts and added employees.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallalix.zxing.activity.CaptureActivity;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;
import com.valrabex.meiyi.action.cash.event.InputPasswordEvent;
import com.valrabex.meiyi.action.cash.event.PaySuccessEvent;
import com.valrabex.meiyi.action.cash.view.EditPwdFragment;
import com.valrabex.meiyi.action.cash.view.ResetPwdFragment;
import com.valrabex.meiyi.action.cash.view.SettlementFragment;
import com.valrabex.meiyi.action.common.StringUtils;
import com.valrabex.meiyi.action.member.adapter.SalesAdapter;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.event.CardEvent;
import com.valrabex.meiyi.action.member.event.RechargeEvent;
import com.valrabex.meiyi.action.member.event.SelectedEmployeeEvent;
import com.valrabex.meiyi.action.member.vo.CardDetailVo;
import com.valrabex.meiyi.action.member.vo.CardOrderVo;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.member.vo.RenrwVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.meiyi.action.utils.SaveImage;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.NumberUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.kyanogen.signatureview.SignatureView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RenewFragment extends MvpDialogFragment<MvpBasePresenter> {
    /**
     * Handles the three clicks wired by the binder. Dismiss and cancel fall through to the same
     * dismissAllowingStateLoss, which does not fail when state is already saved. Confirm starts
     * the order flow in goPay.
     */
    @OnClick({R.id.imgDismiss, R.id.tvCancel, R.id.tvRechange})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
            case R.id.tvCancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tvRechange:
                goPay();
                break;
        }

    }

    /**
     * Card being renewed, read from the arguments in initView; later requests and dialogs use its
     * vipcode, customercode and prices.
     */
    private CardDetailVo.CardBean mCardInfo;
    @Bind(R.id.tvCardType)
    TextView tvCardType;
    @Bind(R.id.tvCardName)
    TextView tvCardName;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvDiscount)
    TextView tvDiscount;
    @Bind(R.id.tvRenewType)
    TextView tvRenewType;
    @Bind(R.id.tvCardPrice)
    TextView tvCardPrice;
    @Bind(R.id.tvAoumt)
    TextView tvAoumt;
    @Bind(R.id.staff_recyclerView)
    FamiliarRecyclerView staffRecyclerView;
    private SalesAdapter salesAdapter;
    /**
     * Employee numbers of the currently selected staff, stored as strings. The list is shared with
     * SalesAdapter, and goPay joins it into the achieemps parameter.
     */
    private List<String> selectEmployee = new ArrayList<>();
    /**
     * Server employee list plus a blank EmployeeBean appended in setEmployeeData. A click on an
     * entry whose empno is 0 opens the employee picker instead of toggling a selection.
     */
    private List<EmployeeBean> employeeData;
    private EmployeeSelectFragment mEmployeeSelectFragment;


    /**
     * Request parameters shared by goPay, getEmployee, payOrder and queryOrder. Each of them
     * clears the map and refills it before posting, so no parameter carries over between requests.
     */
    private ArrayMap<String, Serializable> mParams;

    private MaterialDialog mSignatureMaterialDialog;

    private MaterialDialog mFailureMaterialDialog;

    private SignatureView mSignatureView;

    private File file;

    /**
     * Besides the order number, it carries the pay-password flag that showContentView forces to
     * true.
     */
    private RenrwVo renewVo;
    /**
     * Runs the delayed order-status polls; onDestroy removes its pending callbacks.
     */
    private Handler handler = new Handler();

    @Bind(R.id.tvRechange)
    TextView tvRechange;

    /**
     * Request code for the QR scanner activity, matched in onActivityResult.
     */
    public static final int SCAN_CODE = 1;

    /**
     * 原价余额
     */
    private double oldBalance;
    /**
     * 新价余额
     */
    private double newBalance;


    /**
     * Packs the card and the three amounts into the arguments. carddiscounted is only read later
     * in setData for the member-discount text. originalbalance is stored under the key oldBalance.
     */
    public static RenewFragment newInstance(CardDetailVo.CardBean cardInfo, double carddiscounted, double newBalance, double originalbalance) {
        RenewFragment fragment = new RenewFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("cardInfo", cardInfo);

        bundle.putDouble("newBalance", newBalance);
        bundle.putDouble("carddiscounted", carddiscounted);
        bundle.putDouble("oldBalance", originalbalance);


        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getViewLayout() {

        return R.layout.dialog_renew;
    }

    /**
     * Receives every presenter response. The type checks first store the employee data or the
     * order-number object. The tag checks then pick the next step by request path: add-order opens
     * settlement, pay either starts polling or reports success, posts CardEvent and closes, and
     * query keeps polling until index reaches 60. At one poll per second that is about a minute.
     */
    @Override
    public void showContentView(String swipeTag, BaseVo baseDataVo) {

        if (baseDataVo instanceof GetEmployeeListVo) {
            setEmployeeData((GetEmployeeListVo) baseDataVo);
        }
        if (baseDataVo instanceof RenrwVo) {
            renewVo = (RenrwVo) baseDataVo;
            // With the flag forced to true, a wallet payment in showCollectFeeDialog always goes
            // through the password prompt.
            renewVo.setIscheckpaypassword(true);
        }
        // The add-order tag must match exactly, while the other two only need to contain their
        // paths. The pay path keeps the double slash used in payOrder, so both strings must change
        // together.
        if (swipeTag.equals("meiyi-web/api/addcontinuecardordernew.ed")) {
            showCollectFeeDialog();
        } else if (swipeTag.contains("meiyi-web//api/payContinueCardOrder.ed")) {
            CardOrderVo cardOrderVo = new CardOrderVo();
            if (cardOrderVo.state == 1) {
                queryOrder();
            } else {
                ToastUtil.showShort("续卡成功");
            }
            EventBus.getDefault().post(new CardEvent());
            dismiss();
        } else if (swipeTag.contains("meiyi-web/api/getContinueCardOrder.ed")) {
            CardOrderVo cardOrderVo = new CardOrderVo();
            if (cardOrderVo.state == 1) {
                // index counts the polls made by queryOrder. After 60 polls the renewal is
                // reported as failed and the counter resets to 0.
                if (index >= 60) {
                    ToastUtil.showShort("续卡失败");
                    index = 0;
                } else {
                    queryOrder();
                }
            } else {
                ToastUtil.showShort("续卡成功");
            }
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keys must match those written by newInstance. carddiscounted is not cached here; setData
        // reads it again from the arguments.
        mCardInfo = (CardDetailVo.CardBean) getArguments().getSerializable("cardInfo");
        oldBalance = getArguments().getDouble("oldBalance");
        newBalance= getArguments().getDouble("newBalance");

        setData();

    }

    /**
     * Fills the card details once; everything is skipped when no card was passed.
     */
    private void setData() {
        if (mCardInfo != null) {
            tvCardName.setText(mCardInfo.getCardname());
            // Only the value time gets the first label; any other card type shows the second
            // label.
            tvCardType.setText(mCardInfo.getCardtype().equals("time") ? "时间卡" : "次卡");
            // Discounts are stored as fractions and shown in tenths to one decimal, so 0.85 times
            // 10 becomes 8.5. The first placeholder is the card price, then the member discount,
            // then the card discount.
            SpannableString spannable = new SpannableString(String.format("%s元(会员折扣：%s折,卡折扣：%s折)", DoubleUtil.decimalToString(mCardInfo.getCardprice()),
                    DoubleUtil.round(getArguments().getDouble("carddiscounted") * 10, 1), DoubleUtil.round(mCardInfo.getContinudiscount() * 10, 1)));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#DF093B"));
            // Colours only the price, from the start of the text up to the first 元 character.
            spannable.setSpan(colorSpan, 0, spannable.toString().indexOf("元"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannable);
            tvCount.setText(mCardInfo.getContinuenum() + "次");
            // The same continudiscount is shown as a percentage, so 0.85 times 100 becomes 85.
            tvDiscount.setText(DoubleUtil.round(mCardInfo.getContinudiscount() * 100, 1) + "%");
            // An iscontinued value of 1 selects the step-down label; any other value shows the
            // original-price label.
            tvRenewType.setText(mCardInfo.getIscontinued() == 1 ? "逐次递减续卡" : "按原价");

            setOperate();


        }

    }

    /**
     * Resizes the dialog on every resume to 880 design units wide through AutoUtils scaling, at
     * full height.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(AutoUtils.getPercentWidthSize(880), ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Compares newBalance with the current card price, not the list price. For example, a balance
     * of 150 against a price of 200 adds the insufficient-balance note. The confirm button is also
     * relabelled here.
     */
    private void setOperate() {

        if (newBalance < mCardInfo.getNowcardprice()) {
            tvAoumt.setText(StringUtils.appendMemberInfo("", DoubleUtil.decimalToString(newBalance) + "元(余额不足)"));
        } else {
            tvAoumt.setText(StringUtils.appendMemberInfo("", DoubleUtil.decimalToString(newBalance) + "元"));
        }
        tvRechange.setText("确认");
    }

    /**
     * Creates mParams before getEmployee uses it; getOrderNo builds its own map, so the two
     * requests do not share parameters.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        mParams = new ArrayMap<>();
        getEmployee();
        getOrderNo();
    }

    /**
     * Type 2 is the value showInputPassword passes to EditPwdFragment, so only a password entered
     * for this renewal triggers payment.
     */
    @Subscribe
    public void onEvent(InputPasswordEvent inputPasswordEvent) {
        if (inputPasswordEvent.getType() == 2) {
            payOrder(null, inputPasswordEvent.getPassword());
        }
    }

    /**
     * Adds the employee chosen in the picker unless one with the same empno is already listed. The
     * loop stops at the first match, so isExist ends true only when a match was found. Inserting
     * at lastIndex puts the new entry before the blank placeholder, keeping the add entry last.
     * employeeData must already be loaded.
     */
    @Subscribe
    public void onEvent(SelectedEmployeeEvent event) {
        int lastIndex = employeeData.size() - 1;
        boolean isExist = false;

        for (EmployeeBean employeeBean : employeeData) {
            if (employeeBean.getEmpno() == event.employeeBean.getEmpno()) {
                isExist = true;
            } else {
                isExist = false;
            }

            if (isExist) {
                break;
            }
        }
        if (!isExist) {
            employeeData.add(lastIndex, event.employeeBean);
            salesAdapter.notifyDataSetChanged();
        }


    }


    /**
     * When the order number has not arrived yet, it asks for one again and returns, so the user
     * has to tap confirm again.
     */
    private void goPay() {
        if (renewVo == null) {
            ToastUtil.showShort("订单号获取中，请稍后重试");
            getOrderNo();
            return;
        }
        mParams.clear();
        // renewVo is null until the createcontinueno response arrives. The response to this
        // request opens the settlement dialog.
        mParams.put("orderno", renewVo.getOrderno());
        mParams.put("sid", MainApplication.getInstance().getSid());
        mParams.put("vipcode", mCardInfo.getVipcode());
        // List.toString gives text such as [3, 7]; stripping the brackets sends 3, 7 as a
        // comma-and-space separated value.
        mParams.put("achieemps", selectEmployee.toString().replace("[", "").replace("]", ""));
        mParams.put("source", "pad");
        presenter.postData("meiyi-web/api/addcontinuecardordernew.ed", mParams, BaseVo.class);
    }


    /**
     * Builds the staff adapter only when the server returns at least one employee. A non-null list
     * still gets the blank placeholder appended, even when it is empty.
     */
    private void setEmployeeData(GetEmployeeListVo getEmployeeListVo) {
        if (getEmployeeListVo != null) {
            employeeData = getEmployeeListVo.getData();
            if (employeeData != null && employeeData.size() > 0) {
                employeeData = getEmployeeListVo.getData();
                salesAdapter = new SalesAdapter(getEmployeeListVo.getData(), selectEmployee);
                //选中处理
                salesAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // On a real employee, only a click on tvContent counts. The view's current
                        // selected state decides whether the empno is removed from or added to
                        // selectEmployee, and then the list is redrawn.
                        EmployeeBean employeeBean = employeeData.get(position);
                        if (employeeBean.getEmpno() == 0) { //进行员工的添加
                            showEmployeeSelectDialog();
                        } else {
                            if (view.getId() == R.id.tvContent) {
                                if (view.isSelected()) {
                                    selectEmployee.remove(String.valueOf(employeeData.get(position).getEmpno()));
                                } else {
                                    selectEmployee.add(String.valueOf(employeeData.get(position).getEmpno()));
                                }

                                salesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                staffRecyclerView.setAdapter(salesAdapter);
            }
        }

        if (employeeData != null) {
            //添加员工
            EmployeeBean employeeBean = new EmployeeBean();
            employeeData.add(employeeBean);

        }
    }

    /**
     * Shown on the activity's fragment manager and not cancelable. The SelectedEmployeeEvent
     * handler adds the chosen employee to the list.
     */
    private void showEmployeeSelectDialog() {
        mEmployeeSelectFragment = EmployeeSelectFragment.newInstance();
        mEmployeeSelectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mEmployeeSelectFragment.setCancelable(false);
        mEmployeeSelectFragment.show(getActivity().getFragmentManager(), "employeeSelect");
    }


    /**
     * 获取员工
     */
    private void getEmployee() {
        // Requests up to 1000 employees on page 1; sid is only added when the application has one.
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
     * 获取订单号
     */
    private void getOrderNo() {
        // Uses its own map rather than mParams, so it does not reset parameters that another
        // method is filling.
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/createcontinueno.ed", params, RenrwVo.class);
    }


    /**
     * Opened from the shortfall dialog's right button; the RechargeEvent handler adds the
     * recharged amount to the balance.
     */
    private void recharge() {
        mRechargeFragment = RechargeTwoFragment.newInstance(mCardInfo.getCustomercode(), 0);
        mRechargeFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mRechargeFragment.setCancelable(true);
        mRechargeFragment.show(getActivity().getFragmentManager(), "RechargeFragment");
    }

    /**
     * Adds the recharge to newBalance, for example 150 plus 100 gives 250, then refreshes the
     * balance text and the shortfall note.
     */
    @Subscribe
    public void onEvent(RechargeEvent event) {
        newBalance = NumberUtils.add(event.getRecharge(), newBalance);
        setOperate();
    }

    private void reset() {
        ResetPwdFragment mResetPwdFragment = ResetPwdFragment.newInstance(mCardInfo.getCustomercode(), "", false);
        mResetPwdFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mResetPwdFragment.setCancelable(true);
        mResetPwdFragment.show(getActivity().getFragmentManager(), "ResetPwdFragment");
    }


    /**
     * 输入消费密码对话框
     */
    private void showInputPassword() {
        // Type 2 is the value the InputPasswordEvent handler checks, so the entered password comes
        // back to payOrder.
        EditPwdFragment editPwdFragment = EditPwdFragment.newInstance(null, null, mCardInfo.getCustomercode(), 2);
        editPwdFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        editPwdFragment.setCancelable(false);
        editPwdFragment.show(getActivity().getFragmentManager(), "EditPwd");
    }


    /**
     * Signature pad dialog. Cancel closes both dialogs, the left button clears the canvas and
     * closes this renewal dialog, and the right button saves the drawing to a file before closing
     * both.
     */
    private void showSignatureDialog() {
        mSignatureMaterialDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_signature, false)
                .cancelable(false)
                .build();

        Window window = mSignatureMaterialDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // ColorDrawable(0) is fully transparent, so only the custom layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(AutoUtils.getPercentWidthSize(778), ViewGroup.LayoutParams.WRAP_CONTENT);

        mSignatureView = ButterKnife.findById(mSignatureMaterialDialog, R.id.signature_view);
        ButterKnife.findById(mSignatureMaterialDialog, R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignatureMaterialDialog.dismiss();
                dismissAllowingStateLoss();
            }
        });
        ButterKnife.findById(mSignatureMaterialDialog, R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignatureView.clearCanvas();
                dismissAllowingStateLoss();
            }
        });
        ButterKnife.findById(mSignatureMaterialDialog, R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap signatureBitmap = mSignatureView.getSignatureBitmap();
                // The file name is the current time in year_month_day_hour_minute_second form.
                file = SaveImage.save(getActivity(), signatureBitmap, new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()));
                dismissAllowingStateLoss();
                mSignatureMaterialDialog.dismiss();
            }
        });

        mSignatureMaterialDialog.show();
    }


    /**
     * 显示收费对话框
     */
    private void showCollectFeeDialog() {
        // renewVo is set at this point, because goPay only posts the add-order request after the
        // order number arrives. Settlement is for the card's list price from getCardprice.
        SettlementFragment settlementFragment = SettlementFragment.newInstance(mCardInfo.getCardprice(), 1, renewVo.getOrderno(),"renew_card");
        settlementFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        settlementFragment.setCancelable(false);
        settlementFragment.show(getActivity().getFragmentManager(), "CollectFee");
        settlementFragment.setSettlementSuccess(new SettlementFragment.SettlementSuccess() {
            @Override
            public void settlementSuccess(String payType, double payAmount, double backAmount) {
                // Stores the pay type for payOrder. A scan code starts the scanner, and wallet
                // types first check the member's combined balance against the card price. Every
                // other type pays at once with no auth code or password.
                if (!TextUtilsExpand.isEmpty(payType)) {
                    mPayType = payType;
                    if ("scancode".equals(payType)) { //微信钱包支付(扫码)
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, SCAN_CODE);
                    } else if (payType.contains("wallet")) {  //会员钱包支付
                        double newbalance = MainActivity.currentMember.getBaseinfo().getNewbalance();
                        double oldbalance = MainActivity.currentMember.getBaseinfo().getOldbalance();
                        // The wallet balance counts both buckets, for example new 120 plus old 50
                        // gives 170. Against a card price of 200, the shortfall dialog opens
                        // instead of payment.
                        totalBalance = NumberUtils.add(newbalance, oldbalance);
                        if (mCardInfo.getCardprice() > totalBalance) {
                            showFailureDialog(mCardInfo.getCardprice(), totalBalance);
                        } else {

                            // A missing flag is treated as needing a password. In the last branch,
                            // the empty password means payOrder sends no paypass parameter.
                            if (renewVo.isIscheckpaypassword() == null) {
                                showInputPassword();
                            } else if (renewVo != null && renewVo.isIscheckpaypassword()) {
                                showInputPassword();
                            } else {
                                payOrder(null, "");
                            }
                        }
                    } else {
                        payOrder(null, null);
                    }
                } else {
                    ToastUtil.showShort(getActivity(), "操作失败！");
                }
            }

            @Override
            public void cancelOrder() {
                // Cancelling reports an unsuccessful payment through PaySuccessEvent(false) and
                // backs out of the host activity.
                EventBus.getDefault().post(new PaySuccessEvent(false));
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Set in settlementSuccess; payOrder reads it, so payment depends on settlement having run
     * first.
     */
    private String mPayType;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCAN_CODE:
                // Only a successful scan that returns extras goes on; the scanned content is sent
                // as the auth code with an empty password.
                if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                    String content = data.getExtras().getString("content");
                    if (TextUtilsExpand.isEmpty(content)) {
                        ToastUtil.showShort(getActivity(), "未能查找到内容");
                    } else {
                        LogUtils.i("authCode======content " + content);
                        payOrder(content, "");
                    }
                }
                break;
        }
    }

    /**
     * Builds the pay request. paypass is added only for wallet types with a non-empty password,
     * and authCode only for scancode with a non-empty code. Any type containing wallet is sent as
     * walletpay, while other types pass through unchanged.
     */
    private void payOrder(String authCode, String paypassw) {
        mParams.clear();
        mParams.put("sid", MainApplication.getInstance().getSid());
        mParams.put("orderno", renewVo.getOrderno());
        if (mPayType.contains("wallet") && !TextUtils.isEmpty(paypassw)) {
            mParams.put("paypass", paypassw);
        }

        if (mPayType.contains("scancode") && !TextUtils.isEmpty(authCode)) {
            mParams.put("authCode", authCode);
        }
        mParams.put("paytype", mPayType.contains("wallet") ? "walletpay" : mPayType);
        presenter.postData("meiyi-web//api/payContinueCardOrder.ed", mParams, CardOrderVo.class);
    }


    /**
     * Schedules one status request a second later and increments index. The query branch in
     * showContentView calls this again, so polls repeat once a second until that branch stops
     * calling it.
     */
    private void queryOrder() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index++;
                mParams.clear();
                mParams.put("sid", MainApplication.getInstance().getSid());
                mParams.put("orderno", renewVo.getOrderno());
                presenter.postData("meiyi-web/api/getContinueCardOrder.ed", mParams, CardOrderVo.class);
            }
        }, 1000);
    }

    private int index;

    /**
     * Removing pending callbacks stops a scheduled poll from firing after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    RechargeTwoFragment mRechargeFragment;

    private double totalBalance;

    /**
     * Shows the needed amount and the current balance, each prefixed with a yen sign. Close and
     * the left button only dismiss; the right button opens the recharge dialog and then dismisses.
     */
    private void showFailureDialog(double needPayMoney, double currentBalance) {
        mFailureMaterialDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_failure, false)
                .cancelable(false)
                .build();

        Window window = mFailureMaterialDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvMessage1 = ButterKnife.findById(mFailureMaterialDialog, R.id.tvMessage1);
        tvMessage1.setText("￥" + DoubleUtil.decimalToString(needPayMoney));


        TextView tvMessage2 = ButterKnife.findById(mFailureMaterialDialog, R.id.tvMessage2);
        tvMessage2.setText("￥" + DoubleUtil.decimalToString(currentBalance));


        ButterKnife.findById(mFailureMaterialDialog, R.id.relDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFailureMaterialDialog.dismiss();
            }
        });
        ButterKnife.findById(mFailureMaterialDialog, R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFailureMaterialDialog.dismiss();
            }
        });
        ButterKnife.findById(mFailureMaterialDialog, R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
                mFailureMaterialDialog.dismiss();
            }
        });


        mFailureMaterialDialog.show();

    }

}
