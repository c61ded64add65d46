/*
 * Wires the seven view fields of StoredCardAdapter.ViewMainHolder to their views through
 * ButterKnife. bind fetches each view with findRequiredView, which fails with the quoted field
 * name in its message if the layout lacks that id, and then casts it to the field's type. unbind
 * sets every field back to null so the holder stops holding the views.
 */
package com.valrabex.meiyi.action.member.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.meiyi.R;

public class StoredCardAdapter$ViewMainHolder$$ViewBinder<T extends StoredCardAdapter.ViewMainHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCardName, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tvCardName, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tvCardTime, "field 'tvCardTime'");
    target.tvCardTime = finder.castView(view, R.id.tvCardTime, "field 'tvCardTime'");
    view = finder.findRequiredView(source, R.id.tvCardPrice, "field 'tvCardPrice'");
    target.tvCardPrice = finder.castView(view, R.id.tvCardPrice, "field 'tvCardPrice'");
    view = finder.findRequiredView(source, R.id.tvShopCard, "field 'tvShopCard'");
    target.tvShopCard = finder.castView(view, R.id.tvShopCard, "field 'tvShopCard'");
    view = finder.findRequiredView(source, R.id.lay_info, "field 'layInfo'");
    target.layInfo = finder.castView(view, R.id.lay_info, "field 'layInfo'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.frame_lay, "field 'frameLay'");
    target.frameLay = finder.castView(view, R.id.frame_lay, "field 'frameLay'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets is cleared here, so a field added to one method must be added to
    // the other.
    target.tvCardName = null;
    target.tvCardTime = null;
    target.tvCardPrice = null;
    target.tvShopCard = null;
    target.layInfo = null;
    target.tvDetail = null;
    target.frameLay = null;
  }
}
