/*
 * Reads and synchronises ProductBean rows in the local database through DBManager. doAction
 * answers the product query api by turning a comma list of codes into an IN query. doSync matches
 * incoming beans with stored ones by itemtype and id, and updates the matches in place. It then
 * saves them together with the unmatched incoming beans.
 */
package com.valrabex.meiyi.service;

import android.text.TextUtils;

import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.dao.ProductBeanDao;
import com.valrabex.meiyi.entity.Entity;
import com.valrabex.mvp.manager.DBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

public class ServiceInfoService extends BaseService<ProductBean> {

    @Override
    public List<ProductBean> doAction(String api, Map<String, ?> params) {
        // Stays null for any other api or an empty id.
        List<ProductBean> returnObj = null;
        switch (api){
            case "meiyi-web/api/getproduct.ed":{
                String id = (String) params.get("id");
                if(!TextUtils.isEmpty(id)){
                    // An id of A1,B2 yields two codes; a value made only of commas splits to an
                    // empty array and takes the single-key load instead.
                    String[] ids = id.split(",");
                    if(ids.length>0){
                        WhereCondition condition = ProductBeanDao.Properties.Productcode.in(ids);
                        returnObj = DBManager.getInstance().loadBycondition(ProductBean.class, condition);
                    }else
                        returnObj = (List<ProductBean>) DBManager.getInstance().load(ProductBean.class,id);
                }
            } break;
        }
        return returnObj;
    }

    @Override
    public void doSync(String api,List<? extends Entity> syncData) {
        if(syncData==null) return;
        // Callers must pass ProductBean instances, or the cast fails when the loop reads an
        // element.
        List<ProductBean> dataList = (List<ProductBean>) syncData;
        List<String> ids = new ArrayList<>(20);
            for(ProductBean msg:dataList){
                ids.add(msg.getId());
            }
        WhereCondition condition;
        // The literal is the receiver of endsWith, so this branch runs when api equals the full
        // path or any ending of it; otherwise ids are matched against Itemcode.
        if("meiyi-web/api/getproduct.ed".endsWith(api)){
            condition = ProductBeanDao.Properties.Productcode.in(ids);
        }else{
            condition = ProductBeanDao.Properties.Itemcode.in(ids);
        }
        //查询出需要同步的数据
        List<ProductBean> productBeans = DBManager.getInstance().loadBycondition(ProductBean.class, condition);
        List<ProductBean> newItems = new ArrayList<>(dataList);
        for(ProductBean msg : productBeans){
            for(ProductBean syncInfo : dataList){
                // Local rows need non-null itemtype and id for this comparison; the first matching
                // incoming bean is used.
                if(msg.getItemtype().equals(syncInfo.getItemtype())&&msg.getId().equals(syncInfo.getId())){
                    msg.updateProperties(syncInfo);
                    msg.update();//更新记录
                    // Removing each matched bean from the copy leaves newItems with only beans
                    // that have no local counterpart.
                    newItems.remove(syncInfo);
                    break;//数据同步完后跳出循环
                }
            }
        }
        // Incoming items are inserted as they are when no local row matched; otherwise the matched
        // local rows are saved together with the unmatched incoming items.
        if(productBeans.isEmpty()){
            DBManager.getInstance().saveOrUpdateAll(dataList);
        }else{
            //更新记录
            productBeans.addAll(newItems);
            DBManager.getInstance().saveOrUpdateAll(productBeans);
        }
    }

    @Override
    public List<ProductBean> doPush() {
        return null;
    }
}
