/*
 * Binds each PackageGroupListVo.RowsBean to the item_activity row layout, loading its imgurl into
 * the image view through ImageManager and showing its packagename as the row's text.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.vo.PackageGroupListVo;
import com.valrabex.mvp.manager.ImageManager;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<PackageGroupListVo.RowsBean> {

    public ActivityAdapter(List<PackageGroupListVo.RowsBean> data) {
        super(R.layout.item_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageGroupListVo.RowsBean item) {
        // getView is generic, so the cast fixes its result to View for the load call.
        ImageManager.load(mContext, item.imgurl, (View) helper.getView(R.id.iv_package_image));
        helper.setText(R.id.tv_package_name, item.packagename);
    }
}
