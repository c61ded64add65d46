/*
 * Maps numeric card status codes 1 to 7 to constants carrying Chinese display labels, with EMPTY
 * (-1 and a blank label) as the fallback for any other code.
 */
package com.valrabex.meiyi.action.member.bean;

/**
 * 我的卡状态
 */
public enum CardState {
    ZHENGCHANG(1, "正常"),
    YIDONGJIE(2, "冻结申请中"),
    YIGUOQI(3, "已冻结"),
    YITUIKA(4, "解冻申请中"),
    DONGJIEZHONG(5, "已过期"),
    TUIKAZHONG(6, "退卡申请中"),
    YIYONGWAN(7, "已退卡"),
    EMPTY(-1, "");
    private int nCode;
    private String nStr;

    private CardState(int nCode, String nStr) {
        this.nCode = nCode;
        this.nStr = nStr;
    }

    /**
     * 获取状态Code
     * @return nCode
     */
    public int getnCode() {
        return nCode;
    }

    /**
     * Setters change the shared enum constant itself, so a new code or label is seen by every user
     * of that state.
     */
    public void setnCode(int nCode) {
        this.nCode = nCode;
    }

    /**
     * 状态名称
     * @return nStr
     */
    public String getnStr() {
        return nStr;
    }

    public void setnStr(String nStr) {
        this.nStr = nStr;
    }

    /**
     * Compares against the literals 1 to 7 rather than nCode fields, so setnCode does not alter
     * the lookup; any other code, e.g. 0 or 8, gives EMPTY.
     */
    public static CardState getForCode(int nCode) {
        return !(1 == nCode) ? (!(2 == nCode) ? (!(3 == nCode) ? (!(4 == nCode) ? (!(5 == nCode) ? (!(6 == nCode) ? (!(7 == nCode) ? EMPTY : YIYONGWAN) : TUIKAZHONG) : DONGJIEZHONG) : YITUIKA) : YIGUOQI) : YIDONGJIE) : ZHENGCHANG;
    }
}
