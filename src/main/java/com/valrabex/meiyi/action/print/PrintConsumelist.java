/*
 * Holds one consumption record attached to a sold item. PrintUtil gathers these records from every
 * PrintGood and uses the type to tell balance payments apart from cards or coupons, then prints
 * the name and the count.
 */
package com.valrabex.meiyi.action.print;

public class PrintConsumelist {
    /**
     * PrintUtil treats the exact value "balance" as the payment method; any other value, null
     * included, lists the record as a used card or coupon.
     */
    private String consumetype;
    private int id;
    private int itemcode;
    private String orderno;
    private int vipcodeorvipitemid;
    /**
     * Printed after the payment-method label, or on a card-and-coupon line.
     */
    private String vipcodeorvipitemname;
    /**
     * Printed after " x" on the card-and-coupon line.
     */
    private int consumenum;

    public int getConsumenum() {
        return consumenum;
    }

    public void setConsumenum(int consumenum) {
        this.consumenum = consumenum;
    }

    public String getVipcodeorvipitemname() {
        return vipcodeorvipitemname;
    }

    public void setVipcodeorvipitemname(String vipcodeorvipitemname) {
        this.vipcodeorvipitemname = vipcodeorvipitemname;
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
}
