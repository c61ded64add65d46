/*
 * Shows the appointments for one date at the store given by the application's sid. A calendar
 * picks the date, a list shows that date's appointment orders page by page, and a scrollable panel
 * lays the employee list out against 24 hourly rows. Requests go through the shared presenter, and
 * each response comes back into showContentView, which dispatches on the request path to the
 * matching process method. The selected date, the status type chosen by the tab buttons and the
 * current page are fields shared by the date listener, the refresh event, the load-more callback
 * and the list's click handler. Picking a date or a refresh event restarts paging at page 1.
 */
package com.valrabex.meiyi.action.appointment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.adapter.MemberAdapter;
import com.valrabex.meiyi.action.appointment.adapter.TableAdapter;
import com.valrabex.meiyi.action.appointment.event.RefreshAppointmentEvent;
import com.valrabex.meiyi.action.appointment.vo.AppointmentVo;
import com.valrabex.meiyi.action.appointment.vo.EventDecorator;
import com.valrabex.meiyi.action.appointment.vo.MentOrderListVo;
import com.valrabex.meiyi.action.appointment.vo.TimeVo;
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

import org.greenrobot.eventbus.Subscribe;

/**
 * 预约，原生版
 */
@Deprecated
public class AppointmentFragment_v2 extends MvpFragment<MvpBasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    //待确认
    public static final int WAIT = 1;
    //取消
    public static final int CANCEL = 2;
    //完成
    public static final int COMPLETE = 3;
    //累计次数
    public static final int TIMES = 4;
    //全部
    public static final int ALL = 0;
    /**
     * Status filter sent as orderstate. It is changed only by showStyle and read when a date is
     * picked or a refresh event arrives.
     */
    private int mCurrentType = ALL;
    @Bind(R.id.scrollable_panel)
    ScrollablePanel scrollablePanel;
    @Bind(R.id.ry_member)
    FamiliarRecyclerView ryMember;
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
    @Bind(R.id.tvAll)
    TextView tvAll;
    @Bind(R.id.tvWait)
    TextView tvWait;
    @Bind(R.id.tvTimes)
    TextView tvTimes;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.tvComplete)
    TextView tvComplete;
    @Bind(R.id.calendarView)
    MaterialCalendarView materialCalendarView;
    private TableAdapter firstAdapter;
    /**
     * Page of the appointment list last requested, starting at 1. processAppointmentOrderList uses
     * it to decide between replacing and appending rows.
     */
    private int mPage = 1;
    private MemberAdapter mMemberAdapter;
    /**
     * thisData is today's date as "yyyy-MM-dd", fixed in initView. selectThisData is the selected
     * calendar date, reused by load-more requests and the detail dialog.
     */
    private String thisData, selectThisData;
    /**
     * Total number of list records reported by the last list response; onLoadMoreRequested
     * compares it with the rows already loaded.
     */
    private int total;

    public static AppointmentFragment_v2 newInstance() {
        AppointmentFragment_v2 fragment = new AppointmentFragment_v2();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_appointment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        firstAdapter = new TableAdapter();
        rlAll.setSelected(true);
        thisData = TimeUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        initCalendarView();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Uses the page field, which is 1 on first load, so the first list response creates the
        // adapter.
        setAppointmentOrder(mPage);
        //客服列表
        getEmployeeBySid();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.equals("meiyi-web/api/appointmentorder.ed")) {
            //全部和待确认 预约单列表
            AppointmentVo appointmentVo = (AppointmentVo) dataVo;
            processAppointmentOrder(appointmentVo);
        } else if (url.equals("meiyi-web/api/appointmentorderlist.ed")) {
            //预约单列表
            MentOrderListVo appointmentListVo = (MentOrderListVo) dataVo;
            processAppointmentOrderList(appointmentListVo);

        } else if (url.contains("meiyi-web/api/getemployeebysid.ed")) {
            GetEmployeeListVo employeeVo = (GetEmployeeListVo) dataVo;
            processEmployeeList(employeeVo);
        }
    }

    @Subscribe
    public void onEvent(RefreshAppointmentEvent refreshAppointmentEvent) {
        mPage = 1;
        setAppointmentOrder(mPage);
    }

    /**
     * Stores the calendar's selected date in selectThisData first, so load-more requests and the
     * detail dialog use the same day. It then sends the status query without a progress dialog,
     * followed by the list request for the given page.
     */
    private void setAppointmentOrder(int page) {
        selectThisData = TimeUtil.convertDate(materialCalendarView.getSelectedDate());
        //全部订单check接口
        requestAppointmentOrder(mCurrentType, selectThisData, false);

        //预约单
        requestAppointmentOrderList(selectThisData, page);
    }

    /**
     * 全部和待确认 预约单列表
     *
     * @param orderState
     */
    private void requestAppointmentOrder(int orderState, String appointDate, boolean needDialog) {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("appointmenttime", appointDate);
        // ALL (0) sends no orderstate, so the server receives only the date and sid. Any other
        // type goes out as its constant; for example, WAIT sends orderstate 1.
        if (orderState != ALL)
            mParams.put("orderstate", orderState);

        mParams.put("sid", MainApplication.getInstance().getSid());
        // The dialog flag is set on the presenter right before posting. Only the date-pick
        // listener passes true.
        presenter.setNeedDialog(needDialog);
        presenter.postData("meiyi-web/api/appointmentorder.ed", mParams, AppointmentVo.class);
    }

    /**
     * 预约单接口
     */

    private void requestAppointmentOrderList(String appointDate, int mPages) {
        //请求预约单列表
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("appointmenttime", appointDate);
        mParams.put("sid", MainApplication.getInstance().getSid());
        mParams.put("page", mPages);
        // rows is fixed at 10, the same page size given to openLoadMore in
        // processAppointmentOrderList.
        mParams.put("rows", 10);
        presenter.setNeedDialog(false);
        presenter.postData("meiyi-web/api/appointmentorderlist.ed", mParams, MentOrderListVo.class);
    }

    /**
     * 查询客服列表  查询当前门店美容餐厅、技师列表信息
     */

    private void getEmployeeBySid() {
        presenter.setNeedDialog(false);
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        // sid is added only when it is present, whereas the other requests always put it.
        if (MainApplication.getInstance().getSid() != null)
            params.put("sid", MainApplication.getInstance().getSid());

        presenter.postData("meiyi-web/api/getemployeebysid.ed", params, GetEmployeeListVo.class);
    }

    /**
     * 全部和待确认
     *
     * @param appointmentVo
     */
    private void processAppointmentOrder(AppointmentVo appointmentVo) {


    }

    private void processAppointmentOrderList(final MentOrderListVo appointmentListVo) {
        // total is refreshed on every response before the rows are used, so the load-more check
        // sees the latest count.
        total = appointmentListVo.total;
        // The first response builds the adapter with an empty-state view, load-more and an item
        // click handler. Later responses only replace or append the data.
        if (mMemberAdapter == null) {
            mMemberAdapter = new MemberAdapter(appointmentListVo.data);
            // Inflated against the list's parent without attaching, so it takes that parent's
            // layout params while the adapter decides when to show it.
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) ryMember.getParent(), false);
            mMemberAdapter.setEmptyView(emptyView);
            ryMember.setAdapter(mMemberAdapter);
            mMemberAdapter.openLoadAnimation();
            // Page size 10 with load-more enabled, matching the rows sent per request. The
            // fragment itself is the listener, so onLoadMoreRequested runs when more rows are
            // wanted.
            mMemberAdapter.openLoadMore(10, true);
            mMemberAdapter.setOnLoadMoreListener(this);

            mMemberAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //点击服务
                    MentOrderListVo.DataBean item = mMemberAdapter.getItem(position);
                    // Opens the detail dialog for the tapped order, passing the currently selected
                    // date.
                    showServiceDialog(item.customercode, item.orderno, selectThisData);


                }
            });
        } else {
            // Page 1 (first load, date change or refresh event) replaces the rows. A later page
            // appends them and keeps load-more enabled.
            if (mPage == 1) {
                mMemberAdapter.setNewData(appointmentListVo.data);
            } else {
                mMemberAdapter.notifyDataChangedAfterLoadMore(appointmentListVo.data, true);
            }
        }
    }

    private void processEmployeeList(GetEmployeeListVo dataVo) {

        // Sets the panel adapter on every employee response, then gives it the employees as titles
        // and the hourly rows.
        scrollablePanel.setPanelAdapter(firstAdapter);
        firstAdapter.setTitleVoList(dataVo.getData());
        List<TimeVo> timeVoList = new ArrayList<>();
        // Builds the labels 0:00 through 23:00. The hour is not zero-padded, so nine o'clock reads
        // 9:00.
        for (int i = 0; i < 24; i++) {
            TimeVo timeVo = new TimeVo(i + ":00");
            timeVoList.add(timeVo);
        }
        firstAdapter.setTimeVoList(timeVoList);

    }


    @OnClick({R.id.rlAll, R.id.rlWait, R.id.rlTimes, R.id.rlCancel, R.id.rlComplete, R.id.ll_new})
    public void onViewClick(View view) {
        // Clears every tab's selected state first, so after showStyle at most one tab stays
        // highlighted.
        hiddenStyle();
        switch (view.getId()) {
            case R.id.rlAll:
                showStyle(ALL);
                break;
            case R.id.rlWait:
                showStyle(WAIT);
                break;
            case R.id.rlTimes:
                showStyle(TIMES);
                break;
            case R.id.rlCancel:
                showStyle(CANCEL);
                break;
            case R.id.rlComplete:
                showStyle(COMPLETE);
                break;
            case R.id.ll_new:
                showNewAppointmentFragment();
                break;
        }
    }

    private void showNewAppointmentFragment() {
        NewAppointmentsFragment newAppointmentFragment = NewAppointmentsFragment.newInstance();
        // Both dialogs are shown without a title, cannot be cancelled, and go through the
        // activity's fragment manager under a fixed tag.
        newAppointmentFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        newAppointmentFragment.setCancelable(false);
        newAppointmentFragment.show(getActivity().getFragmentManager(), "NewAppointmentFragment");
    }

    private void showServiceDialog(int customercode, String orderno, String selectedDate) {
        AppointmentDetailFragment appointmentDetailFragment = AppointmentDetailFragment.newInstance(customercode, orderno, selectedDate);
        appointmentDetailFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        appointmentDetailFragment.setCancelable(false);
        appointmentDetailFragment.show(getActivity().getFragmentManager(), "AppointmentDetailFragment");
    }

    /**
     * 记录当前状态类型并选中对应按钮
     *
     * @param index
     */
    private void showStyle(int index) {
        // Stores the type before highlighting. This method sends no request, so the new type takes
        // effect on the next date pick or refresh event.
        mCurrentType = index;
        switch (index) {
            case ALL:
                rlAll.setSelected(true);
                tvAll.setSelected(true);
                break;
            case WAIT:
                rlWait.setSelected(true);
                tvWait.setSelected(true);
                break;
            case CANCEL:
                rlCancel.setSelected(true);
                tvCancel.setSelected(true);
                break;
            case COMPLETE:
                rlComplete.setSelected(true);
                tvComplete.setSelected(true);
                break;
            case TIMES:
                rlTimes.setSelected(true);
                tvTimes.setSelected(true);
                break;
        }
    }

    /* *
     * 消除按钮点击样式
     */

    private void hiddenStyle() {
        rlAll.setSelected(false);
        rlWait.setSelected(false);
        rlTimes.setSelected(false);
        rlCancel.setSelected(false);
        rlComplete.setSelected(false);
        tvAll.setSelected(false);
        tvWait.setSelected(false);
        tvTimes.setSelected(false);
        tvCancel.setSelected(false);
        tvComplete.setSelected(false);
    }

    private void initCalendarView() {
        // Selects today so the first setAppointmentOrder has a date to read.
        materialCalendarView.setDateSelected(new Date(), true);

        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                selectThisData = TimeUtil.convertDate(calendarDay);
                // Picking today clears all decorators. Any other date replaces them with a single
                // EventDecorator, so decorators never pile up across picks.
                if (thisData.equals(selectThisData)) {
                    materialCalendarView.removeDecorators();
                } else {
                    materialCalendarView.removeDecorators();
                    materialCalendarView.addDecorator(new EventDecorator(R.color.main_menu_text_color, TimeUtil.getSelectThisData()));
                }
                requestAppointmentOrder(mCurrentType, selectThisData, true);
                // mPage is reset before the list request is sent, so that its response replaces
                // the rows rather than appending them.
                mPage = 1;
                requestAppointmentOrderList(selectThisData, mPage);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Deferred with post so the adapter is changed on a later pass of the UI thread rather
        // than inside the list's own callback.
        ryMember.post(new Runnable() {
            @Override
            public void run() {
                //还有未加载的数据时请求下一页
                if (total > mMemberAdapter.getData().size()) {
                    mPage++;
                    requestAppointmentOrderList(selectThisData, mPage);
                } else {
                    mMemberAdapter.notifyDataChangedAfterLoadMore(false);
                    View stopView = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) ryMember.getParent(), false);
                    mMemberAdapter.removeAllFooterView();
                    mMemberAdapter.addFooterView(stopView);
                }
            }
        });
    }
}
