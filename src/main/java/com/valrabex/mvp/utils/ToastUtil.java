/*
 * Shows short or long toast messages, using the application context whenever no Context is passed.
 */
package com.valrabex.mvp.utils;

import android.content.Context;
import android.widget.Toast;

import com.valrabex.mvp.MainApplication;

/**
 * 提示信息；不带 Context 的方法用应用上下文
 */
public class ToastUtil {

    public static void showShort(String msg) {
        showShort(MainApplication.getInstance(), msg);
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        // Long toasts have no Context overload, so they always use the application context.
        Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
