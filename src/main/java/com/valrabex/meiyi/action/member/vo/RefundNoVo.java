/*
 * Holds one order-number string, read and written through a getter and setter named after the key
 * orderno.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

/**
 * 退款/退卡单号（refundorderno.ed, retreatcardorderno.ed）。JSON key: orderno.
 */
public class RefundNoVo extends BaseVo {

    private String orderno;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
