/*
 * Groups an edited amount as text, a list of named rates, and an order bean id.
 */
package com.valrabex.meiyi.action.cash.bean;

import java.util.List;

public class ItemPriceParamsBean {
    public String itemEditacturlmoney;
    public List<ItemRateBean> rateList;
    public int orderBeanId;
}
