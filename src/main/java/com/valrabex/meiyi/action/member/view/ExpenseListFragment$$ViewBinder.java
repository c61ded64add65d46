/*
 * Binds the close button and expense list of an ExpenseListFragment by id and sends taps on the
 * close button, through a debouncing listener, to the fragment's onClick.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class ExpenseListFragment$$ViewBinder<T extends ExpenseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlClose, "field 'mRlClose' and method 'onClick'");
    target.mRlClose = finder.castView(view, R.id.rlClose, "field 'mRlClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expense_recyclerView, "field 'expense_recyclerView'");
    target.expense_recyclerView = finder.castView(view, R.id.expense_recyclerView, "field 'expense_recyclerView'");
  }

  /**
   * Clears both fields so the fragment keeps no references to the views once they are torn down.
   */
  @Override public void unbind(T target) {
    target.mRlClose = null;
    target.expense_recyclerView = null;
  }
}
