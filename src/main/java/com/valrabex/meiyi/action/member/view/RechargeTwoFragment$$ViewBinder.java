/*
 * Binds the views of the recharge dialog layout to the fields of RechargeTwoFragment and routes
 * clicks on its payment, amount, dismiss and recharge views to the fragment's onClick. bind runs
 * through the views in a fixed pattern. It looks each one up by id, casts it into the matching
 * field where there is one, and attaches a debounced click listener where a method binding exists.
 * unbind nulls every field that bind assigned, so the fragment stops pointing at the views once
 * they are gone. Each binding added to or removed from the fragment must be changed in both
 * methods.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class RechargeTwoFragment$$ViewBinder<T extends RechargeTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each clickable view's listener must be attached before
    // the next findRequiredView call reassigns it, or the listener would land on the wrong view.
    View view;
    // ButterKnife's findRequiredView throws when the id is not in the inflated layout, and puts
    // the description string in the message. A view missing from the layout therefore fails at
    // bind time, naming the field, and not later as a null field.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.relSinglePay, "field 'relSinglePay'");
    target.relSinglePay = finder.castView(view, R.id.relSinglePay, "field 'relSinglePay'");
    view = finder.findRequiredView(source, R.id.relGroupPay, "field 'relGroupPay'");
    target.relGroupPay = finder.castView(view, R.id.relGroupPay, "field 'relGroupPay'");
    view = finder.findRequiredView(source, R.id.tvPayText, "field 'tvPayText'");
    target.tvPayText = finder.castView(view, R.id.tvPayText, "field 'tvPayText'");
    view = finder.findRequiredView(source, R.id.tv_amount_two, "field 'tvAmountTwo'");
    target.tvAmountTwo = finder.castView(view, R.id.tv_amount_two, "field 'tvAmountTwo'");
    // The description names both the field and the method because this one view feeds a field and
    // the click handler.
    view = finder.findRequiredView(source, R.id.layoutAmount, "field 'layoutAmount' and method 'onClick'");
    target.layoutAmount = finder.castView(view, R.id.layoutAmount, "field 'layoutAmount'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and re-enables it by posting to the main thread. A second tap on any bound view before that
    // post runs is dropped, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which tells the views apart by id,
        // so one handler serves all clickable views here.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOtherText, "field 'tvOtherText'");
    target.tvOtherText = finder.castView(view, R.id.tvOtherText, "field 'tvOtherText'");
    view = finder.findRequiredView(source, R.id.tv_amount_other, "field 'tvAmountOther'");
    target.tvAmountOther = finder.castView(view, R.id.tv_amount_other, "field 'tvAmountOther'");
    view = finder.findRequiredView(source, R.id.layoutOther, "field 'layoutOther' and method 'onClick'");
    target.layoutOther = finder.castView(view, R.id.layoutOther, "field 'layoutOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layAccount, "field 'layAccount' and method 'onClick'");
    target.layAccount = finder.castView(view, R.id.layAccount, "field 'layAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layWechat, "field 'layWechat' and method 'onClick'");
    target.layWechat = finder.castView(view, R.id.layWechat, "field 'layWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layAlipay, "field 'layAlipay' and method 'onClick'");
    target.layAlipay = finder.castView(view, R.id.layAlipay, "field 'layAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_personal_wechat, "field 'llPersonalWechat' and method 'onClick'");
    target.llPersonalWechat = finder.castView(view, R.id.ll_personal_wechat, "field 'llPersonalWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_personal_alipay, "field 'llPersonalAlipay' and method 'onClick'");
    target.llPersonalAlipay = finder.castView(view, R.id.ll_personal_alipay, "field 'llPersonalAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layUnion, "field 'layUnion' and method 'onClick'");
    target.layUnion = finder.castView(view, R.id.layUnion, "field 'layUnion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relAccountUnion, "field 'relAccountUnion' and method 'onClick'");
    target.relAccountUnion = finder.castView(view, R.id.relAccountUnion, "field 'relAccountUnion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relAccountWx, "field 'relAccountWx' and method 'onClick'");
    target.relAccountWx = finder.castView(view, R.id.relAccountWx, "field 'relAccountWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relAccountAli, "field 'relAccountAli' and method 'onClick'");
    target.relAccountAli = finder.castView(view, R.id.relAccountAli, "field 'relAccountAli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relUnionWx, "field 'relUnionWx' and method 'onClick'");
    target.relUnionWx = finder.castView(view, R.id.relUnionWx, "field 'relUnionWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relUnionAli, "field 'relUnionAli' and method 'onClick'");
    target.relUnionAli = finder.castView(view, R.id.relUnionAli, "field 'relUnionAli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The staff list, total view, keypad list and checkbox get fields only. The lists' item clicks
    // are wired by the fragment itself through adapters and setOnItemClickListener.
    view = finder.findRequiredView(source, R.id.staff_recyclerView, "field 'staffRecyclerView'");
    target.staffRecyclerView = finder.castView(view, R.id.staff_recyclerView, "field 'staffRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvSumAmount, "field 'tvSumAmount'");
    target.tvSumAmount = finder.castView(view, R.id.tvSumAmount, "field 'tvSumAmount'");
    view = finder.findRequiredView(source, R.id.num_recyclerView, "field 'numRecyclerView'");
    target.numRecyclerView = finder.castView(view, R.id.num_recyclerView, "field 'numRecyclerView'");
    view = finder.findRequiredView(source, R.id.double_point_check_box, "field 'doublePointCheckbox'");
    target.doublePointCheckbox = finder.castView(view, R.id.double_point_check_box, "field 'doublePointCheckbox'");
    // imgDismiss and btnRecharge have method bindings only and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgDismiss, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recharge button's click starts either a direct submit or the scanner flow inside the
    // fragment's onClick.
    view = finder.findRequiredView(source, R.id.btnRecharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field bind set, in the same order. Listeners stay attached to the views themselves
   * and are not removed here, so the views keep a reference to the target through the captured
   * final variable until the views are released.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.relSinglePay = null;
    target.relGroupPay = null;
    target.tvPayText = null;
    target.tvAmountTwo = null;
    target.layoutAmount = null;
    target.tvOtherText = null;
    target.tvAmountOther = null;
    target.layoutOther = null;
    target.layAccount = null;
    target.layWechat = null;
    target.layAlipay = null;
    target.llPersonalWechat = null;
    target.llPersonalAlipay = null;
    target.layUnion = null;
    target.relAccountUnion = null;
    target.relAccountWx = null;
    target.relAccountAli = null;
    target.relUnionWx = null;
    target.relUnionAli = null;
    target.staffRecyclerView = null;
    target.tvSumAmount = null;
    target.numRecyclerView = null;
    target.doublePointCheckbox = null;
  }
}
