package com.valrabex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * 会员：列表与搜索、新增/编辑、详情（卡、券、标签）、头像、画像（分组、推荐项目、服务记录）、标签、消费记录。
 * 会员的卡、券、消费记录都放在 members 的各条记录里（cards、coupons、expenses），金额由它们算出。
 */
public class MemberApi {
    /** 近日生日：今天起这么多天内 */
    static final int BIRTHDAY_DAYS = 7;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    private ShopServer server;

    public MemberApi(Store store) {
        this.store = store;
    }

    public void register(ShopServer server) {
        this.server = server;
        server.on("meiyi-web/api/customers.ed", this::customers);
        server.on("meiyi-web/api/getsources.ed", this::sources);
        server.on("meiyi-web/api/addcustomer.ed", this::addCustomer);
        server.on("meiyi-web/api/customerdetail.ed", this::detail);
        server.on("meiyi-web/api/uploadheadpic.ed", this::uploadHead);
        server.on("meiyi-web/api/customergrouplist.ed", this::groups);
        server.on("meiyi-web/api/customergrouprecommendlist.ed", this::recommend);
        server.on("meiyi-web/api/toDoTaskList.ed", this::tasks);
        server.on("meiyi-web/api/listCustomerTag.ed", this::memberTags);
        server.on("meiyi-web/api/selectAllTag.ed", this::allTags);
        server.on("meiyi-web/api/addTag.ed", this::addTag);
        server.on("meiyi-web/api/batchSaveCustomerTag.ed", this::saveTags);
        server.on("meiyi-web/api/getaccountdetailed.ed", this::expenses);
    }

    // ---------- 列表 ----------

