/*
 * Runs the checkout dialog for one order: it shows the amount due, lets the cashier pick a payment
 * method and, for cash, takes the amount received from a keypad or from change rows, showing the
 * change. initView reads the arguments written by newInstance, computes the change suggestions and
 * selects a default method. Only then does it attach the text watcher that keeps mMoney and the
 * change label in step with the amount field. Settling reports method, amount received and change
 * through SettlementSuccess. Cancelling either just closes the window or posts a cancel request
 * whose response closes it.
 */
package com.valrabex.meiyi.action.cash.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.PayAdapter;
import com.valrabex.meiyi.action.cash.adapter.SettlementAdapter;
import com.valrabex.meiyi.action.cash.vo.PayVo;
import com.valrabex.meiyi.action.member.vo.PrintTicketVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.meiyi.action.widgets.CustomDialog;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.NumberUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 结算页
 */
public class SettlementFragment extends MvpDialogFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener {
    /**
     * These fields are filled by SettlementFragment$$ViewBinder and are non-null only between its
     * bind and unbind. They stay package-visible because the binder assigns them directly.
     */
    @Bind(R.id.relDismiss)
    RelativeLayout mRelDismiss;//取消订单
    @Bind(R.id.tv_amount)
    TextView mTvAmount;//应付金额
    @Bind(R.id.tvPayText)
    TextView mTvPayText;//支付方式
    @Bind(R.id.et_amount_two)
    EditText mEtAmountTwo;//实际付款
    @Bind(R.id.layoutAmount)
    LinearLayout mLayoutAmount;
    @Bind(R.id.tv_change)
    TextView mTvChange;//找零
    @Bind(R.id.tvChangeOne)
    TextView mTvChangeOne;
    @Bind(R.id.tvChangeMoneyOne)
    TextView mTvChangeMoneyOne;
    @Bind(R.id.relChangeOne)
    RelativeLayout mRelChangeOne;
    @Bind(R.id.tvChangeTwo)
    TextView mTvChangeTwo;
    @Bind(R.id.tvChangeMoneyTwo)
    TextView mTvChangeMoneyTwo;
    @Bind(R.id.relChangeTwo)
    RelativeLayout mRelChangeTwo;
    @Bind(R.id.tvChangeThree)
    TextView mTvChangeThree;
    @Bind(R.id.tvChangeMoneyThree)
    TextView mTvChangeMoneyThree;
    @Bind(R.id.relChangeThree)
    RelativeLayout mRelChangeThree;
    @Bind(R.id.tvChangeFour)
    TextView mTvChangeFour;
    @Bind(R.id.tvChangeMoneyFour)
    TextView mTvChangeMoneyFour;
    @Bind(R.id.relChangeFour)
    RelativeLayout mRelChangeFour;
    @Bind(R.id.swipe_target)
    FamiliarRecyclerView mSwipeTarget;//键盘
    @Bind(R.id.imgCashMoney)
    ImageView mImgCashMoney;
    @Bind(R.id.tvAccount)
    TextView mTvAccount;
    @Bind(R.id.relAccount)
    RelativeLayout mRelAccount;
    @Bind(R.id.imgUnion)
    ImageView mImgUnion;
    @Bind(R.id.relUnion)
    RelativeLayout mRelUnion;
    @Bind(R.id.imgWechat)
    ImageView mImgWechat;
    @Bind(R.id.relBalance)
    RelativeLayout relBalance;
    @Bind(R.id.relAlipayOrWeChat)
    RelativeLayout relAlipayOrWeChat;
    @Bind(R.id.relPrivateWechat)
    RelativeLayout relPrivateWechat;
    @Bind(R.id.imgAli)
    ImageView mImgAli;
    @Bind(R.id.relPrivateAlipay)
    RelativeLayout relPrivateAlipay;
    @Bind(R.id.btnSettlement)
    Button mBtnSettlement;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private PayAdapter payAdapter;
    /**
     * needAmount is the amount due, taken from the arguments. mMoney is the amount received:
     * calculationAmount seeds it with needAmount, and after that the watcher parses it from the
     * amount field. mBackMoney is mMoney minus needAmount, worked out only when settling.
     */
    private double needAmount, amountTwo, amountThree, amountFour, mMoney, mBackMoney;//amountTwo:找回二三四
    /**
     * Keypad labels in grid order: 1 to 9, then 0, then the decimal point, then an empty label
     * that onItemClick treats as backspace.
     */
    private List<String> mList;
    private SettlementAdapter adapter;
    /**
     * amountBuilder is shared scratch space for redString. cashString mirrors what the cash keypad
     * has typed.
     */
    private StringBuilder amountBuilder = new StringBuilder(), cashString = new StringBuilder();
    /**
     * Receives the settle and cancel results. It may stay null, since each use checks it first.
     */
    private SettlementSuccess mSettlementSuccess;
    /**
     * payType holds the constant of the selected method and is passed unchanged to
     * settlementSuccess; initView selects a default so it is set early. orderno identifies the
     * order in the cancel request.
     */
    private String payType = null, orderno;
    /**
     * 0 means no member. In that case cash becomes the default method and the balance row is
     * disabled.
     */
    private int memberId;
    /**
     * initView replaces this default with the type argument, which is null when the first
     * newInstance was used. That is why the dialog code tests it with TextUtils.isEmpty before
     * calling equals.
     */
    private String type = "";
    /**
     * When true, the balance and scan rows report WALLETPAY and SCANPAY instead of WALLET and
     * SCANCODE.
     */
    private boolean isCombinationCard;

