/*
 * Response of the add or edit member call, holding the returned customercode behind a getter and
 * setter.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

/**
 * 新增/修改会员（addcustomer.ed）的结果。JSON key: customercode (the member's number).
 */
public class AddMemberVo extends BaseVo {

    private int customercode;

    public int getCustomercode() {
        return customercode;
    }

    public void setCustomercode(int customercode) {
        this.customercode = customercode;
    }
}
