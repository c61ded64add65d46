/*
 * Connects the fragment's fields to views in its inflated layout. bind looks up each required view
 * by id and casts it into the matching field on the target. For six of those views it also
 * attaches a debouncing click listener, and every one of these listeners calls the single
 * onViewClicked method, which switches on the view id. unbind later clears the thirteen view
 * fields. bind has to run before the fragment reads any of these fields.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrabex.meiyi.R;

/**
 * Generic over the fragment type, so subclasses of StoredAddShoopingFragment are bound by this
 * same code.
 */
public class StoredAddShoopingFragment$$ViewBinder<T extends StoredAddShoopingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the inflated
    // layout. The text names both the field and the method, so the failure shows which binding
    // needed the view.
    view = finder.findRequiredView(source, R.id.iv_stored, "field 'ivStored' and method 'onViewClicked'");
    target.ivStored = finder.castView(view, R.id.iv_stored, "field 'ivStored'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stored_name, "field 'tvStoredName'");
    target.tvStoredName = finder.castView(view, R.id.tv_stored_name, "field 'tvStoredName'");
    view = finder.findRequiredView(source, R.id.tv_stored_money, "field 'tvStoredMoney'");
    target.tvStoredMoney = finder.castView(view, R.id.tv_stored_money, "field 'tvStoredMoney'");
    view = finder.findRequiredView(source, R.id.tv_stored_has_been_used_money, "field 'tvStoredHasBeenUsedMoney'");
    target.tvStoredHasBeenUsedMoney = finder.castView(view, R.id.tv_stored_has_been_used_money, "field 'tvStoredHasBeenUsedMoney'");
    // tvCard is both stored in a field and wired to onViewClicked, where it starts the
    // refund-amount request.
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClicked'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_up, "field 'tvTopUp' and method 'onViewClicked'");
    target.tvTopUp = finder.castView(view, R.id.tv_top_up, "field 'tvTopUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_name, "field 'etSearchName'");
    target.etSearchName = finder.castView(view, R.id.et_search_name, "field 'etSearchName'");
    // The recycler view carries the id swipe_target, which is the id SwipeToLoadLayout looks for
    // as its scrolling child.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'item_recyclerView'");
    target.item_recyclerView = finder.castView(view, R.id.swipe_target, "field 'item_recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_total_deduction, "field 'll_total_deduction'");
    target.ll_total_deduction = finder.castView(view, R.id.ll_total_deduction, "field 'll_total_deduction'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_stored_search, "field 'ivStoredSearch' and method 'onViewClicked'");
    target.ivStoredSearch = finder.castView(view, R.id.iv_stored_search, "field 'ivStoredSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_total_deduction, "field 'tvTotalDeduction'");
    target.tvTotalDeduction = finder.castView(view, R.id.tv_total_deduction, "field 'tvTotalDeduction'");
    // The dismiss image only gets a listener; no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.imgDismiss, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivStored = null;
    target.tvStoredName = null;
    target.tvStoredMoney = null;
    target.tvStoredHasBeenUsedMoney = null;
    target.tvCard = null;
    target.tvTopUp = null;
    target.etSearchName = null;
    target.item_recyclerView = null;
    target.ll_total_deduction = null;
    target.tv_ok = null;
    target.ivStoredSearch = null;
    target.mRefreshLayout = null;
    target.tvTotalDeduction = null;
  }
}
