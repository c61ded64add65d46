/*
 * Registers each cashier handler with ShopServer under its path, and turns any Refused thrown
 * inside a handler into a failure reply that carries its state and message. price builds every
 * line through line, use, card and staff, then uses spread to share the chosen cash coupons and an
 * edited total across the lines. create prices the order again, checks the edit-price token and
 * stock, saves it through Orders, and settles it at once when Orders.actual gives zero. pay, and
 * queryorderstate once a scan payment is confirmed, write the amount to one money field and call
 * settle, which changes the shared Store data.
 */
package com.valrabex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收银下单：提成设置 getCommissionGlobalSetting、订单号 createsaleorderno、算价 calcsaleorderprice、
 * 改价密码 verifyEditPriceToken、下单 createsaleorderfrompad、收款 saleorderpayment、扫码支付的查询
 * queryorderstate、顾客签名 uploadsign（销售单、开卡单与组合卡单）。
 * 价格都按数据算：单价 × 数量；卡、项目券抵掉的次数不收钱，余下的打会员等级的折扣（生日当天勾了生日优惠为五折）；
 * 折扣卡买的按卡的折扣从卡里扣；再减去选中的现金券、改过的单项实付与总价。订单经 Orders 建，付清时（settle）
 * 扣库存、卡的次数、用掉的券与折扣卡的钱。设置在数据的 commissionsetting 与 cashsettings 里。
 * 这里建的单在 Orders 的模型之外还记着 remark、coupons（选中的现金券号）；行里还有 paytype（渠道 meituan/koubei/other，
 * 空为店内）与折扣卡的 storedCardOrderUseSituations {vipcode, num}、storedcardusemoney。
 * 扫码支付超过免密额度时要顾客在手机上确认：单上记着 scanpay {paytype, authcode, confirmed}，顾客确认即
 * confirmed 为 true，之后的 queryorderstate 记上付款。
 */
public class OrderApi {
    /** 下单时库存不足 */
    static final int OUT_OF_STOCK = -8;
    /** 等顾客在手机上确认支付 */
    static final int PAYING = -9;

    private final Store store;
    private final Orders orders;
    /** 最近发出的订单号的数字部分 */
    private int lastNo;

    /** 不能接受的请求：回复的 state 与 msg */
    private static class Refused extends RuntimeException {
        final int state;

        Refused(int state, String msg) {
            super(msg);
            this.state = state;
        }

        Refused(String msg) {
            this(Reply.FAIL, msg);
        }
    }

    public OrderApi(Store store) {
        this.store = store;
        this.orders = new Orders(store);
    }

    public void register(ShopServer server) {
        on(server, "getCommissionGlobalSetting", this::commissionSetting);
        on(server, "createsaleorderno", this::orderNo);
        on(server, "calcsaleorderprice", req -> reply(price(order(req))));
        on(server, "verifyEditPriceToken", this::verifyToken);
        on(server, "createsaleorderfrompad", this::create);
        on(server, "saleorderpayment", this::pay);
        on(server, "queryorderstate", this::orderState);
        on(server, "uploadsign", this::sign);
    }

    private static void on(ShopServer server, String name, Handler handler) {
        server.on("meiyi-web/api/" + name + ".ed", req -> {
            try {
                return handler.handle(req);
            } catch (Refused e) {
                return Reply.fail(e.state, e.getMessage());
            }
        });
    }

    private JSONObject settings() {
        return store.data.getJSONObject("cashsettings");
    }

    /** 回复 CommissionGlobalSettingVo：本店的提成设置（empObject 为 all 时商品也记销售员工） */
    private JSONObject commissionSetting(Request req) {
        JSONObject reply = Reply.ok();
        reply.putAll(store.data.getJSONObject("commissionsetting"));
        return reply;
    }

