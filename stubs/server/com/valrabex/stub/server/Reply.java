package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.function.Function;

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

    /** 成功的回复：total 为 list 的条数，key 为按参数 page（从 1 起）、rows（没有为 defRows）取的一页 */
    public static JSONObject page(Request req, List<?> list, int defRows, String key) {
        return page(req, list, defRows, key, o -> o);
    }

    /** 同上，这一页的每条经 row 变成回复里的一行 */
    public static <T> JSONObject page(Request req, List<T> list, int defRows, String key, Function<? super T, ?> row) {
        int rows = Math.max(1, req.getInt("rows", defRows));
        int from = (Math.max(1, req.getInt("page", 1)) - 1) * rows;
        JSONArray data = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + rows); i++) data.add(row.apply(list.get(i)));
        JSONObject reply = ok();
        reply.put("total", list.size());
        reply.put(key, data);
        return reply;
    }
}
