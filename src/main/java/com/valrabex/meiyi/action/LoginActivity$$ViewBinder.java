/*
 * ButterKnife view binder for LoginActivity. bind looks up each required view in the source, casts
 * it into the matching activity field, and wires the confirm button to the activity's onClick
 * through a debouncing listener. unbind nulls the same four fields, so the activity no longer
 * holds the views.
 */
package com.valrabex.meiyi.action;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.etAccount, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.etAccount, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.etPassword, "field 'mEtPassword'");
    // The description names both the field and the click method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'");
    // The listener goes on the view just looked up, the same object now held in mBtnConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivLogo = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mBtnConfirm = null;
  }
}
