/*
 * Renders consumption records, one adapter_expense_info row per ExpenseVo.DataBean, through
 * BaseQuickAdapter's convert. Each row shows the order date, employee, item name, both amounts
 * formatted by DoubleUtil after a yuan sign, the card or item name, and the order number. Tapping
 * the order number posts an OrderEvent on the default EventBus rather than calling a listener.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.event.OrderEvent;
import com.valrabex.meiyi.action.member.vo.ExpenseVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消费记录
 */
public class ExpenseAdapter extends BaseQuickAdapter<ExpenseVo.DataBean> {

    public ExpenseAdapter(List<ExpenseVo.DataBean> data) {
        super(R.layout.adapter_expense_info, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ExpenseVo.DataBean dataBean) {
        baseViewHolder.setText(R.id.tvName, dataBean.getOrderdate());
        baseViewHolder.setText(R.id.tvPrice, dataBean.getEmpname());
        baseViewHolder.setText(R.id.tvCount, dataBean.getPiname());
        baseViewHolder.setText(R.id.tvEffective, "￥" + DoubleUtil.decimalToString(dataBean.getPrice()));
        baseViewHolder.setText(R.id.tvGiving, "￥" + DoubleUtil.decimalToString(dataBean.getActualmoney()));
        baseViewHolder.setText(R.id.tvPayType, dataBean.getVipcodeorvipitemname());
        baseViewHolder.setText(R.id.tvOrderNo, dataBean.getOrderno());
        // Alternates backgrounds by adapter position: position 0 is white and position 1 is
        // #F9F9F9. Both branches set a colour, so a recycled view never keeps the shade of its
        // previous row.
        if (baseViewHolder.getAdapterPosition() % 2 == 0) {
            baseViewHolder.getConvertView().setBackgroundColor(Color.WHITE);
        } else {
            baseViewHolder.getConvertView().setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        baseViewHolder.setOnClickListener(R.id.tvOrderNo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OrderEvent(dataBean.getOrderno()));
            }
        });
    }
}
