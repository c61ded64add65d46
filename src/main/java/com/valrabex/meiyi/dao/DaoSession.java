/*
 * Holds one greenDAO session over a database. It builds a DAO for each of three entity types from
 * a shared config map, gives each DAO its own identity scope, and registers each DAO under its
 * entity class. Callers get DAOs through the getters, and clear drops the cached entity instances
 * of all three scopes without touching stored rows.
 */
package com.valrabex.meiyi.dao;

import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.entity.MemberEntity;
import com.valrabex.meiyi.entity.RestingOrderEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig productBeanDaoConfig;
    private final DaoConfig memberEntityDaoConfig;
    private final DaoConfig restingOrderEntityDaoConfig;

    private final ProductBeanDao productBeanDao;
    private final MemberEntityDao memberEntityDao;
    private final RestingOrderEntityDao restingOrderEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before its identity scope is set up, so this session's entity
        // cache is not shared with other sessions built from the same map.
        productBeanDaoConfig = daoConfigMap.get(ProductBeanDao.class).clone();
        productBeanDaoConfig.initIdentityScope(type);

        memberEntityDaoConfig = daoConfigMap.get(MemberEntityDao.class).clone();
        memberEntityDaoConfig.initIdentityScope(type);

        restingOrderEntityDaoConfig = daoConfigMap.get(RestingOrderEntityDao.class).clone();
        restingOrderEntityDaoConfig.initIdentityScope(type);

        // Each DAO gets this session so it can attach it to the entities it loads.
        productBeanDao = new ProductBeanDao(productBeanDaoConfig, this);
        memberEntityDao = new MemberEntityDao(memberEntityDaoConfig, this);
        restingOrderEntityDao = new RestingOrderEntityDao(restingOrderEntityDaoConfig, this);

        // Registration ties each entity class to its DAO, so session-level calls can find the DAO
        // by entity class.
        registerDao(ProductBean.class, productBeanDao);
        registerDao(MemberEntity.class, memberEntityDao);
        registerDao(RestingOrderEntity.class, restingOrderEntityDao);
    }
    
    public void clear() {
        productBeanDaoConfig.getIdentityScope().clear();
        memberEntityDaoConfig.getIdentityScope().clear();
        restingOrderEntityDaoConfig.getIdentityScope().clear();
    }

    public ProductBeanDao getProductBeanDao() {
        return productBeanDao;
    }

    public MemberEntityDao getMemberEntityDao() {
        return memberEntityDao;
    }

    public RestingOrderEntityDao getRestingOrderEntityDao() {
        return restingOrderEntityDao;
    }

}
