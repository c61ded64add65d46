/*
 * Binds the background layout and name text of one voucher-title row to the holder's llItemGvtBg
 * and tvName fields, and unbind clears both. A missing id makes findRequiredView fail rather than
 * leave a field null.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class GivingVouchersTitleAdapter$ViewMainHolder$$ViewBinder<T extends GivingVouchersTitleAdapter.ViewMainHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_item_gvt_bg, "field 'llItemGvtBg'");
        target.llItemGvtBg = finder.castView(view, R.id.ll_item_gvt_bg, "field 'llItemGvtBg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.llItemGvtBg = null;
        target.tvName = null;
    }
}
