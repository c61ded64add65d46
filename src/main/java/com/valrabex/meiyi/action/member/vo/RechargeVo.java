package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

/**
 * 充值（recharge.ed）的结果。JSON key: sumbalance, the member's balance after the recharge.
 */
public class RechargeVo extends BaseVo {

    private double sumbalance;

    public double getSumbalance() {
        return sumbalance;
    }

    public void setSumbalance(double sumbalance) {
        this.sumbalance = sumbalance;
    }
}
