/*
 * Fills the four view fields of CombinationPackageDetailsDialogAdapter.ViewMainHolder from a
 * source view through the ButterKnife Finder, and clears them on unbind. Each lookup is required,
 * so item_dialog_package_details must contain every id used here. The quoted field names appear
 * only in the failure message.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class CombinationPackageDetailsDialogAdapter$ViewMainHolder$$ViewBinder<T extends CombinationPackageDetailsDialogAdapter.ViewMainHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pd_image, "field 'ivPdImage'");
        target.ivPdImage = finder.<ImageView>castView(view, R.id.iv_pd_image, "field 'ivPdImage'");
        view = finder.findRequiredView(source, R.id.tv_pd_name, "field 'tvPdName'");
        target.tvPdName = finder.<TextView>castView(view, R.id.tv_pd_name, "field 'tvPdName'");
        view = finder.findRequiredView(source, R.id.tv_pd_amount, "field 'tvPdAmount'");
        target.tvPdAmount = finder.<TextView>castView(view, R.id.tv_pd_amount, "field 'tvPdAmount'");
        view = finder.findRequiredView(source, R.id.tv_number_available, "field 'tvNumberAvailable'");
        target.tvNumberAvailable = finder.<TextView>castView(view, R.id.tv_number_available, "field 'tvNumberAvailable'");
    }

    /**
     * Nulls the four view references so the holder no longer keeps the views.
     */
    @Override
    public void unbind(T target) {
        target.ivPdImage = null;
        target.tvPdName = null;
        target.tvPdAmount = null;
        target.tvNumberAvailable = null;
    }
}
