/*
 * Fills the package card details dialog's view fields from its layout and routes clicks on the
 * close icon and the OK button to the dialog's handler. bind looks up each view by id through the
 * finder, casts it to the field's type and stores it on the target. The close icon and the OK
 * button each get a debouncing listener that calls onViewClicked. unbind later clears every field
 * that bind stored, so the fragment keeps no view references after its view is gone, and it only
 * makes sense after bind has run.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

/**
 * CombinationCardDetailsDialogFragment 视图绑定类
 */
public class CombinationCardDetailsDialogFragment$$ViewBinder<T extends CombinationCardDetailsDialogFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so an id missing from the layout fails at once rather
     * than leaving a null field; the last string argument names the field or method that needed
     * it, for that error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each castView call checks the found view
        // against the type of the field it is assigned to before storing it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.imgDismiss, "field 'imgDismiss' and method 'onViewClicked'");
        target.imgDismiss = (ImageView) finder.castView(view, R.id.imgDismiss, "field 'imgDismiss'");
        // The debouncing listener suppresses rapid repeat taps, so a double tap on the close icon
        // does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, which lets onViewClicked choose
                // the action by comparing the view's id.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_dcpd_image, "field 'ivDcpdImage'");
        target.ivDcpdImage = (ImageView) finder.castView(view, R.id.iv_dcpd_image, "field 'ivDcpdImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_package_name, "field 'tvPackageName'");
        target.tvPackageName = (TextView) finder.castView(view, R.id.tv_package_name, "field 'tvPackageName'");
        view = (View) finder.findRequiredView(source, R.id.tv_package_type, "field 'tvPackageType'");
        target.tvPackageType = (TextView) finder.castView(view, R.id.tv_package_type, "field 'tvPackageType'");
        view = (View) finder.findRequiredView(source, R.id.tv_cpd_original, "field 'tvCpdOriginal'");
        target.tvCpdOriginal = (TextView) finder.castView(view, R.id.tv_cpd_original, "field 'tvCpdOriginal'");
        view = (View) finder.findRequiredView(source, R.id.tv_cpd_amount, "field 'tvCpdAmount'");
        target.tvCpdAmount = (TextView) finder.castView(view, R.id.tv_cpd_amount, "field 'tvCpdAmount'");
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = (FamiliarRecyclerView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_giving, "field 'tvItemGiving'");
        target.tvItemGiving = (TextView) finder.castView(view, R.id.tv_item_giving, "field 'tvItemGiving'");
        view = (View) finder.findRequiredView(source, R.id.swipe_item_giving, "field 'swipeItemGiving'");
        target.swipeItemGiving = (FamiliarRecyclerView) finder.castView(view, R.id.swipe_item_giving, "field 'swipeItemGiving'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_giving, "field 'tvProductGiving'");
        target.tvProductGiving = (TextView) finder.castView(view, R.id.tv_product_giving, "field 'tvProductGiving'");
        view = (View) finder.findRequiredView(source, R.id.swipe_product_giving, "field 'swipeProductGiving'");
        target.swipeProductGiving = (FamiliarRecyclerView) finder.castView(view, R.id.swipe_product_giving, "field 'swipeProductGiving'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_coupon_giving, "field 'tvItemCouponGiving'");
        target.tvItemCouponGiving = (TextView) finder.castView(view, R.id.tv_item_coupon_giving, "field 'tvItemCouponGiving'");
        view = (View) finder.findRequiredView(source, R.id.swipe_item_coupon_giving, "field 'swipeItemCouponGiving'");
        target.swipeItemCouponGiving = (FamiliarRecyclerView) finder.castView(view, R.id.swipe_item_coupon_giving, "field 'swipeItemCouponGiving'");
        view = (View) finder.findRequiredView(source, R.id.tv_cash_coupon_giving, "field 'tvCashCouponGiving'");
        target.tvCashCouponGiving = (TextView) finder.castView(view, R.id.tv_cash_coupon_giving, "field 'tvCashCouponGiving'");
        view = (View) finder.findRequiredView(source, R.id.swipe_cash_coupon_giving, "field 'swipeCashCouponGiving'");
        target.swipeCashCouponGiving = (FamiliarRecyclerView) finder.castView(view, R.id.swipe_cash_coupon_giving, "field 'swipeCashCouponGiving'");
        // The OK button is only looked up to attach its click listener; no field holds it, which
        // is why unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the fields bind assigned, in the same order; the click listeners stay
     * attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.imgDismiss = null;
        target.ivDcpdImage = null;
        target.tvPackageName = null;
        target.tvPackageType = null;
        target.tvCpdOriginal = null;
        target.tvCpdAmount = null;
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
