/*
 * Shows employees in a nested list for choosing sales staff. Each row's selected look comes from
 * the employee's own isSelected flag rather than a separate list, and taps on the whole row layout
 * go through the adapter's OnItemChildClickListener.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;

import java.util.List;

//销售人员列表 用于选择销售人员内嵌的列表
public class SalesStaffAdapter extends BaseQuickAdapter<EmployeeBean> {

    public SalesStaffAdapter( List<EmployeeBean> data) {
        super(R.layout.item_choose_employee,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EmployeeBean employeeBean) {
        baseViewHolder.setText(R.id.tvContent,employeeBean.getEmpname());
        baseViewHolder.setOnClickListener(R.id.employee_item_layout,new OnItemChildClickListener());
        baseViewHolder.getView(R.id.tvContent).setSelected(employeeBean.isSelected());
        // A row with empno 0 shows the plus icon and every other row hides it. Setting it both
        // ways also resets recycled views.
        baseViewHolder.getView(R.id.plus_icon_iv).setVisibility(employeeBean.getEmpno() == 0 ? View.VISIBLE : View.GONE);
    }

    @Bind(R.id.tvContent)
    TextView mTvContent;
}
