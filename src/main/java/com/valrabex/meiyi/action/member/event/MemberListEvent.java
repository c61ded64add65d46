/*
 * Carries a customer code, a telephone string and a new-add flag, each changeable through a
 * setter. The three constructors fill none, two or all three of these fields.
 */
package com.valrabex.meiyi.action.member.event;

/**
 * 会员编辑页面成功后通知列表刷新的事件
 */

public class MemberListEvent {
    private int customercode;
    private String tel;
    private boolean isNewAdd;

    /**
     * Leaves all three fields at their defaults: customercode 0, tel null and isNewAdd false.
     */
    public MemberListEvent() {
    }

    public boolean isNewAdd() {
        return isNewAdd;
    }

    public void setNewAdd(boolean newAdd) {
        isNewAdd = newAdd;
    }

    public MemberListEvent(int customercode, String tel, boolean isNewAdd) {
        this.customercode = customercode;
        this.tel = tel;
        this.isNewAdd = isNewAdd;
    }

    /**
     * This two-argument form leaves isNewAdd at false, the default for a boolean field.
     */
    public MemberListEvent(int customercode, String tel) {
        this.customercode = customercode;
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getCustomercode() {
        return customercode;
    }

    public void setCustomercode(int customercode) {
        this.customercode = customercode;
    }
}
