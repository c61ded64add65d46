/*
 * Wraps one time string; its only constructor requires that value.
 */
package com.valrabex.meiyi.action.appointment.vo;

public class TimeVo {
    public String time;

    public TimeVo(String time) {
        this.time = time;
    }


}
