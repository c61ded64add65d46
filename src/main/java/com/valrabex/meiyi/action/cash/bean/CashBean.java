/*
 * Carries one coupon as public fields, with getters and setters that only mirror them, so callers
 * may use either form. isselected records whether the coupon has been picked. denomination is a
 * double, while fullmoney and effectivedaynum are ints.
 */
package com.valrabex.meiyi.action.cash.bean;

public class CashBean {

    public String couponname;
    public String coupontype;
    public double denomination;
    public int effectivedaynum;
    public int fullmoney;
    public String instancecode;
    /**
     * Defaults to false, so a new instance starts unselected until setIsselected is called or the
     * field is written directly.
     */
    public boolean isselected;
    /**
     * 是否可以和卡券叠加使用
     */

    public int superposition;

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public int getEffectivedaynum() {
        return effectivedaynum;
    }

    public void setEffectivedaynum(int effectivedaynum) {
        this.effectivedaynum = effectivedaynum;
    }

    public int getFullmoney() {
        return fullmoney;
    }

    public void setFullmoney(int fullmoney) {
        this.fullmoney = fullmoney;
    }

    public String getInstancecode() {
        return instancecode;
    }

    public void setInstancecode(String instancecode) {
        this.instancecode = instancecode;
    }

    /**
     * The getter is named isselected, which matches the field name rather than the usual
     * isIsselected pattern for a field with this name.
     */
    public boolean isselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public int getSuperposition() {
        return superposition;
    }

    public void setSuperposition(int superposition) {
        this.superposition = superposition;
    }
}
