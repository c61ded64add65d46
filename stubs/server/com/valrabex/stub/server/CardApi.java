package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 会员卡：买卡（可买的卡与开卡单号、下单、付款、开卡状态，改价密码）、卡详情、续卡（单号、下单、付款、状态）、
 * 疗程卡退卡（各退卡方式的金额、单号、申请退卡）、折扣卡的充值与退卡。
 * 卡种在 cards，会员的卡在会员记录的 cards 里（付的钱 paymoney、续卡数 continuenum、已续卡金额 continueprice、
 * 折扣卡余额 money、状态 state，见 CardState）；单子存在 cardorders、continueorders、retreatcardorders、
 * storedrechargeorders、storedretreatorders。余额支付从会员余额扣（MemberMoneyApi.payFromBalance）。
 * 改价时是否要验证改价密码、改价密码在 cashsettings（editpricevalidate、editpricetoken，与收银改价同一个）。
 */
public class CardApi {
    /** 开卡、续卡的付款方式（余额为 walletpay，scancode 要扫码） */
    static final String[] PAYTYPES = {"cash", "unionpay", "walletpay", "pwechatpay", "scancode", "palipay"};
    /** 折扣卡充值的付款方式（scanpay 要扫码） */
    static final String[] RECHARGE_PAYTYPES = {"cash", "scanpay", "palipay", "pwechat", "union"};
    /** 按日期用的卡（时间卡）；其余按次数用 */
    static final String[] TIME_TYPES = {"times", "years", "season", "months"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    private final MemberMoneyApi money;
    private ShopServer server;

    public CardApi(Store store) {
        this.store = store;
        this.money = new MemberMoneyApi(store);
    }

    public void register(ShopServer server) {
        this.server = server;
        server.on("meiyi-web/api/getnewcardinfo.ed", this::newCardInfo);
        server.on("meiyi-web/api/cashierPurchaseCard.ed", this::purchase);
        server.on("meiyi-web/api/payCardOrder.ed", this::payPurchase);
        server.on("meiyi-web/api/getnewcardstate.ed", req -> orderState("cardorders", req));
        server.on("meiyi-web/api/isModifyPriceValidateOn.ed", this::priceValidateOn);
        server.on("meiyi-web/api/customercarddetail.ed", this::detail);
        server.on("meiyi-web/api/createcontinueno.ed", this::continueNo);
        server.on("meiyi-web/api/addcontinuecardordernew.ed", this::addContinue);
        // 应用发的路径里有两个斜杠
        server.on("meiyi-web//api/payContinueCardOrder.ed", this::payContinue);
        server.on("meiyi-web/api/getContinueCardOrder.ed", req -> orderState("continueorders", req));
        server.on("meiyi-web/api/retreatcardMoney.ed", this::retreatMoney);
        server.on("meiyi-web/api/retreatcardorderno.ed", req -> money.orderNo("retreatcardorders", "TC", req));
        server.on("meiyi-web/api/retreatcardorder.ed", this::retreat);
        server.on("meiyi-web/api/storedcardrechargeorderno.ed", req -> money.orderNo("storedrechargeorders", "CK", req));
        server.on("meiyi-web/api/storedcardrecharge.ed", this::storedRecharge);
        server.on("meiyi-web/api/caleRetreatStoreCardOrderMoney.ed", this::storedRetreatMoney);
        server.on("meiyi-web/api/addRetreatStoreCardOrder.ed", this::storedRetreat);
    }

    // ---------- 买卡 ----------

    /**
     * 参数 customercode；回复 ShopCardVo：四类可买的卡（othercard 时间卡、numcard 次卡、generalcard 通卡、
     * storedcard 折扣卡），卡价按会员等级的购卡折扣，新的开卡单号 orderno，会员头像 icourl，是否要支付密码
     */
    private JSONObject newCardInfo(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        JSONArray other = new JSONArray(), num = new JSONArray(), general = new JSONArray(), stored = new JSONArray();
        for (int i = 0; i < store.list("cards").size(); i++) {
            JSONObject card = shopCard(m, store.list("cards").getJSONObject(i));
            String type = card.getString("cardtype");
            ("number".equals(type) ? num : "general".equals(type) ? general : "stored".equals(type) ? stored : other).add(card);
        }
        JSONObject reply = Reply.ok();
        String orderno = money.orderNo("cardorders", "KK", req).getString("orderno");
        store.find("cardorders", "orderno", orderno).put("customercode", m.getIntValue("customercode"));
        reply.put("orderno", orderno);
        String head = m.getString("headimg");
        reply.put("icourl", head == null || head.isEmpty() ? "" : server.url() + head);
        reply.put("ischeckpaypassword", MemberMoneyApi.hasPayPassword(m));
        reply.put("othercard", other);
        reply.put("numcard", num);
        reply.put("generalcard", general);
        reply.put("storedcard", stored);
        return reply;
    }

    /** 可买的一种卡（ShopCardVo.CardsBean）：cardactual 为按会员购卡折扣的卖价，discounted 为优惠的钱 */
    private JSONObject shopCard(JSONObject m, JSONObject kind) {
        double price = kind.getDoubleValue("cardprice");
        double discount = kind.getIntValue("notdiscount") == 1 ? 1 : grade(m).getDoubleValue("carddiscounted");
        JSONObject o = new JSONObject(true);
        o.put("cardcode", kind.getIntValue("cardcode"));
        o.put("cardname", kind.getString("cardname"));
        o.put("cardtype", kind.getString("cardtype"));
        o.put("cardprice", price);
        o.put("originalPrice", price);
        o.put("cardDiscounted", discount);
        o.put("discountedType", "discount");
        o.put("notdiscount", kind.getIntValue("notdiscount"));
        o.put("cardactual", round(price * discount));
        o.put("discounted", round(price - round(price * discount)));
        o.put("effective", kind.getIntValue("effectivedaynum") / 30);
        o.put("svsNum", kind.getIntValue("countnum"));
        o.put("usenum", 0);
        int sold = 0;
        for (int i = 0; i < store.list("members").size(); i++) {
            for (Object c : store.list("members").getJSONObject(i).getJSONArray("cards")) {
                if (kind.getIntValue("cardcode") == ((JSONObject) c).getIntValue("cardcode")) sold++;
            }
        }
        o.put("salenum", sold);
        o.put("bindsale", kind.getIntValue("bindsale"));
        o.put("cardBindItems", items(kind, null));
        o.put("giveitems", giveItems(kind));
        if ("stored".equals(kind.getString("cardtype"))) {
            // 折扣卡给所有项目和产品同一个折扣
            JSONArray config = new JSONArray();
            String[][] ranges = {{"item", "全部服务项目"}, {"product", "全部产品"}};
            for (int i = 0; i < ranges.length; i++) {
                JSONObject c = new JSONObject(true);
                c.put("id", i + 1);
                c.put("name", ranges[i][1]);
                c.put("pitype", ranges[i][0]);
                c.put("pidiscount", kind.getDoubleValue("discounted"));
                c.put("cardcode", kind.getIntValue("cardcode"));
                c.put("discounttype", "discount");
                config.add(c);
            }
            o.put("storedCardPIConfigList", config);
        }
        return o;
    }

    /** 卡种送的项目（数据里卡种的 cardGiveItems，countnum 为送的次数，number 同它） */
    static JSONArray giveItems(JSONObject kind) {
        JSONArray items = new JSONArray();
        JSONArray gives = kind.getJSONArray("cardGiveItems");
        for (int i = 0; gives != null && i < gives.size(); i++) {
            JSONObject item = (JSONObject) gives.getJSONObject(i).clone();
            item.put("cardcode", kind.getIntValue("cardcode"));
            item.put("number", item.getIntValue("countnum"));
            items.add(item);
        }
        return items;
    }

    /** 卡种的绑定项目（CardBindItemsBean）；card 为会员按次数用的卡时次数是这张卡的（时间卡不计次数） */
    private static JSONArray items(JSONObject kind, JSONObject card) {
        JSONArray items = new JSONArray();
        for (int i = 0; i < kind.getJSONArray("cardBindItems").size(); i++) {
            JSONObject item = (JSONObject) kind.getJSONArray("cardBindItems").getJSONObject(i).clone();
            item.put("cardcode", kind.getIntValue("cardcode"));
            item.put("saleprice", item.getDoubleValue("itemprice"));
            item.put("number", item.getIntValue("countnum"));
            if (card != null && !Arrays.asList(TIME_TYPES).contains(card.getString("cardtype"))) {
                item.put("vipcode", card.getIntValue("vipcode"));
                item.put("countnum", card.getIntValue("countnum"));
                item.put("usednum", card.getIntValue("usednum"));
            }
            items.add(item);
        }
        return items;
    }

    /**
     * 参数 orderno（getnewcardinfo 给的）、cardcodes（逗号分隔）、customercode、totalmoney（实收，可改低）、
     * editPriceToken（改价且要验证时须是改价密码）、achieemps；生成开卡单，等付款
     */
    private JSONObject purchase(Request req) {
        JSONObject order = store.find("cardorders", "orderno", req.get("orderno"));
        if (order == null) return Reply.fail("开卡单号无效");
        if ("paid".equals(order.getString("state"))) return Reply.fail("该开卡单已支付");
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        JSONArray codes = new JSONArray();
        double total = 0;
        for (String code : req.get("cardcodes", "").split(",")) {
            if (code.trim().isEmpty()) continue;
            JSONObject kind = store.find("cards", "cardcode", code.trim());
            if (kind == null) return Reply.fail("卡不存在：" + code.trim());
            codes.add(kind.getIntValue("cardcode"));
            total += shopCard(m, kind).getDoubleValue("cardactual");
        }
        if (codes.isEmpty()) return Reply.fail("请选择需要购买的卡");
        total = round(total);
        double pay = MemberMoneyApi.amount(req, "totalmoney");
        if (!(pay > 0)) return Reply.fail("开卡金额必须大于0");
        if (pay > total) return Reply.fail(String.format("开卡金额不能大于￥%.2f", total));
        if (pay < total && priceValidate() && !priceToken().equals(req.get("editPriceToken"))) return Reply.fail("改价须先验证改价密码");
        JSONArray emps = employees(req.get("achieemps", ""));
        if (emps == null) return Reply.fail("员工不存在：" + req.get("achieemps"));
        order.put("state", "created");
        order.put("customercode", m.getIntValue("customercode"));
        order.put("cardcodes", codes);
        order.put("cardmoney", total);
        order.put("totalmoney", pay);
        order.put("achieemps", emps);
        order.put("time", LocalDateTime.now().format(TIME));
        return Reply.ok("开卡单已生成");
    }

    /** 参数 orderno、paytype、authCode（扫码）、paypass（余额）；付了开卡单，会员得到这些卡（实收按卖价分到各卡） */
    private JSONObject payPurchase(Request req) {
        JSONObject order = store.find("cardorders", "orderno", req.get("orderno"));
        if (order == null || "new".equals(order.getString("state"))) return Reply.fail("开卡单不存在");
        if ("paid".equals(order.getString("state"))) return Reply.fail("该开卡单已支付");
        JSONObject m = store.member(order.get("customercode"));
        String fail = pay(req, m, order, order.getDoubleValue("totalmoney"));
        if (fail != null) return Reply.fail(fail);
        int vipcode = 50000;
        for (int i = 0; i < store.list("members").size(); i++) {
            for (Object c : store.list("members").getJSONObject(i).getJSONArray("cards")) {
                vipcode = Math.max(vipcode, ((JSONObject) c).getIntValue("vipcode"));
            }
        }
        LocalDateTime now = LocalDateTime.now();
        for (Object code : order.getJSONArray("cardcodes")) {
            JSONObject kind = store.find("cards", "cardcode", code);
            JSONObject card = new JSONObject(true);
            card.put("vipcode", ++vipcode);
            card.put("cardcode", kind.getIntValue("cardcode"));
            card.put("cardname", kind.getString("cardname"));
            card.put("cardtype", kind.getString("cardtype"));
            card.put("countnum", kind.getIntValue("countnum"));
            card.put("usednum", 0);
            if ("stored".equals(kind.getString("cardtype"))) card.put("money", kind.getDoubleValue("cardprice"));
            card.put("paymoney", round(shopCard(m, kind).getDoubleValue("cardactual")
                    * order.getDoubleValue("totalmoney") / order.getDoubleValue("cardmoney")));
            card.put("purchasedate", now.toLocalDate().toString());
            card.put("purchasetime", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            card.put("effectivedate", now.toLocalDate().plusDays(kind.getIntValue("effectivedaynum")).toString());
            card.put("orderno", order.getString("orderno"));
            m.getJSONArray("cards").add(card);
        }
        return Reply.ok("开卡成功");
    }

    /**
     * 开卡单、续卡单的付款：付款方式、扫码的付款码、余额支付的密码与余额；付了记入单子返回 null，
     * 否则返回原因
     */
    private static String pay(Request req, JSONObject m, JSONObject order, double amount) {
        String paytype = req.get("paytype", "");
        if (!Arrays.asList(PAYTYPES).contains(paytype)) return "不支持的支付方式";
        if ("scancode".equals(paytype) && req.get("authCode", "").isEmpty()) return "请扫描顾客的付款码";
        if ("walletpay".equals(paytype)) {
            String fail = MemberMoneyApi.payFromBalance(m, req.get("paypass"), amount);
            if (fail != null) return fail;
        }
        order.put("state", "paid");
        order.put("paytype", paytype);
        order.put("authcode", req.get("authCode"));
        order.put("paytime", LocalDateTime.now().format(TIME));
        return null;
    }

    /** 开卡单、续卡单付了没有：付了成功，否则失败 */
    private JSONObject orderState(String key, Request req) {
        JSONObject order = store.find(key, "orderno", req.get("orderno"));
        if (order == null) return Reply.fail("单号无效");
        return "paid".equals(order.getString("state")) ? Reply.ok("已支付") : Reply.fail("未支付");
    }

    /** 回复 ChangePasswordConfigVo：validateStatus，改价时是否要验证改价密码 */
    private JSONObject priceValidateOn(Request req) {
        JSONObject reply = Reply.ok();
        reply.put("validateStatus", priceValidate());
        return reply;
    }

    private boolean priceValidate() {
        return store.data.getJSONObject("cashsettings").getBooleanValue("editpricevalidate");
    }

    private String priceToken() {
        return store.data.getJSONObject("cashsettings").getString("editpricetoken");
    }

    // ---------- 卡详情 ----------

    /** 参数 vipcode；回复 CardDetailVo：会员余额 sumbalance 与这张卡 card */
    private JSONObject detail(Request req) {
        JSONObject m = owner(req.get("vipcode"));
        if (m == null) return Reply.fail("卡不存在");
        JSONObject card = card(m, req.get("vipcode"));
        JSONObject kind = kind(card);
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"vipcode", "cardcode", "cardname", "cardtype", "countnum", "usednum", "purchasedate",
                "purchasetime", "effectivedate", "continuenum", "continueprice"}) {
            o.put(key, card.get(key));
        }
        o.put("customercode", m.getIntValue("customercode"));
        o.put("customername", m.getString("customername"));
        o.put("svsNum", card.getIntValue("countnum"));
        o.put("usenum", card.getIntValue("usednum"));
        o.put("cardprice", kind.getDoubleValue("cardprice"));
        o.put("itemprice", singlePrice(kind));
        o.put("iscontinued", kind.getIntValue("iscontinued"));
        o.put("continudiscount", kind.getDoubleValue("continudiscount"));
        o.put("nextcardprice", renewPrice(card));
        o.put("nowcardprice", renewPrice(card));
        o.put("effectivedaynum", kind.getIntValue("effectivedaynum"));
        o.put("newmoney", card.getDoubleValue("money"));
        o.put("state", state(card));
        o.put("bindsale", kind.getIntValue("bindsale"));
        o.put("remark", "");
        o.put("cardBindItems", items(kind, card));
        o.put("cardGiveItems", giveItems(kind));
        JSONObject reply = Reply.ok();
        reply.put("sumbalance", m.getDoubleValue("sumbalance"));
        reply.put("card", o);
        return reply;
    }

