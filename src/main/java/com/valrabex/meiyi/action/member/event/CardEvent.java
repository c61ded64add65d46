package com.valrabex.meiyi.action.member.event;

/**
 * 改变会员卡的事件
 */

public class CardEvent {
}
