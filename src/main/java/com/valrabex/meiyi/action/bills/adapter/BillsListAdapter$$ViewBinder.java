/*
 * Finds the order number, time and amount views in a list row and assigns them to
 * BillsListAdapter's fields, then clears them on unbind. A missing id makes findRequiredView fail
 * with the quoted field description.
 */
package com.valrabex.meiyi.action.bills.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class BillsListAdapter$$ViewBinder<T extends BillsListAdapter> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNo, "field 'mTvNo'");
    target.mTvNo = finder.castView(view, R.id.tvNo, "field 'mTvNo'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tvTime, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tvAmount, "field 'mTvAmount'");
  }

  /**
   * Nulling the three fields releases the references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvNo = null;
    target.mTvTime = null;
    target.mTvAmount = null;
  }
}
