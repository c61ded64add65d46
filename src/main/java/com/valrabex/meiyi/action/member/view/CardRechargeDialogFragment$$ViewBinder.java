/*
 * Connects CardRechargeDialogFragment to its inflated layout. bind finds each required view by id
 * in source, casts it into the matching fragment field, and gives imgDismiss, relSinglePay and
 * btnRecharge debounced click listeners that all forward to onViewClicked. unbind clears the same
 * eight fields, so the fragment stops holding view references. bind must run after the layout
 * exists and before the fields are read. findRequiredView fails with the quoted description when
 * an id is missing from the layout.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class CardRechargeDialogFragment$$ViewBinder<T extends com.valrabex.meiyi.action.member.view.CardRechargeDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Order matters only per view: each lookup fills the local view, which is cast into the field
   * and, for the three clickable views, given its listener before the next lookup overwrites it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgDismiss, "field 'imgDismiss' and method 'onViewClicked'");
    target.imgDismiss = finder.castView(view, R.id.imgDismiss, "field 'imgDismiss'");
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // handled, so a quick double tap on a button does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amount_two, "field 'tvAmountTwo'");
    target.tvAmountTwo = finder.castView(view, R.id.tv_amount_two, "field 'tvAmountTwo'");
    view = finder.findRequiredView(source, R.id.layoutAmount, "field 'layoutAmount'");
    target.layoutAmount = finder.castView(view, R.id.layoutAmount, "field 'layoutAmount'");
    view = finder.findRequiredView(source, R.id.num_recyclerView, "field 'numRecyclerView'");
    target.numRecyclerView = finder.castView(view, R.id.num_recyclerView, "field 'numRecyclerView'");
    view = finder.findRequiredView(source, R.id.pay_type_recyclerView, "field 'payTypeRecyclerView'");
    target.payTypeRecyclerView = finder.castView(view, R.id.pay_type_recyclerView, "field 'payTypeRecyclerView'");
    view = finder.findRequiredView(source, R.id.relSinglePay, "field 'relSinglePay' and method 'onViewClicked'");
    target.relSinglePay = finder.castView(view, R.id.relSinglePay, "field 'relSinglePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.staff_recyclerView, "field 'staffRecyclerView'");
    target.staffRecyclerView = finder.castView(view, R.id.staff_recyclerView, "field 'staffRecyclerView'");
    view = finder.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = finder.castView(view, R.id.btnRecharge, "field 'btnRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets exactly the fields that bind filled back to null. The listeners stay on the views and are
   * released together with them.
   */
  @Override
  public void unbind(T target) {
    target.imgDismiss = null;
    target.tvAmountTwo = null;
    target.layoutAmount = null;
    target.numRecyclerView = null;
    target.payTypeRecyclerView = null;
    target.relSinglePay = null;
    target.staffRecyclerView = null;
    target.btnRecharge = null;
  }
}
