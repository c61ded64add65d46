/*
 * Gathers request parameters into one map through chained calls that each return this builder,
 * with a shortcut for the session id.
 */
package com.valrabex.mvp.utils;

import android.support.v4.util.ArrayMap;

import com.valrabex.mvp.MainApplication;

import java.io.Serializable;

/**
 * 请求参数的链式构建，get() 的结果直接交给 presenter.postData
 */
public class RequestParams {

    private final ArrayMap<String, Serializable> params = new ArrayMap<>();

    /**
     * 加入当前登录的 sid
     */
    public RequestParams putSid() {
        params.put("sid", MainApplication.getInstance().getSid());
        return this;
    }

    public RequestParams put(String key, Serializable value) {
        params.put(key, value);
        return this;
    }

    public ArrayMap<String, Serializable> get() {
        // Returns the live map rather than a copy, so later puts on this builder still change it.
        return params;
    }
}
