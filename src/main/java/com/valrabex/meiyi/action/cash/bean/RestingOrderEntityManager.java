/*
 * Saves, deletes, lists and counts resting orders through the shared DBManager. Listing and
 * counting are limited to orders whose OperateId equals the USER_NAME preference. save stamps the
 * current time before writing, and get returns the current user's orders with the newest stamp
 * first. Every method catches any exception and prints its stack trace, so a failure yields an
 * empty list or a count of zero instead of propagating.
 */
package com.valrabex.meiyi.action.cash.bean;

import com.valrabex.meiyi.dao.RestingOrderEntityDao;
import com.valrabex.meiyi.entity.RestingOrderEntity;
import com.valrabex.mvp.manager.DBManager;
import com.valrabex.mvp.manager.PreferenceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class RestingOrderEntityManager {
    public void save(RestingOrderEntity data){
        try {
            // The stamp is overwritten on every save, so re-saving an existing order moves it to
            // the top of get's ordering.
            data.setTime(new Date().getTime());
            DBManager.getInstance().saveOrUpdate(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(RestingOrderEntity data){
        try {
            // Deletes by id only; a null data argument throws inside the try and is caught and
            // printed.
            DBManager.getInstance().deleteByKey(RestingOrderEntity.class,data.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<RestingOrderEntity> get(){
        try {
            QueryBuilder<RestingOrderEntity> queryBuilder = DBManager.getInstance().getQueryBuilder(RestingOrderEntity.class);
            // The default "" applies when USER_NAME is unset, so only orders with an empty
            // OperateId would then match.
            return queryBuilder.where(RestingOrderEntityDao.Properties.OperateId.eq(PreferenceManager.getString("USER_NAME",""))).orderDesc(RestingOrderEntityDao.Properties.Time).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public int count(){
        int count = 0;
        try {
            QueryBuilder<RestingOrderEntity> queryBuilder = DBManager.getInstance().getQueryBuilder(RestingOrderEntity.class);
            // The long count is narrowed to int.
            count = (int) queryBuilder.where(RestingOrderEntityDao.Properties.OperateId.eq(PreferenceManager.getString("USER_NAME", ""))).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }


}
