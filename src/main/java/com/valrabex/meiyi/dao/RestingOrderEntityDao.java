/*
 * Maps RestingOrderEntity to the RESTING_ORDER_ENTITY table for greenDAO's AbstractDao.
 * createTable and dropTable run the DDL, bindValues writes an entity into a statement, readEntity
 * and readKey read a cursor row back, and updateKeyAfterInsert stores the new row id. The nine
 * columns must keep one order across Properties, the CREATE statement, the 1-based bind indexes
 * and the 0-based cursor offsets. The object properties id, operateId, order, nickName and mobile
 * may be NULL. The primitive properties time, code, balance and zhekou are NOT NULL, always bound
 * and read with no null check.
 */
package com.valrabex.meiyi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrabex.meiyi.entity.RestingOrderEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESTING_ORDER_ENTITY".
*/
public class RestingOrderEntityDao extends AbstractDao<RestingOrderEntity, Long> {

    public static final String TABLENAME = "RESTING_ORDER_ENTITY";

    /**
     * Properties of entity RestingOrderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * The ordinal is the column position in createTable, bindValues (minus one) and readEntity.
     * ORDER is an SQL keyword; greenDAO always quotes column names, so it is safe here.
     */
    public static class Properties {
        /**
         * The key property, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OperateId = new Property(1, String.class, "operateId", false, "OPERATE_ID");
        /**
         * A primitive long, so its column is NOT NULL and the readers call getLong with no isNull
         * check.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Order = new Property(3, String.class, "order", false, "ORDER");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        /**
         * A primitive int, stored in an INTEGER column and bound through bindLong.
         */
        public final static Property Code = new Property(6, int.class, "code", false, "CODE");
        /**
         * Primitive doubles, here and in zhekou, stored as REAL NOT NULL.
         */
        public final static Property Balance = new Property(7, double.class, "balance", false, "BALANCE");
        public final static Property Zhekou = new Property(8, double.class, "zhekou", false, "ZHEKOU");
    }


    public RestingOrderEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RestingOrderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that exists does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive properties get NOT NULL columns; object properties may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RESTING_ORDER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPERATE_ID\" TEXT," + // 1: operateId
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"ORDER\" TEXT," + // 3: order
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"CODE\" INTEGER NOT NULL ," + // 6: code
                "\"BALANCE\" REAL NOT NULL ," + // 7: balance
                "\"ZHEKOU\" REAL NOT NULL );"); // 8: zhekou
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESTING_ORDER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RestingOrderEntity entity) {
        // Clears values left from the last use of this statement, so a null object field that is
        // skipped below is bound as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }
 
        String operateId = entity.getOperateId();
        if (operateId != null) {
            stmt.bindString(2, operateId);
        }
        // Bound on every call because it cannot be null; an unset time is stored as 0, not NULL.
        stmt.bindLong(3, entity.getTime());
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(4, order);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
        // code, balance and zhekou are bound on every call for the same reason, filling indexes 7
        // to 9.
        stmt.bindLong(7, entity.getCode());
        stmt.bindDouble(8, entity.getBalance());
        stmt.bindDouble(9, entity.getZhekou());
    }

    /**
     * The same binding as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RestingOrderEntity entity) {
        // Indexes and null handling match the overload above, so a new column must be added to
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String operateId = entity.getOperateId();
        if (operateId != null) {
            stmt.bindString(2, operateId);
        }
        stmt.bindLong(3, entity.getTime());
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(4, order);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
        stmt.bindLong(7, entity.getCode());
        stmt.bindDouble(8, entity.getBalance());
        stmt.bindDouble(9, entity.getZhekou());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the same reader works
        // when they are not the first columns of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RestingOrderEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order and must match the constructor's parameter order; a
        // reordered constructor breaks this call.
        RestingOrderEntity entity = new RestingOrderEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // operateId
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // order
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.getInt(offset + 6), // code
            cursor.getDouble(offset + 7), // balance
            cursor.getDouble(offset + 8) // zhekou
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RestingOrderEntity entity, int offset) {
        // Overwrites every field of an existing entity; primitive columns are read directly, so
        // they come back as the stored numbers.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOperateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setOrder(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCode(cursor.getInt(offset + 6));
        entity.setBalance(cursor.getDouble(offset + 7));
        entity.setZhekou(cursor.getDouble(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RestingOrderEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RestingOrderEntity entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets update calls change stored rows of this entity.
        return true;
    }
    
}
