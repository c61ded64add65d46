/*
 * Renders gifted items of two unrelated bean types in one list, using the item_service row layout.
 * convert checks the runtime type of each element, casts it, and fills the same image, name, price
 * and count views from that bean's own fields. Elements of any other type only get the resized
 * image and otherwise keep what the recycled row last showed.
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
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.mvp.manager.ImageManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProductGivingAdapter extends BaseQuickAdapter<Object> {


    public ProductGivingAdapter(List<Object> data) {
        super(R.layout.item_service, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Object object) {
        ImageView imageView = baseViewHolder.getView(R.id.imgService);
        // The image size is reset on every bind: width and height each start from 105 and are
        // scaled by AutoUtils against the screen's width and height, so recycled rows all get the
        // same size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSize(105), AutoUtils.getPercentHeightSize(105));
        imageView.setLayoutParams(layoutParams);
        if (object instanceof CardGroupListVo.ListBean.PackageCardGivesBean) {
            CardGroupListVo.ListBean.PackageCardGivesBean cardGiveBean = (CardGroupListVo.ListBean.PackageCardGivesBean) object;
            ImageManager.loadDefault(mContext, StringUtils.splitImageUrl(cardGiveBean.imgurl), (ImageView) baseViewHolder.getView(R.id.imgService));
            baseViewHolder.setText(R.id.tvServiceName, cardGiveBean.givename);
            baseViewHolder.setText(R.id.tvServicePrice, "￥" + DoubleUtil.decimalToString(cardGiveBean.giveprive));
            // The count label is the remaining-times resource text followed by the integer, so a
            // value of 3 yields that text with "3" appended. The view is then hidden when the
            // value is 0 or negative.
            baseViewHolder.setText(R.id.tv_number, String.format("%1$s%2$d", mContext.getString(R.string.f_remaining_times),cardGiveBean.effectivedaynum));
            baseViewHolder.setVisible(R.id.tv_number, cardGiveBean.effectivedaynum>0);
        } else if (object instanceof CombinationBuyCardListVo.CardBean.GiveproductsBean) {
            CombinationBuyCardListVo.CardBean.GiveproductsBean productBean = (CombinationBuyCardListVo.CardBean.GiveproductsBean) object;
            // Same binding as the package-card branch, but the name, price and count come from
            // productname, saleprice and number.
            ImageManager.loadDefault(mContext, StringUtils.splitImageUrl(productBean.imgurl), (ImageView) baseViewHolder.getView(R.id.imgService));
            baseViewHolder.setText(R.id.tvServiceName, productBean.productname);
            baseViewHolder.setText(R.id.tvServicePrice, "￥" + DoubleUtil.decimalToString(productBean.saleprice));
            baseViewHolder.setText(R.id.tv_number, String.format("%1$s%2$d", mContext.getString(R.string.f_remaining_times),productBean.number));
            baseViewHolder.setVisible(R.id.tv_number, productBean.number>0);
        }
    }


}
