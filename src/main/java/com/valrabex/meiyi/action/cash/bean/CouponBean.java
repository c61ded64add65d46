package com.valrabex.meiyi.action.cash.bean;

/**
 * A member's item coupon (GetMemberPayCardVo.itemlist). Field names are the JSON keys, as in
 * MemberDetailVo.CustomeritemBean. Through CardCouponImpl, getName, getId and getCiShu map to
 * itemname, id and effectivedaynum, and getType is always "coupon".
 */
public class CouponBean implements CardCouponImpl {

    private int id;
    private String itemcode;
    private String itemname;
    private int effectivedaynum; //有效天数

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public int getEffectivedaynum() {
        return effectivedaynum;
    }

    public void setEffectivedaynum(int effectivedaynum) {
        this.effectivedaynum = effectivedaynum;
    }

    @Override
    public String getName() {
        return itemname;
    }

    @Override
    public int getCiShu() {
        return effectivedaynum;
    }

    @Override
    public String getType() {
        return "coupon";
    }
}
