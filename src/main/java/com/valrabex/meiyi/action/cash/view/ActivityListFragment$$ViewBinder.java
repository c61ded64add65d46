/*
 * Generated ButterKnife binder that looks up ActivityListFragment's recycler (the swipe_target
 * view) and refresh layout in the source, casts them into its fields, and clears both fields on
 * unbind.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrabex.meiyi.R;

public class ActivityListFragment$$ViewBinder<T extends ActivityListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails, naming the field, if the id is missing or the view has the wrong
        // type.
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'activityRecycler'");
        target.activityRecycler = (FamiliarRecyclerView) finder.castView(view, R.id.swipe_target, "field 'activityRecycler'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeToLoadLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.activityRecycler = null;
        target.refreshLayout = null;
    }
}
