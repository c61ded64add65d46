/*
 * Keeps one shared set of HTTP settings and builds an OkHttpClient from them on demand. The common
 * headers go onto requests that lack a header of the same name, debug(tag) logs method, URL,
 * status and elapsed time, and the cookie store acts as the cookie jar. Call init before creating
 * a PersistentCookieStore, because the store reads the Application through getContext. debug,
 * addCommonHeaders and setCookieStore each drop the cached client, so the next getOkHttpClient
 * builds a new one, while clients handed out earlier keep their old settings.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the OkGo 2.x HTTP library (not served by any registry), written from the app's
 * calls in MainApplication.onCreate: init, getInstance, debug, addCommonHeaders, setCookieStore.
 * getOkHttpClient gives the OkHttp client that MvpBasePresenter sends its requests with: it adds
 * the common headers, keeps cookies in the cookie store and, after debug(tag), logs each request.
 */
public class OkGo {

    private static OkGo instance;
    private static Application context;

    private String debugTag;
    private HttpHeaders commonHeaders;
    private PersistentCookieStore cookieStore;
    /**
     * 按当前设置建好的客户端；设置改变后置空，下次取用时重建
     */
    private OkHttpClient okHttpClient;

    public static void init(Application app) {
        context = app;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /**
     * init 传入的 Application；PersistentCookieStore 用它打开 SharedPreferences
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 以 tag 打印每个请求的方法、地址与结果
     */
    public synchronized OkGo debug(String tag) {
        debugTag = tag;
        okHttpClient = null;
        return this;
    }

    public synchronized OkGo addCommonHeaders(HttpHeaders headers) {
        if (commonHeaders == null) {
            commonHeaders = new HttpHeaders();
        }
        commonHeaders.headersMap.putAll(headers.headersMap);
        okHttpClient = null;
        return this;
    }

    public synchronized OkGo setCookieStore(PersistentCookieStore store) {
        cookieStore = store;
        okHttpClient = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (commonHeaders != null) {
                final HttpHeaders headers = commonHeaders;
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                            // 请求自带的同名头优先；请求体的 Content-Type（如 multipart）由 OkHttp 随后写入
                            if (chain.request().header(header.getKey()) == null) {
                                request.header(header.getKey(), header.getValue());
                            }
                        }
                        return chain.proceed(request.build());
                    }
                });
            }
            if (debugTag != null) {
                final String tag = debugTag;
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Log.d(tag, "--> " + request.method() + " " + request.url());
                        long start = System.currentTimeMillis();
                        try {
                            Response response = chain.proceed(request);
                            Log.d(tag, "<-- " + response.code() + " " + request.url()
                                    + " (" + (System.currentTimeMillis() - start) + "ms)");
                            return response;
                        } catch (IOException e) {
                            Log.d(tag, "<-- HTTP FAILED " + request.url() + ": " + e);
                            throw e;
                        }
                    }
                });
            }
            if (cookieStore != null) {
                builder.cookieJar(cookieStore);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
