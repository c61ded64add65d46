/*
 * Binds the six view fields of StoredGiveitemsAdapter.ViewMainHolder to views found by id inside
 * the source, and unbinds them later. ButterKnife.bind in the holder's constructor runs bind.
 * unbind sets every field back to null so the holder no longer references the views.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class StoredGiveitemsAdapter$ViewMainHolder$$ViewBinder<T extends StoredGiveitemsAdapter.ViewMainHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView throws, with the quoted field
        // description in its message, when the layout has no view with that id. castView then
        // converts the view to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.tvCardName, "field 'tvCardName'");
        target.tvCardName = finder.castView(view, R.id.tvCardName, "field 'tvCardName'");
        view = finder.findRequiredView(source, R.id.tvCardTime, "field 'tvCardTime'");
        target.tvCardTime = finder.castView(view, R.id.tvCardTime, "field 'tvCardTime'");
        view = finder.findRequiredView(source, R.id.tvCardPrice, "field 'tvCardPrice'");
        target.tvCardPrice = finder.castView(view, R.id.tvCardPrice, "field 'tvCardPrice'");
        view = finder.findRequiredView(source, R.id.lay_info, "field 'layInfo'");
        target.layInfo = finder.castView(view, R.id.lay_info, "field 'layInfo'");
        view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.frame_lay, "field 'frameLay'");
        target.frameLay = finder.castView(view, R.id.frame_lay, "field 'frameLay'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields that bind assigns. A field added to the holder needs a
        // line in both methods.
        target.tvCardName = null;
        target.tvCardTime = null;
        target.tvCardPrice = null;
        target.layInfo = null;
        target.tvDetail = null;
        target.frameLay = null;
    }
}
