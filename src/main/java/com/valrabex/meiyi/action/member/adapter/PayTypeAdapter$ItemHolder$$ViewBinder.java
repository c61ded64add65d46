/*
 * Fills the three view fields of PayTypeAdapter.ItemHolder from a payment type row, and clears
 * them again. bind finds each required view by id and casts it; unbind sets each field to null.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class PayTypeAdapter$ItemHolder$$ViewBinder<T extends PayTypeAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * findRequiredView fails on a missing id, naming the field from the given string.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.layAccount, "field 'layAccount'");
        target.layAccount = finder.castView(view, R.id.layAccount, "field 'layAccount'");
        view = finder.findRequiredView(source, R.id.ic_pay_type_image, "field 'icPayTypeImage'");
        target.icPayTypeImage = finder.castView(view, R.id.ic_pay_type_image, "field 'icPayTypeImage'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    /**
     * Releases the row's view references.
     */
    @Override
    public void unbind(T target)
    {
        target.layAccount = null;
        target.icPayTypeImage = null;
        target.tvName = null;
    }
}
