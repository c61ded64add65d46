/*
 * ButterKnife view binder for the cash-coupon row holder: bind looks up each of the eight row
 * views by id in the source and stores it, cast, in the matching holder field, and unbind sets
 * those same fields back to null. ButterKnife.bind in the holder constructor reaches this class
 * through its name, so the class name, the generic bound and the field names must stay in step
 * with CashAdapter.ViewMainHolder.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class CashAdapter$ViewMainHolder$$ViewBinder<T extends CashAdapter.ViewMainHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails binding when an id is absent from the inflated layout, and castView
   * fails when the found view does not match the field type, so adapter_cash must contain each id
   * used here.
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
    view = finder.findRequiredView(source, R.id.lay_cash, "field 'layCash'");
    target.layCash = finder.castView(view, R.id.lay_cash, "field 'layCash'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_giving, "field 'rlGiving'");
    target.rlGiving = finder.castView(view, R.id.rl_giving, "field 'rlGiving'");
  }

  /**
   * Clearing the references drops the holder's hold on its row views; after this no field may be
   * touched until bind runs again.
   */
  @Override public void unbind(T target) {
    target.relCoupon = null;
    target.ivTicketsImage = null;
    target.tvVouchersType = null;
    target.tvVouchersName = null;
    target.layCash = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.rlGiving = null;
  }
}
