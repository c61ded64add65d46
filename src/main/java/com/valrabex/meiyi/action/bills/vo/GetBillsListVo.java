package com.valrabex.meiyi.action.bills.vo;

import com.valrabex.meiyi.action.bills.bean.BillsBean;
import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * 账单列表（saleorderlist.ed）。JSON keys: data (array of BillsBean), total.
 */
public class GetBillsListVo extends BaseVo {

    /**
     * total is the server's record count for all pages, not data.size().
     */
    private int total;
    private List<BillsBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BillsBean> getData() {
        return data;
    }

    public void setData(List<BillsBean> data) {
        this.data = data;
    }
}
