/*
 * Response with a pay-password flag and an order number, both behind accessors.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

public class RenrwVo extends BaseVo {

    /**
     * ischeckpaypassword : true
     * orderno : TS00814
     */

    private Boolean ischeckpaypassword;
    private String orderno;

    public Boolean isIscheckpaypassword() {
        return ischeckpaypassword;
    }

    public void setIscheckpaypassword(Boolean ischeckpaypassword) {
        this.ischeckpaypassword = ischeckpaypassword;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
