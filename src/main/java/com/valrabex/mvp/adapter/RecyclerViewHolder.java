/*
 * The holder for CommonRecyclerAdapter rows, with helpers that find a child view by id once, cache
 * it in a SparseArray, and then set its text, visibility or image.
 */
package com.valrabex.mvp.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.mvp.manager.ImageManager;

/**
 * CommonRecyclerAdapter 的 ViewHolder，缓存查找过的子视图
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    private View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The view at id must be a TextView, or the cast throws ClassCastException.
     */
    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setViewVisible(int id) {
        getView(id).setVisibility(View.VISIBLE);
    }

    public void setViewGone(int id) {
        getView(id).setVisibility(View.GONE);
    }

    /**
     * The image goes through ImageManager.load, so a server-relative path gets ApiConfig.HOST in
     * front.
     */
    public void loadImageFromURL(int id, String url) {
        ImageManager.load(itemView.getContext(), url, (ImageView) getView(id));
    }
}
