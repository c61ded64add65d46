/*
 * Implements the update library's HttpManager download. It builds a request, runs it on OkHttp's
 * background thread, streams the body into fileName inside path, and reports progress, the
 * finished file or an error. Every callback after the request starts is posted to the main looper
 * through mHandler, so callers may touch views in them. onBefore, and the onError for a bad URL,
 * run on the calling thread.
 */
package com.valrabex.meiyi.action.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 OkHttp 下载新版本 APK，回调都切回主线程。
 */
public class OkHttpUpdateManager implements HttpManager {
    /**
     * One client shared by every instance, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        callback.onBefore();
        Request request;
        try {
            // Builder.url throws IllegalArgumentException for a URL it cannot parse; that is
            // reported as an error and no request is made.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError("下载地址错误：" + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // A non-2xx status or a missing body ends the download; the outer finally
                    // still closes the response.
                    if (!response.isSuccessful() || body == null) {
                        postError(callback, "下载失败：HTTP " + response.code());
                        return;
                    }
                    File dir = new File(path);
                    // mkdirs is tried only when the directory is missing; false then means it
                    // could not be made.
                    if (!dir.exists() && !dir.mkdirs()) {
                        postError(callback, "无法创建目录：" + path);
                        return;
                    }
                    final File file = new File(dir, fileName);
                    // contentLength is -1 when the server sends no length; total > 0 then fails
                    // and no progress is posted, only the final file.
                    final long total = body.contentLength();
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long sum = 0;
                        int lastPercent = -1;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            // 百分比变化时才回调，避免刷屏
                            if (total > 0 && (int) (sum * 100 / total) != lastPercent) {
                                // E.g. total 2000000 and sum 8192 give 0; the first chunk always
                                // posts because lastPercent starts at -1.
                                lastPercent = (int) (sum * 100 / total);
                                // A fraction from 0 to 1, not the percent, held in a final local
                                // so the posted Runnable sees this chunk's value.
                                final float progress = sum / (float) total;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress, total);
                                    }
                                });
                            }
                        }
                        out.flush();
                    } finally {
                        // Closed before onResponse is posted, so the file is complete when the
                        // callback reads it.
                        out.close();
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    postError(callback, e.getMessage());
                } finally {
                    // Releases the connection on every path, the early error returns included.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts onError to the main thread; each failure after the request is built goes through here.
     */
    private void postError(final FileCallback callback, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(msg);
            }
        });
    }
}
