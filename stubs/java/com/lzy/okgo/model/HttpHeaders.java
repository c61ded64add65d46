package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Stand-in for OkGo 2.x's HttpHeaders (the library is not served by any registry), written from
 * the app's single call new HttpHeaders(name, value): the headers OkGo adds to every request.
 */
public class HttpHeaders {

    /**
     * 头名 → 值，按加入顺序
     */
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        headersMap.put(key, value);
    }
}
