/*
 * Connects RestingOrderFragment's layout to its fields. bind looks up each required view by id in
 * the source, casts it into the matching field on the target, and attaches click handlers to the
 * two buttons; unbind later drops the field references. bind must run after the layout exists,
 * because a missing id makes findRequiredView fail instead of returning null.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class RestingOrderFragment$$ViewBinder<T extends RestingOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerViewDetail, "field 'mRecyclerViewDetail'");
    target.mRecyclerViewDetail = finder.castView(view, R.id.recyclerViewDetail, "field 'mRecyclerViewDetail'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = finder.castView(view, R.id.btnCancel, "field 'mBtnCancel'");
    // Both buttons forward to the same target.onClick, which tells them apart by view id; the
    // debouncing wrapper ignores a further click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyMeun, "field 'mLyMeun'");
    target.mLyMeun = finder.castView(view, R.id.lyMeun, "field 'mLyMeun'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRecyclerViewDetail = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mLyMeun = null;
  }
}
