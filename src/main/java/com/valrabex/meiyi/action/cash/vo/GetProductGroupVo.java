/*
 * Response for the group list calls, holding the parsed groups in data behind a getter and setter.
 */
package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.meiyi.action.cash.bean.ProductGroupBean;
import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * 项目/产品分组（getprojectgroup.ed, getproductgroup.ed）。JSON key: data (array of {groupcode, groupname}).
 */
public class GetProductGroupVo extends BaseVo {

    private List<ProductGroupBean> data;

    public List<ProductGroupBean> getData() {
        return data;
    }

    public void setData(List<ProductGroupBean> data) {
        this.data = data;
    }
}
