/*
 * Maps return-state codes to constants with display text; getForCode covers 1 to 3 and returns
 * EMPTY otherwise, so 4 or the default 0 give EMPTY.
 */
package com.valrabex.meiyi.action.bills.bean;

public enum ReturnOrderState {
    TUIHUOZHONG(1,"退货中"),
    TUIHUOWANCHENG(2,"退货完成"),
    TUIHUOSHIBAI(3,"退货失败"),
    EMPTY(-1, "");

    ReturnOrderState(int nCode,String nStr) {
        this.nCode = nCode;
        this.nStr = nStr;
    }
    private int nCode;
    private String nStr;

    public int getnCode() {
        return nCode;
    }

    /**
     * Alters the shared constant everywhere; getForCode matches literals, so the lookup does not
     * follow the new value.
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
    public static ReturnOrderState getForCode(int nCode) {
        return 1 == nCode ? TUIHUOZHONG : 2 == nCode ? TUIHUOWANCHENG : 3 == nCode ? TUIHUOSHIBAI : EMPTY;
    }
}
