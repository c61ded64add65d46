/*
 * Holds one bill's summary as plain mutable fields: amounts split by payment channel, customer and
 * department codes with names, order number, state, date and time. Each getter returns its field
 * and each setter stores its argument as given. No checks, rounding or derived values happen here,
 * so keeping the amounts and the code-name pairs consistent is up to whoever fills the bean.
 */
package com.valrabex.meiyi.action.bills.bean;

/**
 * Unlike BillsDetailBean in the same package, it does not implement Serializable.
 */
public class BillsBean {
    /**
     * Money fields are doubles that start at 0.0 when never set; nothing here checks that the
     * channel amounts sum to actualmoney, ordertotalmoney or any other total.
     */
    private double actualmoney;
    private double alipaymoney;
    private double cashmoney;
    /**
     * customercode and customername are set separately and never cross-checked, so a bean may
     * carry a code with a null name.
     */
    private int customercode;
    private String customername;
    private int deptcode;
    private String deptname;
    /**
     * String fields such as emp, online and tel start as null, so code that formats them must
     * handle null.
     */
    private String emp;
    private double newaccountmoney;
    private double oldaccountmoney;
    private String online;
    /**
     * orderdate is a long and ordertime a String, each with its own setter; neither is derived
     * from the other, so they can disagree.
     */
    private long orderdate;
    private String orderno;
    /**
     * Left unset this is 0, which OrderState.getForCode maps to EMPTY, as it does every code
     * outside 1 to 5; a stored 4 maps to PAYFINISHED.
     */
    private int orderstate;
    private String ordertime;
    private double ordertotalmoney;
    private double receivablesmoney;
    private double restmoney;
    /**
     * scorenum has no lower bound; a negative value is stored as given.
     */
    private int scorenum;
    private String signature;
    private String tel;
    private double unionpaymoney;
    /**
     * vipdeptcode and vipdeptname form a second code-name pair kept apart from deptcode and
     * deptname; setting one pair leaves the other unchanged.
     */
    private int vipdeptcode;
    private String vipdeptname;
    private double wechatmoney;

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

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(int orderstate) {
        this.orderstate = orderstate;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public double getOrdertotalmoney() {
        return ordertotalmoney;
    }

    public void setOrdertotalmoney(double ordertotalmoney) {
        this.ordertotalmoney = ordertotalmoney;
    }

    public double getReceivablesmoney() {
        return receivablesmoney;
    }

    public void setReceivablesmoney(double receivablesmoney) {
        this.receivablesmoney = receivablesmoney;
    }

    public double getRestmoney() {
        return restmoney;
    }

    public void setRestmoney(double restmoney) {
        this.restmoney = restmoney;
    }

    public int getScorenum() {
        return scorenum;
    }

    public void setScorenum(int scorenum) {
        this.scorenum = scorenum;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public int getVipdeptcode() {
        return vipdeptcode;
    }

    public void setVipdeptcode(int vipdeptcode) {
        this.vipdeptcode = vipdeptcode;
    }

    public long getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(long orderdate) {
        this.orderdate = orderdate;
    }

    public String getVipdeptname() {
        return vipdeptname;
    }

    public void setVipdeptname(String vipdeptname) {
        this.vipdeptname = vipdeptname;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
