/*
 * Binds each ActivityItemEntity to activity_item_layout: image, name, a price with two decimals,
 * the remaining activity count, and a shop stock line that appears only for items of type
 * "product".
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.content.Context;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.vo.ActivityItemInfoVo;
import com.valrabex.mvp.adapter.CommonRecyclerAdapter;
import com.valrabex.mvp.adapter.RecyclerViewHolder;
import com.valrabex.mvp.utils.NumberUtils;

import java.util.List;
import java.util.Locale;

public class ActivityItemAdapter extends CommonRecyclerAdapter<ActivityItemInfoVo.ActivityItemEntity> {

    public ActivityItemAdapter(List<ActivityItemInfoVo.ActivityItemEntity> data,
                               Context context) {
        super(data, context, R.layout.activity_item_layout);
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, ActivityItemInfoVo.ActivityItemEntity data, int position) {
        holder.loadImageFromURL(R.id.item_img_iv, data.getImgurl());
        holder.setText(R.id.item_name_tv, data.getItemname());
        // Two decimals always, e.g. 12.5 shows as ￥12.50.
        holder.setText(R.id.item_price_tv, String.format(Locale.CHINESE, "￥%.2f", data.getPrice()));
        int totalCount = NumberUtils.parseInt(data.getTotalStock(), 0);
        // A count of 0 shows the raw totalStock text instead of a remainder, so text that doesn't
        // parse is shown as it is; otherwise, e.g. totalStock "50" with salenum 12, the label
        // shows 38.
        if (totalCount == 0) {
            holder.setText(R.id.item_available_count_tv, String.format(Locale.CHINESE, "活动余数：%s", data.getTotalStock()));
        } else {
            holder.setText(R.id.item_available_count_tv, String.format(Locale.CHINESE, "活动余数：%d", totalCount - data.getSalenum()));
        }
        // equals is called on getItemtype(), so that value must not be null here; any other type
        // hides the shop stock line entirely.
        if (data.getItemtype().equals("product")) {
            holder.setViewVisible(R.id.store_item_available_count_tv);
            holder.setText(R.id.store_item_available_count_tv, String.format(Locale.CHINESE, "本店库存：%s", data.getStocknum()));
        } else {
            holder.setViewGone(R.id.store_item_available_count_tv);
        }
    }
}
