/*
 * Runs a dialog for creating an appointment: the chosen customer arrives through the arguments,
 * and the user picks projects, a technician and an arrival time in separate dialogs that report
 * back through the three callback interfaces. Every pick is written into one NewAppointMentVo that
 * serves as the shared draft. Once both projects and a technician are set, a request to the add
 * endpoint fetches the service duration and bookable times, and the time dialog stays blocked
 * until that reply arrives. The confirm button validates the draft and posts it to the submit
 * endpoint, and showContentView tells the two replies apart by URL.
 */
package com.valrabex.meiyi.action.appointment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.event.RefreshAppointmentEvent;
import com.valrabex.meiyi.action.appointment.vo.NewAppointMentVo;
import com.valrabex.meiyi.action.appointment.vo.ServiceTimeVo;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:新建预约
 */

public class NewAppointmentsFragment extends MvpDialogFragment<MvpBasePresenter> implements ChooseProjectFragment.ChooseProjectInterface,
        ChooseTechnicianFragment.ChooseTechnicianInterface,ChooseTimeFragment.SelectTimeInterFace {
    @Bind(R.id.tv_appointment_title)
    TextView tvAppointmentTitle;
    @Bind(R.id.tv_user_vip)
    TextView tvUserVip;
    @Bind(R.id.dt_select)
    TextView dtSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.tv_project_list)
    TextView tvProjectList;
    @Bind(R.id.tv_appointment_text)
    TextView tvAppointmentText;
    @Bind(R.id.tv_dao_time)
    TextView tvDaoTime;
    @Bind(R.id.tv_service_time)
    TextView tvServiceTime;
    @Bind(R.id.et_service)
    EditText etService;
    @Bind(R.id.tv_change)
    TextView tvChange;
    /**
     * Customer details read from the arguments in initView; the no-argument factory leaves them as
     * empty strings and code 0.
     */
    private String tel;
    private String name;
    /**
     * Names from the last project pick, split from their comma-joined form; the array length
     * drives the selected-count label.
     */
    private String[] itemNames;
    private int customercode;
    /**
     * Draft of the appointment being built; every callback writes into it, and newAppointment
     * reads only from it plus the remark box.
     */
    private NewAppointMentVo newAppointMentVo = new NewAppointMentVo();
    /**
     * Reply from the add endpoint; set back to null whenever the project or technician changes,
     * which is what keeps the time dialog closed until a fresh reply arrives.
     */
    private ServiceTimeVo serviceTimeVo;

    /**
     * 预约看板上的"新建预约"：没有选定顾客
     */
    public static NewAppointmentsFragment newInstance() {
        // Code 0 with empty name and tel stands for no customer; the header then shows an empty
        // string.
        return newInstance(0, "", "");
    }

    /**
     * Values go into the argument Bundle rather than fields so initView can read them back,
     * including after the framework recreates the fragment.
     */
    public static NewAppointmentsFragment newInstance(int customercode, String name, String tel) {
        NewAppointmentsFragment fragment = new NewAppointmentsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customercode", customercode);
        bundle.putString("name", name);
        bundle.putString("tel", tel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_change_fragment;
    }

    @Override
    protected void initView(Bundle saveInstance) {
        // Customer code and tel are copied into the draft here because the submit reads them from
        // the draft, not from the arguments.
        customercode = getArguments().getInt("customercode");
        name = getArguments().getString("name");
        tel = getArguments().getString("tel");
        newAppointMentVo.customercode = customercode;
        newAppointMentVo.tel = tel;

        tvAppointmentTitle.setText("新建预约");
        tvChange.setText("确认新建");
        // Name and tel are joined with no separator, e.g. name "A" and tel "123" show as "A123".
        tvUserVip.setText(String.format("%1$s%2$s", name, tel));
        // Lets the project list scroll inside its TextView when more names are picked than fit.
        tvProjectList.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void loadData(Bundle saveInstance) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are told apart by a substring of the request URL, matching the two paths posted
        // in getAppointmentTime and newAppointment.
        if (url.contains("meiyi-web/api/appointmentorderadd.ed")) {
            serviceTimeVo = (ServiceTimeVo) dataVo;
            // The duration is copied into the draft, which is what newAppointment checks against
            // zero; a duration of 60 shows as "60分钟".
            newAppointMentVo.servicetimelong = serviceTimeVo.order.servicetimelong;
            tvServiceTime.setText(String.format("%1$s分钟", newAppointMentVo.servicetimelong));
        } else if (url.contains("meiyi-web/api/appointmentordersubmit.ed")) {
            ToastUtil.showLong("创建预约单成功");
            // Any subscriber to RefreshAppointmentEvent on the default bus is told to reload, and
            // dismissAllowingStateLoss closes the dialog even if the host's state was already
            // saved when the reply came in.
            EventBus.getDefault().post(new RefreshAppointmentEvent());
            dismissAllowingStateLoss();
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_choose_project, R.id.tv_choose_technician, R.id.tv_choose_time, R.id.tv_change})
    public void onViewClicked(View view) {
        // One handler serves all five views by switching on the clicked view's id; the change
        // button, relabelled as the confirm button in initView, submits.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_choose_project:
                showChooseProjectDialog();
                break;
            case R.id.tv_choose_technician:
                showChooseTechnicianDialog();
                break;
            case R.id.tv_choose_time:
                showChooseTimeDialog();
                break;
            case R.id.tv_change:
                newAppointment();
                break;
        }
    }

    //选择项目
    private void showChooseProjectDialog() {
        // The current item codes are handed over together with this fragment as the callback that
        // later receives onProject.
        ChooseProjectFragment chooseProjectFragment = ChooseProjectFragment.newInstance(newAppointMentVo.itemcodes,this);
        chooseProjectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // Non-cancelable, so a back press or outside tap cannot close it; it is shown on the
        // activity's fragment manager as its own dialog, not as a child of this one.
        chooseProjectFragment.setCancelable(false);
        chooseProjectFragment.show(getActivity().getFragmentManager(), "ChooseProjectFragment");
    }

    //选择技师
    private void showChooseTechnicianDialog() {
        ChooseTechnicianFragment chooseTechnicianFragment = ChooseTechnicianFragment.newInstance(this);
        chooseTechnicianFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        chooseTechnicianFragment.setCancelable(false);
        chooseTechnicianFragment.show(getActivity().getFragmentManager(), "ChooseTechnicianFragment");
    }

    //选择时间
    private void showChooseTimeDialog() {
        // Checks run technician, then project, then the fetched reply, so the toast names the
        // first missing piece in that order.
        if(TextUtils.isEmpty(newAppointMentVo.empno)){
            ToastUtil.showLong("请选择预约技师");
        }else if(TextUtils.isEmpty(newAppointMentVo.itemcodes)){
            ToastUtil.showLong("请选择预约项目");
        }else if(serviceTimeVo == null){
            ToastUtil.showLong("正在获取服务时长，请稍后再试");
            // A new request is sent, and because getAppointmentTime resets serviceTimeVo, a later
            // tap only opens the dialog once a reply has arrived.
            getAppointmentTime();
        }else{
            // The time dialog gets the bookable times from the last reply and the department code
            // saved by onTechnician, and reports back through selectTime.
            ChooseTimeFragment chooseTimeFragment = ChooseTimeFragment.newInstance(serviceTimeVo.empappointtime,newAppointMentVo.deptcode,this);
            chooseTimeFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
            chooseTimeFragment.setCancelable(false);
            chooseTimeFragment.show(getActivity().getFragmentManager(), "ChooseTimeFragment");
        }

    }

    @Override
    public void onProject(String names,String codes) {
        newAppointMentVo.itemcodes = codes;
        newAppointMentVo.itemnames = names;
        // Names arrive comma-joined, e.g. "A,B,C" splits into three entries and the label reads
        // "已选3项".
        itemNames = newAppointMentVo.itemnames.split(",");
        dtSelect.setText(String.format("已选%1$s项", itemNames.length));
        ivSelect.setVisibility(itemNames.length > 0 ? View.VISIBLE : View.GONE);
        tvProjectList.setText(getNoteView(itemNames));
        // A project change makes the fetched duration out of date, so it is requested again for
        // the new codes.
        getAppointmentTime();
    }

    @Override
    public void onTechnician(String empname,int empno,int deptcode) {
        newAppointMentVo.empname = empname;
        // The int technician number is kept as text, so even a number of 0 counts as chosen in the
        // isEmpty checks.
        newAppointMentVo.empno = String.valueOf(empno);
        newAppointMentVo.deptcode = deptcode;
        tvAppointmentText.setText(newAppointMentVo.empname);
        // A new technician also makes the duration and bookable times out of date and triggers a
        // refetch.
        getAppointmentTime();
    }

    @Override
    public void selectTime(String settime) {
        // The time string is stored exactly as the time dialog gives it and sent unchanged on
        // submit.
        newAppointMentVo.appointmenttime = settime;
        tvDaoTime.setText(newAppointMentVo.appointmenttime);
    }

    /**
     * Puts each name on its own line with a trailing line break, e.g. names A and B become "A",
     * break, "B", break.
     */
    private String getNoteView(String[] itemNames) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < itemNames.length; i++) {
            stringBuffer.append(itemNames[i]).append("\n");
        }
        return stringBuffer.toString();
    }

    //选好项目和技师后,获取服务时长和可预约时间
    private void getAppointmentTime(){
        // Cleared before the check so an older reply cannot open the time dialog for a different
        // selection, even when no new request is sent.
        serviceTimeVo = null;
        // The request needs both item codes and the technician number; until both are chosen
        // nothing is posted, and the reply is handled later in showContentView.
        if(!TextUtils.isEmpty(newAppointMentVo.itemcodes)&&!TextUtils.isEmpty(newAppointMentVo.empno)){
            ArrayMap<String, Serializable> mParams = new ArrayMap<>();
            mParams.put("sid", MainApplication.getInstance().getSid());
            mParams.put("empno", newAppointMentVo.empno);
            mParams.put("itemcodes", newAppointMentVo.itemcodes);
            presenter.postData("meiyi-web/api/appointmentorderadd.ed", mParams, ServiceTimeVo.class);
        }
    }

    //新建预约
    private void newAppointment(){
        // Validation stops at the first gap, checking projects, technician, arrival time, then
        // duration, each with its own toast.
        if(TextUtils.isEmpty(newAppointMentVo.itemcodes)||TextUtils.isEmpty(newAppointMentVo.itemnames)){
            ToastUtil.showLong("请选择预约项目");
        }else if(TextUtils.isEmpty(newAppointMentVo.empname)||TextUtils.isEmpty(newAppointMentVo.empno)){
            ToastUtil.showLong("请选择预约技师");
        }else if(TextUtils.isEmpty(newAppointMentVo.appointmenttime)){
            ToastUtil.showLong("请选择预约到店时间");
        }else if (newAppointMentVo.servicetimelong==0){
            ToastUtil.showLong("请选择服务时长");
        }else{
            ArrayMap<String, Serializable> mParams = new ArrayMap<>();
            mParams.put("appointmenttime", newAppointMentVo.appointmenttime);
            mParams.put("customercode", newAppointMentVo.customercode);
            mParams.put("empname", newAppointMentVo.empname);
            mParams.put("empno", newAppointMentVo.empno);
            mParams.put("itemcodes", newAppointMentVo.itemcodes);
            mParams.put("itemnames", newAppointMentVo.itemnames);
            // The remark is the only value read from a view at submit time; an empty box is sent
            // as an empty string.
            mParams.put("remark", etService.getText().toString());
            mParams.put("servicetimelong", newAppointMentVo.servicetimelong);
            mParams.put("tel", newAppointMentVo.tel);
            // The session id from the application is attached here just as it is for the duration
            // request.
            mParams.put("sid", MainApplication.getInstance().getSid());
            presenter.postData("meiyi-web/api/appointmentordersubmit.ed", mParams, BaseVo.class);
        }
    }

}
