/*
 * Lists appointment time slots as text rows, drawing slots whose select flag is 1 or 2 in light
 * grey and all other slots in darker grey.
 */
package com.valrabex.meiyi.action.appointment.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.vo.SelectAppointmentTimeVo;

import java.util.List;

/**
 * 选择到店时间
 */

public class ChooseTimeAdapter extends BaseQuickAdapter<SelectAppointmentTimeVo.AppointmentTime> {
    public ChooseTimeAdapter(List<SelectAppointmentTimeVo.AppointmentTime> data) {
        super(R.layout.item_choose_time, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectAppointmentTimeVo.AppointmentTime item) {
        baseViewHolder.setText(R.id.tv_name, item.time);
        // Both branches set a colour, so a recycled row never keeps the colour of the slot it
        // showed before. A select value of 0 or any value other than 1 and 2 gets #666666.
        if(item.select==1||item.select==2) {
            baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor("#bbbbbb"));
        }else{
            baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
        }
    }
}
