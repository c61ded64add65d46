/*
 * Carries a ProductBean list with a member id and member balance. The list is stored by reference,
 * and every value can be replaced through setters.
 */
package com.valrabex.meiyi.action.cash.event;

import com.valrabex.meiyi.action.cash.bean.ProductBean;

import java.util.List;

public class OrderConfirmEvent {

    private List<ProductBean> mProductBeanList;
    private int mMemberId;
    private double mMemberBalance;

    /**
     * Leaves memberId at 0 and memberBalance at 0.0, so callers cannot tell this form from one
     * built with those values explicitly.
     */
    public OrderConfirmEvent(List<ProductBean> productBanList){
        mProductBeanList = productBanList;
    }

    public OrderConfirmEvent(List<ProductBean> productBeanList, int memberId, double memberBalance) {
        mProductBeanList = productBeanList;
        mMemberId = memberId;
        mMemberBalance = memberBalance;
    }

    public List<ProductBean> getProductBeanList() {
        return mProductBeanList;
    }

    public void setProductBeanList(List<ProductBean> productBeanList) {
        mProductBeanList = productBeanList;
    }

    public int getMemberId() {
        return mMemberId;
    }

    public void setMemberId(int memberId) {
        mMemberId = memberId;
    }

    public double getMemberBalance() {
        return mMemberBalance;
    }

    public void setMemberBalance(double memberBalance) {
        mMemberBalance = memberBalance;
    }
}