    /** 单次价：绑定项目按各自次数的平均价（没有次数的项目算一次） */
    private static double singlePrice(JSONObject kind) {
        double sum = 0;
        int n = 0;
        for (int i = 0; i < kind.getJSONArray("cardBindItems").size(); i++) {
            JSONObject item = kind.getJSONArray("cardBindItems").getJSONObject(i);
            int times = Math.max(1, item.getIntValue("countnum"));
            sum += item.getDoubleValue("itemprice") * times;
            n += times;
        }
        return n == 0 ? 0 : round(sum / n);
    }

    private JSONObject kind(JSONObject card) {
        return store.find("cards", "cardcode", card.get("cardcode"));
    }

    /**
     * 这次续卡的价：卡种 iscontinued 0 不能续（0），2 按原价续，1 逐次递减：原价乘以卡折扣 continudiscount
     * 的（续卡数 + 1）次方，不低于 continulowprice
     */
    private double renewPrice(JSONObject card) {
        JSONObject kind = kind(card);
        double price = kind.getDoubleValue("cardprice");
        switch (kind.getIntValue("iscontinued")) {
            case 1:
                return round(Math.max(kind.getDoubleValue("continulowprice"),
                        price * Math.pow(kind.getDoubleValue("continudiscount"), card.getIntValue("continuenum") + 1)));
            case 2:
                return price;
            default:
                return 0;
        }
    }

