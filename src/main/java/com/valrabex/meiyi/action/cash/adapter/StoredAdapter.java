/*
 * Lists the StoredCardPIConfigListBean entries of a shop card with each entry's name and discount.
 * The ll_add_jian block and the discount caption appear only when the adapter is built with isBuy
 * true.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.ShopCardVo;

import java.util.List;

public class StoredAdapter extends BaseQuickAdapter<ShopCardVo.CardsBean.StoredCardPIConfigListBean> {

    private boolean isBuy;

    public StoredAdapter(List<ShopCardVo.CardsBean.StoredCardPIConfigListBean> list,
                         boolean isBuy) {
        super(R.layout.item_store_adapter, list);
        this.isBuy = isBuy;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCardVo.CardsBean.StoredCardPIConfigListBean item) {
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        // The original-price view is hidden in every row of this list.
        tvOriginalPrice.setVisibility(View.GONE);

        helper.setVisible(R.id.ll_add_jian, isBuy);
        helper.setVisible(R.id.tv_discount_text, isBuy);
        helper.setText(R.id.tv_store_item_name, item.name);
        // The discount is multiplied by 10 and printed through %s before the 折 suffix, so 0.8
        // becomes "8.0折".
        helper.setText(R.id.tv_discount, String.format("%s折", item.pidiscount * 10.0));
    }

}
