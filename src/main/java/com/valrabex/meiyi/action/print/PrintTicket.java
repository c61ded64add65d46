/*
 * Carries everything one printed ticket shows: store heading and contact lines, order number and
 * time, the item list, totals, optional cash paid and change, member name and grade, and a closing
 * statement. PrintUtil.printTicket reads it once, from top to bottom. Whether customername is null
 * decides between the member and non-member payment lines.
 */
package com.valrabex.meiyi.action.print;

import java.util.List;

/**
 * 小票打印对象
 */
public class PrintTicket {
    /**
     * The store-address line is printed only when this is non-null.
     */
    private String addr;//门店地址
    /**
     * Printed centered at double width and height as the heading, followed by a blank line; null
     * prints as the text "null".
     */
    private String deptname;   // 门店名称

    /**
     * Printed on the line that also carries the payment method, but only when the item list is
     * non-empty.
     */
    private double discount; //整单优惠
    /**
     * Printed left-aligned under the heading, with ordertime on the next line.
     */
    private String orderno; //流水号
    /**
     * Kept as text and printed without any formatting.
     */
    private String ordertime; //交易时间
    private String paymentmethod;
    private double receivablesmoney;

    /**
     * The store-phone line is printed only when this is non-null.
     */
    private String tel; //门店电话
    /**
     * Printed in a 20-character left column, with the order total to its right.
     */
    private int totle; //总件数

    /**
     * Null or empty prints no item rows and also skips the discount and payment lines. Items print
     * in list order, with a dotted separator between neighbours.
     */
    private List<PrintGood> detailedlist;
    // -1 表示未设置，此时不打印实收/找零
    private double payAmount = -1F;
    /**
     * Never tested on its own, so set it together with payAmount, or its -1 default prints as the
     * change.
     */
    private double backAmount = -1F;

    private double actualmoney;
    private double alipaymoney; //支付宝
    private double cashmoney; //现金
    private int deptcode;
    private String emp;
    private String orderdate;
    private int orderstate;
    /**
     * Printed as the total as given, not summed from the items.
     */
    private double ordertotalmoney; //订单总计金额
    private double restmoney;
    private String scorerule;
    private double unionpaymoney; //银联
    private double wechatmoney; //微信

    /**
     * Printed left-aligned as the last text before the paper feed, and only when non-null.
     */
    private String statement; //打印的声明（统一把页脚放到这里）
    /**
     * Null selects the non-member layout and the "no member" line. Any non-null value, empty
     * included, selects the member layout, where balance records give the payment method and the
     * other records are listed as coupons.
     */
    private String customername;
    /**
     * Printed in parentheses after customername for members; null prints as "null".
     */
    private String greadname;

    private int customercode;
    private double newaccountmoney;
    private double oldaccountmoney;
    private String online;

    private int vipdeptcode;
    private String vipdeptname;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getPaymentmethod() {
        return paymentmethod;
    }

    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

    public double getReceivablesmoney() {
        return receivablesmoney;
    }

    public void setReceivablesmoney(double receivablesmoney) {
        this.receivablesmoney = receivablesmoney;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getTotle() {
        return totle;
    }

    public void setTotle(int totle) {
        this.totle = totle;
    }

    public List<PrintGood> getDetailedlist() {
        return detailedlist;
    }

    public void setDetailedlist(List<PrintGood> detailedlist) {
        this.detailedlist = detailedlist;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(double backAmount) {
        this.backAmount = backAmount;
    }

    public double getActualmoney() {
        return actualmoney;
    }

    public void setActualmoney(double actualmoney) {
        this.actualmoney = actualmoney;
    }

    public double getAlipaymoney() {
        return alipaymoney;
    }

    public void setAlipaymoney(double alipaymoney) {
        this.alipaymoney = alipaymoney;
    }

    public double getCashmoney() {
        return cashmoney;
    }

    public void setCashmoney(double cashmoney) {
        this.cashmoney = cashmoney;
    }

    public int getDeptcode() {
        return deptcode;
    }

    public void setDeptcode(int deptcode) {
        this.deptcode = deptcode;
    }

    public String getEmp() {
        return emp;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public int getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(int orderstate) {
        this.orderstate = orderstate;
    }

    public double getOrdertotalmoney() {
        return ordertotalmoney;
    }

    public void setOrdertotalmoney(double ordertotalmoney) {
        this.ordertotalmoney = ordertotalmoney;
    }

    public double getRestmoney() {
        return restmoney;
    }

    public void setRestmoney(double restmoney) {
        this.restmoney = restmoney;
    }

    public String getScorerule() {
        return scorerule;
    }

    public void setScorerule(String scorerule) {
        this.scorerule = scorerule;
    }

    public double getUnionpaymoney() {
        return unionpaymoney;
    }

    public void setUnionpaymoney(double unionpaymoney) {
        this.unionpaymoney = unionpaymoney;
    }

    public double getWechatmoney() {
        return wechatmoney;
    }

    public void setWechatmoney(double wechatmoney) {
        this.wechatmoney = wechatmoney;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getGreadname() {
        return greadname;
    }

    public void setGreadname(String greadname) {
        this.greadname = greadname;
    }

    public int getCustomercode() {
        return customercode;
    }

    public void setCustomercode(int customercode) {
        this.customercode = customercode;
    }

    public double getNewaccountmoney() {
        return newaccountmoney;
    }

    public void setNewaccountmoney(double newaccountmoney) {
        this.newaccountmoney = newaccountmoney;
    }

    public double getOldaccountmoney() {
        return oldaccountmoney;
    }

    public void setOldaccountmoney(double oldaccountmoney) {
        this.oldaccountmoney = oldaccountmoney;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public int getVipdeptcode() {
        return vipdeptcode;
    }

    public void setVipdeptcode(int vipdeptcode) {
        this.vipdeptcode = vipdeptcode;
    }

    public String getVipdeptname() {
        return vipdeptname;
    }

    public void setVipdeptname(String vipdeptname) {
        this.vipdeptname = vipdeptname;
    }
}
