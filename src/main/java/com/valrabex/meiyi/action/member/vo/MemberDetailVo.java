/*
 * Holds one member's full detail record as a tree of plain nested beans: profile and balances, a
 * stored-value card group, valid and expired card groups, customer items, coupons and tags. Field
 * names follow the keys shown in the sample comments. Almost every method is a plain getter or
 * setter, and BaseinfoBean.isValidMember is the only one that derives a value. The stored, valid
 * and expired groups all list cards in the single CardInfoBean shape, whose bound and given item
 * lists both use CardBindItemsBean. Each group keeps a count beside its list, and nothing in the
 * class ties the two together.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. Each group is a separate reference that stays null until set, so a reader must
 * null-check a group before going into it, for example calling getValidcard() before
 * getValidlist().
 */
public class MemberDetailVo extends BaseVo implements Serializable {

    /**
     * baseinfo : {"adddatetime":"","addemp":"","birthday":"","customercode":0,"customername":"","customernum":"","deptcode":0,"deptname":"","discounted":0,"gradecode":0,"gradename":"","guestmoney":0,"icourl":"","jobpost":"","lastsaledate":"","newbalance":0,"nickname":"","oldbalance":0,"paypassword":"","rechargemoney":0,"rechargenum":0,"salemoney":"","salenum":0,"score":"","sex":0,"source":"","sumbalance":0,"tel":"","usedscore":0}
     * customeritem : [{"businessno":"","createdate":"","createtime":"","customercode":0,"effectivedaynum":0,"itemcode":"","itemname":"","remark":"","source":"","id":0,"expiredate":""}]
     * expirecard : {"expirecount":0,"expirelist":[]}
     * validcard : {"validcount":0,"validlist":[]}
     */

    private StoredcardBean storedcard;
    /**
     * The profile group; it holds the only method in the class that computes something,
     * isValidMember.
     */
    private BaseinfoBean baseinfo;
    /**
     * Expired cards use the same CardInfoBean element type as validcard, so code written for one
     * list can read the other without change.
     */
    private ExpirecardBean expirecard;
    private ValidcardBean validcard;
    /**
     * Item entries of the member; each entry carries its own check flag that callers can toggle,
     * and the list itself is null until set.
     */
    private List<CustomeritemBean> customeritem;
    /**
     * Coupon group, with a count and a list of CouponListBean entries.
     */
    private CouponBean coupon;
    /**
     * Tag entries; the accessors for this field sit at the very end of the class, apart from the
     * other top-level accessors.
     */
    private List<MemberTagChildVo> taglist;


    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned bean
     * are seen by this detail object; every getter in this class, list getters included, works the
     * same way.
     */
    public StoredcardBean getStoredcard() {
        return storedcard;
    }

    /**
     * Stores the given reference as is, null included; no setter in this class validates or copies
     * its argument.
     */
    public void setStoredcard(StoredcardBean storedcard) {
        this.storedcard = storedcard;
    }

    /**
     * Stored-value card group: a count plus a list whose elements are ValidcardBean.CardInfoBean,
     * the same card shape used by the valid and expired groups.
     */
    public static class StoredcardBean implements Serializable {


        /**
         * storedcardcount : 1
         * storedcardlist : [{"cardcode":16,"cardname":"储蓄卡1","cardprice":2.0,"cardtype":"W","continuelowprice":0,"customerStoredCardPIConfigs":[{"cardcode":16,"gradecode":1,"id":27,"name":"全部消费","pidiscount":1.0,"pirange":"A","pitype":"A"}],"customerStoredCardUseLogs":[],"customercode":184,"customername":"","customergiveitems":[],"iscontinue":0,"masterid":"208805E4-34A4-4722-85F2-3520E1C30D81","money":0,"refundcarddate":"","refundcardremark":"","refundcardtime":"","state":1,"version":2,"vipcode":0}]
         */
        private int storedcardcount;
        /**
         * storedcardcount is stored apart from this list and never computed from it. Code that
         * adds or removes cards must also update the count, or readers of the two will disagree,
         * for example a count of 1 beside an empty list.
         */
        private List<ValidcardBean.CardInfoBean> storedcardlist;

