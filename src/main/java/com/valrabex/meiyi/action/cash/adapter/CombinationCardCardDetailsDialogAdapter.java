/*
 * Shows the items bound to a combination-buy card in the item_service layout. Each row gets an
 * image, name, sale price and a count line that appears only when the count is positive. On every
 * bind the image view is resized to 105 by 105 scaled units, and the stock field is always hidden.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.vo.CombinationBuyCardListVo;
import com.valrabex.meiyi.action.common.StringUtils;
import com.valrabex.mvp.manager.ImageManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CombinationCardCardDetailsDialogAdapter extends BaseQuickAdapter<CombinationBuyCardListVo.CardBean.CardBindItemsBean> {

    public CombinationCardCardDetailsDialogAdapter(List<CombinationBuyCardListVo.CardBean.CardBindItemsBean> data) {
        super(R.layout.item_service, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CombinationBuyCardListVo.CardBean.CardBindItemsBean item) {
        // imgurl is passed through StringUtils.splitImageUrl before loading.
        ImageManager.loadDefault(mContext, StringUtils.splitImageUrl(item.imgurl), (ImageView) baseViewHolder.getView(R.id.imgService));
        baseViewHolder.setText(R.id.tvServiceName, item.itemname);
        baseViewHolder.setText(R.id.tvServicePrice, String.format("%1$s%2$.2f", "￥", item.saleprice));
        // commissionmoney is formatted with %d, so it must be an integral type. With 3, the
        // f_remaining_times text is followed directly by 3.
        baseViewHolder.setText(R.id.tv_number, String.format("%1$s%2$d", mContext.getString(R.string.f_remaining_times), item.commissionmoney));
        // The count line is hidden when commissionmoney is zero or negative.
        baseViewHolder.setVisible(R.id.tv_number, item.commissionmoney > 0);
        ImageView imageView = baseViewHolder.getView(R.id.imgService);
        // New RelativeLayout params are set on every bind and replace those from the layout.
        // AutoUtils converts the 105 design units into sizes scaled to the screen.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSize(105),
                AutoUtils.getPercentHeightSize(105));
        imageView.setLayoutParams(rl);
        baseViewHolder.setVisible(R.id.tvServiceStock, false);
    }

}
