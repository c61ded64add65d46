/*
 * Binds TicketsFragment's list and refresh container. bind finds both required views by id and
 * casts them into the target's fields, and unbind nulls both fields, so bind must run before
 * unbind.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;

import com.valrabex.meiyi.R;

public class TicketsFragment$$ViewBinder<T extends com.valrabex.meiyi.action.member.view.TicketsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list view is looked up before the refresh layout, and each lookup fails with its
        // field name if the id is missing.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.swipeTarget = null;
        target.mRefreshLayout = null;
    }
}
