/*
 * Binds the views of BuyChooseCardFragment's layout to its fields and click handler. bind finds
 * eight views by id in the given source, casts each to its field type and stores it on the target.
 * It also gives the search icon, the close area and the confirm area a click listener that
 * forwards to target.onClick. unbind clears the same eight fields, so it should follow bind once
 * the views are no longer in use.
 */
package com.valrabex.meiyi.action.member.view;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class BuyChooseCardFragment$$ViewBinder<T extends BuyChooseCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each view is fetched as a plain View and then cast
        // to the declared field type. The description string is what appears in the error if the
        // id is missing or the cast fails.
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_search_card_name, "field 'etSearchCardName'");
        target.etSearchCardName = (EditText) finder.castView(view, R.id.et_search_card_name, "field 'etSearchCardName'");
        view = (View) finder.findRequiredView(source, R.id.iv_stored_card_search, "field 'ivStoredCardSearch' and method 'onClick'");
        target.ivStoredCardSearch = (ImageView) finder.castView(view, R.id.iv_stored_card_search, "field 'ivStoredCardSearch'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so one tap runs onClick once. The same wrapper is used on all three clickable
        // views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rlClose, "field 'mRlClose' and method 'onClick'");
        target.mRlClose = (RelativeLayout) finder.castView(view, R.id.rlClose, "field 'mRlClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tabMemberCard, "field 'mTabMemberCard'");
        target.mTabMemberCard = (TabLayout) finder.castView(view, R.id.tabMemberCard, "field 'mTabMemberCard'");
        view = (View) finder.findRequiredView(source, R.id.card_recyclerView, "field 'mCardRecyclerView'");
        target.mCardRecyclerView = (FamiliarRecyclerView) finder.castView(view, R.id.card_recyclerView, "field 'mCardRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.tvAmount, "field 'mTvAmount'");
        target.mTvAmount = (TextView) finder.castView(view, R.id.tvAmount, "field 'mTvAmount'");
        view = (View) finder.findRequiredView(source, R.id.recyclerViewSelectCard, "field 'mRecyclerViewSelectCard'");
        target.mRecyclerViewSelectCard = (FamiliarRecyclerView) finder.castView(view, R.id.recyclerViewSelectCard, "field 'mRecyclerViewSelectCard'");
        view = (View) finder.findRequiredView(source, R.id.lyConfirm, "field 'mLyConfirm' and method 'onClick'");
        target.mLyConfirm = (LinearLayout) finder.castView(view, R.id.lyConfirm, "field 'mLyConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etSearchCardName = null;
        target.ivStoredCardSearch = null;
        target.mRlClose = null;
        target.mTabMemberCard = null;
        target.mCardRecyclerView = null;
        target.mTvAmount = null;
        target.mRecyclerViewSelectCard = null;
        target.mLyConfirm = null;
    }
}
