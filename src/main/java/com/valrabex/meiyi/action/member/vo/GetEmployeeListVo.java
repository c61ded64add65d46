/*
 * Wraps a list of EmployeeBean. Besides plain accessors it overrides BaseVo's setDataList and
 * elementType, and both point at EmployeeBean.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class GetEmployeeListVo extends BaseVo {

    /**
     * data : [{"empaddtime":"-","empid":70148,"empname":"","emptel":"","empworkno":"","isadmin":0}]
     */

    private List<EmployeeBean> data;

    public List<EmployeeBean> getData() {
        return data;
    }

    public void setData(List<EmployeeBean> data) {
        this.data = data;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // This is an unchecked cast and the elements are not checked here, so a list of another
        // type fails only later, when an element is read as EmployeeBean.
        data = (List<EmployeeBean>) dataList;
    }

    @Override
    public Class<?> elementType() {
        return EmployeeBean.class;
    }
}
