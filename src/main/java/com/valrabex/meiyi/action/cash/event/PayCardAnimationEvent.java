package com.valrabex.meiyi.action.cash.event;

import android.view.View;

/**
 * 使用卡券时的动画，view 为动画的起点。Like CarAnimationEvent, but the view need not be an ImageView.
 */
public class PayCardAnimationEvent {

    private View view;

    public PayCardAnimationEvent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