    /** 卡的状态（CardState）：按记录（没有为 1 正常）；正常的卡过了有效期为 5 已过期 */
    static int state(JSONObject card) {
        int state = card.containsKey("state") ? card.getIntValue("state") : 1;
        return state == 1 && card.getString("effectivedate").compareTo(LocalDate.now().toString()) < 0 ? 5 : state;
    }

    // ---------- 续卡 ----------

    /** 回复 RenrwVo：新的续卡单号 orderno，续卡要支付密码 */
    private JSONObject continueNo(Request req) {
        JSONObject reply = money.orderNo("continueorders", "XK", req);
        reply.put("ischeckpaypassword", true);
        return reply;
    }

    /** 参数 orderno、vipcode、achieemps；只有可续的已过期的卡能续，续卡价见 renewPrice */
    private JSONObject addContinue(Request req) {
        JSONObject order = store.find("continueorders", "orderno", req.get("orderno"));
        if (order == null) return Reply.fail("续卡单号无效");
        if ("paid".equals(order.getString("state"))) return Reply.fail("该续卡单已支付");
        JSONObject m = owner(req.get("vipcode"));
        if (m == null) return Reply.fail("卡不存在");
        JSONObject card = card(m, req.get("vipcode"));
        if (kind(card).getIntValue("iscontinued") == 0) return Reply.fail("该卡不能续卡");
        if (state(card) != 5) return Reply.fail("只有已过期的卡才能续卡");
        JSONArray emps = employees(req.get("achieemps", ""));
        if (emps == null) return Reply.fail("员工不存在：" + req.get("achieemps"));
        order.put("state", "created");
        order.put("vipcode", card.getIntValue("vipcode"));
        order.put("customercode", m.getIntValue("customercode"));
        order.put("money", renewPrice(card));
        order.put("achieemps", emps);
        return Reply.ok("续卡单已生成");
    }

