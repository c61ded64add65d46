package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

/**
 * 银行列表（getbank.ed）。JSON key: data, one string of bank names separated by commas, e.g. "工商银行,建设银行".
 */
public class BankInfoVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