    /** 参数 ctype（all、nowday、nowexpense、recently）、querycondition、depcode、page、rows；回复 GetMemberListVo */
    private JSONObject customers(Request req) {
        String ctype = req.get("ctype", "all");
        String query = req.get("querycondition", "").trim();
        String dept = req.get("depcode");
        LocalDate today = LocalDate.now();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : members()) {
            if (dept != null && !dept.equals(m.getString("deptcode"))) continue;
            if (!query.isEmpty() && !matches(m, query)) continue;
            if ("nowday".equals(ctype) && !m.getString("adddatetime").startsWith(today.toString())) continue;
            if ("nowexpense".equals(ctype) && !today.toString().equals(lastSaleDate(m))) continue;
            if ("recently".equals(ctype) && !birthdaySoon(m.getString("birthday"), today)) continue;
            found.add(m);
        }
        // 新注册的在前
        found.sort(Comparator.comparing((JSONObject m) -> m.getString("adddatetime")).reversed());
        return Reply.page(req, found, 10, "data", this::baseInfo);
    }

    private static boolean matches(JSONObject m, String query) {
        for (String key : new String[]{"customername", "nickname", "tel", "customernum"}) {
            String v = m.getString(key);
            if (v != null && v.contains(query)) return true;
        }
        return query.equals(m.getString("customercode"));
    }

    /** 生日（yyyy-MM-dd 或 MM-dd）的月日落在今天起 BIRTHDAY_DAYS 天内 */
    static boolean birthdaySoon(String birthday, LocalDate today) {
        if (birthday == null || birthday.length() < 5) return false;
        MonthDay md = MonthDay.parse("--" + birthday.substring(birthday.length() - 5));
        for (int i = 0; i < BIRTHDAY_DAYS; i++) {
            if (MonthDay.from(today.plusDays(i)).equals(md)) return true;
        }
        return false;
    }

    // ---------- 新增 / 编辑 ----------

    /** 到店途径，回复 WapVo：data 为逗号分隔的一串 */
    private JSONObject sources(Request req) {
        JSONObject reply = Reply.ok();
        reply.put("data", String.join(",", store.list("membersources").toJavaList(String.class)));
        return reply;
    }

    /**
     * 带 customercode 时修改该会员（手机号不能改），否则新增。参数 customername、birthday（yyyy-MM-dd 或 MM-dd）、
     * birthdayyear、tel、sex、source、referrals（工号，逗号分隔）、parentrecomm、jobpost、remark、customernum；
     * 回复 AddMemberVo：customercode
     */
    private JSONObject addCustomer(Request req) {
        String name = req.get("customername", "").trim();
        String tel = req.get("tel", "").trim();
        String birthday = birthday(req.get("birthday", "").trim(), req.get("birthdayyear", "").trim());
        if (name.isEmpty()) return Reply.fail("会员姓名不能为空");
        if (!tel.matches("1\\d{10}")) return Reply.fail("手机号码格式不正确");
        if (birthday == null) return Reply.fail("生日格式不正确");
        JSONObject m;
        String code = req.get("customercode");
        if (code != null) {
            m = store.member(code);
            if (m == null) return Reply.fail("会员不存在");
            if (!tel.equals(m.getString("tel"))) return Reply.fail("会员手机号不能修改");
        } else {
            if (store.find("members", "tel", tel) != null) return Reply.fail("该手机号已注册会员");
            JSONObject emp = store.employee(req.empno());
            JSONObject grade = store.find("grades", "gradecode", 1);
            m = new JSONObject(true);
            m.put("customercode", nextCode());
            m.put("nickname", "");
            m.put("tel", tel);
            m.put("deptcode", emp.getIntValue("deptcode"));
            m.put("deptname", emp.getString("deptname"));
            m.put("gradecode", grade.getIntValue("gradecode"));
            m.put("gradename", grade.getString("gradename"));
            m.put("discounted", grade.getDoubleValue("discounted"));
            m.put("sumbalance", 0.0);
            m.put("score", 0);
            m.put("paypassword", "");
            m.put("source", req.get("source", ""));
            m.put("referrals", req.get("referrals", "").replace(" ", ""));
            m.put("parentrecomm", req.get("parentrecomm", ""));
            m.put("addemp", req.empno());
            m.put("adddatetime", LocalDateTime.now().format(TIME));
            m.put("tags", new JSONArray());
            m.put("cards", new JSONArray());
            m.put("coupons", new JSONArray());
            m.put("expenses", new JSONArray());
            store.list("members").add(m);
        }
        m.put("customername", name);
        m.put("birthday", birthday);
        m.put("sex", req.getInt("sex", 0));
        for (String key : new String[]{"jobpost", "remark", "customernum"}) {
            if (req.get(key) != null) m.put(key, req.get(key).trim());
        }
        JSONObject reply = Reply.ok(code != null ? "修改成功" : "新增会员成功");
        reply.put("customercode", m.getIntValue("customercode"));
        return reply;
    }

    /** 生日存为 yyyy-MM-dd，没有年份时存 MM-dd；格式不对返回 null */
    static String birthday(String birthday, String year) {
        if (birthday.matches("\\d{2}-\\d{2}") && year.matches("\\d{4}")) birthday = year + "-" + birthday;
        try {
            if (birthday.matches("\\d{4}-\\d{2}-\\d{2}")) LocalDate.parse(birthday);
            else if (birthday.matches("\\d{2}-\\d{2}")) MonthDay.parse("--" + birthday);
            else return null;
        } catch (RuntimeException e) {
            return null;
        }
        return birthday;
    }

    private int nextCode() {
        int max = 20000;
        for (JSONObject m : members()) max = Math.max(max, m.getIntValue("customercode"));
        return max + 1;
    }

    // ---------- 详情 ----------

    /** 参数 customercode；回复 MemberDetailVo：baseinfo、validcard、expirecard、storedcard、customeritem、coupon、taglist */
    private JSONObject detail(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        LocalDate today = LocalDate.now();
        JSONArray valid = new JSONArray(), expired = new JSONArray(), stored = new JSONArray();
        for (int i = 0; i < m.getJSONArray("cards").size(); i++) {
            JSONObject card = cardInfo(m, m.getJSONArray("cards").getJSONObject(i), today);
            // 失效：不在正常状态（过期、冻结等），或次卡次数用完
            boolean usedUp = "number".equals(card.getString("cardtype")) && card.getIntValue("countnum") - card.getIntValue("usednum") < 1;
            if (card.getIntValue("state") != 1 || usedUp) expired.add(card);
            else if ("stored".equals(card.getString("cardtype"))) stored.add(card);
            else valid.add(card);
        }
        JSONArray items = new JSONArray(), cash = new JSONArray();
        for (int i = 0; i < m.getJSONArray("coupons").size(); i++) {
            JSONObject inst = m.getJSONArray("coupons").getJSONObject(i);
            if (inst.getString("enddate").compareTo(today.toString()) < 0) continue;
            JSONObject coupon = store.find("coupons", "couponcode", inst.get("couponcode"));
            if ("item".equals(coupon.getString("coupontype"))) items.add(itemCoupon(m, inst, coupon));
            else cash.add(cashCoupon(inst, coupon));
        }
        JSONObject reply = Reply.ok();
        reply.put("baseinfo", baseInfo(m));
        reply.put("validcard", section("validcount", "validlist", valid));
        reply.put("expirecard", section("expirecount", "expirelist", expired));
        reply.put("storedcard", section("storedcardcount", "storedcardlist", stored));
        reply.put("customeritem", items);
        reply.put("coupon", section("couponcount", "couponlist", cash));
        reply.put("taglist", tagsOf(m));
        return reply;
    }

    private static JSONObject section(String countKey, String listKey, JSONArray list) {
        JSONObject o = new JSONObject(true);
        o.put(countKey, list.size());
        o.put(listKey, list);
        return o;
    }

    /** 会员资料（详情的 BaseinfoBean、列表的 MemberBean），累计消费等由消费记录算出；不带支付密码 */
    private JSONObject baseInfo(JSONObject m) {
        JSONObject grade = store.find("grades", "gradecode", m.get("gradecode"));
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"customercode", "customername", "nickname", "tel", "sex", "deptcode", "deptname",
                "gradecode", "gradename", "score", "source", "adddatetime", "addemp", "jobpost", "remark", "customernum"}) {
            o.put(key, m.get(key));
        }
        String birthday = m.getString("birthday");
        o.put("birthday", birthday);
        o.put("birthdaydiscount", CashApi.isBirthday(birthday) ? 1 : 0);
        o.put("birthdayrecharge", CashApi.isBirthday(birthday) ? 1 : 0);
        o.put("birthdayyear", birthday != null && birthday.length() == 10 ? birthday.substring(0, 4) : "");
        o.put("state", m.containsKey("state") ? m.getIntValue("state") : 1);
        o.put("discounted", grade.getDoubleValue("discounted"));
        o.put("itemdiscounted", grade.getDoubleValue("itemdiscounted"));
        o.put("carddiscounted", grade.getDoubleValue("carddiscounted"));
        double balance = m.getDoubleValue("sumbalance");
        double old = m.getDoubleValue("oldbalance");
        o.put("sumbalance", balance);
        o.put("oldbalance", old);
        o.put("newbalance", MemberMoneyApi.round(balance - old));
        o.put("rechargemoney", m.getDoubleValue("rechargemoney"));
        o.put("rechargenum", m.getIntValue("rechargenum"));
        double sale = 0;
        TreeSet<String> orders = new TreeSet<>();
        for (JSONObject e : expenseList(m)) {
            sale += e.getDoubleValue("actualmoney");
            orders.add(e.getString("orderno"));
        }
        o.put("salemoney", String.format("%.2f", sale));
        o.put("salenum", orders.size());
        o.put("guestmoney", orders.isEmpty() ? 0.0 : MemberMoneyApi.round(sale / orders.size()));
        o.put("lastsaledate", lastSaleDate(m));
        int cardnum = 0;
        double cardmoney = 0;
        for (int i = 0; i < m.getJSONArray("cards").size(); i++) {
            JSONObject card = m.getJSONArray("cards").getJSONObject(i);
            cardnum++;
            cardmoney += card.getDoubleValue("money");
        }
        o.put("cardnum", cardnum);
        o.put("cardmoney", String.format("%.2f", cardmoney));
        String head = m.getString("headimg");
        o.put("icourl", head == null || head.isEmpty() ? "" : server.url() + head);
        return o;
    }

    /** 会员的一张卡（CardInfoBean）：卡种的名称、价格、绑定项目，加上这张卡的次数、余额、有效期与状态 */
    private JSONObject cardInfo(JSONObject m, JSONObject card, LocalDate today) {
        JSONObject kind = store.find("cards", "cardcode", card.get("cardcode"));
        JSONObject o = new JSONObject(true);
        o.put("vipcode", card.getIntValue("vipcode"));
        o.put("cardcode", card.getIntValue("cardcode"));
        o.put("cardname", card.getString("cardname"));
        o.put("cardtype", card.getString("cardtype"));
        o.put("cardprice", kind.getDoubleValue("cardprice"));
        o.put("cardDiscounted", kind.getDoubleValue("discounted"));
        o.put("customercode", m.getIntValue("customercode"));
        o.put("customername", m.getString("customername"));
        o.put("countnum", card.getIntValue("countnum"));
        o.put("usednum", card.getIntValue("usednum"));
        o.put("money", card.getDoubleValue("money"));
        o.put("purchasedate", card.getString("purchasedate"));
        o.put("effectivedate", card.getString("effectivedate"));
        o.put("newcarddate", card.getString("effectivedate"));
        o.put("effectivedaynum", kind.getIntValue("effectivedaynum"));
        JSONArray items = new JSONArray();
        for (int i = 0; i < kind.getJSONArray("cardBindItems").size(); i++) {
            JSONObject item = (JSONObject) kind.getJSONArray("cardBindItems").getJSONObject(i).clone();
            item.put("cardcode", kind.getIntValue("cardcode"));
            item.put("vipcode", card.getIntValue("vipcode"));
            // 卡上的次数对它的每个绑定项目都适用
            item.put("saleprice", item.getDoubleValue("itemprice"));
            item.put("number", item.getIntValue("countnum"));
            item.put("countnum", card.getIntValue("countnum"));
            item.put("usednum", card.getIntValue("usednum"));
            items.add(item);
        }
        o.put("cardBindItems", items);
        o.put("cardGiveItems", CardApi.giveItems(kind));
        o.put("bindsale", kind.getIntValue("bindsale"));
        o.put("usedtoday", 0);
        o.put("svsNum", card.getIntValue("countnum"));
        o.put("usenum", card.getIntValue("usednum"));
        o.put("itemcode", items.isEmpty() ? "" : items.getJSONObject(0).getString("itemcode"));
        // 状态按记录（没有为 1 正常，见 CardState）；正常的卡过了有效期为 5 已过期
        int state = card.containsKey("state") ? card.getIntValue("state") : 1;
        if (state == 1 && card.getString("effectivedate").compareTo(today.toString()) < 0) state = 5;
        o.put("state", state);
        return o;
    }

    /** 项目券（CustomeritemBean） */
    private JSONObject itemCoupon(JSONObject m, JSONObject inst, JSONObject coupon) {
        JSONObject item = store.find("serviceitems", "itemcode", coupon.getString("itemcode"));
        JSONObject o = new JSONObject(true);
        // 项目券的编号：券实例编号里的数字，如 CP0002 为 2
        o.put("id", Integer.parseInt("0" + inst.getString("instancecode").replaceAll("\\D", "")));
        o.put("businessno", inst.getString("instancecode"));
        o.put("customercode", m.getIntValue("customercode"));
        o.put("type", "item");
        o.put("itemcode", item.getString("itemcode"));
        o.put("itemname", item.getString("itemname"));
        o.put("itemprice", item.getDoubleValue("itemprice"));
        o.put("imgurl", item.getString("imgurl"));
        o.put("expiredate", inst.getString("enddate"));
        o.put("effectivedaynum", coupon.getIntValue("effectivedaynum"));
        o.put("effectiverangename", m.getString("deptname"));
        o.put("source", coupon.getString("couponname"));
        return o;
    }

    /** 现金券（CouponListBean） */
    private static JSONObject cashCoupon(JSONObject inst, JSONObject coupon) {
        JSONObject o = new JSONObject(true);
        o.put("instancecode", inst.getString("instancecode"));
        o.put("couponname", coupon.getString("couponname"));
        o.put("coupontype", coupon.getString("coupontype"));
        o.put("denomination", coupon.getDoubleValue("denomination"));
        o.put("fullmoney", coupon.getIntValue("fullmoney"));
        o.put("effectivedaynum", coupon.getIntValue("effectivedaynum"));
        o.put("enddate", inst.getString("enddate"));
        o.put("superposition", coupon.getIntValue("superposition"));
        return o;
    }

    // ---------- 头像 ----------

    /** 参数 customercode 与文件 headimg；头像存在服务器上，之后的资料里 icourl 是它的地址 */
    private JSONObject uploadHead(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        Request.Upload file = req.files.get("headimg");
        if (file == null || file.bytes.length == 0) return Reply.fail("请选择头像图片");
        String ext = file.filename.matches(".*\\.\\w+$") ? file.filename.replaceFirst(".*\\.", ".") : ".jpg";
        String name = "head-" + m.getString("customercode") + "-" + System.nanoTime() + ext.toLowerCase();
        store.putUpload(name, file.bytes);
        m.put("headimg", "files/" + name);
        JSONObject reply = Reply.ok("头像已更新");
        reply.put("icourl", server.url() + "files/" + name);
        return reply;
    }

    // ---------- 画像 ----------

    /**
     * 参数 customercode；回复 GroupVo：由消费日期算出平均每几天消费一次、最长几天未消费（含最后一次到今天）、
     * 最近一次消费在几天前，rows 为会员所在的分组（按 customergroups 的条件）
     */
    private JSONObject groups(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        LocalDate today = LocalDate.now();
        TreeSet<LocalDate> days = new TreeSet<>();
        for (JSONObject e : expenseList(m)) days.add(LocalDate.parse(e.getString("orderdate")));
        JSONObject reply = Reply.ok();
        if (!days.isEmpty()) {
            long max = 0;
            LocalDate prev = null;
            for (LocalDate d : days) {
                if (prev != null) max = Math.max(max, ChronoUnit.DAYS.between(prev, d));
                prev = d;
            }
            max = Math.max(max, ChronoUnit.DAYS.between(prev, today));
            reply.put("consumefrequency", ChronoUnit.DAYS.between(days.first(), today) / days.size());
            reply.put("maxdayinterval", max);
            reply.put("lastconsumetonowdaynum", ChronoUnit.DAYS.between(prev, today));
        }
        JSONArray rows = new JSONArray();
        for (JSONObject g : groupsOf(m)) {
            JSONObject row = new JSONObject(true);
            row.put("groupid", g.getIntValue("groupid"));
            row.put("groupname", g.getString("groupname"));
            row.put("customercode", m.getIntValue("customercode"));
            row.put("customername", m.getString("customername"));
            row.put("tel", m.getString("tel"));
            rows.add(row);
        }
        reply.put("total", rows.size());
        reply.put("rows", rows);
        return reply;
    }

    /** 会员符合条件的分组：累计消费不少于 minsalemoney、余额不少于 minbalance、最近消费已过 minidledays 天 */
    private List<JSONObject> groupsOf(JSONObject m) {
        List<JSONObject> in = new ArrayList<>();
        double sale = 0;
        for (JSONObject e : expenseList(m)) sale += e.getDoubleValue("actualmoney");
        String last = lastSaleDate(m);
        long idle = last == null ? Long.MAX_VALUE : ChronoUnit.DAYS.between(LocalDate.parse(last), LocalDate.now());
        for (int i = 0; i < store.list("customergroups").size(); i++) {
            JSONObject g = store.list("customergroups").getJSONObject(i);
            if (g.containsKey("minsalemoney") && sale < g.getDoubleValue("minsalemoney")) continue;
            if (g.containsKey("minbalance") && m.getDoubleValue("sumbalance") < g.getDoubleValue("minbalance")) continue;
            if (g.containsKey("minidledays") && (last == null || idle < g.getIntValue("minidledays"))) continue;
            in.add(g);
        }
        return in;
    }

    /** 参数 customercode、page、rows；回复 RecommendLabelVo：会员所在分组推荐的服务项目（不重复） */
    private JSONObject recommend(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        List<JSONObject> found = new ArrayList<>();
        TreeSet<String> seen = new TreeSet<>();
        for (JSONObject g : groupsOf(m)) {
            for (String code : g.getJSONArray("recommenditems").toJavaList(String.class)) {
                if (!seen.add(code)) continue;
                JSONObject item = store.find("serviceitems", "itemcode", code);
                JSONObject row = new JSONObject(true);
                row.put("id", found.size() + 1);
                row.put("groupid", g.getIntValue("groupid"));
                row.put("groupname", g.getString("groupname"));
                row.put("itemcode", Integer.parseInt(code));
                row.put("itemname", item.getString("itemname"));
                row.put("itemprice", item.getDoubleValue("itemprice"));
                row.put("imgurl", item.getString("imgurl"));
                found.add(row);
            }
        }
        return Reply.page(req, found, 20, "rows");
    }

    /** 参数 tasktype、taskstate、customercode、page、rows；回复 TaskVo：total、taskList（新的在前） */
    private JSONObject tasks(Request req) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < store.list("tasks").size(); i++) {
            JSONObject t = store.list("tasks").getJSONObject(i);
            if (req.get("tasktype") != null && !req.get("tasktype").equals(t.getString("tasktype"))) continue;
            if (req.get("taskstate") != null && !req.get("taskstate").equals(t.getString("taskstate"))) continue;
            if (req.get("customercode") != null && !req.get("customercode").equals(t.getString("customercode"))) continue;
            found.add(t);
        }
        found.sort(Comparator.comparing((JSONObject t) -> t.getString("taskdate")).reversed());
        return Reply.page(req, found, 20, "taskList", this::task);
    }

    /** 任务列表的一行：会员、员工的名字，图片的完整地址 */
    private JSONObject task(JSONObject t) {
        JSONObject o = (JSONObject) t.clone();
        JSONObject m = store.member(t.get("customercode"));
        JSONObject emp = store.employee(t.getIntValue("empno"));
        o.put("customername", m == null ? null : m.getString("customername"));
        o.put("tel", m == null ? null : m.getString("tel"));
        o.put("empname", emp == null ? null : emp.getString("empname"));
        List<String> images = new ArrayList<>();
        for (String path : t.getString("images") == null ? new String[0] : t.getString("images").split(",")) {
            if (!path.isEmpty()) images.add(server.url() + path);
        }
        o.put("images", String.join(",", images));
        return o;
    }

    // ---------- 标签 ----------

    /** 参数 customercode；回复 MemberTagVo：会员的标签 */
    private JSONObject memberTags(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        JSONObject reply = Reply.ok();
        reply.put("data", tagsOf(m));
        return reply;
    }

    /** 回复 MemberTagVo：全部标签，带各自的会员数 */
    private JSONObject allTags(Request req) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < store.list("tags").size(); i++) {
            list.add(tagInfo(store.list("tags").getJSONObject(i)));
        }
        JSONObject reply = Reply.ok();
        reply.put("data", list);
        return reply;
    }

    /** 参数 tagname（customercode 不用：会员的标签在 batchSaveCustomerTag 时保存）；回复 MemberTagChildVo */
    private JSONObject addTag(Request req) {
        String name = req.get("tagname", "").trim();
        if (name.isEmpty()) return Reply.fail("请输入标签");
        if (store.find("tags", "tagname", name) != null) return Reply.fail("标签不能重复");
        int id = 0;
        for (int i = 0; i < store.list("tags").size(); i++) id = Math.max(id, store.list("tags").getJSONObject(i).getIntValue("tagid"));
        JSONObject tag = new JSONObject(true);
        tag.put("tagid", id + 1);
        tag.put("tagname", name);
        tag.put("updatedtime", LocalDateTime.now().format(TIME));
        store.list("tags").add(tag);
        JSONObject reply = Reply.ok("标签已添加");
        reply.putAll(tagInfo(tag));
        return reply;
    }

    /** 参数 customercode、tagids（逗号分隔）：会员的标签换成这些 */
    private JSONObject saveTags(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        JSONArray ids = new JSONArray();
        for (String id : req.get("tagids", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (store.find("tags", "tagid", id.trim()) == null) return Reply.fail("标签不存在");
            if (!ids.contains(Integer.parseInt(id.trim()))) ids.add(Integer.parseInt(id.trim()));
        }
        m.put("tags", ids);
        return Reply.ok("标签已保存");
    }

    private JSONArray tagsOf(JSONObject m) {
        JSONArray list = new JSONArray();
        for (Object id : m.getJSONArray("tags")) {
            JSONObject tag = store.find("tags", "tagid", id);
            if (tag != null) list.add(tagInfo(tag));
        }
        return list;
    }

    private JSONObject tagInfo(JSONObject tag) {
        int count = 0;
        for (JSONObject m : members()) {
            if (m.getJSONArray("tags").contains(tag.getIntValue("tagid"))) count++;
        }
        JSONObject o = new JSONObject(true);
        o.put("tagid", tag.getIntValue("tagid"));
        o.put("tagname", tag.getString("tagname"));
        o.put("updatedtime", tag.getString("updatedtime"));
        o.put("customernum", count);
        o.put("status", 2);
        return o;
    }

    // ---------- 消费记录 ----------

    /** 参数 customercode、page、rows；回复 ExpenseVo：total、data（新的在前） */
    private JSONObject expenses(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        List<JSONObject> list = expenseList(m);
        list.sort(Comparator.comparing((JSONObject e) -> e.getString("orderdate")).reversed());
        return Reply.page(req, list, 20, "data");
    }

    // ---------- 公用 ----------

    private List<JSONObject> members() {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < store.list("members").size(); i++) list.add(store.list("members").getJSONObject(i));
        return list;
    }

    private static List<JSONObject> expenseList(JSONObject m) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray expenses = m.getJSONArray("expenses");
        if (expenses != null) {
            for (int i = 0; i < expenses.size(); i++) list.add(expenses.getJSONObject(i));
        }
        return list;
    }

    /** 最近一次消费的日期，没有消费为 null */
    private static String lastSaleDate(JSONObject m) {
        String last = null;
        for (JSONObject e : expenseList(m)) {
            if (last == null || e.getString("orderdate").compareTo(last) > 0) last = e.getString("orderdate");
        }
        return last;
    }
}
