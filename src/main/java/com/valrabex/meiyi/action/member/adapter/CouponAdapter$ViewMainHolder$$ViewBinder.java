/*
 * ButterKnife view binder for the free-coupon row holder: bind finds each of the nine row views by
 * id, casts it and assigns it to the matching CouponAdapter.ViewMainHolder field, and unbind nulls
 * the same nine fields. It reaches the holder's package-private fields directly, so it must stay
 * in the holder's package and match its field names and types. The holder constructor triggers
 * bind through ButterKnife.bind.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class CouponAdapter$ViewMainHolder$$ViewBinder<T extends CouponAdapter.ViewMainHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id, including ll_Coupon and tv_scope, must exist in adapter_coupon, since
   * findRequiredView fails binding on a missing id and castView fails on a type mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relCoupon, "field 'relCoupon'");
    target.relCoupon = finder.castView(view, R.id.relCoupon, "field 'relCoupon'");
    view = finder.findRequiredView(source, R.id.iv_tickets_image, "field 'ivTicketsImage'");
    target.ivTicketsImage = finder.castView(view, R.id.iv_tickets_image, "field 'ivTicketsImage'");
    view = finder.findRequiredView(source, R.id.tv_vouchers_type, "field 'tvVouchersType'");
    target.tvVouchersType = finder.castView(view, R.id.tv_vouchers_type, "field 'tvVouchersType'");
    view = finder.findRequiredView(source, R.id.tv_vouchers_name, "field 'tvVouchersName'");
    target.tvVouchersName = finder.castView(view, R.id.tv_vouchers_name, "field 'tvVouchersName'");
    view = finder.findRequiredView(source, R.id.ll_Coupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.ll_Coupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_giving, "field 'rlGiving'");
    target.rlGiving = finder.castView(view, R.id.rl_giving, "field 'rlGiving'");
    view = finder.findRequiredView(source, R.id.tv_scope, "field 'tvScope'");
    target.tvScope = finder.castView(view, R.id.tv_scope, "field 'tvScope'");
  }

  /**
   * Nulls each field that bind assigned, so the holder no longer references its row views.
   */
  @Override public void unbind(T target) {
    target.relCoupon = null;
    target.ivTicketsImage = null;
    target.tvVouchersType = null;
    target.tvVouchersName = null;
    target.llCoupon = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.rlGiving = null;
    target.tvScope = null;
  }
}
