/*
 * Shows a customer's appointments for one date as a dialog, with one tab per appointment, and lets
 * staff cancel, change or open the selected one. initView reads the arguments from newInstance,
 * and loadData posts the detail request. showContentView dispatches each response by URL: the
 * detail response rebuilds the tabs and fills the fields, while a successful cancel or open shows
 * a toast, posts RefreshAppointmentEvent and dismisses. The row on display is kept in rowsBean,
 * which all three action buttons read.
 */
package com.valrabex.meiyi.action.appointment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.event.RefreshAppointmentEvent;
import com.valrabex.meiyi.action.appointment.vo.MemberAppointmentVo;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.manager.ImageManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.joooonho.SelectableRoundedImageView;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 预约详情 view
 */
public class AppointmentDetailFragment extends MvpDialogFragment<MvpBasePresenter> {
    @Bind(R.id.tabTimeType)
    TabLayout mTabLayout;
    @Bind(R.id.iv_header)
    SelectableRoundedImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_technician)
    TextView tvTechnician;
    @Bind(R.id.tv_service_time)
    TextView tvServiceTime;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_service_project)
    TextView tvServiceProject;
    @Bind(R.id.tv_dismiss)
    TextView tvDismiss;
    @Bind(R.id.tv_change)
    TextView tvChange;
    @Bind(R.id.tv_open)
    TextView tvOpen;
    @Bind(R.id.ll_servicel)
    LinearLayout llServicel;
    /**
     * Order number to preselect; it is compared with each row's orderno when the tabs are built.
     */
    private String orderno;
    /**
     * Sent as the appointmenttime parameter of the detail request.
     */
    private String thisData;

    private int mCustomercode;
    private MemberAppointmentVo memberAppointmentVo;
    /**
     * Row currently on display; it stays null until setData runs with a valid position.
     */
    private MemberAppointmentVo.RowsBean rowsBean;

    /**
     * @param orderno 第几个预约时间 , 默认选中
     *                customercode  根据会员code ,区预约信息
     */
    public static AppointmentDetailFragment newInstance(int customercode, String orderno, String thisData) {
        // Values go into the arguments bundle, which Android keeps when it recreates the fragment,
        // instead of into fields.
        AppointmentDetailFragment fragment = new AppointmentDetailFragment();
        Bundle args = new Bundle();
        args.putInt("customercode", customercode);
        args.putString("orderno", orderno);
        args.putString("thisData", thisData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_service_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before loadData, whose request reads thisData and mCustomercode.
        mCustomercode = getArguments().getInt("customercode");
        orderno = getArguments().getString("orderno");
        thisData = getArguments().getString("thisData");
        // In the support TabLayout, adding the first tab selects it, so setData(0) runs while the
        // tabs are still being built; a later select() of the matching tab then refills the
        // fields.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        requestMemberAppointment();
    }

    /**
     * Dispatches on a substring of the request URL; responses for any other URL are ignored.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("meiyi-web/api/customerappointdetail.ed")) {
            memberAppointmentVo = (MemberAppointmentVo) dataVo;
            processMemberAppointment();
        } else if (url.contains("meiyi-web/api/cancelappointmentorder.ed")) {
            ToastUtil.showLong("撤销成功");
            // Other subscribers reload on this event; dismissAllowingStateLoss avoids an exception
            // if the state has already been saved.
            EventBus.getDefault().post(new RefreshAppointmentEvent());
            dismissAllowingStateLoss();
        } else if (url.contains("meiyi-web/api/appointmentordersuccess.ed")) {
            ToastUtil.showLong("开单成功");
            EventBus.getDefault().post(new RefreshAppointmentEvent());
            dismissAllowingStateLoss();
        }
    }


    @OnClick({R.id.iv_close, R.id.tv_change, R.id.tv_dismiss, R.id.tv_open})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_change:
                showChangeDialog();
                break;
            case R.id.tv_dismiss:
                cancelappointmentorder();
                break;
            case R.id.tv_open:
                confirmReservationOrder();
                break;
        }
    }

    /**
     * When this fragment is registered on the default bus, any RefreshAppointmentEvent closes the
     * dialog.
     */
    @Subscribe
    public void onEvent(RefreshAppointmentEvent event) {
        dismissAllowingStateLoss();
    }

    private void requestMemberAppointment() {//预约详情
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("appointmenttime", thisData);
        mParams.put("customercode", mCustomercode);
        mParams.put("sid", MainApplication.getInstance().getSid());
        // The response is parsed as MemberAppointmentVo and comes back through showContentView.
        presenter.postData("meiyi-web/api/customerappointdetail.ed", mParams, MemberAppointmentVo.class);
    }

    /**
     * Cancels the order of the row shown in the selected tab; rowsBean is set only by setData.
     */
    private void cancelappointmentorder() {//撤销预约
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("orderno", rowsBean.orderno);
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.setNeedDialog(true);
        presenter.postData("meiyi-web/api/cancelappointmentorder.ed", mParams, BaseVo.class);
    }

    private void confirmReservationOrder() {//开单成功
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("orderno", rowsBean.orderno);
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.setNeedDialog(true);
        presenter.postData("meiyi-web/api/appointmentordersuccess.ed", mParams, BaseVo.class);
    }

    private void processMemberAppointment() {
        // Stays -1 when no row's orderno matches, in which case the explicit select below is
        // skipped.
        int tabIndex = -1;
        int index = memberAppointmentVo.rows.size();
        if (index != 0) {
            mTabLayout.removeAllTabs();
            for (int i = 0; i < index; i++) {
                MemberAppointmentVo.RowsBean rowsBean = memberAppointmentVo.rows.get(i);
                // For a time shaped like "yyyy-MM-dd HH:mm...", day becomes "MM/dd" and time
                // becomes " HH:mm", including the leading space, so the tab reads as two lines;
                // shorter times are shown unchanged.
                boolean isIndex = (!TextUtils.isEmpty(rowsBean.appointmenttime) && rowsBean.appointmenttime.length() >= 16);
                if (isIndex) {
                    String day = rowsBean.appointmenttime.substring(5, 10).replace("-", "/");
                    String time = rowsBean.appointmenttime.substring(10, 16);
                    mTabLayout.addTab(mTabLayout.newTab().setText(String.format("%s\n%s", day, time)));
                } else {
                    mTabLayout.addTab(mTabLayout.newTab().setText(rowsBean.appointmenttime));
                }
                // If several rows share the order number, the last of them is selected.
                if (rowsBean.orderno.equals(orderno))
                    tabIndex = i;
            }
            if (tabIndex != -1) mTabLayout.getTabAt(tabIndex).select();
        }
        // With zero or one appointment there is nothing to switch between, so the tab strip is
        // hidden.
        if (index == 0 || index == 1) mTabLayout.setVisibility(View.GONE);
        setData(tabIndex);
    }

    private void setData(int postion) {
        // -1 means no row was resolved; the fields keep what they already show.
        if (postion == -1) return;
        rowsBean = memberAppointmentVo.rows.get(postion);
        ImageManager.load(getActivity(), rowsBean.deptimgurl, R.drawable.default_img, ivHeader);
        tvName.setText(rowsBean.deptname);
        tvPhone.setText(rowsBean.tel);
        // "%1$s%2$s" simply joins the label and the value.
        tvOrderNumber.setText(String.format("%1$s%2$s", "预约单号：", rowsBean.orderno));
        tvStatus.setText(String.format("%1$s%2$s", "预约状态：", getOrderState(rowsBean.orderstate)));
        boolean appointmenttime = (!TextUtils.isEmpty(rowsBean.appointmenttime) && rowsBean.appointmenttime.length() >= 16);
        // Keeps the first 16 characters, "yyyy-MM-dd HH:mm", with dashes turned into slashes;
        // shorter or empty values are shown as they are.
        tvTime.setText(String.format("%1$s%2$s", "到店时间：", appointmenttime ? (rowsBean.appointmenttime.substring(0, 16).replaceAll("-", "/")) : rowsBean.appointmenttime));
        tvTechnician.setText(String.format("%1$s%2$s", "预约技师：", rowsBean.empname));
        tvServiceTime.setText(String.format("%1$s%2$s分钟", "服务时长：", rowsBean.servicetimelong));
        tvRemark.setText(String.format("%1$s%2$s", "备注信息：", TextUtils.isEmpty(rowsBean.remark) ? "无" : rowsBean.remark));
        // itemnames is comma-separated, and each item is put on its own line.
        tvServiceProject.setText(getItemname(rowsBean.itemnames.split(",")));
        // The action buttons in llServicel are shown only for state 1 (待服务), so cancel, change and
        // open can be reached only for those rows.
        if (rowsBean.orderstate != 1) {
            llServicel.setVisibility(View.GONE);
        } else {
            llServicel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: ["A","B"] gives "A\n" and then "\nB\n", so the result is "A\n\nB\n": the items are
     * separated by a blank line and end with a newline.
     */
    private String getItemname(String[] itemNames) {
        StringBuffer stringBuffer = null;
        for (int i = 0; i < itemNames.length; i++) {
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(itemNames[i]).append("\n");
            } else {
                stringBuffer.append("\n").append(itemNames[i]).append("\n");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Codes 1 to 4 map to labels; any other code gives an empty string.
     */
    private String getOrderState(int type) {
        String mState = "";
        switch (type) {
            case 1:
                mState = "待服务";
                break;
            case 2:
                mState = "取消";
                break;
            case 3:
                mState = "已完成";
                break;
            case 4:
                mState = "已超时";
                break;
        }
        return mState;
    }

    /**
     * Passes the row currently shown; because the dialog is not cancelable, only its own controls
     * close it, and it is shown on the activity's fragment manager.
     */
    private void showChangeDialog() {//修改预约弹窗
        ChangeFragment changeFragment = ChangeFragment.newInstance(rowsBean);
        changeFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        changeFragment.setCancelable(false);
        changeFragment.show(this.getActivity().getFragmentManager(), "ChangeFragment");
    }

}
