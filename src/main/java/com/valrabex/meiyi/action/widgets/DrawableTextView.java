/*
 * A TextView subclass that adds no behavior; both constructors only forward to TextView, so it can
 * be built in code or inflated from XML.
 */
package com.valrabex.meiyi.action.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带图标的菜单文字（图标由布局的 drawableTop/drawableLeft 给出，选中状态由 selector 切换）
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
