package com.valrabex.meiyi.action.cash.event;

/**
 * 挂单数量变化，收到后重新读取挂单数
 */
public class RestingOrderNumEvent {
}
