/*
 * Lazily opens the app's single SQLite database and wraps it in one greenDAO DaoSession for the
 * product, member and resting-order tables. getInstance builds it once from the application
 * context. The helpers then route each call by entity class through the session: key lookup,
 * condition query, insert-or-replace for one entity or for many in a transaction, and delete by
 * key. The session uses a session identity scope, so loading one key twice returns the cached
 * object. OpenHelper handles schema changes by dropping and recreating all three tables when
 * DB_VERSION rises.
 */
package com.valrabex.mvp.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrabex.meiyi.dao.DaoSession;
import com.valrabex.meiyi.dao.MemberEntityDao;
import com.valrabex.meiyi.dao.ProductBeanDao;
import com.valrabex.meiyi.dao.RestingOrderEntityDao;
import com.valrabex.meiyi.entity.Entity;
import com.valrabex.mvp.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 本地数据库（greenDAO）：一个 DaoSession，表 PRODUCT_BEAN、MEMBER_ENTITY、RESTING_ORDER_ENTITY。
 * Every entity class used here must be registered in DaoSession.
 */
public class DBManager {

    private static final String DB_NAME = "meiyi.db";
    private static final int DB_VERSION = 1;

    private static DBManager instance;

    private final DaoSession daoSession;

    private DBManager(Context context) {
        // getWritableDatabase runs OpenHelper.onCreate or onUpgrade on first open, so the tables
        // exist before the session is built.
        SQLiteDatabase db = new OpenHelper(context).getWritableDatabase();
        Database database = new StandardDatabase(db);
        // There is one DaoConfig per DAO class, all on the same database, handed to the DaoSession
        // below.
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(ProductBeanDao.class, new DaoConfig(database, ProductBeanDao.class));
        daoConfigMap.put(MemberEntityDao.class, new DaoConfig(database, MemberEntityDao.class));
        daoConfigMap.put(RestingOrderEntityDao.class, new DaoConfig(database, RestingOrderEntityDao.class));
        daoSession = new DaoSession(database, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Opens the database on first use, with the application context.
     */
    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager(MainApplication.getInstance());
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> AbstractDao<T, ?> getTargetDao(Class<T> entityClass) {
        // An unchecked cast to the DAO the session holds for entityClass.
        return (AbstractDao<T, ?>) daoSession.getDao(entityClass);
    }

    public <T> QueryBuilder<T> getQueryBuilder(Class<T> entityClass) {
        return daoSession.queryBuilder(entityClass);
    }

    public <T> List<T> loadBycondition(Class<T> entityClass, WhereCondition condition) {
        // list() runs the query at once and returns every matching row.
        return getQueryBuilder(entityClass).where(condition).list();
    }

    /**
     * Loads the row whose key is id. The list is empty when there is none or id is not a number.
     */
    public <T> List<T> load(Class<T> entityClass, String id) {
        List<T> list = new ArrayList<>(1);
        Long key;
        try {
            // A non-numeric or null id, for example "abc", makes Long.valueOf throw, and the
            // method returns the empty list instead.
            key = Long.valueOf(id);
        } catch (NumberFormatException e) {
            return list;
        }
        // With the session identity scope, this may return an already cached instance for the key.
        T entity = daoSession.load(entityClass, key);
        if (entity != null) {
            list.add(entity);
        }
        return list;
    }

    /**
     * Inserts the entity, or replaces the row with the same key.
     */
    public void saveOrUpdate(Entity entity) {
        daoSession.insertOrReplace(entity);
    }

    /**
     * saveOrUpdate for each entity, in one transaction.
     */
    public void saveOrUpdateAll(final List<? extends Entity> entities) {
        // Null or empty input returns early without opening a transaction.
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // runInTx commits all rows together. If one insert throws, the transaction is rolled back
        // and the exception propagates to the caller.
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (Entity entity : entities) {
                    daoSession.insertOrReplace(entity);
                }
            }
        });
    }

    /**
     * The key must match the DAO's key type. BaseService.deleteData passes a Long.
     */
    @SuppressWarnings("unchecked")
    public <T> void deleteByKey(Class<T> entityClass, Object key) {
        ((AbstractDao<T, Object>) getTargetDao(entityClass)).deleteByKey(key);
    }

    /**
     * Creates the three tables. A new DB_VERSION drops them and creates them again.
     */
    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            // Passing DB_VERSION makes SQLiteOpenHelper call onUpgrade when the stored version is
            // lower.
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Database database = new StandardDatabase(db);
            // false means a plain CREATE TABLE, without IF NOT EXISTS, since onCreate runs only on
            // an empty database or after the drops in onUpgrade.
            ProductBeanDao.createTable(database, false);
            MemberEntityDao.createTable(database, false);
            RestingOrderEntityDao.createTable(database, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Database database = new StandardDatabase(db);
            // true means DROP TABLE IF EXISTS, so a missing table does not fail the upgrade.
            ProductBeanDao.dropTable(database, true);
            MemberEntityDao.dropTable(database, true);
            RestingOrderEntityDao.dropTable(database, true);
            // The empty tables are recreated, so every local row is lost across a version change.
            onCreate(db);
        }
    }
}
