/*
 * A Handler that logs, instead of rethrowing, any Exception thrown while a message or posted
 * Runnable is dispatched. Errors are not caught. Each construction makes that handler the shared
 * static instance.
 */
package com.valrabex.mvp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.valrabex.mvp.utils.LogUtils;

/**
 * 安全分发的 Handler：分发的消息抛出的异常只记日志，不让应用崩溃。
 * 构造时把自己登记为全局实例（MainApplication.onCreate 以主线程 Looper 创建），UIUtils 切换主线程时使用。
 */
public class SafeDispatchHandler extends Handler {

    private static SafeDispatchHandler instance;

    public SafeDispatchHandler(Looper looper) {
        super(looper);
        instance = this;
    }

    /**
     * This is null until the first handler is constructed, and afterwards it is the most recently
     * constructed one.
     */
    public static SafeDispatchHandler getInstance() {
        return instance;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            LogUtils.e("SafeDispatchHandler: " + Log.getStackTraceString(e));
        }
    }
}
