/*
 * Stand-in for OnTabSelectListener of the FlycoTabLayout library (not served with the support library),
 * written from this project's callers.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
