/*
 * Connects MainActivity's fields to the views of its inflated layout and routes clicks on eight of
 * those views to the activity's handlers. bind looks up each id in source through the finder,
 * casts the view to the field's type and assigns it. The debounced click listeners pass the
 * clicked view to onMenuClick or onClick, and both of those tell views apart by id. unbind later
 * clears the same fields, so it follows a bind on the same target.
 */
package com.valrabex.meiyi.action;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.widgets.DrawableTextView;
import com.valrabex.meiyi.action.widgets.MarqueeView;

/**
 * T extends MainActivity, so the package-visible fields and the onMenuClick and onClick methods
 * can be reached directly.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in layout order. One missing id, or a view whose class does not match its
   * field, stops the whole bind with an exception. The layout must therefore contain all 22 ids,
   * each with a matching widget type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view just found
    // before view is reassigned.
    View view;
    // The quoted text only names the member for the error message when the id is not found; it
    // does not decide what gets bound.
    view = finder.findRequiredView(source, R.id.mMarqueeView, "field 'mMarqueeView'");
    target.mMarqueeView = finder.castView(view, R.id.mMarqueeView, "field 'mMarqueeView'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tvMenuCash, "field 'mTvMenuCash'");
    target.mTvMenuCash = finder.castView(view, R.id.tvMenuCash, "field 'mTvMenuCash'");
    // The description names both the field and the handler because this view serves both. The
    // listener goes on the same object just stored in mRlMenuCash.
    view = finder.findRequiredView(source, R.id.rlMenuCash, "field 'mRlMenuCash' and method 'onMenuClick'");
    target.mRlMenuCash = finder.castView(view, R.id.rlMenuCash, "field 'mRlMenuCash'");
    // DebouncingOnClickListener passes a click to doClick only while clicks are enabled, so a fast
    // second tap on any debounced view is dropped. p0 is the clicked view, whose id onMenuClick
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMenuAppointment, "field 'mTvMenuAppointment'");
    target.mTvMenuAppointment = finder.castView(view, R.id.tvMenuAppointment, "field 'mTvMenuAppointment'");
    view = finder.findRequiredView(source, R.id.rlMenuAppointment, "field 'mRlMenuAppointment' and method 'onMenuClick'");
    target.mRlMenuAppointment = finder.castView(view, R.id.rlMenuAppointment, "field 'mRlMenuAppointment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMenuBills, "field 'mTvMenuBills'");
    target.mTvMenuBills = finder.castView(view, R.id.tvMenuBills, "field 'mTvMenuBills'");
    view = finder.findRequiredView(source, R.id.rlMenuBills, "field 'mRlMenuBills' and method 'onMenuClick'");
    target.mRlMenuBills = finder.castView(view, R.id.rlMenuBills, "field 'mRlMenuBills'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMenuMember, "field 'mTvMenuMember'");
    target.mTvMenuMember = finder.castView(view, R.id.tvMenuMember, "field 'mTvMenuMember'");
    view = finder.findRequiredView(source, R.id.rlMenuMember, "field 'mRlMenuMember' and method 'onMenuClick'");
    target.mRlMenuMember = finder.castView(view, R.id.rlMenuMember, "field 'mRlMenuMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMenuPc, "field 'mTvMenuPc'");
    target.mTvMenuPc = finder.castView(view, R.id.tvMenuPc, "field 'mTvMenuPc'");
    view = finder.findRequiredView(source, R.id.rlMenuPc, "field 'mRlMenuPc' and method 'onMenuClick'");
    target.mRlMenuPc = finder.castView(view, R.id.rlMenuPc, "field 'mRlMenuPc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMenuOutLogin, "field 'mTvMenuOutLogin'");
    target.mTvMenuOutLogin = finder.castView(view, R.id.tvMenuOutLogin, "field 'mTvMenuOutLogin'");
    // Unlike the five menu rows, the logout row forwards to onClick, which opens the logout
    // confirmation dialog for this id.
    view = finder.findRequiredView(source, R.id.rlMenuOutLogin, "field 'mRlMenuOutLogin' and method 'onClick'");
    target.mRlMenuOutLogin = finder.castView(view, R.id.rlMenuOutLogin, "field 'mRlMenuOutLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // rlMenu, flContent and rlLogo are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.rlMenu, "field 'mRlMenu'");
    target.mRlMenu = finder.castView(view, R.id.rlMenu, "field 'mRlMenu'");
    view = finder.findRequiredView(source, R.id.flContent, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.flContent, "field 'mFlContent'");
    view = finder.findRequiredView(source, R.id.rlLogo, "field 'mRlLogo'");
    target.mRlLogo = finder.castView(view, R.id.rlLogo, "field 'mRlLogo'");
    // rlSearch and tvSearch both go to onClick. For rlSearch it sends the typed search and hides
    // the keyboard; for tvSearch it calls clickSearch.
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'mRlSearch' and method 'onClick'");
    target.mRlSearch = finder.castView(view, R.id.rlSearch, "field 'mRlSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSearchLayout, "field 'mRlSearchLayout'");
    target.mRlSearchLayout = finder.castView(view, R.id.rlSearchLayout, "field 'mRlSearchLayout'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.etSearch, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.tvStore, "field 'mTvStore'");
    target.mTvStore = finder.castView(view, R.id.tvStore, "field 'mTvStore'");
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.tvSearch, "field 'mTvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the 22 fields that bind assigned, so the activity no longer holds its views. The
   * click listeners stay on the views, and any later MainActivity code that reads these fields
   * gets null.
   */
  @Override
  public void unbind(T target) {
    target.mMarqueeView = null;
    target.ivLogo = null;
    target.mTvMenuCash = null;
    target.mRlMenuCash = null;
    target.mTvMenuAppointment = null;
    target.mRlMenuAppointment = null;
    target.mTvMenuBills = null;
    target.mRlMenuBills = null;
    target.mTvMenuMember = null;
    target.mRlMenuMember = null;
    target.mTvMenuPc = null;
    target.mRlMenuPc = null;
    target.mTvMenuOutLogin = null;
    target.mRlMenuOutLogin = null;
    target.mRlMenu = null;
    target.mFlContent = null;
    target.mRlLogo = null;
    target.mRlSearch = null;
    target.mRlSearchLayout = null;
    target.mEtSearch = null;
    target.mTvStore = null;
    target.mTvSearch = null;
  }
}
