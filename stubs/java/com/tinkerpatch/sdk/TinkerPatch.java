// Stand-in for the TinkerPatch SDK (com.tinkerpatch.sdk, not served by any registry). The patch
// server can't be had here: this stand-in never offers a patch. It keeps when it last asked for one
// and how often: fetchPatchUpdate(false) asks only once the interval has passed, the poll asks again
// every interval on the main thread; asking finds no patch, so nothing is ever patched.
package com.tinkerpatch.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerPatch {
    private static final long HOUR = 60 * 60 * 1000L;
    private static TinkerPatch sInstance = new TinkerPatch();
    private int mFetchIntervalHours = 3;
    private int mFetchCount;
    private long mLastFetchTime;

    private TinkerPatch() {
    }

    /** 每次应用启动时调用，重新开始记录 */
    public static TinkerPatch init(ApplicationLike applicationLike) {
        sInstance = new TinkerPatch();
        return sInstance;
    }

    public static TinkerPatch with() {
        return sInstance;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollbackOnScreenOff) {
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restartOnScreenOff) {
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        mFetchIntervalHours = hours;
        return this;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        long now = SystemClock.elapsedRealtime();
        if (immediately || mFetchCount == 0 || now - mLastFetchTime >= mFetchIntervalHours * HOUR) {
            // 没有补丁服务器：问询的结果总是没有新补丁
            mLastFetchTime = now;
            mFetchCount++;
        }
        return this;
    }

    public TinkerPatch fetchPatchUpdateAndPollWithInterval() {
        fetchPatchUpdate(false);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchPatchUpdate(false);
                handler.postDelayed(this, mFetchIntervalHours * HOUR);
            }
        }, mFetchIntervalHours * HOUR);
        return this;
    }

    /** 向补丁服务器问询了几次（本次启动以来） */
    public int getFetchCount() {
        return mFetchCount;
    }
}
