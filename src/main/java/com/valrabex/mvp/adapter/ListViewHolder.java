/*
 * The row holder for CommonLVAdapter. It tags itself onto its row view at construction, so the
 * adapter can recover it from a recycled view. It caches child views by id in a SparseArray, so
 * each id is searched with findViewById once per row.
 */
package com.valrabex.mvp.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * CommonLVAdapter 的 ViewHolder，作为 convertView 的 tag 复用，缓存查找过的子视图
 */
public class ListViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    ListViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // A missing id stores null, which counts as not cached, so it is searched again on the
            // next call.
            views.put(id, view);
        }
        return view;
    }

    /**
     * 当前绑定的数据位置
     */
    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    View getConvertView() {
        return convertView;
    }
}
