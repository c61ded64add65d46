/*
 * Maps order-state codes to constants with display text; getForCode gives NOPAYMENT for 1 through
 * BACKMARKET for 5, and EMPTY for anything else, such as 0.
 */
package com.valrabex.meiyi.action.bills.bean;

public enum OrderState {
    NOPAYMENT(1,"未付款"),
    FINISHED(2,"已完成"),
    CANCELED(3,"已取消"),
    PAYFINISHED(4,"支付完成"),
    BACKMARKET(5,"已返销"),
    EMPTY(-1, "");

    OrderState(int nCode,String nStr) {
        this.nCode = nCode;
        this.nStr = nStr;
    }
    private int nCode;
    private String nStr;

    public int getnCode() {
        return nCode;
    }

    /**
     * Mutates the single shared constant; getForCode still matches the literal codes, not nCode.
     */
    public void setnCode(int nCode) {
        this.nCode = nCode;
    }

    public String getnStr() {
        return nStr;
    }

    public void setnStr(String nStr) {
        this.nStr = nStr;
    }

    /**
     * @return 编码对应的状态，未知编码返回 EMPTY
     */
    public static OrderState getForCode(int nCode) {
        return 1 == nCode ? NOPAYMENT : 2 == nCode ? FINISHED : 3 == nCode ? CANCELED : 4 == nCode ? PAYFINISHED : 5 == nCode? BACKMARKET : EMPTY;
    }
}
