/*
 * Copies the seven views of a membership card item into the fields of
 * MemberCardAdapter.ViewMainHolder, and clears them again. bind looks up each view by its id,
 * requires it to exist, and casts it to the field's type. unbind sets each of those fields back to
 * null. ButterKnife.bind in the holder's constructor is what runs bind, so the holder's fields can
 * be used only after construction.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class MemberCardAdapter$ViewMainHolder$$ViewBinder<T extends MemberCardAdapter.ViewMainHolder>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * findRequiredView fails on a missing id instead of returning null, and the string names the
     * field in that failure. castView then assigns the view to the declared TextView, LinearLayout
     * or FrameLayout field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tvCardName, "field 'tvCardName'");
        target.tvCardName = finder.castView(view, R.id.tvCardName, "field 'tvCardName'");
        view = finder.findRequiredView(source, R.id.tvCardTime, "field 'tvCardTime'");
        target.tvCardTime = finder.castView(view, R.id.tvCardTime, "field 'tvCardTime'");
        view = finder.findRequiredView(source, R.id.tvCardPrice, "field 'tvCardPrice'");
        target.tvCardPrice = finder.castView(view, R.id.tvCardPrice, "field 'tvCardPrice'");
        view = finder.findRequiredView(source, R.id.tv_card_discounted, "field 'tvCardDiscounted'");
        target.tvCardDiscounted = finder.castView(view, R.id.tv_card_discounted, "field 'tvCardDiscounted'");
        view = finder.findRequiredView(source, R.id.lay_info, "field 'layInfo'");
        target.layInfo = finder.castView(view, R.id.lay_info, "field 'layInfo'");
        view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.frame_lay, "field 'frameLay'");
        target.frameLay = finder.castView(view, R.id.frame_lay, "field 'frameLay'");
    }

    /**
     * Releases the view references, so the holder no longer reaches the item views through these
     * fields.
     */
    @Override
    public void unbind(T target)
    {
        target.tvCardName = null;
        target.tvCardTime = null;
        target.tvCardPrice = null;
        target.tvCardDiscounted = null;
        target.layInfo = null;
        target.tvDetail = null;
        target.frameLay = null;
    }
}
