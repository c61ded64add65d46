/*
 * Wires AppointmentFragment's layout to its fields and click handlers. bind finds each required
 * view by id in the source, casts it into the matching field on the target, and gives the five
 * status tabs and the new-appointment row a debouncing listener that forwards clicks to
 * onViewClick or otherClick. unbind later clears the same eight fields.
 */
package com.valrabex.meiyi.action.appointment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Generic over T so the same binder serves AppointmentFragment and any subclass of it.
 */
public class AppointmentFragment$$ViewBinder<T extends AppointmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is stored or given a listener before
    // the next lookup overwrites it. The description string names the field or method in the error
    // raised when the id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.ry_member, "field 'fRecyclerView'");
    target.fRecyclerView = finder.castView(view, R.id.ry_member, "field 'fRecyclerView'");
    view = finder.findRequiredView(source, R.id.scrollable_panel, "field 'scrollablePanel'");
    target.scrollablePanel = finder.castView(view, R.id.scrollable_panel, "field 'scrollablePanel'");
    view = finder.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'onViewClick'");
    target.rlAll = finder.castView(view, R.id.rlAll, "field 'rlAll'");
    // The debouncing listener collapses rapid repeat taps into one call of onViewClick, with the
    // tapped view passed through so the fragment can tell the tabs apart by id.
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
    view = finder.findRequiredView(source, R.id.calendarView, "field 'materialCalendarView'");
    target.materialCalendarView = finder.castView(view, R.id.calendarView, "field 'materialCalendarView'");
    // ll_new is looked up only to attach its click handler; it has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_new, "method 'otherClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the listeners set in bind stay attached to the views.
    target.fRecyclerView = null;
    target.scrollablePanel = null;
    target.rlAll = null;
    target.rlWait = null;
    target.rlTimes = null;
    target.rlCancel = null;
    target.rlComplete = null;
    target.materialCalendarView = null;
  }
}
