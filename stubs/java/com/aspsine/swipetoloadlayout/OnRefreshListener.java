/*
 * Stand-in for OnRefreshListener of the SwipeToLoadLayout library (not served by any registry), written from
 * this project's callers. It is a SwipeRefreshLayout listener, so SwipeToLoadLayout takes it as it is.
 */
package com.aspsine.swipetoloadlayout;

import android.support.v4.widget.SwipeRefreshLayout;

public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    @Override
    void onRefresh();
}
