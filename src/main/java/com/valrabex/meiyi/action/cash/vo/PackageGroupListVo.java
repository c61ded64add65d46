package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 组合套餐列表（cashierListPackageGroup.ed）。JSON keys: rows, total; the field names below are the row keys.
 */
public class PackageGroupListVo extends BaseVo {

    public int total;

    /**
     * Null when the key is absent. total is held apart from rows and may not equal its size.
     */
    public List<RowsBean> rows;

    /**
     * Serializable because a row is put into a Bundle whole; its nested items must stay
     * Serializable too.
     */
    public static class RowsBean implements Serializable {

        public String imgurl;

        public String packagename;

        public int productnum;

        public int itemnum;

        public double price;

        public double totalmoney;

        /**
         * Not sent by the server: the adapter writes the product/item summary text here.
         */
        public String itemAndProduct;

        public List<PackageGroupItemsBean> packageGroupItems;

        public static class PackageGroupItemsBean implements Serializable {

            public String imgurl;

            /**
             * itemtype "item" means itemcode is an item code; anything else means a product code.
             */
            public String itemcode;

            public String itemname;

            public String itemtype;

            public double packageprice;

            public int quantity;

            public int stocknum;
        }
    }
}
