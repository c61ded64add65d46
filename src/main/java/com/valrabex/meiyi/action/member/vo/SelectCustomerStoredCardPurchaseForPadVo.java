/*
 * Response listing purchasable items: a total plus a list of ListBean rows, each with a code,
 * name, type, two prices, a stock count and a purchase quantity.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class SelectCustomerStoredCardPurchaseForPadVo extends BaseVo {

    /**
     * list : [{"discountprice":50,"picode":"测试","piname":"21212","piprice":50,"pitype":"老项目2","purchaseQuantity":0,"stocknum":100}]
     * total : 1
     */

    public int total;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * discountprice : 50
         * picode : 测试
         * piname : 21212
         * piprice : 50
         * pitype : 老项目2
         * purchaseQuantity : 0
         * stocknum : 100
         */
        public String picode;
        public String piname;
        public String pitype;

        public double discountprice;
        public double piprice;
        public int stocknum;
        /**
         * purchaseQuantity starts at 0 and is a plain mutable int, so it can be changed in place
         * on each row. It stays independent of stocknum.
         */
        public int purchaseQuantity;

    }
}
