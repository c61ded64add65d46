/*
 * Looks up each view of the pay-password dialog in the source, casts it into the matching field of
 * an EditPwdFragment, and routes clicks on the dismiss, reset and submit views to the fragment's
 * onClick. unbind clears the same eleven fields. The description string passed with each lookup is
 * what ButterKnife reports if that view is missing from the layout.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

/**
 * The bound T extends EditPwdFragment, so a subclass of that fragment can be bound by this class
 * as well.
 */
public class EditPwdFragment$$ViewBinder<T extends EditPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before view is
    // reassigned to the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.pay_password, "field 'payPassword'");
    target.payPassword = finder.castView(view, R.id.pay_password, "field 'payPassword'");
    view = finder.findRequiredView(source, R.id.img01, "field 'img01'");
    target.img01 = finder.castView(view, R.id.img01, "field 'img01'");
    view = finder.findRequiredView(source, R.id.img02, "field 'img02'");
    target.img02 = finder.castView(view, R.id.img02, "field 'img02'");
    view = finder.findRequiredView(source, R.id.img03, "field 'img03'");
    target.img03 = finder.castView(view, R.id.img03, "field 'img03'");
    view = finder.findRequiredView(source, R.id.img04, "field 'img04'");
    target.img04 = finder.castView(view, R.id.img04, "field 'img04'");
    view = finder.findRequiredView(source, R.id.img05, "field 'img05'");
    target.img05 = finder.castView(view, R.id.img05, "field 'img05'");
    view = finder.findRequiredView(source, R.id.img06, "field 'img06'");
    target.img06 = finder.castView(view, R.id.img06, "field 'img06'");
    // The description names both the field and the method, so an error for a missing view points
    // at both bindings that rely on it.
    view = finder.findRequiredView(source, R.id.imgDismiss, "field 'mImgDismiss' and method 'onClick'");
    target.mImgDismiss = finder.castView(view, R.id.imgDismiss, "field 'mImgDismiss'");
    // DebouncingOnClickListener from ButterKnife filters out a rapid repeat tap before calling
    // doClick, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReset, "field 'mTvReset' and method 'onClick'");
    target.mTvReset = finder.castView(view, R.id.tvReset, "field 'mTvReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tvSubmit, "field 'mTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.payPassword = null;
    target.img01 = null;
    target.img02 = null;
    target.img03 = null;
    target.img04 = null;
    target.img05 = null;
    target.img06 = null;
    target.mImgDismiss = null;
    target.mTvReset = null;
    target.mTvSubmit = null;
    target.mTvTitle = null;
  }
}
