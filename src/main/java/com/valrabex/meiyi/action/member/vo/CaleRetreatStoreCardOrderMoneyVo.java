/*
 * Plain data holder extending BaseVo with two public fields, a string order number and a double
 * amount, read and written directly with no accessors.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;

public class CaleRetreatStoreCardOrderMoneyVo extends BaseVo implements Serializable {

    /**
     * orderno : --String--订单号
     * retreatmoney : 0--double--可退金额
     */

    public String orderno;
    public double retreatmoney;

}
