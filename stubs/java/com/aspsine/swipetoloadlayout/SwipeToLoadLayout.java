/*
 * Stand-in for SwipeToLoadLayout of the SwipeToLoadLayout library (not served by any registry), written from
 * this project's callers: the support library's SwipeRefreshLayout around one content child (swipe_target);
 * pulling it down calls OnRefreshListener.onRefresh(). setOnRefreshListener, setRefreshing and isRefreshing
 * are SwipeRefreshLayout's own.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** false: pulling down does not refresh */
    public void setRefreshEnabled(boolean enable) {
        setEnabled(enable);
    }
}
