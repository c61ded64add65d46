package com.valrabex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 会员的钱与券：充值（单号、充值）、账户余额退款（单号、银行列表、退款）、支付密码（是否已设、短信验证码、
 * 校验、设置）、赠送优惠券（可送的券、批量赠送）。
 * 余额在会员记录的 sumbalance 里（其中 oldbalance 为旧账户余额，不能退），充值单、退款单存在 rechargeorders、
 * refundorders，发出的短信验证码存在 verifycodes（{tel, verifycode}，每个手机号一条，测试从这里读）。
 */
public class MemberMoneyApi {
    /** 要扫付款码的充值方式（其余现金、银联、个人微信/支付宝不扫） */
    static final String[] SCAN_PAYTYPES = {"wechat", "alipay", "scancode", "cash_wechat", "cash_alipay", "union_wechat", "union_alipay"};
    static final String[] PAYTYPES = {"cash", "union", "cash_union", "pwechatmoney", "palipaymoney",
            "wechat", "alipay", "scancode", "cash_wechat", "cash_alipay", "union_wechat", "union_alipay"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final Store store;
    private final Random random = new Random();

    public MemberMoneyApi(Store store) {
        this.store = store;
    }

    public void register(ShopServer server) {
        server.on("meiyi-web/api/rechargeorderno.ed", req -> orderNo("rechargeorders", "CZ", req));
        server.on("meiyi-web/api/recharge.ed", this::recharge);
        server.on("meiyi-web/api/refundorderno.ed", req -> orderNo("refundorders", "TK", req));
        server.on("meiyi-web/api/getbank.ed", this::banks);
        server.on("meiyi-web/api/refundorder.ed", this::refund);
        server.on("meiyi-web/api/issettingpaypassword.ed", this::isSetting);
        server.on("meiyi-web/api/sendverifycode.ed", this::sendCode);
        server.on("meiyi-web/api/verify.ed", this::verify);
        server.on("meiyi-web/api/setpaypassword.ed", this::setPassword);
        server.on("meiyi-web/api/couponcashlist.ed", this::coupons);
        server.on("meiyi-web/api/batchcouponcashinstanceaddsave.ed", this::giveCoupons);
    }

    // ---------- 单号 ----------

    /** 新的充值单/退款单号（前缀 + 日期 + 当天序号），记入 key 列表；回复 RechargeOrderNoVo / RefundNoVo：orderno */
    JSONObject orderNo(String key, String prefix, Request req) {
        String day = prefix + LocalDate.now().format(DAY);
        int seq = 1;
        for (int i = 0; i < store.list(key).size(); i++) {
            if (store.list(key).getJSONObject(i).getString("orderno").startsWith(day)) seq++;
        }
        JSONObject order = new JSONObject(true);
        order.put("orderno", String.format("%s%03d", day, seq));
        order.put("emp", req.empno());
        order.put("state", "new");
        store.list(key).add(order);
        JSONObject reply = Reply.ok();
        reply.put("orderno", order.getString("orderno"));
        return reply;
    }

    // ---------- 充值 ----------

    /**
     * 参数 orderno、customercode、paytype、rechargemoney（合计）、cash、money、union、palipaymoney、pwechatmoney、
     * authcode（扫码的方式必填）、birthdayrecharge、achieemps（工号，逗号分隔）；余额加上 rechargemoney，
     * 回复 RechargeVo：sumbalance
     */
    private JSONObject recharge(Request req) {
        JSONObject order = store.find("rechargeorders", "orderno", req.get("orderno"));
        if (order == null) return Reply.fail("充值单号无效");
        if (!"new".equals(order.getString("state"))) return Reply.fail("该充值单已支付");
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        if (m.containsKey("state") && m.getIntValue("state") != 1) return Reply.fail("该会员已注销");
        String paytype = req.get("paytype", "");
        if (!Arrays.asList(PAYTYPES).contains(paytype)) return Reply.fail("不支持的支付方式");
        if (Arrays.asList(SCAN_PAYTYPES).contains(paytype) && req.get("authcode", "").isEmpty()) return Reply.fail("请扫描顾客的付款码");
        double money = amount(req, "rechargemoney");
        if (!(money > 0)) return Reply.fail("充值金额必须大于0");
        JSONArray emps = new JSONArray();
        String unknown = unknownEmployee(store, req.get("achieemps", ""), emps);
        if (unknown != null) return Reply.fail("员工不存在：" + unknown);
        m.put("sumbalance", round(m.getDoubleValue("sumbalance") + money));
        m.put("rechargemoney", round(m.getDoubleValue("rechargemoney") + money));
        m.put("rechargenum", m.getIntValue("rechargenum") + 1);
        order.put("state", "paid");
        order.put("customercode", m.getIntValue("customercode"));
        order.put("paytype", paytype);
        order.put("rechargemoney", money);
        for (String key : new String[]{"cash", "money", "union", "palipaymoney", "pwechatmoney"}) {
            if (req.get(key) != null) order.put(key, amount(req, key));
        }
        order.put("authcode", req.get("authcode"));
        order.put("birthdayrecharge", req.getInt("birthdayrecharge", 0));
        order.put("achieemps", emps);
        order.put("time", LocalDateTime.now().format(TIME));
        JSONObject reply = Reply.ok("充值成功");
        reply.put("sumbalance", m.getDoubleValue("sumbalance"));
        return reply;
    }

    /**
     * 业绩员工（工号，逗号分隔，可有空格）：本店或连锁其它分店（spanemployees）的员工依次放进 emps；
     * 返回第一个不是员工的工号，都是为 null
     */
    static String unknownEmployee(Store store, String achieemps, JSONArray emps) {
        for (String empno : achieemps.split(",")) {
            if (empno.trim().isEmpty()) continue;
            if (!empno.trim().matches("\\d+") || store.employee(Integer.parseInt(empno.trim())) == null
                    && store.find("spanemployees", "empno", empno.trim()) == null) {
                return empno.trim();
            }
            emps.add(Integer.parseInt(empno.trim()));
        }
        return null;
    }

    /**
     * 余额支付（开卡、续卡等）：会员须已设支付密码且 paypass 与之相符，余额 sumbalance 够付；
     * 付了返回 null（余额已扣），否则返回不能付的原因
     */
    static String payFromBalance(JSONObject m, String paypass, double money) {
        if (!hasPayPassword(m)) return "请先设置支付密码";
        if (!m.getString("paypassword").equals(paypass)) return "支付密码错误";
        if (m.getDoubleValue("sumbalance") < money) return String.format("余额不足，账户余额￥%.2f", m.getDoubleValue("sumbalance"));
        m.put("sumbalance", round(m.getDoubleValue("sumbalance") - money));
        return null;
    }

    // ---------- 退款 ----------

    /** 回复 BankInfoVo：data 为逗号分隔的银行名 */
    private JSONObject banks(Request req) {
        JSONObject reply = Reply.ok();
        reply.put("data", String.join(",", store.list("banks").toJavaList(String.class)));
        return reply;
    }

    /**
     * 参数 customercode、refundmoney、carbank（银行与支行）、carder（户名）、cardno、orderno、reason；
     * 退的是新账户余额（sumbalance − oldbalance），余额减去退款，不能退成负数
     */
    private JSONObject refund(Request req) {
        JSONObject order = store.find("refundorders", "orderno", req.get("orderno"));
        if (order == null) return Reply.fail("退款单号无效");
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        for (String key : new String[]{"carbank", "carder", "cardno", "reason"}) {
            if (req.get(key, "").trim().isEmpty()) return Reply.fail("请填写完整的退款信息");
        }
        double money = amount(req, "refundmoney");
        if (!(money > 0)) return Reply.fail("退款金额必须大于0");
        double refundable = round(m.getDoubleValue("sumbalance") - m.getDoubleValue("oldbalance"));
        if (money > refundable) return Reply.fail(String.format("退款金额不能大于账户可退余额￥%.2f", refundable));
        m.put("sumbalance", round(m.getDoubleValue("sumbalance") - money));
        // 一个页面开着时单号不变，同一单号可再退：每次退款各记一条
        JSONObject r = new JSONObject(true);
        r.put("orderno", order.getString("orderno"));
        r.put("customercode", m.getIntValue("customercode"));
        r.put("refundmoney", money);
        for (String key : new String[]{"carbank", "carder", "cardno", "reason"}) r.put(key, req.get(key).trim());
        r.put("emp", req.empno());
        r.put("time", LocalDateTime.now().format(TIME));
        store.list("refunds").add(r);
        return Reply.ok("退款成功");
    }

    // ---------- 支付密码 ----------

    /** 参数 customercode；回复 PayPasswordVo：setstate（noSetting 未设，setting 已设）、tel */
    private JSONObject isSetting(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        JSONObject reply = Reply.ok();
        reply.put("setstate", hasPayPassword(m) ? "setting" : "noSetting");
        reply.put("tel", m.getString("tel"));
        return reply;
    }

    /** 参数 tel：给这个手机号发一个新的 6 位验证码（替换之前的） */
    private JSONObject sendCode(Request req) {
        String tel = req.get("tel", "").trim();
        if (!tel.matches("1\\d{10}")) return Reply.fail("手机号码格式不正确");
        JSONObject sent = store.find("verifycodes", "tel", tel);
        if (sent == null) {
            sent = new JSONObject(true);
            sent.put("tel", tel);
            store.list("verifycodes").add(sent);
        }
        sent.put("verifycode", String.format("%06d", random.nextInt(1000000)));
        sent.put("time", LocalDateTime.now().format(TIME));
        return Reply.ok("验证码已发送");
    }

    /** 会员设过支付密码没有 */
    static boolean hasPayPassword(JSONObject m) {
        return m.getString("paypassword") != null && !m.getString("paypassword").isEmpty();
    }

    /** 收银的设置：余额支付要不要支付密码 */
    static boolean checksPayPassword(Store store) {
        return store.data.getJSONObject("cashsettings").getBooleanValue("ischeckpaypassword");
    }

    /**
     * 收银下单与组合卡的余额支付：设置要密码时须是会员设过的支付密码，余额 sumbalance 够付；
     * 付了返回 null（余额已扣），否则返回回复的 msg
     */
    static String payFromWallet(Store store, JSONObject m, String password, double amount) {
        if (checksPayPassword(store)) {
            if (!hasPayPassword(m)) return "该会员还没有设置支付密码";
            if (!m.getString("paypassword").equals(password)) return "支付密码错误";
        }
        if (m.getDoubleValue("sumbalance") < amount) return "余额不足";
        m.put("sumbalance", Orders.money(m.getDoubleValue("sumbalance") - amount));
        return null;
    }

    /** 发给这个手机号的验证码是不是 code */
    private boolean codeMatches(String tel, String code) {
        JSONObject sent = store.find("verifycodes", "tel", tel);
        return sent != null && code != null && sent.getString("verifycode").equals(code.trim());
    }

    /** 参数 number（手机号）、verifycode */
    private JSONObject verify(Request req) {
        if (!codeMatches(req.get("number", "").trim(), req.get("verifycode"))) return Reply.fail("验证码错误");
        return Reply.ok("验证成功");
    }

    /** 参数 customercode、paypassword（6 位数字）、verifycode（发给会员手机号的，用过即失效） */
    private JSONObject setPassword(Request req) {
        JSONObject m = store.member(req.get("customercode"));
        if (m == null) return Reply.fail("会员不存在");
        if (!codeMatches(m.getString("tel"), req.get("verifycode"))) return Reply.fail("验证码错误");
        String password = req.get("paypassword", "");
        if (!password.matches("\\d{6}")) return Reply.fail("支付密码须为6位数字");
        m.put("paypassword", password);
        store.list("verifycodes").remove(store.find("verifycodes", "tel", m.getString("tel")));
        return Reply.ok("支付密码已设置");
    }

    // ---------- 赠送优惠券 ----------

    /** 参数 coupontype（cash、item）、page、rows；回复 CouponCashListVo：total、rows */
    private JSONObject coupons(Request req) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < store.list("coupons").size(); i++) {
            JSONObject c = store.list("coupons").getJSONObject(i);
            if (req.get("coupontype") != null && !req.get("coupontype").equals(c.getString("coupontype"))) continue;
            JSONObject row = new JSONObject(true);
            row.put("couponcode", c.getIntValue("couponcode"));
            row.put("showname", c.getString("couponname"));
            row.put("effenum", c.getIntValue("effectivedaynum"));
            row.put("superposition", c.getIntValue("superposition"));
            found.add(row);
        }
        return Reply.page(req, found, 10, "rows");
    }

    /**
     * 参数 tel（会员手机号）、couponjson：[{count, couponcode}]；每张券给会员一条券实例，
     * 有效期到今天加券的有效天数
     */
    private JSONObject giveCoupons(Request req) {
        JSONObject m = store.find("members", "tel", req.get("tel"));
        if (m == null) return Reply.fail("会员不存在");
        JSONArray given;
        try {
            given = JSON.parseArray(req.get("couponjson", ""));
        } catch (RuntimeException e) {
            given = null;
        }
        if (given == null || given.isEmpty()) return Reply.fail("请选择至少一张券");
        for (int i = 0; i < given.size(); i++) {
            if (store.find("coupons", "couponcode", given.getJSONObject(i).getString("couponcode")) == null) return Reply.fail("券不存在");
            if (given.getJSONObject(i).getIntValue("count") < 1) return Reply.fail("券的张数不正确");
        }
        int count = 0;
        for (int i = 0; i < given.size(); i++) {
            JSONObject coupon = store.find("coupons", "couponcode", given.getJSONObject(i).getString("couponcode"));
            giveCoupon(store, m, coupon, given.getJSONObject(i).getIntValue("count"), req.empno());
            count += given.getJSONObject(i).getIntValue("count");
        }
        return Reply.ok("已赠送" + count + "张券");
    }

    /** 给会员 count 张券：每张一条券实例（编号接着已有的），有效期到今天加券的有效天数 */
    static void giveCoupon(Store store, JSONObject m, JSONObject coupon, int count, int emp) {
        int next = 0;
        for (int i = 0; i < store.list("members").size(); i++) {
            JSONArray list = store.list("members").getJSONObject(i).getJSONArray("coupons");
            for (int j = 0; j < list.size(); j++) {
                next = Math.max(next, Integer.parseInt("0" + list.getJSONObject(j).getString("instancecode").replaceAll("\\D", "")));
            }
        }
        for (int n = 0; n < count; n++) {
            JSONObject inst = new JSONObject(true);
            inst.put("instancecode", String.format("CP%04d", ++next));
            inst.put("couponcode", coupon.getIntValue("couponcode"));
            inst.put("enddate", LocalDate.now().plusDays(coupon.getIntValue("effectivedaynum")).toString());
            inst.put("giveemp", emp);
            m.getJSONArray("coupons").add(inst);
        }
    }

    // ---------- 公用 ----------

    /** 金额参数，没有或不是数字为 NaN */
    static double amount(Request req, String key) {
        try {
            return Double.parseDouble(req.get(key).trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** 金额保留两位小数（Math.round；Orders.money 按十进制四舍五入，两者在 x.xx5 与负数上不同） */
    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
