/*
 * Holds a list of member appointment rows. The row class and its empty detail class implement
 * Serializable as well, because Java serialization throws NotSerializableException on any
 * non-transient field whose value is not serializable.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class MemberAppointmentVo extends BaseVo implements Serializable {

    public List<RowsBean> rows;

    /**
     * A nested class that shadows the package's item class RowsBean, so references to RowsBean
     * inside this file mean this one.
     */
    public static class RowsBean implements Serializable{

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
        public DetailedlistBean detailedlist;
        /**
         * No serialVersionUID is declared, so adding or removing a field like this one changes the
         * computed ID.
         */
        public boolean isShowTimeDialog;

        public static class DetailedlistBean  implements Serializable {
        }
    }
}
