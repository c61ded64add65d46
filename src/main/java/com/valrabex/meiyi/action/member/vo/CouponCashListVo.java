package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * 可赠送的券（couponcashlist.ed）。JSON keys: rows, total; the field names below are the row keys.
 */
public class CouponCashListVo extends BaseVo {

    public int total;

    /**
     * Null when the key is absent. total is held apart from rows and may not equal its size.
     */
    public List<RowsBean> rows;

    public static class RowsBean {

        public int couponcode;

        public String showname;

        /**
         * 有效天数
         */
        public int effenum;

        /**
         * 0 普通券，其它可叠加
         */
        public int superposition;

        /**
         * Not sent by the server: the number of this coupon chosen on screen, starting at 0.
         */
        public int tempNum;
    }
}
