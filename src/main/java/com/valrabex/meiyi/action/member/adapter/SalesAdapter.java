/*
 * Lists employees by name for picking. A row is marked selected when its employee number, as a
 * string, is in the selectEmployee list, and the row whose number is 0 shows a plus icon.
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

public class SalesAdapter extends BaseQuickAdapter<EmployeeBean> {

    /**
     * Swaps the selection without redrawing, so rows change only when they are next bound.
     */
    public void setSelectEmployee(List<String> selectEmployee) {
        this.selectEmployee = selectEmployee;
    }

    private List<String> selectEmployee;
    public SalesAdapter(List<EmployeeBean> data,List<String> selectEmployee) {
        super(R.layout.adapter_add_membert,data);
        this.selectEmployee = selectEmployee;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EmployeeBean item) {
        helper.setText(R.id.tvContent,item.getEmpname());
        helper.setOnClickListener(R.id.tvContent,new OnItemChildClickListener());

        // Matches by text, so empno 12 is looked up as "12". The list must hold numbers in that
        // form and must not be null once rows bind.
        if(selectEmployee.contains(String.valueOf(item.getEmpno()))){
            helper.getView(R.id.tvContent).setSelected(true);
        }else {
            helper.getView(R.id.tvContent).setSelected(false);
        }

        helper.getView(R.id.plus_icon_iv).setVisibility(item.getEmpno() == 0 ? View.VISIBLE : View.GONE);
    }

    @Bind(R.id.tvContent)
    TextView mTvContent;
}
