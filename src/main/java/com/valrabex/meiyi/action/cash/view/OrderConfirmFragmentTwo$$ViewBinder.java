/*
 * Binds OrderConfirmFragmentTwo's fields to views in its layout and gives six views a debounced
 * click listener that calls target.onClick with the tapped view. Each field is found with
 * findRequiredView, which fails with the quoted description if the id is missing, and is then cast
 * to the field's declared type by castView. unbind sets every bound field to null but leaves the
 * listeners on the views.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class OrderConfirmFragmentTwo$$ViewBinder<T extends com.valrabex.meiyi.action.cash.view.OrderConfirmFragmentTwo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl, "field 'mRl'");
    // rlClose is both a field and a click source. Every click source in this binder calls the same
    // onClick, so the target has to tell them apart by the view it receives.
    view = finder.findRequiredView(source, R.id.rlClose, "field 'mRlClose' and method 'onClick'");
    target.mRlClose = finder.castView(view, R.id.rlClose, "field 'mRlClose'");
    // DebouncingOnClickListener ignores taps that come in quick succession, so a fast double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The employee and sales-staff lists are kept in separate fields; the sales one also has a
    // container field, mLLSalesStaff.
    view = finder.findRequiredView(source, R.id.EmployeeRecyclerView, "field 'mEmployeeRecyclerView'");
    target.mEmployeeRecyclerView = finder.castView(view, R.id.EmployeeRecyclerView, "field 'mEmployeeRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_sales_staff, "field 'mLLSalesStaff'");
    target.mLLSalesStaff = finder.castView(view, R.id.ll_sales_staff, "field 'mLLSalesStaff'");
    view = finder.findRequiredView(source, R.id.SalesStaffRecyclerView, "field 'SalesStaffRecyclerView'");
    target.SalesStaffRecyclerView = finder.castView(view, R.id.SalesStaffRecyclerView, "field 'SalesStaffRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tvAmount, "field 'mTvAmount'");
    // lyAmount is bound as a field and also sends its clicks to onClick.
    view = finder.findRequiredView(source, R.id.lyAmount, "field 'mLyAmount' and method 'onClick'");
    target.mLyAmount = finder.castView(view, R.id.lyAmount, "field 'mLyAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFavorable, "field 'mTvFavorable'");
    target.mTvFavorable = finder.castView(view, R.id.tvFavorable, "field 'mTvFavorable'");
    view = finder.findRequiredView(source, R.id.tvCradType, "field 'mTvCradType'");
    target.mTvCradType = finder.castView(view, R.id.tvCradType, "field 'mTvCradType'");
    view = finder.findRequiredView(source, R.id.rlHeader, "field 'mRlHeader'");
    target.mRlHeader = finder.castView(view, R.id.rlHeader, "field 'mRlHeader'");
    // cbOrder sends its taps to onClick as well, so any reaction to the checkbox goes through the
    // same handler.
    view = finder.findRequiredView(source, R.id.cbOrder, "field 'mCbOrder' and method 'onClick'");
    target.mCbOrder = finder.castView(view, R.id.cbOrder, "field 'mCbOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrderTotal, "field 'mTvOrderTotal'");
    target.mTvOrderTotal = finder.castView(view, R.id.tvOrderTotal, "field 'mTvOrderTotal'");
    // tvCouponCount shows a value and also takes clicks that go to onClick.
    view = finder.findRequiredView(source, R.id.tvCouponCount, "field 'mTvCouponCount' and method 'onClick'");
    target.mTvCouponCount = finder.castView(view, R.id.tvCouponCount, "field 'mTvCouponCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDiscount, "field 'mTvDiscount'");
    target.mTvDiscount = finder.castView(view, R.id.tvDiscount, "field 'mTvDiscount'");
    view = finder.findRequiredView(source, R.id.tvRealAmount, "field 'mTvRealAmount'");
    target.mTvRealAmount = finder.castView(view, R.id.tvRealAmount, "field 'mTvRealAmount'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    // ivUpdate and tvDiscounts only get a listener and have no field, which is why unbind leaves
    // them alone.
    view = finder.findRequiredView(source, R.id.ivUpdate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDiscounts, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRl = null;
    target.mRlClose = null;
    target.mRecyclerView = null;
    target.mEmployeeRecyclerView = null;
    target.mLLSalesStaff = null;
    target.SalesStaffRecyclerView = null;
    target.mTvAmount = null;
    target.mLyAmount = null;
    target.mTvFavorable = null;
    target.mTvCradType = null;
    target.mRlHeader = null;
    target.mCbOrder = null;
    target.mTvOrderTotal = null;
    target.mTvCouponCount = null;
    target.mTvDiscount = null;
    target.mTvRealAmount = null;
    target.etRemark = null;
  }
}
