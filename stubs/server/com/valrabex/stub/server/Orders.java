package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 销售单：数据里的 "saleorders" 区块，账单（BillsApi）与收银下单共用这里建单、读单、算金额。
 * 一张单 {orderno, orderdate(毫秒), orderstate, customercode(游客为 null), emp(收银员工号), scorenum,
 * signature(files/ 下的签名图，可无), cashmoney, wechatmoney, alipaymoney, unionpaymoney, walletmoney(储值余额支付),
 * lines[]}；一行 {id, itemtype(item 服务 / product 商品), picode, piname, price, number, subtotal, actualmoney,
 * imgurl, orderstate, achieemps[{empno,rate}](服务员工与提成比例), saleemps[{empno,rate}](销售员工),
 * consumelist[{consumetype, vipcodeorvipitemid, vipcodeorvipitemname, consumenum}](用到的卡券、余额),
 * 退货后再有 returnorderno, returnorderstate, returnnumber, returnreason, returnemps}。
 * 数据文件里的单可以不写 orderdate，而写 daysago（几天前）与 time（"HH:mm"），读时按今天算出 orderdate，
 * 所以测试在哪一天跑都一样。
 */
public class Orders {
    /** 订单状态，与 app 的 OrderState 一致 */
    public static final int NOPAYMENT = 1, FINISHED = 2, CANCELED = 3, PAYFINISHED = 4, BACKMARKET = 5;
    /** 退货状态，与 app 的 ReturnOrderState 一致 */
    public static final int RETURNING = 1, RETURNED = 2, RETURN_FAILED = 3;

    private final Store store;

    public Orders(Store store) {
        this.store = store;
    }

    /** 全部订单；数据文件里用 daysago/time 写的日期在这里换成 orderdate */
    public JSONArray all() {
        JSONArray orders = store.list("saleorders");
        for (int i = 0; i < orders.size(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (o.containsKey("daysago")) {
                Calendar c = startOfDay(-o.getIntValue("daysago"));
                String[] hm = o.getString("time").split(":");
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                o.put("orderdate", c.getTimeInMillis());
                o.remove("daysago");
                o.remove("time");
            }
        }
        return orders;
    }

    public JSONObject find(String orderno) {
        JSONArray orders = all();
        for (int i = 0; i < orders.size(); i++) {
            if (orders.getJSONObject(i).getString("orderno").equals(orderno)) return orders.getJSONObject(i);
        }
        return null;
    }

    /**
     * 建一张单并存入：order 里至少有 orderno 与 lines（每行至少 itemtype、picode、number）。
     * 没给的补上：orderdate 现在、orderstate 未付款、各支付金额 0；每行的 id、名称、单价、图片按 picode 从
     * serviceitems / products 取，subtotal = 单价 × 数量，actualmoney 默认等于 subtotal，状态随订单，
     * 员工与卡券列表默认为空。
     */
    public JSONObject add(JSONObject order) {
        if (find(order.getString("orderno")) != null) throw new IllegalArgumentException("订单号重复：" + order.getString("orderno"));
        order.putIfAbsent("orderdate", System.currentTimeMillis());
        order.putIfAbsent("orderstate", NOPAYMENT);
        for (String pay : new String[]{"cashmoney", "wechatmoney", "alipaymoney", "unionpaymoney", "walletmoney"}) {
            order.putIfAbsent(pay, 0);
        }
        int id = nextLineId();
        JSONArray lines = order.getJSONArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject goods = "product".equals(line.getString("itemtype"))
                    ? store.find("products", "productcode", line.getString("picode"))
                    : store.find("serviceitems", "itemcode", line.getString("picode"));
            if (goods == null) throw new IllegalArgumentException("没有这个项目：" + line.getString("picode"));
            line.put("id", id++);
            line.putIfAbsent("piname", goods.containsKey("productname") ? goods.getString("productname") : goods.getString("itemname"));
            line.putIfAbsent("price", goods.containsKey("saleprice") ? goods.getDoubleValue("saleprice") : goods.getDoubleValue("itemprice"));
            line.putIfAbsent("imgurl", goods.getString("imgurl"));
            line.putIfAbsent("subtotal", money(line.getDoubleValue("price") * line.getIntValue("number")));
            line.putIfAbsent("actualmoney", line.getDoubleValue("subtotal"));
            line.putIfAbsent("orderstate", order.getIntValue("orderstate"));
            for (String list : new String[]{"achieemps", "saleemps", "consumelist"}) {
                line.putIfAbsent(list, new JSONArray());
            }
        }
        store.list("saleorders").add(order);
        return order;
    }

