/*
 * Stand-in for ScrollablePanel of the ScrollablePanel library (not served by any registry), written from this
 * project's callers: a grid from a PanelAdapter that scrolls both ways. Row 0 stays on top, column 0 stays at
 * the left. Built from support RecyclerViews: a vertical list of rows, each row a fixed first cell and a
 * horizontal list of the other cells; all horizontal lists (and the header's) scroll together.
 */
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollablePanel extends LinearLayout {
    private PanelAdapter mPanelAdapter;
    private final RowView mHeader;
    private final RecyclerView mRows;
    private final List<RecyclerView> mCellLists = new ArrayList<>();
    private final RecyclerView.RecycledViewPool mCellPool = new RecyclerView.RecycledViewPool();
    private boolean mSyncing;

    private final RecyclerView.OnScrollListener mSync = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mSyncing || dx == 0) return;
            mSyncing = true;
            for (RecyclerView other : mCellLists) {
                if (other != recyclerView) other.scrollBy(dx, 0);
            }
            mSyncing = false;
        }
    };

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new RowView(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRows = new RecyclerView(context);
        mRows.setLayoutManager(new LinearLayoutManager(context));
        addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Setting it again (the same adapter too) redraws every cell. */
    public void setPanelAdapter(PanelAdapter panelAdapter) {
        mPanelAdapter = panelAdapter;
        mHeader.bind(0);
        if (mRows.getAdapter() == null) {
            mRows.setAdapter(new RowAdapter());
        } else {
            mRows.getAdapter().notifyDataSetChanged();
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mPanelAdapter == null ? 0 : Math.max(0, mPanelAdapter.getRowCount() - 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RowView row = new RowView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((RowView) holder.itemView).bind(position + 1);
        }
    }

    /** One row: the cell of column 0, then the other columns in a horizontal list. */
    private class RowView extends LinearLayout {
        private final FrameLayout mFirst;
        private final RecyclerView mCells;
        private RecyclerView.ViewHolder mFirstHolder;
        private int mFirstType;
        private int mRow;

        RowView(Context context) {
            super(context);
            mFirst = new FrameLayout(context);
            addView(mFirst, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mCells = new RecyclerView(context);
            mCells.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
            mCells.setRecycledViewPool(mCellPool);
            mCells.setAdapter(new CellAdapter());
            mCells.addOnScrollListener(mSync);
            mCellLists.add(mCells);
            addView(mCells, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        void bind(int row) {
            mRow = row;
            int type = mPanelAdapter.getItemViewType(row, 0);
            if (mFirstHolder == null || mFirstType != type) {
                mFirstHolder = mPanelAdapter.onCreateViewHolder(mFirst, type);
                mFirstType = type;
                mFirst.removeAllViews();
                mFirst.addView(mFirstHolder.itemView);
            }
            mPanelAdapter.onBindViewHolder(mFirstHolder, row, 0);
            mCells.getAdapter().notifyDataSetChanged();
            if (this != mHeader) {
                // 与表头当前的横向位置对齐
                LinearLayoutManager header = (LinearLayoutManager) mHeader.mCells.getLayoutManager();
                int position = header.findFirstVisibleItemPosition();
                View first = header.findViewByPosition(position);
                if (first != null) {
                    ((LinearLayoutManager) mCells.getLayoutManager()).scrollToPositionWithOffset(position, first.getLeft());
                }
            }
        }

        private class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @Override
            public int getItemCount() {
                return mPanelAdapter == null ? 0 : Math.max(0, mPanelAdapter.getColumnCount() - 1);
            }

            @Override
            public int getItemViewType(int position) {
                return mPanelAdapter.getItemViewType(mRow, position + 1);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return mPanelAdapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                mPanelAdapter.onBindViewHolder(holder, mRow, position + 1);
            }
        }
    }
}
