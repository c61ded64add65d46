/*
 * Pairs an order number with its order state, kept here as a String.
 */
package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.mvp.model.BaseVo;

public class OrderStatusVo extends BaseVo {
    private String orderno;
    /**
     * RequestOrderDataVo stores orderstate as an int, so comparing the two needs a conversion.
     */
    private String orderstate;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }
}
