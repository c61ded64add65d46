/*
 * Connects a ChangeFragment to its inflated layout. bind looks up seven views by id and stores
 * them in the fragment's fields. It then wires five clickable views so each tap calls the
 * fragment's single onViewClick handler, which tells them apart by view id. bind must run before
 * the fragment touches any of those fields, and unbind clears the fields again so the fragment no
 * longer holds the views.
 */
package com.valrabex.meiyi.action.appointment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class ChangeFragment$$ViewBinder<T extends ChangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a layout missing any of these views breaks binding instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_user_vip, "field 'tvUserVip'");
    target.tvUserVip = finder.castView(view, R.id.tv_user_vip, "field 'tvUserVip'");
    view = finder.findRequiredView(source, R.id.dt_select, "field 'dtSelect'");
    target.dtSelect = finder.castView(view, R.id.dt_select, "field 'dtSelect'");
    view = finder.findRequiredView(source, R.id.tv_project_list, "field 'tvProjectList'");
    target.tvProjectList = finder.castView(view, R.id.tv_project_list, "field 'tvProjectList'");
    view = finder.findRequiredView(source, R.id.tv_appointment_text, "field 'tvAppointmentText'");
    target.tvAppointmentText = finder.castView(view, R.id.tv_appointment_text, "field 'tvAppointmentText'");
    view = finder.findRequiredView(source, R.id.tv_dao_time, "field 'tvDaoTime'");
    target.tvDaoTime = finder.castView(view, R.id.tv_dao_time, "field 'tvDaoTime'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServicetime'");
    target.tvServicetime = finder.castView(view, R.id.tv_service_time, "field 'tvServicetime'");
    view = finder.findRequiredView(source, R.id.et_service, "field 'etService'");
    target.etService = finder.castView(view, R.id.et_service, "field 'etService'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    // Each listener is a DebouncingOnClickListener, which drops a click that follows the previous
    // one too quickly, so a double tap does not open the same chooser dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_project, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_technician, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_time, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven view fields are cleared; the click listeners set in bind stay attached to the
    // views themselves.
    target.tvUserVip = null;
    target.dtSelect = null;
    target.tvProjectList = null;
    target.tvAppointmentText = null;
    target.tvDaoTime = null;
    target.tvServicetime = null;
    target.etService = null;
  }
}
