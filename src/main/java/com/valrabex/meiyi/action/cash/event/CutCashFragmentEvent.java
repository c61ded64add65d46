/*
 * Holds an int type code; the no-argument constructor leaves it at 0 until setType is called.
 */
package com.valrabex.meiyi.action.cash.event;

public class CutCashFragmentEvent {

    private int type;

    public CutCashFragmentEvent(int type){
        this.type = type;
    }

    public CutCashFragmentEvent() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
