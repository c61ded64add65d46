/*
 * Groups a cart's ProductBean lines with a customer code and a card type string; the list starts
 * empty rather than null.
 */
package com.valrabex.meiyi.action.cash.bean;

import com.valrabex.mvp.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartTreatmentDataBean extends BaseVo{

    public List<ProductBean> productBeans = new ArrayList<>();
    public int customercode;
    public String cardType;

}
