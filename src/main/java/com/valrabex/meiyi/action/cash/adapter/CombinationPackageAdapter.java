/*
 * Lists package groups in the shared item_activity layout, showing each row's image, name, a
 * product-and-item count line and two prices.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.vo.PackageGroupListVo;
import com.valrabex.mvp.manager.ImageManager;

import java.util.List;

public class CombinationPackageAdapter extends BaseQuickAdapter<PackageGroupListVo.RowsBean> {

    public CombinationPackageAdapter(List<PackageGroupListVo.RowsBean> list) {
        super(R.layout.item_activity, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageGroupListVo.RowsBean rowsBean) {
        ImageManager.load(mContext, rowsBean.imgurl, R.drawable.loading, (ImageView) helper.getView(R.id.iv_package_image));
        helper.setText(R.id.tv_package_name, rowsBean.packagename);
        // Builds the count line and also stores it on rowsBean.itemAndProduct, so the bean keeps
        // the displayed text after binding. productnum 2 and itemnum 3 give 2, the f_product
        // string, 3, then the f_item string, with no spaces.
        rowsBean.itemAndProduct = String.format("%1$s%2$s%3$s%4$s", rowsBean.productnum, mContext.getString(R.string.f_product), rowsBean.itemnum, mContext.getString(R.string.f_item));
        helper.setText(R.id.tv_package_type, rowsBean.itemAndProduct);
        helper.setText(R.id.tv_original, String.format("%1$.2f", rowsBean.price));
        // price is shown to two decimals with no symbol, while totalmoney gets a ￥ prefix.
        helper.setText(R.id.tv_amount, String.format("￥%1$.2f", rowsBean.totalmoney));
    }

}
