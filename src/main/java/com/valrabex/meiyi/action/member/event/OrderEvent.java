/*
 * Holds one public String field, OrderNO, set by the constructor.
 */
package com.valrabex.meiyi.action.member.event;

/**
 * 下单成功后，传递给取消订单页面订单的编号
 */

public class OrderEvent {
    public String OrderNO;

    public OrderEvent(String orderNO) {
        OrderNO = orderNO;
    }
}
