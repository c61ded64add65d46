/*
 * Holds refund amounts per refund type as a list of RefundTypeAmountBean, each with a ptype
 * string, an int support flag and an amount. The five TYPE_ constants name ptype values, but
 * nothing here restricts ptype to them. setDataList and elementType override BaseVo so that the
 * list is typed as RefundTypeAmountBean.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * 各退卡方式金额
 */

public class RefundTypeAmountVo extends BaseVo {
    public static final String TYPE_ORIGINAL = "original";
    public static final String TYPE_DISCOUNT = "discount";
    public static final String TYPE_DAY = "daynum";
    public static final String TYPE_CUSTOMIZE = "customize";
    public static final String TYPE_AVERAGE = "average";
    /**
     * There is no setter other than setDataList, so this stays null until that method is called.
     */
    private List<RefundTypeAmountBean> refundTypeAmountBeanList;

    public List<RefundTypeAmountBean> getRefundTypeAmountBeanList() {
        return refundTypeAmountBeanList;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // This is an unchecked cast and the elements are not checked here, so a list of another
        // type fails only when an element is read as RefundTypeAmountBean.
        refundTypeAmountBeanList = (List<RefundTypeAmountBean>) dataList;
    }

    @Override
    public Class<?> elementType() {
        return RefundTypeAmountBean.class;
    }

    /**
     * Compare ptype against the TYPE_ constants with equals, not ==, because a string set from
     * elsewhere is usually a different object even when the text is the same.
     */
    public static class RefundTypeAmountBean {
        /**
         * issupport : 0
         * ptype : original
         * untReadMoney : 0
         */

        private int issupport;
        private String ptype;
        private double untReadMoney;

        public int getIssupport() {
            return issupport;
        }

        public void setIssupport(int issupport) {
            this.issupport = issupport;
        }

        public String getPtype() {
            return ptype;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public double getUntReadMoney() {
            return untReadMoney;
        }

        public void setUntReadMoney(double untReadMoney) {
            this.untReadMoney = untReadMoney;
        }
    }
}
