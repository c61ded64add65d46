/*
 * Connects a BuyCardFragment's views to its fields and sends four of those views' clicks to its
 * onClick handler. bind runs in a fixed pattern: find the required view by id in source, cast it
 * into the matching field, and for clickable views attach a listener that calls target.onClick.
 * unbind nulls the fields that bind filled, so the fragment's fields are usable only between the
 * two calls.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class BuyCardFragment$$ViewBinder<T extends BuyCardFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView names the field and method it serves, so a layout missing one of these
     * ids fails with that text instead of leaving a null field. The single local view is reused,
     * so each listener attaches to the view found just above it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relDismiss, "field 'mRelDismiss' and method 'onClick'");
        target.mRelDismiss = finder.castView(view, R.id.relDismiss, "field 'mRelDismiss'");
        // DebouncingOnClickListener forwards through doClick and drops repeat clicks that arrive
        // together, so a double tap on the dismiss area runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card_recyclerView, "field 'mCardRecyclerView'");
        target.mCardRecyclerView = finder.castView(view, R.id.card_recyclerView, "field 'mCardRecyclerView'");
        view = finder.findRequiredView(source, R.id.memberHead, "field 'mMemberHead' and method 'onClick'");
        target.mMemberHead = finder.castView(view, R.id.memberHead, "field 'mMemberHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvPhoto, "field 'mTvPhoto' and method 'onClick'");
        target.mTvPhoto = finder.castView(view, R.id.tvPhoto, "field 'mTvPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lyPhoto, "field 'mLyPhoto'");
        target.mLyPhoto = finder.castView(view, R.id.lyPhoto, "field 'mLyPhoto'");
        view = finder.findRequiredView(source, R.id.member_recyclerView, "field 'mMemberRecyclerView'");
        target.mMemberRecyclerView = finder.castView(view, R.id.member_recyclerView, "field 'mMemberRecyclerView'");
        view = finder.findRequiredView(source, R.id.tvRechange, "field 'mTvRechange'");
        target.mTvRechange = finder.castView(view, R.id.tvRechange, "field 'mTvRechange'");
        view = finder.findRequiredView(source, R.id.tvDiscount, "field 'tvDiscount'");
        target.tvDiscount = finder.castView(view, R.id.tvDiscount, "field 'tvDiscount'");
        view = finder.findRequiredView(source, R.id.tvCardNumber, "field 'mTvCardNumber'");
        target.mTvCardNumber = finder.castView(view, R.id.tvCardNumber, "field 'mTvCardNumber'");
        view = finder.findRequiredView(source, R.id.ll_change_price, "field 'changePrice'");
        target.changePrice = finder.castView(view, R.id.ll_change_price, "field 'changePrice'");
        view = finder.findRequiredView(source, R.id.et_input_rss_amount, "field 'etInputRssAmount'");
        target.etInputRssAmount = finder.castView(view, R.id.et_input_rss_amount, "field 'etInputRssAmount'");
        // ll_pay is only a click source, so it gets a listener but no field, and unbind has
        // nothing to clear for it. onClick tells it apart from the other clickable views by id.
        view = finder.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears all eleven fields that bind set, in the same order. Listeners attached in bind stay
     * on the views.
     */
    @Override
    public void unbind(T target) {
        target.mRelDismiss = null;
        target.mCardRecyclerView = null;
        target.mMemberHead = null;
        target.mTvPhoto = null;
        target.mLyPhoto = null;
        target.mMemberRecyclerView = null;
        target.mTvRechange = null;
        target.tvDiscount = null;
        target.mTvCardNumber = null;
        target.changePrice = null;
        target.etInputRssAmount = null;
    }

}
