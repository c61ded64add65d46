/*
 * Binds the dialog's annotated fields in ItemPriceFragment to views in its inflated layout, and
 * sends clicks from six views to the fragment's onViewDismiss. Each field is looked up through the
 * Finder and then cast to the field's declared type. A missing id makes findRequiredView fail with
 * the quoted description instead of leaving a null field. unbind later sets the fields back to
 * null.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class ItemPriceFragment$$ViewBinder<T extends com.valrabex.meiyi.action.cash.view.ItemPriceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.etAmount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_mechanic_performance, "field 'tvMechanicPerformance'");
    target.tvMechanicPerformance = finder.castView(view, R.id.tv_mechanic_performance, "field 'tvMechanicPerformance'");
    // ViewItemPiceLine2 is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.view_item_pice_line2, "field 'ViewItemPiceLine2'");
    target.ViewItemPiceLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_sales_staff, "field 'mTvSalesStaff'");
    target.mTvSalesStaff = finder.castView(view, R.id.tv_sales_staff, "field 'mTvSalesStaff'");
    view = finder.findRequiredView(source, R.id.rvEmp, "field 'rvEmp'");
    target.rvEmp = finder.castView(view, R.id.rvEmp, "field 'rvEmp'");
    view = finder.findRequiredView(source, R.id.rvsales_staff, "field 'rvSalesStaffRV'");
    target.rvSalesStaffRV = finder.castView(view, R.id.rvsales_staff, "field 'rvSalesStaffRV'");
    // tv_mei is bound both as a field and as a click source. Like the other three channel tabs
    // below it, it goes to onViewDismiss, which switches on the view id.
    view = finder.findRequiredView(source, R.id.tv_mei, "field 'tvMei' and method 'onViewDismiss'");
    target.tvMei = finder.castView(view, R.id.tv_mei, "field 'tvMei'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so one fast double
    // tap does not run onViewDismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDismiss(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kou, "field 'tvKou' and method 'onViewDismiss'");
    target.tvKou = finder.castView(view, R.id.tv_kou, "field 'tvKou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDismiss(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onViewDismiss'");
    target.tvWallet = finder.castView(view, R.id.tv_wallet, "field 'tvWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDismiss(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewDismiss'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDismiss(p0);
      }
    });
    // imgDismiss and tvConfirm only get a listener and have no field, which is why unbind does not
    // touch them.
    view = finder.findRequiredView(source, R.id.imgDismiss, "method 'onViewDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDismiss(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConfirm, "method 'onViewDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDismiss(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etAmount = null;
    target.tvOldPrice = null;
    target.tvMechanicPerformance = null;
    target.ViewItemPiceLine2 = null;
    target.mTvSalesStaff = null;
    target.rvEmp = null;
    target.rvSalesStaffRV = null;
    target.tvMei = null;
    target.tvKou = null;
    target.tvWallet = null;
    target.tvOther = null;
  }
}
