// Stand-in for the update-app library (com.vector.update_app, not served by any registry): only the
// nested download callback is used. The download itself runs in UpdateAppManager through the
// bean's HttpManager, so this stand-in is no android Service and needs no manifest entry.
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {

    private DownloadService() {
    }

    public interface DownloadCallback {
        void onStart();

        /** progress 为 0~1 的比例 */
        void onProgress(float progress, long total);

        void setMax(long total);

        /**
         * 下载完成。返回 true 时 UpdateAppManager 接着调用 onInstallAppAndAppOnForeground(file)（界面仍在时）。
         */
        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }
}
