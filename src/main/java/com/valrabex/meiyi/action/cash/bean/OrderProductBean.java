/*
 * Models one product line of an order as mutable fields with getters and setters. It covers price,
 * subtotal and actual totals, commission, staff rates, payment type, the cards consumed as
 * PayCardBean entries, and stored-card usage. Two constructors fill the product code, quantity,
 * item type and consumption list, and the longer one also sets vipcode and cardType. Several
 * fields are public and have no accessors, so callers read and write them directly.
 */
package com.valrabex.meiyi.action.cash.bean;

import java.util.List;

public class OrderProductBean {

    private int actualnum;
    private double actualmoney; //实际总价
    private String commisstype;
    private double commissionmoney; //提成总额
    private String achierate; //提成比例
    private String achieemp; //业绩人
    private String salerate; //现金提成比例
    private String saleemp; //现金提成人员代码
    private String paytype; //支付方式,现金,会员卡,渠道代金券,组合(组合支付含以上四种，若选组合，请传入下面切分好数据)
    private int id;
    private String itemtype;
    private int number;
    private String orderno;
    private String picode;
    private double price;
    private double subtotal;
    private int totalconsumenum;
    private double originalactualmoney; //原actualmoney
    /**
     * editactualmoney is held as a String, while actualmoney and originalactualmoney are doubles.
     * Any arithmetic between them needs explicit parsing.
     */
    private String editactualmoney; //修正金额
    private List<PayCardBean> consumelist;
    private String piname; //产品名称
    public double storedcarddiscountmoney; //储值卡使用优惠的金额
    public double storedcardusemoney; //储值卡使用的金额
    /**
     * Defaults to true under every constructor, because field initializers run before each
     * constructor body.
     */
    private boolean select = true;
    private String nameRate;

    public String getSalesStaffRete() {
        return SalesStaffRete;
    }

    public void setSalesStaffRete(String salesStaffRete) {
        // No this prefix is needed here. The parameter salesStaffRete starts lowercase, so it does
        // not shadow the field SalesStaffRete.
        SalesStaffRete = salesStaffRete;
    }

    /**
     * Declared after its accessors, which makes no difference in Java. It starts as null like the
     * other reference fields.
     */
    private String SalesStaffRete;

    public String getNameRate() {
        return nameRate;
    }

    public void setNameRate(String nameRate) {
        this.nameRate = nameRate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A separate type from GoodJson.StoredCardOrderUseSituationsBean. It adds cardname and is not
     * Serializable, so an instance of one cannot be assigned where the other is expected.
     */
    public static class StoredCardOrderUseSituationsBean {

        public String type ="stored";
        public int num;
        public int vipcode;
        public String cardname;
    }
    /**
     * These are public fields. Among the constructors, only the six-argument one assigns them, so
     * after the others they hold null and 0.
     */
    public String cardType;
    public int vipcode;
    public StoredCardOrderUseSituationsBean storedCardOrderUseSituations;
    /**
     * Leaves every field at its default except select, which is true.
     */
    public OrderProductBean(){

    }
    /**
     * Keeps the given list reference as is, so later changes to that list show through
     * getConsumelist. All other fields stay at their defaults.
     */
    public OrderProductBean(String picode, int number, String itemtype,List<PayCardBean> consumelist) {
        this.picode = picode;
        this.number = number;
        this.itemtype = itemtype;
        this.consumelist = consumelist;
    }

    /**
     * Does the same as the four-argument form, and also fills the public vipcode and cardType
     * fields.
     */
    public OrderProductBean(String picode, int number, String itemtype,List<PayCardBean> consumelist,int vipcode,String cardType) {
        this.picode = picode;
        this.number = number;
        this.itemtype = itemtype;
        this.consumelist = consumelist;
        this.vipcode=vipcode;
        this.cardType=cardType;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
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

    public double getOriginalactualmoney() {
        return originalactualmoney;
    }

    public void setOriginalactualmoney(double originalactualmoney) {
        this.originalactualmoney = originalactualmoney;
    }

    public String getEditactualmoney() {
        return editactualmoney;
    }

    public void setEditactualmoney(String editactualmoney) {
        this.editactualmoney = editactualmoney;
    }

    public String getAchierate() {
        return achierate;
    }

    public void setAchierate(String achierate) {
        this.achierate = achierate;
    }

    public double getCommissionmoney() {
        return commissionmoney;
    }

    public void setCommissionmoney(double commissionmoney) {
        this.commissionmoney = commissionmoney;
    }

    public String getCommisstype() {
        return commisstype;
    }

    public void setCommisstype(String commisstype) {
        this.commisstype = commisstype;
    }

    public String getAchieemp() {
        return achieemp;
    }

    public void setAchieemp(String achieemp) {
        this.achieemp = achieemp;
    }

    public double getActualmoney() {
        return actualmoney;
    }

    public void setActualmoney(double actualmoney) {
        this.actualmoney = actualmoney;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPicode() {
        return picode;
    }

    public void setPicode(String picode) {
        this.picode = picode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public List<PayCardBean> getConsumelist() {
        return consumelist;
    }

    public void setConsumelist(List<PayCardBean> consumelist) {
        this.consumelist = consumelist;
    }

    public int getActualnum() {
        return actualnum;
    }

    public void setActualnum(int actualnum) {
        this.actualnum = actualnum;
    }

    public int getTotalconsumenum() {
        return totalconsumenum;
    }

    public void setTotalconsumenum(int totalconsumenum) {
        this.totalconsumenum = totalconsumenum;
    }

    public String getPiname() {
        return piname;
    }

    public void setPiname(String piname) {
        this.piname = piname;
    }
}
