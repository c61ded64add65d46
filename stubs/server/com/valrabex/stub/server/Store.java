package com.valrabex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 替身服务器的内存数据：启动时从 shop-data.json 读入，之后各接口读写这里的数据。
 * 数据按区块放在 data 里（shop、employees、members、serviceitems、products、cards、coupons …），
 * 以后的订单、账单等也作为新的区块放进 data。
 */
public class Store {
    /** 数据文件与静态文件目录，相对工程根目录（测试的工作目录） */
    public static final String DATA_FILE = "stubs/server/shop-data.json";
    public static final String FILES_DIR = "stubs/server/files";

    public final JSONObject data;
    /** 登录会话：sid → {empno, source, deviceid, logintime} */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** 上传到服务器的文件（如会员头像）：名字 → 内容，和 files 目录下的文件一样在 files/ 下提供 */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    public Store(JSONObject data) {
        this.data = data;
    }

    public static Store load() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
            return new Store(JSON.parseObject(text, Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException("读不到 " + DATA_FILE + "（工作目录须是工程根目录）", e);
        }
    }

    public JSONObject shop() {
        return data.getJSONObject("shop");
    }

    /** 某个区块的列表，没有就新建一个空的 */
    public JSONArray list(String key) {
        JSONArray list = data.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            data.put(key, list);
        }
        return list;
    }

    /** 列表 key 里 idKey 等于 id 的那一条（按文本比较，int 与 String 的编号都可用），没有返回 null */
    public JSONObject find(String key, String idKey, Object id) {
        if (id == null) return null;
        for (int i = 0; i < list(key).size(); i++) {
            JSONObject o = list(key).getJSONObject(i);
            if (String.valueOf(id).equals(o.getString(idKey))) return o;
        }
        return null;
    }

    public JSONObject employee(int empno) {
        return find("employees", "empno", empno);
    }

    /** 会员（customercode），没有返回 null */
    public JSONObject member(Object customercode) {
        return find("members", "customercode", customercode);
    }

    /** 开一个新会话，返回随机 sid */
    public String openSession(int empno, String source, String deviceid) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        JSONObject s = new JSONObject();
        s.put("empno", empno);
        s.put("source", source);
        s.put("deviceid", deviceid);
        s.put("logintime", System.currentTimeMillis());
        sessions.put(sid, s);
        return sid;
    }

    public JSONObject session(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    public void closeSession(String sid) {
        if (sid != null) sessions.remove(sid);
    }

    public void putUpload(String name, byte[] bytes) {
        uploads.put(name, bytes);
    }

    /** 上传过的文件，没有返回 null */
    public byte[] upload(String name) {
        return uploads.get(name);
    }

    /** files 目录下的文件；名字里带路径分隔或 .. 的不给 */
    public Path file(String name) {
        if (name.isEmpty() || name.contains("..") || name.contains("/") || name.contains("\\")) return null;
        Path p = Paths.get(FILES_DIR, name);
        return Files.isRegularFile(p) ? p : null;
    }
}
