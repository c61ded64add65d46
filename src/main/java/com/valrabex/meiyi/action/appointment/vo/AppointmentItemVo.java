/*
 * Holds one list of item RowsBean records, filled through setData or the BaseVo hook setDataList.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class AppointmentItemVo extends BaseVo{
    private List<RowsBean> rows;
    public List<RowsBean> getData() {
        return rows;
    }

    public void setData(List<RowsBean> data) {
        this.rows = data;
    }

    @Override
    public void setDataList(List<?> dataSet) {
        // Unchecked cast: elements are not verified here, so a list of another type fails only
        // when an element is read as RowsBean.
        this.rows=(List<RowsBean>)dataSet;
    }

    @Override
    public Class<?> elementType() {
        return RowsBean.class;
    }
}
