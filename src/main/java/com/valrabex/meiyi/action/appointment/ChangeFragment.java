/*
 * Edits one existing appointment inside a dialog. The row passed to newInstance is kept as the
 * original, and a working copy collects every change made through the project, technician and time
 * chooser dialogs, which report back through the three callback interfaces. Changing project or
 * technician drops the cached service-time reply and requests it again, because the time chooser
 * needs it. showContentView tells the two server replies apart by URL. Pressing change posts the
 * working copy with the typed remark and session id, and success broadcasts a refresh event and
 * closes the dialog.
 */
package com.valrabex.meiyi.action.appointment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.event.RefreshAppointmentEvent;
import com.valrabex.meiyi.action.appointment.vo.MemberAppointmentVo;
import com.valrabex.meiyi.action.appointment.vo.ServiceTimeVo;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class ChangeFragment extends MvpDialogFragment<MvpBasePresenter> implements ChooseProjectFragment.ChooseProjectInterface, ChooseTechnicianFragment.ChooseTechnicianInterface,
        ChooseTimeFragment.SelectTimeInterFace {
    @Bind(R.id.tv_user_vip)
    TextView tvUserVip;
    @Bind(R.id.dt_select)
    TextView dtSelect;
    @Bind(R.id.tv_project_list)
    TextView tvProjectList;
    @Bind(R.id.tv_appointment_text)
    TextView tvAppointmentText;
    @Bind(R.id.tv_dao_time)
    TextView tvDaoTime;
    @Bind(R.id.tv_service_time)
    TextView tvServicetime;
    @Bind(R.id.et_service)
    EditText etService;
    private String[] itemNames;
    /**
     * Cached reply of the service-time request; null means there is no answer for the current
     * project and technician, which makes the time chooser fetch first.
     */
    private ServiceTimeVo serviceTimeVo;
    private MemberAppointmentVo.RowsBean rowsBean;
    private MemberAppointmentVo.RowsBean updatedRowsBean;

    public static ChangeFragment newInstance(MemberAppointmentVo.RowsBean rowsBean) {
        ChangeFragment fragment = new ChangeFragment();
        Bundle args = new Bundle();
        args.putSerializable("rowsBean", rowsBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_change_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The row only arrives through the arguments, so the fragment must be created with
        // newInstance or getArguments returns null here.
        rowsBean = (MemberAppointmentVo.RowsBean) getArguments().getSerializable("rowsBean");
        updatedRowsBean = new MemberAppointmentVo.RowsBean();
        initUiData();

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are matched by a substring of the request URL; a reply for the edit request
        // means the server accepted the change.
        if (url.contains("meiyi-web/api/editApointmentorder.ed")) {
            EventBus.getDefault().post(new RefreshAppointmentEvent());
            ToastUtil.showLong("修改成功");
            dismissAllowingStateLoss();
        } else if (url.contains("meiyi-web/api/appointmentorderadd.ed")) {
            serviceTimeVo = (ServiceTimeVo) dataVo;
            tvServicetime.setText(String.format("%1$s分钟", serviceTimeVo.order.servicetimelong));
            // The flag is true only when the user tapped the time field and the time dialog had to
            // wait for this reply, so the dialog opens now without a second tap.
            if (updatedRowsBean.isShowTimeDialog) {
                showChooseTimeDialog();
            }
        }

    }

    @OnClick({R.id.iv_close, R.id.tv_choose_project, R.id.tv_choose_technician, R.id.tv_choose_time, R.id.tv_change})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_choose_project:
                showChooseProjectDialog();
                break;
            case R.id.tv_choose_technician:
                showChooseTechnicianDialog();
                break;
            case R.id.tv_choose_time:
                // Set before showChooseTimeDialog so that, if that call has to fetch service times
                // first, showContentView opens the dialog once the reply arrives.
                updatedRowsBean.isShowTimeDialog = true;
                showChooseTimeDialog();
                break;
            case R.id.tv_change:
                ConfirmChange();
                break;
        }
    }

    private void initUiData() {
        // Only these fields are copied into the working copy; itemnames is set later by onProject.
        updatedRowsBean.appointmenttime = rowsBean.appointmenttime;
        updatedRowsBean.empname = rowsBean.empname;
        updatedRowsBean.empno = rowsBean.empno;
        updatedRowsBean.deptcode = rowsBean.deptcode;
        updatedRowsBean.itemcodes = rowsBean.itemcodes;
        updatedRowsBean.orderno = rowsBean.orderno;
        updatedRowsBean.remark = rowsBean.remark;
        tvUserVip.setText(String.format("%1$s %2$s", rowsBean.customername, rowsBean.tel));
        // Names are split on commas; for example "A,B,C" gives three entries and the label counts
        // 3.
        itemNames = rowsBean.itemnames.split(",");
        dtSelect.setText(String.format("已选%1$s项", itemNames.length));
        tvProjectList.setText(getNoteView(itemNames));
        tvProjectList.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvAppointmentText.setText(rowsBean.empname);
        tvDaoTime.setText(rowsBean.appointmenttime);
        // The first duration shown comes from the row itself, while serviceTimeVo stays null, so
        // the first time tap still sends a request.
        tvServicetime.setText(String.format("%1$s分钟", rowsBean.servicetimelong));
        etService.setText(rowsBean.remark);
    }

    /**
     * 选择项目弹框
     */
    private void showChooseProjectDialog() {
        ChooseProjectFragment chooseProjectFragment = ChooseProjectFragment.newInstance(updatedRowsBean.itemcodes, this);
        chooseProjectFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.Dialog);
        chooseProjectFragment.setCancelable(false);
        chooseProjectFragment.show(getActivity().getFragmentManager(), "ChooseProjectFragment");
    }

    /**
     * 选择技师弹框
     */
    private void showChooseTechnicianDialog() {
        ChooseTechnicianFragment chooseTechnicianFragment = ChooseTechnicianFragment.newInstance(this);
        chooseTechnicianFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.Dialog);
        chooseTechnicianFragment.setCancelable(false);
        chooseTechnicianFragment.show(getActivity().getFragmentManager(), "ChooseTechnicianFragment");
    }

    /**
     * 选择时间弹框
     */
    private void showChooseTimeDialog() {
        // Checks run in order: a technician (empno 0 means none), then projects, then the fetched
        // service times; the dialog opens only when all three are present.
        if (updatedRowsBean.empno == 0) {
            ToastUtil.showLong("请选择预约技师");
        } else if (TextUtils.isEmpty(updatedRowsBean.itemcodes)) {
            ToastUtil.showLong("请选择预约项目");
        } else if (serviceTimeVo == null) {
            getAppointmentTime();
        } else {
            // Cleared here so later fetches triggered by project or technician changes do not pop
            // the dialog open by themselves.
            updatedRowsBean.isShowTimeDialog = false;
            ChooseTimeFragment chooseTimeFragment = ChooseTimeFragment.newInstance(serviceTimeVo.empappointtime, updatedRowsBean.deptcode, this);
            chooseTimeFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
                    R.style.Dialog);
            chooseTimeFragment.setCancelable(false);
            chooseTimeFragment.show(getActivity().getFragmentManager(), "ChooseTimeFragment");
        }
    }
    /**
     * 确认修改预约
     */
    private void ConfirmChange() {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("appointmenttime", updatedRowsBean.appointmenttime);
        mParams.put("empname", updatedRowsBean.empname);
        mParams.put("empno", updatedRowsBean.empno);
        mParams.put("itemcodes", updatedRowsBean.itemcodes);
        mParams.put("orderno", updatedRowsBean.orderno);
        // The remark is read from the text box at submit time rather than from the working copy.
        mParams.put("remark", etService.getText().toString());
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/editApointmentorder.ed", mParams, BaseVo.class);
    }

    @Override
    public void onProject(String itemName, String itemcode) {
        updatedRowsBean.itemcodes = itemcode;
        updatedRowsBean.itemnames = itemName;
        // itemName is taken as a comma-separated list; for "A,B" the label counts 2 and the list
        // shows two lines.
        itemNames = updatedRowsBean.itemnames.split(",");
        dtSelect.setText(String.format("已选%1$s项", itemNames.length));
        tvProjectList.setText(getNoteView(itemNames));
        // The service-time reply depends on the item codes, so the cached reply is dropped and
        // fetched again.
        getAppointmentTime();
    }

    @Override
    public void onTechnician(String empname, int empno, int deptcode) {
        updatedRowsBean.empname = empname;
        updatedRowsBean.empno = empno;
        updatedRowsBean.deptcode = deptcode;
        tvAppointmentText.setText(updatedRowsBean.empname);
        getAppointmentTime();

    }

    @Override
    public void selectTime(String selectTime) {
        // Only the stored time and its label change; nothing is sent until the change is
        // confirmed.
        updatedRowsBean.appointmenttime = selectTime;
        tvDaoTime.setText(updatedRowsBean.appointmenttime);
    }

    /**
     * Builds the multi-line list text with each name followed by a newline, so ["A","B"] becomes
     * "A\nB\n", ending in a line break.
     */
    private String getNoteView(String[] itemNames) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < itemNames.length; i++) {
            stringBuffer.append(itemNames[i]).append("\n");
        }

        return stringBuffer.toString();
    }

    private void getAppointmentTime() {
        // Cleared first, even when no request follows, so the time dialog can never use times
        // belonging to the previous project or technician.
        serviceTimeVo = null;
        // The request is sent only when both item codes and a technician are set; otherwise
        // serviceTimeVo stays null and the time dialog shows the matching prompt instead.
        if (!TextUtils.isEmpty(updatedRowsBean.itemcodes) && updatedRowsBean.empno != 0) {
            ArrayMap<String, Serializable> mParams = new ArrayMap<>();
            mParams.put("sid", MainApplication.getInstance().getSid());
            mParams.put("empno", updatedRowsBean.empno);
            mParams.put("itemcodes", updatedRowsBean.itemcodes);
            presenter.postData("meiyi-web/api/appointmentorderadd.ed", mParams, ServiceTimeVo.class);
        }
    }
}
