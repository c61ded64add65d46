/*
 * Connects a RenewFragment to its inflated layout. bind looks up each required view by resource id
 * and casts it into the fragment's matching field. It also attaches debounced click listeners that
 * send the dismiss, cancel and confirm taps to the fragment's one onClick handler. unbind clears
 * the same fields, so they are only valid between bind and unbind.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

@SuppressWarnings("unchecked")
public class RenewFragment$$ViewBinder<T extends RenewFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call throws instead of returning null when the id is absent from source,
   * and the quoted text names the field or method in that error. castView then converts the view
   * to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder,
                             final T target, Object source) {


    View view;
    view = finder.findRequiredView(source, R.id.tvCardType, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tvCardType, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.tvCardName, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tvCardName, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvDiscount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tvDiscount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.tvRenewType, "field 'tvRenewType'");
    target.tvRenewType = finder.castView(view, R.id.tvRenewType, "field 'tvRenewType'");
    view = finder.findRequiredView(source, R.id.tvCardPrice, "field 'tvCardPrice'");
    target.tvCardPrice = finder.castView(view, R.id.tvCardPrice, "field 'tvCardPrice'");
    view = finder.findRequiredView(source, R.id.tvAoumt, "field 'tvAoumt'");
    target.tvAoumt = finder.castView(view, R.id.tvAoumt, "field 'tvAoumt'");
    view = finder.findRequiredView(source, R.id.staff_recyclerView, "field 'staffRecyclerView'");
    target.staffRecyclerView = finder.castView(view, R.id.staff_recyclerView, "field 'staffRecyclerView'");
    // tvRechange is both a bound field and a click source, so the view found here gets a cast
    // assignment and a listener.
    view = finder.findRequiredView(source, R.id.tvRechange, "field 'tvRechange' and method 'onClick'");
    target.tvRechange = finder.castView(view, R.id.tvRechange, "field 'tvRechange'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a double tap on
    // confirm is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // imgDismiss and tvCancel are only click sources, so no field is assigned for them and unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.imgDismiss, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the fragment keeps no references to views after its
   * layout is gone; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvCardType = null;
    target.tvCardName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvDiscount = null;
    target.tvRenewType = null;
    target.tvCardPrice = null;
    target.tvAoumt = null;
    target.staffRecyclerView = null;
    target.tvRechange = null;
  }
}
