/*
 * Looks up each view that ProjectFragment marks with @Bind in the inflated layout, casts it to
 * that field's type and stores it on the fragment. It also hooks the dismiss icon to the
 * fragment's onViewClicked. bind must run once the layout exists and before the fragment reads
 * those fields; unbind drops the references again.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class ProjectFragment$$ViewBinder<T extends ProjectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail at
   * once, with the quoted field description in the message, rather than leaving a null field to
   * fail later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.<TextView>castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_card_price, "field 'tvCardPrice'");
    target.tvCardPrice = finder.<TextView>castView(view, R.id.tv_card_price, "field 'tvCardPrice'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.<TextView>castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvProject, "field 'tvProject'");
    target.tvProject = finder.<TextView>castView(view, R.id.tvProject, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.rel_card, "field 'relCard'");
    target.relCard = finder.<RelativeLayout>castView(view, R.id.rel_card, "field 'relCard'");
    view = finder.findRequiredView(source, R.id.item_recyclerView, "field 'itemRecyclerView'");
    target.itemRecyclerView = finder.<FamiliarRecyclerView>castView(view, R.id.item_recyclerView, "field 'itemRecyclerView'");
    view = finder.findRequiredView(source, R.id.item_give_recyclerView, "field 'itemGiveRecyclerView'");
    target.itemGiveRecyclerView = finder.<FamiliarRecyclerView>castView(view, R.id.item_give_recyclerView, "field 'itemGiveRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_available_number, "field 'tvAvailbaleNumber'");
    target.tvAvailbaleNumber = finder.<TextView>castView(view, R.id.tv_available_number, "field 'tvAvailbaleNumber'");
    // The dismiss icon has no field; only its click is wired. The debouncing listener ignores
    // further clicks until a re-enable task it posts to the view has run, so a fast double tap
    // dismisses once.
    view = finder.findRequiredView(source, R.id.imgDismiss, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the view fields so the fragment holds no views after teardown; the click listener set
   * in bind is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvCardName = null;
    target.tvCardPrice = null;
    target.tvCount = null;
    target.tvProject = null;
    target.relCard = null;
    target.itemRecyclerView = null;
    target.itemGiveRecyclerView = null;
    target.tvAvailbaleNumber = null;
  }
}