    /** 回复 GetOrderNoVo：新订单号（XS 加上比已有的与发过的都大的数）与余额支付是否要支付密码 */
    private JSONObject orderNo(Request req) {
        for (Object o : orders.all()) {
            String digits = ((JSONObject) o).getString("orderno").replaceAll("\\D", "");
            if (!digits.isEmpty()) lastNo = Math.max(lastNo, Integer.parseInt(digits));
        }
        JSONObject reply = Reply.ok();
        reply.put("orderno", "XS" + ++lastNo);
        reply.put("ischeckpaypassword", MemberMoneyApi.checksPayPassword(store));
        return reply;
    }

    /** 参数 order：订单的 JSON（orderno、customercode、birthdaydiscount、selectedcoupon、editactualmoney、detailedlist …） */
    private static JSONObject order(Request req) {
        JSONObject order = JSON.parseObject(req.get("order", "{}"));
        if (order.getJSONArray("detailedlist") == null || order.getJSONArray("detailedlist").isEmpty()) throw new Refused("订单里没有项目");
        return order;
    }

    /**
     * 算价，结果即 RequestOrderDataVo：各行 detailedlist（originalactualmoney 为改单项实付前的，achierate/salerate 没给时
     * 平分 100）、可用现金券 couponlist（满额够的，选中的 isselected）、actualmoney 实付与 originalactualmoney 改总价前的、
     * priceMap（left 为改价后，right 为改价前；优惠不含折扣卡抵扣 storedcardusemoney）、改过价时 needEditPriceToken
     */
    private JSONObject price(JSONObject order) {
        Object code = order.get("customercode");
        JSONObject member = code == null ? null : store.member(code);
        if (code != null && member == null) throw new Refused("会员不存在");
        boolean birthday = member != null && order.getIntValue("birthdaydiscount") == 1 && CashApi.isBirthday(member.getString("birthday"));
        double rate = member == null ? 1 : birthday ? 0.5 : member.getDoubleValue("discounted");
        Map<String, Integer> cardUses = new HashMap<>();
        Map<String, Double> storedUses = new HashMap<>();
        JSONArray lines = new JSONArray();
        double original = 0, sum = 0, stored = 0;
        boolean edited = false;
        for (Object o : order.getJSONArray("detailedlist")) {
            JSONObject line = line((JSONObject) o, member, rate, cardUses, storedUses);
            edited |= line.getDoubleValue("actualmoney") != line.getDoubleValue("originalactualmoney");
            original += line.getDoubleValue("subtotal");
            sum += line.getDoubleValue("actualmoney");
            stored += line.getDoubleValue("storedcardusemoney");
            lines.add(line);
        }
        sum = Orders.money(sum);
        // 现金券：满额够了才可用，选中的依次减去面额
        List<String> selected = order.getJSONArray("selectedcoupon") == null ? new ArrayList<>()
                : order.getJSONArray("selectedcoupon").toJavaList(String.class);
        JSONArray couponlist = new JSONArray(), chosen = new JSONArray();
        double right = sum;
        for (Object o : member == null ? new JSONArray() : member.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            JSONObject def = store.find("coupons", "couponcode", c.get("couponcode"));
            if (!"cash".equals(def.getString("coupontype")) || c.getString("enddate").compareTo(LocalDate.now().toString()) < 0
                    || def.getDoubleValue("fullmoney") > sum) continue;
            JSONObject cash = new JSONObject(true);
            cash.put("instancecode", c.getString("instancecode"));
            for (String k : new String[]{"couponname", "coupontype", "denomination", "fullmoney", "effectivedaynum"}) cash.put(k, def.get(k));
            cash.put("superposition", 0);
            cash.put("isselected", selected.contains(c.getString("instancecode")));
            if (cash.getBooleanValue("isselected")) {
                right -= def.getDoubleValue("denomination");
                chosen.add(c.getString("instancecode"));
            }
            couponlist.add(cash);
        }
        right = Math.max(0, Orders.money(right));
        spread(lines, sum, right);
        // 改总价：不能高于改前的实付
        double left = right;
        String edit = order.getString("editactualmoney");
        if (edit != null && !edit.trim().isEmpty()) {
            left = Orders.money(amount(edit));
            if (left < 0 || left > right) throw new Refused("修改金额不能大于原实收金额");
            spread(lines, right, left);
            edited |= left != right;
        }
        JSONObject priced = new JSONObject(true);
        priced.put("orderno", order.getString("orderno"));
        if (member != null) {
            priced.put("customercode", member.getIntValue("customercode"));
            priced.put("customername", member.getString("customername"));
        }
        priced.put("gradediscount", rate);
        priced.put("ordertotalmoney", Orders.money(original));
        priced.put("receivablesmoney", Orders.money(original));
        priced.put("actualmoney", left);
        priced.put("originalactualmoney", right);
        priced.put("storedcardusemoney", Orders.money(stored));
        JSONObject priceMap = new JSONObject(true);
        priceMap.put("originalAmount", Orders.money(original));
        priceMap.put("leftActualAmount", left);
        priceMap.put("rightActualAmount", right);
        priceMap.put("leftDiscount", Orders.money(original - left - stored));
        priceMap.put("rightDiscount", Orders.money(original - right - stored));
        priceMap.put("finalDiscount", Orders.money(original - left - stored));
        priced.put("priceMap", priceMap);
        priced.put("needEditPriceToken", edited);
        priced.put("couponlist", couponlist);
        priced.put("detailedlist", lines);
        priced.put("selectedcoupon", chosen);
        priced.put("remark", order.getString("remark"));
        return priced;
    }

