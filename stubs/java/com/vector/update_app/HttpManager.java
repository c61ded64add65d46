// Stand-in for the update-app library (com.vector.update_app, not served by any registry): the
// downloader an UpdateAppBean carries. Implementations call the FileCallback on the main thread.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    /**
     * 把 url 下载到 path 目录下的 fileName 文件。
     */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        /** progress 为 0~1 的比例，total 为文件总字节数 */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
