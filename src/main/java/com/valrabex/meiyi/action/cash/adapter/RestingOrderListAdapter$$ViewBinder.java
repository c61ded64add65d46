/*
 * ButterKnife binder for RestingOrderListAdapter. bind looks up the number, name, phone and time
 * text views by id in the source and assigns them to the target, and unbind sets those four fields
 * back to null.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class RestingOrderListAdapter$$ViewBinder<T extends RestingOrderListAdapter> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so a layout lacking one of these ids makes bind fail with a
		// message naming the field.
		view = finder.findRequiredView(source, R.id.tvNo, "field 'mTvNo'");
		target.mTvNo = finder.castView(view, R.id.tvNo, "field 'mTvNo'");
		view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
		target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone'");
		target.mTvPhone = finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
		view = finder.findRequiredView(source, R.id.tvTime, "field 'mTvTime'");
		target.mTvTime = finder.castView(view, R.id.tvTime, "field 'mTvTime'");
	}

	@Override
	public void unbind(T target) {
		target.mTvNo = null;
		target.mTvName = null;
		target.mTvPhone = null;
		target.mTvTime = null;
	}
}
