/*
 * Models a card detail response as a summed balance plus one CardBean, and the CardBean in turn
 * carries two lists of per-item records. Every value sits in a private field behind a getter and
 * setter pair that store and return it unchanged, with no checks, defaults or copies. List objects
 * passed in are therefore the same ones handed back, and later edits show through on both sides.
 * CardBean and CardgiveitemBean declare Serializable, so Java serialization can write them as long
 * as every object they refer to, including the bind item elements, is serializable as well.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * sumbalance and card are stored independently and nothing in this class derives the balance from
 * the card, so code that replaces the card must also set the balance itself if the two should
 * agree.
 */
public class CardDetailVo extends BaseVo {
    /**
     * sumbalance : 0
     * card :
     */
    private double sumbalance;
    /**
     * Stays null until setCard is called or the response fills it, so check it for null before
     * touching any card field.
     */
    private CardBean card;

    public double getSumbalance() {
        return sumbalance;
    }

    public void setSumbalance(double sumbalance) {
        this.sumbalance = sumbalance;
    }

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    /**
     * Flat record of one card. Identifiers and counts are ints, money and price values are doubles
     * so fractional amounts are kept, and dates and times are unparsed strings, so any comparison
     * or arithmetic on them must parse them first.
     */
    public static class CardBean implements Serializable {
        /**
         * bindsale : 0--int--绑定到销售0不绑定1同时绑定
         * cardGiveItems : null
         * cardBindItems : null
         * continueprice : 0--Double--续费后卡折扣
         * continudiscount : 0--Double--续费后卡折扣（已取消）
         * cardcode : 10040--int--卡名称编号
         * cardname : 测试账户卡-10元卡--String--卡名称
         * cardprice : 0--Double--该卡价格（续费前）
         * cardtype : 次卡--String--卡类型
         * continuenum : 0--int--续费次数
         * countnum : 0次--int--次数
         * customercode : 70813--int--Api用户编号
         * customername : --String--Api用户名
         * effectivedate : 2017-07-18--String--卡日期范围
         * effectivedaynum : 0--int--卡日期范围
         * effectivemonthnum : 0 AA--int--卡日期范围
         * iscontinued : 0--int--是否可续费
         * itemprice : 1--Double--项目总价
         * monthlyachienum : 0--int--月指标（已取消）
         * newmoney : 0--Double--续费后金额
         * nowcardprice : 0--Double--该卡价格（续费前）
         * oldmoney : 0--Double--续费前金额
         * purchasedate : 2017-07-18--String--购卡日期
         * purchasetime : 00:17:28--String--购卡时间
         * remark :  空--String--备注
         * state : 1--int--状态
         * usednum : 0--int--已用次数
         * vipcode : 10017--int--对象编号
         */
        private int bindsale;
        /**
         * Counts such as countnum, continuenum and usednum are plain ints with no range check, so
         * a negative or inconsistent value set here comes back unchanged.
         */
        private int countnum;
        private int customercode;
        private int cardcode;
        private int continuenum;
        private int vipcode;
        /**
         * The renewal price and discount are doubles kept apart from cardprice and nowcardprice.
         * No accessor converts between them, so a caller showing a renewed price must pick the
         * field it needs.
         */
        private double continueprice;
        private double continudiscount;
        private String cardname;
        private double cardprice;
        private String cardtype;
        private String customername;
        /**
         * effectivedate is a string while effectivedaynum and effectivemonthnum are ints. The
         * class keeps all three side by side and does not compute one from another.
         */
        private String effectivedate;
        private int effectivedaynum;
        private int effectivemonthnum;
        private int iscontinued;
        private double itemprice;
        private int monthlyachienum;
        private double newmoney;
        private double nowcardprice;
        /**
         * nextcardprice, like usenum, givemonthnum and svsNum, has no entry in the field notes
         * above. It is reachable only through its own getter and setter and holds 0.0 until set.
         */
        private double nextcardprice;
        private double oldmoney;
        /**
         * purchasedate and purchasetime are separate strings, so combining them into one moment
         * means joining and parsing both.
         */
        private String purchasedate;
        private String purchasetime;
        private String remark;
        private int state;
        private int usednum;
        /**
         * usenum is a different field from usednum, and neither setter updates the other, so
         * whoever fills the bean must set the one its reader uses.
         */
        private int usenum;
        /**
         * Holds CardgiveitemBean records declared below. When unset it is null, not an empty list,
         * so test for null before iterating.
         */
        private List<CardgiveitemBean> cardGiveItems;
        /**
         * The element type comes from MemberDetailVo rather than this file, so a change to that
         * nested class changes what this list holds and how it serializes.
         */
        private List<MemberDetailVo.CardBindItemsBean> cardBindItems;
        private int givemonthnum;

