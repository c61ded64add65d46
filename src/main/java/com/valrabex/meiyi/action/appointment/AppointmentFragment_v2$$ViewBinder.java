/*
 * Connects the appointment fragment's layout to its fields and click handler. bind looks up each
 * required view in source by id and casts it into the matching field of target. For the five
 * status tabs and the new-appointment button it also attaches a listener that routes the click to
 * target.onViewClick. unbind clears the same thirteen fields so the fragment stops referencing the
 * views; the click listeners stay on the views themselves.
 */
package com.valrabex.meiyi.action.appointment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class AppointmentFragment_v2$$ViewBinder<T extends AppointmentFragment_v2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ry_member, "field 'ryMember'");
    target.ryMember = finder.castView(view, R.id.ry_member, "field 'ryMember'");
    view = finder.findRequiredView(source, R.id.scrollable_panel, "field 'scrollablePanel'");
    target.scrollablePanel = finder.castView(view, R.id.scrollable_panel, "field 'scrollablePanel'");
    view = finder.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'onViewClick'");
    target.rlAll = finder.castView(view, R.id.rlAll, "field 'rlAll'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // released, so a quick double tap on a tab runs onViewClick once. The same pattern repeats for
    // every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlWait, "field 'rlWait' and method 'onViewClick'");
    target.rlWait = finder.castView(view, R.id.rlWait, "field 'rlWait'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTimes, "field 'rlTimes' and method 'onViewClick'");
    target.rlTimes = finder.castView(view, R.id.rlTimes, "field 'rlTimes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCancel, "field 'rlCancel' and method 'onViewClick'");
    target.rlCancel = finder.castView(view, R.id.rlCancel, "field 'rlCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlComplete, "field 'rlComplete' and method 'onViewClick'");
    target.rlComplete = finder.castView(view, R.id.rlComplete, "field 'rlComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tvWait, "field 'tvWait'");
    target.tvWait = finder.castView(view, R.id.tvWait, "field 'tvWait'");
    view = finder.findRequiredView(source, R.id.tvTimes, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tvTimes, "field 'tvTimes'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tvComplete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'materialCalendarView'");
    target.materialCalendarView = finder.castView(view, R.id.calendarView, "field 'materialCalendarView'");
    // The new-appointment container only gets a click listener; the fragment has no field for it,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_new, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ryMember = null;
    target.scrollablePanel = null;
    target.rlAll = null;
    target.rlWait = null;
    target.rlTimes = null;
    target.rlCancel = null;
    target.rlComplete = null;
    target.tvAll = null;
    target.tvWait = null;
    target.tvTimes = null;
    target.tvCancel = null;
    target.tvComplete = null;
    target.materialCalendarView = null;
  }
}
