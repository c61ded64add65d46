/*
 * Serves member queries and changes against the local greenDAO table for MemberEntity, with the
 * operation chosen by an api string. Queries start from a QueryBuilder on the DAO from DBManager
 * and add an optional property filter. That is followed either by a fuzzy nickname-or-phone search
 * or by a paged listing. Create, update and delete go to BaseService helpers, and they and unknown
 * api names return an empty list.
 */
package com.valrabex.meiyi.service;

import com.valrabex.meiyi.dao.MemberEntityDao;
import com.valrabex.meiyi.entity.MemberEntity;
import com.valrabex.mvp.manager.DBManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 员工管理-
 */

public class MemberService extends BaseService<MemberEntity> {

    @Override
    public List<MemberEntity> doAction(String api, Map<String, ?> params) {
        AbstractDao<MemberEntity,?> myDao = DBManager.getInstance().getTargetDao(MemberEntity.class);
        switch (api) {
            case "API_QUERY_MEMBER_INFO": {
                //条件搜索
                String condition = (String) params.get("condition");
                // Without a search term the lookup falls back to BaseService.loadByKey.
                if (condition == null)
                    return loadByKey(api, params, MemberEntity.class);
                QueryBuilder<MemberEntity> memberEntityQueryBuilder = myDao.queryBuilder();
                // The format wraps the term in SQL LIKE wildcards: a condition of 138 becomes
                // %138%, matching it anywhere in the field.
                WhereCondition nameCondition =
                        MemberEntityDao.Properties.NickName.like(String.format("%%%s%%", condition));
                WhereCondition phoneCondition =
                        MemberEntityDao.Properties.PhoneNumber.like(String.format("%%%s%%", condition));
                WhereCondition definePropertyFilter = parseQueryCondition(params, memberEntityQueryBuilder);
                if (definePropertyFilter != null) {
                    memberEntityQueryBuilder.where(definePropertyFilter);
                }
                // greenDAO ANDs any where filter with the OR of the name and phone matches, so
                // either field may match while the filter still holds.
                return memberEntityQueryBuilder.whereOr(nameCondition, phoneCondition).list();
            }
            case "API_QUERY_MEMBER_LIST": {
                QueryBuilder<MemberEntity> memberEntityQueryBuilder = myDao.queryBuilder();
                WhereCondition definePropertyFilter = parseQueryCondition(params, memberEntityQueryBuilder);
                if (definePropertyFilter != null) {
                    memberEntityQueryBuilder.where(definePropertyFilter);
                }
                //分页
                int[] page = parsePaginationInfo(params);
                // page[0] is the row offset and page[1] the row limit; greenDAO requires a limit
                // whenever an offset is set.
                return memberEntityQueryBuilder.offset(page[0]).limit(page[1])
                        .distinct()
                        .list();
            }
            case "API_CREATE_MEMBER_INFO":
                saveData(params);
                break;
            case "API_UPDATE_MEMBER_INFO":
                updateData(params);
                break;
            case "API_DELETE_MEMBER_INFO":
                deleteData(params, MemberEntity.class);
                break;
        }
        return new ArrayList<>(0);
    }

    /**
     * Returns null, not an empty list, to callers asking for push data.
     */
    @Override
    public List<MemberEntity> doPush() {
        return null;
    }

    private WhereCondition parseQueryCondition(Map<String, ?> params, QueryBuilder<MemberEntity> builder) {
        WhereCondition conditionProperty = null;
        Date date = new Date();

        return conditionProperty;
    }
}