        /**
         * svsNum is camel case while the other fields are all lower case. Any mapping that matches
         * field names to response keys depends on this exact spelling.
         */
        private int svsNum;

        public int getUsenum() {
            return usenum;
        }

        public void setUsenum(int usenum) {
            this.usenum = usenum;
        }

        public int getSvsNum() {
            return svsNum;
        }

        public void setSvsNum(int svsNum) {
            this.svsNum = svsNum;
        }

        public int getBindsale() {
            return bindsale;
        }

        public void setBindsale(int bindsale) {
            this.bindsale = bindsale;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean.
         */
        public List<CardgiveitemBean> getCardGiveItems() {
            return cardGiveItems;
        }

        /**
         * Keeps the caller's list object rather than a copy, so later changes the caller makes to
         * that list show up here.
         */
        public void setCardGiveItems(List<CardgiveitemBean> cardGiveItems) {
            this.cardGiveItems = cardGiveItems;
        }

        public List<MemberDetailVo.CardBindItemsBean> getCardBindItems() {
            return cardBindItems;
        }

        public void setCardBindItems(List<MemberDetailVo.CardBindItemsBean> cardBindItems) {
            this.cardBindItems = cardBindItems;
        }

        public double getContinueprice() {
            return continueprice;
        }

        public void setContinueprice(double continueprice) {
            this.continueprice = continueprice;
        }

        public double getContinudiscount() {
            return continudiscount;
        }

        public void setContinudiscount(double continudiscount) {
            this.continudiscount = continudiscount;
        }

        public int getCardcode() {
            return cardcode;
        }

        public void setCardcode(int cardcode) {
            this.cardcode = cardcode;
        }

        public String getCardname() {
            return cardname;
        }

        public void setCardname(String cardname) {
            this.cardname = cardname;
        }

        public double getCardprice() {
            return cardprice;
        }

        public void setCardprice(double cardprice) {
            this.cardprice = cardprice;
        }

        public String getCardtype() {
            return cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public int getContinuenum() {
            return continuenum;
        }

        public void setContinuenum(int continuenum) {
            this.continuenum = continuenum;
        }

        public int getCountnum() {
            return countnum;
        }

        public void setCountnum(int countnum) {
            this.countnum = countnum;
        }

        public int getCustomercode() {
            return customercode;
        }

        public void setCustomercode(int customercode) {
            this.customercode = customercode;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public String getEffectivedate() {
            return effectivedate;
        }

        public void setEffectivedate(String effectivedate) {
            this.effectivedate = effectivedate;
        }

        public int getEffectivedaynum() {
            return effectivedaynum;
        }

        public void setEffectivedaynum(int effectivedaynum) {
            this.effectivedaynum = effectivedaynum;
        }

        public int getEffectivemonthnum() {
            return effectivemonthnum;
        }

        public void setEffectivemonthnum(int effectivemonthnum) {
            this.effectivemonthnum = effectivemonthnum;
        }

        public int getGivemonthnum() {
            return givemonthnum;
        }

        public void setGivemonthnum(int givemonthnum) {
            this.givemonthnum = givemonthnum;
        }

        public double getItemprice() {
            return itemprice;
        }

        public void setItemprice(double itemprice) {
            this.itemprice = itemprice;
        }

        public int getMonthlyachienum() {
            return monthlyachienum;
        }

        public void setMonthlyachienum(int monthlyachienum) {
            this.monthlyachienum = monthlyachienum;
        }

        public double getNewmoney() {
            return newmoney;
        }

        public void setNewmoney(double newmoney) {
            this.newmoney = newmoney;
        }

        public double getNowcardprice() {
            return nowcardprice;
        }

        public void setNowcardprice(double nowcardprice) {
            this.nowcardprice = nowcardprice;
        }

        public double getNextcardprice() {
            return nextcardprice;
        }

        public void setNextcardprice(double nextcardprice) {
            this.nextcardprice = nextcardprice;
        }

        public double getOldmoney() {
            return oldmoney;
        }

        public void setOldmoney(double oldmoney) {
            this.oldmoney = oldmoney;
        }

        public String getPurchasedate() {
            return purchasedate;
        }

        public void setPurchasedate(String purchasedate) {
            this.purchasedate = purchasedate;
        }

        public String getPurchasetime() {
            return purchasetime;
        }

        public void setPurchasetime(String purchasetime) {
            this.purchasetime = purchasetime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getUsednum() {
            return usednum;
        }

        public void setUsednum(int usednum) {
            this.usednum = usednum;
        }

        public int getVipcode() {
            return vipcode;
        }

        public void setVipcode(int vipcode) {
            this.vipcode = vipcode;
        }

        /**
         * iscontinued and state are ints rather than booleans or enums, so callers compare them
         * with numeric values, and any value set here is kept as is.
         */
        public int getIscontinued() {
            return iscontinued;
        }

        public void setIscontinued(int iscontinued) {
            this.iscontinued = iscontinued;
        }
    }

    /**
     * One gift item attached to a card, with its own code, name, price, count, used count and
     * effective date fields. It shares several field names with CardBean but is filled on its own,
     * so its values need not match the card's.
     */
    public static class CardgiveitemBean implements Serializable {
        /**
         * countnum : 0--int--次数
         * effectivedate : 2017-07-18--String--有效日期
         * effectivedaynum : 0--int--生效日期
         * effectivemonthnum : 0--int--生效月数
         * itemcode : 51197--int--赠送项目编号
         * itemname : YYDL-晚夜冬虫-测试--String--赠送项目名
         * itemprice : 1.0--Double--赠送项目价
         * remark : 空--String--备注
         * usednum : 0--int--已用次数
         * vipcode : 12345--int--赠送项目vipcode
         */
        private int countnum;
        /**
         * The date is kept as a raw string, with no parsing or format check.
         */
        private String effectivedate;
        private int effectivedaynum;
        private int effectivemonthnum;
        private int itemcode;
        private String itemname;
        /**
         * The price is a double, so sums across several gift items can carry binary rounding error
         * and should be rounded before display.
         */
        private double itemprice;
        private String remark;
        /**
         * usednum and countnum are stored separately and neither setter looks at the other, so any
         * figure that combines them is left to the caller.
         */
        private int usednum;
        private int vipcode;

        public int getCountnum() {
            return countnum;
        }

        public void setCountnum(int countnum) {
            this.countnum = countnum;
        }

        public String getEffectivedate() {
            return effectivedate;
        }

        public void setEffectivedate(String effectivedate) {
            this.effectivedate = effectivedate;
        }

        public int getEffectivedaynum() {
            return effectivedaynum;
        }

        public void setEffectivedaynum(int effectivedaynum) {
            this.effectivedaynum = effectivedaynum;
        }

        public int getEffectivemonthnum() {
            return effectivemonthnum;
        }

        public void setEffectivemonthnum(int effectivemonthnum) {
            this.effectivemonthnum = effectivemonthnum;
        }

        public int getItemcode() {
            return itemcode;
        }

        public void setItemcode(int itemcode) {
            this.itemcode = itemcode;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public double getItemprice() {
            return itemprice;
        }

        public void setItemprice(double itemprice) {
            this.itemprice = itemprice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getUsednum() {
            return usednum;
        }

        public void setUsednum(int usednum) {
            this.usednum = usednum;
        }

        public int getVipcode() {
            return vipcode;
        }

        public void setVipcode(int vipcode) {
            this.vipcode = vipcode;
        }
    }
}
