/*
 * Vertical picker built on a ScrollView holding one column of text rows, with offset blank rows
 * above and below so the first and last items can reach the middle. Item i sits in row i + offset
 * and is centered at scrollY = i × itemHeight. After a touch ends, a polling check waits for
 * scrolling to stop, then snaps to the nearest row and reports a changed selection.
 */
package com.valrabex.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：一次显示 offset * 2 + 1 项，中间一项为选中项；滚动停下后对齐到最近的一项并回调
 * OnWheelViewListener。下标都从 0 开始，对应 setItems 传入的列表
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private LinearLayout container;
    private List<String> items = new ArrayList<>();
    /**
     * 选中项上下各显示几项
     */
    private int offset = 1;
    /**
     * Index into items, not into container rows.
     */
    private int selectedIndex = 0;
    /**
     * Height of one row in pixels, 0 until setItems measures it; the snapping and highlighting
     * code does nothing while it is 0.
     */
    private int itemHeight = 0;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Polls every 50 ms after release until scrollY is the same at two checks in a row, so a fling
     * has ended before snapping.
     */
    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            if (itemHeight <= 0 || items.isEmpty()) {
                return;
            }
            // 对齐到最近的一项
            int index = Math.round(getScrollY() / (float) itemHeight);
            index = Math.max(0, Math.min(index, items.size() - 1));
            smoothScrollTo(0, index * itemHeight);
            // Passing true reports to the listener, but select does so only when the index differs
            // from the current one.
            select(index, true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copies the list, so later changes to the caller's list do not reach the wheel; a null
        // list throws.
        items = new ArrayList<>(list);
        container.removeAllViews();
        // With offset 1 and items A, B, C the rows become blank, A, B, C, blank.
        for (int i = 0; i < offset; i++) {
            container.addView(createItemView(""));
        }
        for (String item : items) {
            container.addView(createItemView(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItemView(""));
        }
        // 高度固定为 offset * 2 + 1 项
        View first = container.getChildAt(0);
        // Measured unconstrained; every row shares the same text size, padding and single line, so
        // this height stands for all of them.
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = first.getMeasuredHeight();
        if (getLayoutParams() != null) {
            // With offset 1 and 60 px rows the wheel becomes 180 px tall; with no layout params
            // yet, the height is left alone.
            getLayoutParams().height = itemHeight * (offset * 2 + 1);
            setLayoutParams(getLayoutParams());
        }
        // 列表变短时选中项落在最后一项
        setSeletion(Math.min(selectedIndex, Math.max(items.size() - 1, 0)));
    }

    /**
     * 选中第 position 项（不回调监听）
     */
    public void setSeletion(final int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        select(position, false);
        // Posted so that scrollTo runs after pending layout, when the content is tall enough to
        // scroll that far.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        // Null for an empty list, where selectedIndex remains 0.
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only release or cancel starts the stop check; any pending check is removed first, so it
        // restarts from the current scrollY.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(scrollStopCheck);
            postDelayed(scrollStopCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 滚动中把当前居中的一项标为选中色
        if (itemHeight > 0) {
            // Recolors the nearest row while scrolling without changing selectedIndex, which
            // changes only once scrolling stops.
            highlight(Math.round(t / (float) itemHeight));
        }
    }

    private void select(int index, boolean notify) {
        // Computed before the assignment, so selecting the same index again does not notify the
        // listener twice.
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        highlight(index);
        if (notify && changed && onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void highlight(int index) {
        // Row index + offset shows item index, which skips the leading blank rows.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == index + offset ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // 12 dp of padding, converted to pixels for the screen density, sets the row height that
        // setItems measures.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }
}
