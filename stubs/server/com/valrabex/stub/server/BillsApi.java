package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单：saleorderlist（按周期、搜索、分页）、saleorderdetail、getSmallticket（小票）、cancelsaleorder、
 * addsalerefundorder（退货申请）、editSaleOrderAchievementEmployee（改提成）。订单模型见 Orders。
 */
public class BillsApi {
    private static final String[] PAYS = {"cashmoney", "wechatmoney", "alipaymoney", "unionpaymoney", "walletmoney"};
    private static final String[] PAY_NAMES = {"现金", "微信", "支付宝", "银联", "储值余额"};

    private final Store store;
    private final Orders orders;
    private ShopServer server;

    public BillsApi(Store store) {
        this.store = store;
        this.orders = new Orders(store);
    }

    public void register(ShopServer server) {
        this.server = server;
        server.on("meiyi-web/api/saleorderlist.ed", this::list);
        server.on("meiyi-web/api/saleorderdetail.ed", this::detail);
        server.on("meiyi-web/api/getSmallticket.ed", this::ticket);
        server.on("meiyi-web/api/cancelsaleorder.ed", this::cancel);
        server.on("meiyi-web/api/addsalerefundorder.ed", this::refund);
        server.on("meiyi-web/api/editSaleOrderAchievementEmployee.ed", this::editCommission);
    }

