/*
 * Carries a member's code, name and discount with the MemberBean and CardInfoBean passed in. The
 * three basic values are public fields; the beans are read through getters only.
 */
package com.valrabex.meiyi.action.cash.event;

import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.member.bean.MemberBean;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;

import java.io.Serializable;
import java.util.List;

public class MemberCarEvent implements Serializable {

    public int memberCode;
    public String memberName;
    public int memberDiscount;
    private List<ProductBean> list;
    private MemberBean memberBean;
    private MemberDetailVo.ValidcardBean.CardInfoBean cardInfoBean;

    /**
     * The ProductBean list is not set here and stays null until setList is called, so getList must
     * be null-checked.
     */
    public MemberCarEvent(int code, String name, int discount, MemberBean bean, MemberDetailVo.ValidcardBean.CardInfoBean cardInfoBean) {
        this.memberCode = code;
        this.memberName = name;
        this.memberDiscount = discount;
        this.memberBean = bean;
        this.cardInfoBean = cardInfoBean;
    }

    public MemberDetailVo.ValidcardBean.CardInfoBean getCardInfoBean() {
        return cardInfoBean;
    }

    public MemberBean getMemberBean() {
        return memberBean;
    }


    public void setList(List<ProductBean> list) {
        this.list = list;
    }

    public List<ProductBean> getList() {
        return list;
    }
}
