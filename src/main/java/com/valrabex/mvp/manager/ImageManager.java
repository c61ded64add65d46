/*
 * Static Glide helpers that first resolve the path through getUrl, so callers may pass a full URL,
 * a local file path or a server-relative path. The variants differ only in placeholder, error
 * image and bitmap decoding.
 */
package com.valrabex.mvp.manager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrabex.meiyi.R;
import com.valrabex.mvp.network.ApiConfig;

import java.io.File;

/**
 * 用 Glide 加载图片
 */
public class ImageManager {

    /**
     * imageView 须是 ImageView（有的调用方传入的是 View 类型的引用）
     */
    public static void load(Context context, String url, View imageView) {
        // The cast throws ClassCastException if the view passed in is not an ImageView.
        Glide.with(context).load(getUrl(url)).into((ImageView) imageView);
    }

    public static void load(Context context, String url, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(getUrl(url)).placeholder(placeholderRes).into(imageView);
    }

    public static void loadBitmap(Context context, String url, int placeholderRes, ImageView imageView) {
        // asBitmap decodes a single still image, so an animated GIF shows only its first frame.
        Glide.with(context).load(getUrl(url)).asBitmap().placeholder(placeholderRes).into(imageView);
    }

    /**
     * 加载中与加载失败时都显示默认图
     */
    public static void loadDefault(Context context, String url, ImageView imageView) {
        Glide.with(context).load(getUrl(url)).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(imageView);
    }

    /**
     * 完整的 http 地址与本机文件原样使用；服务器给的路径（如 /home/project/logoimage/logo.png）加上 ApiConfig.HOST
     */
    private static String getUrl(String url) {
        // Null or empty passes through unchanged. Any other non-URL path is checked on disk, and
        // an existing local file is used as is.
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")
                || new File(url).exists()) {
            return url;
        }
        // One leading slash is stripped before appending, so "/a/b.png" becomes HOST followed
        // directly by "a/b.png".
        return ApiConfig.HOST + (url.startsWith("/") ? url.substring(1) : url);
    }
}
