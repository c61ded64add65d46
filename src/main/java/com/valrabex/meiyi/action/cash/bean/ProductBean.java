/*
 * Holds one sellable line for the cash flow, as either a service item or a retail product. getId,
 * getName, getItemtype and getPrice pick the product fields when productcode is non-null and the
 * item fields otherwise. Instances are persisted through a greenDAO ProductBeanDao.
 * __setDaoSession attaches the DAO, and refresh, update and delete go through it, so those three
 * throw DaoException until a non-null session has been attached. updateProperties copies catalog
 * columns from another instance but leaves the key, quantity and card-related state untouched. The
 * DAO references are transient, so they are not kept when the object is serialized.
 */
package com.valrabex.meiyi.action.cash.bean;

import com.valrabex.meiyi.dao.DaoSession;
import com.valrabex.meiyi.dao.ProductBeanDao;
import com.valrabex.meiyi.entity.Entity;
import com.valrabex.mvp.model.BaseVo;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ProductBean extends BaseVo implements Entity,Serializable{

    /**
     * Tag values returned by getItemtype; they are unrelated to the itemType field, which
     * getItemtype never reads.
     */
    public static final String item="item";
    public static final String product="product";

    /**
     * Boxed so it can be null; updateProperties never copies it, so an updated instance keeps its
     * own key.
     */
    private Long primaryKey;
    /**
     * Not copied by updateProperties, so the quantity held here survives a property refresh from
     * another instance.
     */
    private int qty;
    private int delflag;        //是否已被删除
    private String imgurl;      //图片
    private int state;          //是否启用 1 是
    private String describes;   //说明
    private String effectiverange;  //有效区域
    private int groupcode;          //分类id
    private String itemcode;        //项目id
    private String itemname;        //项目名称
    private double itemprice;       //项目价格
    private int stocknum;           //项目库存
    public int vipcode;           //卡id

    public String cardType;//卡的类型SAV充值,CON抵扣,TIMES疗程,GROUP套餐

    public String itemType;//类型，product(产品)、item项目、member充值、sav_c储值抵扣、c_sav储值充值

    /**
     * Read and written by two accessor pairs, isMember/setMember and getIsMember/setIsMember,
     * which all touch this same field.
     */
    private boolean isMember;       //前端显示 次卡
    private int zhuCarId;           //充次卡的id

    //-----------------------产品---------------------------
    private int online;
    private int branchearlywarning;
    private int brandcode;
    private int headearlywarning;
    /**
     * Acts as the switch for the combined accessors: any non-null value, even an empty string,
     * makes them use the product fields; null makes them use the item fields.
     */
    private String productcode;
    private String productname;
    private int salenum;
    private double saleprice;
    private int shelflife;
    private double shopcostprice;

    //套餐需要的字段
    private int projectcount;
    /**
     * Neither projectcount nor consumelist is taken by the long constructor or copied by
     * updateProperties; only their setters assign them, so consumelist stays null until
     * setConsumelist is called.
     */
    private List<PayCardBean> consumelist;


    public int getZhuCarId() {
        return zhuCarId;
    }

    public void setZhuCarId(int zhuCarId) {
        this.zhuCarId = zhuCarId;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public int getProjectcount() {
        return projectcount;
    }

    public void setProjectcount(int projectcount) {
        this.projectcount = projectcount;
    }

    public List<PayCardBean> getConsumelist() {
        return consumelist;
    }

    public void setConsumelist(List<PayCardBean> consumelist) {
        this.consumelist = consumelist;
    }

    /**
     * Returns productcode when it is set, else itemcode; both may be null, in which case null is
     * returned.
     */
    public String getId(){
        return productcode==null?itemcode:productcode;
    }

    /**
     * Same switch as getId: productname for a product, itemname otherwise, with no check that the
     * chosen name is non-null.
     */
    public String getName() {
        return productcode==null?itemname:productname;
    }

    /**
     * Returns the constant product when productcode is non-null and item otherwise, which lets
     * callers branch without null-checking productcode themselves.
     */
    public String getItemtype() {
        return productcode==null?item:product;
    }

    /**
     * For example, with productcode null, itemprice 88.0 and saleprice 120.0 the result is 88.0;
     * setting productcode to any value makes it 120.0.
     */
    public double getPrice(){
        return productcode==null?itemprice:saleprice;
    }

    /**
     * Assigns every column except projectcount and consumelist. The parameter order differs from
     * the field declaration order (qty comes after itemType), so positional calls must follow this
     * signature.
     */
    public ProductBean(Long primaryKey, int delflag, String imgurl, int state,
            String describes, String effectiverange, int groupcode, String itemcode,
            String itemname, double itemprice, int stocknum, int vipcode,
            String cardType, String itemType, int qty, boolean isMember, int zhuCarId,
            int online, int branchearlywarning, int brandcode, int headearlywarning,
            String productcode, String productname, int salenum, double saleprice,
            int shelflife, double shopcostprice) {
        this.primaryKey = primaryKey;
        this.delflag = delflag;
        this.imgurl = imgurl;
        this.state = state;
        this.describes = describes;
        this.effectiverange = effectiverange;
        this.groupcode = groupcode;
        this.itemcode = itemcode;
        this.itemname = itemname;
        this.itemprice = itemprice;
        this.stocknum = stocknum;
        this.vipcode = vipcode;
        this.cardType = cardType;
        this.itemType = itemType;
        this.qty = qty;
        this.isMember = isMember;
        this.zhuCarId = zhuCarId;
        this.online = online;
        this.branchearlywarning = branchearlywarning;
        this.brandcode = brandcode;
        this.headearlywarning = headearlywarning;
        this.productcode = productcode;
        this.productname = productname;
        this.salenum = salenum;
        this.saleprice = saleprice;
        this.shelflife = shelflife;
        this.shopcostprice = shopcostprice;
    }

    /**
     * Leaves every field at its default, so productcode is null and the combined accessors read
     * the item fields until a product code is set.
     */
    public ProductBean() {
    }

    /**
     * Copies 20 catalog fields from item, including productcode, so the item/product switch
     * follows the source. It does not copy primaryKey, qty, vipcode, cardType, itemType, isMember,
     * zhuCarId, projectcount, consumelist or the DAO references. A null item throws
     * NullPointerException.
     */
    public void updateProperties(ProductBean item){
        this.delflag = item.delflag;
        this.imgurl = item.imgurl;
        this.state = item.state;
        this.describes = item.describes;
        this. effectiverange = item.effectiverange;
        this.groupcode = item.groupcode;
        this.itemcode = item.itemcode;
        this.itemname = item.itemname;
        this. itemprice = item.itemprice;
        this.stocknum = item.stocknum;
        this.online = item.online;
        this.branchearlywarning = item.branchearlywarning;
        this.brandcode = item.brandcode;
        this.headearlywarning = item.headearlywarning;
        this.productcode = item.productcode;
        this.productname = item.productname;
        this. salenum = item.salenum;
        this. saleprice = item.saleprice;
        this.shelflife = item.shelflife;
        this. shopcostprice = item.shopcostprice;
    }

    public Long getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(Long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getEffectiverange() {
        return effectiverange;
    }

    public void setEffectiverange(String effectiverange) {
        this.effectiverange = effectiverange;
    }

    public int getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(int groupcode) {
        this.groupcode = groupcode;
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

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getBranchearlywarning() {
        return branchearlywarning;
    }

    public void setBranchearlywarning(int branchearlywarning) {
        this.branchearlywarning = branchearlywarning;
    }

    public int getBrandcode() {
        return brandcode;
    }

    public void setBrandcode(int brandcode) {
        this.brandcode = brandcode;
    }

    public int getHeadearlywarning() {
        return headearlywarning;
    }

    public void setHeadearlywarning(int headearlywarning) {
        this.headearlywarning = headearlywarning;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getSalenum() {
        return salenum;
    }

    public void setSalenum(int salenum) {
        this.salenum = salenum;
    }

    public double getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(double saleprice) {
        this.saleprice = saleprice;
    }

    public int getShelflife() {
        return shelflife;
    }

    public void setShelflife(int shelflife) {
        this.shelflife = shelflife;
    }

    public double getShopcostprice() {
        return shopcostprice;
    }

    public void setShopcostprice(double shopcostprice) {
        this.shopcostprice = shopcostprice;
    }


    public int getStocknum() {
        return stocknum;
    }

    public void setStocknum(int stocknum) {
        this.stocknum = stocknum;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProductBeanDao myDao;


    /**
     * Reloads this instance's columns through myDao; __setDaoSession must have been called with a
     * non-null session first.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        myDao.refresh(this);
    }

    
    /**
     * Writes the current field values through myDao; the same attached-session precondition as
     * refresh applies.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        myDao.update(this);
    }

    
    /**
     * Removes this row through myDao; it throws DaoException when no session is attached.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        myDao.delete(this);
    }

    /**
     * Same value as isMember().
     */
    public boolean getIsMember() {
        return this.isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null and refresh, update and delete then
        // throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProductBeanDao() : null;
    }


    public String getCardType() {
        return this.cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getVipcode() {
        return this.vipcode;
    }

    public void setVipcode(int vipcode) {
        this.vipcode = vipcode;
    }

    public String getItemType() {
        return this.itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
