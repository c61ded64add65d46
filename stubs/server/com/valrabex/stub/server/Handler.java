package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONObject;

/**
 * 一个接口：由数据与请求算出回复（见 Reply）
 */
public interface Handler {
    JSONObject handle(Request req);
}
