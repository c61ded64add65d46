/*
 * Binds the tvMember field of a TextAdapter.ViewMainHolder to the view with id tvMember inside the
 * source view, and sets it back to null on unbind.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class TextAdapter$ViewMainHolder$$ViewBinder<T extends TextAdapter.ViewMainHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing, instead of
    // returning null.
    view = (View) finder.findRequiredView(source, R.id.tvMember, "field 'tvMember'");
    target.tvMember = (TextView) finder.castView(view, R.id.tvMember, "field 'tvMember'");
  }

  @Override
  public void unbind(T target) {
    target.tvMember = null;
  }
}
