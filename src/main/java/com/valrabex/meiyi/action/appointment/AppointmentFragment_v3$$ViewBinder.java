/*
 * Binds the single container view of the web-based appointment fragment to its layout_container
 * field, failing with a named error if the id is missing; unbind clears that field.
 */
package com.valrabex.meiyi.action.appointment;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class AppointmentFragment_v3$$ViewBinder<T extends AppointmentFragment_v3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layout_container'");
    target.layout_container = finder.castView(view, R.id.layout_container, "field 'layout_container'");
  }

  @Override
  public void unbind(T target) {
    target.layout_container = null;
  }
}
