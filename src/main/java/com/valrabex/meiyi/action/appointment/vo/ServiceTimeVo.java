/*
 * Holds one order summary and a list of booked time slots with their durations. Every class here
 * implements Serializable, so the nested values do not block Java serialization.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 美院预约 技师预约时间
 */
public class ServiceTimeVo extends BaseVo implements Serializable {

    public OrderBean order;
    public List<EmpappointtimeBean> empappointtime;

    public static class OrderBean  implements Serializable {
        public int servicetimelong;
        public String tel;
    }

    public static class EmpappointtimeBean implements Serializable {
        public String appointmenttime;
        public int servicetimelong;
    }
}
