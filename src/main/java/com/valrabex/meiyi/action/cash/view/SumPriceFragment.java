/*
 * Shows a dialog for lowering the amount to be paid. It displays the original amount passed to
 * newInstance, and on confirm checks the entered figure against it. If the figure passes, it posts
 * a SumPriceEvent on EventBus and closes.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.event.SumPriceEvent;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 功    能：合计金额 Fragment
 */
public class SumPriceFragment extends MvpDialogFragment<MvpBasePresenter> {

    @Bind(R.id.etAmount)
    EditText etAmount;
    @Bind(R.id.tvSumAmount)
    TextView tvSumAmount;

    private double mSumPrice;

    public static SumPriceFragment newInstance(double sumPrice) {

        SumPriceFragment sumPriceFragment = new SumPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("sumPrice", sumPrice);
        sumPriceFragment.setArguments(bundle);
        return sumPriceFragment;
    }


    @Override
    public int getViewLayout() {
        return R.layout.dialog_sum_price;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSumPrice = getArguments().getDouble("sumPrice");
        tvSumAmount.setText(String.format("原实付金额：%s", DoubleUtil.decimalToString(mSumPrice)));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @OnClick(R.id.tvConfirm)
    void OnViewOnClick() {
        String str = etAmount.getText().toString();
        // Empty text and text that fails to parse get the same prompt. With an original amount of
        // 100, an entry of "120" is refused, while "80" or "100" is accepted.
        if (!TextUtils.isEmpty(str)) {
            double amount;
            try {
                amount = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请输入修改后金额");
                return;
            }
            if (amount > mSumPrice) {
                ToastUtil.showShort("修改金额不能大于原实收金额");
            } else {
                // The event carries the text as typed, not the parsed number, so an entry of
                // "80.50" is posted as "80.50".
                EventBus.getDefault().post(new SumPriceEvent(str));
                // dismissAllowingStateLoss closes the dialog even if the host's state has already
                // been saved.
                dismissAllowingStateLoss();
            }

        } else {
            ToastUtil.showShort("请输入修改后金额");
        }

    }

    @OnClick(R.id.imgDismiss)
    void onViewDismiss() {
        // Closes without posting any event, so the amount stays unchanged.
        dismissAllowingStateLoss();
    }
}