    /** 参数 orderno、paytype、authCode、paypass；付了续卡单，卡从今天起再有效一个有效期，次数加上卡种的次数 */
    private JSONObject payContinue(Request req) {
        JSONObject order = store.find("continueorders", "orderno", req.get("orderno"));
        if (order == null || "new".equals(order.getString("state"))) return Reply.fail("续卡单不存在");
        if ("paid".equals(order.getString("state"))) return Reply.fail("该续卡单已支付");
        JSONObject m = store.member(order.get("customercode"));
        JSONObject card = card(m, order.getString("vipcode"));
        String fail = pay(req, m, order, order.getDoubleValue("money"));
        if (fail != null) return Reply.fail(fail);
        JSONObject kind = kind(card);
        card.put("state", 1);
        card.put("continuenum", card.getIntValue("continuenum") + 1);
        card.put("continueprice", round(card.getDoubleValue("continueprice") + order.getDoubleValue("money")));
        card.put("countnum", card.getIntValue("countnum") + kind.getIntValue("countnum"));
        card.put("effectivedate", LocalDate.now().plusDays(kind.getIntValue("effectivedaynum")).toString());
        return Reply.ok("续卡成功");
    }

    // ---------- 疗程卡退卡 ----------

    /** 参数 pvipcode（或 vipcode）；回复 RefundTypeAmountVo：data 为各退卡方式 ptype 能不能用、能退多少 */
    private JSONObject retreatMoney(Request req) {
        String vipcode = req.get("pvipcode", req.get("vipcode"));
        JSONObject m = owner(vipcode);
        if (m == null) return Reply.fail("卡不存在");
        JSONArray data = new JSONArray();
        for (Map.Entry<String, Double> e : refundAmounts(m, card(m, vipcode)).entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("ptype", e.getKey());
            o.put("issupport", e.getValue() == null ? 0 : 1);
            o.put("untReadMoney", e.getValue() == null ? 0 : e.getValue());
            data.add(o);
        }
        JSONObject reply = Reply.ok();
        reply.put("data", data);
        return reply;
    }

