// Stand-in for the update-app library (com.vector.update_app, not served by any registry): downloads
// the APK at the bean's URL into its target path through the bean's HttpManager and reports
// onStart, setMax, onProgress and onFinish / onError to the callback.
package com.vector.update_app;

import android.app.Activity;
import android.text.TextUtils;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public class UpdateAppManager {

    public static void download(final Activity activity, UpdateAppBean bean, final DownloadService.DownloadCallback callback) {
        String url = bean.getApkFileUrl();
        if (TextUtils.isEmpty(url) || bean.getHttpManager() == null || TextUtils.isEmpty(bean.getTargetPath())) {
            callback.onError("下载地址、下载路径或 HttpManager 为空");
            return;
        }
        // 文件名取 URL 最后一段（去掉查询参数）
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        name = name.substring(name.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name)) name = "update.apk";

        bean.getHttpManager().download(url, bean.getTargetPath(), name, new HttpManager.FileCallback() {
            private boolean maxSet;

            @Override
            public void onBefore() {
                callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (!maxSet) {
                    maxSet = true;
                    callback.setMax(total);
                }
                callback.onProgress(progress, total);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onResponse(File file) {
                if (callback.onFinish(file) && !activity.isFinishing()) {
                    callback.onInstallAppAndAppOnForeground(file);
                }
            }
        });
    }
}
