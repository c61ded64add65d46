package com.valrabex.meiyi.action.cash.event;

import com.valrabex.meiyi.action.member.event.PayPasswordEvent;

/**
 * 输入支付密码完成。It is a PayPasswordEvent that also carries the type of the payment screen
 * that asked for the password (1 order, 2 renew, 3 buy card), so each screen acts only on its own.
 */
public class InputPasswordEvent extends PayPasswordEvent {

    private int type;

    public InputPasswordEvent(String password, int type) {
        super(password);
        this.type = type;
    }

    public String getPassword() {
        return getPaypassword();
    }

    public int getType() {
        return type;
    }
}
