package com.valrabex.meiyi.action.appointment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.vo.RowsBean;

import java.util.List;

public class ChooseProjectAdapter extends BaseQuickAdapter<RowsBean> {
    public ChooseProjectAdapter(List<RowsBean> data) {
        super(R.layout.item_choose_project, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RowsBean item) {
        baseViewHolder.setText(R.id.tv_name, item.itemname);
        baseViewHolder.setImageResource(R.id.iv_chec_cp,item.chec? R.drawable.tick:R.drawable.tick_1);
    }

    /**
     * Flips the chec flag of the row at position and redraws every row. A position outside mData
     * makes get throw.
     */
    public void setChec(int position){
        mData.get(position).chec = !mData.get(position).chec;
        notifyDataSetChanged();
    }

}
