/*
 * Attaches the appointment detail dialog's views to its fields and sends four clickable views to
 * one click handler. bind looks up each view by resource id in the source, casts it to the field's
 * type and assigns it. The close, cancel, change and open views also get a debouncing listener
 * that forwards the click to onViewClick. unbind clears the same sixteen fields that bind set.
 */
package com.valrabex.meiyi.action.appointment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class AppointmentDetailFragment$$ViewBinder<T extends com.valrabex.meiyi.action.appointment.AppointmentDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes bind fail at that
   * point, and the quoted description names the field, and the method where there is one, in the
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels a possible error; the cast target is the type of the
    // field being assigned.
    view = finder.findRequiredView(source, R.id.tabTimeType, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabTimeType, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The same view reference is used for the field and for the listener below, so both refer to
    // one close view.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // DebouncingOnClickListener ignores clicks that arrive before the current click's reset has
    // been posted back, so a quick double tap reaches onViewClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_technician, "field 'tvTechnician'");
    target.tvTechnician = finder.castView(view, R.id.tv_technician, "field 'tvTechnician'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'");
    target.tvServiceTime = finder.castView(view, R.id.tv_service_time, "field 'tvServiceTime'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_service_project, "field 'tvServiceProject'");
    target.tvServiceProject = finder.castView(view, R.id.tv_service_project, "field 'tvServiceProject'");
    // Cancel, change and open all forward to the same onViewClick, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tv_dismiss, "field 'tvDismiss' and method 'onViewClick'");
    target.tvDismiss = finder.castView(view, R.id.tv_dismiss, "field 'tvDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClick'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClick'");
    target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    // This container gets no listener; the fragment only switches its visibility.
    view = finder.findRequiredView(source, R.id.ll_servicel, "field 'llServicel'");
    target.llServicel = finder.castView(view, R.id.ll_servicel, "field 'llServicel'");
  }

  /**
   * Nulls each field in the same order bind set it, so the fragment keeps no views once its layout
   * is gone; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivClose = null;
    target.tvOrderNumber = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvTechnician = null;
    target.tvServiceTime = null;
    target.tvRemark = null;
    target.tvServiceProject = null;
    target.tvDismiss = null;
    target.tvChange = null;
    target.tvOpen = null;
    target.llServicel = null;
  }
}
