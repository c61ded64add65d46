/*
 * ButterKnife binder for RestingOrderDetailAdapter. bind finds the four row text views by id in
 * the source and stores them in the target's fields, and unbind clears the same fields.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class RestingOrderDetailAdapter$$ViewBinder<T extends RestingOrderDetailAdapter> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent from the
		// source, so each of these ids must exist in the bound layout.
		view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
		target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.tvPrice, "field 'mTvPrice'");
		target.mTvPrice = finder.castView(view, R.id.tvPrice, "field 'mTvPrice'");
		view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
		target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
		view = finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'");
		target.mTvTotal = finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the target's references to the views once the binding is
		// released.
		target.mTvName = null;
		target.mTvPrice = null;
		target.mTvNum = null;
		target.mTvTotal = null;
	}
}
