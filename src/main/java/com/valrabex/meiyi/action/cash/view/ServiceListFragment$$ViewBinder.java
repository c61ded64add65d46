/*
 * Binds ServiceListFragment's four views by id into its fields: each required view is looked up in
 * the source and cast to the field's type, and the lookup fails if the layout lacks the id. No
 * click handlers are attached here.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrabex.meiyi.R;

public class ServiceListFragment$$ViewBinder<T extends ServiceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.ivArrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.tvRefresh, "field 'mTvRefresh'");
    target.mTvRefresh = finder.castView(view, R.id.tvRefresh, "field 'mTvRefresh'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'");
    target.mSwipeTarget = finder.castView(view, R.id.swipe_target, "field 'mSwipeTarget'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Just nulls the four fields, so the fragment holds no reference to the old view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.mIvArrow = null;
    target.mTvRefresh = null;
    target.mSwipeTarget = null;
    target.mRefreshLayout = null;
  }
}
