/*
 * Binds nine text views of a member row to the matching MemberAdapter fields: number, phone, name,
 * level, sex, birthday, registration time, registration source and points. unbind sets all nine
 * back to null. Each lookup goes through findRequiredView, which fails when the id is missing from
 * the source, and then through castView to the field's TextView type.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class MemberAdapter$$ViewBinder<T extends MemberAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused, and each result is cast and stored in its field before the next
        // lookup.
        View view;
        view = finder.findRequiredView(source, R.id.tvNo, "field 'mTvNo'");
        target.mTvNo = finder.castView(view, R.id.tvNo, "field 'mTvNo'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tvLevel, "field 'mTvLevel'");
        target.mTvLevel = finder.castView(view, R.id.tvLevel, "field 'mTvLevel'");
        view = finder.findRequiredView(source, R.id.tvSex, "field 'mTvSex'");
        target.mTvSex = finder.castView(view, R.id.tvSex, "field 'mTvSex'");
        view = finder.findRequiredView(source, R.id.tvBirthday, "field 'mTvBirthday'");
        target.mTvBirthday = finder.castView(view, R.id.tvBirthday, "field 'mTvBirthday'");
        view = finder.findRequiredView(source, R.id.tvRegisterTime, "field 'mTvRegisterTime'");
        target.mTvRegisterTime = finder.castView(view, R.id.tvRegisterTime, "field 'mTvRegisterTime'");
        view = finder.findRequiredView(source, R.id.tvRegisterForm, "field 'mTvRegisterForm'");
        target.mTvRegisterForm = finder.castView(view, R.id.tvRegisterForm, "field 'mTvRegisterForm'");
        view = finder.findRequiredView(source, R.id.tvPoint, "field 'mTvPoint'");
        target.mTvPoint = finder.castView(view, R.id.tvPoint, "field 'mTvPoint'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, so adding a view means adding a line to both
        // methods.
        target.mTvNo = null;
        target.mTvPhone = null;
        target.mTvName = null;
        target.mTvLevel = null;
        target.mTvSex = null;
        target.mTvBirthday = null;
        target.mTvRegisterTime = null;
        target.mTvRegisterForm = null;
        target.mTvPoint = null;
    }
}