        /**
         * Returns the count exactly as set, or 0 when it was never set, regardless of the list's
         * size.
         */
        public int getStoredcardcount() {
            return storedcardcount;
        }

        public void setStoredcardcount(int storedcardcount) {
            this.storedcardcount = storedcardcount;
        }

        /**
         * Returns the list reference, which is null when no list was set; callers that iterate it
         * must check first.
         */
        public List<ValidcardBean.CardInfoBean> getStoredcardlist() {
            return storedcardlist;
        }

        public void setStoredcardlist(List<ValidcardBean.CardInfoBean> storedcardlist) {
            this.storedcardlist = storedcardlist;
        }

        /**
         * Card record with its own discount configs in customerStoredCardPIConfigs. Unlike
         * CardInfoBean, it keeps money as an int and adds refund date, time and remark strings.
         */
        public static class StoredcardlistBean implements Serializable {
            /**
             * cardcode : 16
             * cardname : 储蓄卡1
             * cardprice : 2.0
             * cardtype : W
             * continuelowprice : 0
             * customerStoredCardPIConfigs : [{"cardcode":16,"gradecode":1,"id":27,"name":"全部消费","pidiscount":1.0,"pirange":"A","pitype":"A"}]
             * customerStoredCardUseLogs : []
             * customercode : 184
             * customername :
             * customergiveitems : []
             * iscontinue : 0
             * masterid : 208805E4-34A4-4722-85F2-3520E1C30D81
             * money : 0
             * refundcarddate :
             * refundcardremark :
             * refundcardtime :
             * state : 1
             * version : 2
             * vipcode : 0
             */
            public String newcarddate;
            /**
             * In the sample, the card's cardcode (16) recurs in each of its discount configs, so
             * configs carry the cardcode of the card they sit under.
             */
            private int cardcode;
            /**
             * Not among the sample keys; it starts at 0 and holds whatever a caller sets through
             * setCardPosition.
             */
            private int cardPosition;
            private String cardname;
            private double cardprice;
            private String cardtype;
            private int continuelowprice;
            private int customercode;
            private String customername;
            private int iscontinue;
            private String masterid;
            /**
             * money is an int here, so a fractional amount cannot be held, while
             * CardInfoBean.money is a double.
             */
            private int money;
            private String refundcarddate;
            private String refundcardremark;
            private String refundcardtime;
            /**
             * newcardtime pairs with newcarddate, which is declared first. newcarddate is public
             * and also has accessors, so both routes reach the same value.
             */
            private String newcardtime;
            /**
             * state is a raw int code, 1 in the sample; unlike BaseinfoBean, this record has no
             * helper that interprets it.
             */
            private int state;
            private int version;
            private int vipcode;
            private List<CustomerStoredCardPIConfigsBean> customerStoredCardPIConfigs;
            /**
             * Because the element type is a wildcard, code can read entries only as Object and
             * cannot add any element other than null. A concrete type must be chosen before the
             * entries can be used in a typed way.
             */
            private List<?> customerStoredCardUseLogs;
            /**
             * Uses the same wildcard form as customerStoredCardUseLogs; the sample shows both
             * lists empty.
             */
            private List<?> customergiveitems;

            public int getCardPosition() {
                return cardPosition;
            }

