/*
 * Static UI helpers that load colors, drawables and layouts, hide the soft keyboard, and move work
 * onto the main thread. Resource lookups go through the application context. Main-thread work is
 * posted to SafeDispatchHandler's instance when it exists; otherwise it goes to a new Handler on
 * the main looper.
 */
package com.valrabex.mvp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.SafeDispatchHandler;

/**
 * 界面工具：资源、布局、软键盘与主线程切换
 */
public class UIUtils {

    private static Context getContext() {
        return MainApplication.getInstance();
    }

    public static int getColor(int res) {
        return ContextCompat.getColor(getContext(), res);
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(getContext(), res);
    }

    /**
     * 布局的根视图，不加入 parent（调用方自己 addView）
     */
    public static View inflate(int layout, ViewGroup parent) {
        // A parent's own context keeps its theme for the inflated views; with a null parent the
        // application context is used and the root's layout params are not generated.
        Context context = parent == null ? getContext() : parent.getContext();
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 交给主线程执行
     */
    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    /**
     * 在主线程执行：已在主线程时直接执行
     */
    public static void runInMainThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread; running inline there
        // keeps the call synchronous and in order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * MainApplication.onCreate 装好的 SafeDispatchHandler；装好之前用一个主线程 Handler
     */
    private static Handler getMainHandler() {
        Handler handler = SafeDispatchHandler.getInstance();
        // Until the shared handler exists, each call makes a new Handler bound to the main looper.
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }
}
