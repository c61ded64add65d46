/*
 * Carries one ProductBean in a public field, set by the constructor.
 */
package com.valrabex.meiyi.action.cash.event;

import com.valrabex.meiyi.action.cash.bean.ProductBean;

public class ItemRemoveEvent {
    public ProductBean productBean = null;
    public ItemRemoveEvent(ProductBean productBean){
        this.productBean = productBean;
    }
}
