/*
 * Event object carrying one card code, which the constructor copies as is into cardeNo.
 */
package com.valrabex.meiyi.action.member.vo;

/**
 * 退卡事件
 */

public class CardRefundEvent {

    public int cardeNo;

    public CardRefundEvent(int cardcode) {
        cardeNo = cardcode;
    }

}
