/*
 * Shows one day's appointments in two places: an employee-by-time grid in a ScrollablePanel, and a
 * list of orders in a recycler view, filtered by a calendar date and a status tab. loadData, tab
 * clicks and date changes each post two requests through the presenter, one for employees and one
 * for orders, and showContentView routes each reply by URL. The employee reply builds a
 * TableAdapter with 144 empty time rows per employee, and the order reply fills that grid's cells,
 * so it relies on the employee reply having been handled first. Tapping an order opens a detail
 * dialog, and the new-appointment row opens a creation dialog.
 */
package com.valrabex.meiyi.action.appointment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.adapter.MemberAdapter;
import com.valrabex.meiyi.action.appointment.adapter.TableAdapter;
import com.valrabex.meiyi.action.appointment.vo.EventDecorator;
import com.valrabex.meiyi.action.appointment.vo.MentOrderListVo;
import com.valrabex.meiyi.action.appointment.vo.TableDataVo;
import com.valrabex.meiyi.action.appointment.vo.TimeVo;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.utils.TimeUtil;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 预约
 */

public class AppointmentFragment extends MvpFragment<MvpBasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.scrollable_panel)
    ScrollablePanel scrollablePanel;
    @Bind(R.id.ry_member)
    FamiliarRecyclerView fRecyclerView;

    /**
     * Created on the first order reply and reused after that, with later replies swapping its data
     * through setNewData.
     */
    private MemberAdapter mMemberAdapter;
    /**
     * Replaced on every employee reply, so cells filled from an earlier order reply are discarded
     * along with the old adapter.
     */
    private TableAdapter firstAdapter;

    @Bind(R.id.rlAll)
    RelativeLayout rlAll;
    @Bind(R.id.rlWait)
    RelativeLayout rlWait;
    @Bind(R.id.rlTimes)
    RelativeLayout rlTimes;
    @Bind(R.id.rlCancel)
    RelativeLayout rlCancel;
    @Bind(R.id.rlComplete)
    RelativeLayout rlComplete;


    /*全部*/
    public static final int ALL = 0;
    /*未开始*/
    public static final int WAIT = 1;
    /*已取消*/
    public static final int CANCEL = 2;
    /*已完成*/
    public static final int COMPLETE = 3;
    /*使用次卡*/
    public static final int TIMES = 4;
    @Bind(R.id.calendarView)
    MaterialCalendarView materialCalendarView;
    /*当天日期*/
    private String thisData;
    /*选择的日期*/
    private String selectThisData;
    /*选择预约状态*/
    private int orderstate;

    @Override
    public int getViewLayout() {
        return R.layout.fragment_appointment;
    }

    /**
     * The Bundle is empty; all state comes from the calendar, the tabs and the server replies.
     */
    public static AppointmentFragment newInstance() {
        AppointmentFragment fragment = new AppointmentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // rlAll is highlighted first to match orderstate's default of 0 (ALL), before the calendar
        // sets up the dates that the requests in loadData send.
        setShowStyle(rlAll);
        initCalendarView();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Both requests are posted back to back, and only the employee reply creates firstAdapter,
        // which the order reply then fills.
        getEmployeeBySid();
        getAppointmentOrderList();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // The employee URL is matched with contains and the order URL with equals; a reply for any
        // other URL is ignored.
        if (url.contains("meiyi-web/api/getemployeebysid.ed")) {
            processEmployeeList((GetEmployeeListVo) dataVo);
        } else if (url.equals("meiyi-web/api/appointmentorderlist.ed")) {
            processAppointmentOrderList((MentOrderListVo) dataVo);
        }
    }

    /**
     * 员工列表
     * @param dataVo
     */
    private void processEmployeeList(GetEmployeeListVo dataVo) {
        // Columns are the employees in the reply, in the order the server returned them.
        firstAdapter = new TableAdapter();
        firstAdapter.setTitleVoList(dataVo.getData());
        //时间
        List<TimeVo> timeVoList = new ArrayList<>();
        for (int i = 0; i < 144; i++) {
            // The hour is i/6, zero-padded below 10, and the minute is (i+1)%6 with 0 turned into
            // 6, followed by a literal "0". For example, i=0 gives "00:10" and i=13 gives "02:20".
            String str = String.format("%1$s:%2$s%3$s", i / 6 < 10 ? "0" + i / 6 : i / 6, (i + 1) % 6 == 0 ? 6 : (i + 1) % 6, "0");
            TimeVo timeVo = new TimeVo(str);
            timeVoList.add(timeVo);
        }
        firstAdapter.setTimeVoList(timeVoList);

        List<List<TableDataVo>> list = new ArrayList<>();
        for (int i = 0; i < timeVoList.size(); i++) {
            List<TableDataVo> child = new ArrayList<>();
            for (int j = 0; j < dataVo.getData().size(); j++) {
                // The grid is rows by columns, time slot by employee, and each cell gets one-based
                // coordinates (i+1, j+1).
                TableDataVo dataVo1 = new TableDataVo(i + 1, j + 1);
                child.add(dataVo1);
            }
            list.add(child);
        }
        firstAdapter.setDataVoList(list);

        // The panel first shows the empty grid; the order reply fills cells in this same adapter
        // and sets it again.
        scrollablePanel.setPanelAdapter(firstAdapter);
    }

    /**
     * 预约列表
     * @param dataVo
     */
    private void processAppointmentOrderList(MentOrderListVo dataVo) {
        if (mMemberAdapter == null) {
            mMemberAdapter = new MemberAdapter(dataVo.data);
            // The empty view is inflated against the recycler's parent for layout params but not
            // attached (attachToRoot is false); the adapter shows it when the order list is empty.
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) fRecyclerView.getParent(), false);
            mMemberAdapter.setEmptyView(emptyView);
            fRecyclerView.setAdapter(mMemberAdapter);
        } else {
            mMemberAdapter.setNewData(dataVo.data);
        }

        // The listener is installed again on every reply. The detail dialog receives the tapped
        // order's customer code and order number, plus the date selected when the tap happens.
        mMemberAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MentOrderListVo.DataBean dataBean = mMemberAdapter.getItem(position);
                //显示顾客服务单戳
                showServiceDialog(dataBean.customercode, dataBean.orderno, selectThisData);
            }
        });

        // Both lists come from firstAdapter, so this step needs processEmployeeList to have run
        // before it.
        List<List<TableDataVo>> dataList = firstAdapter.getDataList();
        List<EmployeeBean> titleVoList = firstAdapter.getTitleVoList();
        if (dataVo.data != null && dataVo.data.size() > 0) {
            for (int i = 0; i < dataVo.data.size(); i++) {
                MentOrderListVo.DataBean dataBean = dataVo.data.get(i);
                for (int j = 0; j < titleVoList.size(); j++) {
                    EmployeeBean employeeBean = titleVoList.get(j);
                    // An order goes into the column whose employee has the same empno, and j is
                    // both the title index and the grid column index.
                    if (dataBean.empno == employeeBean.getEmpno()) {
                        int row = TimeUtil.getRowByTime(dataBean.appointmenttime);
                        // The number of cells is servicetimelong / 10 with integer division. For
                        // example, 30 covers rows row to row+2, and 25 covers 2 rows. Values up to
                        // 19 fill only the starting cell and mark it isBegin; the multi-cell
                        // branch sets no isBegin.
                        if (dataBean.servicetimelong / 10 <= 1) {//只占一格
                            TableDataVo table = dataList.get(row).get(j);
                            table.customername = dataBean.customername;
                            table.orderstate = dataBean.orderstate;
                            table.isBegin = true;
                        } else {//合并单元格
                            for (int k = 0; k < dataBean.servicetimelong / 10; k++) {
                                TableDataVo table = dataList.get(row + k).get(j);
                                table.customername = dataBean.customername;
                                table.orderstate = dataBean.orderstate;
                            }
                        }
                    }
                }
            }
        }
        // The adapter is set again so the panel redraws with the filled cells.
        scrollablePanel.setPanelAdapter(firstAdapter);
    }

    /**
     * 获取员工列表数据
     * appointmenttime	string	预约日期，格式：yyyy-MM-dd
     * orderstate	int	预约状态，选填。0：全部，1：未开始，2：已取消，3：已完成，4：使用次卡 ，为0时不传
     */
    private void getEmployeeBySid() {
        // The progress dialog is turned off for this request.
        presenter.setNeedDialog(false);
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        if (MainApplication.getInstance().getSid() != null) {
            params.put("sid", MainApplication.getInstance().getSid());
        }
        // selectThisData is normally set by initCalendarView; thisData, today's date, is the
        // fallback when it is empty.
        if (TextUtils.isEmpty(selectThisData)) {
            params.put("appointmenttime", thisData);
        } else {
            params.put("appointmenttime", selectThisData);
        }
        // 0 (ALL) is left out of the request; every other tab value is sent as orderstate.
        if (orderstate != 0) {
            params.put("orderstate", orderstate);
        }

        presenter.postData("meiyi-web/api/getemployeebysid.ed", params, GetEmployeeListVo.class);
    }

    /**
     * 获取预约列表数据
     * appointmenttime	预约日期，格式：yyyy-MM-dd
     * page	int	页码
     * rows	int	记录数
     */
    private void getAppointmentOrderList() {
        // This request carries no orderstate, so the tab filter reaches only the employee request.
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        if (MainApplication.getInstance().getSid() != null) {
            params.put("sid", MainApplication.getInstance().getSid());
        }
        if (TextUtils.isEmpty(selectThisData)) {
            params.put("appointmenttime", thisData);
        } else {
            params.put("appointmenttime", selectThisData);
        }
        // Only the first page of 20 rows is requested; onLoadMoreRequested is empty, so no further
        // pages are fetched.
        params.put("page", 1);
        params.put("rows", 20);

        presenter.setNeedDialog(false);
        presenter.postData("meiyi-web/api/appointmentorderlist.ed", params, MentOrderListVo.class);
    }

    @OnClick({R.id.rlAll, R.id.rlWait, R.id.rlTimes, R.id.rlCancel, R.id.rlComplete})
    public void onViewClick(View view) {
        // An id not listed here leaves orderstate unchanged, but the view is still restyled and
        // both lists are still fetched again.
        switch (view.getId()) {
            case R.id.rlAll:
                orderstate = ALL;
                break;
            case R.id.rlWait:
                orderstate = WAIT;
                break;
            case R.id.rlTimes:
                orderstate = TIMES;
                break;
            case R.id.rlCancel:
                orderstate = CANCEL;
                break;
            case R.id.rlComplete:
                orderstate = COMPLETE;
                break;
        }
        setShowStyle(view);

        // The grid is rebuilt from the employee reply and then filled by the order reply, in the
        // same order as loadData.
        getEmployeeBySid();

        getAppointmentOrderList();
    }

    @OnClick({R.id.ll_new})
    public void otherClick(View view) {
        switch (view.getId()) {
            case R.id.ll_new:
                showNewAppointmentFragment();
                break;
        }
    }

    /**
     * 新增预约
     */
    private void showNewAppointmentFragment() {
        NewAppointmentsFragment newAppointmentFragment = NewAppointmentsFragment.newInstance();
        newAppointmentFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // Not cancelable, so the back key and touches outside the dialog do not dismiss it.
        newAppointmentFragment.setCancelable(false);
        newAppointmentFragment.show(getActivity().getFragmentManager(), "NewAppointmentFragment");
    }

    /**
     * 显示顾客服务单戳
     */
    private void showServiceDialog(int customercode, String orderno, String selectedDate) {
        AppointmentDetailFragment appointmentDetailFragment = AppointmentDetailFragment.newInstance(customercode, orderno, selectedDate);
        appointmentDetailFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        appointmentDetailFragment.setCancelable(false);
        appointmentDetailFragment.show(getActivity().getFragmentManager(), "AppointmentDetailFragment");
    }

    /**
     * 初始化日历控件
     */
    private void initCalendarView() {
        // Today is selected in the calendar. thisData is formatted from the clock as yyyy-MM-dd,
        // and selectThisData is read back from the calendar's selection.
        materialCalendarView.setDateSelected(new Date(), true);
        //当天日期
        thisData = TimeUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        selectThisData = TimeUtil.convertDate(materialCalendarView.getSelectedDate());
        //设置时间改变监听器
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Both lists are refetched on a date change, so the grid is rebuilt for the new
                // date.
                selectThisData = TimeUtil.convertDate(date);
                // Decorators are cleared in both branches; only a date other than today gets an
                // EventDecorator, coloured main_menu_text_color, over the dates from
                // TimeUtil.getSelectThisData().
                if (thisData.equals(selectThisData)) {//判断是否是当前日期
                    widget.removeDecorators();


                } else {
                    widget.removeDecorators();
                    widget.addDecorator(new EventDecorator(R.color.main_menu_text_color, TimeUtil.getSelectThisData()));
                }
                getEmployeeBySid();
                getAppointmentOrderList();
            }
        });
    }

    /**
     * 设置样式
     * @param view
     */
    private void setShowStyle(View view) {
        // Views are compared by identity, so only the given tab is selected; a view that is none
        // of the five leaves all five unselected.
        rlAll.setSelected(view == rlAll);
        rlWait.setSelected(view == rlWait);
        rlTimes.setSelected(view == rlTimes);
        rlCancel.setSelected(view == rlCancel);
        rlComplete.setSelected(view == rlComplete);
    }
}
