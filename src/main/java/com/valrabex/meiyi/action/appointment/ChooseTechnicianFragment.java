/*
 * Dialog that lists technicians for an appointment. initView creates an empty adapter with its tap
 * listener, and the employee API response fills it in showContentView. One tap passes that
 * employee's name, number and department code to ChooseTechnicianInterface and dismisses. The
 * callback is kept in a field and as target fragment, and initView takes it back from the target
 * after recreation.
 */
package com.valrabex.meiyi.action.appointment;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.adapter.ChooseTechnicianAdapter;
import com.valrabex.meiyi.action.appointment.vo.AppointMentOrderSelectempVo;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ApiConfig;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;

/**
 * 预约-选择技师，点一位技师即交给 ChooseTechnicianInterface 并关闭
 */
public class ChooseTechnicianFragment extends MvpDialogFragment<MvpBasePresenter> {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ChooseTechnicianAdapter mAdapter;
    private ChooseTechnicianInterface chooseTechnicianInterface;

    /**
     * 回调存在字段里，也设为 target fragment，重建后从那里取回
     */
    public static ChooseTechnicianFragment newInstance(ChooseTechnicianInterface chooseTechnician) {
        ChooseTechnicianFragment fragment = new ChooseTechnicianFragment();
        fragment.chooseTechnicianInterface = chooseTechnician;
        // The cast requires the callback to be an android.app.Fragment, or it throws
        // ClassCastException.
        fragment.setTargetFragment((android.app.Fragment) chooseTechnician, 0);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_choose_technician;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On a recreated instance the field is null, so the callback comes from the target
        // fragment.
        if (chooseTechnicianInterface == null) chooseTechnicianInterface = (ChooseTechnicianInterface) getTargetFragment();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before any data so showContentView has an adapter to fill with setNewData.
        mAdapter = new ChooseTechnicianAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The row at the tapped position supplies the three values for the callback.
                AppointMentOrderSelectempVo.EmployeesBean employee = mAdapter.getItem(i);
                chooseTechnicianInterface.onTechnician(employee.empname, employee.empno, employee.deptcode);
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData(ApiConfig.API_APPOINT_MENT_ORDERS_ELECTEMP, mParams, AppointMentOrderSelectempVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains(ApiConfig.API_APPOINT_MENT_ORDERS_ELECTEMP)) {
            // Replaces the whole list with the response's employees.
            mAdapter.setNewData(((AppointMentOrderSelectempVo) dataVo).employees);
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClick(View view) {
        // Closing does not call the callback.
        dismissAllowingStateLoss();
    }

    public interface ChooseTechnicianInterface {
        void onTechnician(String empname, int empno, int deptcode);
    }
}
