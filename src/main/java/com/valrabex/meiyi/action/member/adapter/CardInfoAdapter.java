/*
 * Lists a card's gift items, one row each with name, price, usage count, effective date and
 * remark.
 */
package com.valrabex.meiyi.action.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.CardDetailVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;

import java.util.List;

public class CardInfoAdapter extends BaseQuickAdapter<CardDetailVo.CardgiveitemBean> {
    public CardInfoAdapter(List<CardDetailVo.CardgiveitemBean> data) {
        super(R.layout.adapter_card_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardDetailVo.CardgiveitemBean item) {
        helper.setText(R.id.tvName, item.getItemname());
        // ￥ is put ahead of DoubleUtil's formatted price.
        helper.setText(R.id.tvPrice, "￥" + DoubleUtil.decimalToString(item.getItemprice()));
        // Shown as countnum/usednum, e.g. 10 and 3 give "10/3".
        helper.setText(R.id.tvCount, item.getCountnum() + "/" + item.getUsednum());
        helper.setText(R.id.tvEffective, item.getEffectivedate());
        helper.setText(R.id.tvGiving, item.getRemark());
    }
}
