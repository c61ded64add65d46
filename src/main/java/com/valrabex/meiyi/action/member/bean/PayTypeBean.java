/*
 * Describes a payment option by type key, display name, icon drawable and selection flag, and
 * builds the fixed list of five options with cash preselected.
 */
package com.valrabex.meiyi.action.member.bean;

import com.valrabex.meiyi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 支付方式
 */
public class PayTypeBean {
    public String type;
    public String name;
    public int icon;
    public boolean isSelected;

    public PayTypeBean(String type, String name, int icon, boolean isSelected) {
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.isSelected = isSelected;
    }

    /**
     * Returns a fresh list on each call in a fixed order, so a caller can toggle isSelected
     * without affecting later calls. Only the "cash" entry starts selected.
     */
    public static List<PayTypeBean> getPayTypeList() {
        List<PayTypeBean> payTypeBeans = new ArrayList<>();
        payTypeBeans.clear();

        payTypeBeans.add(new PayTypeBean("cash", "现金充值", R.drawable.cash, true));
        payTypeBeans.add(new PayTypeBean("scanpay", "支付宝/微信", R.drawable.pay5, false));
        // Type keys are the strings the rest of the app matches on, so they must stay unchanged
        // even if the display names change.
        payTypeBeans.add(new PayTypeBean("palipay", "个人支付宝", R.drawable.pay4, false));
        payTypeBeans.add(new PayTypeBean("pwechat", "个人微信", R.drawable.pay6, false));
        payTypeBeans.add(new PayTypeBean("union", "中国银联", R.drawable.visa, false));
        return payTypeBeans;
    }
}
