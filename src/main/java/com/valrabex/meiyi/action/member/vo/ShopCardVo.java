/*
 * Holds the card choices offered for one order: an order number, an icon URL, a pay-password flag
 * and four lists of CardsBean, grouped only by which list field holds them. Each CardsBean carries
 * its amounts as double, two lists of MemberDetailVo.CardBindItemsBean and a typed list of
 * StoredCardPIConfigListBean rows. StoredcardBean, with its nested GiveitemsBean, is a wider
 * record that stores amounts as int and keeps two of its lists untyped. There is no logic in any
 * class here: every object field starts null and every numeric field starts at zero, values change
 * only through setters or public fields, and no call order is required.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable, Java serialization writes the four card lists and their
 * elements along with the object, so every class reachable from those lists must also be
 * serializable or ObjectOutputStream throws NotSerializableException.
 */
public class ShopCardVo extends BaseVo implements Serializable {

    /**
     * A Boolean wrapper rather than boolean, so it stays null until the setter runs; on an unset
     * object, if (vo.isIscheckpaypassword()) throws NullPointerException while unboxing, whereas
     * Boolean.TRUE.equals(vo.isIscheckpaypassword()) simply yields false.
     */
    private Boolean ischeckpaypassword;
    /**
     * Returns the stored wrapper as it is, null included; no default value is substituted.
     */
    public Boolean isIscheckpaypassword() {
        return ischeckpaypassword;
    }

    public void setIscheckpaypassword(Boolean ischeckpaypassword) {
        this.ischeckpaypassword = ischeckpaypassword;
    }

    /**
     * The four card lists share one element type, CardsBean, so a card's group is known only from
     * the list that holds it; nothing here stops one card from appearing in several lists or
     * guarantees that any list is non-null.
     */
    private List<CardsBean> storedcard;
    private List<CardsBean> generalcard;
    /**
     * The order number is kept as a String, so leading zeros or letters survive unchanged, and no
     * format check is made.
     */
    private String orderno;
    private String icourl;
    private List<CardsBean> othercard;
    private List<CardsBean> numcard;

