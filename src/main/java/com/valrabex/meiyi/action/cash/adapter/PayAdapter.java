/*
 * Adapter for payment-method rows on item_pay; convert sets nothing, so each row shows only what
 * the layout itself defines.
 */
package com.valrabex.meiyi.action.cash.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.vo.PayVo;

import java.util.List;

/**
 * description：选择支付方式
 */

public class PayAdapter  extends BaseQuickAdapter<PayVo> {
    public PayAdapter(List<PayVo> payVoList) {
        super(R.layout.item_pay, payVoList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayVo payVo) {

    }

}
