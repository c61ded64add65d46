/*
 * Describes one card or coupon applied to an order line: card and consumption type, units
 * consumed, id, item code, order number, the vip code or vip item id with its name, and remaining
 * uses. OrderProductBean holds a list of these as its consumelist. The class is Serializable and
 * has only plain accessors.
 */
package com.valrabex.meiyi.action.cash.bean;

import java.io.Serializable;

public class PayCardBean implements Serializable {

    private String cardtype;
    private int consumenum;
    private String consumetype;
    private int id;
    /**
     * itemcode is an int here, while CardBean and CardCouponImpl hold item codes as String. Moving
     * a value between them needs explicit parsing or formatting.
     */
    private int itemcode;
    private String orderno;
    private int vipcodeorvipitemid;
    private String vipcodeorvipitemname;
    private int surplusNumber; //剩余次数

    /**
     * No constructor sets surplusNumber, so it stays 0 until setSurplusNumber is called.
     */
    public int getSurplusNumber() {
        return surplusNumber;
    }

    public void setSurplusNumber(int surplusNumber) {
        this.surplusNumber = surplusNumber;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public int getConsumenum() {
        return consumenum;
    }

    public void setConsumenum(int consumenum) {
        this.consumenum = consumenum;
    }

    public String getConsumetype() {
        return consumetype;
    }

    public void setConsumetype(String consumetype) {
        this.consumetype = consumetype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemcode() {
        return itemcode;
    }

    public void setItemcode(int itemcode) {
        this.itemcode = itemcode;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getVipcodeorvipitemid() {
        return vipcodeorvipitemid;
    }

    public void setVipcodeorvipitemid(int vipcodeorvipitemid) {
        this.vipcodeorvipitemid = vipcodeorvipitemid;
    }

    public String getVipcodeorvipitemname() {
        return vipcodeorvipitemname;
    }

    public void setVipcodeorvipitemname(String vipcodeorvipitemname) {
        this.vipcodeorvipitemname = vipcodeorvipitemname;
    }
}
