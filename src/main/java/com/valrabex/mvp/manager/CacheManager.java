/*
 * Makes sure a named subdirectory exists under the app's internal cache directory, creating any
 * missing parents too.
 */
package com.valrabex.mvp.manager;

import android.content.Context;

import java.io.File;

/**
 * 应用的缓存目录
 */
public class CacheManager {

    /**
     * 打开（必要时创建）应用缓存目录下名为 dirName 的子目录
     */
    public static void openCache(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
