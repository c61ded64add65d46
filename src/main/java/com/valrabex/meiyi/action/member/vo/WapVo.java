package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

/**
 * 会员来源（getsources.ed）。JSON key: data, one string of source names separated by commas, e.g. "美团,大众点评".
 */
public class WapVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
