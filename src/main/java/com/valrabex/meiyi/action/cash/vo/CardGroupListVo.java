/*
 * Describes a counted list of package cards using public fields and no accessors. Each card
 * carries its price, discount, sales count, effective range, state and raw JSON or summary
 * strings. It also carries two nested lists: detail entries, each pointing at a
 * ShopCardVo.CardsBean, and give entries. The outer class and each nested class implement
 * Serializable, so the whole tree can be written with Java serialization.
 */
package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.meiyi.action.member.vo.ShopCardVo;
import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class CardGroupListVo extends BaseVo implements Serializable {

    public int total;

    /**
     * Null until assigned; total is a separate field and is not kept equal to list.size().
     */
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public int packagecardcode;

        public String packagecardname;

        public double price;

        public double discountmoney;

        public int salesvolume;

        public String effectiverange;

        public String effectiverangename;

        public int state;

        public String remark;

        public String channeltype;

        /**
         * These JSON-named fields hold raw text that is not parsed anywhere in this class.
         */
        public String activityobjectjson;

        public String activityobject;

        public String customergroupjson;

        public String imgurl;

        public String masterid;

        public int deptcode;

        public int areacode;

        public String createtime;

        public String createemp;

        /**
         * The summary strings sit beside the parsed lists packageCardDetaileds and
         * packageCardGives, and nothing here keeps them consistent with each other.
         */
        public String cardtypestr;

        public String packagecarddetailedstr;

        public String packagecardgivestr;

        public String selectactivitytagobj;

        public List<PackageCardDetailedsBean> packageCardDetaileds;

        public List<PackageCardGivesBean> packageCardGives;

        public static class PackageCardDetailedsBean implements Serializable {

            public int id;

            public int packagecardcode;

            public int cardcode;

            public String cardtype;

            public String cardname;

            public double cardprice;

            public double packagecardprice;

            /**
             * Java serialization walks this reference too, so serializing a ListBean with a
             * non-null card requires ShopCardVo.CardsBean to be serializable, or a
             * NotSerializableException is thrown.
             */
            public ShopCardVo.CardsBean card;
        }

        public static class PackageCardGivesBean implements Serializable {

            public int id;

            public int packagecardcode;

            public String givetype;

            public String givename;

            /**
             * giveprive is the price field of a give entry, stored as a double like the card
             * prices above.
             */
            public double giveprive;

            public int num;

            public String imgurl;

            public int effectivedaynum;

            public String givecode;

            public String givecoupontype;

            public String givecouponeffectiverangename;

            public int givecouponsuperposition;

            public int givecouponeffenum;

        }
    }

}
