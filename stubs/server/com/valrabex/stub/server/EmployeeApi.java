package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 员工列表 getemployeebysid（登录员工所在店的员工，选服务员工、经手人时用）。
 */
public class EmployeeApi {
    private final Store store;

    public EmployeeApi(Store store) {
        this.store = store;
    }

    public void register(ShopServer server) {
        server.on("meiyi-web/api/getemployeebysid.ed", this::employees);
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
}
