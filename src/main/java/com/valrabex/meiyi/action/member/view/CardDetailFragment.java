/*
 * Shows one member card's details and runs a refund request for it. newInstance arguments supply
 * the card number and member info. loadData and any CardEvent fetch the card detail, and
 * showContentView routes each response by its type to fill the info lines and the bound-item and
 * gift-item lists. The refund button fetches refund amounts per type and opens a dialog whose
 * radio group picks the type; confirming first gets an order number, then submits, and on success
 * the card is marked state 6 and a CardRefundEvent is posted. Every request uses the single
 * mParams map, so keys added during a refund stay in it for later requests.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.common.MemberUtils;
import com.valrabex.meiyi.action.common.StringUtils;
import com.valrabex.meiyi.action.member.adapter.CardInfoAdapter;
import com.valrabex.meiyi.action.member.adapter.ProjectAdapter;
import com.valrabex.meiyi.action.member.adapter.TextAdapter;
import com.valrabex.meiyi.action.member.bean.CardState;
import com.valrabex.meiyi.action.member.event.CardEvent;
import com.valrabex.meiyi.action.member.event.RechargeEvent;
import com.valrabex.meiyi.action.member.vo.CardDetailVo;
import com.valrabex.meiyi.action.member.vo.CardRefundEvent;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.meiyi.action.member.vo.RefundNoVo;
import com.valrabex.meiyi.action.member.vo.RefundTypeAmountVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：会员卡详情
 * <p/>
 */