    /**
     * 参数 cycle（today/yesterday/week/month/year）、querycondition（单号、会员姓名或手机号的一部分，可无）、
     * page、rows；回复 GetBillsListVo：total 与这一页的 data，新单在前
     */
    private JSONObject list(Request req) {
        String cycle = req.get("cycle", "");
        if (!cycle.matches("today|yesterday|week|month|year")) return Reply.fail("查询周期不对：" + cycle);
        String query = req.get("querycondition", "").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : orders.all()) {
            JSONObject order = (JSONObject) o;
            if (Orders.inCycle(order, cycle) && matches(order, query)) found.add(order);
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("orderdate"), a.getLongValue("orderdate")));
        return Reply.page(req, found, 20, "data", this::row);
    }

    private boolean matches(JSONObject order, String query) {
        if (query.isEmpty() || order.getString("orderno").contains(query)) return true;
        JSONObject member = orders.customer(order);
        return member != null && (member.getString("customername").contains(query) || member.getString("tel").contains(query));
    }

    /** 列表的一行（BillsBean） */
    private JSONObject row(JSONObject order) {
        JSONObject row = new JSONObject(true);
        row.put("orderno", order.getString("orderno"));
        row.put("orderdate", order.getLongValue("orderdate"));
        row.put("ordertime", Orders.time(order.getLongValue("orderdate")));
        row.put("orderstate", order.getIntValue("orderstate"));
        row.put("ordertotalmoney", Orders.total(order));
        row.put("receivablesmoney", Orders.total(order));
        row.put("actualmoney", Orders.actual(order));
        for (String pay : PAYS) row.put(pay, order.getDoubleValue(pay));
        row.put("scorenum", order.getIntValue("scorenum"));
        row.put("deptcode", store.shop().getIntValue("deptcode"));
        row.put("deptname", store.shop().getString("deptname"));
        JSONObject emp = store.employee(order.getIntValue("emp"));
        row.put("emp", emp == null ? null : emp.getString("empname"));
        String signature = order.getString("signature");
        row.put("signature", signature == null ? null : server.url() + signature);
        JSONObject member = orders.customer(order);
        if (member != null) {
            row.put("customercode", member.getIntValue("customercode"));
            row.put("customername", member.getString("customername"));
            row.put("tel", member.getString("tel"));
            row.put("vipdeptcode", member.getIntValue("deptcode"));
            row.put("vipdeptname", member.getString("deptname"));
        }
        return row;
    }

    /**
     * 参数 orderno；回复 GetBillsDetailVo：data 各行（BillsDetailBean）、totlenum 总件数、priceMap。
     * priceMap 的 left* 是扣掉退货（退货中、已退）后的实收与优惠，right* 是下单时的，originalAmount 为总计
     */
    private JSONObject detail(Request req) {
        JSONObject order = orders.find(req.get("orderno", ""));
        if (order == null) return Reply.fail("订单不存在");
        JSONArray data = new JSONArray();
        int count = 0;
        double actual = 0, subtotal = 0;
        for (Object o : order.getJSONArray("lines")) {
            JSONObject line = (JSONObject) o;
            data.add(detailRow(order, line));
            count += line.getIntValue("number");
            double kept = 1 - Orders.returnedShare(line);
            actual += line.getDoubleValue("actualmoney") * kept;
            subtotal += line.getDoubleValue("subtotal") * kept;
        }
        JSONObject price = new JSONObject(true);
        price.put("originalAmount", Orders.total(order));
        price.put("leftActualAmount", Orders.money(actual));
        price.put("leftDiscount", Orders.money(subtotal - actual));
        price.put("rightActualAmount", Orders.actual(order));
        price.put("rightDiscount", Orders.money(Orders.total(order) - Orders.actual(order)));
        price.put("finalDiscount", Orders.money(Orders.total(order) - Orders.actual(order)));
        JSONObject reply = Reply.ok();
        reply.put("data", data);
        reply.put("totlenum", count);
        reply.put("priceMap", price);
        return reply;
    }

    private JSONObject detailRow(JSONObject order, JSONObject line) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"id", "itemtype", "picode", "piname", "price", "number", "subtotal", "actualmoney", "imgurl",
                "orderstate", "returnorderno", "returnorderstate"}) {
            row.put(key, line.get(key));
        }
        row.put("orderno", order.getString("orderno"));
        String[] achie = orders.staff(line.getJSONArray("achieemps")), sale = orders.staff(line.getJSONArray("saleemps"));
        row.put("achieemp", achie[0]);
        row.put("achieempnames", achie[1]);
        row.put("achierate", achie[2]);
        row.put("empname", achie[1]);
        row.put("saleemp", sale[0]);
        row.put("saleempnames", sale[1]);
        row.put("salerate", sale[2]);
        row.put("consumelist", consumelist(order, line));
        return row;
    }

    private static JSONArray consumelist(JSONObject order, JSONObject line) {
        JSONArray list = new JSONArray();
        for (Object o : line.getJSONArray("consumelist")) {
            JSONObject c = new JSONObject(true);
            c.putAll((JSONObject) o);
            c.put("orderno", order.getString("orderno"));
            list.add(c);
        }
        return list;
    }

    /** 参数 orderno；回复 PrintTicketVo：data 为这张单的小票（PrintTicket） */
    private JSONObject ticket(Request req) {
        JSONObject order = orders.find(req.get("orderno", ""));
        if (order == null) return Reply.fail("订单不存在");
        JSONObject shop = store.shop();
        JSONObject t = new JSONObject(true);
        t.put("deptcode", shop.getIntValue("deptcode"));
        t.put("deptname", shop.getString("deptname"));
        t.put("tel", shop.getString("tel"));
        t.put("addr", shop.getString("addr"));
        t.put("orderno", order.getString("orderno"));
        t.put("ordertime", Orders.time(order.getLongValue("orderdate")));
        t.put("orderdate", Orders.time(order.getLongValue("orderdate")));
        t.put("orderstate", order.getIntValue("orderstate"));
        t.put("ordertotalmoney", Orders.total(order));
        t.put("receivablesmoney", Orders.total(order));
        t.put("actualmoney", Orders.actual(order));
        t.put("discount", Orders.money(Orders.total(order) - Orders.actual(order)));
        List<String> ways = new ArrayList<>();
        for (int i = 0; i < PAYS.length; i++) {
            t.put(PAYS[i], order.getDoubleValue(PAYS[i]));
            if (order.getDoubleValue(PAYS[i]) > 0) ways.add(PAY_NAMES[i]);
        }
        t.put("paymentmethod", String.join(",", ways));
        JSONObject emp = store.employee(order.getIntValue("emp"));
        t.put("emp", emp == null ? null : emp.getString("empname"));
        JSONObject member = orders.customer(order);
        if (member != null) {
            t.put("customercode", member.getIntValue("customercode"));
            t.put("customername", member.getString("customername"));
            t.put("greadname", member.getString("gradename"));
        }
        JSONArray goods = new JSONArray();
        int count = 0;
        for (Object o : order.getJSONArray("lines")) {
            JSONObject line = (JSONObject) o, row = detailRow(order, line), good = new JSONObject(true);
            for (String key : new String[]{"id", "orderno", "itemtype", "picode", "piname", "price", "number", "subtotal", "actualmoney",
                    "achieemp", "consumelist"}) {
                good.put(key, row.get(key));
            }
            good.put("empname", row.getString("achieempnames").isEmpty() ? null : row.getString("achieempnames"));
            good.put("saleempnames", row.getString("saleempnames").isEmpty() ? null : row.getString("saleempnames"));
            goods.add(good);
            count += line.getIntValue("number");
        }
        t.put("detailedlist", goods);
        t.put("totle", count);
        t.put("statement", "谢谢惠顾，欢迎再次光临！");
        JSONObject reply = Reply.ok();
        reply.put("data", t);
        return reply;
    }

    /** 参数 orderno；只有未付款的单可以取消，取消后单与各行都是已取消 */
    private JSONObject cancel(Request req) {
        JSONObject order = orders.find(req.get("orderno", ""));
        if (order == null) return Reply.fail("订单不存在");
        if (order.getIntValue("orderstate") != Orders.NOPAYMENT) return Reply.fail("只有未付款的订单可以取消");
        order.put("orderstate", Orders.CANCELED);
        for (Object line : order.getJSONArray("lines")) ((JSONObject) line).put("orderstate", Orders.CANCELED);
        return Reply.ok("订单已取消");
    }

    /**
     * 参数 ordertype=refund、saleorderno、picode、number、reason（不少于 3 个字）、achieemp（经手员工工号，逗号分隔）。
     * 已付款的单里这个项目还没退过的一行记下退货申请，状态为退货中（等待审核）
     */
    private JSONObject refund(Request req) {
        if (!"refund".equals(req.get("ordertype"))) return Reply.fail("不支持的单据类型");
        JSONObject order = orders.find(req.get("saleorderno", ""));
        if (order == null) return Reply.fail("订单不存在");
        int state = order.getIntValue("orderstate");
        if (state != Orders.FINISHED && state != Orders.PAYFINISHED) return Reply.fail("该订单不能退货");
        JSONObject line = null;
        for (Object o : order.getJSONArray("lines")) {
            JSONObject l = (JSONObject) o;
            if (line == null && l.getString("picode").equals(req.get("picode")) && l.getString("returnorderno") == null) line = l;
        }
        if (line == null) return Reply.fail("没有可退的项目");
        int number = req.getInt("number", 0);
        if (number < 1 || number > line.getIntValue("number")) return Reply.fail("退货数量不对");
        String reason = req.get("reason", "").trim();
        if (reason.length() < 3) return Reply.fail("退货原因不低于3个字符");
        JSONArray emps = new JSONArray();
        for (String no : req.get("achieemp", "").split(",")) {
            if (no.trim().isEmpty() || store.find("employees", "empno", no.trim()) == null) return Reply.fail("请选择服务员工");
            emps.add(Integer.parseInt(no.trim()));
        }
        line.put("returnorderno", "TH" + order.getString("orderno") + "-" + line.getIntValue("id"));
        line.put("returnorderstate", Orders.RETURNING);
        line.put("returnnumber", number);
        line.put("returnreason", reason);
        line.put("returnemps", emps);
        return Reply.ok("退货申请成功");
    }

    /**
     * 参数 orderno、detailedid（行 id）、achierate、salerate（按行里员工的顺序，逗号分隔的比例）。
     * 比例个数须与员工人数相同，每组之和不超过 100；有一处不对就都不改
     */
    private JSONObject editCommission(Request req) {
        JSONObject order = orders.find(req.get("orderno", ""));
        JSONObject line = order == null ? null : Orders.line(order, req.getInt("detailedid", 0));
        if (line == null) return Reply.fail("订单项目不存在");
        JSONArray achieemps = line.getJSONArray("achieemps"), saleemps = line.getJSONArray("saleemps");
        List<String> errors = new ArrayList<>();
        double[] achie = rates(achieemps, req.get("achierate", ""), "服务员工", errors);
        double[] sale = rates(saleemps, req.get("salerate", ""), "销售员工", errors);
        if (!errors.isEmpty()) return Reply.fail(errors.get(0));
        for (int i = 0; i < achie.length; i++) achieemps.getJSONObject(i).put("rate", achie[i]);
        for (int i = 0; i < sale.length; i++) saleemps.getJSONObject(i).put("rate", sale[i]);
        return Reply.ok("修改成功");
    }

    /** 读出一组比例；不对时把原因加进 errors */
    private static double[] rates(JSONArray emps, String text, String who, List<String> errors) {
        String[] parts = text.trim().isEmpty() ? new String[0] : text.split(",");
        double[] rates = new double[parts.length];
        if (parts.length != emps.size()) {
            errors.add(who + "人数与比例个数不符");
            return rates;
        }
        double sum = 0;
        for (int i = 0; i < parts.length; i++) {
            try {
                rates[i] = Double.parseDouble(parts[i].trim());
            } catch (NumberFormatException e) {
                errors.add(who + "比例不对：" + parts[i]);
                return rates;
            }
            if (rates[i] < 0) errors.add(who + "比例不能为负");
            sum += rates[i];
        }
        if (sum > 100) errors.add(who + "比例大于100");
        return rates;
    }
}
