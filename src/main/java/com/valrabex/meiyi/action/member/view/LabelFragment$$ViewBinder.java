/*
 * Binds the tag dialog's two lists and its text field to the fields of target, and routes clicks
 * from relDismiss, ll_add_label, tvClose and tvSave to the one onViewClicked, which tells them
 * apart by id. Every lookup is required, so bind fails when the inflated layout lacks any of these
 * ids. unbind clears only the three view fields, because the four clickable views are never
 * stored.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class LabelFragment$$ViewBinder<T extends LabelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_recyclerView, "field 'editRecyclerView'");
    target.editRecyclerView = finder.castView(view, R.id.edit_recyclerView, "field 'editRecyclerView'");
    view = finder.findRequiredView(source, R.id.label_recyclerView, "field 'labelRecyclerView'");
    target.labelRecyclerView = finder.castView(view, R.id.label_recyclerView, "field 'labelRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_label, "field 'etLabel'");
    target.etLabel = finder.castView(view, R.id.et_label, "field 'etLabel'");
    // The four clickable views are found only to attach listeners. Each gets its own debouncing
    // listener, which ignores a click that follows another too quickly, and all of them call the
    // same target method.
    view = finder.findRequiredView(source, R.id.relDismiss, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_label, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvClose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editRecyclerView = null;
    target.labelRecyclerView = null;
    target.etLabel = null;
  }
}
