/*
 * Builds styled text in which a value follows its label in a given color, parsed by Android's HTML
 * support.
 */
package com.valrabex.mvp.utils;

import android.text.Html;

/**
 * 文本显示工具
 */
public class StringUtils {

    /**
     * 标签后接着着色的值，如 ("#DF093B", "剩余次数", "7次") → 剩余次数<font color="#DF093B">7次</font>
     */
    public static CharSequence getValueText(String color, String label, String value) {
        return Html.fromHtml(label + "<font color=\"" + color + "\">" + value + "</font>");
    }
}
