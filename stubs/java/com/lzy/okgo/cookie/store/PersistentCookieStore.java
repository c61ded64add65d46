package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo 2.x's PersistentCookieStore (the library is not served by any registry),
 * written from the app's call new PersistentCookieStore() after OkGo.init: the cookies the server
 * sets are kept in the app's SharedPreferences, so they survive a restart. OkGo's client uses it
 * as its okhttp3 CookieJar.
 */
public class PersistentCookieStore implements CookieJar {

    private static final String PREFERENCE_NAME = "okgo_cookie_store";

    private final SharedPreferences preferences;
    /**
     * name@domain/path → cookie
     */
    private final Map<String, Cookie> cookies = new HashMap<>();

    public PersistentCookieStore() {
        preferences = OkGo.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null && !isExpired(cookie)) {
                cookies.put(entry.getKey(), cookie);
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> responseCookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : responseCookies) {
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            // 服务器以过期时间删除 cookie
            if (isExpired(cookie)) {
                cookies.remove(key);
                editor.remove(key);
            } else {
                cookies.put(key, cookie);
                editor.putString(key, encode(cookie));
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            if (!isExpired(cookie) && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    /**
     * 存成 "domain\nSet-Cookie 文本"（Cookie.toString 对只属本主机的 cookie 不写 domain，故另存）
     */
    private static String encode(Cookie cookie) {
        return cookie.domain() + "\n" + cookie.toString();
    }

    private static Cookie decode(String text) {
        int split = text.indexOf('\n');
        if (split < 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse("http://" + text.substring(0, split) + "/");
        return url == null ? null : Cookie.parse(url, text.substring(split + 1));
    }
}
