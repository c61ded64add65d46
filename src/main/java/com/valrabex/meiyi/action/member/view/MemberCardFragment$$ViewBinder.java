/*
 * Connects MemberCardFragment to its inflated layout. bind looks up fifteen views by resource id
 * and stores each one in the matching fragment field. It also attaches click listeners to seven of
 * those views, and each listener passes the clicked view to the fragment's single onClick, which
 * branches on the view id. unbind clears the same fifteen fields, so the fragment stops holding
 * those views. bind must run before any bound field is read.
 */
package com.valrabex.meiyi.action.member.view;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

public class MemberCardFragment$$ViewBinder<T extends MemberCardFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. Every lookup here is required, so a layout that lacks
   * one of these ids fails at this point with the quoted field description, rather than leaving a
   * null field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlClose, "field 'mRlClose' and method 'onClick'");
    // castView checks the found view against the field's declared type, here RelativeLayout. A
    // view of the wrong type in the layout is therefore reported at bind time, not at the first
    // use of the field.
    target.mRlClose = finder.castView(view, R.id.rlClose, "field 'mRlClose'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one. A fast double tap on close therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabMemberCard, "field 'tabMemberCard'");
    target.tabMemberCard = finder.castView(view, R.id.tabMemberCard, "field 'tabMemberCard'");
    view = finder.findRequiredView(source, R.id.imageCard, "field 'imageCard' and method 'onClick'");
    target.imageCard = finder.castView(view, R.id.imageCard, "field 'imageCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_recyclerView, "field 'cardRecyclerView'");
    target.cardRecyclerView = finder.castView(view, R.id.card_recyclerView, "field 'cardRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.member_recyclerView, "field 'memberRecyclerView'");
    target.memberRecyclerView = finder.castView(view, R.id.member_recyclerView, "field 'memberRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvMemberHead, "field 'tvMemberHead'");
    target.tvMemberHead = finder.castView(view, R.id.tvMemberHead, "field 'tvMemberHead'");
    view = finder.findRequiredView(source, R.id.lay_photo, "field 'lay_photo'");
    target.lay_photo = finder.castView(view, R.id.lay_photo, "field 'lay_photo'");
    view = finder.findRequiredView(source, R.id.tvPhoto, "field 'tvPhoto' and method 'onClick'");
    target.tvPhoto = finder.castView(view, R.id.tvPhoto, "field 'tvPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.memberHead, "field 'memberHead' and method 'onClick'");
    target.memberHead = finder.castView(view, R.id.memberHead, "field 'memberHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabMemberCiCard, "field 'mTabMemberCiCard'");
    target.mTabMemberCiCard = finder.castView(view, R.id.tabMemberCiCard, "field 'mTabMemberCiCard'");
    view = finder.findRequiredView(source, R.id.imageCiCard, "field 'mImageCiCard' and method 'onClick'");
    target.mImageCiCard = finder.castView(view, R.id.imageCiCard, "field 'mImageCiCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cicard_recyclerView, "field 'mCicardRecyclerView'");
    target.mCicardRecyclerView = finder.castView(view, R.id.cicard_recyclerView, "field 'mCicardRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tvCancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRechange gets the same debounced forwarding, which keeps one burst of taps from running
    // the purchase checks twice.
    view = finder.findRequiredView(source, R.id.tvRechange, "field 'mTvRechange' and method 'onClick'");
    target.mTvRechange = finder.castView(view, R.id.tvRechange, "field 'mTvRechange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind are not removed
   * from the views.
   */
  @Override public void unbind(T target) {
    target.mRlClose = null;
    target.tabMemberCard = null;
    target.imageCard = null;
    target.cardRecyclerView = null;
    target.tvPrice = null;
    target.memberRecyclerView = null;
    target.tvMemberHead = null;
    target.lay_photo = null;
    target.tvPhoto = null;
    target.memberHead = null;
    target.mTabMemberCiCard = null;
    target.mImageCiCard = null;
    target.mCicardRecyclerView = null;
    target.mTvCancel = null;
    target.mTvRechange = null;
  }
}
