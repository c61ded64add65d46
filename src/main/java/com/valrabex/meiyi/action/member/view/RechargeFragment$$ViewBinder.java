/*
 * Binds the recharge dialog's views to a RechargeFragment with ButterKnife. bind looks up eight
 * views by id and stores each in the fragment field of the same role. It gives six views, four of
 * them also stored, one debounced click listener each, all forwarding to the fragment's single
 * onClick, which tells them apart by view id. unbind clears only the stored fields, so it should
 * run once the fragment's view is gone.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field or method in that error. So a layout missing any of these ids fails at bind time
    // rather than later with a null field.
    view = finder.findRequiredView(source, R.id.relAccount, "field 'relAccount' and method 'onClick'");
    target.relAccount = finder.castView(view, R.id.relAccount, "field 'relAccount'");
    // DebouncingOnClickListener collapses taps that arrive in quick succession into one, so a
    // double tap on a payment tile calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relUnion, "field 'relUnion' and method 'onClick'");
    target.relUnion = finder.castView(view, R.id.relUnion, "field 'relUnion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relWechat, "field 'relWechat' and method 'onClick'");
    target.relWechat = finder.castView(view, R.id.relWechat, "field 'relWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relAlipay, "field 'relAlipay' and method 'onClick'");
    target.relAlipay = finder.castView(view, R.id.relAlipay, "field 'relAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.staff_recyclerView, "field 'staffRecyclerView'");
    target.staffRecyclerView = finder.castView(view, R.id.staff_recyclerView, "field 'staffRecyclerView'");
    view = finder.findRequiredView(source, R.id.editMoney, "field 'editMoney'");
    target.editMoney = finder.castView(view, R.id.editMoney, "field 'editMoney'");
    view = finder.findRequiredView(source, R.id.num_recyclerView, "field 'numRecyclerView'");
    target.numRecyclerView = finder.castView(view, R.id.num_recyclerView, "field 'numRecyclerView'");
    view = finder.findRequiredView(source, R.id.double_point_check_box, "field 'doublePointCheckbox'");
    target.doublePointCheckbox = finder.castView(view, R.id.double_point_check_box, "field 'doublePointCheckbox'");
    // The close icon and the recharge button are looked up only to attach the click listener; the
    // fragment keeps no field for them.
    view = finder.findRequiredView(source, R.id.imgDismiss, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRecharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are nulled; the listeners set in bind stay on the views themselves.
    target.relAccount = null;
    target.relUnion = null;
    target.relWechat = null;
    target.relAlipay = null;
    target.staffRecyclerView = null;
    target.editMoney = null;
    target.numRecyclerView = null;
    target.doublePointCheckbox = null;
  }
}