    /**
     * 各退卡方式能退的钱（不能用的为 null），由付的钱 P、总次数 N、已用次数 U、单次价 I 算：
     * 按次数用的卡 discount 为 P − U×I×会员项目折扣，average 为 P×(N−U)/N，original 为 P − U×I；
     * 时间卡 daynum 为 P×剩余天数/有效天数；customize 自定，最多 P。都不少于 0
     */
    private Map<String, Double> refundAmounts(JSONObject m, JSONObject card) {
        JSONObject kind = kind(card);
        double paid = card.containsKey("paymoney") ? card.getDoubleValue("paymoney") : kind.getDoubleValue("cardprice");
        int n = card.getIntValue("countnum"), used = card.getIntValue("usednum");
        double single = singlePrice(kind);
        boolean time = Arrays.asList(TIME_TYPES).contains(card.getString("cardtype"));
        Map<String, Double> amounts = new LinkedHashMap<>();
        boolean counted = !time && n > 0;
        amounts.put("discount", counted ? positive(paid - used * single * grade(m).getDoubleValue("itemdiscounted")) : null);
        Double days = null;
        if (time) {
            LocalDate end = LocalDate.parse(card.getString("effectivedate"));
            long total = ChronoUnit.DAYS.between(LocalDate.parse(card.getString("purchasedate")), end);
            long left = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), end));
            days = positive(total <= 0 ? 0 : paid * left / total);
        }
        amounts.put("daynum", days);
        amounts.put("average", counted ? positive(paid * (n - used) / n) : null);
        amounts.put("original", counted ? positive(paid - used * single) : null);
        amounts.put("customize", paid);
        return amounts;
    }

    /**
     * 参数 orderno（retreatcardorderno 给的）、pvipcode、untreadtype、untreadmoney（自定时）、reason；
     * 退卡方式的金额由服务器算；卡成为 6 退卡申请中
     */
    private JSONObject retreat(Request req) {
        String vipcode = req.get("pvipcode", req.get("vipcode"));
        JSONObject m = owner(vipcode);
        if (m == null) return Reply.fail("卡不存在");
        JSONObject card = card(m, vipcode);
        if (state(card) == 6) return Reply.fail("该卡已申请退卡");
        if (state(card) == 7) return Reply.fail("该卡已退卡");
        JSONObject order = store.find("retreatcardorders", "orderno", req.get("orderno"));
        if (order == null) return Reply.fail("退卡单号无效");
        if (!"new".equals(order.getString("state"))) return Reply.fail("该退卡单已提交");
        if (req.get("reason", "").trim().isEmpty()) return Reply.fail("请输入退款原因");
        String type = req.get("untreadtype", "");
        Map<String, Double> amounts = refundAmounts(m, card);
        if (!amounts.containsKey(type)) return Reply.fail("请选择退卡方式");
        if (amounts.get(type) == null) return Reply.fail("这张卡不能用这种退卡方式");
        double refund = amounts.get(type);
        if ("customize".equals(type)) {
            refund = MemberMoneyApi.amount(req, "untreadmoney");
            if (!(refund > 0)) return Reply.fail("请输入退卡金额");
            if (refund > amounts.get(type)) return Reply.fail(String.format("退卡金额不能大于￥%.2f", amounts.get(type)));
        }
        card.put("state", 6);
        order.put("state", "applied");
        order.put("vipcode", card.getIntValue("vipcode"));
        order.put("customercode", m.getIntValue("customercode"));
        order.put("untreadtype", type);
        order.put("untreadmoney", refund);
        order.put("reason", req.get("reason").trim());
        order.put("time", LocalDateTime.now().format(TIME));
        return Reply.ok("申请退卡成功");
    }

    // ---------- 折扣卡 ----------

    /**
     * 参数 orderno、customercode、vipcode、rechargemoney、paytype、scancode（scanpay 时）、achieemps；
     * 正常的折扣卡余额 money 加上充值
     */
    private JSONObject storedRecharge(Request req) {
        JSONObject order = store.find("storedrechargeorders", "orderno", req.get("orderno"));
        if (order == null) return Reply.fail("充值单号无效");
        if (!"new".equals(order.getString("state"))) return Reply.fail("该充值单已支付");
        JSONObject m = store.member(req.get("customercode"));
        JSONObject card = m == null ? null : card(m, req.get("vipcode"));
        if (card == null || !"stored".equals(card.getString("cardtype"))) return Reply.fail("该会员没有这张折扣卡");
        if (state(card) != 1) return Reply.fail("该折扣卡已失效，不能充值");
        String paytype = req.get("paytype", "");
        if (!Arrays.asList(RECHARGE_PAYTYPES).contains(paytype)) return Reply.fail("不支持的支付方式");
        if ("scanpay".equals(paytype) && req.get("scancode", "").isEmpty()) return Reply.fail("请扫描顾客的付款码");
        double recharge = MemberMoneyApi.amount(req, "rechargemoney");
        if (!(recharge > 0)) return Reply.fail("充值金额必须大于0");
        JSONArray emps = employees(req.get("achieemps", ""));
        if (emps == null) return Reply.fail("员工不存在：" + req.get("achieemps"));
        card.put("money", round(card.getDoubleValue("money") + recharge));
        order.put("state", "paid");
        order.put("customercode", m.getIntValue("customercode"));
        order.put("vipcode", card.getIntValue("vipcode"));
        order.put("rechargemoney", recharge);
        order.put("paytype", paytype);
        order.put("scancode", req.get("scancode"));
        order.put("achieemps", emps);
        order.put("time", LocalDateTime.now().format(TIME));
        return Reply.ok("充值成功");
    }

    /** 参数 vipcode、customercode；回复 CaleRetreatStoreCardOrderMoneyVo：新的退卡单号与可退的钱（卡内余额） */
    private JSONObject storedRetreatMoney(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        JSONObject card = m == null ? null : card(m, req.get("vipcode"));
        if (card == null || !"stored".equals(card.getString("cardtype"))) return Reply.fail("该会员没有这张折扣卡");
        if (state(card) != 1) return Reply.fail("该折扣卡已失效，不能退卡");
        JSONObject reply = money.orderNo("storedretreatorders", "CT", req);
        reply.put("retreatmoney", card.getDoubleValue("money"));
        return reply;
    }

    /**
     * 参数 orderno、vipcode、customercode、retreatmoney、retreattype（default 退全部余额，custom 自定，
     * 不超过余额）、retreatreason；卡成为 7 已退卡，余额清零
     */
    private JSONObject storedRetreat(Request req) {
        JSONObject order = store.find("storedretreatorders", "orderno", req.get("orderno"));
        if (order == null) return Reply.fail("退卡单号无效");
        if (!"new".equals(order.getString("state"))) return Reply.fail("该退卡单已提交");
        JSONObject m = store.member(req.get("customercode"));
        JSONObject card = m == null ? null : card(m, req.get("vipcode"));
        if (card == null || !"stored".equals(card.getString("cardtype"))) return Reply.fail("该会员没有这张折扣卡");
        if (state(card) != 1) return Reply.fail("该折扣卡已失效，不能退卡");
        if (req.get("retreatreason", "").trim().isEmpty()) return Reply.fail("请输入退款原因");
        String type = req.get("retreattype", "");
        if (!"default".equals(type) && !"custom".equals(type)) return Reply.fail("请选择退卡方式");
        double balance = card.getDoubleValue("money");
        double refund = MemberMoneyApi.amount(req, "retreatmoney");
        if (!(refund > 0)) return Reply.fail("退款金额必须大于0");
        if (refund > balance) return Reply.fail(String.format("退款金额不能大于卡内余额￥%.2f", balance));
        if ("default".equals(type) && refund != balance) return Reply.fail(String.format("按原价退卡应退￥%.2f", balance));
        card.put("state", 7);
        card.put("money", 0.0);
        order.put("state", "paid");
        order.put("customercode", m.getIntValue("customercode"));
        order.put("vipcode", card.getIntValue("vipcode"));
        order.put("retreattype", type);
        order.put("retreatmoney", refund);
        order.put("retreatreason", req.get("retreatreason").trim());
        order.put("time", LocalDateTime.now().format(TIME));
        return Reply.ok("退卡成功");
    }

    // ---------- 公用 ----------

    private JSONObject grade(JSONObject m) {
        return store.find("grades", "gradecode", m.get("gradecode"));
    }

    /** 有这张卡（vipcode）的会员，没有为 null */
    private JSONObject owner(String vipcode) {
        for (int i = 0; i < store.list("members").size(); i++) {
            if (card(store.list("members").getJSONObject(i), vipcode) != null) return store.list("members").getJSONObject(i);
        }
        return null;
    }

    /** 会员的这张卡，没有为 null */
    private static JSONObject card(JSONObject m, String vipcode) {
        for (Object c : m.getJSONArray("cards")) {
            if (((JSONObject) c).getString("vipcode").equals(vipcode)) return (JSONObject) c;
        }
        return null;
    }

    /** 业绩员工（工号，逗号分隔，可有空格）；有不存在的员工为 null */
    private JSONArray employees(String achieemps) {
        JSONArray emps = new JSONArray();
        for (String empno : achieemps.split(",")) {
            if (empno.trim().isEmpty()) continue;
            if (store.find("employees", "empno", empno.trim()) == null && store.find("spanemployees", "empno", empno.trim()) == null) return null;
            emps.add(Integer.parseInt(empno.trim()));
        }
        return emps;
    }

    private static double positive(double v) {
        return Math.max(0, round(v));
    }

    private static double round(double v) {
        return MemberMoneyApi.round(v);
    }
}
