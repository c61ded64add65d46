/*
 * Wires the views of a cart screen layout into a CarFragment and routes their events back to it.
 * bind looks up each view by id in the given source, casts it to the field's type and stores it on
 * the target. Three clickable views and the discount check box also get listeners that call into
 * the target. unbind is meant to follow bind and only nulls the ten view fields, so the target
 * stops holding the views.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class CarFragment$$ViewBinder<T extends CarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view gets stored and, where needed, given its
    // listener before the next lookup overwrites it.
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a missing
    // view shows up at bind time rather than as a null field later.
    view = (View) finder.findRequiredView(source, R.id.btnRestingOrder, "field 'mBtnRestingOrder' and method 'onClick'");
    target.mBtnRestingOrder = (Button) finder.castView(view, R.id.btnRestingOrder, "field 'mBtnRestingOrder'");
    // The button, the delete row and the amount row all share target.onClick, which tells them
    // apart by view id. The debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlDel, "field 'mRlDel' and method 'onClick'");
    target.mRlDel = (RelativeLayout) finder.castView(view, R.id.rlDel, "field 'mRlDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (FamiliarRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'");
    target.mTvTotal = (TextView) finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
    view = (View) finder.findRequiredView(source, R.id.tvFavorable, "field 'mTvFavorable'");
    target.mTvFavorable = (TextView) finder.castView(view, R.id.tvFavorable, "field 'mTvFavorable'");
    view = (View) finder.findRequiredView(source, R.id.tvAmount, "field 'mTvAmount'");
    target.mTvAmount = (TextView) finder.castView(view, R.id.tvAmount, "field 'mTvAmount'");
    view = (View) finder.findRequiredView(source, R.id.discount_check_box, "field 'discountCB' and method 'itemCountChange'");
    target.discountCB = (CheckBox) finder.castView(view, R.id.discount_check_box, "field 'discountCB'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // Both the button and the checked state are ignored, so any toggle just makes the target
        // recount its totals and item count.
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.itemCountChange();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.lyAmount, "field 'mLyAmount' and method 'onClick'");
    target.mLyAmount = (RelativeLayout) finder.castView(view, R.id.lyAmount, "field 'mLyAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.flContent, "field 'mFlContent'");
    target.mFlContent = (FrameLayout) finder.castView(view, R.id.flContent, "field 'mFlContent'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mBtnRestingOrder = null;
    target.mRlDel = null;
    target.mRecyclerView = null;
    target.mTvName = null;
    target.mTvTotal = null;
    target.mTvFavorable = null;
    target.mTvAmount = null;
    target.discountCB = null;
    target.mLyAmount = null;
    target.mFlContent = null;
  }
}
