/*
 * Connects the refund dialog's layout to its fields and click handler. bind looks up each view by
 * id in the source and casts it into the matching field of the target. For the dismiss icon, the
 * two refund-type options and the OK button it also attaches a debounced listener that forwards to
 * the target's single onViewClicked. unbind clears the ten fields again. bind must run on an
 * inflated layout before the dialog touches any bound field.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class RefundStoredDialog$$ViewBinder<T extends RefundStoredDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view's listener has to be attached before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field or method in the error message.
    view = finder.findRequiredView(source, R.id.tv_rs_name, "field 'tvRsName'");
    target.tvRsName = finder.castView(view, R.id.tv_rs_name, "field 'tvRsName'");
    view = finder.findRequiredView(source, R.id.tv_rs_price, "field 'tvRsPrice'");
    target.tvRsPrice = finder.castView(view, R.id.tv_rs_price, "field 'tvRsPrice'");
    view = finder.findRequiredView(source, R.id.tv_rs_balance, "field 'tvRsBalance'");
    target.tvRsBalance = finder.castView(view, R.id.tv_rs_balance, "field 'tvRsBalance'");
    view = finder.findRequiredView(source, R.id.tv_why, "field 'tvWhy'");
    target.tvWhy = finder.castView(view, R.id.tv_why, "field 'tvWhy'");
    view = finder.findRequiredView(source, R.id.et_input_why, "field 'etInputWhy'");
    target.etInputWhy = finder.castView(view, R.id.et_input_why, "field 'etInputWhy'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice' and method 'onViewClicked'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    // The debouncing listener drops quick repeat taps, so a double tap does not fire the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onViewClicked'");
    target.tvCustom = finder.castView(view, R.id.tv_custom, "field 'tvCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_rs_amount, "field 'etInputRsAmount'");
    target.etInputRsAmount = finder.castView(view, R.id.et_input_rs_amount, "field 'etInputRsAmount'");
    view = finder.findRequiredView(source, R.id.tv_rs_amount, "field 'tvRsAmount'");
    target.tvRsAmount = finder.castView(view, R.id.tv_rs_amount, "field 'tvRsAmount'");
    // The dismiss icon has only a click handler and no field, so unbind has nothing of its own to
    // clear.
    view = finder.findRequiredView(source, R.id.imgDismiss, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the listeners stay on the views, which are dropped
    // together with the layout.
    target.tvRsName = null;
    target.tvRsPrice = null;
    target.tvRsBalance = null;
    target.tvWhy = null;
    target.etInputWhy = null;
    target.tvOriginalPrice = null;
    target.tvCustom = null;
    target.tvOk = null;
    target.etInputRsAmount = null;
    target.tvRsAmount = null;
  }
}
