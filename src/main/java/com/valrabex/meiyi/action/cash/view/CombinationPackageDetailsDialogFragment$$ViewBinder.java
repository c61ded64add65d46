/*
 * Connects CombinationPackageDetailsDialogFragment to its layout. bind finds each required view by
 * id, casts it to its field's type and assigns it, and routes clicks on the dismiss icon and the
 * confirm button to onViewClicked. unbind clears the view fields.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class CombinationPackageDetailsDialogFragment$$ViewBinder<T extends CombinationPackageDetailsDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view receives both the field and a click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.imgDismiss, "field 'imgDismiss' and method 'onViewClicked'");
    target.imgDismiss = finder.<ImageView>castView(view, R.id.imgDismiss, "field 'imgDismiss'");
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so rapid
    // taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dcpd_image, "field 'ivDcpdImage'");
    target.ivDcpdImage = finder.<ImageView>castView(view, R.id.iv_dcpd_image, "field 'ivDcpdImage'");
    view = finder.findRequiredView(source, R.id.tv_package_name, "field 'tvPackageName'");
    target.tvPackageName = finder.<TextView>castView(view, R.id.tv_package_name, "field 'tvPackageName'");
    view = finder.findRequiredView(source, R.id.tv_package_type, "field 'tvPackageType'");
    target.tvPackageType = finder.<TextView>castView(view, R.id.tv_package_type, "field 'tvPackageType'");
    view = finder.findRequiredView(source, R.id.tv_cpd_original, "field 'tvCpdOriginal'");
    target.tvCpdOriginal = finder.<TextView>castView(view, R.id.tv_cpd_original, "field 'tvCpdOriginal'");
    view = finder.findRequiredView(source, R.id.tv_cpd_amount, "field 'tvCpdAmount'");
    target.tvCpdAmount = finder.<TextView>castView(view, R.id.tv_cpd_amount, "field 'tvCpdAmount'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.<FamiliarRecyclerView>castView(view, R.id.swipe_target, "field 'swipeTarget'");
    // tv_ok has only a click handler and no field, so it is looked up but not stored.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all seven view fields; the click listeners stay set on the views.
   */
  @Override
  public void unbind(T target) {
    target.imgDismiss = null;
    target.ivDcpdImage = null;
    target.tvPackageName = null;
    target.tvPackageType = null;
    target.tvCpdOriginal = null;
    target.tvCpdAmount = null;
    target.swipeTarget = null;
  }
}
