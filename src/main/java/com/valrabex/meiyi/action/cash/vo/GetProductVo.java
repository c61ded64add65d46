package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * 项目/产品列表（getserviceitem.ed, getproduct.ed）。JSON keys: data (array of ProductBean), total.
 */
public class GetProductVo extends BaseVo {

    /**
     * total is the server's record count for all pages, not data.size().
     */
    private int total;
    private List<ProductBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ProductBean> getData() {
        return data;
    }

    public void setData(List<ProductBean> data) {
        this.data = data;
    }
}
