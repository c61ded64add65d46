/*
 * Holds one card owned by a customer, as private fields with plain getters and setters, and
 * exposes it through CardCouponImpl. The interface methods read existing fields: getName returns
 * cardname, getType returns cardtype, and getId returns vipcode. getItemcode returns itemcode.
 * getCiShu picks remaining uses or remaining days depending on the card type. The six constants
 * are the possible cardtype strings, and only NUMBER is tested inside this class.
 */
package com.valrabex.meiyi.action.cash.bean;

public class CardBean implements CardCouponImpl {
    /**
     * These are the values cardtype is expected to hold. getCiShu compares with equals, so
     * cardtype must match this text exactly, including case.
     */
    public static final String NUMBER = "number";
    public static final String STORED = "stored";
    public static final String YEARS = "years";
    public static final String GENERAL = "general";
    public static final String MONTHS = "months";
    public static final String SEASON = "season";

    private int canreturnmoney;
    private int cardcode;
    private String cardname;
    /**
     * Prices and money amounts are doubles, while canreturnmoney is an int, so no fractional part
     * can be stored there.
     */
    private double cardprice;
    private String cardtype;// 类型 获取顾客持有卡类型，包含字符串:次卡:number;年卡:years;月卡:months;季卡:season;储值卡:stored;全能卡:general
    private int continuenum;
    private int countnum;
    private int customercode;
    private String customername;
    /**
     * effectivedate, purchasedate and purchasetime are kept as raw strings. Nothing in this class
     * parses or checks them.
     */
    private String effectivedate;
    private int effectivedaynum; //有效天数
    private int effectivemonthnum;//有效月数
    private int givemonthnum;
    private String itemcode;
    private String itemname;
    private double itemprice;
    private int monthlyachienum;
    private double newmoney;
    private double oldmoney;
    private String purchasedate;
    private String purchasetime;
    private int residuedaynum; //剩余天数
    private int residuenum; //剩余次数
    private int state;
    private int usedcount;
    private int usednum;
    private int vipcode;//卡编号

    public int getCanreturnmoney() {
        return canreturnmoney;
    }

    public void setCanreturnmoney(int canreturnmoney) {
        this.canreturnmoney = canreturnmoney;
    }

    public int getCardcode() {
        return cardcode;
    }

    public void setCardcode(int cardcode) {
        this.cardcode = cardcode;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public double getCardprice() {
        return cardprice;
    }

    public void setCardprice(double cardprice) {
        this.cardprice = cardprice;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public int getContinuenum() {
        return continuenum;
    }

    public void setContinuenum(int continuenum) {
        this.continuenum = continuenum;
    }

    public int getCountnum() {
        return countnum;
    }

    public void setCountnum(int countnum) {
        this.countnum = countnum;
    }

    public int getCustomercode() {
        return customercode;
    }

    public void setCustomercode(int customercode) {
        this.customercode = customercode;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getEffectivedate() {
        return effectivedate;
    }

    public void setEffectivedate(String effectivedate) {
        this.effectivedate = effectivedate;
    }

    public int getEffectivedaynum() {
        return effectivedaynum;
    }

    public void setEffectivedaynum(int effectivedaynum) {
        this.effectivedaynum = effectivedaynum;
    }

    public int getEffectivemonthnum() {
        return effectivemonthnum;
    }

    public void setEffectivemonthnum(int effectivemonthnum) {
        this.effectivemonthnum = effectivemonthnum;
    }

    public int getGivemonthnum() {
        return givemonthnum;
    }

    public void setGivemonthnum(int givemonthnum) {
        this.givemonthnum = givemonthnum;
    }

    /**
     * The same getter serves as the bean property and as CardCouponImpl.getItemcode. Renaming or
     * changing it affects both uses.
     */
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

    public double getItemprice() {
        return itemprice;
    }

    public void setItemprice(double itemprice) {
        this.itemprice = itemprice;
    }

    public int getMonthlyachienum() {
        return monthlyachienum;
    }

    public void setMonthlyachienum(int monthlyachienum) {
        this.monthlyachienum = monthlyachienum;
    }

    public double getNewmoney() {
        return newmoney;
    }

    public void setNewmoney(double newmoney) {
        this.newmoney = newmoney;
    }

    public double getOldmoney() {
        return oldmoney;
    }

    public void setOldmoney(double oldmoney) {
        this.oldmoney = oldmoney;
    }

    public String getPurchasedate() {
        return purchasedate;
    }

    public void setPurchasedate(String purchasedate) {
        this.purchasedate = purchasedate;
    }

    public String getPurchasetime() {
        return purchasetime;
    }

    public void setPurchasetime(String purchasetime) {
        this.purchasetime = purchasetime;
    }

    public int getResiduedaynum() {
        return residuedaynum;
    }

    public void setResiduedaynum(int residuedaynum) {
        this.residuedaynum = residuedaynum;
    }

    public int getResiduenum() {
        return residuenum;
    }

    public void setResiduenum(int residuenum) {
        this.residuenum = residuenum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUsedcount() {
        return usedcount;
    }

    public void setUsedcount(int usedcount) {
        this.usedcount = usedcount;
    }

    public int getUsednum() {
        return usednum;
    }

    public void setUsednum(int usednum) {
        this.usednum = usednum;
    }

    public int getVipcode() {
        return vipcode;
    }

    public void setVipcode(int vipcode) {
        this.vipcode = vipcode;
    }

    /**
     * getName reads cardname, not itemname. A card whose cardname was never set yields null.
     */
    @Override
    public String getName() {
        return cardname;
    }

    /**
     * Returns residuenum only when cardtype equals "number". Every other type, and a null
     * cardtype, falls back to residuedaynum. For example, with residuenum 5 and residuedaynum 30,
     * type "number" returns 5 and type "years" returns 30. Calling equals on the constant keeps a
     * null cardtype from throwing.
     */
    @Override
    public int getCiShu() {
        return NUMBER.equals(cardtype) ? residuenum : residuedaynum;
    }

    /**
     * Returns the raw cardtype string unchanged, or null if it was never set.
     */
    @Override
    public String getType() {
        return cardtype;
    }

    /**
     * The interface id is vipcode, not cardcode or customercode. Any caller matching cards by
     * getId is matching on vipcode.
     */
    @Override
    public int getId() {
        return vipcode;
    }
}
