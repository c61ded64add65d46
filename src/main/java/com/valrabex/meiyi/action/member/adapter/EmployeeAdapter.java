/*
 * Lists employees for choosing, one item_choose_employee row each, through BaseQuickAdapter's
 * convert. convert shows the name, marks the text selected from the bean's flag, and shows the
 * plus icon only when empno is 0. It also attaches a new OnItemChildClickListener to the row
 * layout.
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

/**
 * 会员员工
 */
public class EmployeeAdapter extends BaseQuickAdapter<EmployeeBean> {

    @Bind(R.id.tvContent)
    TextView mTvContent;

    public EmployeeAdapter(List<EmployeeBean> data) {
        super(R.layout.item_choose_employee, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EmployeeBean t) {
        baseViewHolder.setText(R.id.tvContent, t.getEmpname());
        baseViewHolder.setOnClickListener(R.id.employee_item_layout, new OnItemChildClickListener());
        baseViewHolder.getView(R.id.tvContent).setSelected(t.isSelected());
        baseViewHolder.getView(R.id.plus_icon_iv).setVisibility(t.getEmpno() == 0 ? View.VISIBLE : View.GONE);
    }
}
