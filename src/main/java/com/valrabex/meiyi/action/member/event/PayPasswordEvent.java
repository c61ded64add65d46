/*
 * Carries one pay-password string from the constructor, which can be read or replaced through its
 * getter and setter. The string is stored as given.
 */
package com.valrabex.meiyi.action.member.event;

/**
 * Description 支付密码事件
 */

public class PayPasswordEvent {
    private String paypassword;

    public PayPasswordEvent(String paypassword) {
        this.paypassword = paypassword;
    }

    public String getPaypassword() {
        return paypassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }
}
