/*
 * Connects the views of AddMemberFragment's inflated layout to its fields, and sends clicks on
 * three of those views to its onClick. unbind clears the same fields again. bind looks up each id
 * in source through the finder, casts the view to the field's type and stores it on the target.
 * unbind sets all seventeen fields back to null.
 */
package com.valrabex.meiyi.action.member.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

/**
 * Typed on T, so it also serves subclasses of AddMemberFragment. It keeps no state of its own;
 * every result goes onto the target.
 */
public class AddMemberFragment$$ViewBinder<T extends AddMemberFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses findRequiredView for every id, so each of these ids must exist in the layout. The
   * description string names the field, and the method where there is one, in the error raised
   * when a lookup fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the relDismiss field and its click listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.relDismiss, "field 'relDismiss' and method 'onClick'");
    target.relDismiss = finder.castView(view, R.id.relDismiss, "field 'relDismiss'");
    // DebouncingOnClickListener drops a click that follows too closely after one it has just
    // dispatched. The fragment tells the three views apart by id inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editMemberName, "field 'editMemberName'");
    target.editMemberName = finder.castView(view, R.id.editMemberName, "field 'editMemberName'");
    // The birthday field is bound both as a field and as a click target, because in the fragment a
    // tap on it opens the date picker.
    view = finder.findRequiredView(source, R.id.editMemberBirthday, "field 'editMemberBirthday' and method 'onClick'");
    target.editMemberBirthday = finder.castView(view, R.id.editMemberBirthday, "field 'editMemberBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editMemberPhone, "field 'editMemberPhone'");
    target.editMemberPhone = finder.castView(view, R.id.editMemberPhone, "field 'editMemberPhone'");
    view = finder.findRequiredView(source, R.id.editMemberPost, "field 'editMemberPost'");
    target.editMemberPost = finder.castView(view, R.id.editMemberPost, "field 'editMemberPost'");
    view = finder.findRequiredView(source, R.id.editPromotionCode, "field 'editPromotionCode'");
    target.editPromotionCode = finder.castView(view, R.id.editPromotionCode, "field 'editPromotionCode'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.et_card_num, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.radioMan, "field 'radioMan'");
    target.radioMan = finder.castView(view, R.id.radioMan, "field 'radioMan'");
    view = finder.findRequiredView(source, R.id.radioWoman, "field 'radioWoman'");
    target.radioWoman = finder.castView(view, R.id.radioWoman, "field 'radioWoman'");
    view = finder.findRequiredView(source, R.id.way_recyclerView, "field 'wayRecyclerView'");
    target.wayRecyclerView = finder.castView(view, R.id.way_recyclerView, "field 'wayRecyclerView'");
    view = finder.findRequiredView(source, R.id.sales_recyclerView, "field 'salesRecyclerView'");
    target.salesRecyclerView = finder.castView(view, R.id.sales_recyclerView, "field 'salesRecyclerView'");
    // tvSubmit gets the same debounced listener; in the fragment its click starts submitData.
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_member, "field 'tv_member'");
    target.tv_member = finder.castView(view, R.id.tv_member, "field 'tv_member'");
    view = finder.findRequiredView(source, R.id.lay_way, "field 'lay_way'");
    target.lay_way = finder.castView(view, R.id.lay_way, "field 'lay_way'");
    view = finder.findRequiredView(source, R.id.lay_sales, "field 'lay_sales'");
    target.lay_sales = finder.castView(view, R.id.lay_sales, "field 'lay_sales'");
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target stops holding the views. The
   * click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.relDismiss = null;
    target.editMemberName = null;
    target.editMemberBirthday = null;
    target.editMemberPhone = null;
    target.editMemberPost = null;
    target.editPromotionCode = null;
    target.etCardNum = null;
    target.radioMan = null;
    target.radioWoman = null;
    target.wayRecyclerView = null;
    target.salesRecyclerView = null;
    target.tvSubmit = null;
    target.etRemark = null;
    target.tv_member = null;
    target.lay_way = null;
    target.lay_sales = null;
    target.llRecommend = null;
  }
}
