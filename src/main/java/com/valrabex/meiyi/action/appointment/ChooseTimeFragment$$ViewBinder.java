/*
 * Connects ChooseTimeFragment to its views. bind looks up the recycler view and the tab layout
 * into the target's fields and sends taps on the close icon to onViewClick. unbind clears the two
 * fields. A required lookup fails if its id is missing from the inflated layout.
 */
package com.valrabex.meiyi.action.appointment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class ChooseTimeFragment$$ViewBinder<T extends ChooseTimeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tabTimeType, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabTimeType, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    // The debouncing listener suppresses repeated taps in quick succession, so the close handler
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are cleared. The click listener stays attached to the close icon.
    target.mRecyclerView = null;
    target.mTabLayout = null;
  }
}
