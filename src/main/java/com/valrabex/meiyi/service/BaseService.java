package com.valrabex.meiyi.service;

import com.valrabex.meiyi.entity.Entity;
import com.valrabex.mvp.manager.DBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地数据服务的基类：子类按 api 在 doAction 中查询或修改，这里提供通用的读写。
 * Params keys used here: "id" (the row key), "data" (an Entity or a List of entities to save),
 * "page" (from 1) and "rows" (page size).
 */
public abstract class BaseService<E extends Entity> implements ConvertService<E> {

    private static final int DEFAULT_ROWS = 10;

    /**
     * Saves the synced data as it is; subclasses that must merge with local rows override it.
     */
    @Override
    public void doSync(String api, List<? extends Entity> syncData) {
        if (syncData == null) return;
        DBManager.getInstance().saveOrUpdateAll(syncData);
    }

    /**
     * 0: no periodic sync.
     */
    @Override
    public long getSyncPeriod() {
        return 0;
    }

    /**
     * The row whose key is params "id", as a list; empty when there is no id or no such row.
     */
    protected List<E> loadByKey(String api, Map<String, ?> params, Class<E> entityClass) {
        Object id = params == null ? null : params.get("id");
        if (id == null) {
            return new ArrayList<>(0);
        }
        return DBManager.getInstance().load(entityClass, String.valueOf(id));
    }

    /**
     * Returns {offset, limit} for params "page" (from 1, default 1) and "rows" (default 10).
     * For example page 3 with rows 20 gives {40, 20}.
     */
    protected int[] parsePaginationInfo(Map<String, ?> params) {
        int page = parseInt(params, "page", 1);
        int rows = parseInt(params, "rows", DEFAULT_ROWS);
        return new int[]{(page - 1) * rows, rows};
    }

    private static int parseInt(Map<String, ?> params, String key, int defValue) {
        Object value = params == null ? null : params.get(key);
        return value == null ? defValue : Integer.parseInt(String.valueOf(value));
    }

    /**
     * Inserts params "data" (an Entity or a List of entities), replacing rows with the same key.
     */
    protected void saveData(Map<String, ?> params) {
        Object data = params == null ? null : params.get("data");
        if (data instanceof Entity) {
            DBManager.getInstance().saveOrUpdate((Entity) data);
        } else if (data instanceof List) {
            DBManager.getInstance().saveOrUpdateAll((List<? extends Entity>) data);
        }
    }

    /**
     * Same as saveData: the row with the entity's key is replaced.
     */
    protected void updateData(Map<String, ?> params) {
        saveData(params);
    }

    /**
     * Deletes the row whose key is params "id".
     */
    protected void deleteData(Map<String, ?> params, Class<E> entityClass) {
        Object id = params == null ? null : params.get("id");
        if (id == null) return;
        DBManager.getInstance().deleteByKey(entityClass, Long.valueOf(String.valueOf(id)));
    }
}
