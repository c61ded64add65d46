/*
 * An immutable result handed from the presenter to views for both network and local calls. state
 * is the server's value or one of the presenter's negative codes, and dataVo is null when the
 * request or parsing failed.
 */
package com.valrabex.mvp.network;

import com.valrabex.mvp.model.BaseVo;

/**
 * 一次请求的结果：请求的相对地址、服务器的 state 与 msg，以及解析出的数据
 */
public class ResponseInfo {
    /**
     * 服务器回复成功时的 state
     */
    public static final int STATE_SUCCESS = 1;

    private String url;
    private int state;
    private String msg;
    private BaseVo dataVo;

    public ResponseInfo(String url, int state, String msg, BaseVo dataVo) {
        this.url = url;
        this.state = state;
        this.msg = msg;
        this.dataVo = dataVo;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public BaseVo getDataVo() {
        return dataVo;
    }
}
