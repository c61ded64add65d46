/*
 * Describes one line of an order: the item, its price, quantity and amounts, the staff who served,
 * sold or earned credit for it, its return state, and the card consumptions tied to it in a nested
 * ConsumelistBean list. Both classes implement Serializable, so the list given to setConsumelist
 * must itself be serializable for the bean to serialize. Values are stored exactly as set, and
 * nothing is computed from other fields. The isCanEdit flag sits beside the item data and changes
 * only through setCanEdit.
 */
package com.valrabex.meiyi.action.bills.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 账单详情
 */
public class BillsDetailBean implements Serializable {

    private String achieemp;  //”业绩人id",
    private String achieempnames;  //”业绩名",
    /**
     * Kept as one raw String and never parsed here; nothing checks that its entries line up with
     * achieemp or achieempnames.
     */
    private String achierate;//”订单项目销售各个员工的订单实际消费业绩占比",
    private double actualmoney;//”订单项目实际消费金额",
    private String empname;//”服务人美容师",
    private int id;//”订单项目id",
    private String imgurl;//”图片",
    /**
     * A String, so type 1 arrives as "1"; nothing limits it to the three listed values.
     */
    private String itemtype;//”1是服务、2是产品、3是商品",
    private int number;//”订单项目消费数量",
    private String orderno;//订单编号
    private String picode;//”对应服务项目符号，就是产品code",
    private String piname;//”“消费项目名称，商品、服务、产品",
    private double price;//”产品单价",
    private String returnorderno;//”退货表订单code",
    /**
     * ReturnOrderState.getForCode maps this field: codes 1 to 3 give their states, while the
     * default 0 and every other value give EMPTY.
     */
    private int returnorderstate;//”退货状态 1退货中 2退货完成  3、退货失败",
    private String saleemp; //物料销售员工id
    private String saleempnames;//物料销售员工名
    /**
     * Kept unparsed; nothing checks that its comma-separated parts match saleemp, so two ids with
     * three rates are stored as given.
     */
    private String salerate;//物料销售员工id设置的占比,逗号分割
    /**
     * Set independently of price and number: with price 30 and number 2 the bean holds whatever
     * subtotal was set, not 60.
     */
    private double subtotal;//”商品小计",
    /**
     * OrderState and OrderProductState both decode codes 1 to 5 but read 2 and 4 differently
     * (FINISHED and PAYFINISHED versus USE_END and SEND_END), so the reader of this field must
     * pick one.
     */
    private int orderstate;//订单状态
    /**
     * null until set; getConsumelist returns this same list, so changes made through it show in
     * the bean.
     */
    private List<ConsumelistBean> consumelist;//订单项目消费对应的次卡

//---------------------------辅助信息----------------------------
    private boolean isCanEdit;// 是否可编辑

    /**
     * Starts false. The accessors isCanEdit and setCanEdit name a bean property canEdit while the
     * field is isCanEdit, so tools that bind by field and tools that bind by accessor see
     * different names.
     */
    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public String getAchieempnames() {
        return achieempnames;
    }

    public void setAchieempnames(String achieempnames) {
        this.achieempnames = achieempnames;
    }

    public String getSaleemp() {
        return saleemp;
    }

    public void setSaleemp(String saleemp) {
        this.saleemp = saleemp;
    }

    public String getSaleempnames() {
        return saleempnames;
    }

    public void setSaleempnames(String saleempnames) {
        this.saleempnames = saleempnames;
    }

    public String getSalerate() {
        return salerate;
    }

    public void setSalerate(String salerate) {
        this.salerate = salerate;
    }

    public String getAchierate() {
        return achierate;
    }

    public void setAchierate(String achierate) {
        this.achierate = achierate;
    }

    public int getReturnorderstate() {
        return returnorderstate;
    }

    public void setReturnorderstate(int returnorderstate) {
        this.returnorderstate = returnorderstate;
    }

    public String getReturnorderno() {
        return returnorderno;
    }

    public void setReturnorderno(String returnorderno) {
        this.returnorderno = returnorderno;
    }

    public int getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(int orderstate) {
        this.orderstate = orderstate;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAchieemp() {
        return achieemp;
    }

    public void setAchieemp(String achieemp) {
        this.achieemp = achieemp;
    }

    public double getActualmoney() {
        return actualmoney;
    }

    public void setActualmoney(double actualmoney) {
        this.actualmoney = actualmoney;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPicode() {
        return picode;
    }

    public void setPicode(String picode) {
        this.picode = picode;
    }

    public String getPiname() {
        return piname;
    }

    public void setPiname(String piname) {
        this.piname = piname;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public List<ConsumelistBean> getConsumelist() {
        return consumelist;
    }

    public void setConsumelist(List<ConsumelistBean> consumelist) {
        this.consumelist = consumelist;
    }

    /**
     * Static nested, so it holds no reference to an enclosing BillsDetailBean and can be built on
     * its own; each element records one consumption.
     */
    public static class ConsumelistBean implements Serializable {
        private int consumenum;//”消费数量",
        private String consumetype;//”消费类型",
        private int id;//”消费表id",
        private int itemcode;//”消费来源code（商品订单，服务订单code","
        private String orderno;//订单号
        /**
         * One int that may hold either kind of id; the bean keeps no flag saying which, so the
         * reader must tell from other fields.
         */
        private int vipcodeorvipitemid;//”客卡id或者是vip项目id",
        private String vipcodeorvipitemname;//vip或者次卡名称

        public int getConsumenum() {
            return consumenum;
        }

        public void setConsumenum(int consumenum) {
            this.consumenum = consumenum;
        }

        public String getConsumetype() {
            return consumetype;
        }

        public void setConsumetype(String consumetype) {
            this.consumetype = consumetype;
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

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public int getVipcodeorvipitemid() {
            return vipcodeorvipitemid;
        }

        public void setVipcodeorvipitemid(int vipcodeorvipitemid) {
            this.vipcodeorvipitemid = vipcodeorvipitemid;
        }

        public String getVipcodeorvipitemname() {
            return vipcodeorvipitemname;
        }

        public void setVipcodeorvipitemname(String vipcodeorvipitemname) {
            this.vipcodeorvipitemname = vipcodeorvipitemname;
        }
    }
}
