/*
 * ButterKnife binder for SupporterFragment: bind finds the web container and the title bar and
 * casts them into their fields, and unbind clears both so the fragment stops referencing the
 * views.
 */
package com.valrabex.meiyi.action;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class SupporterFragment$$ViewBinder<T extends SupporterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the inflated layout has no view with this id.
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layout_container'");
    target.layout_container = finder.castView(view, R.id.layout_container, "field 'layout_container'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
  }

  @Override
  public void unbind(T target) {
    target.layout_container = null;
    target.rlTitle = null;
  }
}
