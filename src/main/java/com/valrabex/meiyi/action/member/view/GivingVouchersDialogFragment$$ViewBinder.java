/*
 * Finds each required view of the voucher dialog in source by id, stores it in the matching field
 * of target, and sends clicks on imgDismiss and tv_immediately_give to the target's single
 * onViewClicked. bind must run after the layout is inflated, because every lookup is required and
 * fails when the id is absent. unbind clears the same five fields, so the target lets go of its
 * views.
 */
package com.valrabex.meiyi.action.member.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class GivingVouchersDialogFragment$$ViewBinder<T extends GivingVouchersDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgDismiss, "field 'imgDismiss' and method 'onViewClicked'");
    target.imgDismiss = finder.castView(view, R.id.imgDismiss, "field 'imgDismiss'");
    // imgDismiss is both a field and a click source, so the view just found also gets a listener;
    // the debouncing listener drops a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frlv_title, "field 'frlvTitle'");
    target.frlvTitle = finder.castView(view, R.id.frlv_title, "field 'frlvTitle'");
    view = finder.findRequiredView(source, R.id.tv_selected_vouchers, "field 'tvSelectedVouchers'");
    target.tvSelectedVouchers = finder.castView(view, R.id.tv_selected_vouchers, "field 'tvSelectedVouchers'");
    view = finder.findRequiredView(source, R.id.tv_selected_number, "field 'tvSelectedNumber'");
    target.tvSelectedNumber = finder.castView(view, R.id.tv_selected_number, "field 'tvSelectedNumber'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    // The give button is wired only for clicks and is kept in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_immediately_give, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgDismiss = null;
    target.frlvTitle = null;
    target.tvSelectedVouchers = null;
    target.tvSelectedNumber = null;
    target.mViewPager = null;
  }
}
