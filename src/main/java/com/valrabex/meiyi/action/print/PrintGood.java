/*
 * Holds one line item of a ticket: name, barcode, unit price, quantity and subtotal. It also
 * carries the staff names to print under the item and the consumption records. PrintUtil merges
 * those records across all items to find the payment method and the used coupons.
 */
package com.valrabex.meiyi.action.print;

import java.util.List;

public class PrintGood {
    private String achieemp;
    private double actualmoney;
    private int commissionmoney;
    private String commisstype;
    /**
     * Whenever the ticket has items, PrintUtil passes this list to addAll for every item, so it
     * must be non-null then; an empty list adds nothing.
     */
    private List<PrintConsumelist> consumelist;
    /**
     * When null, the service-staff line is left out for this item.
     */
    private String empname; //服务员工姓名
    private String groupname;
    private int id;
    private String itemtype;
    private String orderno; //流水号
    /**
     * Printed right-aligned in a 9-character column, after the price.
     */
    private int number; //数量
    private String piname; //商品名称
    /**
     * Printed through DoubleUtil.decimalToString, right-aligned in 9 characters.
     */
    private double price; //单价
    /**
     * A null barcode prints as 21 blanks, so the price column still lines up.
     */
    private String picode; //商品条码
    /**
     * Printed as given; nothing checks it against price times number.
     */
    private double subtotal; //小计
    /**
     * When null, the sales-staff line is left out for this item.
     */
    private String saleempnames; //销售员工

    public List<PrintConsumelist> getConsumelist() {
        return consumelist;
    }

    public void setConsumelist(List<PrintConsumelist> consumelist) {
        this.consumelist = consumelist;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPiname() {
        return piname;
    }

    public void setPiname(String piname) {
        this.piname = piname;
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

    public int getCommissionmoney() {
        return commissionmoney;
    }

    public void setCommissionmoney(int commissionmoney) {
        this.commissionmoney = commissionmoney;
    }

    public String getCommisstype() {
        return commisstype;
    }

    public void setCommisstype(String commisstype) {
        this.commisstype = commisstype;
    }

    public void setSaleempnames(String saleempnames) {
        this.saleempnames = saleempnames;
    }

    public String getSaleempnames() {
        return saleempnames;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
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
}
