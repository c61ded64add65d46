package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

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
        List<JSONObject> emps = new ArrayList<>();
        int dept = store.employee(req.empno()).getIntValue("deptcode");
        for (Object e : store.list("employees")) {
            if (((JSONObject) e).getIntValue("deptcode") == dept) emps.add((JSONObject) e);
        }
        return Reply.page(req, emps, 20, "data", SessionApi::employeeInfo);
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
