package com.valrabex.meiyi.action.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * 跑马灯：加入的文字一条接一条地向上滚动，每条停留 SHOW_TIME 毫秒
 */
public class MarqueeView extends ViewFlipper {

    private static final int SHOW_TIME = 3000;
    private static final int ANIM_TIME = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(SHOW_TIME);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_TIME);
        return animation;
    }

    /**
     * Adds one text at the end of the queue. It shows after the texts added before it.
     */
    public void addViewInQueue(TextView view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Stops scrolling and removes every text.
     */
    public void removeAllView() {
        stopFlipping();
        removeAllViews();
    }

    /**
     * Shows the first text and scrolls on from there. With one text or none there is nothing to
     * scroll.
     */
    public void startScroll() {
        stopFlipping();
        if (getChildCount() > 0) {
            setDisplayedChild(0);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
