/*
 * Pairs a goods quantity with PayCardBean entries keyed by Integer. cards stays null unless the
 * two-argument constructor or setCards supplies it, so callers must null-check getCards after the
 * other constructors. The map is stored by reference, not copied.
 */
package com.valrabex.meiyi.action.cash.bean;

import java.io.Serializable;
import java.util.Map;

public class UseCardDetail implements Serializable{

    private int goodQty;
    private Map<Integer,PayCardBean> cards;

    public UseCardDetail(){}

    public UseCardDetail(int goodQty){
        this.goodQty = goodQty;
    }

    public UseCardDetail(int goodQty,Map<Integer,PayCardBean> cards){
        this.goodQty = goodQty;
        this.cards = cards;
    }

    public int getGoodQty() {
        return goodQty;
    }

    public void setGoodQty(int goodQty) {
        this.goodQty = goodQty;
    }

    public Map<Integer, PayCardBean> getCards() {
        return cards;
    }

    public void setCards(Map<Integer, PayCardBean> cards) {
        this.cards = cards;
    }
}
