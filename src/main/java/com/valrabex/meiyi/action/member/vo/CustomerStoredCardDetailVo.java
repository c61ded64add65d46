/*
 * Models a stored-value card detail response entirely as public fields: one CardBean with
 * identifiers, money as an int, date and time strings, and a list of per-project discount rules.
 * There are no methods, so callers read and write the fields directly and must handle null lists
 * and strings themselves.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class CustomerStoredCardDetailVo extends BaseVo {


    /**
     * card : {"cardcode":50111,"cardname":"888-不限费项可储金额","cardtype":"储值卡","continuelowprice":0,"customercode":71265,"customergiveitems":null,"customername":"","customerStoredCardPIConfigs":[{"discounttype":"打折","gradecode":1,"picode":"ALL","pidiscount":7}],"customerStoredCardUseLogs":null,"iscontinue":0,"masterid":"","money":8881,"newcarddate":"2017-10-19","newcardtime":"16:14:58","refundcarddate":"2017-10-21","refundcardremark":"支付现金85元, 抵用卡账户余额8796元","refundcardtime":"17:37:41","state":2,"version":1,"vipcode":71291}
     */

    public CardBean card;

    /**
     * money, cardprice and continuelowprice are ints here, so a fractional amount cannot be held
     * without changing the type.
     */
    public static class CardBean {
        /**
         * cardcode : 50111
         * cardname : 888-不限费项可储金额
         * cardtype : 储值卡
         * continuelowprice : 0
         * customercode : 71265
         * customergiveitems : null
         * customername :
         * customerStoredCardPIConfigs : [{"discounttype":"打折","gradecode":1,"picode":"ALL","pidiscount":7}]
         * customerStoredCardUseLogs : null
         * iscontinue : 0
         * masterid :
         * money : 8881
         * newcarddate : 2017-10-19
         * newcardtime : 16:14:58
         * refundcarddate : 2017-10-21
         * refundcardremark : 支付现金85元, 抵用卡账户余额8796元
         * refundcardtime : 17:37:41
         * state : 2
         * version : 1
         * vipcode : 71291
         */

        public int cardcode;
        public String cardname;
        /**
         * cardprice has no entry in the field notes above and stays 0 until set.
         */
        public int cardprice;
        public String cardtype;
        public int continuelowprice;
        public int customercode;
        public String customername;
        public int iscontinue;
        public String masterid;
        public int money;
        public String newcarddate;
        public String newcardtime;
        public String refundcarddate;
        public String refundcardremark;
        public String refundcardtime;
        public int state;
        public int version;
        public int vipcode;
        /**
         * Typed List<?>, so elements come back as Object and need a cast before use. The give
         * items and use logs have no defined structure in this class.
         */
        public List<?> customergiveitems;
        public List<CustomerStoredCardPIConfigsBean> customerStoredCardPIConfigs;
        public List<?> customerStoredCardUseLogs;

        /**
         * One discount rule. pidiscount is a double so fractional rates survive, while every other
         * numeric field is an int.
         */
        public static class CustomerStoredCardPIConfigsBean {
            /**
             * discounttype : 打折
             * gradecode : 1
             * picode : ALL
             * pidiscount : 7.0
             * cardcode：50111, id：880
             * masterid”：“string”：项目ID
             * name:""
             * pitype”：“string”：项目类型老项目大分类
             * vipcode：71291
             */

            public String discounttype;
            public int gradecode;
            public String picode;
            public double pidiscount;
            /**
             * pirange has no entry in the field notes above and stays null until set.
             */
            public String pirange;
            public int cardcode;
            public int id;
            public String masterid;
            public String name;
            public String pitype;
            public int vipcode;

        }
    }
}