            public void setCardPosition(int cardPosition) {
                this.cardPosition = cardPosition;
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

            public int getContinuelowprice() {
                return continuelowprice;
            }

            public void setContinuelowprice(int continuelowprice) {
                this.continuelowprice = continuelowprice;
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

            public int getIscontinue() {
                return iscontinue;
            }

            public void setIscontinue(int iscontinue) {
                this.iscontinue = iscontinue;
            }

            public String getMasterid() {
                return masterid;
            }

            public void setMasterid(String masterid) {
                this.masterid = masterid;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public String getNewcarddate() {
                return newcarddate;
            }

            public void setNewcarddate(String newcarddate) {
                this.newcarddate = newcarddate;
            }

            public String getNewcardtime() {
                return newcardtime;
            }

            public void setNewcardtime(String newcardtime) {
                this.newcardtime = newcardtime;
            }

            public String getRefundcarddate() {
                return refundcarddate;
            }

            public void setRefundcarddate(String refundcarddate) {
                this.refundcarddate = refundcarddate;
            }

            public String getRefundcardremark() {
                return refundcardremark;
            }

            public void setRefundcardremark(String refundcardremark) {
                this.refundcardremark = refundcardremark;
            }

            public String getRefundcardtime() {
                return refundcardtime;
            }

            public void setRefundcardtime(String refundcardtime) {
                this.refundcardtime = refundcardtime;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public int getVipcode() {
                return vipcode;
            }

            public void setVipcode(int vipcode) {
                this.vipcode = vipcode;
            }

            public List<CustomerStoredCardPIConfigsBean> getCustomerStoredCardPIConfigs() {
                return customerStoredCardPIConfigs;
            }

            public void setCustomerStoredCardPIConfigs(List<CustomerStoredCardPIConfigsBean> customerStoredCardPIConfigs) {
                this.customerStoredCardPIConfigs = customerStoredCardPIConfigs;
            }

            public List<?> getCustomerStoredCardUseLogs() {
                return customerStoredCardUseLogs;
            }

            public void setCustomerStoredCardUseLogs(List<?> customerStoredCardUseLogs) {
                this.customerStoredCardUseLogs = customerStoredCardUseLogs;
            }

            public List<?> getCustomergiveitems() {
                return customergiveitems;
            }

            public void setCustomergiveitems(List<?> customergiveitems) {
                this.customergiveitems = customergiveitems;
            }

            /**
             * One discount rule of a stored card. discounttype, masterid, picode and vipcode go
             * beyond the sample keys and stay null or 0 when never set.
             */
            public static class CustomerStoredCardPIConfigsBean {
                /**
                 * cardcode : 16
                 * gradecode : 1
                 * id : 27
                 * name : 全部消费
                 * pidiscount : 1.0
                 * pirange : A
                 * pitype : A
                 */

                private int cardcode;
                private String discounttype;
                private int gradecode;
                private int id;
                private String masterid;
                private String name;
                private String picode;
                /**
                 * pidiscount is a double, 1.0 in the sample; this class keeps the raw value and
                 * applies no bounds or rounding.
                 */
                private double pidiscount;
                /**
                 * pirange and pitype hold raw letter codes, "A" in the sample. The class attaches
                 * no meaning to them, so any check of a code must compare the string itself, using
                 * equals rather than ==.
                 */
                private String pirange;
                private String pitype;
                private int vipcode;

                public int getCardcode() {
                    return cardcode;
                }

                public void setCardcode(int cardcode) {
                    this.cardcode = cardcode;
                }

                public String getDiscounttype() {
                    return discounttype;
                }

                public void setDiscounttype(String discounttype) {
                    this.discounttype = discounttype;
                }

                public int getGradecode() {
                    return gradecode;
                }

                public void setGradecode(int gradecode) {
                    this.gradecode = gradecode;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getMasterid() {
                    return masterid;
                }

                public void setMasterid(String masterid) {
                    this.masterid = masterid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPicode() {
                    return picode;
                }

                public void setPicode(String picode) {
                    this.picode = picode;
                }

                public double getPidiscount() {
                    return pidiscount;
                }

                public void setPidiscount(double pidiscount) {
                    this.pidiscount = pidiscount;
                }

                public String getPirange() {
                    return pirange;
                }

                public void setPirange(String pirange) {
                    this.pirange = pirange;
                }

                public String getPitype() {
                    return pitype;
                }

                public void setPitype(String pitype) {
                    this.pitype = pitype;
                }

                public int getVipcode() {
                    return vipcode;
                }

                public void setVipcode(int vipcode) {
                    this.vipcode = vipcode;
                }
            }
        }

    }

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public ExpirecardBean getExpirecard() {
        return expirecard;
    }

    public void setExpirecard(ExpirecardBean expirecard) {
        this.expirecard = expirecard;
    }

    public ValidcardBean getValidcard() {
        return validcard;
    }

    public void setValidcard(ValidcardBean validcard) {
        this.validcard = validcard;
    }

    public List<CustomeritemBean> getCustomeritem() {
        return customeritem;
    }

    public void setCustomeritem(List<CustomeritemBean> customeritem) {
        this.customeritem = customeritem;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    /**
     * Profile group of the member. Its string fields start null except birthdayyear, and its
     * numeric fields start at 0, so an absent key reads as 0 and a caller cannot tell a real 0
     * from an unset one.
     */
    public static class BaseinfoBean implements Serializable {
        /**
         * adddatetime :
         * addemp :
         * birthday :
         * customercode : 0
         * customername :
         * customernum :
         * deptcode : 0
         * deptname :
         * discounted : 0
         * gradecode : 0
         * gradename :
         * guestmoney : 0
         * icourl :
         * jobpost :
         * lastsaledate :
         * newbalance : 0
         * nickname :
         * oldbalance : 0
         * paypassword :
         * rechargemoney : 0
         * rechargenum : 0
         * salemoney :
         * salenum : 0
         * score :
         * sex : 0
         * source :
         * sumbalance : 0
         * tel :
         * usedscore : 0
         */

        private String birthdayyear = "";
        /**
         * carddiscounted, discounted and itemdiscounted are doubles, while birthdaydiscount and
         * birthdayrecharge are ints, so the two birthday values take whole numbers only.
         */
        private double carddiscounted;

        /**
         * birthdayyear starts as an empty string, so on an instance built with the constructor
         * this returns a non-null value. It returns null only after setBirthdayyear stores null.
         */
        public String getBirthdayyear() {
            return birthdayyear;
        }

        public void setBirthdayyear(String birthdayyear) {
            this.birthdayyear = birthdayyear;
        }

        private int birthdaydiscount;
        private int birthdayrecharge;


        public double getCarddiscounted() {
            return carddiscounted;
        }

        public void setCarddiscounted(double carddiscounted) {
            this.carddiscounted = carddiscounted;
        }

        public int getBirthdaydiscount() {
            return birthdaydiscount;
        }

        public void setBirthdaydiscount(int birthdaydiscount) {
            this.birthdaydiscount = birthdaydiscount;
        }

        public int getBirthdayrecharge() {
            return birthdayrecharge;
        }

        public void setBirthdayrecharge(int birthdayrecharge) {
            this.birthdayrecharge = birthdayrecharge;
        }

        /**
         * 判定是否为有效会员。状态为1表示为有效会员
         *
         * @return 是否有效
         */
        public boolean isValidMember() {
            // Only the exact value 1 counts. An unset state is 0 and gives false, and any other
            // code, such as 2 or -1, also gives false.
            return 1 == state;
        }

        /**
         * Declared after isValidMember, which Java allows because method bodies can use fields
         * declared anywhere in the class. It defaults to 0, so a member with no state set is not
         * valid.
         */
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        private String adddatetime;
        private String addemp;
        private String birthday;
        private int customercode;
        private String customername;
        private String customernum;
        private int deptcode;
        private String deptname;
        private double discounted;
        private int gradecode;
        private String gradename;
        private double guestmoney;
        private String icourl;
        private double itemdiscounted;
        private String jobpost;
        private String lastsaledate;
        /**
         * newbalance, oldbalance and sumbalance are independent fields; no method here links them,
         * so a change to one leaves the others as they were.
         */
        private double newbalance;
        private String nickname;
        private double oldbalance;
        private String paypassword;
        private double rechargemoney;
        /**
         * rechargenum and salenum are counts held as ints, while rechargemoney is a double and
         * salemoney a string.
         */
        private int rechargenum;
        /**
         * salemoney, score and cardmoney are strings although the other money fields are doubles.
         * Arithmetic on them needs parsing first, and a non-numeric value must be handled before
         * that.
         */
        private String salemoney;
        private int salenum;
        private String score;
        /**
         * sex is a raw int code, 0 in the sample; this class has no mapping from it to labels.
         */
        private int sex;
        private String source;
        private double sumbalance;
        private String tel;
        /**
         * usedscore is an int while score is a string, so comparing or subtracting the two means
         * parsing score first.
         */
        private int usedscore;
        /**
         * remark is not among the sample keys and stays null when never set.
         */
        private String remark;


        public double getItemdiscounted() {
            return itemdiscounted;
        }

        public void setItemdiscounted(double itemdiscounted) {
            this.itemdiscounted = itemdiscounted;
        }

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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * cardmoney and cardnum are declared among the accessors rather than with the other
         * fields; their placement does not affect behaviour.
         */
        private String cardmoney;
        private int cardnum;

        public String getCardmoney() {
            return cardmoney;
        }

        public void setCardmoney(String cardmoney) {
            this.cardmoney = cardmoney;
        }

        public int getCardnum() {
            return cardnum;
        }

        public void setCardnum(int cardnum) {
            this.cardnum = cardnum;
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

        public int getDeptcode() {
            return deptcode;
        }

        public void setDeptcode(int deptcode) {
            this.deptcode = deptcode;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public double getDiscounted() {
            return discounted;
        }

        public void setDiscounted(double discounted) {
            this.discounted = discounted;
        }

        public int getGradecode() {
            return gradecode;
        }

        public void setGradecode(int gradecode) {
            this.gradecode = gradecode;
        }

        public String getGradename() {
            return gradename;
        }

        public void setGradename(String gradename) {
            this.gradename = gradename;
        }

        public double getGuestmoney() {
            return guestmoney;
        }

        public void setGuestmoney(double guestmoney) {
            this.guestmoney = guestmoney;
        }

        public String getIcourl() {
            return icourl;
        }

        public void setIcourl(String icourl) {
            this.icourl = icourl;
        }

        public String getJobpost() {
            return jobpost;
        }

        public void setJobpost(String jobpost) {
            this.jobpost = jobpost;
        }

        public String getLastsaledate() {
            return lastsaledate;
        }

        public void setLastsaledate(String lastsaledate) {
            this.lastsaledate = lastsaledate;
        }

        public double getNewbalance() {
            return newbalance;
        }

        public void setNewbalance(double newbalance) {
            this.newbalance = newbalance;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public double getOldbalance() {
            return oldbalance;
        }

        public void setOldbalance(double oldbalance) {
            this.oldbalance = oldbalance;
        }

        public String getPaypassword() {
            return paypassword;
        }

        public void setPaypassword(String paypassword) {
            this.paypassword = paypassword;
        }

        public double getRechargemoney() {
            return rechargemoney;
        }

        public void setRechargemoney(double rechargemoney) {
            this.rechargemoney = rechargemoney;
        }

        public int getRechargenum() {
            return rechargenum;
        }

        public void setRechargenum(int rechargenum) {
            this.rechargenum = rechargenum;
        }

        public String getSalemoney() {
            return salemoney;
        }

        public void setSalemoney(String salemoney) {
            this.salemoney = salemoney;
        }

        public int getSalenum() {
            return salenum;
        }

        public void setSalenum(int salenum) {
            this.salenum = salenum;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public double getSumbalance() {
            return sumbalance;
        }

        public void setSumbalance(double sumbalance) {
            this.sumbalance = sumbalance;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getUsedscore() {
            return usedscore;
        }

        public void setUsedscore(int usedscore) {
            this.usedscore = usedscore;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCustomernum(String customernum) {
            this.customernum = customernum;
        }

        public String getCustomernum() {
            return customernum;
        }
    }

    /**
     * Expired card group: expirecount beside a list typed with ValidcardBean.CardInfoBean. As in
     * the other groups, the count is set separately and not derived from the list.
     */
    public static class ExpirecardBean {
        /**
         * expirecount : 0
         * expirelist : []
         */

        private int expirecount;
        /**
         * Elements reuse the type nested in ValidcardBean, so a change to CardInfoBean also
         * changes what this list holds.
         */
        private List<ValidcardBean.CardInfoBean> expirelist;

        public int getExpirecount() {
            return expirecount;
        }

        public void setExpirecount(int expirecount) {
            this.expirecount = expirecount;
        }

        public List<ValidcardBean.CardInfoBean> getExpirelist() {
            return expirelist;
        }

        public void setExpirelist(List<ValidcardBean.CardInfoBean> expirelist) {
            this.expirelist = expirelist;
        }


    }

    /**
     * Valid card group. It also hosts CardInfoBean as a nested class, which is why the stored and
     * expired groups refer to that type as ValidcardBean.CardInfoBean.
     */
    public static class ValidcardBean {
        /**
         * validcount : 0
         * validlist : []
         */

        private int validcount;
        /**
         * Same shape as expirelist; validcount is kept beside it and is not checked against the
         * list's size.
         */
        private List<CardInfoBean> validlist;

        public int getValidcount() {
            return validcount;
        }

        public void setValidcount(int validcount) {
            this.validcount = validcount;
        }

        public List<CardInfoBean> getValidlist() {
            return validlist;
        }

        public void setValidlist(List<CardInfoBean> validlist) {
            this.validlist = validlist;
        }

        /**
         * Shared card record for the stored, valid and expired groups. svsNum and usenum are
         * public and also have accessors, so direct writes and setter calls reach the same field.
         * money and newcarddate are public with no accessors here, so they are reached only
         * directly.
         */
        public static class CardInfoBean implements Serializable {
            /**
             * bindsale : 0
             * cardBindItems : [{"averageprice":"","cardcode":0,"carcount":0,"countnum":0,"effective":0,"effectivedate":"","effectivedaynum":"","id":0,"itemcode":"","itemname":"","itemprice":0,"monthlyachienum":0,"number":0,"saleprice":0,"usedcount":0,"usednum":0,"usedtoday":0,"vipcode":0}]
             * cardGiveItems : [{"averageprice":"","cardcode":0,"carcount":0,"countnum":0,"effective":0,"effectivedate":"","effectivedaynum":"","id":0,"itemcode":"","itemname":"","itemprice":0,"monthlyachienum":0,"number":0,"saleprice":0,"usedcount":0,"usednum":0,"usedtoday":0,"vipcode":0}]
             * cardcode : 0
             * cardname :
             * cardprice : 0
             * cardtype :
             * continuenum : 0
             * countnum : 0
             * customercode : 0
             * customername :
             * effectivedate :
             * effectivedaynum : 0
             * effectivemonthnum : 0
             * givemonthnum : 0
             * monthlyachienum : 0
             * newcarddate :
             * newmoney : 0
             * oldmoney : 0
             * purchasedate :
             * purchasetime :
             * state : 0
             * usednum : 0
             * usedtoday : 0
             * vipcode : 0
             */

            private double itemprice;
            /**
             * svsNum and usenum are not among the sample keys; both start at 0 until set.
             */
            public int svsNum;
            public int usenum;
            /**
             * cardPosition is not a sample key either; it starts at 0 and holds whatever a caller
             * stores.
             */
            private int cardPosition;
            /**
             * money is a double here, while StoredcardlistBean keeps money as an int; newcarddate
             * below is a string with no getter or setter in this class.
             */
            public double money;
            public String newcarddate;
            /**
             * bindsale is a raw int, 0 in the sample; nothing here interprets it.
             */
            private int bindsale;
            private int salenum;
            private int cardcode;
            private String cardname;
            private double cardprice;
            private String cardtype;
            private int continuenum;
            /**
             * countnum, usednum and usedtoday are separate ints. No method here bounds them or
             * derives a remaining figure from them.
             */
            private int countnum;
            private int customercode;
            private String customername;
            /**
             * effectivedate is a string, while effectivedaynum and effectivemonthnum are ints. In
             * CardBindItemsBean the day count is a string instead, so values moved between the two
             * need conversion.
             */
            private String effectivedate;
            private int effectivedaynum;
            private int effectivemonthnum;
            private int givemonthnum;
            private int monthlyachienum;
            private double newmoney;
            private double oldmoney;
            private String purchasedate;
            private String purchasetime;
            /**
             * state here is a raw int with no helper, unlike BaseinfoBean.isValidMember.
             */
            private int state;
            private int usednum;
            private int usedtoday;
            private int vipcode;
            /**
             * Spelled cardDiscounted with a capital D, unlike BaseinfoBean.carddiscounted, so a
             * name-based JSON mapper treats the two as different keys.
             */
            private double cardDiscounted;
            /**
             * Bound items and given items share the CardBindItemsBean type, which is nested
             * directly in MemberDetailVo rather than in this class.
             */
            private List<CardBindItemsBean> cardBindItems;
            private List<CardBindItemsBean> cardGiveItems;
            /**
             * itemcode, itemname, itemprice and imgurl let a card record also carry item data.
             * None of them is a sample key, so they stay null or 0 unless set.
             */
            private String itemcode;
            private String itemname;
            private String imgurl;

            public int getCardPosition() {
                return cardPosition;
            }

            public void setCardPosition(int cardPosition) {
                this.cardPosition = cardPosition;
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

            public double getCardDiscounted() {
                return cardDiscounted;
            }

            public void setCardDiscounted(double cardDiscounted) {
                this.cardDiscounted = cardDiscounted;
            }

            public int getBindsale() {
                return bindsale;
            }

            public void setBindsale(int bindsale) {
                this.bindsale = bindsale;
            }

            public List<CardBindItemsBean> getCardBindItems() {
                return cardBindItems;
            }

            public void setCardBindItems(List<CardBindItemsBean> cardBindItems) {
                this.cardBindItems = cardBindItems;
            }

            public int getSalenum() {
                return salenum;
            }

            public void setSalenum(int salenum) {
                this.salenum = salenum;
            }

            public List<CardBindItemsBean> getCardGiveItems() {
                return cardGiveItems;
            }

            public void setCardGiveItems(List<CardBindItemsBean> cardGiveItems) {
                this.cardGiveItems = cardGiveItems;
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

            public int getUsedtoday() {
                return usedtoday;
            }

            public void setUsedtoday(int usedtoday) {
                this.usedtoday = usedtoday;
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


            public String getItemcode() {
                return itemcode;
            }

            public void setItemcode(String itemcode) {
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

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }


    }

    /**
     * Item line of a card, used for both cardBindItems and cardGiveItems. All fields are public
     * with no getters or setters, so code reads and writes them directly, and tools that find
     * properties through getter and setter pairs see none.
     */
    public static class CardBindItemsBean implements Serializable {
        /**
         * averageprice :
         * cardcode : 0
         * carcount : 0
         * countnum : 0
         * effective : 0
         * effectivedate :
         * effectivedaynum :
         * id : 0
         * itemcode :
         * itemname :
         * itemprice : 0
         * monthlyachienum : 0
         * number : 0
         * saleprice : 0
         * usedcount : 0
         * usednum : 0
         * usedtoday : 0
         * vipcode : 0
         */

        public String averageprice;
        /**
         * carcount and countnum are distinct fields with near names; each spelling must stay exact
         * for name-based mapping.
         */
        public int cardcode;
        public int carcount;
        public int countnum;
        public int effective;
        public String effectivedate;
        /**
         * effectivedaynum is a string here but an int in CardInfoBean, CustomeritemBean and
         * CouponListBean, so arithmetic on it needs parsing first. averageprice is also a string.
         */
        public String effectivedaynum;
        public int id;
        public String itemcode;
        public String itemname;
        /**
         * itemprice and saleprice are doubles, so prices can carry fractions, while number and the
         * used counts are ints.
         */
        public double itemprice;
        public int monthlyachienum;
        public int number;
        public double saleprice;
        public int usedcount;
        public int usednum;
        public int usedtoday;
        public int vipcode;
    }


    /**
     * Item entry held by the member. Its creation date and time, expiry date and source are all
     * strings, and none of them is parsed here.
     */
    public static class CustomeritemBean {
        /**
         * businessno :
         * createdate :
         * createtime :
         * customercode : 0
         * effectivedaynum : 0
         * itemcode :
         * itemname :
         * remark :
         * source :
         * id : 0
         * expiredate :
         */

        private String businessno;
        private String createdate;
        private String createtime;
        private int customercode;
        private int effectivedaynum;
        private String itemcode;
        private String itemname;
        private String remark;
        private String source;
        private int id;
        /**
         * effectiverangename is public with no accessors and is not a sample key; it is reached
         * only through direct field access.
         */
        public String effectiverangename;
        private String expiredate;
        private double itemprice;
        /**
         * type and itemprice go beyond the sample keys and stay null or 0.0 when never set.
         */
        private String type;
        private String imgurl;
        /**
         * Not a sample key. It defaults to false and changes only through setCheck, so it is
         * per-entry state stored on the data bean itself, and it reads false again whenever the
         * list is rebuilt from new instances.
         */
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getBusinessno() {
            return businessno;
        }

        public void setBusinessno(String businessno) {
            this.businessno = businessno;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getCustomercode() {
            return customercode;
        }

        public void setCustomercode(int customercode) {
            this.customercode = customercode;
        }

        public int getEffectivedaynum() {
            return effectivedaynum;
        }

        public void setEffectivedaynum(int effectivedaynum) {
            this.effectivedaynum = effectivedaynum;
        }

        public String getItemcode() {
            return itemcode;
        }

        public void setItemcode(String itemcode) {
            this.itemcode = itemcode;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExpiredate() {
            return expiredate;
        }

        public void setExpiredate(String expiredate) {
            this.expiredate = expiredate;
        }

        public double getItemprice() {
            return itemprice;
        }

        public void setItemprice(double itemprice) {
            this.itemprice = itemprice;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    /**
     * Coupon group: couponcount beside couponlist, each set independently, as in the card groups.
     */
    public static class CouponBean {


        /**
         * couponcount : 0
         * couponlist : [{"couponname":"","coupontype":"","denomination":0,"effectivedaynum":0,"enddate":"","fullmoney":0,"instancecode":"","superposition":0}]
         */

        private int couponcount;
        private List<CouponListBean> couponlist;

        public int getCouponcount() {
            return couponcount;
        }

        public void setCouponcount(int couponcount) {
            this.couponcount = couponcount;
        }

        public List<CouponListBean> getCouponlist() {
            return couponlist;
        }

        public void setCouponlist(List<CouponListBean> couponlist) {
            this.couponlist = couponlist;
        }

        /**
         * One coupon entry; names, types, codes and dates are kept as strings, and amounts and day
         * counts as numbers.
         */
        public static class CouponListBean {
            /**
             * couponname :
             * coupontype :
             * denomination : 0
             * effectivedaynum : 0
             * enddate :
             * fullmoney : 0
             * instancecode :
             * superposition : 0
             */

            private String couponname;
            private String coupontype;
            private double denomination;
            private int effectivedaynum;
            /**
             * enddate is a string and is not parsed or compared here; effectivedaynum beside it is
             * an int.
             */
            private String enddate;
            /**
             * fullmoney is an int, so it holds whole amounts only, while denomination is a double
             * and can carry a fraction.
             */
            private int fullmoney;
            private String instancecode;
            /**
             * superposition is a raw int, 0 in the sample; nothing in this class interprets its
             * values.
             */
            private int superposition;

            public String getCouponname() {
                return couponname;
            }

            public void setCouponname(String couponname) {
                this.couponname = couponname;
            }

            public String getCoupontype() {
                return coupontype;
            }

            public void setCoupontype(String coupontype) {
                this.coupontype = coupontype;
            }

            public double getDenomination() {
                return denomination;
            }

            public void setDenomination(double denomination) {
                this.denomination = denomination;
            }

            public int getEffectivedaynum() {
                return effectivedaynum;
            }

            public void setEffectivedaynum(int effectivedaynum) {
                this.effectivedaynum = effectivedaynum;
            }

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public int getFullmoney() {
                return fullmoney;
            }

            public void setFullmoney(int fullmoney) {
                this.fullmoney = fullmoney;
            }

            public String getInstancecode() {
                return instancecode;
            }

            public void setInstancecode(String instancecode) {
                this.instancecode = instancecode;
            }

            public int getSuperposition() {
                return superposition;
            }

            public void setSuperposition(int superposition) {
                this.superposition = superposition;
            }
        }
    }

    /**
     * Returns the tag list reference itself, which is null until setTaglist is called.
     */
    public List<MemberTagChildVo> getTaglist() {
        return taglist;
    }

    public void setTaglist(List<MemberTagChildVo> taglist) {
        this.taglist = taglist;
    }


}
