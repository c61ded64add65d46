package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收银：项目/产品分组与列表（getprojectgroup、getserviceitem、getproductgroup、getproduct）、
 * 选会员（customersearch）、折扣卡可买的项目和产品（selectCustomerStoredCardPurchaseForPad）。
 */
public class CashApi {
    /** 项目没有库存，折扣卡列表里给它一个用不完的数 */
    static final int ITEM_STOCK = 9999;

    private final Store store;

    public CashApi(Store store) {
        this.store = store;
    }

    public void register(ShopServer server) {
        server.on("meiyi-web/api/getprojectgroup.ed", req -> groups("projectgroups"));
        server.on("meiyi-web/api/getproductgroup.ed", req -> groups("productgroups"));
        server.on("meiyi-web/api/getserviceitem.ed", req -> catalogue(req, "serviceitems", "itemcode", "itemname"));
        server.on("meiyi-web/api/getproduct.ed", req -> catalogue(req, "products", "productcode", "productname"));
        server.on("meiyi-web/api/customersearch.ed", this::customerSearch);
        server.on("meiyi-web/api/selectCustomerStoredCardPurchaseForPad.ed", this::storedCardPurchase);
    }

    /** 回复 GetProductGroupVo：data 为 {groupcode, groupname} */
    private JSONObject groups(String key) {
        JSONObject reply = Reply.ok();
        reply.put("data", store.list(key));
        return reply;
    }

    /**
     * 参数 groupcode?、querycondition?（名称或编码里含有）、page、rows；回复 GetProductVo：
     * 启用的（state 1）项目或产品的一页 data 与总数 total。产品的 stocknum 即数据里的库存。
     */
    private JSONObject catalogue(Request req, String key, String codeKey, String nameKey) {
        String group = req.get("groupcode");
        String query = req.get("querycondition", "").trim();
        List<Object> rows = new ArrayList<>();
        for (Object o : store.list(key)) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("state") != 1) continue;
            if (group != null && !group.equals(e.getString("groupcode"))) continue;
            if (!query.isEmpty() && !contains(e, query, codeKey, nameKey)) continue;
            rows.add(e);
        }
        return Reply.page(req, rows, 20, "data");
    }

    /**
     * 参数 ctype（all）、querycondition（姓名、昵称或手机号里含有）、page、rows；回复 GetMemberListVo：
     * 会员的一页 data（不带密码、卡与券）与 total。
     */
    private JSONObject customerSearch(Request req) {
        String query = req.get("querycondition", "").trim();
        List<Object> rows = new ArrayList<>();
        for (Object o : store.list("members")) {
            JSONObject m = (JSONObject) o;
            if (query.isEmpty() || contains(m, query, "customername", "nickname", "tel")) rows.add(memberInfo(m));
        }
        return Reply.page(req, rows, 10, "data");
    }

    /** 会员资料（MemberBean 的字段）：去掉密码、卡、券与标签，加上状态、卡数、新旧账户余额与生日优惠 */
    static JSONObject memberInfo(JSONObject m) {
        JSONObject o = new JSONObject(true);
        o.putAll(m);
        o.keySet().removeAll(Arrays.asList("paypassword", "cards", "coupons", "tags"));
        o.put("state", 1);
        o.put("cardnum", m.getJSONArray("cards").size());
        // 余额：sumbalance 里 oldbalance 为旧账户的，其余为新账户的
        o.put("oldbalance", m.getDoubleValue("oldbalance"));
        o.put("newbalance", Orders.money(m.getDoubleValue("sumbalance") - m.getDoubleValue("oldbalance")));
        int birthday = isBirthday(m.getString("birthday")) ? 1 : 0;
        o.put("birthdaydiscount", birthday);
        o.put("birthdayrecharge", birthday);
        return o;
    }

    /** 生日优惠只在生日当天（月日与今天相同） */
    static boolean isBirthday(String birthday) {
        return birthday != null && birthday.length() >= 10 && birthday.substring(5, 10).equals(LocalDate.now().toString().substring(5));
    }

    /**
     * 参数 vipcode、customercode、page、rows；回复 SelectCustomerStoredCardPurchaseForPadVo：这张折扣卡
     * 能买的启用项目与产品 list（picode、piname、pitype、piprice、按卡折扣算的 discountprice、stocknum）与
     * total。卡须是这位会员的、在有效期内的折扣卡。
     */
    private JSONObject storedCardPurchase(Request req) {
        JSONObject member = store.member(req.get("customercode"));
        JSONObject card = null;
        if (member != null) {
            for (Object o : member.getJSONArray("cards")) {
                if (String.valueOf(((JSONObject) o).get("vipcode")).equals(req.get("vipcode"))) card = (JSONObject) o;
            }
        }
        if (card == null || !"stored".equals(card.getString("cardtype"))) return Reply.fail("该会员没有这张折扣卡");
        if (card.getString("effectivedate").compareTo(LocalDate.now().toString()) < 0) return Reply.fail("该折扣卡已过期");
        double discount = store.find("cards", "cardcode", card.get("cardcode")).getDoubleValue("discounted");
        List<Object> rows = new ArrayList<>();
        for (Object o : store.list("serviceitems")) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("state") == 1) {
                rows.add(purchase(e.getString("itemcode"), e.getString("itemname"), "item", e.getDoubleValue("itemprice"), discount, ITEM_STOCK));
            }
        }
        for (Object o : store.list("products")) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("state") == 1) {
                rows.add(purchase(e.getString("productcode"), e.getString("productname"), "product", e.getDoubleValue("saleprice"), discount, e.getIntValue("stocknum")));
            }
        }
        return Reply.page(req, rows, 10, "list");
    }

    private static JSONObject purchase(String code, String name, String type, double price, double discount, int stock) {
        JSONObject o = new JSONObject(true);
        o.put("picode", code);
        o.put("piname", name);
        o.put("pitype", type);
        o.put("piprice", price);
        o.put("discountprice", MemberMoneyApi.round(price * discount));
        o.put("stocknum", stock);
        return o;
    }

    private static boolean contains(JSONObject o, String text, String... keys) {
        for (String k : keys) {
            String v = o.getString(k);
            if (v != null && v.contains(text)) return true;
        }
        return false;
    }
}
