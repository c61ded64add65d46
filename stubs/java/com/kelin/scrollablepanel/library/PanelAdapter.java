/*
 * Stand-in for PanelAdapter of the ScrollablePanel library (not served by any registry), written from this
 * project's callers: the cells of a ScrollablePanel, addressed by row and column (row 0 and column 0 are the
 * headers). The counts are read when the panel lays out, not when the adapter is set.
 */
package com.kelin.scrollablepanel.library;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class PanelAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract int getItemViewType(int row, int column);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
