/*
 * Snapshot of one order's money. It holds totals, discounts, receivable and actual amounts,
 * per-channel payment amounts, customer, state and time fields, a coupon list, a detail list and a
 * price map. Every value is stored as given: nothing here computes one amount from another or
 * checks that the amounts add up. Most fields are private with accessors, but storedcardusemoney
 * and needEditPriceToken are public fields with no accessors.
 */
package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.meiyi.action.bills.vo.GetBillsDetailVo;
import com.valrabex.meiyi.action.cash.bean.CashBean;
import com.valrabex.meiyi.action.cash.bean.OrderProductBean;
import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class RequestOrderDataVo extends BaseVo {
    /**
     * actualmoney and originalactualmoney are set independently, and neither is derived from the
     * other here.
     */
    private double actualmoney;
    private double originalactualmoney;
    private int customercode;
    private String customername;
    /**
     * Amounts are binary doubles, so sums drift. For example, 0.1 + 0.2 gives 0.30000000000000004,
     * so round before showing or comparing money.
     */
    private double gradediscountmoney;
    private double newaccountmoney;
    private double oldaccountmoney;
    private String orderno;
    /**
     * orderstate is an int here, but OrderStatusVo keeps orderstate as a String.
     */
    private int orderstate;
    private String ordertime;
    private double ordertotalmoney;
    private double receivablesmoney;
    /**
     * gradediscount and gradediscountmoney are two unrelated stored values; neither is computed
     * from the other in this class.
     */
    private double gradediscount;
    private double restmoney;
    /**
     * orderdate and ordertime are both raw strings, kept separately and not parsed.
     */
    private String orderdate;
    /**
     * Reuses the price map type from the bills detail model; it stays null until setPriceMap runs.
     */
    private GetBillsDetailVo.PriceMapBean priceMap;
    /**
     * Public field with no getter or setter, unlike its neighbours, so code that reads only
     * through accessors never sees it.
     */
    public double storedcardusemoney;
    /**
     * Both lists are null until set, and their getters return the stored lists themselves.
     */
    private List<CashBean> couponlist;
    private List<OrderProductBean> detailedlist;

    public GetBillsDetailVo.PriceMapBean getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(GetBillsDetailVo.PriceMapBean priceMap) {
        this.priceMap = priceMap;
    }

    public double getOriginalactualmoney() {
        return originalactualmoney;
    }

    public void setOriginalactualmoney(double originalactualmoney) {
        this.originalactualmoney = originalactualmoney;
    }

    public double getActualmoney() {
        return actualmoney;
    }

    public void setActualmoney(double actualmoney) {
        this.actualmoney = actualmoney;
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

    public double getGradediscountmoney() {
        return gradediscountmoney;
    }

    public void setGradediscountmoney(double gradediscountmoney) {
        this.gradediscountmoney = gradediscountmoney;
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

    public List<CashBean> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<CashBean> couponlist) {
        this.couponlist = couponlist;
    }

    public List<OrderProductBean> getDetailedlist() {
        return detailedlist;
    }

    public void setDetailedlist(List<OrderProductBean> detailedlist) {
        this.detailedlist = detailedlist;
    }

    /**
     * These channel amounts are declared below the accessors above; where a field is declared does
     * not change how it behaves.
     */
    private double alipaymoney;
    private double cashmoney;
    private double wechatmoney;

    private double totaldiscountmoney;  //优惠抹零总额
    /**
     * unionpaymoney is an int, unlike the other channel amounts, and so are its getter and setter.
     * A value such as 12.5 cannot be stored here without losing the 0.5.
     */
    private int unionpaymoney;

    public double getRestmoney() {
        return restmoney;
    }

    public void setRestmoney(double restmoney) {
        this.restmoney = restmoney;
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

    public double getGradediscount() {
        return gradediscount;
    }

    public void setGradediscount(double gradediscount) {
        this.gradediscount = gradediscount;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public double getTotaldiscountmoney() {
        return totaldiscountmoney;
    }

    public void setTotaldiscountmoney(double totaldiscountmoney) {
        this.totaldiscountmoney = totaldiscountmoney;
    }

    public int getUnionpaymoney() {
        return unionpaymoney;
    }

    public void setUnionpaymoney(int unionpaymoney) {
        this.unionpaymoney = unionpaymoney;
    }

    public double getWechatmoney() {
        return wechatmoney;
    }

    public void setWechatmoney(double wechatmoney) {
        this.wechatmoney = wechatmoney;
    }

    /**
     * Defaults to false and has no accessor, so it is read and written directly.
     */
    public boolean needEditPriceToken;
}
