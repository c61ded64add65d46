package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 员工列表 getemployeebysid（本店员工，选服务员工、经手人时用）；跨店找员工 findspanemp（本店与连锁其它
 * 分店的员工，其它分店的在 spanemployees 里）。
 */
public class EmployeeApi {
    private final Store store;

    public EmployeeApi(Store store) {
        this.store = store;
    }

    public void register(ShopServer server) {
        server.on("meiyi-web/api/getemployeebysid.ed", this::employees);
        server.on("meiyi-web/api/findspanemp.ed", this::findSpan);
    }

    /** 参数 page、rows；回复 GetEmployeeListVo：total 与这一页的本店员工（不带密码） */
    private JSONObject employees(Request req) {
        JSONArray emps = new JSONArray();
        int dept = store.employee(req.empno()).getIntValue("deptcode");
        for (Object e : store.list("employees")) {
            if (((JSONObject) e).getIntValue("deptcode") == dept) emps.add(e);
        }
        int page = Math.max(1, req.getInt("page", 1)), rows = Math.max(1, req.getInt("rows", 20));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * rows; i < Math.min(emps.size(), page * rows); i++) {
            data.add(SessionApi.employeeInfo(emps.getJSONObject(i)));
        }
        JSONObject reply = Reply.ok();
        reply.put("total", emps.size());
        reply.put("data", data);
        return reply;
    }

    /** 参数 key：工号、手机号或姓名里含有它的员工（本店在前）；回复 GetEmployeeListVo：data */
    private JSONObject findSpan(Request req) {
        String key = req.get("key", "").trim();
        if (key.isEmpty()) return Reply.fail("搜索内容不能为空");
        JSONArray data = new JSONArray();
        for (String list : new String[]{"employees", "spanemployees"}) {
            for (int i = 0; i < store.list(list).size(); i++) {
                JSONObject emp = store.list(list).getJSONObject(i);
                if (emp.getString("empno").contains(key) || emp.getString("tel").contains(key) || emp.getString("empname").contains(key)) {
                    data.add(SessionApi.employeeInfo(emp));
                }
            }
        }
        JSONObject reply = Reply.ok();
        reply.put("total", data.size());
        reply.put("data", data);
        return reply;
    }
}
