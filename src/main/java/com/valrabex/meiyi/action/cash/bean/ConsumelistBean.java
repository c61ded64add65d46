/*
 * Records one consumption entry: the kind of card or coupon, the vip code or vip item id it refers
 * to, and how many units are consumed. It is Serializable, which GoodJson needs because its
 * consumelist holds these entries.
 */
package com.valrabex.meiyi.action.cash.bean;

import java.io.Serializable;

public class ConsumelistBean implements Serializable{

    private String consumetype;//类型，包含字符串:次卡:number;年卡:years;月卡:months;季卡:season;卡券:coupon;储值卡:stored;卡升级:upgradecard
    private int vipcodeorvipitemid;
    private int consumenum;

    public String getConsumetype() {
        return consumetype;
    }

    public void setConsumetype(String consumetype) {
        this.consumetype = consumetype;
    }

    public int getVipcodeorvipitemid() {
        return vipcodeorvipitemid;
    }

    public void setVipcodeorvipitemid(int vipcodeorvipitemid) {
        this.vipcodeorvipitemid = vipcodeorvipitemid;
    }

    public int getConsumenum() {
        return consumenum;
    }

    public void setConsumenum(int consumenum) {
        this.consumenum = consumenum;
    }
}
