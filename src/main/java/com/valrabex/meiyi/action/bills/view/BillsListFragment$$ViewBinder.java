/*
 * Binds views from a BillsListFragment layout into the fragment's fields by resource id, so the
 * fragment can use them without looking each one up. The bind method looks up each id in the
 * source and casts the view to the field's type. It also routes clicks on the print and cancel
 * buttons to the fragment's onClick. The unbind method clears the same fields again.
 */
package com.valrabex.meiyi.action.bills.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

/**
 * T is bound to BillsListFragment so the view fields, which have package access, can be assigned
 * directly.
 */
public class BillsListFragment$$ViewBinder<T extends BillsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerViewDetail, "field 'mRecyclerViewDetail'");
    target.mRecyclerViewDetail = finder.castView(view, R.id.recyclerViewDetail, "field 'mRecyclerViewDetail'");
    view = finder.findRequiredView(source, R.id.tvOrderProductNum, "field 'mTvOrderProductNum'");
    target.mTvOrderProductNum = finder.castView(view, R.id.tvOrderProductNum, "field 'mTvOrderProductNum'");
    view = finder.findRequiredView(source, R.id.tvDiscountAmount, "field 'tvDiscountAmount'");
    target.tvDiscountAmount = finder.castView(view, R.id.tvDiscountAmount, "field 'tvDiscountAmount'");
    view = finder.findRequiredView(source, R.id.tvOrderAmount, "field 'mTvOrderAmount'");
    target.mTvOrderAmount = finder.castView(view, R.id.tvOrderAmount, "field 'mTvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvMemberName, "field 'mTvMemberName'");
    target.mTvMemberName = finder.castView(view, R.id.tvMemberName, "field 'mTvMemberName'");
    view = finder.findRequiredView(source, R.id.tvMemberMobile, "field 'mTvMemberMobile'");
    target.mTvMemberMobile = finder.castView(view, R.id.tvMemberMobile, "field 'mTvMemberMobile'");
    view = finder.findRequiredView(source, R.id.tvMemberPoint, "field 'mTvMemberPoint'");
    target.mTvMemberPoint = finder.castView(view, R.id.tvMemberPoint, "field 'mTvMemberPoint'");
    view = finder.findRequiredView(source, R.id.lyDetailBills, "field 'mLyDetailBills'");
    target.mLyDetailBills = finder.castView(view, R.id.lyDetailBills, "field 'mLyDetailBills'");
    // The description names both the field and the method because this view also receives a click
    // listener below.
    view = finder.findRequiredView(source, R.id.btnPrint, "field 'mBtnPrint' and method 'onClick'");
    target.mBtnPrint = finder.castView(view, R.id.btnPrint, "field 'mBtnPrint'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier click
    // is still being handled, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = finder.castView(view, R.id.btnCancel, "field 'mBtnCancel'");
    // The cancel button shares the same target.onClick as print; the fragment tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.imgSignature, "field 'mImgSignature'");
    target.mImgSignature = finder.castView(view, R.id.imgSignature, "field 'mImgSignature'");
    view = finder.findRequiredView(source, R.id.tvSignature, "field 'mTvSignature'");
    target.mTvSignature = finder.castView(view, R.id.tvSignature, "field 'mTvSignature'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRecyclerViewDetail = null;
    target.mTvOrderProductNum = null;
    target.tvDiscountAmount = null;
    target.mTvOrderAmount = null;
    target.mTvOrderTime = null;
    target.tvOrderStatus = null;
    target.mTvMemberName = null;
    target.mTvMemberMobile = null;
    target.mTvMemberPoint = null;
    target.mLyDetailBills = null;
    target.mBtnPrint = null;
    target.mBtnCancel = null;
    target.btnPay = null;
    target.mImgSignature = null;
    target.mTvSignature = null;
  }
}
