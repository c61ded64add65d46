/*
 * Writes info and error messages to the Android log under one shared tag.
 */
package com.valrabex.mvp.utils;

import android.util.Log;

/**
 * 日志输出，统一 tag
 */
public class LogUtils {

    private static final String TAG = "meiyi";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
