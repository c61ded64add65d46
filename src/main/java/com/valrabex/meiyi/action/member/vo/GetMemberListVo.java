package com.valrabex.meiyi.action.member.vo;

import com.valrabex.meiyi.action.member.bean.MemberBean;
import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * 会员列表（customers.ed, customersearch.ed）。JSON keys: data (array of MemberBean), total.
 */
public class GetMemberListVo extends BaseVo {

    /**
     * total is the server's record count for all pages, not data.size().
     */
    private int total;
    private List<MemberBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MemberBean> getData() {
        return data;
    }

    public void setData(List<MemberBean> data) {
        this.data = data;
    }
}
