/*
 * Generated ButterKnife binder for CarProjectFragment's dialog. bind looks up eight views by id,
 * casts them into the fragment's fields, and wires the dismiss and confirm views to onViewClicked.
 * unbind clears only the eight fields, so the click listeners stay on their views.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class CarProjectFragment$$ViewBinder<T extends CarProjectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted field or method description if its id is
        // absent, and castView fails if the view is not the field's type.
        view = (View) finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
        target.tvCardName = (TextView) finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
        view = (View) finder.findRequiredView(source, R.id.tv_card_price, "field 'tvCardPrice'");
        target.tvCardPrice = (TextView) finder.castView(view, R.id.tv_card_price, "field 'tvCardPrice'");
        view = (View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = (View) finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
        target.ivCard = (ImageView) finder.castView(view, R.id.iv_card, "field 'ivCard'");
        view = (View) finder.findRequiredView(source, R.id.item_recyclerView, "field 'itemRecyclerView'");
        target.itemRecyclerView = (FamiliarRecyclerView) finder.castView(view, R.id.item_recyclerView, "field 'itemRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.tvProject, "field 'tvProject'");
        target.tvProject = (TextView) finder.castView(view, R.id.tvProject, "field 'tvProject'");
        view = (View) finder.findRequiredView(source, R.id.item_give_recyclerView, "field 'itemGiveRecyclerView'");
        target.itemGiveRecyclerView = (FamiliarRecyclerView) finder.castView(view, R.id.item_give_recyclerView, "field 'itemGiveRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.tv_available_number, "field 'tvAvailbaleNumber'");
        target.tvAvailbaleNumber = (TextView) finder.castView(view, R.id.tv_available_number, "field 'tvAvailbaleNumber'");
        // Both click views share one handler, and onViewClicked tells them apart by the clicked
        // view's id.
        view = (View) finder.findRequiredView(source, R.id.imgDismiss, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the views keep their listeners and, through them, the reference
     * to the target.
     */
    @Override
    public void unbind(T target) {
        target.tvCardName = null;
        target.tvCardPrice = null;
        target.tvCount = null;
        target.ivCard = null;
        target.itemRecyclerView = null;
        target.tvProject = null;
        target.itemGiveRecyclerView = null;
        target.tvAvailbaleNumber = null;
    }
}
