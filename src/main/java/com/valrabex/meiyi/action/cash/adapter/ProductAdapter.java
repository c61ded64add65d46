/*
 * Shows products or services in a grid with image, name and price. type picks the variant:
 * services get a 90-unit image with stock hidden, and products get a 105-unit image with a stock
 * label. Any other type leaves the image size and stock visibility as the recycled view last had
 * them.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.view.ServiceTypeFragment;
import com.valrabex.meiyi.action.common.StringUtils;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.mvp.manager.ImageManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductBean> {

    /**
     * Compared in convert against ServiceTypeFragment.TYPE_SERVICE and TYPE_PRODUCT.
     */
    private int type;//type == 1项目列表    type == 2商品列表

    public ProductAdapter(List<ProductBean> product, int type) {
        super(R.layout.item_service, product);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductBean product) {
        // The cast requires a GridLayoutManager. Positions 0 to 3 get a top margin of 16 scaled
        // units, and all others are set to 0 explicitly because recycled views keep their previous
        // margin.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) baseViewHolder.getConvertView().getLayoutParams();
        if (baseViewHolder.getAdapterPosition()<4){
            layoutParams.topMargin = AutoUtils.getPercentWidthSize(16);
        }else {
            layoutParams.topMargin = 0;
        }
        // The stored image URL is passed through splitImageUrl before loading.
        ImageManager.loadDefault(mContext, StringUtils.splitImageUrl(product.getImgurl()), (ImageView) baseViewHolder.getView(R.id.imgService));
        baseViewHolder.setText(R.id.tvServiceName, product.getName());
        baseViewHolder.setText(R.id.tvServicePrice, "￥" + DoubleUtil.decimalToString(product.getPrice()));
        if (type == ServiceTypeFragment.TYPE_SERVICE){
            ImageView imgService = baseViewHolder.getView(R.id.imgService);
            // Sizes are converted through AutoUtils' screen-percentage scaling, and new params are
            // set on each bind.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSize(90),AutoUtils.getPercentHeightSize(90));
            imgService.setLayoutParams(rl);
            baseViewHolder.setVisible(R.id.tvServiceStock,false);
        }else if (type == ServiceTypeFragment.TYPE_PRODUCT){
            ImageView imgService = baseViewHolder.getView(R.id.imgService);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSize(105),AutoUtils.getPercentHeightSize(105));
            imgService.setLayoutParams(rl);
            baseViewHolder.setVisible(R.id.tvServiceStock,true);
            baseViewHolder.setText(R.id.tvServiceStock, "库存：" + product.getStocknum());
        }
    }
}
