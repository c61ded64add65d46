/*
 * Resolves three TextViews by id from a source view and assigns them to the matching fields of a
 * MatchEmployeeInfoAdapter, then clears those fields on unbind.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class MatchEmployeeInfoAdapter$$ViewBinder<T extends MatchEmployeeInfoAdapter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
          view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
          view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
          view = finder.findRequiredView(source, R.id.tvBirthday, "field 'mTvBirthday'");
        target.mTvBirthday = finder.castView(view, R.id.tvBirthday, "field 'mTvBirthday'");
    }

    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvBirthday = null;
    }
}
