package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

/**
 * 会员是否设置了支付密码（issettingpaypassword.ed）。JSON keys: setstate ("noSetting" when none is set), tel.
 */
public class PayPasswordVo extends BaseVo {

    /**
     * Callers call equals on it, so the reply must carry it.
     */
    private String setstate;
    private String tel;

    public String getSetstate() {
        return setstate;
    }

    public void setSetstate(String setstate) {
        this.setstate = setstate;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
