/*
 * Dialog that lists appointment items and lets several be checked. newInstance puts the earlier
 * codes in the arguments and stores the callback both in a field and as target fragment; initView
 * restores both. loadData posts the sid to the item API, and showContentView builds the adapter
 * with the earlier codes already checked. Confirm joins the checked rows' names and codes in list
 * order and passes them to ChooseProjectInterface, or shows a toast when nothing is checked.
 */
package com.valrabex.meiyi.action.appointment;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.adapter.ChooseProjectAdapter;
import com.valrabex.meiyi.action.appointment.vo.AppointmentItemVo;
import com.valrabex.meiyi.action.appointment.vo.RowsBean;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ApiConfig;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预约-选择项目（可多选），确定后把所选项目的名称和编号（逗号分隔）交给 ChooseProjectInterface
 */
public class ChooseProjectFragment extends MvpDialogFragment<MvpBasePresenter> {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ChooseProjectAdapter mAdapter;
    private ChooseProjectInterface chooseProjectInterface;
    /**
     * Read back from the arguments in initView, so it survives recreation.
     */
    private String itemcodes;//已选项目的编号，逗号分隔

    /**
     * 回调存在字段里，也设为 target fragment，重建后从那里取回
     */
    public static ChooseProjectFragment newInstance(String itemcodes, ChooseProjectInterface chooseProject) {
        ChooseProjectFragment fragment = new ChooseProjectFragment();
        Bundle args = new Bundle();
        args.putString("itemcodes", itemcodes);
        fragment.setArguments(args);
        fragment.chooseProjectInterface = chooseProject;
        // The cast means the callback must be an android.app.Fragment; any other implementation
        // throws ClassCastException here.
        fragment.setTargetFragment((android.app.Fragment) chooseProject, 0);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_choose_project;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After recreation the field is null on the new instance, so the callback is taken back
        // from the target fragment.
        if (chooseProjectInterface == null) chooseProjectInterface = (ChooseProjectInterface) getTargetFragment();
        itemcodes = getArguments().getString("itemcodes");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData(ApiConfig.API_APPOINTMENTITEM, mParams, AppointmentItemVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Responses for any other URL are ignored.
        if (url.contains(ApiConfig.API_APPOINTMENTITEM)) {
            List<RowsBean> rows = ((AppointmentItemVo) dataVo).getData();
            // Null data becomes an empty list, so the adapter is still created and confirm just
            // shows the toast.
            if (rows == null) {
                rows = new ArrayList<>();
            }
            // 已选过的项目先勾上
            if (!TextUtils.isEmpty(itemcodes)) {
                // Matching is by string: each itemcode goes through String.valueOf and is compared
                // with the split parts, so "3,7" checks the rows with itemcode 3 and 7, but " 7"
                // with a space would match nothing.
                List<String> codes = Arrays.asList(itemcodes.split(","));
                for (RowsBean row : rows) {
                    // Sets chec on every row, unchecking rows not in the list; when itemcodes is
                    // empty, rows keep the chec value they arrived with.
                    row.chec = codes.contains(String.valueOf(row.itemcode));
                }
            }
            mAdapter = new ChooseProjectAdapter(rows);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Whether a tap toggles or sets the row is decided in the adapter's setChec.
                    mAdapter.setChec(i);
                }
            });
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        StringBuilder names = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        // If the list never arrived, mAdapter is null and confirm falls through to the toast.
        if (mAdapter != null) {
            for (RowsBean row : mAdapter.getData()) {
                if (row.chec) {
                    // A comma goes before every entry but the first, judged on codes, so names and
                    // codes stay aligned; checked rows A(1) and C(5) with unchecked B(2) give
                    // "A,C" and "1,5".
                    if (codes.length() > 0) {
                        names.append(",");
                        codes.append(",");
                    }
                    names.append(row.itemname);
                    codes.append(row.itemcode);
                }
            }
        }
        if (codes.length() == 0) {
            ToastUtil.showLong("请选择预约项目");
        } else {
            chooseProjectInterface.onProject(names.toString(), codes.toString());
            // The dialog closes only after a non-empty selection was handed over.
            dismissAllowingStateLoss();
        }
    }

    public interface ChooseProjectInterface {
        void onProject(String names, String codes);
    }
}
