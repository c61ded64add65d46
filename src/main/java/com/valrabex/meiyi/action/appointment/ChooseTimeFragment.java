/*
 * Shows a dialog for picking an appointment slot over five consecutive days, counted from a base
 * time. loadData posts a request for the department's time ranges. When showContentView receives
 * the response, setDate builds five day tabs, turns the five returned slot lists into per-day
 * entries, marks slots that match the bookings passed in, and shows day 0. Changing tabs swaps the
 * grid's list. Tapping a free slot sends "yyyy-MM-dd HH:mm:00" text to the SelectTimeInterFace
 * callback and closes the dialog. The day list, base time and selected tab index are shared by
 * these steps.
 */
package com.valrabex.meiyi.action.appointment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.adapter.ChooseTimeAdapter;
import com.valrabex.meiyi.action.appointment.vo.HasChosenVo;
import com.valrabex.meiyi.action.appointment.vo.MentTimeRangeVo;
import com.valrabex.meiyi.action.appointment.vo.SelectAppointmentTimeVo;
import com.valrabex.meiyi.action.appointment.vo.ServiceTimeVo;
import com.valrabex.meiyi.action.utils.TimeUtil;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约时间-选择时间
 */
public class ChooseTimeFragment extends MvpDialogFragment<MvpBasePresenter> {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ChooseTimeAdapter mAdapter;
    @Bind(R.id.tabTimeType)
    TabLayout mTabLayout;
    private MentTimeRangeVo mentTimeRangeVo;
    /**
     * Five entries, one per tab, indexed by tab position. setData and the click handler read from
     * it.
     */
    List<SelectAppointmentTimeVo> selectAppointmentTimeVoList;
    /**
     * Day 0 starts here, and the HH:mm part decides which of today's slots are blocked.
     */
    private long thisData;//当前的时间
    /**
     * One day in milliseconds, 1000*60*60*24 = 86,400,000. Day i of the picker is thisData + i *
     * oneDayMillis, computed as long.
     */
    private long oneDayMillis = 1000 * 60 * 60 * 24;
    private SelectTimeInterFace selectTimeInterFace;
    private String appointmenttime;//预约时间
    private List<ServiceTimeVo.EmpappointtimeBean> empappointtime;//该技师已经预约好的时间
    private int deptcode;
    /**
     * Written on every setData call so the single click handler builds its date from the tab
     * currently shown.
     */
    private int thisSelectedPosition;
    private String selectedTime;

    /**
     * The list is cast to Serializable for the Bundle, so a non-Serializable list throws here. The
     * callback is kept in a field and as the target fragment, where a recreated dialog finds it.
     */
    public static ChooseTimeFragment newInstance(List<ServiceTimeVo.EmpappointtimeBean> empappointtimebean, int deptcodes, SelectTimeInterFace selectTime) {
        ChooseTimeFragment fragment = new ChooseTimeFragment();
        Bundle args = new Bundle();
        args.putSerializable("empappointtimebean", (Serializable) empappointtimebean);
        args.putInt("deptcode", deptcodes);
        fragment.setArguments(args);
        fragment.selectTimeInterFace = selectTime;
        fragment.setTargetFragment((android.app.Fragment) selectTime, 0);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_choose_time;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After the dialog is recreated, the field set in newInstance is gone, so the callback is
        // recovered from the target fragment.
        if (selectTimeInterFace == null) selectTimeInterFace = (SelectTimeInterFace) getTargetFragment();
        deptcode = getArguments().getInt("deptcode", 0);
        appointmenttime = getArguments().getString("appointmenttime");
        empappointtime = (List<ServiceTimeVo.EmpappointtimeBean>) getArguments().getSerializable("empappointtimebean");
        // If an "appointmenttime" argument is present and non-empty, its first 19 characters are
        // parsed as the base time. Otherwise the current time is used.
        thisData = !TextUtils.isEmpty(appointmenttime) ? TimeUtil.getStringToDate(appointmenttime.length() > 19 ? appointmenttime.substring(0, 19) : appointmenttime) : System.currentTimeMillis();
        // Five columns, so slot times fill the grid in rows of five.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getAppointMentTime();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Only the time-range response is handled. Any other url is ignored.
        if (url.contains("meiyi-web/api/getAppointMentTimeRange.ed")) {
            mentTimeRangeVo = (MentTimeRangeVo) dataVo;
            setDate();
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClick(View view) {
        dismissAllowingStateLoss();
    }

    private void getAppointMentTime() {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        // The session id comes from the application object and the department code from the
        // arguments.
        mParams.put("sid", MainApplication.getInstance().getSid());
        mParams.put("deptcode", deptcode);
        presenter.postData("meiyi-web/api/getAppointMentTimeRange.ed", mParams, MentTimeRangeVo.class);
    }


    /**
     * The order is needed: tabs first, then the day list, then booking marks.
     * encapsulationMakeAppointment ends by calling setData(0), which needs the finished list.
     */
    private void setDate() {
        setTitleData();
        encapsulation();
        encapsulationMakeAppointment();
    }


    private void setTitleData() {
        List<String> titleTime = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each title is "MM/dd" on one line and a label on the next. Days 0 to 2 read today,
            // tomorrow and the day after. Days 3 and 4 show the weekday that TimeUtil derives from
            // the date.
            String titleStr = String.format("%1$s\n%2$s", TimeUtil.getDateToString(thisData + i * oneDayMillis, "MM/dd"), i == 0 ? "今天" : i == 1 ? "明天" : i == 2 ? "后天" : TimeUtil.getWeek(TimeUtil.getDateToString(thisData + i * oneDayMillis, "yyyy-MM-dd")));
            titleTime.add(titleStr);
        }
        for (int i = 0; i < titleTime.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titleTime.get(i)));
        }
        // The listener is attached after all tabs are added, so the automatic selection of the
        // first tab does not call setData before selectAppointmentTimeVoList exists.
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

