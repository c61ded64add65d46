package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * 收银的活动：组合套餐 cashierListPackageGroup（几样项目与产品按套餐价一起加进购物车）、组合卡 buypackagecardlist
 * （几张会员卡按组合价一起买，另送券）、组合卡里一张卡的详情 getcarddetailsforpackagecardforpad、组合卡的订单号
 * getPackageCardOrderno 与下单付款 createpackagecardorder。
 * 数据：packagegroups {packagegroupcode, packagename, imgurl, state(1 在售), items[{itemtype(item/product), itemcode,
 * quantity, packageprice(套餐里的单价)}]}；packagecards {packagecardcode, packagecardname, imgurl, state, salesvolume,
 * remark, gradecodes(可买的会员等级，没有为都可买), cards[{cardcode, packagecardprice}], gives[{couponcode, num}]}。
 * 组合卡订单存在 packagecardorders；买到的卡按 cards 卡种放进会员的 cards，送的券放进会员的 coupons。
 */
public class PackageApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    private final MemberMoneyApi money;

    public PackageApi(Store store) {
        this.store = store;
        this.money = new MemberMoneyApi(store);
    }

    public void register(ShopServer server) {
        server.on("meiyi-web/api/cashierListPackageGroup.ed", this::packageGroups);
        server.on("meiyi-web/api/buypackagecardlist.ed", this::packageCards);
        server.on("meiyi-web/api/getcarddetailsforpackagecardforpad.ed", this::cardDetail);
        server.on("meiyi-web/api/getPackageCardOrderno.ed", this::orderNo);
        server.on("meiyi-web/api/createpackagecardorder.ed", this::createOrder);
    }

    // ---------- 组合套餐 ----------

    /**
     * 参数 page、rows；回复 PackageGroupListVo：在售套餐的一页 rows 与 total。每个套餐的 packageGroupItems 带名称、图片与
     * 库存（项目不限），productnum / itemnum 为产品与项目的件数，price 为原价合计，totalmoney 为套餐价合计
     */
    private JSONObject packageGroups(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < store.list("packagegroups").size(); i++) {
            JSONObject group = store.list("packagegroups").getJSONObject(i);
            if (group.getIntValue("state") != 1) continue;
            JSONArray items = new JSONArray();
            int products = 0, services = 0;
            double price = 0, total = 0;
            for (int j = 0; j < group.getJSONArray("items").size(); j++) {
                JSONObject e = group.getJSONArray("items").getJSONObject(j);
                boolean product = "product".equals(e.getString("itemtype"));
                JSONObject goods = product ? store.find("products", "productcode", e.getString("itemcode"))
                        : store.find("serviceitems", "itemcode", e.getString("itemcode"));
                int quantity = e.getIntValue("quantity");
                JSONObject item = new JSONObject(true);
                item.put("itemtype", e.getString("itemtype"));
                item.put("itemcode", e.getString("itemcode"));
                item.put("itemname", goods.getString(product ? "productname" : "itemname"));
                item.put("imgurl", goods.getString("imgurl"));
                item.put("packageprice", e.getDoubleValue("packageprice"));
                item.put("quantity", quantity);
                item.put("stocknum", product ? goods.getIntValue("stocknum") : CashApi.ITEM_STOCK);
                items.add(item);
                if (product) products += quantity;
                else services += quantity;
                price += goods.getDoubleValue(product ? "saleprice" : "itemprice") * quantity;
                total += e.getDoubleValue("packageprice") * quantity;
            }
            JSONObject row = new JSONObject(true);
            row.put("packagegroupcode", group.getIntValue("packagegroupcode"));
            row.put("packagename", group.getString("packagename"));
            row.put("imgurl", group.getString("imgurl"));
            row.put("productnum", products);
            row.put("itemnum", services);
            row.put("price", Orders.money(price));
            row.put("totalmoney", Orders.money(total));
            row.put("packageGroupItems", items);
            rows.add(row);
        }
        return Reply.page(req, rows, 10, "rows");
    }

    // ---------- 组合卡 ----------

    /**
     * 参数 customercode、page、rows；回复 CardGroupListVo：这位会员能买的在售组合卡的一页 list 与 total。
     * price 为各卡原价合计，discountmoney 为组合价合计；packageCardDetaileds 为各卡（card 为卡种），packageCardGives 为送的券
     */
    private JSONObject packageCards(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < store.list("packagecards").size(); i++) {
            JSONObject pc = store.list("packagecards").getJSONObject(i);
            if (forMember(pc, m)) rows.add(packageCard(pc));
        }
        return Reply.page(req, rows, 10, "list");
    }

    /** 在售，且没有限定会员等级或会员的等级在内 */
    private static boolean forMember(JSONObject pc, JSONObject m) {
        JSONArray grades = pc.getJSONArray("gradecodes");
        return pc.getIntValue("state") == 1 && (grades == null || grades.contains(m.getIntValue("gradecode")));
    }

    private JSONObject packageCard(JSONObject pc) {
        int code = pc.getIntValue("packagecardcode");
        JSONArray details = new JSONArray(), gives = new JSONArray();
        List<String> types = new ArrayList<>();
        double price = 0;
        for (int j = 0; j < pc.getJSONArray("cards").size(); j++) {
            JSONObject e = pc.getJSONArray("cards").getJSONObject(j);
            JSONObject kind = store.find("cards", "cardcode", e.get("cardcode"));
            JSONObject d = new JSONObject(true);
            d.put("id", code * 100 + j + 1);
            d.put("packagecardcode", code);
            d.put("cardcode", kind.getIntValue("cardcode"));
            d.put("cardtype", kind.getString("cardtype"));
            d.put("cardname", kind.getString("cardname"));
            d.put("cardprice", kind.getDoubleValue("cardprice"));
            d.put("packagecardprice", e.getDoubleValue("packagecardprice"));
            d.put("card", shopCard(kind));
            details.add(d);
            if (!types.contains(typeName(kind.getString("cardtype")))) types.add(typeName(kind.getString("cardtype")));
            price += kind.getDoubleValue("cardprice");
        }
        for (int j = 0; j < pc.getJSONArray("gives").size(); j++) {
            JSONObject e = pc.getJSONArray("gives").getJSONObject(j);
            JSONObject coupon = store.find("coupons", "couponcode", e.get("couponcode"));
            JSONObject g = new JSONObject(true);
            g.put("id", code * 100 + 50 + j);
            g.put("packagecardcode", code);
            g.put("givetype", "coupon");
            g.put("givecode", coupon.getString("couponcode"));
            g.put("givename", coupon.getString("couponname"));
            g.put("giveprive", coupon.getDoubleValue("denomination"));
            g.put("num", e.getIntValue("num"));
            g.put("imgurl", "");
            g.put("givecoupontype", coupon.getString("coupontype"));
            g.put("givecouponeffectiverangename", store.shop().getString("deptname"));
            g.put("givecouponsuperposition", coupon.getIntValue("superposition"));
            g.put("givecouponeffenum", coupon.getIntValue("effectivedaynum"));
            gives.add(g);
        }
        JSONObject row = new JSONObject(true);
        row.put("packagecardcode", code);
        row.put("packagecardname", pc.getString("packagecardname"));
        row.put("imgurl", pc.getString("imgurl"));
        row.put("state", pc.getIntValue("state"));
        row.put("remark", pc.getString("remark"));
        row.put("salesvolume", pc.getIntValue("salesvolume"));
        row.put("price", Orders.money(price));
        row.put("discountmoney", price(pc));
        row.put("cardtypestr", String.join("+", types));
        row.put("packageCardDetaileds", details);
        row.put("packageCardGives", gives);
        return row;
    }

    /** 组合价：各卡的组合价之和 */
    private static double price(JSONObject pc) {
        double sum = 0;
        for (int j = 0; j < pc.getJSONArray("cards").size(); j++) sum += pc.getJSONArray("cards").getJSONObject(j).getDoubleValue("packagecardprice");
        return Orders.money(sum);
    }

    private static String typeName(String cardtype) {
        switch (cardtype) {
            case "number":
                return "次卡";
            case "years":
                return "时间卡";
            case "general":
                return "通卡";
            default:
                return "折扣卡";
        }
    }

    /** 卡种（ShopCardVo.CardsBean）：有效期按月，绑定的项目，卡的折扣 */
    private static JSONObject shopCard(JSONObject kind) {
        JSONObject card = new JSONObject(true);
        card.put("cardcode", kind.getIntValue("cardcode"));
        card.put("cardname", kind.getString("cardname"));
        card.put("cardtype", kind.getString("cardtype"));
        card.put("cardprice", kind.getDoubleValue("cardprice"));
        card.put("cardactual", kind.getDoubleValue("cardprice"));
        card.put("effective", kind.getIntValue("effectivedaynum") / 30);
        card.put("cardDiscounted", kind.getDoubleValue("discounted"));
        card.put("discountedType", "discount");
        card.put("bindsale", kind.getIntValue("bindsale"));
        card.put("svsNum", kind.getIntValue("countnum"));
        card.put("usenum", 0);
        card.put("cardBindItems", bindItems(kind));
        card.put("giveitems", CardApi.giveItems(kind));
        return card;
    }

    private static JSONArray bindItems(JSONObject kind) {
        JSONArray items = new JSONArray();
        for (int i = 0; i < kind.getJSONArray("cardBindItems").size(); i++) {
            JSONObject item = (JSONObject) kind.getJSONArray("cardBindItems").getJSONObject(i).clone();
            item.put("cardcode", kind.getIntValue("cardcode"));
            item.put("saleprice", item.getDoubleValue("itemprice"));
            item.put("averageprice", item.getDoubleValue("itemprice"));
            items.add(item);
        }
        return items;
    }

    /**
     * 参数 cardcode；回复 CombinationBuyCardListVo：card 为卡种的名称、价格、类型、有效期与绑定项目 cardBindItems；
     * 卡种送的项目 giveitems，送的券 givejson（数据里卡种的 gives，写成文本），giveproducts 为空
     */
    private JSONObject cardDetail(Request req) {
        JSONObject kind = store.find("cards", "cardcode", req.get("cardcode"));
        if (kind == null) return Reply.fail("卡不存在");
        JSONObject card = shopCard(kind);
        card.put("effectiverangename", store.shop().getString("deptname"));
        card.put("giveproducts", new JSONArray());
        JSONArray coupons = new JSONArray();
        for (int i = 0; kind.containsKey("gives") && i < kind.getJSONArray("gives").size(); i++) {
            JSONObject e = kind.getJSONArray("gives").getJSONObject(i);
            JSONObject coupon = store.find("coupons", "couponcode", e.get("couponcode"));
            JSONObject g = new JSONObject(true);
            g.put("code", coupon.getIntValue("couponcode"));
            g.put("name", coupon.getString("couponname"));
            g.put("pictype", coupon.getString("coupontype"));
            g.put("effectiverangename", store.shop().getString("deptname"));
            g.put("number", e.getIntValue("num"));
            g.put("effenum", coupon.getIntValue("effectivedaynum"));
            g.put("superposition", coupon.getIntValue("superposition"));
            coupons.add(g);
        }
        card.put("givejson", coupons.toJSONString());
        JSONObject reply = Reply.ok();
        reply.put("card", card);
        return reply;
    }

    // ---------- 组合卡订单 ----------

    /** 新的组合卡订单号（ZH + 日期 + 当天序号），记入 packagecardorders；回复 GetOrderNoVo：orderno 与余额支付是否要支付密码 */
    private JSONObject orderNo(Request req) {
        JSONObject reply = money.orderNo("packagecardorders", "ZH", req);
        reply.put("ischeckpaypassword", MemberMoneyApi.checksPayPassword(store));
        return reply;
    }

    /**
     * 参数 orderno、customercode、packagecardcode、achieemps（工号，逗号分隔）、paytype（walletpay 会员余额、scanpay 扫顾客的
     * 付款码、cash、unionpay、palipay、pwechatpay）、scancode（扫到的码）、paypass（余额支付的支付密码）、ordersource。
     * 按组合价收钱：余额支付要会员的支付密码（设置要时）且余额够才扣；扫码要微信或支付宝的付款码。付清后组合卡的各卡
     * 放进会员的卡里（今天起按卡种的有效天数），送的券给会员
     */
    private JSONObject createOrder(Request req) {
        JSONObject order = store.find("packagecardorders", "orderno", req.get("orderno"));
        if (order == null) return Reply.fail("订单号无效");
        if (!"new".equals(order.getString("state"))) return Reply.fail("该订单已支付");
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        JSONObject pc = store.find("packagecards", "packagecardcode", req.get("packagecardcode"));
        if (pc == null || !forMember(pc, m)) return Reply.fail("该会员不能购买这张组合卡");
        JSONArray emps = new JSONArray();
        String unknown = MemberMoneyApi.unknownEmployee(store, req.get("achieemps", ""), emps);
        if (unknown != null) return Reply.fail("员工不存在：" + unknown);
        double amount = price(pc);
        String paytype = req.get("paytype", "");
        switch (paytype) {
            case "walletpay": {
                String refused = MemberMoneyApi.payFromWallet(store, m, req.get("paypass"), amount);
                if (refused != null) return Reply.fail(refused);
                break;
            }
            case "scanpay":
                if (OrderApi.scanPayField(req.get("scancode", "")) == null) return Reply.fail("付款码不对");
                order.put("scancode", req.get("scancode"));
                break;
            case "cash":
            case "unionpay":
            case "palipay":
            case "pwechatpay":
                break;
            default:
                return Reply.fail("不支持的支付方式：" + paytype);
        }
        JSONArray vipcodes = new JSONArray();
        for (int j = 0; j < pc.getJSONArray("cards").size(); j++) {
            vipcodes.add(addCard(m, store.find("cards", "cardcode", pc.getJSONArray("cards").getJSONObject(j).get("cardcode"))));
        }
        for (int j = 0; j < pc.getJSONArray("gives").size(); j++) {
            JSONObject give = pc.getJSONArray("gives").getJSONObject(j);
            MemberMoneyApi.giveCoupon(store, m, store.find("coupons", "couponcode", give.get("couponcode")), give.getIntValue("num"), req.empno());
        }
        pc.put("salesvolume", pc.getIntValue("salesvolume") + 1);
        order.put("state", "paid");
        order.put("customercode", m.getIntValue("customercode"));
        order.put("packagecardcode", pc.getIntValue("packagecardcode"));
        order.put("paytype", paytype);
        order.put("money", amount);
        order.put("achieemps", emps);
        order.put("vipcodes", vipcodes);
        order.put("ordersource", req.get("ordersource"));
        order.put("time", LocalDateTime.now().format(TIME));
        return Reply.ok("组合卡购买成功");
    }

    /** 会员新开一张这个卡种的卡（与数据里会员的卡同样的字段），返回它的 vipcode */
    private int addCard(JSONObject m, JSONObject kind) {
        int vipcode = 0;
        for (int i = 0; i < store.list("members").size(); i++) {
            JSONArray cards = store.list("members").getJSONObject(i).getJSONArray("cards");
            for (int j = 0; j < cards.size(); j++) vipcode = Math.max(vipcode, cards.getJSONObject(j).getIntValue("vipcode"));
        }
        JSONObject card = new JSONObject(true);
        card.put("vipcode", ++vipcode);
        card.put("cardcode", kind.getIntValue("cardcode"));
        card.put("cardname", kind.getString("cardname"));
        card.put("cardtype", kind.getString("cardtype"));
        card.put("countnum", kind.getIntValue("countnum"));
        card.put("usednum", 0);
        card.put("purchasedate", LocalDate.now().toString());
        card.put("effectivedate", LocalDate.now().plusDays(kind.getIntValue("effectivedaynum")).toString());
        // 折扣卡里是卡的面值
        card.put("money", "stored".equals(kind.getString("cardtype")) ? kind.getDoubleValue("cardprice") : 0.0);
        m.getJSONArray("cards").add(card);
        return vipcode;
    }
}