    private static JSONObject reply(JSONObject priced) {
        JSONObject reply = Reply.ok();
        reply.putAll(priced);
        return reply;
    }

    /** 一行：价格、卡券的使用、折扣卡、改过的实付、员工与比例、渠道（paytype） */
    private JSONObject line(JSONObject g, JSONObject member, double rate, Map<String, Integer> cardUses, Map<String, Double> storedUses) {
        boolean product = "product".equals(g.getString("itemtype"));
        String picode = g.getString("picode");
        JSONObject goods = product ? store.find("products", "productcode", picode) : store.find("serviceitems", "itemcode", picode);
        if (goods == null) throw new Refused("没有这个项目：" + picode);
        String name = product ? goods.getString("productname") : goods.getString("itemname");
        double price = product ? goods.getDoubleValue("saleprice") : goods.getDoubleValue("itemprice");
        int number = g.getIntValue("number");
        if (number < 1) throw new Refused(name + "的数量不对");
        JSONObject line = new JSONObject(true);
        line.put("itemtype", product ? "product" : "item");
        line.put("picode", picode);
        line.put("piname", name);
        line.put("price", price);
        line.put("number", number);
        line.put("subtotal", Orders.money(price * number));
        JSONArray uses = new JSONArray();
        int used = 0;
        for (Object c : g.getJSONArray("consumelist") == null ? new JSONArray() : g.getJSONArray("consumelist")) {
            JSONObject use = use(member, picode, name, (JSONObject) c, cardUses);
            used += use.getIntValue("consumenum");
            uses.add(use);
        }
        if (used > number) throw new Refused(name + "用卡券的次数多于购买数量");
        double actual = Orders.money(price * (number - used) * rate);
        JSONObject situation = g.getJSONObject("storedCardOrderUseSituations");
        if (situation != null) {
            // 折扣卡买的：按卡的折扣算，钱从卡里扣，不再另收
            JSONObject card = card(member, situation.getIntValue("vipcode"));
            if (card == null || !"stored".equals(card.getString("cardtype"))) throw new Refused("折扣卡不可用");
            double use = Orders.money(Orders.money(price * store.find("cards", "cardcode", card.get("cardcode")).getDoubleValue("discounted")) * number);
            if (storedUses.merge(card.getString("vipcode"), use, Double::sum) > card.getDoubleValue("money") + 0.001) {
                throw new Refused(card.getString("cardname") + "余额不足");
            }
            JSONObject s = new JSONObject(true);
            s.put("type", "stored");
            s.put("num", number);
            s.put("vipcode", card.getIntValue("vipcode"));
            s.put("cardname", card.getString("cardname"));
            line.put("storedCardOrderUseSituations", s);
            line.put("storedcardusemoney", use);
            line.put("storedcarddiscountmoney", Orders.money(price * number - use));
            actual = 0;
        }
        line.put("originalactualmoney", actual);
        String edit = g.getString("editactualmoney");
        if (edit != null && !edit.trim().isEmpty()) {
            double e = Orders.money(amount(edit));
            if (e < 0 || e > actual) throw new Refused(name + "的实付金额不能大于原实付金额");
            line.put("editactualmoney", edit);
            actual = e;
        }
        line.put("actualmoney", actual);
        staff(line, g, "achieemp", "achierate", "achieemps", "服务员工");
        staff(line, g, "saleemp", "salerate", "saleemps", "销售员工");
        line.put("paytype", g.getString("paytype"));
        line.put("consumelist", uses);
        line.put("totalconsumenum", used);
        line.put("actualnum", number - used);
        return line;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new Refused("金额不对：" + text);
        }
    }

    /** 会员的一张在有效期内的卡，没有为 null */
    private static JSONObject card(JSONObject member, int vipcode) {
        if (member == null) return null;
        for (Object o : member.getJSONArray("cards")) {
            JSONObject card = (JSONObject) o;
            if (card.getIntValue("vipcode") == vipcode && card.getString("effectivedate").compareTo(LocalDate.now().toString()) >= 0) return card;
        }
        return null;
    }

    /**
     * 一次卡或项目券的使用（consumetype card 为会员卡 vipcode，item 为项目券的 id，即券号里的数字）：须是这位会员的、
     * 有效的、能用于这个项目、次数够的（有次数的卡 countnum - usednum，一张券一次）。存为 {consumetype 卡类型或 coupon,
     * vipcodeorvipitemid, vipcodeorvipitemname, consumenum}，券还带 instancecode
     */
    private JSONObject use(JSONObject member, String picode, String name, JSONObject c, Map<String, Integer> uses) {
        if (member == null) throw new Refused("游客不能用卡券");
        int num = c.getIntValue("consumenum"), id = c.getIntValue("vipcodeorvipitemid");
        if (num < 1) throw new Refused(name + "用卡券的次数不对");
        JSONObject use = new JSONObject(true);
        if ("item".equals(c.getString("consumetype"))) {
            JSONObject coupon = null;
            for (Object o : member.getJSONArray("coupons")) {
                if (Integer.parseInt(((JSONObject) o).getString("instancecode").replaceAll("\\D", "")) == id) coupon = (JSONObject) o;
            }
            JSONObject def = coupon == null ? null : store.find("coupons", "couponcode", coupon.get("couponcode"));
            if (def == null || !"item".equals(def.getString("coupontype")) || coupon.getString("enddate").compareTo(LocalDate.now().toString()) < 0) {
                throw new Refused("项目券不可用");
            }
            if (!picode.equals(def.getString("itemcode"))) throw new Refused(def.getString("couponname") + "不能用于" + name);
            if (uses.merge(coupon.getString("instancecode"), num, Integer::sum) > 1) throw new Refused(def.getString("couponname") + "只能用一次");
            use.put("consumetype", "coupon");
            use.put("vipcodeorvipitemid", id);
            use.put("vipcodeorvipitemname", def.getString("couponname"));
            use.put("instancecode", coupon.getString("instancecode"));
        } else {
            JSONObject card = card(member, id);
            if (card == null || "stored".equals(card.getString("cardtype"))) throw new Refused("会员卡不可用");
            boolean bound = false;
            for (Object b : store.find("cards", "cardcode", card.get("cardcode")).getJSONArray("cardBindItems")) {
                bound |= picode.equals(((JSONObject) b).getString("itemcode"));
            }
            if (!bound) throw new Refused(card.getString("cardname") + "不能用于" + name);
            int total = uses.merge(card.getString("vipcode"), num, Integer::sum);
            if (card.getIntValue("countnum") > 0 && total > card.getIntValue("countnum") - card.getIntValue("usednum")) {
                throw new Refused(card.getString("cardname") + "剩余次数不足");
            }
            use.put("consumetype", card.getString("cardtype"));
            use.put("vipcodeorvipitemid", id);
            use.put("vipcodeorvipitemname", card.getString("cardname"));
        }
        use.put("consumenum", num);
        return use;
    }

    /**
     * 员工（逗号分隔的工号）与比例：比例没给或个数不同时平分 100，合计不能过 100。回复里放回这两个串，
     * 订单里存为 listKey [{empno, rate}]
     */
    private void staff(JSONObject line, JSONObject g, String empKey, String rateKey, String listKey, String who) {
        JSONArray list = new JSONArray();
        String nos = g.getString(empKey);
        if (nos != null && !nos.trim().isEmpty()) {
            String[] no = nos.split(",");
            String[] given = g.getString(rateKey) == null ? new String[0] : g.getString(rateKey).split(",");
            BigDecimal even = BigDecimal.valueOf(100).divide(BigDecimal.valueOf(no.length), 2, RoundingMode.DOWN);
            BigDecimal sum = BigDecimal.ZERO;
            List<String> rates = new ArrayList<>();
            for (int i = 0; i < no.length; i++) {
                if (store.find("employees", "empno", no[i].trim()) == null
                        && store.find("spanemployees", "empno", no[i].trim()) == null) throw new Refused(who + "不存在：" + no[i]);
                BigDecimal rate;
                try {
                    rate = given.length == no.length ? new BigDecimal(given[i].trim()) : even;
                } catch (NumberFormatException e) {
                    throw new Refused(who + "比例不对：" + given[i]);
                }
                if (rate.signum() < 0) throw new Refused(who + "比例不能为负");
                sum = sum.add(rate);
                rates.add(rate.stripTrailingZeros().toPlainString());
                JSONObject emp = new JSONObject(true);
                emp.put("empno", Integer.parseInt(no[i].trim()));
                emp.put("rate", rate.doubleValue());
                list.add(emp);
            }
            if (sum.compareTo(BigDecimal.valueOf(100)) > 0) throw new Refused(who + "比例大于100");
            line.put(empKey, nos);
            line.put(rateKey, String.join(",", rates));
        }
        line.put(listKey, list);
    }

    /** 把各行实付的合计从 from 按比例改成 to（分摊现金券与改总价），尾差记在最后一行 */
    private static void spread(JSONArray lines, double from, double to) {
        if (from <= 0 || from == to) return;
        double rest = to;
        JSONObject last = null;
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            if (line.getDoubleValue("actualmoney") <= 0) continue;
            double share = Orders.money(line.getDoubleValue("actualmoney") * to / from);
            line.put("actualmoney", share);
            rest -= share;
            last = line;
        }
        if (last != null) last.put("actualmoney", Orders.money(last.getDoubleValue("actualmoney") + rest));
    }

    /** 参数 editPriceToken：改价密码 */
    private JSONObject verifyToken(Request req) {
        if (!settings().getString("editpricetoken").equals(req.get("editPriceToken"))) throw new Refused("改价密码错误");
        return Reply.ok("验证通过");
    }

    /**
     * 参数 order（同算价）；按算价建单存入，改过价的要带对的 editPriceToken，商品数量不能多于库存（否则 state -8）。
     * 同号的单还没付款时换成这一张。实付为 0（全用卡券）的单即付清。回复同算价，加上 orderstate
     */
    private JSONObject create(Request req) {
        JSONObject order = order(req);
        JSONObject priced = price(order);
        String orderno = order.getString("orderno");
        if (orderno == null || orderno.isEmpty()) throw new Refused("没有订单号");
        if (priced.getBooleanValue("needEditPriceToken") && !settings().getString("editpricetoken").equals(order.getString("editPriceToken"))) {
            throw new Refused("改过价格，请先验证改价密码");
        }
        Map<String, Integer> wanted = new HashMap<>();
        JSONArray lines = new JSONArray();
        for (Object o : priced.getJSONArray("detailedlist")) {
            JSONObject line = new JSONObject(true);
            line.putAll((JSONObject) o);
            for (String k : new String[]{"achieemp", "achierate", "saleemp", "salerate", "originalactualmoney", "editactualmoney", "totalconsumenum", "actualnum"}) {
                line.remove(k);
            }
            lines.add(line);
            if (!"product".equals(line.getString("itemtype"))) continue;
            JSONObject product = store.find("products", "productcode", line.getString("picode"));
            if (wanted.merge(line.getString("picode"), line.getIntValue("number"), Integer::sum) > product.getIntValue("stocknum")) {
                throw new Refused(OUT_OF_STOCK, product.getString("productname") + "库存不足，目前库存为" + product.getIntValue("stocknum"));
            }
        }
        JSONObject old = orders.find(orderno);
        if (old != null && old.getIntValue("orderstate") != Orders.NOPAYMENT) throw new Refused("该订单已经下过了");
        if (old != null) store.list("saleorders").remove(old);
        JSONObject saved = new JSONObject(true);
        saved.put("orderno", orderno);
        saved.put("customercode", priced.get("customercode"));
        saved.put("emp", req.empno());
        saved.put("remark", priced.getString("remark"));
        saved.put("coupons", priced.getJSONArray("selectedcoupon"));
        saved.put("lines", lines);
        orders.add(saved);
        if (Orders.actual(saved) == 0) settle(saved);
        JSONObject reply = reply(priced);
        reply.put("orderstate", saved.getIntValue("orderstate"));
        reply.put("ordertime", Orders.time(saved.getLongValue("orderdate")));
        return reply;
    }

    /** 付清：单与各行为已付款，扣库存、卡的次数、用掉的券（项目券与现金券）与折扣卡的钱 */
    private void settle(JSONObject order) {
        order.put("orderstate", Orders.PAYFINISHED);
        JSONObject member = orders.customer(order);
        // 数据文件里的单没有 coupons
        List<Object> coupons = new ArrayList<>(order.containsKey("coupons") ? order.getJSONArray("coupons") : new JSONArray());
        for (Object o : order.getJSONArray("lines")) {
            JSONObject line = (JSONObject) o;
            line.put("orderstate", Orders.PAYFINISHED);
            if ("product".equals(line.getString("itemtype"))) {
                JSONObject product = store.find("products", "productcode", line.getString("picode"));
                product.put("stocknum", product.getIntValue("stocknum") - line.getIntValue("number"));
            }
            for (Object u : line.getJSONArray("consumelist")) {
                JSONObject use = (JSONObject) u;
                if (use.containsKey("instancecode")) {
                    coupons.add(use.getString("instancecode"));
                } else {
                    JSONObject card = card(member, use.getIntValue("vipcodeorvipitemid"));
                    card.put("usednum", card.getIntValue("usednum") + use.getIntValue("consumenum"));
                }
            }
            JSONObject situation = line.getJSONObject("storedCardOrderUseSituations");
            if (situation != null) {
                JSONObject card = card(member, situation.getIntValue("vipcode"));
                card.put("money", Orders.money(card.getDoubleValue("money") - line.getDoubleValue("storedcardusemoney")));
            }
        }
        if (member != null) member.getJSONArray("coupons").removeIf(c -> coupons.contains(((JSONObject) c).getString("instancecode")));
    }

    /**
     * 参数 orderno、paytype（cash 现金、unionpay 银联、palipay 个人支付宝、pwechatpay 个人微信、wallet 会员余额、
     * scancode 扫顾客的付款码）、authcode（扫到的码）、paypassword（余额支付）。未付款的单按实付记在对应的金额上并付清。
     * 余额：设置要密码时须是会员的支付密码，余额够才扣。扫码：微信码 10–15 开头 18 位，支付宝码 25–30 开头；
     * 超过免密额度时回复 -9，等顾客确认
     */
    private JSONObject pay(Request req) {
        JSONObject order = orders.find(req.get("orderno", ""));
        if (order == null) throw new Refused("订单不存在");
        if (order.getIntValue("orderstate") != Orders.NOPAYMENT) throw new Refused("该订单已经付过款了");
        double amount = Orders.actual(order);
        String type = req.get("paytype", "");
        switch (type) {
            case "cash":
                return paid(order, "cashmoney", amount);
            case "unionpay":
                return paid(order, "unionpaymoney", amount);
            case "palipay":
                return paid(order, "alipaymoney", amount);
            case "pwechatpay":
                return paid(order, "wechatmoney", amount);
            case "wallet": {
                JSONObject member = orders.customer(order);
                if (member == null) throw new Refused("游客不能用余额支付");
                String refused = MemberMoneyApi.payFromWallet(store, member, req.get("paypassword"), amount);
                if (refused != null) throw new Refused(refused);
                return paid(order, "walletmoney", amount);
            }
            case "scancode": {
                String code = req.get("authcode", "");
                String field = scanPayField(code);
                if (field == null) throw new Refused("付款码不对");
                if (amount <= settings().getDoubleValue("scanpaynopasswordlimit")) return paid(order, field, amount);
                JSONObject scan = new JSONObject(true);
                scan.put("paytype", field);
                scan.put("authcode", code);
                scan.put("confirmed", false);
                order.put("scanpay", scan);
                throw new Refused(PAYING, "等待顾客在手机上确认支付");
            }
            default:
                throw new Refused("不支持的支付方式：" + type);
        }
    }

    /** 付款码付到的金额字段：微信码 10–15 开头 18 位为 wechatmoney，支付宝码 25–30 开头为 alipaymoney，都不是为 null */
    static String scanPayField(String code) {
        return code.matches("1[0-5]\\d{16}") ? "wechatmoney" : code.matches("(2[5-9]|30)\\d{14,22}") ? "alipaymoney" : null;
    }

    private JSONObject paid(JSONObject order, String field, double amount) {
        order.put(field, amount);
        settle(order);
        return Reply.ok("支付成功");
    }

    /** 参数 orderno；回复 OrderStatusVo：orderstate 为 pay（已付款）或 nopay。扫码支付顾客已确认的在这里记上付款 */
    private JSONObject orderState(Request req) {
        JSONObject order = orders.find(req.get("orderno", ""));
        if (order == null) throw new Refused("订单不存在");
        JSONObject scan = order.getJSONObject("scanpay");
        if (order.getIntValue("orderstate") == Orders.NOPAYMENT && scan != null && scan.getBooleanValue("confirmed")) {
            order.remove("scanpay");
            paid(order, scan.getString("paytype"), Orders.actual(order));
        }
        int state = order.getIntValue("orderstate");
        JSONObject reply = Reply.ok();
        reply.put("orderno", order.getString("orderno"));
        reply.put("orderstate", state == Orders.PAYFINISHED || state == Orders.FINISHED ? "pay" : "nopay");
        return reply;
    }

    /** 参数 orderno 与图片文件 signimg：存为这张单的签名，账单里可以看到 */
    private JSONObject sign(Request req) {
        JSONObject order = orders.find(req.get("orderno", ""));
        // 开卡单、组合卡单的签名也一样存
        if (order == null) order = store.find("cardorders", "orderno", req.get("orderno"));
        if (order == null) order = store.find("packagecardorders", "orderno", req.get("orderno"));
        if (order == null) throw new Refused("订单不存在");
        Request.Upload img = req.files.get("signimg");
        if (img == null || img.bytes.length == 0) throw new Refused("没有签名图片");
        String name = "sign_" + order.getString("orderno") + ".jpg";
        store.putUpload(name, img.bytes);
        order.put("signature", "files/" + name);
        return Reply.ok("上传成功");
    }
}
