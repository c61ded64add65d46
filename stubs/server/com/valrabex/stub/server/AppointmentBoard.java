package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * 替身服务器的网页版预约看板（PC 端）：login?redirect=/order/appointment/appointmentOrderBoard&sid=…
 * 会话有效时回一页 HTML，列出店里的预约（shop-data.json 的 appointments，daysahead 为几天后、time 为 "HH:mm"），
 * 按日期时间排，今天的在前；会话无效的请求由 ShopServer 回拒绝页。
 */
public class AppointmentBoard {
    static final String BOARD = "/order/appointment/appointmentOrderBoard";
    private final Store store;

    public AppointmentBoard(Store store) {
        this.store = store;
    }

    public void register(ShopServer server) {
        server.page("login", this::page);
    }

    /** 看板页；redirect 不是看板时返回 null（没有这个页面） */
    private String page(Request req) {
        if (!BOARD.equals(req.get("redirect"))) return null;
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = store.list("appointments");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < all.size(); i++) {
            JSONObject a = all.getJSONObject(i);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, a.getIntValue("daysahead"));
            JSONObject row = new JSONObject(a);
            row.put("date", day.format(c.getTime()));
            list.add(row);
        }
        list.sort(Comparator.comparing(a -> a.getString("date") + " " + a.getString("time")));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>预约看板</title></head><body>")
                .append("<h1>").append(text(store.shop().getString("deptname"))).append(" 预约看板</h1><table border=\"1\">")
                .append("<tr><th>日期</th><th>时间</th><th>顾客</th><th>项目</th><th>技师</th><th>状态</th></tr>");
        for (JSONObject a : list) {
            html.append("<tr>");
            for (String key : new String[]{"date", "time", "customername", "items", "technician", "state"}) {
                html.append("<td>").append(text(a.getString(key))).append("</td>");
            }
            html.append("</tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private static String text(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
