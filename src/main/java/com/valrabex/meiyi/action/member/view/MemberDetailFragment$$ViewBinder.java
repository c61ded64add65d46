/*
 * Connects a MemberDetailFragment to its inflated layout. bind looks up each required view by
 * resource id and stores it in the matching package-visible field of the fragment. It also gives
 * ten views a click listener that forwards to the fragment's single onClick, which tells them
 * apart by id. unbind later sets the same 21 fields back to null so the fragment no longer points
 * at the old view tree. bind must run before any fragment code reads those fields.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class MemberDetailFragment$$ViewBinder<T extends com.valrabex.meiyi.action.member
        .view.MemberDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks one of these ids fails
   * right here with the quoted description in the message, instead of leaving a null field to fail
   * later. The local view variable is reused for each lookup, which is why every listener is
   * attached straight after its own lookup and before the next assignment overwrites it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'");
    target.mNestedRefreshLayout = finder.castView(view, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'");
    // Views such as tvMemberInfo are both stored in a field and made clickable, so the description
    // names both uses and a failed lookup reports each of them.
    view = finder.findRequiredView(source, R.id.tvMemberInfo, "field 'tvMemberInfo' and method 'onClick'");
    target.tvMemberInfo = finder.castView(view, R.id.tvMemberInfo, "field 'tvMemberInfo'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread enables it again, so a quick double tap reaches onClick once. Each listener passes
    // the clicked view itself, which lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recyclerView, "field 'tv_recyclerView'");
    target.tv_recyclerView = finder.castView(view, R.id.tv_recyclerView, "field 'tv_recyclerView'");
    view = finder.findRequiredView(source, R.id.memberHead, "field 'memberHead' and method 'onClick'");
    target.memberHead = finder.castView(view, R.id.memberHead, "field 'memberHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEffective, "field 'tvEffective'");
    target.tvEffective = finder.castView(view, R.id.tvEffective, "field 'tvEffective'");
    view = finder.findRequiredView(source, R.id.imageEffective, "field 'imageEffective' and method 'onClick'");
    target.imageEffective = finder.castView(view, R.id.imageEffective, "field 'imageEffective'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.effective_recyclerView, "field 'effectiveRecyclerView'");
    target.effectiveRecyclerView = finder.castView(view, R.id.effective_recyclerView, "field 'effectiveRecyclerView'");
    view = finder.findRequiredView(source, R.id.label_recyclerView, "field 'labelRecyclerView'");
    target.labelRecyclerView = finder.castView(view, R.id.label_recyclerView, "field 'labelRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvOverdue, "field 'tvOverdue'");
    target.tvOverdue = finder.castView(view, R.id.tvOverdue, "field 'tvOverdue'");
    view = finder.findRequiredView(source, R.id.imageOverdue, "field 'imageOverdue' and method 'onClick'");
    target.imageOverdue = finder.castView(view, R.id.imageOverdue, "field 'imageOverdue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.overdue_recyclerView, "field 'overdueRecyclerView'");
    target.overdueRecyclerView = finder.castView(view, R.id.overdue_recyclerView, "field 'overdueRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tvCoupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.coupon_recyclerView, "field 'couponRecyclerView'");
    target.couponRecyclerView = finder.castView(view, R.id.coupon_recyclerView, "field 'couponRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvCash, "field 'tvCash'");
    target.tvCash = finder.castView(view, R.id.tvCash, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.cash_recyclerView, "field 'cashRecyclerView'");
    target.cashRecyclerView = finder.castView(view, R.id.cash_recyclerView, "field 'cashRecyclerView'");
    view = finder.findRequiredView(source, R.id.imgDismiss, "field 'mImgDismiss' and method 'onClick'");
    target.mImgDismiss = finder.castView(view, R.id.imgDismiss, "field 'mImgDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEditInfo, "field 'mTvEditInfo' and method 'onClick'");
    target.mTvEditInfo = finder.castView(view, R.id.tvEditInfo, "field 'mTvEditInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConsumption, "field 'mTvConsumption' and method 'onClick'");
    target.mTvConsumption = finder.castView(view, R.id.tvConsumption, "field 'mTvConsumption'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discount_card, "field 'tvDiscountCard'");
    target.tvDiscountCard = finder.castView(view, R.id.tv_discount_card, "field 'tvDiscountCard'");
    view = finder.findRequiredView(source, R.id.iv_discount_card, "field 'ivDiscountCard' and method 'onClick'");
    target.ivDiscountCard = finder.castView(view, R.id.iv_discount_card, "field 'ivDiscountCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.discount_card_recyclerView, "field 'DiscountCardRecyclerView'");
    target.DiscountCardRecyclerView = finder.castView(view, R.id.discount_card_recyclerView, "field 'DiscountCardRecyclerView'");
    // refund_tv and tvProfile only get a click listener; no fragment field holds them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.refund_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvProfile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears the same 21 fields that bind assigned, in the same order. The click listeners set in
   * bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mNestedRefreshLayout = null;
    target.tvMemberInfo = null;
    target.tv_recyclerView = null;
    target.memberHead = null;
    target.tvEffective = null;
    target.imageEffective = null;
    target.effectiveRecyclerView = null;
    target.labelRecyclerView = null;
    target.tvOverdue = null;
    target.imageOverdue = null;
    target.overdueRecyclerView = null;
    target.tvCoupon = null;
    target.couponRecyclerView = null;
    target.tvCash = null;
    target.cashRecyclerView = null;
    target.mImgDismiss = null;
    target.mTvEditInfo = null;
    target.mTvConsumption = null;
    target.tvDiscountCard = null;
    target.ivDiscountCard = null;
    target.DiscountCardRecyclerView = null;
  }
}
