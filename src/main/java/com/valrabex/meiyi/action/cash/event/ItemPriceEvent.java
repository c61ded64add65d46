/*
 * Bundles two ItemRateBean lists, one for services and one for staff, with the edited actual
 * amount and the payment type, both as strings. All four are public fields assigned by the
 * constructor.
 */
package com.valrabex.meiyi.action.cash.event;

import com.valrabex.meiyi.action.cash.bean.ItemRateBean;

import java.util.List;

public class ItemPriceEvent {

    public List<ItemRateBean> list;//服务
    public List<ItemRateBean> mStaffRateList;//员工
    public String editactualmoney;
    public String payType;

    public ItemPriceEvent(List<ItemRateBean> list, List<ItemRateBean> staffRateList, String editactualmoney,String payType) {
        this.list = list;
        mStaffRateList = staffRateList;
        this.editactualmoney = editactualmoney;
        this.payType = payType;
    }
}