    /**
     * CASH through PALIPAY are the payType values handed to settlementSuccess. onItemClick accepts
     * keypad input only while CASH is selected.
     */
    public static final String CASH = "cash";//现金
    public static final String UNIONPAY = "unionpay";//银联卡
    public static final String WALLET = "wallet";//余额
    public static final String PWECHATPAY = "pwechatpay";//个人微信
    public static final String SCANCODE = "scancode";//支付宝/微信
    public static final String PALIPAY = "palipay";//个人支付宝
    /**
     * OPEN_CARD and RENEW_CARD are compared with the type argument, not with payType. They change
     * the cancel prompt, and they make a confirmed cancel close the window without sending a
     * request.
     */
    public static final String OPEN_CARD = "open_card";//开卡,写死
    public static final String RENEW_CARD = "renew_card";//续卡，写死
    /**
     * Used in place of WALLET and SCANCODE when isCombinationCard is set.
     */
    public static final String WALLETPAY = "walletpay";//余额支付-组合卡
    public static final String SCANPAY = "scanpay";//支付宝|微信-组合卡

    /**
     * Puts everything into the arguments, because initView reads only from getArguments. This form
     * leaves type null and isCombinationCard false.
     */
    public static SettlementFragment newInstance(double money, int memberId, String orderNo) {
        SettlementFragment fragment = new SettlementFragment();
        Bundle args = new Bundle();
        args.putDouble("needAmount", money);
        args.putInt("memberId", memberId);
        args.putString("orderNo", orderNo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a type, such as OPEN_CARD or RENEW_CARD, which decides the cancel prompt and what a
     * confirmed cancel does.
     */
    public static SettlementFragment newInstance(double money, int memberId, String orderNo, String type) {
        SettlementFragment fragment = new SettlementFragment();
        Bundle args = new Bundle();
        args.putDouble("needAmount", money);
        args.putInt("memberId", memberId);
        args.putString("orderNo", orderNo);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds isCombinationCard, which switches the balance and scan rows to the combination-card pay
     * types.
     */
    public static SettlementFragment newInstance(double money, int memberId, String orderNo, String type, boolean isCombinationCard) {
        SettlementFragment fragment = new SettlementFragment();
        Bundle args = new Bundle();
        args.putDouble("needAmount", money);
        args.putInt("memberId", memberId);
        args.putString("orderNo", orderNo);
        args.putString("type", type);
        args.putBoolean("isCombinationCard", isCombinationCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_settlement;
    }

    /**
     * Only the cancel request's response is handled, and only its URL is checked. The callback
     * hears about the cancel before the window closes. dismissAllowingStateLoss lets the dialog
     * close even if the response arrives after the host's state was saved.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if ("meiyi-web/api/cancelsaleorder.ed".equals(url)) {
            if (mSettlementSuccess != null) {
                mSettlementSuccess.cancelOrder();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // needAmount has to be read first, because redString compares every suggestion against
        // this field while calculationAmount runs.
        needAmount = getArguments().getDouble("needAmount");
        memberId = getArguments().getInt("memberId", 0);
        orderno = getArguments().getString("orderNo");
        type = getArguments().getString("type");
        isCombinationCard = getArguments().getBoolean("isCombinationCard");
        //计算
        calculationAmount(needAmount);
        // Balance, or cash when there is no member, is chosen as the default payment before the
        // text watcher is attached. The amount selectedPay writes therefore skips
        // afterTextChanged, and mMoney keeps the needAmount that calculationAmount set.
        if (relBalance != null) {
            SettlementFragment.this.onClick(memberId == 0 ? mRelAccount : relBalance);
        }
        // These writes come after the default selection and before the watcher is attached. The
        // change label therefore starts at mMoney minus needAmount, which is 0 because
        // calculationAmount set mMoney to needAmount.
        mTvAmount.setText(DoubleUtil.decimalToString(needAmount));//应付金额
        mEtAmountTwo.setText(DoubleUtil.decimalToString(needAmount));
        mTvChange.setText(DoubleUtil.decimalToString(DoubleUtil.sub(mMoney, needAmount)));
        // Twelve keys in display order. For example, position 9 is "0", position 10 is the point
        // and position 11 is the empty backspace key.
        mList = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            mList.add(String.valueOf(i));
        }
        mList.add("0");
        mList.add(".");
        mList.add("");
        adapter = new SettlementAdapter(getActivity(), mList);
        mSwipeTarget.setAdapter(adapter);
        mSwipeTarget.setOnItemClickListener(this);
        // Attached only after all the initial writes to the amount field, so none of them reach
        // afterTextChanged. From here on every change, whether typed on the keypad or set by a
        // change row or method, updates mMoney and the change label.
        setTextChange();
        // Six default-constructed PayVo items, which the grid below lays out as three rows of two.
        List<PayVo> payVoList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            payVoList.add(new PayVo());
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        payAdapter = new PayAdapter(payVoList);
        mRecyclerView.setAdapter(payAdapter);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.relDismiss, R.id.relAccount, R.id.relUnion, R.id.relChangeOne,
            R.id.relChangeTwo, R.id.relChangeThree, R.id.relChangeFour, R.id.relBalance, R.id.relPrivateAlipay,
            R.id.relAlipayOrWeChat, R.id.relPrivateWechat, R.id.btnSettlement})
    public void onClick(View view) {
        // Every bound clickable view lands here, as do the direct calls from initView and
        // setChangeNum, and each is told apart by its id.
        switch (view.getId()) {
            case R.id.relDismiss:
                showCancelOrderDialog();
                break;
            case R.id.relAccount:
                selectedPay(mRelAccount, CASH, "现金");
                break;
            case R.id.relUnion:
                selectedPay(mRelUnion, UNIONPAY, "银联卡");
                break;
            // A change row sets the received amount to its suggestion and switches to cash. Row
            // one pays exactly needAmount.
            case R.id.relChangeOne:
                setChangeNum(needAmount);
                break;
            case R.id.relChangeTwo:
                setChangeNum(amountTwo);
                break;
            case R.id.relChangeThree:
                setChangeNum(amountThree);
                break;
            case R.id.relChangeFour:
                setChangeNum(amountFour);
                break;
            case R.id.relBalance:
                selectedPay(relBalance, isCombinationCard ? WALLETPAY : WALLET, "余额");
                break;
            case R.id.relPrivateAlipay:
                selectedPay(relPrivateAlipay, PALIPAY, "个人支付宝");
                break;
            case R.id.relAlipayOrWeChat:
                selectedPay(relAlipayOrWeChat, isCombinationCard ? SCANPAY : SCANCODE, "支付宝/微信");
                break;
            case R.id.relPrivateWechat:
                selectedPay(relPrivateWechat, PWECHATPAY, "个人微信");
                break;
            // The change is recomputed from mMoney rather than read from the label, and an empty
            // label counts as no change. Example: with 37 due, receiving 50 gives 13, so the
            // callback fires and the dialog closes. Receiving 30 gives -7, which only shows the
            // shortfall toast and keeps the dialog open.
            case R.id.btnSettlement:
                if (!TextUtilsExpand.isEmpty(mTvChange.getText().toString())) {
                    mBackMoney = DoubleUtil.sub(mMoney, needAmount);
                } else {
                    mBackMoney = 0;
                }
                if (mBackMoney >= 0) {
                    if (mSettlementSuccess != null)
                        mSettlementSuccess.settlementSuccess(payType, mMoney, mBackMoney);
                    dismiss();
                } else ToastUtil.showShort("您支付的金额不足");
                break;
        }
    }

    private void showCancelOrderDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        // Renew card and open card each get their own wording. No type, or any other type, gets
        // the order-cancel wording.
        if (TextUtils.isEmpty(type))
            builder.setMessage("是否关闭支付窗口？关闭后将取消该笔订单");
        else if (type.equals(RENEW_CARD))
            builder.setMessage("是否取消本次续卡");
        else if (type.equals(OPEN_CARD))
            builder.setMessage("是否取消本次开卡");
        else
            builder.setMessage("是否关闭支付窗口？关闭后将取消该笔订单");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For open card or renew card, confirming only closes the window. No cancel request
                // is sent and cancelOrder is not called back.
                if (TextUtils.isEmpty(type)) {
                    cancelOrder();
                    dialog.dismiss();
                } else if (type.equals(RENEW_CARD) || type.equals(OPEN_CARD)) {
                    dialog.dismiss();
                    dismissAllowingStateLoss();
                } else {
                    // For a sale order (no type) and any other type the payment window stays open
                    // until the cancel response reaches showContentView, which then closes it.
                    cancelOrder();
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Posts the cancel for orderno and adds the session id only when the application has one. When
     * a response for this URL reaches showContentView, the window closes there.
     */
    private void cancelOrder() {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.clear();
        mParams.put("orderno", orderno);
        if (MainApplication.getInstance().getSid() != null)
            mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/cancelsaleorder.ed", mParams, PrintTicketVo.class);
    }

    /**
     * 设置数字
     */
    private void setChangeNum(double money) {
        // Setting the text fires the watcher, which turns it into mMoney and refreshes the change
        // label. cashString is reset to the same text so that keypad input continues from it.
        // Example: with 37 due, the 50 row gives mMoney 50 and change 13.
        mEtAmountTwo.setText(DoubleUtil.decimalToStringTwo(money));
        cashString.setLength(0);
        cashString.append(DoubleUtil.decimalToStringTwo(money));
        // Switching to cash has to come after the text is set. selectedPay leaves the field alone
        // for cash, so the chosen amount survives.
        SettlementFragment.this.onClick(mRelAccount);
    }

    /**
     * 选择支付方式
     *
     * @param selectView 选中控件
     * @param payType    支付类型
     * @param des        支付描述
     */
    private void selectedPay(RelativeLayout selectView, String payType, String des) {
        // Selection is exclusive: all six method rows are cleared before the chosen one is marked.
        mRelAccount.setSelected(false);//现金
        relBalance.setSelected(false);//余额
        // Without a member, the balance row is disabled and greyed on every selection, and nothing
        // in this class enables it again.
        if (memberId == 0) {
            relBalance.setEnabled(false);
            relBalance.setBackgroundResource(R.color.borderLightGray);
        }
        mRelUnion.setSelected(false);//银联卡
        relPrivateAlipay.setSelected(false);//个人支付宝
        relAlipayOrWeChat.setSelected(false);//支付宝/微信
        relPrivateWechat.setSelected(false);//个人微信

        selectView.setSelected(true);
        this.payType = payType;
        mTvPayText.setText(des);
        // Only cash keeps an editable amount. Any other method forces the field and cashString to
        // needAmount, so once the watcher is attached mMoney becomes the due amount and the change
        // becomes 0. Choosing cash afterwards starts from that value.
        if (payType != CASH) {
            mEtAmountTwo.setText(DoubleUtil.decimalToStringTwo(needAmount));
            cashString.setLength(0);
            cashString.append(DoubleUtil.decimalToStringTwo(needAmount));
        }
    }

    /**
     * 找零计算
     */
    private void calculationAmount(double moneyOne) {
        // Row one always shows the exact amount with no change. Rows two to four hold round-up
        // suggestions chosen from the units value, moneyOne % 10, and the tens value, (moneyOne %
        // 100) / 10. The tens value is not truncated, so 93 gives 9.3.
        mTvChangeOne.setText("￥" + DoubleUtil.decimalToString(moneyOne));
        mMoney = moneyOne;
        mTvChangeMoneyOne.setText("不找零");
        // Units below 5 and tens below 9: rows round up to the next 5, the next 10 and the next
        // 50. Example 32: 32 % 5 is 2, giving 35; 32 % 10 is 2, giving 40; 32 % 50 is 32, giving
        // 50. The change shown is 3, 8 and 18.
        if (moneyOne % 10 < 5 && (moneyOne % 100) / 10 < 9) {
            //尾+5-尾
            amountTwo = NumberUtils.add(NumberUtils.sub(5, moneyOne % 5), moneyOne);
            mTvChangeTwo.setText("￥" + DoubleUtil.decimalToString(amountTwo));
            mTvChangeMoneyTwo.setText(redString(amountTwo));
            //十位+1，个+10-个
            amountThree = NumberUtils.add(NumberUtils.sub(10, moneyOne % 10), moneyOne);
            mTvChangeThree.setText("￥" + DoubleUtil.decimalToString(amountThree));
            mTvChangeMoneyThree.setText(redString(amountThree));
            amountFour = NumberUtils.add(NumberUtils.sub(50, moneyOne % 50), moneyOne);
            // When the next 50 equals the next 10, row four moves up another 50 so that no two
            // rows repeat. For example, 42 gives 50 for row three and 100 for row four.
            if (amountFour == amountThree)
                amountFour = NumberUtils.add(amountFour, 50);
            mTvChangeFour.setText("￥" + DoubleUtil.decimalToString(amountFour));
            mTvChangeMoneyFour.setText(redString(amountFour));
            hiddenTv(moneyOne);
        } else if (moneyOne % 10 < 5 && (moneyOne % 100) / 10 >= 9) {
            amountTwo = NumberUtils.add(NumberUtils.sub(5, moneyOne % 5), moneyOne);
            mTvChangeTwo.setText("￥" + DoubleUtil.decimalToString(amountTwo));
            mTvChangeMoneyTwo.setText(redString(amountTwo));
            amountThree = NumberUtils.add(NumberUtils.sub(10, moneyOne % 10), moneyOne);
            mTvChangeThree.setText("￥" + DoubleUtil.decimalToString(amountThree));
            mTvChangeMoneyThree.setText(redString(amountThree));
            mRelChangeFour.setVisibility(View.GONE);
            hiddenTv(moneyOne);
        } else if (moneyOne % 10 > 5 && (moneyOne % 100) / 10 < 9) {
            amountTwo = NumberUtils.add(NumberUtils.sub(10, moneyOne % 10), moneyOne);
            mTvChangeTwo.setText("￥" + DoubleUtil.decimalToString(amountTwo));
            mTvChangeMoneyTwo.setText(redString(amountTwo));
            if (amountTwo % 50 == 0) {
                amountThree = NumberUtils.add(NumberUtils.sub(100, moneyOne % 100), moneyOne);
                mTvChangeThree.setText("￥" + DoubleUtil.decimalToString(amountThree));
                mTvChangeMoneyThree.setText(redString(amountThree));
            } else {
                amountThree = NumberUtils.add(NumberUtils.sub(50, moneyOne % 50), moneyOne);
                mTvChangeThree.setText("￥" + DoubleUtil.decimalToString(amountThree));
                mTvChangeMoneyThree.setText(redString(amountThree));
            }
            if (amountThree % 100 == 0) {
                mRelChangeFour.setVisibility(View.INVISIBLE);
            } else {
                amountFour = NumberUtils.add(NumberUtils.sub(100, moneyOne % 100), moneyOne);
                mTvChangeFour.setText("￥" + DoubleUtil.decimalToString(amountFour));
                mTvChangeMoneyFour.setText(redString(amountFour));
            }
            hiddenTv(moneyOne);
        } else if (moneyOne % 10 >= 5 && (moneyOne % 100) / 10 >= 9) {
            amountTwo = NumberUtils.add(NumberUtils.sub(5, moneyOne % 5), moneyOne);
            mTvChangeTwo.setText("￥" + DoubleUtil.decimalToString(amountTwo));
            mTvChangeMoneyTwo.setText(redString(amountTwo));
            mRelChangeFour.setVisibility(View.GONE);
            mRelChangeThree.setVisibility(View.GONE);
            hiddenTv(moneyOne);
        } else if (moneyOne % 10 >= 5 && moneyOne % 10 < 6 && (moneyOne % 100) / 10 < 9) {
            amountTwo = NumberUtils.add(NumberUtils.sub(10, moneyOne % 10), moneyOne);
            mTvChangeTwo.setText("￥" + DoubleUtil.decimalToString(amountTwo));
            mTvChangeMoneyTwo.setText(redString(amountTwo));
            if (amountTwo % 50 == 0) {
                amountThree = NumberUtils.add(NumberUtils.sub(100, moneyOne % 100), moneyOne);
                mTvChangeThree.setText("￥" + DoubleUtil.decimalToString(amountThree));
                mTvChangeMoneyThree.setText(redString(amountThree));
                mRelChangeFour.setVisibility(View.GONE);
            } else {
                amountThree = NumberUtils.add(NumberUtils.sub(50, moneyOne % 50), moneyOne);
                mTvChangeThree.setText("￥" + DoubleUtil.decimalToString(amountThree));
                mTvChangeMoneyThree.setText(redString(amountThree));
                amountFour = NumberUtils.add(NumberUtils.sub(100, moneyOne % 100), moneyOne);
                mTvChangeFour.setText("￥" + DoubleUtil.decimalToString(amountFour));
                mTvChangeMoneyFour.setText(redString(amountFour));
            }
            hiddenTv(moneyOne);
        }
    }

    /**
     * 隐藏找零
     */
    private void hiddenTv(double moneyOne) {
        // Runs after every branch and hides suggestions made pointless by a rounder one, using
        // INVISIBLE so the rows keep their space. The != 0 checks skip amounts this pass never
        // set, such as amountThree on the last-but-one branch.
        if (amountThree != 0 && (amountThree % 100) == 0) {
            mRelChangeFour.setVisibility(View.INVISIBLE);
        }
        // A round-hundred row two makes rows three and four redundant; 97, for example, rounds
        // straight to 100.
        if (amountTwo != 0 && amountTwo % 100 == 0) {
            mRelChangeThree.setVisibility(View.INVISIBLE);
            mRelChangeFour.setVisibility(View.INVISIBLE);
        }
        // A due amount that is already a round hundred needs no suggestions. For example, 200
        // leaves only the exact-amount row.
        if (moneyOne != 0 && moneyOne % 100 == 0) {
            mRelChangeTwo.setVisibility(View.INVISIBLE);
            mRelChangeThree.setVisibility(View.INVISIBLE);
            mRelChangeFour.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 找零文字颜色变换
     */
    private Spanned redString(double amount) {
        // The builder is shared and is emptied first, so each label holds one amount. The Spanned
        // is built from a String copy of the builder, so reusing it later does not change labels
        // already set.
        if (amountBuilder.length() > 0)
            amountBuilder.setLength(0);
        // A suggestion above the due amount shows the change in colour; for example, 50 against 37
        // shows 13. A suggestion equal to the due amount shows no change.
        if (amount > needAmount) {
            amountBuilder.append("找零: ");
            amountBuilder.append("<font color=\"#E99235\">");
            amountBuilder.append("￥");
            amountBuilder.append(DoubleUtil.decimalToString(NumberUtils.sub(amount, needAmount)));
            amountBuilder.append("</font>");
        } else
            amountBuilder.append("不找零");
        return Html.fromHtml(amountBuilder.toString());
    }

    @Override
    public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
        // The keypad edits the amount only while cash is selected; with any other method, taps are
        // ignored.
        if (CASH.equals(payType)) {
            if (!TextUtilsExpand.isEmpty(mList.get(position))) {
                // cashString keeps these rules: at most 10 characters, one decimal point, at most
                // seven digits before the point and two after it. Example: tapping 1, 2, ., 5, 0,
                // 7 gives "12.50", and the 7 is dropped.
                if (cashString.length() < 10) {
                    if (mList.get(position).equals(".")) {
                        if (!cashString.toString().contains(".")) {
                            cashString.append(mList.get(position));
                        }
                    } else {
                        if (!cashString.toString().contains(".")) {
                            // Before a point is typed, digits stop at seven; the point can still
                            // be added through the branch above.
                            if (cashString.length() >= 7) {
                                if (mList.get(position).equals(".")) {
                                    cashString.append(mList.get(position));
                                }
                            } else {
                                cashString.append(mList.get(position));
                            }
                        } else {
                            // At most two digits after the point, e.g. "12.34".
                            if (cashString.length() < cashString.indexOf(".") + 3) {
                                cashString.append(mList.get(position));
                            }
                        }
                    }
                }
            } else {
                // The empty key deletes the last character and does nothing on an empty buffer.
                if (cashString.length() > 0)
                    cashString.setLength(cashString.length() - 1);
            }
            // Every cash tap, even an ignored one, rewrites the field. That fires the watcher,
            // which updates mMoney and the change label.
            mEtAmountTwo.setText(cashString.toString());
        }
    }

    private void setTextChange() {
        mEtAmountTwo.addTextChangedListener(new TextWatcher() {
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
                    // A leading point means no value yet, so mMoney becomes 0 and both the field
                    // and cashString are cleared. Clearing s calls this watcher again with empty
                    // text, and that call sets the change label to minus needAmount.
                    if (num.charAt(0) == '.') {
                        mMoney = 0;
                        s.clear();
                        cashString.setLength(0);
                        return;
                    } else {
                        // A trailing point still parses; "12." gives 12.
                        mMoney = Double.parseDouble(num);
                    }
                } else {
                    mMoney = 0;
                }
                // A negative change means the amount received is short, and the settle button
                // refuses in that case. Example: with 37 due, the text 50 gives 13.
                mTvChange.setText(DoubleUtil.decimalToString(DoubleUtil.sub(mMoney, needAmount)));
            }
        });
    }

    /**
     * Optional. When it is unset, settling and a confirmed cancel still close the window but
     * nothing is reported.
     */
    public void setSettlementSuccess(SettlementSuccess mSettlementSuccess) {
        this.mSettlementSuccess = mSettlementSuccess;
    }

    /**
     * settlementSuccess receives the chosen pay type, the amount received and the change just
     * before the dialog dismisses. cancelOrder is called only when the cancel response reaches
     * showContentView, so it never fires for open card or renew card.
     */
    public interface SettlementSuccess {
        void settlementSuccess(String payType, double mMoney, double mBackMoney);

        void cancelOrder();
    }
}
