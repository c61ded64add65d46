/*
 * Wires the commission dialog's layout views into the fragment's fields and routes two views'
 * clicks to its handler. bind looks up each required view by id in the source, casts it to the
 * field's declared type and assigns it. It then attaches debounced click listeners to the confirm
 * and dismiss views, and both call onViewClicked with the clicked view. unbind nulls the six view
 * fields, so the target must not touch them between unbind and the next bind.
 */
package com.valrabex.meiyi.action.bills.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class BillsCommissionDialogFragment$$ViewBinder<T extends BillsCommissionDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source layout, and the quoted
    // description names the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_bills_name, "field 'mTvBillsName'");
    target.mTvBillsName = (TextView) finder.castView(view, R.id.tv_bills_name, "field 'mTvBillsName'");
    view = finder.findRequiredView(source, R.id.rv_cs_emp, "field 'rvCsEmp'");
    target.rvCsEmp = (FamiliarRecyclerView) finder.castView(view, R.id.rv_cs_emp, "field 'rvCsEmp'");
    view = finder.findRequiredView(source, R.id.tv_cs_update_confirm, "field 'tvCsUpdateConfirm' and method 'onViewClicked'");
    target.tvCsUpdateConfirm = (TextView) finder.castView(view, R.id.tv_cs_update_confirm, "field 'tvCsUpdateConfirm'");
    // view still holds the confirm button here, so the listener goes on it before the variable is
    // reused; the debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_item_pice_line3, "field 'viewItemPiceLine3'");
    // No cast is needed because the field is declared as a plain View.
    target.viewItemPiceLine3 = view;
    view = finder.findRequiredView(source, R.id.tv_cs_sales_staff, "field 'tvCsSalesStaff'");
    target.tvCsSalesStaff = (TextView) finder.castView(view, R.id.tv_cs_sales_staff, "field 'tvCsSalesStaff'");
    view = finder.findRequiredView(source, R.id.rv_cs_sales_staff, "field 'rvCsSalesStaff'");
    target.rvCsSalesStaff = (FamiliarRecyclerView) finder.castView(view, R.id.rv_cs_sales_staff, "field 'rvCsSalesStaff'");
    // The dismiss view only gets a listener and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvBillsName = null;
    target.rvCsEmp = null;
    target.tvCsUpdateConfirm = null;
    target.viewItemPiceLine3 = null;
    target.tvCsSalesStaff = null;
    target.rvCsSalesStaff = null;
  }
}
