/*
 * Binds gifted service items into a service row: image, name, price and a conditional
 * remaining-count label. Each bind first resizes the image view, then branches on one of two gift
 * bean types, package-card gifts or combination-buy gift items. Both branches fill the same four
 * views.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.vo.CardGroupListVo;
import com.valrabex.meiyi.action.cash.vo.CombinationBuyCardListVo;
import com.valrabex.meiyi.action.common.StringUtils;
import com.valrabex.mvp.manager.ImageManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ItemGivingAdapter extends BaseQuickAdapter<Object> {

    public ItemGivingAdapter(List<Object> data) {
        super(R.layout.item_service, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object object) {
        // Fresh layout params are built on every bind, so the image size is the same whatever size
        // a recycled view had before.
        ImageView serviceImg = baseViewHolder.getView(R.id.imgService);
        // Both dimensions go through AutoUtils percentage scaling from the same value, so the
        // image keeps a square ratio.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSize(105), AutoUtils.getPercentHeightSize(105));
        serviceImg.setLayoutParams(rl);
        if(object instanceof CardGroupListVo.ListBean.PackageCardGivesBean){
            CardGroupListVo.ListBean.PackageCardGivesBean cardGiveBean=(CardGroupListVo.ListBean.PackageCardGivesBean)object;
            // The image URL is passed through splitImageUrl before loading; the view is looked up
            // again here rather than reusing serviceImg.
            ImageManager.loadDefault(mContext, StringUtils.splitImageUrl(cardGiveBean.imgurl), (ImageView) baseViewHolder.getView(R.id.imgService));
            baseViewHolder.setText(R.id.tvServiceName, cardGiveBean.givename);
            // The currency sign is prefixed and the price shown with two decimals, so 12.5 becomes
            // "￥12.50". %.2f needs a float, double or BigDecimal field, or format throws.
            baseViewHolder.setText(R.id.tvServicePrice, String.format("%1$s%2$.2f", "￥", cardGiveBean.giveprive));
            // The count label shows only for values above zero, but its text is set either way, so
            // the view is never left with stale text.
            baseViewHolder.setVisible(R.id.tv_number, cardGiveBean.effectivedaynum > 0);
            // The stock view is always hidden for gift rows.
            baseViewHolder.setVisible(R.id.tvServiceStock, false);
            baseViewHolder.setText(R.id.tv_number, String.format("%1$s%2$d", mContext.getString(R.string.f_remaining_times), cardGiveBean.effectivedaynum));
        }else if(object instanceof CombinationBuyCardListVo.CardBean.GiveitemsBean){
            // Combination-buy gift items use itemimgurl, itemname, itemprice and number in place
            // of the package-card fields.
            CombinationBuyCardListVo.CardBean.GiveitemsBean giveItemBean=(CombinationBuyCardListVo.CardBean.GiveitemsBean)object;
            ImageManager.loadDefault(mContext, StringUtils.splitImageUrl(giveItemBean.itemimgurl), (ImageView) baseViewHolder.getView(R.id.imgService));
            baseViewHolder.setText(R.id.tvServiceName, giveItemBean.itemname);
            baseViewHolder.setText(R.id.tvServicePrice, String.format("%1$s%2$.2f", "￥", giveItemBean.itemprice));
            baseViewHolder.setVisible(R.id.tv_number, giveItemBean.number > 0);
            baseViewHolder.setVisible(R.id.tvServiceStock, false);
            baseViewHolder.setText(R.id.tv_number, String.format("%1$s%2$d", mContext.getString(R.string.f_remaining_times), giveItemBean.number));
        }
    }
}