    private int nextLineId() {
        int max = 0;
        JSONArray orders = all();
        for (int i = 0; i < orders.size(); i++) {
            for (Object line : orders.getJSONObject(i).getJSONArray("lines")) {
                max = Math.max(max, ((JSONObject) line).getIntValue("id"));
            }
        }
        return max + 1;
    }

    public static JSONObject line(JSONObject order, int id) {
        for (Object line : order.getJSONArray("lines")) {
            if (((JSONObject) line).getIntValue("id") == id) return (JSONObject) line;
        }
        return null;
    }

    /** 订单总计：各行小计之和 */
    public static double total(JSONObject order) {
        double sum = 0;
        for (Object line : order.getJSONArray("lines")) sum += ((JSONObject) line).getDoubleValue("subtotal");
        return money(sum);
    }

    /** 实收：各行实收之和 */
    public static double actual(JSONObject order) {
        double sum = 0;
        for (Object line : order.getJSONArray("lines")) sum += ((JSONObject) line).getDoubleValue("actualmoney");
        return money(sum);
    }

    /** 一行退掉（或退货中）的份额：退货数 / 数量；退货失败的不算 */
    public static double returnedShare(JSONObject line) {
        if (line.getString("returnorderno") == null || line.getIntValue("returnorderstate") == RETURN_FAILED) return 0;
        return line.getDoubleValue("returnnumber") / line.getIntValue("number");
    }

    /** 订单的会员，游客为 null */
    public JSONObject customer(JSONObject order) {
        return store.member(order.get("customercode"));
    }

    /** 员工列表 [{empno,rate}] 的 工号、姓名、比例 三个逗号分隔的串 */
    public String[] staff(JSONArray emps) {
        List<String> nos = new ArrayList<>(), names = new ArrayList<>(), rates = new ArrayList<>();
        for (Object e : emps) {
            JSONObject emp = (JSONObject) e;
            nos.add(emp.getString("empno"));
            JSONObject info = store.employee(emp.getIntValue("empno"));
            names.add(info == null ? "" : info.getString("empname"));
            rates.add(new BigDecimal(emp.getString("rate")).stripTrailingZeros().toPlainString());
        }
        return new String[]{String.join(",", nos), String.join(",", names), String.join(",", rates)};
    }

    /** 订单是否落在某个周期里：today 今天，yesterday 昨天，week 近 7 天，month 近 30 天，year 近 365 天（都含今天） */
    public static boolean inCycle(JSONObject order, String cycle) {
        long t = order.getLongValue("orderdate");
        long tomorrow = startOfDay(1).getTimeInMillis();
        switch (cycle) {
            case "today":
                return t >= startOfDay(0).getTimeInMillis() && t < tomorrow;
            case "yesterday":
                return t >= startOfDay(-1).getTimeInMillis() && t < startOfDay(0).getTimeInMillis();
            case "week":
                return t >= startOfDay(-6).getTimeInMillis() && t < tomorrow;
            case "month":
                return t >= startOfDay(-29).getTimeInMillis() && t < tomorrow;
            case "year":
                return t >= startOfDay(-364).getTimeInMillis() && t < tomorrow;
            default:
                throw new IllegalArgumentException(cycle);
        }
    }

    private static Calendar startOfDay(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** 金额保留两位小数 */
    public static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
