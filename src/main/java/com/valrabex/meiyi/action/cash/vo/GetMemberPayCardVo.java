/*
 * Pairs a member's list of CardBean entries with a list of CouponBean entries named itemlist. Both
 * lists start null, and each setter replaces its list whole.
 */
package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.meiyi.action.cash.bean.CardBean;
import com.valrabex.meiyi.action.cash.bean.CouponBean;
import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class GetMemberPayCardVo extends BaseVo {

    private List<CardBean> cardlist;
    /**
     * itemlist holds CouponBean objects; the getter returns the stored list, not a copy.
     */
    private List<CouponBean> itemlist;

    public List<CardBean> getCardlist() {
        return cardlist;
    }

    public void setCardlist(List<CardBean> cardlist) {
        this.cardlist = cardlist;
    }

    public List<CouponBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<CouponBean> itemlist) {
        this.itemlist = itemlist;
    }

}
