/*
 * Pairs two double amounts, sumBalance and recharge, both set by the constructor and changeable
 * through setters.
 */
package com.valrabex.meiyi.action.member.event;

/**
 * Description 充值成功 事件
 */

public class RechargeEvent {
    private double sumBalance;

    private double recharge;

    /**
     * The argument order is sumBalance first, then recharge. Both are doubles, so passing them in
     * swapped order still compiles.
     */
    public RechargeEvent(double sumBalance, double recharge) {
        this.sumBalance = sumBalance;
        this.recharge = recharge;
    }

    public double getSumBalance() {
        return sumBalance;
    }

    public void setSumBalance(double sumBalance) {
        this.sumBalance = sumBalance;
    }

    public double getRecharge() {
        return recharge;
    }

    public void setRecharge(double recharge) {
        this.recharge = recharge;
    }
}
