package com.valrabex.meiyi.action.bills.event;

//员工提成修改成功之后发送
public class UpdateBillsEvent {
}
