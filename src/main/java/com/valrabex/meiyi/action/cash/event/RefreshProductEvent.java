package com.valrabex.meiyi.action.cash.event;

//更新成功，需要刷新界面
public class RefreshProductEvent {
}
