/*
 * Connects CardDetailFragment's layout views to its fields and click handlers. bind looks up each
 * required view in the source by resource id, casts it into the matching target field, and gives
 * three of those views a debouncing click listener that calls the fragment; unbind clears the same
 * nine fields, so the fragment no longer refers to the views.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class CardDetailFragment$$ViewBinder<T extends CardDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from source, so every
   * view listed here must exist in the layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlClose, "field 'mRlClose' and method 'onClick'");
    target.mRlClose = finder.castView(view, R.id.rlClose, "field 'mRlClose'");
    // A tap on close goes to the fragment's shared onClick, which picks its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMemberInfo, "field 'tvMemberInfo' and method 'renrwFragment'");
    target.tvMemberInfo = finder.castView(view, R.id.tvMemberInfo, "field 'tvMemberInfo'");
    // The member-info text works as the renew button: taps go to renrwFragment instead of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renrwFragment();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCardName, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tvCardName, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.project_recyclerView, "field 'projectRecyclerView'");
    target.projectRecyclerView = finder.castView(view, R.id.project_recyclerView, "field 'projectRecyclerView'");
    view = finder.findRequiredView(source, R.id.cart_return_tv, "field 'cartReturnTv' and method 'onClick'");
    target.cartReturnTv = finder.castView(view, R.id.cart_return_tv, "field 'cartReturnTv'");
    // The refund text shares onClick with close, and its view id selects the refund branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_info, "field 'ivInfo'");
    target.ivInfo = finder.castView(view, R.id.iv_info, "field 'ivInfo'");
    view = finder.findRequiredView(source, R.id.tv_recyclerView, "field 'tvRecyclerView'");
    target.tvRecyclerView = finder.castView(view, R.id.tv_recyclerView, "field 'tvRecyclerView'");
    view = finder.findRequiredView(source, R.id.info_recyclerView, "field 'infoRecyclerView'");
    target.infoRecyclerView = finder.castView(view, R.id.info_recyclerView, "field 'infoRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_available_number, "field 'tvAvailbaleNumber'");
    target.tvAvailbaleNumber = finder.castView(view, R.id.tv_available_number, "field 'tvAvailbaleNumber'");
  }

  /**
   * Clears exactly the fields that bind assigned; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRlClose = null;
    target.tvMemberInfo = null;
    target.tvCardName = null;
    target.projectRecyclerView = null;
    target.cartReturnTv = null;
    target.ivInfo = null;
    target.tvRecyclerView = null;
    target.infoRecyclerView = null;
    target.tvAvailbaleNumber = null;
  }
}
