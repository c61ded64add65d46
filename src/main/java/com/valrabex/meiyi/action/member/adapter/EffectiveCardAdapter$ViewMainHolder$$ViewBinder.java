/*
 * Binds the seven views of one effective-card row to the matching ViewMainHolder fields by
 * resource id, and unbind sets the same seven fields back to null so the holder drops its view
 * references. The ViewMainHolder constructor calls ButterKnife.bind, which runs bind.
 * findRequiredView fails when an id is absent from the inflated row, and castView casts the found
 * view to the field's declared type. The quoted field names only label those failures.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class EffectiveCardAdapter$ViewMainHolder$$ViewBinder<T extends EffectiveCardAdapter.ViewMainHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each found view is cast and stored before the
        // next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.tvCardName, "field 'tvCardName'");
        target.tvCardName = finder.castView(view, R.id.tvCardName, "field 'tvCardName'");
        view = finder.findRequiredView(source, R.id.tvCardTime, "field 'tvCardTime'");
        target.tvCardTime = finder.castView(view, R.id.tvCardTime, "field 'tvCardTime'");
        view = finder.findRequiredView(source, R.id.tvCardPrice, "field 'tvCardPrice'");
        target.tvCardPrice = finder.castView(view, R.id.tvCardPrice, "field 'tvCardPrice'");
        view = finder.findRequiredView(source, R.id.tvShopCard, "field 'tvShopCard'");
        target.tvShopCard = finder.castView(view, R.id.tvShopCard, "field 'tvShopCard'");
        view = finder.findRequiredView(source, R.id.lay_info, "field 'layInfo'");
        target.layInfo = finder.castView(view, R.id.lay_info, "field 'layInfo'");
        view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.frame_lay, "field 'frameLay'");
        target.frameLay = finder.castView(view, R.id.frame_lay, "field 'frameLay'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, so a view added to one method needs a matching
        // line in the other.
        target.tvCardName = null;
        target.tvCardTime = null;
        target.tvCardPrice = null;
        target.tvShopCard = null;
        target.layInfo = null;
        target.tvDetail = null;
        target.frameLay = null;
    }
}
