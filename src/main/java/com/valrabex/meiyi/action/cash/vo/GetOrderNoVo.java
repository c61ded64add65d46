/*
 * Carries an order number together with a flag about checking the pay password.
 */
package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.mvp.model.BaseVo;

public class GetOrderNoVo extends BaseVo {
    /**
     * This is a boxed Boolean, so it is null when never set; unboxing the getter's result into a
     * boolean then throws NullPointerException.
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
