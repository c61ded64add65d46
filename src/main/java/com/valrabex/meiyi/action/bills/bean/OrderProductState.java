/*
 * Maps item-state codes to constants with display text; getForCode returns the constant for 1 to 5
 * and EMPTY for every other code, including 0 and -1.
 */
package com.valrabex.meiyi.action.bills.bean;

/**
 订单项目状态
 */
public enum OrderProductState {
    NOPAYMENT(1,"未付款"),
    USE_END(2,"已消费"),
    CANCEL(3,"已取消"),
    SEND_END(4,"已收货"),
    BACKMARKET(5,"已返销"),
    EMPTY(-1, "");

    OrderProductState(int nCode,String nStr) {
        this.nCode = nCode;
        this.nStr = nStr;
    }
    private int nCode;
    private String nStr;

    public int getnCode() {
        return nCode;
    }

    /**
     * Changes the shared constant for all users; getForCode tests literals, not nCode, so lookup
     * ignores the new value.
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
    public static OrderProductState getForCode(int nCode) {
        return 1 == nCode ? NOPAYMENT : 2 == nCode ? USE_END : 3 == nCode ? CANCEL : 4 == nCode ? SEND_END : 5 == nCode? BACKMARKET : EMPTY;
    }
}
