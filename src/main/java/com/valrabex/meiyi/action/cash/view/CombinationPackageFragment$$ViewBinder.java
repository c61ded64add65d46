/*
 * Connects CombinationPackageFragment to its inflated layout. bind looks up the recycler view and
 * the swipe-to-load container by id, casts each to its field's type and stores it. unbind clears
 * those two fields so the fragment stops holding the views.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrabex.meiyi.R;

public class CombinationPackageFragment$$ViewBinder<T extends CombinationPackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failed required lookup reports which one is
    // missing.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.<FamiliarRecyclerView>castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<SwipeToLoadLayout>castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.mRefreshLayout = null;
  }
}
