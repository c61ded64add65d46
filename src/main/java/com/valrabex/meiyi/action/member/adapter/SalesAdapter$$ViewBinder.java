/*
 * Wires SalesAdapter's mTvContent field to the tvContent view through ButterKnife. bind looks the
 * view up as required and casts it, and unbind clears the field so the view can be released.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class SalesAdapter$$ViewBinder<T extends SalesAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tvContent, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTvContent = null;
  }
}
