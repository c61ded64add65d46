package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONObject;

/**
 * 回复：一个 JSON 对象 {"state":1,"msg":"...", ...VO 的字段...}；state 1 为成功，其它为失败并带中文 msg。
 */
public final class Reply {
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;
    /** 没有登录或 sid 失效 */
    public static final int RELOGIN = -1;

    private Reply() {
    }

    public static JSONObject ok() {
        return ok("操作成功");
    }

    public static JSONObject ok(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("state", SUCCESS);
        o.put("msg", msg);
        return o;
    }

    public static JSONObject fail(String msg) {
        return fail(FAIL, msg);
    }

    public static JSONObject fail(int state, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("state", state);
        o.put("msg", msg);
        return o;
    }
}
