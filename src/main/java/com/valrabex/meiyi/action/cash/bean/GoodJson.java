/*
 * Describes one purchased product line. It holds the payment type, sales and performance staff
 * with their rates, a corrected amount, the item type, the product code, the quantity, the cards
 * or coupons consumed, and an optional stored-card usage record. Staff, rates and the corrected
 * amount are all strings. The class and its nested bean are Serializable, so a whole GoodJson,
 * including its ConsumelistBean entries, can be serialized together.
 */
package com.valrabex.meiyi.action.cash.bean;

import java.io.Serializable;
import java.util.List;

public class GoodJson implements Serializable {
    private String paytype; //支付方式
    private String saleemp;
    private String salerate;
    private String achieemp; //业绩人员代码,逗号隔开
    private String achierate; //业绩人比例
    private String editactualmoney; //修正金额

    private String itemtype; //单品类型
    private String picode; //产品代码
    private int number; //购买数量
    private List<ConsumelistBean> consumelist;

    /**
     * This field is public and has no accessors, unlike the private fields. It stays null unless
     * assigned directly.
     */
    public StoredCardOrderUseSituationsBean storedCardOrderUseSituations;
    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * A static nested class, so it can be created without a GoodJson instance. It must stay
     * Serializable because it is serialized as part of GoodJson.
     */
    public static class StoredCardOrderUseSituationsBean implements Serializable{

        /**
         * type starts as "stored" for every new instance. num and vipcode stay 0 until assigned.
         */
        public String type ="stored";
        public int num;
        public int vipcode;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getSaleemp() {
        return saleemp;
    }

    public void setSaleemp(String saleemp) {
        this.saleemp = saleemp;
    }

    public String getSalerate() {
        return salerate;
    }

    public void setSalerate(String salerate) {
        this.salerate = salerate;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public String getPicode() {
        return picode;
    }

    public void setPicode(String picode) {
        this.picode = picode;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getAchieemp() {
        return achieemp;
    }

    public void setAchieemp(String achieemp) {
        this.achieemp = achieemp;
    }

    public String getAchierate() {
        return achierate;
    }

    public void setAchierate(String achierate) {
        this.achierate = achierate;
    }

    public String getEditactualmoney() {
        return editactualmoney;
    }

    public void setEditactualmoney(String editactualmoney) {
        this.editactualmoney = editactualmoney;
    }

    public List<ConsumelistBean> getConsumelist() {
        return consumelist;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show
     * through getConsumelist.
     */
    public void setConsumelist(List<ConsumelistBean> consumelist) {
        this.consumelist = consumelist;
    }
}
