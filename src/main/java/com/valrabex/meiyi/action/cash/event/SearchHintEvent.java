package com.valrabex.meiyi.action.cash.event;

public class SearchHintEvent {

    public static final int NONE = 0;//未设置
    public static final int CAR = 1;//收银的购物车
    public static final int SUBJECT = 2;//项目
    public static final int PRODUCT = 3;//产品表
    public static final int RESTING_ORDER = 4;//挂单
    public static final int CASH = 5;//支付
    /**
     * Values are not in declaration order, since SCHEDULE is 6 and BILLS is 7. Compare against the
     * constants, not positions.
     */
    public static final int BILLS = 7;//扫描账单
    public static final int SCHEDULE = 6;//扫描预约
    public static final int MEMBER = 8;//会员 扫码项目 进行支付
    public static final int APPOINTMENT = 9;//预约


}
