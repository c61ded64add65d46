/*
 * Binds each view of the return-goods dialog layout to its field on a BillsDialogFragment, and
 * clears those fields again. bind looks up each view by resource id in the source, casts it to the
 * field's declared type and stores it on the target. Five of these views also get a click listener
 * that forwards to target.onClick: the dismiss image, the minus and plus images, cancel and
 * confirm. unbind goes with a finished binding and sets back to null every field that bind
 * assigned.
 */
package com.valrabex.meiyi.action.bills.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class BillsDialogFragment$$ViewBinder<T extends BillsDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from the
   * layout, so every id here must exist in the layout the fragment inflates. The one local view
   * variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgDismiss, "field 'mImgDismiss' and method 'onClick'");
    target.mImgDismiss = finder.castView(view, R.id.imgDismiss, "field 'mImgDismiss'");
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // handled the previous one, so a double tap is delivered once. doClick passes on the clicked
    // view so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_good_img, "field 'mImgGoodImg'");
    target.mImgGoodImg = finder.castView(view, R.id.img_good_img, "field 'mImgGoodImg'");
    view = finder.findRequiredView(source, R.id.tv_number_text, "field 'mTvNumberText'");
    target.mTvNumberText = finder.castView(view, R.id.tv_number_text, "field 'mTvNumberText'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'mRlGoods'");
    target.mRlGoods = finder.castView(view, R.id.rl_goods, "field 'mRlGoods'");
    // The minus image's clicks go to the same onClick as the other buttons, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.reductionof, "field 'mReductionof' and method 'onClick'");
    target.mReductionof = finder.castView(view, R.id.reductionof, "field 'mReductionof'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_renturn, "field 'mLlRenturn'");
    target.mLlRenturn = finder.castView(view, R.id.ll_renturn, "field 'mLlRenturn'");
    view = finder.findRequiredView(source, R.id.retrun_tv, "field 'mRetrunTv'");
    target.mRetrunTv = finder.castView(view, R.id.retrun_tv, "field 'mRetrunTv'");
    view = finder.findRequiredView(source, R.id.tv_retrun_goods, "field 'mTvRetrunGoods'");
    target.mTvRetrunGoods = finder.castView(view, R.id.tv_retrun_goods, "field 'mTvRetrunGoods'");
    view = finder.findRequiredView(source, R.id.tv_huan_goods, "field 'mTvHuanGoods'");
    target.mTvHuanGoods = finder.castView(view, R.id.tv_huan_goods, "field 'mTvHuanGoods'");
    view = finder.findRequiredView(source, R.id.rl_return_huan, "field 'mRlReturnHuan'");
    target.mRlReturnHuan = finder.castView(view, R.id.rl_return_huan, "field 'mRlReturnHuan'");
    view = finder.findRequiredView(source, R.id.tv_yuangong, "field 'mTvYuangong'");
    target.mTvYuangong = finder.castView(view, R.id.tv_yuangong, "field 'mTvYuangong'");
    // Cast to the FamiliarRecyclerView field type; the employee list adapter is later attached to
    // this view.
    view = finder.findRequiredView(source, R.id.retrn_goods_recyclerView, "field 'mRetrnGoodsRecyclerView'");
    target.mRetrnGoodsRecyclerView = finder.castView(view, R.id.retrn_goods_recyclerView, "field 'mRetrnGoodsRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_employees, "field 'mRlEmployees'");
    target.mRlEmployees = finder.castView(view, R.id.rl_employees, "field 'mRlEmployees'");
    view = finder.findRequiredView(source, R.id.tv_retrun_goods_why, "field 'mTvRetrunGoodsWhy'");
    target.mTvRetrunGoodsWhy = finder.castView(view, R.id.tv_retrun_goods_why, "field 'mTvRetrunGoodsWhy'");
    view = finder.findRequiredView(source, R.id.et_retrun_goods_why, "field 'mEtRetrunGoodsWhy'");
    target.mEtRetrunGoodsWhy = finder.castView(view, R.id.et_retrun_goods_why, "field 'mEtRetrunGoodsWhy'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_determine, "field 'mTvDetermine' and method 'onClick'");
    target.mTvDetermine = finder.castView(view, R.id.tv_determine, "field 'mTvDetermine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls the same twenty fields that bind set, so the fragment keeps no reference to the views of
   * a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.mImgDismiss = null;
    target.mImgGoodImg = null;
    target.mTvNumberText = null;
    target.mTvNumber = null;
    target.mRlGoods = null;
    target.mReductionof = null;
    target.mNumber = null;
    target.mAdd = null;
    target.mLlRenturn = null;
    target.mRetrunTv = null;
    target.mTvRetrunGoods = null;
    target.mTvHuanGoods = null;
    target.mRlReturnHuan = null;
    target.mTvYuangong = null;
    target.mRetrnGoodsRecyclerView = null;
    target.mRlEmployees = null;
    target.mTvRetrunGoodsWhy = null;
    target.mEtRetrunGoodsWhy = null;
    target.mTvCancel = null;
    target.mTvDetermine = null;
  }
}
