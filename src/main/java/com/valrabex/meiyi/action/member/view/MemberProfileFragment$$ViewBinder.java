/*
 * Connects MemberProfileFragment to its layout: bind looks up seven views in the source, casts
 * each one and stores it in the matching target field. It also attaches click handlers for the
 * dismiss and cart views, and both forward to target.onViewClicked. unbind only clears the seven
 * view fields.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class MemberProfileFragment$$ViewBinder<T extends MemberProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the layout,
    // so a layout change that drops any of these ids breaks bind.
    view = finder.findRequiredView(source, R.id.tv_average, "field 'tvAverage'");
    target.tvAverage = finder.castView(view, R.id.tv_average, "field 'tvAverage'");
    view = finder.findRequiredView(source, R.id.tv_long, "field 'tvLong'");
    target.tvLong = finder.castView(view, R.id.tv_long, "field 'tvLong'");
    view = finder.findRequiredView(source, R.id.tv_recent, "field 'tvRecent'");
    target.tvRecent = finder.castView(view, R.id.tv_recent, "field 'tvRecent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.label_recyclerView, "field 'labelRecyclerView'");
    target.labelRecyclerView = finder.castView(view, R.id.label_recyclerView, "field 'labelRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_recyclerView, "field 'editRecyclerView'");
    target.editRecyclerView = finder.castView(view, R.id.edit_recyclerView, "field 'editRecyclerView'");
    view = finder.findRequiredView(source, R.id.step_recyclerView, "field 'stepRecyclerView'");
    target.stepRecyclerView = finder.castView(view, R.id.step_recyclerView, "field 'stepRecyclerView'");
    // Both clickable views share one handler, and onViewClicked tells them apart by view id. A
    // debouncing listener ignores a click that comes while another click is still being handled.
    view = finder.findRequiredView(source, R.id.relDismiss, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_car, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The two click listeners are left on their views; only field references are cleared.
   */
  @Override public void unbind(T target) {
    target.tvAverage = null;
    target.tvLong = null;
    target.tvRecent = null;
    target.tvNum = null;
    target.labelRecyclerView = null;
    target.editRecyclerView = null;
    target.stepRecyclerView = null;
  }
}
