package com.valrabex.meiyi.action.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 文本判空与取值（TextView 也包括 EditText）
 */
public class TextUtilsExpand {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(TextView textView) {
        return TextUtils.isEmpty(getText(textView));
    }

    /**
     * The view's text as a String, never null.
     */
    public static String getText(TextView textView) {
        return textView.getText() == null ? "" : textView.getText().toString();
    }

    /**
     * null becomes "".
     */
    public static String getString(String text) {
        return text == null ? "" : text;
    }
}
