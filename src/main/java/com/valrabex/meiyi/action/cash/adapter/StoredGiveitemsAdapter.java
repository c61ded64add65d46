/*
 * Shows a list of MemberDetailVo.CardBindItemsBean rows through BaseQuickAdapter, inflating
 * item_store_adapter for each row. convert fills one recycled row. It hides the original price,
 * shows the quantity controls and discount label only when isBuy is true, and writes the item name
 * and formatted price. ViewMainHolder is a separate holder whose fields ButterKnife binds from its
 * item view.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class StoredGiveitemsAdapter extends BaseQuickAdapter<MemberDetailVo.CardBindItemsBean> {
    // true 购买储值  false 仅查看储值信息
    private boolean isBuy;

    /**
     * isBuy is fixed at construction, so every row rendered by this adapter gets the same
     * visibility for the controls.
     */
    public StoredGiveitemsAdapter(List<MemberDetailVo.CardBindItemsBean> data, boolean isBuy) {
        super(R.layout.item_store_adapter, data);
        this.isBuy = isBuy;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MemberDetailVo.CardBindItemsBean item) {
        // Recycled rows keep the previous row's visibility. The original price is therefore set to
        // GONE on every bind, and the two isBuy views are set on every bind as well.
        TextView tvOriginalPrice = baseViewHolder.getView(R.id.tv_original_price);
        tvOriginalPrice.setVisibility(View.GONE);
        baseViewHolder.setVisible(R.id.ll_add_jian, isBuy);
        baseViewHolder.setVisible(R.id.tv_discount_text, isBuy);
        baseViewHolder.setText(R.id.tv_store_item_name, item.itemname);
        // Formats itemprice with two decimals using the default locale. For example, 58.5 becomes
        // "58.50" and 3.456 becomes "3.46".
        baseViewHolder.setText(R.id.tv_discount, String.format("%1$.2f", item.itemprice)); //折扣
    }
    static class ViewMainHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvCardName)
        TextView tvCardName;
        @Bind(R.id.tvCardTime)
        TextView tvCardTime;
        @Bind(R.id.tvCardPrice)
        TextView tvCardPrice;
        @Bind(R.id.lay_info)
        LinearLayout layInfo;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.frame_lay)
        FrameLayout frameLay;

        /**
         * ButterKnife.bind assigns the annotated fields first, then AutoUtils.autoSize adjusts the
         * item view's sizes. The fields are usable once the constructor returns.
         */
        public ViewMainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
