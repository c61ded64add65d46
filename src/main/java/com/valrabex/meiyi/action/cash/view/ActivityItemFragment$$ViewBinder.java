/*
 * Generated ButterKnife binder that fills ActivityItemFragment's tab strip and pager fields from
 * the source view and clears both on unbind.
 */
package com.valrabex.meiyi.action.cash.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class ActivityItemFragment$$ViewBinder<T extends ActivityItemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id or a view of the wrong type makes the lookup fail, and the error names the
        // field.
        view = (View) finder.findRequiredView(source, R.id.tb_layout, "field 'tbLayout'");
        target.tbLayout = (TabLayout) finder.castView(view, R.id.tb_layout, "field 'tbLayout'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tbLayout = null;
        target.viewPager = null;
    }
}
