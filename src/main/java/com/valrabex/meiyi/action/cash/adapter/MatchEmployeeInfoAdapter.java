/*
 * Binds employee records to a member-info row, showing name with employee number, phone and
 * department.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;

import java.util.List;

public class MatchEmployeeInfoAdapter extends BaseQuickAdapter<EmployeeBean> {
    public MatchEmployeeInfoAdapter(List<EmployeeBean> data) {
        super(R.layout.adapter_member_info, data);
    }

    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvPhone)
    TextView mTvPhone;
    @Bind(R.id.tvBirthday)
    TextView mTvBirthday;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EmployeeBean employeeBean) {
        // Name and number are combined as "name(number)", so name A with number 12 shows "A(12)".
        baseViewHolder.setText(R.id.tvName, String.format("%s(%s)", employeeBean.getEmpname(), employeeBean.getEmpno()));
        baseViewHolder.setText(R.id.tvPhone, employeeBean.getTel());
        // The view with id tvBirthday receives the department name, not a birthday.
        baseViewHolder.setText(R.id.tvBirthday, employeeBean.getDeptname());
    }
}
