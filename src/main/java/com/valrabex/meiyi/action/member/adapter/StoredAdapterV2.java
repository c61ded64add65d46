/*
 * Lists the goods a stored-value card can buy, each with original price, discount price and a
 * minus/plus quantity stepper. Quantities live on the row objects themselves. Minus lowers a
 * quantity by one, while plus first asks isAdd whether stock and the limit cardprice allow the
 * step. After each change the list is redrawn and the new total is pushed to the
 * DiscountPriceCalculate callback that the caller supplies.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.vo.SelectCustomerStoredCardPurchaseForPadVo;
import com.valrabex.mvp.utils.ToastUtil;

import java.util.List;

/**
 * 储值卡商品adapter
 */

public class StoredAdapterV2 extends BaseQuickAdapter<SelectCustomerStoredCardPurchaseForPadVo.ListBean> {

    /**
     * Outcomes returned by isAdd and compared in the plus button's switch.
     */
    private static final String BEYOND_LIMIT = "beyond_limit";
    private static final String INVENTORY_BEYOND = "inventory_beyond";
    private static final String SUCCESS = "success";
    /**
     * Upper bound on the sum of quantity times discount price. isAdd rejects any add that would go
     * past it.
     */
    private double cardprice;
    private DiscountPriceCalculate discountPriceCalculate;
    /**
     * The card's whole list as loaded; a search shows only part of it, but the sums, the checks
     * and the cart go over all of it.
     */
    private List<SelectCustomerStoredCardPurchaseForPadVo.ListBean> cardList;

    public StoredAdapterV2(List<SelectCustomerStoredCardPurchaseForPadVo.ListBean> list, double cardprice, DiscountPriceCalculate discountPriceCalculate) {
        super(R.layout.item_store_adapter, list);
        this.cardList = list;
        this.cardprice = cardprice;
        this.discountPriceCalculate = discountPriceCalculate;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final SelectCustomerStoredCardPurchaseForPadVo.ListBean item) {
        helper.setText(R.id.tv_store_item_name, item.piname);
        helper.setText(R.id.tv_original_price, String.format("原价￥%1$.2f", item.piprice));
        helper.setText(R.id.tv_discount, String.format("￥%1$.2f", item.discountprice));
        // A quantity of 0 shows an empty box rather than 0, and the minus button stays hidden
        // until the row has at least one.
        helper.setText(R.id.tv_number, String.valueOf(item.purchaseQuantity==0?"": item.purchaseQuantity));
        helper.setVisible(R.id.iv_cut,item.purchaseQuantity>0);
        helper.setOnClickListener(R.id.iv_cut, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the quantity from going below zero if a tap lands before the minus button
                // is hidden.
                if (item.purchaseQuantity > 0) {
                    item.purchaseQuantity--;
                    notifyDataSetChanged();
                    discountPriceCalculate.setDiscountPrice(getAllDiscountPrice());
                }
            }
        });
        helper.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isAdd finds the row by the holder's current layout position and matches it
                // against cardList by reference. The shown row must therefore be the same object
                // as its entry in cardList.
                switch (isAdd(helper.getLayoutPosition())) {
                    case SUCCESS:
                        item.purchaseQuantity++;
                        notifyDataSetChanged();
                        discountPriceCalculate.setDiscountPrice(getAllDiscountPrice());
                        break;
                    // Stock and limit failures only show a toast; the quantity is left unchanged.
                    case INVENTORY_BEYOND:
                        ToastUtil.showLong("超出折扣卡项目库存");
                        break;
                    case BEYOND_LIMIT:
                        ToastUtil.showLong("超出折扣卡额度");
                        break;
                }
            }
        });
    }

    /**
     * Simulates one more unit of the row shown at layoutPosition, over the whole list. Stock is
     * checked before the limit, so
     * INVENTORY_BEYOND wins when both fail. Example: with cardprice 100 and row A at qty 1 times
     * 30, adding to row B (qty 1, price 40) gives 30 + 2*40 = 110, so BEYOND_LIMIT.
     */
    private String isAdd(int layoutPosition) {
        double allDiscountprice = 0;
        for (SelectCustomerStoredCardPurchaseForPadVo.ListBean listBean : cardList) {
            if(listBean == getItem(layoutPosition)){
                allDiscountprice += (listBean.purchaseQuantity + 1) * listBean.discountprice;
                if(listBean.purchaseQuantity + 1 > listBean.stocknum){
                    return INVENTORY_BEYOND;
                }
            }else{
                allDiscountprice += listBean.purchaseQuantity * listBean.discountprice;
            }
        }
        return allDiscountprice <= cardprice ? SUCCESS : BEYOND_LIMIT;
    }

    /**
     * Sum of quantity times discountprice over the whole list; passed to the callback after every
     * change.
     */
    public double getAllDiscountPrice() {
        double allDiscountprice = 0;
        for (SelectCustomerStoredCardPurchaseForPadVo.ListBean listBean : cardList) {
            allDiscountprice += listBean.purchaseQuantity * listBean.discountprice;
        }
        return allDiscountprice;
    }

    public List<SelectCustomerStoredCardPurchaseForPadVo.ListBean> getCardList() {
        return cardList;
    }

    /**
     * Replaces only the list used for sums, checks and the cart. The shown data and its quantities
     * are not touched, and nothing is redrawn.
     */
    public void setCardList(List<SelectCustomerStoredCardPurchaseForPadVo.ListBean> cardList) {
        this.cardList = cardList;
    }

    public interface DiscountPriceCalculate {
        void setDiscountPrice(double price);
    }

    /**
     * True as soon as any row in the whole list has a quantity above 0; an empty list gives false.
     */
    public boolean getIsSelected(){
        boolean isSelected = false;
        for (SelectCustomerStoredCardPurchaseForPadVo.ListBean listBean : cardList) {
            if(listBean.purchaseQuantity>0){
                isSelected=true;
                break;
            }
        }
        return isSelected;
    }
}
