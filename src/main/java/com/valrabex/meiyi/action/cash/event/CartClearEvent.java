/*
 * Carries a list of ProductBean lines in a public field set once by the constructor.
 */
package com.valrabex.meiyi.action.cash.event;

import com.valrabex.meiyi.action.cash.bean.ProductBean;

import java.util.List;

public class CartClearEvent {

    public List<ProductBean> productBeanList;
    public CartClearEvent(List<ProductBean> data) {
        this.productBeanList = data;
    }
}
