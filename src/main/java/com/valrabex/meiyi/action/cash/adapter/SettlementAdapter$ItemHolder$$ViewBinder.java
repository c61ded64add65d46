/*
 * ButterKnife binder for SettlementAdapter.ItemHolder, invoked from the holder's constructor. bind
 * assigns the number text, delete image and number layout found by id in the item view, and unbind
 * sets them back to null.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class SettlementAdapter$ItemHolder$$ViewBinder<T extends SettlementAdapter.ItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A missing id makes the required lookup fail with a message naming the field.
		view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
		target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
		view = finder.findRequiredView(source, R.id.deleteImg, "field 'deleteImg'");
		target.deleteImg = finder.castView(view, R.id.deleteImg, "field 'deleteImg'");
		view = finder.findRequiredView(source, R.id.lay_num, "field 'lay_num'");
		target.lay_num = finder.castView(view, R.id.lay_num, "field 'lay_num'");
	}

	@Override
	public void unbind(T target) {
		target.tvNum = null;
		target.deleteImg = null;
		target.lay_num = null;
	}
}
