/*
 * Pairs a name with a numeric rate. ItemPriceParamsBean keeps a list of these.
 */
package com.valrabex.meiyi.action.cash.bean;

public class ItemRateBean {
    public String name;
    public double rate;
}
