/*
 * Looks up ten views in a detail row by id and stores each one in the matching field of
 * BillsDetailListAdapter; unbind clears those fields again. The same ids are the ones the
 * adapter's convert writes to.
 */
package com.valrabex.meiyi.action.bills.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class BillsDetailListAdapter$$ViewBinder<T extends BillsDetailListAdapter> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with the quoted field description when the id is absent from
   * source, so a layout without any one of these views cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    // castView converts the found view to the field's declared type, so the view behind each id
    // must match it.
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvAction, "field 'mTvAction'");
    target.mTvAction = finder.castView(view, R.id.tvAction, "field 'mTvAction'");
    view = finder.findRequiredView(source, R.id.tvStaff, "field 'mTvStaff'");
    target.mTvStaff = finder.castView(view, R.id.tvStaff, "field 'mTvStaff'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tvPrice, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tvAmount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'mTvPayType'");
    target.mTvPayType = finder.castView(view, R.id.tvPayType, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tvStauts, "field 'mTvStauts'");
    target.mTvStauts = finder.castView(view, R.id.tvStauts, "field 'mTvStauts'");
    // This field is a Button, unlike the other nine, which are TextViews.
    view = finder.findRequiredView(source, R.id.tvOperate, "field 'mTvOperate'");
    target.mTvOperate = finder.castView(view, R.id.tvOperate, "field 'mTvOperate'");
    view = finder.findRequiredView(source, R.id.tvOperateEmpty, "field 'mTvOperateEmpty'");
    target.mTvOperateEmpty = finder.castView(view, R.id.tvOperateEmpty, "field 'mTvOperateEmpty'");
  }

  /**
   * Setting every field to null drops the adapter's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvAction = null;
    target.mTvStaff = null;
    target.mTvPrice = null;
    target.mTvNum = null;
    target.mTvAmount = null;
    target.mTvPayType = null;
    target.mTvStauts = null;
    target.mTvOperate = null;
    target.mTvOperateEmpty = null;
  }
}
