package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 登录会话与主界面：login、logout、getdefaultimage、index，以及平台的版本检查 getVersionUpdate。
 */
public class SessionApi {
    private final Store store;
    private ShopServer server;

    public SessionApi(Store store) {
        this.store = store;
    }

    public void register(ShopServer server) {
        this.server = server;
        server.open("meiyi-web/api/login.ed", this::login);
        server.on("meiyi-web/api/logout.ed", this::logout);
        server.on("meiyi-web/api/getdefaultimage.ed", this::defaultImage);
        server.on("meiyi-web/api/index.ed", this::index);
        // 平台接口，app 调用时不带 sid
        server.open("meiyi-platform-web/getVersionUpdate.ed", this::versionUpdate);
    }

    /** 参数 empno（工号或手机号）、password，可带 source、deviceid；回复 LoginVo：sid、employee */
    private JSONObject login(Request req) {
        String account = req.get("empno", "").trim();
        String password = req.get("password", "");
        if (account.isEmpty() || password.isEmpty()) return Reply.fail("请输入账号和密码");
        JSONObject emp = null;
        JSONArray emps = store.list("employees");
        for (int i = 0; i < emps.size(); i++) {
            JSONObject e = emps.getJSONObject(i);
            if (account.equals(e.getString("empno")) || account.equals(e.getString("tel"))) emp = e;
        }
        if (emp == null) return Reply.fail("账号不存在");
        if (!password.equals(emp.getString("password"))) return Reply.fail("密码错误");
        JSONObject reply = Reply.ok("登录成功");
        reply.put("sid", store.openSession(emp.getIntValue("empno"), req.get("source"), req.get("deviceid")));
        reply.put("employee", employeeInfo(emp));
        return reply;
    }

    /** 员工资料，不带密码 */
    static JSONObject employeeInfo(JSONObject emp) {
        JSONObject o = new JSONObject(true);
        o.putAll(emp);
        o.remove("password");
        return o;
    }

    private JSONObject logout(Request req) {
        store.closeSession(req.sid);
        return Reply.ok("已退出登录");
    }

    /** 回复 DefaultImgVo：各图片在本服务器上的完整地址 */
    private JSONObject defaultImage(Request req) {
        JSONObject images = store.data.getJSONObject("images");
        JSONObject reply = Reply.ok();
        for (String key : new String[]{"backstageimage", "logoimage", "productimage", "programimage"}) {
            String path = images.getString(key);
            reply.put(key, path == null ? null : server.url() + path);
        }
        return reply;
    }

    /** 回复 IndexVo：首页滚动文字 */
    private JSONObject index(Request req) {
        JSONObject reply = Reply.ok();
        reply.put("homecarousetextlist", store.list("homecarousetextlist"));
        return reply;
    }

    /**
     * 参数 type（pad）、currentverion；回复 VersionUpdateVo。发来的版本比数据里的最新版本旧时
     * isexistupdate 为 "yes"，currentverion 为最新版本号，updateurl 为本服务器上的 apk 地址；否则为 "no"。
     */
    private JSONObject versionUpdate(Request req) {
        JSONObject versions = store.data.getJSONObject("versions");
        JSONObject newest = versions == null ? null : versions.getJSONObject(req.get("type", ""));
        JSONObject reply = Reply.ok();
        reply.put("device", req.get("type"));
        if (newest == null || compareVersion(req.get("currentverion", ""), newest.getString("versionname")) >= 0) {
            reply.put("isexistupdate", "no");
            reply.put("currentverion", req.get("currentverion"));
            return reply;
        }
        reply.put("isexistupdate", "yes");
        reply.put("currentverion", newest.getString("versionname"));
        reply.put("forceupdate", newest.getString("forceupdate"));
        reply.put("remark", newest.getString("remark"));
        reply.put("updateurl", server.url() + newest.getString("apk"));
        java.nio.file.Path apk = store.file(newest.getString("apk").replaceFirst("^files/", ""));
        reply.put("size", apk == null ? null : String.valueOf(apk.toFile().length()));
        return reply;
    }

    /** 按点分的数字逐段比较版本号，如 1.0.9 < 1.0.29 */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
