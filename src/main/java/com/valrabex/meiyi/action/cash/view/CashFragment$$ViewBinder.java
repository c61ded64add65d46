/*
 * Binds the cash screen's views into a CashFragment and connects its five menu containers to the
 * fragment's click handler. bind looks up each view by resource id in the given source, casts it
 * to the field's declared type and stores it on the target. Each menu container also gets a
 * debouncing click listener that forwards the clicked view to target.onMenuClick, where the view's
 * id picks the tab. unbind sets every field that bind assigned back to null.
 */
package com.valrabex.meiyi.action.cash.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.widgets.DrawableTextView;

/**
 * The generic bound lets this binder serve CashFragment or a subclass. It writes straight into the
 * fragment's package-visible fields, which only works because it sits in the same package.
 */
public class CashFragment$$ViewBinder<T extends CashFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: a missing id makes findRequiredView throw, and the quoted
   * description names the field in the message. So the whole bind fails rather than leaving one
   * field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for all lookups. Each view is found and cast to its field's type before
    // the next id overwrites it, so a view of the wrong class fails at that cast.
    view = finder.findRequiredView(source, R.id.rl, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.tvCashMenuService, "field 'mTvCashMenuService'");
    target.mTvCashMenuService = finder.castView(view, R.id.tvCashMenuService, "field 'mTvCashMenuService'");
    view = finder.findRequiredView(source, R.id.tvCashMenuProduct, "field 'mTvCashMenuProduct'");
    target.mTvCashMenuProduct = finder.castView(view, R.id.tvCashMenuProduct, "field 'mTvCashMenuProduct'");
    view = finder.findRequiredView(source, R.id.activity_icon_tv, "field 'tabActivityTv'");
    target.tabActivityTv = finder.castView(view, R.id.activity_icon_tv, "field 'tabActivityTv'");
    view = finder.findRequiredView(source, R.id.tvCashMenuRestingOrder, "field 'mTvCashMenuRestingOrder'");
    target.mTvCashMenuRestingOrder = finder.castView(view, R.id.tvCashMenuRestingOrder, "field 'mTvCashMenuRestingOrder'");
    view = finder.findRequiredView(source, R.id.tvCashMenuCar, "field 'mTvCashMenuCar'");
    target.mTvCashMenuCar = finder.castView(view, R.id.tvCashMenuCar, "field 'mTvCashMenuCar'");
    view = finder.findRequiredView(source, R.id.lyCashMenu, "field 'mLyCashMenu'");
    target.mLyCashMenu = finder.castView(view, R.id.lyCashMenu, "field 'mLyCashMenu'");
    view = finder.findRequiredView(source, R.id.flContent, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.flContent, "field 'mFlContent'");
    // For a view that is both a field and a click target, the description names both bindings, so
    // an error says which one broke.
    view = finder.findRequiredView(source, R.id.rlCashMenuService, "field 'mRlCashMenuService' and method 'onMenuClick'");
    target.mRlCashMenuService = finder.castView(view, R.id.rlCashMenuService, "field 'mRlCashMenuService'");
    // The listener calls the final target captured by bind. DebouncingOnClickListener drops a
    // repeat click that arrives before it re-enables itself, so a quick double tap switches tabs
    // only once. The same pattern repeats for the other four menu containers.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlCashMenuProduct, "field 'mRlCashMenuProduct' and method 'onMenuClick'");
    target.mRlCashMenuProduct = finder.castView(view, R.id.rlCashMenuProduct, "field 'mRlCashMenuProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_layout, "field 'activityLayout' and method 'onMenuClick'");
    target.activityLayout = finder.castView(view, R.id.activity_layout, "field 'activityLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRestingOrderNum, "field 'mTvRestingOrderNum'");
    target.mTvRestingOrderNum = finder.castView(view, R.id.tvRestingOrderNum, "field 'mTvRestingOrderNum'");
    view = finder.findRequiredView(source, R.id.rlCashMenuRestingOrder, "field 'mRlCashMenuRestingOrder' and method 'onMenuClick'");
    target.mRlCashMenuRestingOrder = finder.castView(view, R.id.rlCashMenuRestingOrder, "field 'mRlCashMenuRestingOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCarNum, "field 'mTvCarNum'");
    target.mTvCarNum = finder.castView(view, R.id.tvCarNum, "field 'mTvCarNum'");
    view = finder.findRequiredView(source, R.id.rlCashMenuCar, "field 'mRlCashMenuCar' and method 'onMenuClick'");
    target.mRlCashMenuCar = finder.castView(view, R.id.rlCashMenuCar, "field 'mRlCashMenuCar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMenuClick(p0);
        }
      });
  }

  /**
   * Clears the fifteen references that bind set, so the fragment keeps no views once its layout is
   * gone. Code that touches these fields, such as showView through hiddenStyle, must therefore run
   * between bind and unbind.
   */
  @Override
  public void unbind(T target) {
    target.mRl = null;
    target.mTvCashMenuService = null;
    target.mTvCashMenuProduct = null;
    target.tabActivityTv = null;
    target.mTvCashMenuRestingOrder = null;
    target.mTvCashMenuCar = null;
    target.mLyCashMenu = null;
    target.mFlContent = null;
    target.mRlCashMenuService = null;
    target.mRlCashMenuProduct = null;
    target.activityLayout = null;
    target.mTvRestingOrderNum = null;
    target.mRlCashMenuRestingOrder = null;
    target.mTvCarNum = null;
    target.mRlCashMenuCar = null;
  }
}
