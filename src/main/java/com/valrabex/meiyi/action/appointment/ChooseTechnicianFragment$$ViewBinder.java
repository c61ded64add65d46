/*
 * Binds ChooseTechnicianFragment's required RecyclerView into mRecyclerView and sends close-icon
 * clicks through a debouncing listener, which drops quick repeats, to onViewClick. unbind clears
 * only the field.
 */
package com.valrabex.meiyi.action.appointment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class ChooseTechnicianFragment$$ViewBinder<T extends ChooseTechnicianFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is missing from the layout; the string names the field in that error.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
