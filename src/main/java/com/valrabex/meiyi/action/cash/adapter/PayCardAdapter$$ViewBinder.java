/*
 * Finds the pay-card row's name, count and type text views by id and stores them in the adapter's
 * fields, failing if any view is missing or of the wrong type; unbind nulls them so the adapter
 * stops referencing those views.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PayCardAdapter$$ViewBinder<T extends com.valrabex.meiyi.action.cash.adapter.PayCardAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is used in the error message when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvCiShu, "field 'mTvCiShu'");
    target.mTvCiShu = finder.castView(view, R.id.tvCiShu, "field 'mTvCiShu'");
    view = finder.findRequiredView(source, R.id.tvCradType, "field 'mTvCradType'");
    target.mTvCradType = finder.castView(view, R.id.tvCradType, "field 'mTvCradType'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvCiShu = null;
    target.mTvCradType = null;
  }
}
