/*
 * The base response object. Subclasses override elementType and setDataList to receive a parsed
 * data array, while queryData carries results of local queries.
 */
package com.valrabex.mvp.model;

import java.util.List;

/**
 * 所有接口返回数据的基类。回复中的 data 为数组时，MvpBasePresenter 按 elementType() 解析后交给 setDataList。
 */
public class BaseVo {

    /**
     * By default the parsed list is ignored.
     */
    public void setDataList(List<?> dataList) {
    }

    public Class<?> elementType() {
        return Object.class;
    }

    /**
     * 本地服务（presenter.loadData）查询的结果
     */
    private List<?> queryData;

    public List<?> getQueryData() {
        return queryData;
    }

    public void setQueryData(List<?> queryData) {
        this.queryData = queryData;
    }
}
