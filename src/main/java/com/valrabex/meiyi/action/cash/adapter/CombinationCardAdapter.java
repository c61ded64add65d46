/*
 * Lists card-group entries in the shared item_activity layout, filling each row with an image,
 * name, card type and two prices.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.vo.CardGroupListVo;
import com.valrabex.mvp.manager.ImageManager;

import java.util.List;

public class CombinationCardAdapter extends BaseQuickAdapter<CardGroupListVo.ListBean> {

    public CombinationCardAdapter(List<CardGroupListVo.ListBean> list) {
        super(R.layout.item_activity, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardGroupListVo.ListBean item) {
        // Passes R.drawable.loading to ImageManager along with imgurl for the package image.
        ImageManager.load(mContext, item.imgurl, R.drawable.loading, (ImageView) helper.getView(R.id.iv_package_image));
        helper.setText(R.id.tv_package_name, item.packagecardname);
        helper.setText(R.id.tv_package_type, item.cardtypestr);
        // price is shown to two decimals with no symbol, while discountmoney gets a ￥ prefix. For
        // example, 99.5 becomes 99.50 and ￥99.50.
        helper.setText(R.id.tv_original, String.format("%1$.2f", item.price));
        helper.setText(R.id.tv_amount, String.format("￥%1$.2f", item.discountmoney));
    }

}
