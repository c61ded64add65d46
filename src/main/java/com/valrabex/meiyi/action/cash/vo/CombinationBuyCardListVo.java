/*
 * Wraps a single card record, with every value in public fields. The card keeps pricing and flag
 * fields as ints, commission settings, and give information in two forms: the raw givejson string
 * and the GiveJsonList list. It also holds lists of given items, given products and bound items.
 * Unlike CardGroupListVo, none of these classes implements Serializable.
 */
package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class CombinationBuyCardListVo extends BaseVo {

    /**
     * Null until assigned, so callers must check it before reading any card field.
     */
    public CardBean card;

    public static class CardBean {

        public int cardcode;
        public String cardname;
        /**
         * Card-level amounts such as cardprice, perprice, originalPrice and commissionmoney are
         * ints, while the nested beans keep prices as doubles, so a value like 19.9 fits only in
         * the nested beans.
         */
        public int cardprice;
        public int notdiscount;
        public int discounted;
        public int effective;
        public String effectiverange;
        public String effectiverangename;
        public int continulowprice;
        public int continudiscount;
        public int delflag;
        public String masterid;
        public int state;
        public int vipcode;
        /**
         * deptcode is a String here, whereas CardGroupListVo.ListBean keeps deptcode as an int.
         */
        public String deptcode;
        public int iscollection;
        public int customercode;
        public String imgurl;
        public String recommencode;
        public int perprice;
        public int collectionId;
        public String cardtype;
        public int svsNum;
        public int cardactual;
        public int salenum;
        public int buynum;
        public String remark;
        public int issale;
        public int commissionmoney;
        public String commissiontype;
        public int iscontinued;
        public String storeddiscountval;
        public String addemp;
        public String modifyemp;
        public String adddatetime;
        public String modifydatetime;
        /**
         * givejson is the raw text and GiveJsonList the list form; nothing in this class parses
         * one into the other or keeps them in step.
         */
        public String givejson;
        public String className;

        /**
         * Unlike the other fields, this name starts with a capital letter, and any mapping by
         * field name sees it exactly as written.
         */
        public List<GiveBean> GiveJsonList;


        public int give;
        public String discountedType;
        public String giveThingsName;
        public int smallstate;
        public int giveitemnum;
        public int cardDiscounted;
        public int bindsale;
        public int originalPrice;
        public List<GiveitemsBean> giveitems;
        public List<GiveproductsBean> giveproducts;
        public List<CardBindItemsBean> cardBindItems;

        /**
         * The element type is a wildcard, so reading an element needs an instanceof check or a
         * cast.
         */
        public List<?> storedCardPIConfigList;

        public static class GiveproductsBean {

            public int id;
            public int cardcode;
            public String productcode;
            public String productname;
            public double saleprice;
            public int number;
            public int state;
            public String masterid;
            public String imgurl;
        }

        public static class GiveitemsBean {

            public int id;
            public int cardcode;
            public int itemcode;
            public String itemname;
            public double itemprice;
            public int seffective;
            public int sitemcode;
            public String sitemname;
            public int givdelflag;
            public int givstate;
            public String masterid;
            public String itemimgurl;
            public String effectiverange;
            public int effective;
            public int number;
        }

        /**
         * Bound-item entry: per-item prices are doubles, while commissionmoney is an int, as on
         * the card itself.
         */
        public static class CardBindItemsBean {
            public int id;
            public int cardcode;
            public int itemcode;
            public String itemname;
            public double averageprice;
            public int countnum;
            public int monthlyachienum;
            public int commissionmoney;
            public String commissiontype;
            public double saleprice;
            public int usednum;
            public String cardname;
            public String imgurl;
        }

        /**
         * One parsed give entry, with code, name, count and effect settings.
         */
        public static class GiveBean {
            public int code;
            public String name;
            public String pictype;
            public String effectiverangename;
            public int number;
            public int effenum;
            public int superposition;
        }
    }
}
