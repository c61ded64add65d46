/*
 * Wraps one name string; its only constructor requires that value.
 */
package com.valrabex.meiyi.action.appointment.vo;

public class TitleVo {
    public String name;

    public TitleVo(String name) {
        this.name = name;
    }
}
