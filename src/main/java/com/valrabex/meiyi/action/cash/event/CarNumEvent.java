/*
 * Carries the new cart item count, set in the constructor and read with getCount.
 */
package com.valrabex.meiyi.action.cash.event;

/**
 * 购物车数量变化，count 为新的件数
 */
public class CarNumEvent {

    private int count;

    public CarNumEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
