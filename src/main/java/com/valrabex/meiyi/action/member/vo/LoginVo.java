package com.valrabex.meiyi.action.member.vo;

import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.mvp.model.BaseVo;

/**
 * 登录（login.ed）的结果。JSON keys: sid (the session id sent with later calls), employee (EmployeeBean).
 */
public class LoginVo extends BaseVo {

    private String sid;
    private EmployeeBean employee;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public EmployeeBean getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }
}