    /**
     * Builds one entry per day, in the same order as the tabs (times1..times5). Each day is keyed
     * by its full date (yyyy-MM-dd).
     */
    private void encapsulation() {
        List<List<String>> lists = new ArrayList<>();
        selectAppointmentTimeVoList = new ArrayList<>();
        // A null times list makes the size() call below throw NullPointerException.
        lists.add(mentTimeRangeVo.timesmap.times1);
        lists.add(mentTimeRangeVo.timesmap.times2);
        lists.add(mentTimeRangeVo.timesmap.times3);
        lists.add(mentTimeRangeVo.timesmap.times4);
        lists.add(mentTimeRangeVo.timesmap.times5);

        for (int i = 0; i < lists.size(); i++) {
            SelectAppointmentTimeVo selectAppointmentTimeVo = new SelectAppointmentTimeVo();
            selectAppointmentTimeVo.timeLongVale = TimeUtil.getDateToString(thisData + i * oneDayMillis, "yyyy-MM-dd");
            for (int j = 0; j < lists.get(i).size(); j++) {
                SelectAppointmentTimeVo.AppointmentTime appointmentTime = new SelectAppointmentTimeVo.AppointmentTime();
                // Only today's slots take their state from comparing the current HH:mm with the
                // slot. Later days start at 0, which the click handler treats as free.
                if (i == 0) {
                    String thisTime = TimeUtil.getDateToString(thisData, "HH:mm");
                    String listVale = lists.get(i).get(j);
                    appointmentTime.select = TimeUtil.getTimeCompareSize(thisTime, listVale);
                } else {
                    appointmentTime.select = 0;
                }
                appointmentTime.time = lists.get(i).get(j);
                selectAppointmentTimeVo.timeVale.add(appointmentTime);
            }
            selectAppointmentTimeVoList.add(selectAppointmentTimeVo);
        }
    }

