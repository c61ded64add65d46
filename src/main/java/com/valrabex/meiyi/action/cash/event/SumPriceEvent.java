/*
 * Carries a total price held as a string.
 */
package com.valrabex.meiyi.action.cash.event;

public class SumPriceEvent {

    public String sumPrice;

    public SumPriceEvent(String sumPrice) {
        this.sumPrice = sumPrice;
    }
}
