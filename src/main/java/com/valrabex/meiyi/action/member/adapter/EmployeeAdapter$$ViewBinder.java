/*
 * Binds the tvContent view to EmployeeAdapter's mTvContent field, and unbind nulls that field
 * again. findRequiredView fails if the id is missing.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class EmployeeAdapter$$ViewBinder<T extends EmployeeAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvContent, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tvContent, "field 'mTvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mTvContent = null;
    }
}
