/*
 * Binds SelectMemberFragment's views from its inflated layout. bind looks up each required view by
 * id and casts it into the matching field of the target. For the four clickable views it also
 * installs a listener that forwards to target.onClick. unbind clears the same seven fields, so
 * bind must run first and unbind afterwards.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;

import com.valrabex.meiyi.R;

public class SelectMemberFragment$$ViewBinder<T extends com.valrabex.meiyi.action.member.view.SelectMemberFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the field and the method. ButterKnife puts it in the error raised
        // when the id is absent from the layout, so a missing id fails here instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.relDismiss, "field 'mRelDismiss' and method 'onClick'");
        target.mRelDismiss = finder.castView(view, R.id.relDismiss, "field 'mRelDismiss'");
        // DebouncingOnClickListener drops rapid repeat clicks. All four listeners call the same
        // onClick, which picks its action by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // No listener is attached to the search box here; the fragment adds its editor and text
        // listeners in setListener.
        view = finder.findRequiredView(source, R.id.editSearch, "field 'mEditSearch'");
        target.mEditSearch = finder.castView(view, R.id.editSearch, "field 'mEditSearch'");
        view = finder.findRequiredView(source, R.id.imgSearch, "field 'mImgSearch' and method 'onClick'");
        target.mImgSearch = finder.castView(view, R.id.imgSearch, "field 'mImgSearch'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // Item clicks for both lists are wired by the fragment itself, through the keypad listener
        // and the adapter's item listener.
        view = finder.findRequiredView(source, R.id.member_recyclerView, "field 'mMemberRecyclerView'");
        target.mMemberRecyclerView = finder.castView(view, R.id.member_recyclerView, "field 'mMemberRecyclerView'");
        view = finder.findRequiredView(source, R.id.num_recyclerView, "field 'mNumMemberRecyclerView'");
        target.mNumMemberRecyclerView = finder.castView(view, R.id.num_recyclerView, "field 'mNumMemberRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
        target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field stops the fragment from holding on to views of a layout that
        // has been torn down.
        target.mRelDismiss = null;
        target.mEditSearch = null;
        target.mImgSearch = null;
        target.mMemberRecyclerView = null;
        target.mNumMemberRecyclerView = null;
        target.mTvLeft = null;
        target.mTvRight = null;
    }
}