    /**
     * Booked times arrive in seconds. Appending "000" makes milliseconds, e.g. "1500000000" ->
     * 1500000000000L. A non-numeric value throws NumberFormatException. Bookings are grouped by
     * full date.
     */
    private void encapsulationMakeAppointment() {
        List<HasChosenVo> hasChosenVoList = new ArrayList<>();
        // Bookings are grouped by day. For example, two bookings on one day at 10:00 and 14:00
        // become a single HasChosenVo holding both times.
        if (empappointtime != null && empappointtime.size() != 0) {
            for (int i = 0; i < empappointtime.size(); i++) {
                String timeLongVale = TimeUtil.getDateToString(Long.parseLong(empappointtime.get(i).appointmenttime + "000"), "yyyy-MM-dd");
                String timeVale = TimeUtil.getDateToString(Long.parseLong(empappointtime.get(i).appointmenttime + "000"), "HH:mm");
                boolean existing = false;
                int position = 0;
                if (hasChosenVoList.size() != 0) {
                    // A linear search for a group with the same date. If it is found, the time is
                    // appended there. If not, a new group is created.
                    for (int j = 0; j < hasChosenVoList.size(); j++) {
                        if (timeLongVale.equals(hasChosenVoList.get(j).timeLongVale)) {
                            existing = true;
                            position = j;
                            break;
                        } else {
                            existing = false;
                        }
                    }
                    if (existing) {
                        hasChosenVoList.get(position).timeVale.add(timeVale);
                    } else {
                        HasChosenVo hasChosenVo = new HasChosenVo();
                        hasChosenVo.timeLongVale = timeLongVale;
                        hasChosenVo.timeVale.add(timeVale);
                        hasChosenVoList.add(hasChosenVo);
                    }
                } else {
                    HasChosenVo hasChosenVo = new HasChosenVo();
                    hasChosenVo.timeLongVale = timeLongVale;
                    hasChosenVo.timeVale.add(timeVale);
                    hasChosenVoList.add(hasChosenVo);
                }
            }
        }
        // Each booked day is matched against the five shown days, and booked days outside that
        // range are skipped.
        if (hasChosenVoList != null & hasChosenVoList.size() != 0) {
            for (int i = 0; i < hasChosenVoList.size(); i++) {
                HasChosenVo hasChosenVo = hasChosenVoList.get(i);
                for (int j = 0; j < selectAppointmentTimeVoList.size(); j++) {
                    SelectAppointmentTimeVo selectAppointmentTimeVo = selectAppointmentTimeVoList.get(j);
                    // A day matches on the "yyyy-MM-dd" string. A booked slot equal to a shown
                    // "HH:mm" is marked 1.
                    if (hasChosenVo.timeLongVale.equals(selectAppointmentTimeVo.timeLongVale)) {
                        for (int k = 0; k < hasChosenVo.timeVale.size(); k++) {
                            for (int l = 0; l < selectAppointmentTimeVo.timeVale.size(); l++) {
                                if (hasChosenVo.timeVale.get(k).equals(selectAppointmentTimeVo.timeVale.get(l).time)) {
                                    // 1 is one of the values the click handler rejects as already
                                    // booked.
                                    selectAppointmentTimeVo.timeVale.get(l).select = 1;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Day 0 is shown first, matching the tab that TabLayout selects by default.
        setData(0);
    }

    /**
     * The first call creates the adapter and its click handler. Later calls only swap in that
     * day's list. thisSelectedPosition tells the handler which day is shown.
     */
    private void setData(int position) {
        thisSelectedPosition = position;
        if (mAdapter == null) {
            // The adapter is bound to day position's list the first time. The listener created
            // here serves every later day too.
            mAdapter = new ChooseTimeAdapter(selectAppointmentTimeVoList.get(position).timeVale);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // States 1 and 2 count as taken, and the user only gets a toast saying the
                    // time is already booked.
                    if (mAdapter.getItem(i).select == 1 || mAdapter.getItem(i).select == 2) {
                        ToastUtil.showLong("当前时间已被预约");
                    } else {
                        String slotTime = mAdapter.getItem(i).time;
                        // The date comes from the tab shown, not from the slot. For example, tab 2
                        // with slot "10:30" gives the date two days after thisData followed by "
                        // 10:30:00".
                        selectedTime = String.format("%1$s %2$s:00", TimeUtil.getDateToString(thisData + thisSelectedPosition * oneDayMillis, "yyyy-MM-dd"), slotTime);
                        if (!TextUtils.isEmpty(selectedTime)) {
                            // The callback receives the text first, and only then is the dialog
                            // dismissed.
                            selectTimeInterFace.selectTime(selectedTime);
                            dismissAllowingStateLoss();
                        }
                    }
                }
            });
        } else {
            // Every case does the same swap. A position outside 0 to 4 leaves the grid unchanged.
            switch (position) {
                case 0:
                    mAdapter.setNewData(selectAppointmentTimeVoList.get(position).timeVale);
                    break;
                case 1:
                    mAdapter.setNewData(selectAppointmentTimeVoList.get(position).timeVale);
                    break;
                case 2:
                    mAdapter.setNewData(selectAppointmentTimeVoList.get(position).timeVale);
                    break;
                case 3:
                    mAdapter.setNewData(selectAppointmentTimeVoList.get(position).timeVale);
                    break;
                case 4:
                    mAdapter.setNewData(selectAppointmentTimeVoList.get(position).timeVale);
                    break;
            }
        }
    }

    /**
     * Implemented by the fragment that opens the dialog. newInstance casts it to
     * android.app.Fragment, so it must be one.
     */
    public interface SelectTimeInterFace {
        void selectTime(String time);
    }
}
