package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

/**
 * 购物车里的会员栏：customerdetail（会员资料、有效/失效疗程卡、折扣卡、项目券、现金券、标签）。
 */
public class CartMemberApi {
    private final Store store;

    public CartMemberApi(Store store) {
        this.store = store;
    }

    public void register(ShopServer server) {
        server.on("meiyi-web/api/customerdetail.ed", this::customerDetail);
    }

    /**
     * 参数 customercode；回复 MemberDetailVo。有效期已过的卡进 expirecard（state 5 已过期），其余疗程卡进
     * validcard（state 1），折扣卡进 storedcard；已过期的券不给。卡上的次数（countnum/usednum）对它的
     * 每个绑定项目都适用。
     */
    private JSONObject customerDetail(Request req) {
        JSONObject m = store.find("members", "customercode", req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        String today = LocalDate.now().toString();
        JSONArray valid = new JSONArray(), expired = new JSONArray(), stored = new JSONArray();
        for (Object o : m.getJSONArray("cards")) {
            JSONObject card = card(m, (JSONObject) o, today);
            if (card.getIntValue("state") != 1) expired.add(card);
            else if ("stored".equals(card.getString("cardtype"))) stored.add(card);
            else valid.add(card);
        }
        JSONArray items = new JSONArray(), cash = new JSONArray();
        for (Object o : m.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("enddate").compareTo(today) < 0) continue;
            JSONObject def = store.find("coupons", "couponcode", c.get("couponcode"));
            if ("item".equals(def.getString("coupontype"))) {
                JSONObject item = store.find("serviceitems", "itemcode", def.getString("itemcode"));
                JSONObject o2 = new JSONObject(true);
                // 项目券的 id：券实例号里的数字，如 CP0002 为 2
                o2.put("id", Integer.parseInt(c.getString("instancecode").replaceAll("\\D", "")));
                o2.put("businessno", c.getString("instancecode"));
                o2.put("customercode", m.get("customercode"));
                o2.put("itemcode", item.getString("itemcode"));
                o2.put("itemname", item.getString("itemname"));
                o2.put("itemprice", item.getDoubleValue("itemprice"));
                o2.put("imgurl", item.getString("imgurl"));
                o2.put("type", "item");
                o2.put("effectiverangename", store.shop().getString("deptname"));
                o2.put("expiredate", c.getString("enddate"));
                items.add(o2);
            } else {
                JSONObject o2 = new JSONObject(true);
                o2.put("instancecode", c.getString("instancecode"));
                for (String k : new String[]{"couponname", "coupontype", "denomination", "fullmoney", "effectivedaynum"}) {
                    o2.put(k, def.get(k));
                }
                o2.put("enddate", c.getString("enddate"));
                o2.put("superposition", 0);
                cash.add(o2);
            }
        }
        JSONObject reply = Reply.ok();
        reply.put("baseinfo", baseInfo(m));
        reply.put("validcard", section("validcount", valid.size(), "validlist", valid));
        reply.put("expirecard", section("expirecount", expired.size(), "expirelist", expired));
        reply.put("storedcard", section("storedcardcount", stored.size(), "storedcardlist", stored));
        reply.put("customeritem", items);
        reply.put("coupon", section("couponcount", cash.size(), "couponlist", cash));
        JSONArray tags = new JSONArray();
        for (Object id : m.getJSONArray("tags")) tags.add(store.find("tags", "tagid", id));
        reply.put("taglist", tags);
        return reply;
    }

    private static JSONObject section(String countKey, int count, String listKey, JSONArray list) {
        JSONObject o = new JSONObject(true);
        o.put(countKey, count);
        o.put(listKey, list);
        return o;
    }

    /** 会员资料（BaseinfoBean）：余额都算新余额，三种折扣都取会员等级的折扣 */
    private static JSONObject baseInfo(JSONObject m) {
        JSONObject o = CashApi.memberInfo(m);
        o.put("newbalance", m.getDoubleValue("sumbalance"));
        o.put("oldbalance", 0);
        o.put("itemdiscounted", m.getDoubleValue("discounted"));
        o.put("carddiscounted", m.getDoubleValue("discounted"));
        o.put("customernum", String.valueOf(m.get("customercode")));
        o.put("salemoney", String.format("%.2f", m.getDoubleValue("salemoney")));
        return o;
    }

    /** 会员的一张卡（CardInfoBean）：卡种的名称、价格、折扣与绑定项目，加上会员这张卡的次数、余额与有效期 */
    private JSONObject card(JSONObject m, JSONObject c, String today) {
        JSONObject def = store.find("cards", "cardcode", c.get("cardcode"));
        JSONObject o = new JSONObject(true);
        o.putAll(c);
        o.put("cardprice", def.getDoubleValue("cardprice"));
        o.put("cardDiscounted", def.getDoubleValue("discounted"));
        o.put("customercode", m.get("customercode"));
        o.put("customername", m.get("customername"));
        o.put("state", c.getString("effectivedate").compareTo(today) < 0 ? 5 : 1);
        o.put("bindsale", 0);
        o.put("usedtoday", 0);
        o.put("svsNum", c.getIntValue("countnum"));
        o.put("usenum", c.getIntValue("usednum"));
        JSONArray bind = new JSONArray();
        for (Object b : def.getJSONArray("cardBindItems")) {
            JSONObject item = (JSONObject) b;
            JSONObject o2 = new JSONObject(true);
            o2.put("vipcode", c.get("vipcode"));
            o2.put("cardcode", c.get("cardcode"));
            o2.put("itemcode", item.getString("itemcode"));
            o2.put("itemname", item.getString("itemname"));
            o2.put("itemprice", item.getDoubleValue("itemprice"));
            o2.put("saleprice", item.getDoubleValue("itemprice"));
            o2.put("countnum", c.getIntValue("countnum"));
            o2.put("usednum", c.getIntValue("usednum"));
            o2.put("number", 1);
            bind.add(o2);
        }
        o.put("cardBindItems", bind);
        o.put("cardGiveItems", new JSONArray());
        return o;
    }
}
