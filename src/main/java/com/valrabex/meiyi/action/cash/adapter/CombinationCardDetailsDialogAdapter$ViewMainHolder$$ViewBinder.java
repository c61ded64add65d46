/*
 * Fills the six view fields of CombinationCardDetailsDialogAdapter.ViewMainHolder from a source
 * view, and clears them again. bind looks up each id through the ButterKnife Finder, which
 * requires the view to exist, then casts it to the field's type. The quoted field names are used
 * only in the failure message. unbind sets every field back to null so the holder stops
 * referencing the views; the ButterKnife.bind call in the holder's constructor is what reaches
 * bind.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class CombinationCardDetailsDialogAdapter$ViewMainHolder$$ViewBinder<T extends CombinationCardDetailsDialogAdapter.ViewMainHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so item_dialog_card_details must define
        // every id looked up here.
        view = finder.findRequiredView(source, R.id.tvCardName, "field 'tvCardName'");
        target.tvCardName = finder.<TextView>castView(view, R.id.tvCardName, "field 'tvCardName'");
        view = finder.findRequiredView(source, R.id.tvCardTime, "field 'tvCardTime'");
        target.tvCardTime = finder.<TextView>castView(view, R.id.tvCardTime, "field 'tvCardTime'");
        view = finder.findRequiredView(source, R.id.tvCardPrice, "field 'tvCardPrice'");
        target.tvCardPrice = finder.<TextView>castView(view, R.id.tvCardPrice, "field 'tvCardPrice'");
        view = finder.findRequiredView(source, R.id.lay_info, "field 'layInfo'");
        target.layInfo = finder.<LinearLayout>castView(view, R.id.lay_info, "field 'layInfo'");
        view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
        target.tvDetail = finder.<TextView>castView(view, R.id.tvDetail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.frame_lay, "field 'frameLay'");
        target.frameLay = finder.<FrameLayout>castView(view, R.id.frame_lay, "field 'frameLay'");
    }

    /**
     * Releases the six view references set by bind, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.tvCardName = null;
        target.tvCardTime = null;
        target.tvCardPrice = null;
        target.layInfo = null;
        target.tvDetail = null;
        target.frameLay = null;
    }
}
