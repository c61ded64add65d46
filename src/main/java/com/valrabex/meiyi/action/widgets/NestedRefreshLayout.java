/*
 * Lays the header directly above the content and shifts both down by mOffset; touch handling turns
 * a downward drag into changes of mOffset. While dragging, the state moves from GONE to MOVE_PULL
 * to MOVE_WAIT_REFRESH. On release it either goes to MOVE_REFRESH, where the listener is called
 * and the header is held open, or to MOVE_SRPINGBACK and then GONE. Each state change calls the
 * matching IPullRefreshView method on the header. One ValueAnimator at a time animates the offset,
 * and a new drag or a detach cancels it.
 */
package com.valrabex.meiyi.action.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新布局：包住一个内容 View（布局中的子 View）。内容已在顶部时向下拉出头部，拉过头部高度后松手
 * 即刷新（OnRefreshListener.onRefresh），刷新结束后调用 refreshFinish() 收回头部。
 * The header follows the IPullRefreshView contract and goes through its State stages.
 */
public class NestedRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Converted to pixels in the constructor; that height is also the pull distance that arms a
     * refresh.
     */
    private static final int HEADER_HEIGHT_DP = 60;
    /**
     * Finger movement is halved, so a 120 px drag moves the content 60 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_TIME = 300;

    private final View mHeaderView;
    private final IPullRefreshView mPullRefreshView;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private OnRefreshListener mOnRefreshListener;
    private IPullRefreshView.State mState = IPullRefreshView.State.GONE;
    /**
     * How far the content is pulled down, in pixels.
     */
    private int mOffset;
    private float mDownY;
    /**
     * Y of the previous move; each move adds only the change since then.
     */
    private float mLastY;
    /**
     * True from the moment a pull passes the slop until the finger lifts or the gesture is
     * canceled.
     */
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public NestedRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp to px with rounding: at density 2.75, 60 * 2.75 + 0.5 = 165.5, so 165 px.
        mHeaderHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The layout builds its own header, and both fields point to that one object: one is the
        // view that gets laid out, the other receives the pull callbacks.
        HeaderView header = new HeaderView(context);
        mHeaderView = header;
        mPullRefreshView = header;
        // Added in the constructor, before inflation adds the XML children, which getContentView
        // then finds as the first non-header child.
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Ends a refresh and hides the header. Does nothing when no refresh is running.
     */
    public void refreshFinish() {
        // Only MOVE_REFRESH is ended; in any other state, a pull still in progress included, the
        // call is ignored.
        if (mState != IPullRefreshView.State.MOVE_REFRESH) {
            return;
        }
        mPullRefreshView.onPullFinished();
        // springBack sets MOVE_SRPINGBACK at once; onPullHided follows only when the offset
        // reaches 0.
        springBack();
    }

    /**
     * The first child that is not the header.
     */
    private View getContentView() {
        // Compares by identity, since the header can sit at any index; children after the first
        // content view are neither measured nor laid out.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets this view's own size; the children are then forced to the exact inner width,
        // the header to mHeaderHeight and the content to the full inner height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        View content = getContentView();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // At offset 0 the header sits just above the top padding, outside the visible area; an
        // offset of 165 moves header and content down together by 165 px.
        int top = getPaddingTop() + mOffset;
        mHeaderView.layout(left, top - mHeaderHeight, left + mHeaderView.getMeasuredWidth(), top);
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    private boolean canStartPull() {
        View content = getContentView();
        // A pull starts only when the view is enabled, the content cannot scroll further up, and
        // no refresh is running or armed; a pull may interrupt a spring-back.
        return isEnabled() && content != null && !content.canScrollVertically(-1)
                && (mState == IPullRefreshView.State.GONE || mState == IPullRefreshView.State.MOVE_SRPINGBACK);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never intercepted, so the content gets the gesture first; these values
                // are kept for the moves that follow.
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward pull with the content at its top starts the header.
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && canStartPull()) {
                    mDragging = true;
                    // Offset steps are measured from here, so the slop distance does not make the
                    // header jump.
                    mLastY = ev.getY();
                    // A drag takes over from any running animation and leaves the offset where it
                    // stopped.
                    cancelAnimator();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the content, which then receives
        // ACTION_CANCEL.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event; claiming it only when a pull could
                // start lets later moves arrive here.
                return canStartPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (ev.getY() - mDownY > mTouchSlop && canStartPull()) {
                        mDragging = true;
                        mLastY = ev.getY();
                        cancelAnimator();
                    }
                    // Moves below the slop are consumed as well, so they do not fall through to
                    // super.
                    return true;
                }
                // The offset changes by half the finger's change since the last move and never
                // goes below 0; e.g. mOffset 100 and a 30 px upward move give 100 + (int) -15 =
                // 85.
                int offset = Math.max(0, mOffset + (int) ((ev.getY() - mLastY) * DRAG_RATE));
                mLastY = ev.getY();
                setOffset(offset);
                updatePullState();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                // Returns true even when no drag was running, so the event is not passed to super.
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void updatePullState() {
        // progress is the offset over the header height, e.g. 82 / 165 is about 0.5, and goes past
        // 1 once beyond the header.
        mPullRefreshView.onPullProgress(mOffset, (float) mOffset / mHeaderHeight);
        if (mOffset >= mHeaderHeight) {
            // Header callbacks fire only when a state is entered, not on every move.
            if (mState != IPullRefreshView.State.MOVE_WAIT_REFRESH) {
                mState = IPullRefreshView.State.MOVE_WAIT_REFRESH;
                mPullRefreshView.onPullFreeHand();
            }
        } else if (mOffset > 0) {
            if (mState != IPullRefreshView.State.MOVE_PULL) {
                mState = IPullRefreshView.State.MOVE_PULL;
                mPullRefreshView.onPullDowning();
            }
        }
    }

    /**
     * Pulled past the header height: refresh. Otherwise spring back.
     */
    private void release() {
        if (mState == IPullRefreshView.State.MOVE_WAIT_REFRESH) {
            // The header is animated to exactly its own height and stays there until
            // refreshFinish.
            mState = IPullRefreshView.State.MOVE_REFRESH;
            mPullRefreshView.onPullRefresh();
            animateOffsetTo(mHeaderHeight, null);
            if (mOnRefreshListener != null) {
                // Called after the state is already MOVE_REFRESH, so a refreshFinish made inside
                // onRefresh is honored and springs back at once.
                mOnRefreshListener.onRefresh();
            }
        } else {
            springBack();
        }
    }

    private void springBack() {
        mState = IPullRefreshView.State.MOVE_SRPINGBACK;
        animateOffsetTo(0, new Runnable() {
            @Override
            public void run() {
                mState = IPullRefreshView.State.GONE;
                mPullRefreshView.onPullHided();
            }
        });
    }

    private void setOffset(int offset) {
        // Relayout happens only on a real change; onLayout reads mOffset to place both children.
        if (mOffset != offset) {
            mOffset = offset;
            requestLayout();
        }
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            // Update listeners are removed before cancel, so a canceled animation makes no more
            // offset changes and its end Runnable never runs.
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void animateOffsetTo(int target, final Runnable end) {
        cancelAnimator();
        // Already at the target: end runs at once, so refreshFinish at offset 0 still reaches
        // GONE.
        if (mOffset == target) {
            if (end != null) end.run();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mOffset, target);
        animator.setDuration(ANIM_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
                // The end action runs on the final frame, and only if this animator is still the
                // current one.
                if (end != null && animation.getAnimatedFraction() >= 1f && mAnimator == animator) {
                    mAnimator = null;
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so it does not keep changing the offset of a detached view.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    /**
     * 默认的下拉头部：一行提示文字
     */
    private static class HeaderView extends TextView implements IPullRefreshView {

        HeaderView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(0xFF999999);
            setText("下拉刷新");
        }

        @Override
        public void onPullProgress(float pullY, float progress) {
        }

        @Override
        public void onPullDowning() {
            setText("下拉刷新");
        }

        @Override
        public void onPullFreeHand() {
            setText("释放立即刷新");
        }

        @Override
        public void onPullRefresh() {
            setText("正在刷新...");
        }

        @Override
        public void onPullFinished() {
            setText("刷新完成");
        }

        @Override
        public void onPullHided() {
            setText("下拉刷新");
        }
    }
}
