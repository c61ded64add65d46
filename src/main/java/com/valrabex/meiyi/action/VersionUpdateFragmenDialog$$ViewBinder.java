/*
 * ButterKnife binder for the version-update dialog. bind stores the title, content and cancel
 * views in the dialog's fields and sends clicks on both cancel and confirm to onViewClicked
 * through debouncing listeners. Confirm gets only a listener and no field, so unbind clears just
 * the three fields.
 */
package com.valrabex.meiyi.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class VersionUpdateFragmenDialog$$ViewBinder<T extends VersionUpdateFragmenDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_titles, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm is looked up only to attach the click handler; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
  }
}
