/*
 * Wires the views of an EmployeeSelectFragment to its fields by resource id and sends taps on four
 * of them to the fragment's onClick; unbind clears the same seven fields. Each lookup is a
 * required one, so bind only works once the source holds the dialog's layout.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class EmployeeSelectFragment$$ViewBinder<T extends EmployeeSelectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted description if the id is absent from source, and
   * the view is then cast to the field's type. relDismiss, imgSearch, tv_left and tv_right each
   * also get a debouncing listener, which drops extra taps that come in quick succession, so one
   * tap reaches onClick once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relDismiss, "field 'mRelDismiss' and method 'onClick'");
    target.mRelDismiss = finder.castView(view, R.id.relDismiss, "field 'mRelDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The search field and both lists get no click listener here; the fragment sets the number
    // pad's item listener itself in initView.
    view = finder.findRequiredView(source, R.id.editSearch, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.editSearch, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'mImgSearch' and method 'onClick'");
    target.mImgSearch = finder.castView(view, R.id.imgSearch, "field 'mImgSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_recyclerView, "field 'mMemberRecyclerView'");
    target.mMemberRecyclerView = finder.castView(view, R.id.member_recyclerView, "field 'mMemberRecyclerView'");
    view = finder.findRequiredView(source, R.id.num_recyclerView, "field 'mNumMemberRecyclerView'");
    target.mNumMemberRecyclerView = finder.castView(view, R.id.num_recyclerView, "field 'mNumMemberRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment keeps no references to the views once they are torn
   * down.
   */
  @Override public void unbind(T target) {
    target.mRelDismiss = null;
    target.mEditSearch = null;
    target.mImgSearch = null;
    target.mMemberRecyclerView = null;
    target.mNumMemberRecyclerView = null;
    target.mTvLeft = null;
    target.mTvRight = null;
  }
}
