/*
 * A thin helper over one root view. Unlike the holders, it caches nothing and calls findViewById
 * on every use.
 */
package com.valrabex.mvp.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * 在一个根视图里查找子视图并设置内容、点击
 */
public class ViewHelpers {

    private final View root;

    public ViewHelpers(View root) {
        this.root = root;
    }

    public View getView(int id) {
        return root.findViewById(id);
    }

    /**
     * 给多个子视图设同一个点击监听
     */
    public void setOnClickListener(View.OnClickListener l, int... ids) {
        // Each id must exist under root, or getView returns null and setting the listener throws.
        for (int id : ids) {
            getView(id).setOnClickListener(l);
        }
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