    /**
     * Returns the list reference itself, not a copy, so adding to or removing from the returned
     * list changes this object; the result is null until a setter has run.
     */
    public List<CardsBean> getStoredcard() {
        return storedcard;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getStoredcard, and passing null empties the group back to its unset state.
     */
    public void setStoredcard(List<CardsBean> storedcard) {
        this.storedcard = storedcard;
    }

    public List<CardsBean> getGeneralcard() {
        return generalcard;
    }

    public void setGeneralcard(List<CardsBean> generalcard) {
        this.generalcard = generalcard;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getIcourl() {
        return icourl;
    }

    public void setIcourl(String icourl) {
        this.icourl = icourl;
    }

    /**
     * Behaves like the other list accessors: the reference is returned and stored as is, with no
     * copying and no null check.
     */
    public List<CardsBean> getOthercard() {
        return othercard;
    }

    public void setOthercard(List<CardsBean> othercard) {
        this.othercard = othercard;
    }

    public List<CardsBean> getNumcard() {
        return numcard;
    }

    public void setNumcard(List<CardsBean> numcard) {
        this.numcard = numcard;
    }

    /**
     * As a static nested class it needs no enclosing ShopCardVo instance, so new
     * ShopCardVo.StoredcardBean() works on its own. Its amounts are int, unlike the double amounts
     * in CardsBean, so a value such as 12.5 cannot be held here without losing the fraction.
     */
    public static class StoredcardBean implements Serializable {

        /**
         * Dates and times in this record are plain Strings; nothing parses or orders them, so
         * comparing adddatetime with modifydatetime needs the caller to parse both in whatever
         * format was stored.
         */
        private String adddatetime;
        private String addemp;
        private int bindsale;
        private int buynum;
        private int cardDiscounted;
        private int cardactual;
        private int cardcode;
        private String cardname;
        /**
         * cardprice, perprice and the other amounts are primitive int, so they default to 0 and an
         * unset amount cannot be told apart from a real zero.
         */
        private int cardprice;
        private String cardtype;
        private String className;
        private int collectionId;
        private int commissionmoney;
        private String commissiontype;
        private int continudiscount;
        private int continulowprice;
        private int customercode;
        private String deptcode;
        private int discounted;
        private int effective;
        private String effectiverange;
        private String effectiverangename;
        private int give;
        private String giveThingsName;
        private int giveitemnum;
        private String imgurl;
        private int iscollection;
        private int iscontinued;
        private int issale;
        private String masterid;
        private String modifydatetime;
        private String modifyemp;
        private int notdiscount;
        private int perprice;
        private String recommencode;
        private String remark;
        private int salenum;
        private int smallstate;
        private int state;
        /**
         * Unlike the int amounts around it, storeddiscountval is a String, so it holds whatever
         * text was set and has to be parsed before any arithmetic.
         */
        private String storeddiscountval;
        private int svsNum;
        private int vipcode;
        /**
         * With List<?> any list can be stored, but elements come back only as Object and nothing
         * except null can be added through this reference; storedCardPIConfigList below has the
         * same limit, while giveitems is typed.
         */
        private List<?> cardBindItems;
        private List<GiveitemsBean> giveitems;
        private List<?> storedCardPIConfigList;

        public String getAdddatetime() {
            return adddatetime;
        }

        public void setAdddatetime(String adddatetime) {
            this.adddatetime = adddatetime;
        }

        public String getAddemp() {
            return addemp;
        }

        public void setAddemp(String addemp) {
            this.addemp = addemp;
        }

        public int getBindsale() {
            return bindsale;
        }

        public void setBindsale(int bindsale) {
            this.bindsale = bindsale;
        }

        public int getBuynum() {
            return buynum;
        }

        public void setBuynum(int buynum) {
            this.buynum = buynum;
        }

        public int getCardDiscounted() {
            return cardDiscounted;
        }

        public void setCardDiscounted(int cardDiscounted) {
            this.cardDiscounted = cardDiscounted;
        }

        public int getCardactual() {
            return cardactual;
        }

        public void setCardactual(int cardactual) {
            this.cardactual = cardactual;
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

        public int getCardprice() {
            return cardprice;
        }

        public void setCardprice(int cardprice) {
            this.cardprice = cardprice;
        }

        public String getCardtype() {
            return cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        public int getCommissionmoney() {
            return commissionmoney;
        }

        public void setCommissionmoney(int commissionmoney) {
            this.commissionmoney = commissionmoney;
        }

        public String getCommissiontype() {
            return commissiontype;
        }

        public void setCommissiontype(String commissiontype) {
            this.commissiontype = commissiontype;
        }

        public int getContinudiscount() {
            return continudiscount;
        }

        public void setContinudiscount(int continudiscount) {
            this.continudiscount = continudiscount;
        }

        public int getContinulowprice() {
            return continulowprice;
        }

        public void setContinulowprice(int continulowprice) {
            this.continulowprice = continulowprice;
        }

        public int getCustomercode() {
            return customercode;
        }

        public void setCustomercode(int customercode) {
            this.customercode = customercode;
        }

        public String getDeptcode() {
            return deptcode;
        }

        public void setDeptcode(String deptcode) {
            this.deptcode = deptcode;
        }

        public int getDiscounted() {
            return discounted;
        }

        public void setDiscounted(int discounted) {
            this.discounted = discounted;
        }

        public int getEffective() {
            return effective;
        }

        public void setEffective(int effective) {
            this.effective = effective;
        }

        public String getEffectiverange() {
            return effectiverange;
        }

        public void setEffectiverange(String effectiverange) {
            this.effectiverange = effectiverange;
        }

        public String getEffectiverangename() {
            return effectiverangename;
        }

        public void setEffectiverangename(String effectiverangename) {
            this.effectiverangename = effectiverangename;
        }

        public int getGive() {
            return give;
        }

        public void setGive(int give) {
            this.give = give;
        }

        public String getGiveThingsName() {
            return giveThingsName;
        }

        public void setGiveThingsName(String giveThingsName) {
            this.giveThingsName = giveThingsName;
        }

        public int getGiveitemnum() {
            return giveitemnum;
        }

        public void setGiveitemnum(int giveitemnum) {
            this.giveitemnum = giveitemnum;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getIscollection() {
            return iscollection;
        }

        public void setIscollection(int iscollection) {
            this.iscollection = iscollection;
        }

        public int getIscontinued() {
            return iscontinued;
        }

        public void setIscontinued(int iscontinued) {
            this.iscontinued = iscontinued;
        }

        public int getIssale() {
            return issale;
        }

        public void setIssale(int issale) {
            this.issale = issale;
        }

        public String getMasterid() {
            return masterid;
        }

        public void setMasterid(String masterid) {
            this.masterid = masterid;
        }

        public String getModifydatetime() {
            return modifydatetime;
        }

        public void setModifydatetime(String modifydatetime) {
            this.modifydatetime = modifydatetime;
        }

        public String getModifyemp() {
            return modifyemp;
        }

        public void setModifyemp(String modifyemp) {
            this.modifyemp = modifyemp;
        }

        public int getNotdiscount() {
            return notdiscount;
        }

        public void setNotdiscount(int notdiscount) {
            this.notdiscount = notdiscount;
        }

        public int getPerprice() {
            return perprice;
        }

        public void setPerprice(int perprice) {
            this.perprice = perprice;
        }

        public String getRecommencode() {
            return recommencode;
        }

        public void setRecommencode(String recommencode) {
            this.recommencode = recommencode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSalenum() {
            return salenum;
        }

        public void setSalenum(int salenum) {
            this.salenum = salenum;
        }

        public int getSmallstate() {
            return smallstate;
        }

        public void setSmallstate(int smallstate) {
            this.smallstate = smallstate;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStoreddiscountval() {
            return storeddiscountval;
        }

        public void setStoreddiscountval(String storeddiscountval) {
            this.storeddiscountval = storeddiscountval;
        }

        public int getSvsNum() {
            return svsNum;
        }

        public void setSvsNum(int svsNum) {
            this.svsNum = svsNum;
        }

        public int getVipcode() {
            return vipcode;
        }

        public void setVipcode(int vipcode) {
            this.vipcode = vipcode;
        }

        /**
         * Returns the wildcard list unchanged, so each element has to be cast to whatever type was
         * put in.
         */
        public List<?> getCardBindItems() {
            return cardBindItems;
        }

        public void setCardBindItems(List<?> cardBindItems) {
            this.cardBindItems = cardBindItems;
        }

        public List<GiveitemsBean> getGiveitems() {
            return giveitems;
        }

        public void setGiveitems(List<GiveitemsBean> giveitems) {
            this.giveitems = giveitems;
        }

        public List<?> getStoredCardPIConfigList() {
            return storedCardPIConfigList;
        }

        public void setStoredCardPIConfigList(List<?> storedCardPIConfigList) {
            this.storedCardPIConfigList = storedCardPIConfigList;
        }

        /**
         * Element type of giveitems; each entry repeats cardcode and masterid from its parent
         * record, and no code here keeps the two copies in agreement.
         */
        public static class GiveitemsBean {

            private int cardcode;
            private int effective;
            /**
             * As in the parent record, the range is a String kept beside the int effective, and no
             * code here relates the two.
             */
            private String effectiverange;
            private int givdelflag;
            private int givstate;
            /**
             * id is a primitive int, so an entry built without setId reports 0.
             */
            private int id;
            private int itemcode;
            private String itemimgurl;
            private String itemname;
            private int itemprice;
            private String masterid;
            private int number;
            private int seffective;
            private int sitemcode;
            private String sitemname;

            public int getCardcode() {
                return cardcode;
            }

            public void setCardcode(int cardcode) {
                this.cardcode = cardcode;
            }

            public int getEffective() {
                return effective;
            }

            public void setEffective(int effective) {
                this.effective = effective;
            }

            public String getEffectiverange() {
                return effectiverange;
            }

            public void setEffectiverange(String effectiverange) {
                this.effectiverange = effectiverange;
            }

            public int getGivdelflag() {
                return givdelflag;
            }

            public void setGivdelflag(int givdelflag) {
                this.givdelflag = givdelflag;
            }

            public int getGivstate() {
                return givstate;
            }

            public void setGivstate(int givstate) {
                this.givstate = givstate;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getItemcode() {
                return itemcode;
            }

            public void setItemcode(int itemcode) {
                this.itemcode = itemcode;
            }

            public String getItemimgurl() {
                return itemimgurl;
            }

            public void setItemimgurl(String itemimgurl) {
                this.itemimgurl = itemimgurl;
            }

            public String getItemname() {
                return itemname;
            }

            public void setItemname(String itemname) {
                this.itemname = itemname;
            }

            public int getItemprice() {
                return itemprice;
            }

            public void setItemprice(int itemprice) {
                this.itemprice = itemprice;
            }

            public String getMasterid() {
                return masterid;
            }

            public void setMasterid(String masterid) {
                this.masterid = masterid;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getSeffective() {
                return seffective;
            }

            public void setSeffective(int seffective) {
                this.seffective = seffective;
            }

            public int getSitemcode() {
                return sitemcode;
            }

            public void setSitemcode(int sitemcode) {
                this.sitemcode = sitemcode;
            }

            public String getSitemname() {
                return sitemname;
            }

            public void setSitemname(String sitemname) {
                this.sitemname = sitemname;
            }
        }
    }

    /**
     * Element type of all four card lists in ShopCardVo. It mixes private fields that have
     * accessors with public fields: notdiscount, discountedType and storedCardPIConfigList have no
     * getters or setters and are read and written directly, while svsNum and usenum can be reached
     * either way.
     */
    public static class CardsBean implements Serializable {

        /**
         * cardBindItems and giveitems share the element type MemberDetailVo.CardBindItemsBean, so
         * entries can move between them without conversion; both lists are null until set.
         */
        private List<MemberDetailVo.CardBindItemsBean> cardBindItems;
        private List<MemberDetailVo.CardBindItemsBean> giveitems;
        /**
         * Amounts here are double, so decimal prices are kept but with binary rounding: 0.1 + 0.2
         * gives 0.30000000000000004, which matters when prices are compared for equality or summed
         * for display.
         */
        private double cardDiscounted;
        private double cardactual;
        private double discounted;
        private int bindsale;
        private int salenum;
        private int cardcode;
        private String cardname;
        private double cardprice;
        private String cardtype;
        private int effective;
        /**
         * Public with no accessor, so code reads and sets the flag directly; as an int it starts
         * at 0, so a card that never had the flag assigned behaves as the 0 case described beside
         * it.
         */
        public int notdiscount; //忽略当前会员卡折扣标识，0不可忽略1可忽略
        /**
         * originalPrice is stored independently of cardprice and the discounted amounts; nothing
         * here derives one from another, so changing one leaves the others as they were.
         */
        private double originalPrice;//原价

        /**
         * Public and also wrapped by getSvsNum and setSvsNum; both paths touch this same field, so
         * a direct write is seen by the getter. usenum works the same way.
         */
        public int svsNum;
        public int usenum;
        /**
         * discountedType is a String, while the discounted amounts above are double; no code in
         * this class links the two.
         */
        public String discountedType;
        /**
         * Unlike the List<?> in StoredcardBean, this list is typed, so its elements come back as
         * StoredCardPIConfigListBean without casts.
         */
        public List<StoredCardPIConfigListBean> storedCardPIConfigList;

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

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

        /**
         * Returns the raw double with no rounding applied, so any formatting for display happens
         * outside this class.
         */
        public double getCardDiscounted() {
            return cardDiscounted;
        }

        public void setCardDiscounted(double cardDiscounted) {
            this.cardDiscounted = cardDiscounted;
        }

        public double getCardactual() {
            return cardactual;
        }

        public void setCardactual(double cardactual) {
            this.cardactual = cardactual;
        }

        public double getDiscounted() {
            return discounted;
        }

        public void setDiscounted(double discounted) {
            this.discounted = discounted;
        }

        public int getBindsale() {
            return bindsale;
        }

        public void setBindsale(int bindsale) {
            this.bindsale = bindsale;
        }

        public List<MemberDetailVo.CardBindItemsBean> getCardBindItems() {
            return cardBindItems;
        }

        public void setCardBindItems(List<MemberDetailVo.CardBindItemsBean> cardBindItems) {
            this.cardBindItems = cardBindItems;
        }

        public List<MemberDetailVo.CardBindItemsBean> getGiveitems() {
            return giveitems;
        }

        public void setGiveitems(List<MemberDetailVo.CardBindItemsBean> giveitems) {
            this.giveitems = giveitems;
        }

        public int getSalenum() {
            return salenum;
        }

        public void setSalenum(int salenum) {
            this.salenum = salenum;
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

        /**
         * cardprice is returned as stored; it is not adjusted here by cardDiscounted, discounted
         * or notdiscount.
         */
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

        public int getEffective() {
            return effective;
        }

        public void setEffective(int effective) {
            this.effective = effective;
        }

        /**
         * A public-field record with no methods; it is Serializable so it can be written inside a
         * serialized CardsBean, and its fields are set and read directly.
         */
        public static class StoredCardPIConfigListBean implements Serializable{

            public int id;
            public String name;
            public String imgurl;
            public String picode;
            public String pirange;
            public String pitype;
            public int gradecode;
            /**
             * pidiscount is a double held beside the String discounttype; no code in this class
             * combines them, and pidiscount is 0.0 until assigned.
             */
            public double pidiscount;
            public int cardcode;
            public String discounttype;
            public String masterid;
            /**
             * version is a primitive int, so a newly built instance holds 0 until it is assigned.
             */
            public int version;
        }
    }
}
