/*
 * Binds a dialog fragment's views and click handlers for ButterKnife. The bind method finds each
 * required view in the source by its id, casts it to the field's type and stores it on the target.
 * It then routes clicks from the dismiss and confirm views into the target's single onViewClicked
 * method. The unbind method nulls the stored view fields, so the target must be bound before it
 * uses them and should not use them after unbinding.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

/**
 * Generic over the fragment type, so the same binder also serves subclasses of the fragment that
 * add no bindings of their own.
 */
public class CombinationCardCardDetailsDialogFragment$$ViewBinder<T extends CombinationCardCardDetailsDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is needed only long enough to cast
    // and store it.
    View view;
    // The description string is used only in ButterKnife's error message, which names the field
    // when the id is not found in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
    target.ivCard = finder.<ImageView>castView(view, R.id.iv_card, "field 'ivCard'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.<TextView>castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_card_price, "field 'tvCardPrice'");
    target.tvCardPrice = finder.<TextView>castView(view, R.id.tv_card_price, "field 'tvCardPrice'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.<TextView>castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.rel_card, "field 'relCard'");
    target.relCard = finder.<RelativeLayout>castView(view, R.id.rel_card, "field 'relCard'");
    // The list views are cast to FamiliarRecyclerView, so each id must belong to that widget in
    // the layout or the cast fails.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.<FamiliarRecyclerView>castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.tv_item_giving, "field 'tvItemGiving'");
    target.tvItemGiving = finder.<TextView>castView(view, R.id.tv_item_giving, "field 'tvItemGiving'");
    view = finder.findRequiredView(source, R.id.swipe_item_giving, "field 'swipeItemGiving'");
    target.swipeItemGiving = finder.<FamiliarRecyclerView>castView(view, R.id.swipe_item_giving, "field 'swipeItemGiving'");
    view = finder.findRequiredView(source, R.id.tv_product_giving, "field 'tvProductGiving'");
    target.tvProductGiving = finder.<TextView>castView(view, R.id.tv_product_giving, "field 'tvProductGiving'");
    view = finder.findRequiredView(source, R.id.swipe_product_giving, "field 'swipeProductGiving'");
    target.swipeProductGiving = finder.<FamiliarRecyclerView>castView(view, R.id.swipe_product_giving, "field 'swipeProductGiving'");
    view = finder.findRequiredView(source, R.id.tv_item_coupon_giving, "field 'tvItemCouponGiving'");
    target.tvItemCouponGiving = finder.<TextView>castView(view, R.id.tv_item_coupon_giving, "field 'tvItemCouponGiving'");
    view = finder.findRequiredView(source, R.id.swipe_item_coupon_giving, "field 'swipeItemCouponGiving'");
    target.swipeItemCouponGiving = finder.<FamiliarRecyclerView>castView(view, R.id.swipe_item_coupon_giving, "field 'swipeItemCouponGiving'");
    view = finder.findRequiredView(source, R.id.tv_cash_coupon_giving, "field 'tvCashCouponGiving'");
    target.tvCashCouponGiving = finder.<TextView>castView(view, R.id.tv_cash_coupon_giving, "field 'tvCashCouponGiving'");
    view = finder.findRequiredView(source, R.id.swipe_cash_coupon_giving, "field 'swipeCashCouponGiving'");
    target.swipeCashCouponGiving = finder.<FamiliarRecyclerView>castView(view, R.id.swipe_cash_coupon_giving, "field 'swipeCashCouponGiving'");
    // The two clickable views get no field on the target; only a listener is attached, so nothing
    // needs nulling for them in unbind.
    view = finder.findRequiredView(source, R.id.imgDismiss, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both ids lead to the same target method, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views, which still
    // hold the target until those views are released.
    target.ivCard = null;
    target.tvCardName = null;
    target.tvCardPrice = null;
    target.tvCount = null;
    target.relCard = null;
    target.swipeTarget = null;
    target.tvItemGiving = null;
    target.swipeItemGiving = null;
    target.tvProductGiving = null;
    target.swipeProductGiving = null;
    target.tvItemCouponGiving = null;
    target.swipeItemCouponGiving = null;
    target.tvCashCouponGiving = null;
    target.swipeCashCouponGiving = null;
  }
}
