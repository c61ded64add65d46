package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

/**
 * 充值单号（rechargeorderno.ed, storedcardrechargeorderno.ed）。JSON key: orderno, as in GetOrderNoVo.
 */
public class RechargeOrderNoVo extends BaseVo {

    private String orderno;

    public String getOrderNo() {
        return orderno;
    }

    /**
     * Named after the JSON key, so fastjson fills it by exact name.
     */
    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
