/*
 * Binds cash-coupon rows with the layout the caller supplies. Each row shows the amount, an
 * optional minimum-spend condition and the number of valid days, and swaps backgrounds by the
 * bean's isselected flag.
 */
package com.valrabex.meiyi.action.cash.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.CashBean;
import com.valrabex.meiyi.action.utils.DoubleUtil;

import java.util.List;

public class OrderCashAdapter extends BaseQuickAdapter<CashBean> {
    /**
     * The layout must contain the tvMoney, tvTime, llCash and lay_cash views that convert writes
     * to.
     */
    public OrderCashAdapter(int layoutResId, List<CashBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CashBean cashBean) {
        // A fullmoney of 0 means no spending threshold, so only the formatted denomination and the
        // yuan unit are shown.
        if (cashBean.getFullmoney() == 0) {
            baseViewHolder.setText(R.id.tvMoney, String.format("%s元", DoubleUtil.formatTwo(cashBean.getDenomination())));
        } else {
            // The threshold is inserted with %s as is, while only the denomination goes through
            // formatTwo.
            baseViewHolder.setText(R.id.tvMoney, String.format("满%s减%s元", cashBean.getFullmoney(), DoubleUtil.formatTwo(cashBean.getDenomination())));
        }
        baseViewHolder.setText(R.id.tvTime, String.format("有效天数: %s", cashBean.getEffectivedaynum()));
        // Both backgrounds are set on every bind, with 0 clearing one, so a recycled row never
        // keeps a stale highlight.
        if (cashBean.isselected) {
            baseViewHolder.setBackgroundRes(R.id.llCash, R.drawable.hove_bg);
            baseViewHolder.setBackgroundRes(R.id.lay_cash, 0);
        } else {
            baseViewHolder.setBackgroundRes(R.id.llCash, 0);
            baseViewHolder.setBackgroundRes(R.id.lay_cash, R.drawable.right_gray_round_border);
        }
    }
}
