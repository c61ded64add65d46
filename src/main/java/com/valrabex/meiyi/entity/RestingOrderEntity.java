package com.valrabex.meiyi.entity;

/**
 * 挂单（表 RESTING_ORDER_ENTITY，见 RestingOrderEntityDao）：购物车内容与会员信息。
 * A guest order has code 0.
 */
public class RestingOrderEntity implements Entity {

    /**
     * Null until the row is first saved; then the row's key.
     */
    private Long id;
    /**
     * USER_NAME of the operator who parked the order; each operator sees only his own.
     */
    private String operateId;
    /**
     * Epoch milliseconds of the last save.
     */
    private long time;
    /**
     * The cart, a JSON array of ProductBean.
     */
    private String order;
    private String nickName;
    private String mobile;
    /**
     * The member's customercode, 0 for a guest.
     */
    private int code;
    private double balance;
    private double zhekou;

    public RestingOrderEntity() {
    }

    public RestingOrderEntity(Long id, String operateId, long time, String order, String nickName,
            String mobile, int code, double balance, double zhekou) {
        this.id = id;
        this.operateId = operateId;
        this.time = time;
        this.order = order;
        this.nickName = nickName;
        this.mobile = mobile;
        this.code = code;
        this.balance = balance;
        this.zhekou = zhekou;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOperateId() {
        return operateId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getZhekou() {
        return zhekou;
    }

    public void setZhekou(double zhekou) {
        this.zhekou = zhekou;
    }
}
