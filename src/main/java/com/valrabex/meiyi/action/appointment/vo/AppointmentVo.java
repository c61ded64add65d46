/*
 * Holds a total and a list of appointment rows as public fields without logic.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class AppointmentVo extends BaseVo {

    public int total;
    /**
     * Refers to the nested AppointmentVo.RowsBean, which shadows the item class RowsBean of the
     * same package, so code here that needs the item class must use its full name.
     */
    public List<RowsBean> rows;
    public static class RowsBean {

        public int customercode;
        public String customername;
        public int empno;
        public String empname;
        public String deptimgurl;
        public String deptname;
        public int deptcode;
        public String deptaddress;
        public String detaileids;
        public String orderno;
        public int orderstate;
        public String appointmenttime;
        public int servicetimelong;
        public String itemnames;
        public String itemcodes;
        public String orderdate;
        public String tel;
        public String ordertime;
        public String remark;
        public int itemnum;
        public String masterid;
        /**
         * A wildcard list, so elements come out as Object and must be cast by the reader.
         */
        public List<?> detailedlist;

    }
}
