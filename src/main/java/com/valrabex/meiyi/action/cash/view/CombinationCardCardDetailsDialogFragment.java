/*
 * Shows a dialog with the details of one combination card, chosen by an integer card code. The
 * newInstance factory puts the code in the arguments, initView reads it back, and loadData then
 * posts a request for the card's details. The response comes back through showContentView, which
 * keeps only replies from that endpoint and passes them to setCardData. That method fills in the
 * card header and the list of bound items, then splits the gifts into four groups and shows each
 * group's header and list only when the group has entries. The dismiss and confirm buttons both
 * close the dialog.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.alibaba.fastjson.JSON;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.CashCouponGivingAdapter;
import com.valrabex.meiyi.action.cash.adapter.CombinationCardCardDetailsDialogAdapter;
import com.valrabex.meiyi.action.cash.adapter.ItemCouponGivingAdapter;
import com.valrabex.meiyi.action.cash.adapter.ItemGivingAdapter;
import com.valrabex.meiyi.action.cash.adapter.ProductGivingAdapter;
import com.valrabex.meiyi.action.cash.vo.CombinationBuyCardListVo;
import com.valrabex.meiyi.action.common.MemberUtils;
import com.valrabex.mvp.manager.PreferenceManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CombinationCardCardDetailsDialogFragment extends MvpDialogFragment<MvpBasePresenter> {
    /**
     * Filled in by the generated binder before initView runs and cleared when it unbinds;
     * setCardData writes to these and makes the four gift sections visible.
     */
    @Bind(R.id.iv_card)
    ImageView ivCard;
    @Bind(R.id.tv_card_name)
    TextView tvCardName;
    @Bind(R.id.tv_card_price)
    TextView tvCardPrice;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.rel_card)
    RelativeLayout relCard;
    @Bind(R.id.swipe_target)
    FamiliarRecyclerView swipeTarget;
    @Bind(R.id.tv_item_giving)
    TextView tvItemGiving;
    @Bind(R.id.swipe_item_giving)
    FamiliarRecyclerView swipeItemGiving;
    @Bind(R.id.tv_product_giving)
    TextView tvProductGiving;
    @Bind(R.id.swipe_product_giving)
    FamiliarRecyclerView swipeProductGiving;
    @Bind(R.id.tv_item_coupon_giving)
    TextView tvItemCouponGiving;
    @Bind(R.id.swipe_item_coupon_giving)
    FamiliarRecyclerView swipeItemCouponGiving;
    @Bind(R.id.tv_cash_coupon_giving)
    TextView tvCashCouponGiving;
    @Bind(R.id.swipe_cash_coupon_giving)
    FamiliarRecyclerView swipeCashCouponGiving;

    /**
     * Shows the card's bound items in swipeTarget; it is created anew each time a response
     * arrives.
     */
    private CombinationCardCardDetailsDialogAdapter adapter;

    /**
     * The lists are typed as Object so they can be given to the gift adapters as they are. They
     * are never cleared, so each call to setCardData adds to what a previous call left.
     */
    private List<Object> itemList = new ArrayList<>();
    private List<Object> productList = new ArrayList<>();
    private List<Object> itemCouponList = new ArrayList<>();
    private List<Object> cashCouponList = new ArrayList<>();

    /**
     * The card's code, read from the arguments in initView and sent as "cardcode" in the request.
     */
    private int cardCode;
    private CombinationBuyCardListVo cardListVo;

    /**
     * The "cardCode" key must match the one read in initView; creating the fragment without this
     * factory leaves the arguments null.
     */
    public static CombinationCardCardDetailsDialogFragment newInstance(int cardCode) {
        CombinationCardCardDetailsDialogFragment fragment = new CombinationCardCardDetailsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cardCode", cardCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_combination_card_cad_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before loadData, because getCardData sends this value.
        cardCode = getArguments().getInt("cardCode");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getCardData();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // The presenter reports every reply through this method, so the url check keeps other
        // responses from being cast to the card type.
        if (url.contains("meiyi-web/api/getcarddetailsforpackagecardforpad.ed")) {
            // The cast holds because getCardData asks the presenter to parse this endpoint's reply
            // as CombinationBuyCardListVo.
            cardListVo = (CombinationBuyCardListVo) dataVo;
            setCardData();
        }
    }

    @OnClick({R.id.imgDismiss, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
            // Both buttons fall through to the same dismiss, so confirming saves nothing and only
            // closes the dialog.
            case R.id.btn_confirm:
                dismiss();
                break;
        }
    }

    /*
    获取卡详情数据
     */
    private void getCardData() {
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("sid", PreferenceManager.getString("sid", ""));
        // The int is boxed to Integer, which is Serializable and so fits the map's value type.
        params.put("cardcode", cardCode);
        presenter.setNeedDialog(true);
        presenter.postData("meiyi-web/api/getcarddetailsforpackagecardforpad.ed", params, CombinationBuyCardListVo.class);

    }

    private void setCardData() {
        CombinationBuyCardListVo.CardBean cardBean = cardListVo.card;

        // The gifts arrive as a JSON string; fastjson parses them into GiveBean objects and stores
        // them back on the card for the loop below.
        cardBean.GiveJsonList = JSON.parseArray(cardBean.givejson, CombinationBuyCardListVo.CardBean.GiveBean.class);

        tvCardName.setText(cardBean.cardname);
        // The price is shown behind a yuan sign, so a cardprice of 199 is shown as "￥199".
        tvCardPrice.setText(String.format("￥%s", cardBean.cardprice));
        // The card image is picked from the card type together with its bindsale value.
        ivCard.setImageResource(MemberUtils.setProjectTypeBackground(cardBean.cardtype, cardBean.bindsale));
        adapter = new CombinationCardCardDetailsDialogAdapter(cardBean.cardBindItems);
        swipeTarget.setAdapter(adapter);

        itemList.addAll(cardBean.giveitems);
        productList.addAll(cardBean.giveproducts);

        // Sorts the gifts by pictype: "item" goes to the item coupons and "cash" to the cash
        // coupons, and any other type is dropped. For example, gifts of type item, cash and item
        // give two item coupons and one cash coupon.
        for (int i = 0; i < cardBean.GiveJsonList.size(); i++) {
            CombinationBuyCardListVo.CardBean.GiveBean giveBean = cardBean.GiveJsonList.get(i);
            if (giveBean.pictype.equals("item")) {
                itemCouponList.add(giveBean);
            } else if (giveBean.pictype.equals("cash")) {
                cashCouponList.add(giveBean);
            }
        }

        // Each section gets its adapter and is made visible only if its list has entries. With two
        // gift items and no products, the item section shows and the product section is left
        // untouched.
        if (itemList.size() != 0) {
            tvItemGiving.setVisibility(View.VISIBLE);
            swipeItemGiving.setVisibility(View.VISIBLE);
            ItemGivingAdapter itemGivingAdapter = new ItemGivingAdapter(itemList);
            swipeItemGiving.setAdapter(itemGivingAdapter);
        }
        if (productList.size() != 0) {
            tvProductGiving.setVisibility(View.VISIBLE);
            swipeProductGiving.setVisibility(View.VISIBLE);
            ProductGivingAdapter givingAdapter = new ProductGivingAdapter(productList);
            swipeProductGiving.setAdapter(givingAdapter);
        }
        if (itemCouponList.size() != 0) {
            tvItemCouponGiving.setVisibility(View.VISIBLE);
            swipeItemCouponGiving.setVisibility(View.VISIBLE);
            ItemCouponGivingAdapter givingAdapter = new ItemCouponGivingAdapter(itemCouponList);
            swipeItemCouponGiving.setAdapter(givingAdapter);
        }
        if (cashCouponList.size() != 0) {
            tvCashCouponGiving.setVisibility(View.VISIBLE);
            swipeCashCouponGiving.setVisibility(View.VISIBLE);
            CashCouponGivingAdapter givingAdapter = new CashCouponGivingAdapter(cashCouponList);
            swipeCashCouponGiving.setAdapter(givingAdapter);
        }
    }

}
