/*
 * Binds the date TabLayout and the bills ViewPager of the bills screen to a BillsFragment's fields
 * by resource id, failing if either view is absent; unbind nulls both fields again.
 */
package com.valrabex.meiyi.action.bills.view;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class BillsFragment$$ViewBinder<T extends BillsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabBillsDate, "field 'mTabBillsDate'");
    target.mTabBillsDate = finder.castView(view, R.id.tabBillsDate, "field 'mTabBillsDate'");
    view = finder.findRequiredView(source, R.id.vpBills, "field 'mVpBills'");
    target.mVpBills = finder.castView(view, R.id.vpBills, "field 'mVpBills'");
  }

  @Override public void unbind(T target) {
    target.mTabBillsDate = null;
    target.mVpBills = null;
  }
}
