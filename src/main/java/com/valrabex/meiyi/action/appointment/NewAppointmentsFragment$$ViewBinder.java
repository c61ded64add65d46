/*
 * Wires the new-appointment dialog's layout to its fragment. bind looks up each required view in
 * the inflated source, casts it into the matching field of the target, and attaches click
 * listeners that all go to the target's single onViewClicked handler. Five views get listeners,
 * and only the change button among them is also kept in a field. unbind clears the ten view fields
 * so the fragment stops pointing at the views after teardown; it only makes sense after bind, the
 * only place those fields are set.
 */
package com.valrabex.meiyi.action.appointment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

/**
 * Lives in the fragment's package because it writes the fragment's package-private fields and
 * calls onViewClicked directly, so those members must not become private.
 */
public class NewAppointmentsFragment$$ViewBinder<T extends NewAppointmentsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View tv_appointment_titleView;
        // findRequiredView fails with an error that quotes the given description when the id is
        // not in the layout, so a renamed or removed id shows up at bind time rather than as a
        // later null; castView reports a wrong view type with the same description.
        tv_appointment_titleView = (View) finder.findRequiredView(source, R.id.tv_appointment_title, "field 'tvAppointmentTitle'");
        target.tvAppointmentTitle = (TextView) finder.castView(tv_appointment_titleView, R.id.tv_appointment_title, "field 'tvAppointmentTitle'");
        View tv_user_vipView;
        tv_user_vipView = (View) finder.findRequiredView(source, R.id.tv_user_vip, "field 'tvUserVip'");
        target.tvUserVip = (TextView) finder.castView(tv_user_vipView, R.id.tv_user_vip, "field 'tvUserVip'");
        View dt_selectView;
        dt_selectView = (View) finder.findRequiredView(source, R.id.dt_select, "field 'dtSelect'");
        target.dtSelect = (TextView) finder.castView(dt_selectView, R.id.dt_select, "field 'dtSelect'");
        View iv_selectView;
        iv_selectView = (View) finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
        target.ivSelect = (ImageView) finder.castView(iv_selectView, R.id.iv_select, "field 'ivSelect'");
        View tv_project_listView;
        tv_project_listView = (View) finder.findRequiredView(source, R.id.tv_project_list, "field 'tvProjectList'");
        target.tvProjectList = (TextView) finder.castView(tv_project_listView, R.id.tv_project_list, "field 'tvProjectList'");
        View tv_appointment_textView;
        tv_appointment_textView = (View) finder.findRequiredView(source, R.id.tv_appointment_text, "field 'tvAppointmentText'");
        target.tvAppointmentText = (TextView) finder.castView(tv_appointment_textView, R.id.tv_appointment_text, "field 'tvAppointmentText'");
        View tv_dao_timeView;
        tv_dao_timeView = (View) finder.findRequiredView(source, R.id.tv_dao_time, "field 'tvDaoTime'");
        target.tvDaoTime = (TextView) finder.castView(tv_dao_timeView, R.id.tv_dao_time, "field 'tvDaoTime'");
        View tv_service_timeView;
        tv_service_timeView = (View) finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'");
        target.tvServiceTime = (TextView) finder.castView(tv_service_timeView, R.id.tv_service_time, "field 'tvServiceTime'");
        View et_serviceView;
        et_serviceView = (View) finder.findRequiredView(source, R.id.et_service, "field 'etService'");
        target.etService = (EditText) finder.castView(et_serviceView, R.id.et_service, "field 'etService'");
        View tv_changeView;
        // This view is both stored and clickable, so its description names the field and the
        // method; the same View instance gets the listener below.
        tv_changeView = (View) finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = (TextView) finder.castView(tv_changeView, R.id.tv_change, "field 'tvChange'");
        // The debouncing listener drops further clicks until the main thread re-enables it after
        // the current one, and hands the tapped view on so onViewClicked can switch on its id.
        tv_changeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View iv_closeView;
        // The close, project, technician and time views are only wired for clicks and never
        // stored, so unbind has nothing to clear for them.
        iv_closeView = (View) finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        iv_closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_choose_projectView;
        tv_choose_projectView = (View) finder.findRequiredView(source, R.id.tv_choose_project, "method 'onViewClicked'");
        tv_choose_projectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_choose_technicianView;
        tv_choose_technicianView = (View) finder.findRequiredView(source, R.id.tv_choose_technician, "method 'onViewClicked'");
        tv_choose_technicianView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_choose_timeView;
        tv_choose_timeView = (View) finder.findRequiredView(source, R.id.tv_choose_time, "method 'onViewClicked'");
        tv_choose_timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the ten fields are reset here; the listeners attached in bind are left on their
        // views.
        target.tvAppointmentTitle = null;
        target.tvUserVip = null;
        target.dtSelect = null;
        target.ivSelect = null;
        target.tvProjectList = null;
        target.tvAppointmentText = null;
        target.tvDaoTime = null;
        target.tvServiceTime = null;
        target.etService = null;
        target.tvChange = null;
    }
}
