/*
 * Holds one member's profile and account figures as a serializable value object extending BaseVo.
 * It covers identity and contact fields, store and grade codes with their names, card totals,
 * balances, recharge and sale counts and amounts, and points. Every field has a plain getter and
 * setter. isValidMember is the only derived value, true just when state is 1.
 */
package com.valrabex.meiyi.action.member.bean;

import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;

/**
 * @description: 会员
 */
public class MemberBean extends BaseVo implements Serializable {
    /**
     * Birth year is kept as text, separately from birthday.
     */
    private String birthdayyear;
    /**
     * Status code; isValidMember treats only 1 as a normal member.
     */
    private int state;
    private String adddatetime;//创建时间
    /**
     * Held as an int, unlike the double amount fields.
     */
    private int birthdaydiscount;
    private int birthdayrecharge;
    /**
     * Stored as a string with no format check in this class.
     */
    private String birthday;
    /**
     * Amounts are doubles, so format them before display; for example, 0.1 + 0.2 prints as
     * 0.30000000000000004.
     */
    private double cardmoney;//卡金额
    private int cardnum;//卡项数
    private int customercode;//客户编码
    private String customername;//名称
    /**
     * Store code, paired with deptname; each is set on its own and nothing here keeps them
     * consistent.
     */
    private int deptcode;//所属门店
    private String deptname;
    private double discounted;
    /**
     * Grade code, paired with gradename in the same independent way as deptcode and deptname.
     */
    private int gradecode;//会员等级
    private String gradename;
    /**
     * guestmoney and the balance fields are separate stored values, and the class computes none of
     * them from the others.
     */
    private double guestmoney;
    /**
     * Set independently of oldbalance; no setter here updates one from the other.
     */
    private double newbalance;
    private String nickname;//昵称
    private double oldbalance;
    private double rechargemoney;//累计充值金额
    private int rechargenum;//累计充值次数
    private double salemoney;//累计消费金额
    private int salenum;//累计消费次数
    /**
     * Kept apart from usedscore, and changing one never adjusts the other.
     */
    private int score;//可用积分
    /**
     * Integer code with no values defined in this class.
     */
    private int sex;
    private String source;//会员来源
    /**
     * Stored as given and not derived from newbalance or oldbalance.
     */
    private double sumbalance;
    private String tel;//手机号
    private int usedscore;//累计使用积分

    public String getBirthdayyear() {
        return birthdayyear;
    }

    public void setBirthdayyear(String birthdayyear) {
        this.birthdayyear = birthdayyear;
    }

    /**
     * 是否为正常状态的会员
     *
     * @return
     */
    public boolean isValidMember() {
        // Compares against the literal 1, so any other state, including the default 0 of a fresh
        // instance, is not valid.
        return 1 == state;
    }

    public int getState() {
        return state;
    }

    /**
     * Changing state directly changes what isValidMember returns.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getAdddatetime() {
        return adddatetime;
    }

    public void setAdddatetime(String adddatetime) {
        this.adddatetime = adddatetime;
    }

    public int getBirthdaydiscount() {
        return birthdaydiscount;
    }

    public void setBirthdaydiscount(int birthdaydiscount) {
        this.birthdaydiscount = birthdaydiscount;
    }

    public int getBirthdayrecharge() {
        return birthdayrecharge;
    }

    public void setBirthdayrecharge(int birthdayrecharge) {
        this.birthdayrecharge = birthdayrecharge;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public double getCardmoney() {
        return cardmoney;
    }

    public void setCardmoney(double cardmoney) {
        this.cardmoney = cardmoney;
    }

    public int getCardnum() {
        return cardnum;
    }

    public void setCardnum(int cardnum) {
        this.cardnum = cardnum;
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

    public int getDeptcode() {
        return deptcode;
    }

    public void setDeptcode(int deptcode) {
        this.deptcode = deptcode;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public double getDiscounted() {
        return discounted;
    }

    public void setDiscounted(double discounted) {
        this.discounted = discounted;
    }

    public int getGradecode() {
        return gradecode;
    }

    public void setGradecode(int gradecode) {
        this.gradecode = gradecode;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public double getGuestmoney() {
        return guestmoney;
    }

    public void setGuestmoney(double guestmoney) {
        this.guestmoney = guestmoney;
    }

    public double getNewbalance() {
        return newbalance;
    }

    public void setNewbalance(double newbalance) {
        this.newbalance = newbalance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getOldbalance() {
        return oldbalance;
    }

    public void setOldbalance(double oldbalance) {
        this.oldbalance = oldbalance;
    }

    public double getRechargemoney() {
        return rechargemoney;
    }

    public void setRechargemoney(double rechargemoney) {
        this.rechargemoney = rechargemoney;
    }

    public int getRechargenum() {
        return rechargenum;
    }

    public void setRechargenum(int rechargenum) {
        this.rechargenum = rechargenum;
    }

    public double getSalemoney() {
        return salemoney;
    }

    public void setSalemoney(double salemoney) {
        this.salemoney = salemoney;
    }

    public int getSalenum() {
        return salenum;
    }

    public void setSalenum(int salenum) {
        this.salenum = salenum;
    }

    public int getScore() {
        return score;
    }

    /**
     * Sets available points only; usedscore is left as it was.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getSumbalance() {
        return sumbalance;
    }

    public void setSumbalance(double sumbalance) {
        this.sumbalance = sumbalance;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Stores the number as given, with no format check.
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getUsedscore() {
        return usedscore;
    }

    /**
     * Sets the running total of used points only; score is left as it was.
     */
    public void setUsedscore(int usedscore) {
        this.usedscore = usedscore;
    }

}
