/*
 * Maps ProductBean objects to rows of the PRODUCT_BEAN SQLite table for greenDAO, with 27 columns
 * whose order is fixed by the Properties ordinals. Writes go through the two bindValues overloads,
 * which bind each field to the statement parameter at ordinal plus one. Reads go through
 * readEntity, which reads the column at a cursor offset plus the ordinal. createTable builds the
 * table with the same column order, so the Properties list, the CREATE statement, both binders and
 * both readers must be changed together. The row id SQLite assigns on insert is copied back as the
 * primary key, and loaded entities get this DAO's session attached.
 */
package com.valrabex.meiyi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrabex.meiyi.action.cash.bean.ProductBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_BEAN".
*/
public class ProductBeanDao extends AbstractDao<ProductBean, Long> {

    /**
     * Must match the quoted name hard-coded in createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "PRODUCT_BEAN";

    /**
     * Properties of entity ProductBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and column name. The ordinal is the cursor offset used by readEntity and is one less
         * than the parameter index used by bindValues; for example, Itemprice has ordinal 9, is
         * read at offset + 9 and bound at index 10. Only PrimaryKey is marked as the key, stored
         * in the _id column.
         */
        public final static Property PrimaryKey = new Property(0, Long.class, "primaryKey", true, "_id");
        public final static Property Delflag = new Property(1, int.class, "delflag", false, "DELFLAG");
        public final static Property Imgurl = new Property(2, String.class, "imgurl", false, "IMGURL");
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
        public final static Property Describes = new Property(4, String.class, "describes", false, "DESCRIBES");
        public final static Property Effectiverange = new Property(5, String.class, "effectiverange", false, "EFFECTIVERANGE");
        public final static Property Groupcode = new Property(6, int.class, "groupcode", false, "GROUPCODE");
        public final static Property Itemcode = new Property(7, String.class, "itemcode", false, "ITEMCODE");
        public final static Property Itemname = new Property(8, String.class, "itemname", false, "ITEMNAME");
        public final static Property Itemprice = new Property(9, double.class, "itemprice", false, "ITEMPRICE");
        public final static Property Stocknum = new Property(10, int.class, "stocknum", false, "STOCKNUM");
        public final static Property Vipcode = new Property(11, int.class, "vipcode", false, "VIPCODE");
        public final static Property CardType = new Property(12, String.class, "cardType", false, "CARD_TYPE");
        public final static Property ItemType = new Property(13, String.class, "itemType", false, "ITEM_TYPE");
        public final static Property Qty = new Property(14, int.class, "qty", false, "QTY");
        public final static Property IsMember = new Property(15, boolean.class, "isMember", false, "IS_MEMBER");
        public final static Property ZhuCarId = new Property(16, int.class, "zhuCarId", false, "ZHU_CAR_ID");
        public final static Property Online = new Property(17, int.class, "online", false, "ONLINE");
        public final static Property Branchearlywarning = new Property(18, int.class, "branchearlywarning", false, "BRANCHEARLYWARNING");
        public final static Property Brandcode = new Property(19, int.class, "brandcode", false, "BRANDCODE");
        public final static Property Headearlywarning = new Property(20, int.class, "headearlywarning", false, "HEADEARLYWARNING");
        public final static Property Productcode = new Property(21, String.class, "productcode", false, "PRODUCTCODE");
        public final static Property Productname = new Property(22, String.class, "productname", false, "PRODUCTNAME");
        public final static Property Salenum = new Property(23, int.class, "salenum", false, "SALENUM");
        public final static Property Saleprice = new Property(24, double.class, "saleprice", false, "SALEPRICE");
        public final static Property Shelflife = new Property(25, int.class, "shelflife", false, "SHELFLIFE");
        public final static Property Shopcostprice = new Property(26, double.class, "shopcostprice", false, "SHOPCOSTPRICE");
    }

    /**
     * Session handed to each attached entity; it stays null when the single-argument constructor
     * is used.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO with no session, so entities it attaches get a null session.
     */
    public ProductBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals. Primitive fields are NOT NULL, while
        // String fields and the key may be NULL, and the boolean is stored as INTEGER.
        // AUTOINCREMENT on _id gives a row inserted without a key a new id that is not reused from
        // deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKey
                "\"DELFLAG\" INTEGER NOT NULL ," + // 1: delflag
                "\"IMGURL\" TEXT," + // 2: imgurl
                "\"STATE\" INTEGER NOT NULL ," + // 3: state
                "\"DESCRIBES\" TEXT," + // 4: describes
                "\"EFFECTIVERANGE\" TEXT," + // 5: effectiverange
                "\"GROUPCODE\" INTEGER NOT NULL ," + // 6: groupcode
                "\"ITEMCODE\" TEXT," + // 7: itemcode
                "\"ITEMNAME\" TEXT," + // 8: itemname
                "\"ITEMPRICE\" REAL NOT NULL ," + // 9: itemprice
                "\"STOCKNUM\" INTEGER NOT NULL ," + // 10: stocknum
                "\"VIPCODE\" INTEGER NOT NULL ," + // 11: vipcode
                "\"CARD_TYPE\" TEXT," + // 12: cardType
                "\"ITEM_TYPE\" TEXT," + // 13: itemType
                "\"QTY\" INTEGER NOT NULL ," + // 14: qty
                "\"IS_MEMBER\" INTEGER NOT NULL ," + // 15: isMember
                "\"ZHU_CAR_ID\" INTEGER NOT NULL ," + // 16: zhuCarId
                "\"ONLINE\" INTEGER NOT NULL ," + // 17: online
                "\"BRANCHEARLYWARNING\" INTEGER NOT NULL ," + // 18: branchearlywarning
                "\"BRANDCODE\" INTEGER NOT NULL ," + // 19: brandcode
                "\"HEADEARLYWARNING\" INTEGER NOT NULL ," + // 20: headearlywarning
                "\"PRODUCTCODE\" TEXT," + // 21: productcode
                "\"PRODUCTNAME\" TEXT," + // 22: productname
                "\"SALENUM\" INTEGER NOT NULL ," + // 23: salenum
                "\"SALEPRICE\" REAL NOT NULL ," + // 24: saleprice
                "\"SHELFLIFE\" INTEGER NOT NULL ," + // 25: shelflife
                "\"SHOPCOSTPRICE\" REAL NOT NULL );"); // 26: shopcostprice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductBean entity) {
        // Parameters left unbound after clearing are NULL, which is how a null key or null string
        // below reaches the table. Without the clear, a reused statement would keep the previous
        // entity's values.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, so SQLite assigns the _id on insert.
        Long primaryKey = entity.getPrimaryKey();
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }
        // Primitive fields are bound every time, even when 0, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getDelflag());
 
        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(3, imgurl);
        }
        stmt.bindLong(4, entity.getState());
 
        String describes = entity.getDescribes();
        if (describes != null) {
            stmt.bindString(5, describes);
        }
 
        String effectiverange = entity.getEffectiverange();
        if (effectiverange != null) {
            stmt.bindString(6, effectiverange);
        }
        stmt.bindLong(7, entity.getGroupcode());
 
        String itemcode = entity.getItemcode();
        if (itemcode != null) {
            stmt.bindString(8, itemcode);
        }
 
        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(9, itemname);
        }
        stmt.bindDouble(10, entity.getItemprice());
        stmt.bindLong(11, entity.getStocknum());
        stmt.bindLong(12, entity.getVipcode());
 
        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(13, cardType);
        }
 
        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(14, itemType);
        }
        stmt.bindLong(15, entity.getQty());
        // The boolean is stored as 1 or 0, and readEntity turns it back with a non-zero test.
        stmt.bindLong(16, entity.getIsMember() ? 1L: 0L);
        stmt.bindLong(17, entity.getZhuCarId());
        stmt.bindLong(18, entity.getOnline());
        stmt.bindLong(19, entity.getBranchearlywarning());
        stmt.bindLong(20, entity.getBrandcode());
        stmt.bindLong(21, entity.getHeadearlywarning());
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(22, productcode);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(23, productname);
        }
        stmt.bindLong(24, entity.getSalenum());
        stmt.bindDouble(25, entity.getSaleprice());
        stmt.bindLong(26, entity.getShelflife());
        stmt.bindDouble(27, entity.getShopcostprice());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for the platform
     * SQLiteStatement; the two must stay identical, parameter for parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductBean entity) {
        stmt.clearBindings();
 
        Long primaryKey = entity.getPrimaryKey();
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }
        stmt.bindLong(2, entity.getDelflag());
 
        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(3, imgurl);
        }
        stmt.bindLong(4, entity.getState());
 
        String describes = entity.getDescribes();
        if (describes != null) {
            stmt.bindString(5, describes);
        }
 
        String effectiverange = entity.getEffectiverange();
        if (effectiverange != null) {
            stmt.bindString(6, effectiverange);
        }
        stmt.bindLong(7, entity.getGroupcode());
 
        String itemcode = entity.getItemcode();
        if (itemcode != null) {
            stmt.bindString(8, itemcode);
        }
 
        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(9, itemname);
        }
        stmt.bindDouble(10, entity.getItemprice());
        stmt.bindLong(11, entity.getStocknum());
        stmt.bindLong(12, entity.getVipcode());
 
        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(13, cardType);
        }
 
        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(14, itemType);
        }
        stmt.bindLong(15, entity.getQty());
        stmt.bindLong(16, entity.getIsMember() ? 1L: 0L);
        stmt.bindLong(17, entity.getZhuCarId());
        stmt.bindLong(18, entity.getOnline());
        stmt.bindLong(19, entity.getBranchearlywarning());
        stmt.bindLong(20, entity.getBrandcode());
        stmt.bindLong(21, entity.getHeadearlywarning());
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(22, productcode);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(23, productname);
        }
        stmt.bindLong(24, entity.getSalenum());
        stmt.bindDouble(25, entity.getSaleprice());
        stmt.bindLong(26, entity.getShelflife());
        stmt.bindDouble(27, entity.getShopcostprice());
    }

    /**
     * After the base attach, hands the entity this DAO's session through __setDaoSession; with the
     * one-argument constructor that session is null.
     */
    @Override
    protected final void attachEntity(ProductBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the _id column at the row's offset; a NULL there returns null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row, reading property n at offset + n; for example, with offset
     * 0, itemprice comes from column 9 and shopcostprice from column 26. Key and String columns
     * are checked for NULL and give null, while primitive columns are read directly on the
     * strength of their NOT NULL constraints. The argument order must match ProductBean's
     * constructor.
     */
    @Override
    public ProductBean readEntity(Cursor cursor, int offset) {
        ProductBean entity = new ProductBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
            cursor.getInt(offset + 1), // delflag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgurl
            cursor.getInt(offset + 3), // state
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // describes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // effectiverange
            cursor.getInt(offset + 6), // groupcode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // itemcode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // itemname
            cursor.getDouble(offset + 9), // itemprice
            cursor.getInt(offset + 10), // stocknum
            cursor.getInt(offset + 11), // vipcode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cardType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // itemType
            cursor.getInt(offset + 14), // qty
            cursor.getShort(offset + 15) != 0, // isMember
            cursor.getInt(offset + 16), // zhuCarId
            cursor.getInt(offset + 17), // online
            cursor.getInt(offset + 18), // branchearlywarning
            cursor.getInt(offset + 19), // brandcode
            cursor.getInt(offset + 20), // headearlywarning
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // productcode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // productname
            cursor.getInt(offset + 23), // salenum
            cursor.getDouble(offset + 24), // saleprice
            cursor.getInt(offset + 25), // shelflife
            cursor.getDouble(offset + 26) // shopcostprice
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, with the same offsets and NULL
     * handling as the constructing overload, so both must change together.
     */
    @Override
    public void readEntity(Cursor cursor, ProductBean entity, int offset) {
        entity.setPrimaryKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDelflag(cursor.getInt(offset + 1));
        entity.setImgurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.getInt(offset + 3));
        entity.setDescribes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEffectiverange(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupcode(cursor.getInt(offset + 6));
        entity.setItemcode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setItemname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemprice(cursor.getDouble(offset + 9));
        entity.setStocknum(cursor.getInt(offset + 10));
        entity.setVipcode(cursor.getInt(offset + 11));
        entity.setCardType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setItemType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQty(cursor.getInt(offset + 14));
        // Any non-zero stored value reads as true, so the 1 written by bindValues becomes true and
        // 0 becomes false.
        entity.setIsMember(cursor.getShort(offset + 15) != 0);
        entity.setZhuCarId(cursor.getInt(offset + 16));
        entity.setOnline(cursor.getInt(offset + 17));
        entity.setBranchearlywarning(cursor.getInt(offset + 18));
        entity.setBrandcode(cursor.getInt(offset + 19));
        entity.setHeadearlywarning(cursor.getInt(offset + 20));
        entity.setProductcode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setProductname(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSalenum(cursor.getInt(offset + 23));
        entity.setSaleprice(cursor.getDouble(offset + 24));
        entity.setShelflife(cursor.getInt(offset + 25));
        entity.setShopcostprice(cursor.getDouble(offset + 26));
     }
    
    /**
     * Because _id is an INTEGER PRIMARY KEY it is the SQLite rowid, so the row id from the insert
     * is the new key; it is written into the entity and returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProductBean entity, long rowId) {
        entity.setPrimaryKey(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity, and also for one not yet inserted, whose key is still null.
     */
    @Override
    public Long getKey(ProductBean entity) {
        return entity != null ? entity.getPrimaryKey() : null;
    }

    /**
     * Returning true lets greenDAO update existing rows of this table, not only insert and delete
     * them.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
