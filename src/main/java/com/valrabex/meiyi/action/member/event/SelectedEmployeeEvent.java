/*
 * Holds a selected EmployeeBean and an int type in public fields.
 */
package com.valrabex.meiyi.action.member.event;

import com.valrabex.meiyi.action.member.bean.EmployeeBean;

public class SelectedEmployeeEvent {
    public EmployeeBean employeeBean;

    public int type;

    /**
     * The one-argument form leaves type at 0, the int default.
     */
    public SelectedEmployeeEvent(EmployeeBean employeeBean) {
        this.employeeBean = employeeBean;
    }

    public SelectedEmployeeEvent(EmployeeBean employeeBean, int types) {
        this.employeeBean = employeeBean;
        this.type = types;
    }
}
