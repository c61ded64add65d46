/*
 * Looks up the close area and the name text by id inside source and stores them in the adapter's
 * fields; unbind clears both fields.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class BuySeleteCardAdapter$$ViewBinder<T extends com.valrabex.meiyi.action.member.adapter.BuySeleteCardAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the quoted field in the message.
    view = (View) finder.findRequiredView(source, R.id.rlClose, "field 'mRlClose'");
    target.mRlClose = (RelativeLayout) finder.castView(view, R.id.rlClose, "field 'mRlClose'");
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tvName, "field 'mTvName'");
  }

  @Override
  public void unbind(T target) {
    target.mRlClose = null;
    target.mTvName = null;
  }
}