public class CardDetailFragment extends MvpFragment<MvpBasePresenter> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Host activity, captured in onAttach; initView passes it to TextAdapter, so onAttach must run
     * first.
     */
    private Activity activity;
    @Bind(R.id.rlClose)
    RelativeLayout mRlClose;
    @Bind(R.id.tvMemberInfo)
    TextView tvMemberInfo;
    @Bind(R.id.tvCardName)
    TextView tvCardName;
    @Bind(R.id.project_recyclerView)
    FamiliarRecyclerView projectRecyclerView;
    @Bind(R.id.cart_return_tv)
    TextView cartReturnTv;
    @Bind(R.id.iv_info)
    ImageView ivInfo;

    private ProjectAdapter projectAdapter;
    private TextAdapter textAdapter;
    private CardInfoAdapter cardInfoAdapter;
    /**
     * Latest card-detail response; renew, the refund flow and the RechargeEvent handler all
     * dereference it, so each needs a detail load to have completed.
     */
    private CardDetailVo cardDetailVo;
    /**
     * Per-type refund amounts from the latest retreatcardMoney response; while it is null,
     * onCheckedChanged leaves the amount label unchanged.
     */
    private List<RefundTypeAmountVo.RefundTypeAmountBean> refundTypeAmountBeanList;


    @Bind(R.id.tv_recyclerView)
    FamiliarRecyclerView tvRecyclerView;

    @Bind(R.id.info_recyclerView)
    FamiliarRecyclerView infoRecyclerView;
    /**
     * Card number from the arguments, sent as "vipcode" on every detail request.
     */
    private int mCardNo;

    /**
     * Shared request parameters: each request adds keys and none are removed, so after a refund
     * attempt later detail reloads also carry pvipcode, reason, untreadmoney, untreadtype and
     * possibly orderno.
     */
    private ArrayMap<String, Serializable> mParams;
    RenewFragment mRenewFragment;
    @Bind(R.id.tv_available_number)
    TextView tvAvailbaleNumber;
    /**
     * Refund dialog, built once by showCardRefundDialog and reused; the dialog view fields below
     * are assigned only while it is built.
     */
    private MaterialDialog dialog;
    private EditText refundReasonEt;
    private TextView availableRefundAmountTv;
    /**
     * Order number returned by retreatcardorderno; once it is set, confirm submits directly
     * without asking for a new one.
     */
    private String refundNo;
    private RefundTypeAmountVo typeAmountVo;
    /**
     * ptype string of the checked radio button, or "customize"; null until a button is checked,
     * and sent as untreadtype.
     */
    private String refundType;
    private EditText typeSelfEt;
    private RadioGroup refundRG;
    private MemberDetailVo.BaseinfoBean baseinfo;


    /**
     * The bundle keys here must match the reads in initView (cardNo, baseinfo) and renew
     * (carddiscounted).
     */
    public static CardDetailFragment newInstance(int cardNo, double carddiscounted, MemberDetailVo.BaseinfoBean baseinfo) {
        CardDetailFragment cardDetailFragment = new CardDetailFragment();
        Bundle args = new Bundle();
        args.putInt("cardNo", cardNo);
        args.putDouble("carddiscounted", carddiscounted);
        args.putSerializable("baseinfo", baseinfo);
        cardDetailFragment.setArguments(args);
        return cardDetailFragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_card_detail;
    }

    @OnClick(R.id.tvMemberInfo)
    void renrwFragment() {
        renew();
    }

    /**
     * mParams is created here, before loadData or either event handler can write to it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mCardNo = getArguments().getInt("cardNo");
        baseinfo = (MemberDetailVo.BaseinfoBean) getArguments().getSerializable("baseinfo");
        mParams = new ArrayMap<>();
        textAdapter = new TextAdapter(activity);
        tvRecyclerView.setAdapter(textAdapter);
        projectRecyclerView.setNestedScrollingEnabled(false);
        infoRecyclerView.setNestedScrollingEnabled(false);
        tvRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mParams.put("sid", MainApplication.getInstance().getSid());
        mParams.put("vipcode", mCardNo);
        // The response comes back through showContentView as a CardDetailVo.
        presenter.getData("meiyi-web/api/customercarddetail.ed", mParams, CardDetailVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (dataVo instanceof CardDetailVo) {
            cardDetailVo = (CardDetailVo) dataVo;
            if (cardDetailVo != null) {
                setCardInfoData();
                setCardProjectData();
                setCardExpenseData();
            }
        } else if (dataVo instanceof RefundNoVo) {
            RefundNoVo refundNoVo = (RefundNoVo) dataVo;
            refundNo = refundNoVo.getOrderno();
            // The order number goes into mParams before the submit; that call's plain BaseVo
            // response then reaches the final else branch.
            mParams.put("orderno", refundNo);
            presenter.getData("meiyi-web/api/retreatcardorder.ed", mParams, BaseVo.class);
        } else if (dataVo instanceof RefundTypeAmountVo) {
            typeAmountVo = (RefundTypeAmountVo) dataVo;
            refundTypeAmountBeanList = typeAmountVo.getRefundTypeAmountBeanList();
            if (refundTypeAmountBeanList != null) {
                for (RefundTypeAmountVo.RefundTypeAmountBean refundTypeAmountBean : refundTypeAmountBeanList) {
                    // Only types with issupport 0 are disabled, and the child index assumes the
                    // radio group lists discount, daynum, average, original in that order; e.g. a
                    // "daynum" entry with issupport 0 disables child 1. Unknown ptype values are
                    // skipped.
                    if (refundTypeAmountBean.getIssupport() == 0) {
                        switch (refundTypeAmountBean.getPtype()) {
                            case "discount":
                                refundRG.getChildAt(0).setEnabled(false);
                                break;
                            case "daynum":
                                refundRG.getChildAt(1).setEnabled(false);
                                break;
                            case "average":
                                refundRG.getChildAt(2).setEnabled(false);
                                break;
                            case "original":
                                refundRG.getChildAt(3).setEnabled(false);
                                break;
                        }
                    }
                }
            }
        } else {
            ToastUtil.showShort("申请退卡成功！");
            // The state is set locally so the status line and the posted event reflect the refund
            // without reloading; dialog.dismiss depends on the refund dialog having been built.
            cardDetailVo.getCard().setState(6);
            List<String> list = textAdapter.getList();
            // the status line is the second to last entry, before the renewal mode
            list.set(list.size() - 2, "当前状态: " + CardState.getForCode(cardDetailVo.getCard().getState()).getnStr());
            EventBus.getDefault().post(new CardRefundEvent(cardDetailVo.getCard().getCardcode()));
            textAdapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }

    /**
     * Builds ten label lines in a fixed order; the success branch of showContentView depends on
     * this order to find the status line.
     */
    private void setCardInfoData() {
        if (cardDetailVo.getCard() != null) {
            CardDetailVo.CardBean card = cardDetailVo.getCard();

            ivInfo.setImageResource(MemberUtils.setCardTypeBackground(card.getCardtype(), card.getBindsale()));

            // The renew entry shows only when the state maps to DONGJIEZHONG and iscontinued is 1
            // or 2; every other case hides it.
            if (CardState.DONGJIEZHONG == CardState.getForCode(card.getState()) && (card.getIscontinued() == 1 || card.getIscontinued() == 2)) {
                tvMemberInfo.setVisibility(View.VISIBLE);
            } else  if(card.getCardtype().equals("number")){
                tvMemberInfo.setVisibility(View.GONE);
            }else{
                tvMemberInfo.setVisibility(View.GONE);
            }

            // States 7 and 5 hide the refund button; any other state shows it.
            if(card.getState() == 7||card.getState()==5) {
                cartReturnTv.setVisibility(View.GONE);
            } else {
                cartReturnTv.setVisibility(View.VISIBLE);
            }

            tvCardName.setText(card.getCardname());
            List<String> cardInfo = new ArrayList<>();
            cardInfo.add(StringUtils.appendMemberInfo("卡类型: ", MemberUtils.getCardType(card.getCardtype())));
            cardInfo.add(StringUtils.appendMemberInfo("卡号: ", card.getVipcode()));
            cardInfo.add(StringUtils.appendMemberInfo("有效期至 : ", card.getEffectivedate()));
            cardInfo.add(StringUtils.appendMemberInfo("当前续卡数: ",card.getContinuenum()));
            cardInfo.add(StringUtils.appendMemberInfo("开卡价: ", "￥" + DoubleUtil.decimalToString(card.getCardprice())));
            // The renewed amount is shown as 0 whenever continuenum is 0, whatever continueprice
            // holds.
            cardInfo.add(StringUtils.appendMemberInfo("已续卡金额: ", "￥" + DoubleUtil.decimalToString(card.getContinuenum() > 0 ? card.getContinueprice() : 0)));
            cardInfo.add(StringUtils.appendMemberInfo("本次续卡金额: ", "￥" + DoubleUtil.decimalToString(card.getNextcardprice())));
            cardInfo.add(StringUtils.appendMemberInfo("单次价: ", "￥" + DoubleUtil.decimalToString(card.getItemprice())));
            cardInfo.add(StringUtils.appendMemberInfo("当前状态: ", CardState.getForCode(card.getState()).getnStr()));
            // iscontinued 0 maps to not renewable, 1 to stepwise-decreasing renewal, and any other
            // value to renewal at the original price.
            cardInfo.add(StringUtils.appendMemberInfo("续卡方式: ", card.getIscontinued() == 0 ? "不可续" : (card.getIscontinued() == 1 ? "逐次递减续卡" : "按原价续")));

            textAdapter.setList(cardInfo);
            textAdapter.notifyDataSetChanged();

            // Remaining uses are shown only for "general" cards, as svsNum minus usenum; e.g. 10
            // and 3 give "可用次数：7次". For other types the label keeps its earlier text.
            if (card.getCardtype().equals("general")) {
                tvAvailbaleNumber.setText(String.format("可用次数：%1$d次", card.getSvsNum() - card.getUsenum()));
            }
        }
    }

    /**
     * An adapter is set only when there are bound items; otherwise the list keeps any adapter from
     * an earlier load.
     */
    private void setCardProjectData() {
        if (cardDetailVo.getCard().getCardBindItems() != null && cardDetailVo.getCard().getCardBindItems().size() > 0) {
            projectAdapter = new ProjectAdapter(cardDetailVo.getCard().getCardBindItems());
            projectRecyclerView.setAdapter(projectAdapter);
            projectAdapter.setGeneral(cardDetailVo.getCard().getCardtype().equals("general"));
        }
    }

    private void setCardExpenseData() {
        // Same rule for gift items: an empty or null list leaves infoRecyclerView unchanged.
        if (cardDetailVo.getCard().getCardGiveItems() != null && cardDetailVo.getCard().getCardGiveItems().size() > 0) {
            cardInfoAdapter = new CardInfoAdapter(cardDetailVo.getCard().getCardGiveItems());
            infoRecyclerView.setAdapter(cardInfoAdapter);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Sends the same detail request as loadData, so the whole view refreshes through
     * showContentView.
     */
    @Subscribe
    public void onEvent(CardEvent event) {
        mParams.put("sid", MainApplication.getInstance().getSid());
        mParams.put("vipcode", mCardNo);
        presenter.getData("meiyi-web/api/customercarddetail.ed", mParams, CardDetailVo.class);
    }

    private void renew() {
        // Hands the card, the carddiscounted argument and baseinfo's new and old balances to
        // RenewFragment, shown as a dialog on the activity's fragment manager; baseinfo must be
        // non-null.
        if (cardDetailVo.getCard() != null) {
            mRenewFragment = RenewFragment.newInstance(cardDetailVo.getCard(), getArguments().getDouble("carddiscounted"),baseinfo.getNewbalance(),baseinfo.getOldbalance());
            mRenewFragment.setStyle(1, R.style.Dialog);
            mRenewFragment.setCancelable(true);
            mRenewFragment.show(getActivity().getFragmentManager(), "RenewFragment");
        } else {
            ToastUtil.showShort("操作失败");
        }
    }

    /**
     * Handles both the ButterKnife-bound views and the dialog buttons that showCardRefundDialog
     * registers with this listener.
     */
    @OnClick({R.id.rlClose, R.id.cart_return_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlClose:
                getActivity().onBackPressed();
                break;
            case R.id.imgDismiss:
            case R.id.tvCancel:
                dialog.dismiss();
                break;
            case R.id.cart_return_tv:
                // Refund amounts are requested before the dialog is built; the response handler
                // disables buttons in refundRG, which showCardRefundDialog creates.
                mParams.put("pvipcode", cardDetailVo.getCard().getVipcode());
                presenter.getData("meiyi-web/api/retreatcardMoney.ed", mParams, RefundTypeAmountVo.class);
                showCardRefundDialog();
                break;
            case R.id.confirm_btn:
                String reason = refundReasonEt.getText().toString();
                // An empty reason stops here with a toast and sends nothing.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showShort("请输入退款原因！");
                    return;
                }
                mParams.put("reason", reason);
                // The custom amount field's text is sent whatever refundType is selected.
                mParams.put("untreadmoney", typeSelfEt.getText().toString());
                mParams.put("untreadtype", refundType);
                // The first confirm fetches an order number, whose response then submits the
                // refund; later confirms reuse refundNo and submit directly.
                if (TextUtils.isEmpty(refundNo))
                    presenter.getData("meiyi-web/api/retreatcardorderno.ed", mParams, RefundNoVo.class);
                else presenter.getData("meiyi-web/api/retreatcardorder.ed", mParams, BaseVo.class);
                break;
        }
    }

    private void showCardRefundDialog() {
        // Built only on the first call, so the card values and gift rows show cardDetailVo as it
        // was then; later calls only show the existing dialog.
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.card_refund_layout, false)
                    .build();
            dialog.getWindow().setLayout(AutoUtils.getPercentWidthSize(946), AutoUtils.getPercentHeightSize(724));
            ButterKnife.findById(dialog, R.id.imgDismiss).setOnClickListener(this);
            ButterKnife.findById(dialog, R.id.tvCancel).setOnClickListener(this);
            ButterKnife.findById(dialog, R.id.confirm_btn).setOnClickListener(this);

            CardDetailVo.CardBean card = cardDetailVo.getCard();

            TextView cardNameTv = ButterKnife.findById(dialog, R.id.card_name_tv);
            cardNameTv.setText(card.getCardname());

            TextView cardSalePriceTv = ButterKnife.findById(dialog, R.id.card_sale_price_tv);
            // Shows cardprice when the card was never renewed (continuenum 0), otherwise
            // continueprice, to two decimals.
            cardSalePriceTv.setText(String.format(Locale.CHINESE, "%.2f", card.getContinuenum() == 0 ? card.getCardprice() : card.getContinueprice()));

            TextView cardPriceTv = ButterKnife.findById(dialog, R.id.card_price_tv);
            cardPriceTv.setText(String.format(Locale.CHINESE, "%.2f", card.getItemprice()));

            TextView cardTotalTimesTv = ButterKnife.findById(dialog, R.id.card_total_times_tv);
            cardTotalTimesTv.setText(Integer.toString(card.getCountnum()));

            TextView cardConsumeTimesTv = ButterKnife.findById(dialog, R.id.card_consume_times_tv);
            cardConsumeTimesTv.setText(Integer.toString(card.getUsednum()));

            typeSelfEt = ButterKnife.findById(dialog, R.id.type_self_refund_et);
            typeSelfEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Copies the typed text into the refund amount label unchanged, without
                    // parsing it.
                    availableRefundAmountTv.setText(String.format("%s", s.toString()));
                }
            });

            refundReasonEt = ButterKnife.findById(dialog, R.id.refund_reason_et);
            availableRefundAmountTv = ButterKnife.findById(dialog, R.id.available_refund_amount_tv);

            refundRG = ButterKnife.findById(dialog, R.id.refund_type_rg);
            refundRG.setOnCheckedChangeListener(this);

            LinearLayout itemLL = ButterKnife.findById(dialog, R.id.item_lv);

            List<CardDetailVo.CardgiveitemBean> cardgiveitem = cardDetailVo.getCard().getCardGiveItems();

            if (cardgiveitem != null) {
                // Adds one row per gift item with its name, price, total count and used count.
                for (CardDetailVo.CardgiveitemBean cardgiveitemBean : cardgiveitem) {
                    LinearLayout linearLayout = (LinearLayout) UIUtils.inflate(R.layout.complimentary_card_info_layout, itemLL);

                    TextView itemNameTv = ButterKnife.findById(linearLayout, R.id.item_name_tv);
                    itemNameTv.setText(cardgiveitemBean.getItemname());

                    TextView itemPriceTv = ButterKnife.findById(linearLayout, R.id.item_price_tv);
                    itemPriceTv.setText(String.format(Locale.CHINESE, "￥%.2f", cardgiveitemBean.getItemprice()));

                    TextView itemTotalTimesTv = ButterKnife.findById(linearLayout, R.id.item_total_times_tv);
                    itemTotalTimesTv.setText(Integer.toString(cardgiveitemBean.getCountnum()));

                    TextView itemConsumeTimesTv = ButterKnife.findById(linearLayout, R.id.item_consume_times_tv);
                    itemConsumeTimesTv.setText(Integer.toString(cardgiveitemBean.getUsednum()));

                    itemLL.addView(linearLayout);
                }
            }
        }
        dialog.show();

    }

    @Subscribe
    public void onEvent(RechargeEvent rechargeEvent) {
        // Adds the recharge amount to the card's newmoney in memory, e.g. 100 plus a 50 recharge
        // gives 150; nothing on screen is updated, and cardDetailVo must already be loaded.
        cardDetailVo.getCard().setNewmoney(rechargeEvent.getRecharge()+ cardDetailVo.getCard().getNewmoney());

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The custom field is hidden first, so only the customize branch shows it again.
        typeSelfEt.setVisibility(View.GONE);
        switch (checkedId) {
            case R.id.discount_rb:
                refundType = "discount";
                break;
            case R.id.day_rb:
                refundType = "daynum";
                break;
            case R.id.average_rb:
                refundType = "average";
                break;
            case R.id.original_rb:
                refundType = "original";
                break;
            case R.id.self_type_rb:
                // customize returns early: the label shows the typed text rather than a server
                // amount.
                refundType = "customize";
                typeSelfEt.setVisibility(View.VISIBLE);
                availableRefundAmountTv.setText(String.format(Locale.CHINESE, "%s", typeSelfEt.getText().toString()));
                return;
        }
        // Uses the first bean whose ptype matches, e.g. "average" with untreadmoney 120.5 shows
        // "120.50"; with no match or no list, the label keeps its earlier text.
        if (refundTypeAmountBeanList != null) {
            for (RefundTypeAmountVo.RefundTypeAmountBean refundTypeAmountBean : refundTypeAmountBeanList) {
                if (refundType.equals(refundTypeAmountBean.getPtype())) {
                    availableRefundAmountTv.setText(String.format(Locale.CHINESE, "%.2f", refundTypeAmountBean.getUntReadMoney()));
                    break;
                }
            }
        }
    }
}
