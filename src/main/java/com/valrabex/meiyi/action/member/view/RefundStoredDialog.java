/*
 * Dialog for refunding a stored-value card. The factory packs the card, the customer code and a
 * precomputed refund result into the arguments. initView unpacks them, shows the card data and the
 * suggested amount, then clicks the original-price option so default mode starts selected. The two
 * options switch retreattype between a fixed amount and an editable one, while a watcher keeps the
 * amount within the card balance. OK validates the input and posts the refund, and only the
 * success response for that request toasts, posts RefreshMemberDetail on EventBus and dismisses.
 */
package com.valrabex.meiyi.action.member.view;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.event.RefreshMemberDetail;
import com.valrabex.meiyi.action.member.vo.CaleRetreatStoreCardOrderMoneyVo;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.mvp.manager.PreferenceManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ResponseInfo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.NumberUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class RefundStoredDialog extends MvpDialogFragment<MvpBasePresenter> {

    /**
     * 默认
     */
    private static final String REFUND_TYPE_DEFAULT = "default";
    /**
     * 自定义
     */
    private static final String REFUND_TYPE_CUSTOM = "custom";
    @Bind(R.id.tv_rs_name)
    TextView tvRsName;
    @Bind(R.id.tv_rs_price)
    TextView tvRsPrice;
    @Bind(R.id.tv_rs_balance)
    TextView tvRsBalance;
    @Bind(R.id.tv_why)
    TextView tvWhy;
    @Bind(R.id.et_input_why)
    EditText etInputWhy;
    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @Bind(R.id.tv_custom)
    TextView tvCustom;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.et_input_rs_amount)
    EditText etInputRsAmount;
    @Bind(R.id.tv_rs_amount)
    TextView tvRsAmount;
    private MemberDetailVo.ValidcardBean.CardInfoBean cardsBean;
    private int customercode;
    /**
     * Null until setRefundType runs; the click at the end of initView sets it to default before
     * any submit.
     */
    private String retreattype;
    private CaleRetreatStoreCardOrderMoneyVo caleRetreatStoreCardOrderMoneyVo;

    /**
     * All values go through the Bundle, so they survive the fragment being recreated and are read
     * back in initView.
     */
    public static RefundStoredDialog newInstance(MemberDetailVo.ValidcardBean.CardInfoBean cardsBean, int customercode, CaleRetreatStoreCardOrderMoneyVo caleRetreatStoreCardOrderMoneyVo) {
        RefundStoredDialog projectFragment = new RefundStoredDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardsBean", cardsBean);
        bundle.putInt("customercode", customercode);
        bundle.putSerializable("caleRetreatStoreCardOrderMoneyVo", caleRetreatStoreCardOrderMoneyVo);
        projectFragment.setArguments(bundle);
        return projectFragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_refund_stored;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        cardsBean = (MemberDetailVo.ValidcardBean.CardInfoBean) getArguments().getSerializable("cardsBean");
        customercode = getArguments().getInt("customercode");
        caleRetreatStoreCardOrderMoneyVo = (CaleRetreatStoreCardOrderMoneyVo) getArguments().getSerializable("caleRetreatStoreCardOrderMoneyVo");
        tvRsName.setText(cardsBean.getCardname());
        // Shown with two decimals, e.g. 120 becomes "120.00".
        tvRsPrice.setText(String.format("%1$.2f", Double.valueOf(cardsBean.getCardprice())));
        tvRsBalance.setText(String.format("%1$.2f", cardsBean.money));
        etInputRsAmount.setText(String.format("%1$.2f", Double.valueOf(caleRetreatStoreCardOrderMoneyVo.retreatmoney)));
        // Keep the entered amount between 0 and the card balance
        etInputRsAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Text that is outside the range is replaced. The new value is in range, so
                    // the watcher fires once more and stops. For example, with a balance of 50 and
                    // 80 typed in, the field becomes "50.00". Empty text is skipped so the user
                    // can clear the field.
                    double amount = NumberUtils.parseDouble(s, 0);
                    if (amount < 0) {
                        etInputRsAmount.setText(String.format("%1$.2f", 0d));
                    } else if (amount > cardsBean.money) {
                        etInputRsAmount.setText(String.format("%1$.2f", cardsBean.money));
                    }
                }
            }
        });
        // The click runs after the watcher is added, so the suggested amount it sets is also
        // clamped to the balance. It relies on the click listeners already being bound.
        tvOriginalPrice.performClick();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Other responses are ignored here; the url must match the one posted in refundStored.
        if (url.contains("meiyi-web/api/addRetreatStoreCardOrder.ed")) {
            ToastUtil.showLong("退卡成功");
            EventBus.getDefault().post(new RefreshMemberDetail());
            dismiss();
        }
    }

    @Override
    public void onError(ResponseInfo responseInfo) {
        // Errors are left to the base class.
        super.onError(responseInfo);
    }

    @OnClick({R.id.imgDismiss, R.id.tv_original_price, R.id.tv_custom, R.id.tv_ok})
    public void onViewClicked(View view) {
        // Both the annotation and the binder send every click here, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.imgDismiss:
                dismiss();
                break;
            case R.id.tv_original_price:
                setRefundType(tvOriginalPrice);
                break;
            case R.id.tv_custom:
                setRefundType(tvCustom);
                break;
            case R.id.tv_ok:
                refundStored();
                break;
        }
    }

    /**
     * Checks run in order: the reason must be present, then the amount, then the amount must be
     * above zero. For example, "0.00" is rejected before any request is sent.
     */
    private void refundStored() {
        String etInputWhyStr = etInputWhy.getText().toString();
        if (TextUtils.isEmpty(etInputWhyStr)) {
            ToastUtil.showLong("请输入退款原因");
            return;
        }
        String etInputRsAmountStr = etInputRsAmount.getText().toString();
        if (TextUtils.isEmpty(etInputRsAmountStr)) {
            ToastUtil.showLong("请输入退款金额");
            return;
        }
        if (!TextUtils.isEmpty(etInputRsAmountStr) && NumberUtils.parseDouble(etInputRsAmountStr, 0) <= 0) {
            ToastUtil.showLong("退款金额不能小于0");
            return;
        }
        refundStored(etInputWhyStr, etInputRsAmountStr);
    }

    private void refundStored(String inputWhyStr, String etInputRsAmountStr) {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        // The sid comes from saved preferences. The amount is sent as a Double parsed from the
        // field, e.g. "35.50" becomes 35.5.
        mParams.put("vipcode", cardsBean.getVipcode());
        mParams.put("sid", PreferenceManager.getString("sid", ""));
        mParams.put("customercode", customercode);
        mParams.put("orderno", caleRetreatStoreCardOrderMoneyVo.orderno);
        mParams.put("retreatmoney", Double.valueOf(etInputRsAmountStr));
        mParams.put("retreattype", retreattype);
        mParams.put("retreatreason", inputWhyStr);
        presenter.postData("meiyi-web/api/addRetreatStoreCardOrder.ed", mParams, BaseVo.class);
    }

    private void setRefundType(TextView textView) {
        // The option is chosen by comparing ids, so any view other than the original-price one
        // turns on custom mode.
        boolean original = textView.getId() == tvOriginalPrice.getId();
        if (original) {
            // Only default mode resets the amount to the calculated value; switching to custom
            // keeps the current text as the starting point.
            etInputRsAmount.setText(String.format("%1$.2f", Double.valueOf(caleRetreatStoreCardOrderMoneyVo.retreatmoney)));
        }
        boolean editable = !original;
        tvOriginalPrice.setSelected(!editable);
        tvCustom.setSelected(editable);
        // In default mode the field cannot take focus, so the focus request below has no effect
        // and the amount cannot be edited.
        etInputRsAmount.setFocusable(editable);
        etInputRsAmount.setFocusableInTouchMode(editable);
        etInputRsAmount.requestFocus();
        if (editable) {
            retreattype = REFUND_TYPE_CUSTOM;
        } else {
            retreattype = REFUND_TYPE_DEFAULT;
        }
    }
}
