/*
 * Defines read-only accessors shared by implementers such as CardBean, which map each method onto
 * one of their own fields.
 */
package com.valrabex.meiyi.action.cash.bean;

public interface CardCouponImpl {
    /**
     * 获取卡券代码
     */
    String getItemcode();

    /**
     * 获取id
     */
    int getId();

    /**
     * 获取名称
     */
    String getName();

    /**
     * 获取天数（次数）
     */
    int getCiShu();

    String getType();
}
