// Stand-in for the app's backend: an in-memory HTTP server on 127.0.0.1 for every endpoint of
// HttpContract (users, SMS codes, trade passwords, cards, balances, plans, red packets, content).
// It checks the signature the app puts on each request and signs its replies the same way.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renterio.library.utils.core.Signature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import static com.renterio.library.utils.core.RandomUtils.getRandomNumbersAndLetters;
import static com.renterio.library.utils.core.StringUtils.isBlank;

public class BackendServer {
    public static final String KEY = "SIGN_KEY_PLACEHOLDER";
    private static final String PHONE = "^1[3-9]\\d{9}$", PAYPWD = "^\\d{6}$";
    private static final BigDecimal ONE = BigDecimal.ONE, SINGLE_MAX = new BigDecimal(50000),
            DAY_MAX = new BigDecimal(200000), BOND = new BigDecimal(1000);
    private static final long DAY = 86400000L;
    private static final int PWD_TRIES = 5, WITHDRAWS = 3, SENDS = 3, FIND_WAIT = 30;
    // card number prefix, code, bank name
    private static final String[][] BANKS = {{"622588", "CMB", "招商银行"}, {"622202", "ICBC", "工商银行"},
            {"621700", "CCB", "建设银行"}, {"622848", "ABC", "农业银行"}, {"621661", "BOC", "中国银行"}};
    // id, months, days, extra yield %
    private static final String[][] PLANS = {{"1", "1", "30", "0.5"}, {"2", "3", "90", "1.0"}, {"3", "6", "180", "1.5"}};
    private static final String[][] NOTICES = {{"1", "平台系统升级公告", "系统将于周日凌晨升级，期间暂停服务。"},
            {"2", "银行转账时间调整公告", "节假日转出将顺延至下一工作日到账。"}, {"3", "加息计划上线公告", "加息计划现已上线，欢迎加入。"}};
    // key, name, val ("~" = this server's url), desc
    private static final String[][] CONSTANTS = {
            {"zz_sjh", "手机号", PHONE, "请输入正确的手机号"},
            {"zz_paypwd", "交易密码", PAYPWD, "交易密码为6位数字"},
            {"zz_realname", "真实姓名", "^[\\u4e00-\\u9fa5·]{2,15}$", "请输入正确的真实姓名"},
            {"zz_nickname", "昵称", "^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,12}$", "昵称为2-12位中英文、数字或下划线"},
            {"cl_kfdh", "客服电话", "400-000-0000", ""}, {"cl_gzsj", "服务时间", "工作日 9:00-18:00", ""},
            {"dz_ptgg", "平台公告", "~/page/notices", ""}, {"dz_ggxq", "公告详情", "~/page/notice/", ""},
            {"dz_tyj", "体验金", "~/page/tyj", ""}, {"dz_yqhy", "邀请好友", "~/page/yqhy", ""},
            {"dz_cjwt", "常见问题", "~/page/cjwt", ""}, {"dz_gywm", "关于我们", "~/page/gywm", ""},
            {"dz_supBanks", "支持银行", "~/page/supBanks", ""}, {"dz_bond_agt", "债权协议", "~/page/bond/", ""},
            {"dz_incIntPlanInfo", "加息计划说明", "~/page/incIntPlanInfo", ""},
            {"dz_jxjhxyfb", "加息计划协议范本", "~/page/jxjhxyfb", ""}, {"dz_jxjhxy", "加息计划协议", "~/page/jxjhxy", ""},
            {"dz_myRedPack", "我的红包", "~/page/myRedPack", ""}, {"dz_redPackRule", "红包规则", "~/page/redPackRule", ""},
            {"dz_tzxyfb", "投资协议范本", "~/page/tzxyfb", ""}, {"dz_bankLogo", "银行图标", "~/img/bank/", ""}};

    private HttpServer server;
    private final long started = System.currentTimeMillis();
    private final Random random = new Random();
    private long seq = 1000;
    private String upgrade;
    private boolean tamper;
    private int updateVersion = 1;
    private final Map<String, User> byPhone = new LinkedHashMap<>(), byToken = new HashMap<>();
    private final Set<String> expiredTokens = new HashSet<>();
    private final Map<String, Ticket> tickets = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> records = new ArrayList<>();
    private final List<Packet> packets = new ArrayList<>();

    private class User {
        long id, lastFind;
        String phone, token, nickname, avatarUrl = "", name, idCard, payPwd, cardPhone;
        JSONObject card;
        BigDecimal balance = BigDecimal.ZERO, frozen = BigDecimal.ZERO;
        final List<JSONObject> trades = new ArrayList<>(), plans = new ArrayList<>();
        final Set<User> friends = new HashSet<>();
        final Map<String, BigDecimal> daily = new HashMap<>();

        JSONObject json() {
            return o("id", id, "token", token, "nickname", nickname, "avatarUrl", avatarUrl, "phone", phone,
                    "name", name, "idCard", idCard, "realName", name != null, "setPayPwd", payPwd != null);
        }

        BigDecimal today(String kind) {
            BigDecimal v = daily.get(kind + LocalDate.now());
            return v == null ? BigDecimal.ZERO : v;
        }

        void count(String kind, BigDecimal v) {
            daily.put(kind + LocalDate.now(), today(kind).add(v));
        }
    }

    private static class Ticket {
        String id, kind, phone, code, name, idCard;
        User user;
        JSONObject card;
        BigDecimal amount;
        long expires = System.currentTimeMillis() + 600000;
    }

    private static class Packet {
        String nid;
        User sender;
        long t = System.currentTimeMillis();
        final List<BigDecimal> shares = new ArrayList<>();
        final Map<User, BigDecimal> grabbed = new LinkedHashMap<>();
    }

    private static class Fail extends RuntimeException {
        final String code;
        final Object data;

        Fail(String code, String desc, Object data) {
            super(desc);
            this.code = code;
            this.data = data;
        }
    }

    /** Listens on 127.0.0.1 on a free port and returns it. */
    public synchronized int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last SMS code sent to a phone number, or for a ticket (vticket / rid). */
    public synchronized String lastSms(String phoneOrTicket) {
        return sms.get(phoneOrTicket);
    }

    /** Logs a user in (creating it on first use) as an SMS login would, and returns the token. */
    public synchronized String createUser(String phone) {
        return login(phone).token;
    }

    /** The token is answered with TOKEN_TIMEOUT from now on. */
    public synchronized void expireToken(String token) {
        byToken.remove(token);
        expiredTokens.add(token);
    }

    /** Every ticket issued so far is answered with TICKET_TIMEOUT. */
    public synchronized void expireTickets() {
        for (Ticket t : tickets.values()) t.expires = 0;
    }

    /** While set (not null), every call is answered with SYSTEM_UPGRADE and this text. */
    public synchronized void setUpgrade(String codeDesc) {
        upgrade = codeDesc;
    }

    /** While true, every reply is changed after it was signed, so its signature no longer matches. */
    public synchronized void setTamperReplies(boolean tamperReplies) {
        tamper = tamperReplies;
    }

    public synchronized void setUpdateVersion(int versionCode) {
        updateVersion = versionCode;
    }

    /** Books one day of interest (base yield on the balance, plus the plans' extra yield). */
    public synchronized void payInterest() {
        BigDecimal rate = rate(LocalDate.now().toEpochDay());
        for (User u : byPhone.values()) {
            BigDecimal base = u.balance.multiply(rate).divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP), extra = BigDecimal.ZERO;
            for (JSONObject p : running(u))
                extra = extra.add(p.getBigDecimal("amount").multiply(p.getBigDecimal("yield")).divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP));
            if (base.add(extra).signum() <= 0) continue;
            u.balance = u.balance.add(base).add(extra);
            JSONObject tr = trade(u, "INTEREST_IN", "收益", false, base.add(extra), "1", "已到账");
            tr.put("comInterest", m(base));
            tr.put("expInterest", m(extra));
        }
    }

    /** The bank has paid out every pending transfer out. */
    public synchronized void finishWithdrawals() {
        for (User u : byPhone.values()) {
            u.frozen = BigDecimal.ZERO;
            for (JSONObject t : u.trades)
                if (t.getString("type").equals("WITHDRAW")) t.fluentPut("status", "1").put("statusName", "转出成功");
        }
    }

    /** The plans the user has joined so far run to their end, as if their days had passed. */
    public synchronized void endPlans(String phone) {
        for (JSONObject p : byPhone.get(phone).plans) p.put("t", p.getLongValue("t") - p.getIntValue("day") * DAY);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "text/html; charset=utf-8";
        byte[] body;
        int status = 200;
        synchronized (this) {
            try {
                if (path.startsWith("/app/")) {
                    body = api(path.substring(5), form(read(ex.getRequestBody()))).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else if (path.startsWith("/img/") || files.containsKey(path)) {
                    body = files.containsKey(path) ? files.get(path) : png(path);
                    type = "image/png";
                } else if (path.endsWith(".apk")) {
                    body = ("version " + updateVersion).getBytes(StandardCharsets.UTF_8);
                    type = "application/vnd.android.package-archive";
                } else {
                    body = page(path).getBytes(StandardCharsets.UTF_8);
                }
            } catch (RuntimeException e) {
                body = new byte[0];
                status = 404;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private String api(String name, Map<String, String> f) {
        try {
            if (isBlank(f.get("nonceStr")) || !sign(f).equals(f.get("sign")))
                throw new Fail("SIGN_ERROR", "签名校验失败", null);
            if (upgrade != null) throw new Fail("SYSTEM_UPGRADE", upgrade, null);
            return reply("OK", "成功", call(name, f));
        } catch (Fail e) {
            return reply(e.code, e.getMessage(), e.data);
        } catch (RuntimeException e) {
            return reply("PARAM_ERROR", "参数错误", null);
        }
    }

    /** The app's signature (Signature.getSign with KEY) of the fields but sign. */
    public static String sign(Map<String, String> fields) {
        Map<String, String> unsigned = new HashMap<>(fields);
        unsigned.remove("sign");
        return Signature.getSign(unsigned, KEY);
    }

    private String reply(String code, String desc, Object data) {
        Map<String, String> r = new HashMap<>();
        r.put("code", code);
        r.put("codeDesc", desc);
        r.put("data", data == null ? null : JSON.toJSONString(data));
        r.put("nonceStr", getRandomNumbersAndLetters(32));
        r.put("sign", sign(r));
        if (tamper) r.put("codeDesc", desc + "*");
        return JSON.toJSONString(r);
    }

    private Object call(String name, Map<String, String> f) {
        User u = isBlank(f.get("token")) ? null : auth(f.get("token"));
        long now = System.currentTimeMillis();
        switch (name) {
            case "checkPhone": {
                String phone = f.get("phone");
                if (phone == null || !phone.matches(PHONE)) throw new Fail("PHONE_ERROR", "请输入正确的手机号", null);
                return o("mark", byPhone.containsKey(phone) ? 1 : 0, "vticket", ticket("login", null, phone, null).id);
            }
            case "sendValidCode":
                sendSms(use(f.get("vticket"), "login", null));
                return null;
            case "login": {
                Ticket t = code(use(f.get("vticket"), "login", null), f.get("code"));
                return login(t.phone).json();
            }
            case "notices": {
                List<JSONObject> l = new ArrayList<>();
                for (String[] n : NOTICES) l.add(o("id", n[0], "title", n[1]));
                return o("list", l);
            }
            case "image": {
                String type = f.get("type"), id = "BOOTPAGE".equals(type) ? "boot" : "POPUP".equals(type) ? "popup" : null;
                List<JSONObject> l = new ArrayList<>();
                if (id != null) l.add(o("imgId", id + "1", "viewCount", 3, "picUrl", "/img/" + id + "1.png", "url", url() + "/page/ad/" + id + "1", "name", "活动"));
                return o("list", l);
            }
            case "banner": {
                List<JSONObject> l = new ArrayList<>();
                for (int i = 1; "1".equals(f.get("type")) && i <= 2; i++)
                    l.add(o("bannerId", String.valueOf(i), "pic", "/img/banner" + i + ".png", "url", url() + "/page/banner/" + i, "name", "活动" + i));
                return o("list", l);
            }
            case "weekYield":
            case "monthIncome": {
                List<String[]> l = new ArrayList<>();
                BigDecimal sum = BigDecimal.ZERO;
                for (int i = 0; i < 30; i++) {
                    long day = LocalDate.now().toEpochDay() - i;
                    BigDecimal v = name.equals("weekYield") ? rate(day) : perTenThousand(day);
                    sum = sum.add(v);
                    l.add(new String[]{String.valueOf(LocalDate.ofEpochDay(day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()), v.toPlainString()});
                }
                return o("list", l, "avg", sum.divide(new BigDecimal(30), 4, RoundingMode.HALF_UP));
            }
            case "projectSummary":
                return o("capital", "10000.00", "weekYeild", weekYield().toPlainString(), "pid", 1,
                        "monthIncome", m(weekYield().multiply(new BigDecimal(10000)).divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP)));
            case "projectInfo": {
                if (!"1".equals(f.get("pid"))) throw new Fail("PROJECT_ERROR", "项目不存在", null);
                List<String[]> week = new ArrayList<>(), statements = new ArrayList<>();
                for (int i = 6; i >= 0; i--)
                    week.add(new String[]{LocalDate.now().minusDays(i).toString(), rate(LocalDate.now().toEpochDay() - i).toPlainString()});
                for (int wan : new int[]{1, 5, 10, 20, 50})
                    statements.add(new String[]{String.valueOf(wan * 10000), m(weekYield().multiply(new BigDecimal(wan * 100)))});
                String[] months = new String[3];
                for (int i = 0; i < 3; i++)
                    months[i] = m(rate(LocalDate.now().minusMonths(i + 1).toEpochDay()).multiply(new BigDecimal(10000)).divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP));
                JSONObject p = page(records, Collections.singletonMap("pno", "1"), "records", 15);
                return p.fluentPut("pid", 1L).fluentPut("weekYeild", weekYield().toPlainString()).fluentPut("nearlyWeekYeild", week)
                        .fluentPut("dailyIncome", perTenThousand(LocalDate.now().toEpochDay() - 1).toPlainString())
                        .fluentPut("monthIncomes", months).fluentPut("incomeStatements", statements);
            }
            case "projectRecord":
                if (!"1".equals(f.get("pid"))) throw new Fail("PROJECT_ERROR", "项目不存在", null);
                return page(records, f, "records", 15).fluentPut("pid", Long.parseLong(f.get("pid")));
            case "userInfo":
                return me(u).json();
            case "preValidCard": {
                String number = f.get("number"), phone = f.get("phone"), idCard = f.get("idCard");
                String[] bank = bank(number);
                if (phone == null || !phone.matches(PHONE)) throw new Fail("PHONE_ERROR", "请输入正确的手机号", null);
                if (isBlank(f.get("name")) || idCard == null || !idCard.matches("\\d{17}[\\dXx]"))
                    throw new Fail("IDCARD_ERROR", "请输入正确的姓名和身份证号", null);
                Ticket t = ticket("card", me(u), phone, null);
                t.card = o("id", ++seq, "name", bank[2], "code", bank[1], "number", number);
                t.name = f.get("name");
                t.idCard = idCard;
                if (u.name == null) { // the bank has checked the name and ID: the user is verified
                    u.name = t.name;
                    u.idCard = idCard;
                }
                sendSms(t);
                return o("vticket", t.id);
            }
            case "bindCard": {
                Ticket t = code(use(f.get("vticket"), "card", me(u)), f.get("code"));
                u.card = t.card;
                u.cardPhone = t.phone;
                u.name = t.name;
                u.idCard = t.idCard;
                return null;
            }
            case "queryCard":
                return me(u).card;
            case "setNickname":
                if (isBlank(f.get("nickname"))) throw new Fail("NICKNAME_ERROR", "昵称不能为空", null);
                me(u).nickname = f.get("nickname");
                return null;
            case "setAvatar": {
                String path = "/file/avatar" + me(u).id + "-" + (++seq) + ".png";
                files.put(path, Base64.getMimeDecoder().decode(f.get("avatar")));
                u.avatarUrl = url() + path;
                return o("avatarUrl", u.avatarUrl);
            }
            case "setPayPwd":
                me(u).payPwd = newPwd(f);
                return null;
            case "validPayPwd":
                checkPwd(me(u), f.get("payPwd"));
                return o("vticket", ticket("paypwd", u, u.phone, null).id, "remain", PWD_TRIES - u.today("pwd").intValue());
            case "modifyPayPwd":
                use(f.get("vticket"), "paypwd", me(u));
                u.payPwd = newPwd(f);
                tickets.remove(f.get("vticket"));
                return null;
            case "findPwdStep1":
                if (me(u).idCard == null || !u.idCard.equalsIgnoreCase(f.get("idCard")))
                    throw new Fail("IDCARD_ERROR", "身份证号与绑卡信息不一致", null);
                return o("vticket", ticket("find", u, u.phone, null).id);
            case "findPwdStep2":
                sendSms(use(f.get("vticket"), "find", me(u)));
                return null;
            case "findPwdStep3":
                code(use(f.get("vticket"), "find", me(u)), f.get("code"));
                return o("vticket", ticket("reset", u, u.phone, null).id);
            case "findPwdStep4":
                use(f.get("vticket"), "reset", me(u));
                u.payPwd = newPwd(f);
                u.daily.remove("pwd" + LocalDate.now());
                tickets.remove(f.get("vticket"));
                return null;
            case "preRecharge": {
                BigDecimal left = DAY_MAX.subtract(card(me(u), f.get("bankId")).today("recharge"));
                JSONObject r = o("singleMax", m(SINGLE_MAX), "singleMin", m(ONE), "dayMax", m(DAY_MAX), "dayRemain", m(left),
                        "curMax", m(left.min(SINGLE_MAX)), "yeild", weekYield().toPlainString());
                r.putAll(u.card);
                return r;
            }
            case "rechargeSign": {
                BigDecimal amount = amount(f.get("amount")), left = DAY_MAX.subtract(card(me(u), f.get("bankId")).today("recharge"));
                if (amount.compareTo(ONE) < 0 || amount.compareTo(left.min(SINGLE_MAX)) > 0)
                    throw new Fail("AMOUNT_ERROR", "转入金额超出限额", null);
                checkPwd(u, f.get("payPwd"));
                Ticket t = ticket("recharge", u, u.cardPhone, String.valueOf(++seq));
                t.amount = amount;
                sendSms(t);
                return o("rid", Long.parseLong(t.id));
            }
            case "recharge": {
                Ticket t = code(use(f.get("rid"), "recharge", me(u)), f.get("code"));
                u.balance = u.balance.add(t.amount);
                u.count("recharge", t.amount);
                trade(u, "RECHARGE", "转入", false, t.amount, "1", "转入成功");
                records.add(0, o("userId", u.id, "nickname", u.nickname, "avatar", isBlank(u.avatarUrl) ? url() + "/img/avatar.png" : u.avatarUrl,
                        "amount", m(t.amount), "ctime", date(now, "yyyy-MM-dd HH:mm:ss"), "t", now));
                return o("amount", m(t.amount), "fee", "0.00", "beginDate", date(now, "yyyy-MM-dd HH:mm"), "inComeDate", date(now, "yyyy-MM-dd HH:mm"));
            }
            case "preWithdraw": {
                BigDecimal free = me(u).balance.subtract(inPlans(u));
                return o("amount", m(free), "count", WITHDRAWS, "remainCount", WITHDRAWS - u.today("withdraw").intValue(),
                        "singleMax", m(SINGLE_MAX), "singleMin", m(ONE), "curMax", m(free.min(SINGLE_MAX)),
                        "vticket", ticket("withdraw", u, u.phone, null).id);
            }
            case "withdraw": {
                use(f.get("vticket"), "withdraw", me(u));
                card(u, f.get("bankId"));
                if (u.today("withdraw").intValue() >= WITHDRAWS) throw new Fail("WITHDRAW_LIMIT", "今日转出次数已用完", null);
                BigDecimal amount = amount(f.get("amount"));
                if (amount.compareTo(ONE) < 0 || amount.compareTo(u.balance.subtract(inPlans(u)).min(SINGLE_MAX)) > 0)
                    throw new Fail("AMOUNT_ERROR", "转出金额超出可转出金额", null);
                checkPwd(u, f.get("payPwd"));
                tickets.remove(f.get("vticket"));
                u.balance = u.balance.subtract(amount);
                u.frozen = u.frozen.add(amount);
                u.count("withdraw", ONE);
                JSONObject t = trade(u, "WITHDRAW", "转出", true, amount, "3", "银行转账中");
                return o("wid", t.get("id"), "amount", m(amount), "fee", "0.00", "status", 3);
            }
            case "assetsInfo": {
                BigDecimal total = BigDecimal.ZERO, last = null;
                for (JSONObject t : me(u).trades)
                    if (t.getString("type").equals("INTEREST_IN")) {
                        total = total.add(t.getBigDecimal("amount"));
                        last = last == null ? t.getBigDecimal("amount") : last;
                    }
                return o("totalAssets", m(u.balance.add(u.frozen)), "ydayGain", m(last == null ? BigDecimal.ZERO : last),
                        "totalGain", m(total), "xpAssets", "0.00", "frozen", m(u.frozen), "incPerSec",
                        u.balance.multiply(rate(LocalDate.now().toEpochDay())).divide(new BigDecimal(36500L * 86400), 8, RoundingMode.HALF_UP).toPlainString());
            }
            case "distribution": {
                BigDecimal plans = inPlans(me(u)), without = u.balance.subtract(plans), matched = matched(u);
                return o("totalAssets", m(u.balance.add(u.frozen)), "planAssets", m(plans), "withoutAssets", m(without),
                        "matchedAssets", m(matched), "unMatchedAssets", m(without.subtract(matched)), "xpAssets", "0.00", "frozen", m(u.frozen));
            }
            case "bondList": {
                List<JSONObject> bonds = new ArrayList<>();
                for (BigDecimal left = matched(me(u)); left.signum() > 0; left = left.subtract(BOND))
                    bonds.add(o("id", u.id * 10000 + bonds.size() + 1, "nid", "ZQ" + u.id + "-" + (bonds.size() + 1),
                            "name", "债权" + (bonds.size() + 1), "amount", m(left.min(BOND))));
                return page(bonds, f, "list", 10).fluentPut("matchedAssets", m(matched(u)));
            }
            case "assetLog": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject t : me(u).trades)
                    if ("ALL".equals(f.get("type")) || t.getString("type").equals(f.get("type"))) l.add(t);
                return page(l, f, "list", 20);
            }
            case "tradeDetail":
                for (JSONObject t : me(u).trades)
                    if (t.getLongValue("id") == Long.parseLong(f.get("id"))) return t;
                throw new Fail("TRADE_NOT_EXIST", "交易记录不存在", null);
            case "userInterest": {
                List<String[]> l = new ArrayList<>();
                BigDecimal week = BigDecimal.ZERO, month = BigDecimal.ZERO, total = BigDecimal.ZERO;
                for (JSONObject t : me(u).trades) {
                    if (!t.getString("type").equals("INTEREST_IN")) continue;
                    long ago = LocalDate.now().toEpochDay() - day(t.getLongValue("t"));
                    total = total.add(t.getBigDecimal("amount"));
                    if (ago < 7) week = week.add(t.getBigDecimal("amount"));
                    if (ago < 30) month = month.add(t.getBigDecimal("amount"));
                }
                for (int i = 0; i < 7; i++) { // newest first: the app reverses the list for its chart
                    BigDecimal sum = BigDecimal.ZERO;
                    for (JSONObject t : u.trades)
                        if (t.getString("type").equals("INTEREST_IN") && day(t.getLongValue("t")) == LocalDate.now().toEpochDay() - i)
                            sum = sum.add(t.getBigDecimal("amount"));
                    l.add(new String[]{LocalDate.now().minusDays(i).toString(), m(sum)});
                }
                return o("list", l, "nearWeekInterest", m(week), "nearMonthInterest", m(month), "totalInterest", m(total));
            }
            case "listIncIntPlans": {
                List<JSONObject> l = new ArrayList<>();
                for (String[] p : PLANS) l.add(plan(p[0]));
                return o("plans", l);
            }
            case "preAddIncIntPlan":
                return o("plan", plan(f.get("pid")), "totalAmt", m(me(u).balance), "avaliable", m(u.balance.subtract(inPlans(u))));
            case "addIncIntPlan": {
                JSONObject plan = plan(f.get("pid"));
                BigDecimal amount = amount(f.get("amount"));
                if (amount.compareTo(me(u).balance.subtract(inPlans(u))) > 0) throw new Fail("AMOUNT_ERROR", "加入金额超出可用金额", null);
                checkPwd(u, f.get("payPwd"));
                BigDecimal interest = amount.multiply(plan.getBigDecimal("yield")).multiply(new BigDecimal(plan.getIntValue("day")))
                        .divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP);
                JSONObject up = o("upId", (int) ++seq, "day", plan.get("day"), "month", plan.get("month"), "curDays", 0,
                        "yield", plan.get("yield"), "interest", m(interest), "amount", m(amount), "deadline", plan.get("deadline"),
                        "ctime", date(now, "yyyy-MM-dd HH:mm"), "status", 3, "t", now);
                u.plans.add(0, up);
                trade(u, "PLAN", "加入加息计划", false, amount, "1", "加息中").put("interest", m(interest));
                return up;
            }
            case "userIncIntPlanList": {
                running(me(u));
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject p : u.plans)
                    if ("ALL".equals(f.get("type")) || p.getIntValue("status") == ("NORMAL".equals(f.get("type")) ? 3 : 1)) l.add(p);
                return page(l, f, "list", 20).fluentPut("type", f.get("type"));
            }
            case "share":
                return o("shareTitle", "一起来抢红包", "shareDesc", me(u).nickname + "邀请你一起抢红包", "sharePic", url() + "/img/share.png",
                        "shareUrl", url() + "/page/share/" + u.id);
            case "awardDay":
                if (u == null) return o("awardUrl", url() + "/page/award");
                return o("awardUrl", url() + "/page/award", "awardImg", "/img/award.png",
                        "awardMsg", u.today("recharge").signum() > 0 ? "今日转入已获得一次抽奖机会" : "今日转入即可获得抽奖机会");
            case "update":
                return o("ver", String.valueOf(updateVersion), "url", url() + "/download/app.apk");
            case "constantQuery": {
                List<JSONObject> l = new ArrayList<>();
                for (String[] c : CONSTANTS)
                    l.add(o("key", c[0], "name", c[1], "val", c[2].replace("~", url()), "desc", c[3],
                            "ver", String.valueOf(c[0].equals("dz_ptgg") ? NOTICES.length : started / 1000)));
                return o("dataToken", String.valueOf(started), "list", l);
            }
            case "preSendRedpack":
                if (me(u).today("send").intValue() >= SENDS) throw new Fail("REDPACK_SEND_LIMIT", "今天的红包已经发完了，明天再来吧", null);
                return null;
            case "sendRedpack": {
                if (me(u).today("send").intValue() >= SENDS) throw new Fail("REDPACK_SEND_LIMIT", "今天的红包已经发完了，明天再来吧", null);
                Packet p = new Packet();
                p.nid = getRandomNumbersAndLetters(6).toUpperCase();
                p.sender = u;
                for (int i = 0; i < 5; i++) p.shares.add(new BigDecimal(100 + random.nextInt(900)).movePointLeft(2));
                packets.add(p);
                u.count("send", ONE);
                return o("nid", p.nid, "countdown", 0, "avatar", u.avatarUrl, "nickname", u.nickname);
            }
            case "preFindRedpack":
                waitToFind(me(u));
                return o("countdown", 0);
            case "findRedpack": {
                waitToFind(me(u));
                u.lastFind = now;
                for (int i = packets.size() - 1; i >= 0; i--) {
                    Packet p = packets.get(i);
                    if (p.sender != u && !p.shares.isEmpty() && !p.grabbed.containsKey(u))
                        return o("nid", p.nid, "countdown", FIND_WAIT, "avatar", p.sender.avatarUrl, "nickname", p.sender.nickname);
                }
                throw new Fail("REDPACK_FIND_NOT", "红包君藏起来了", o("countdown", FIND_WAIT));
            }
            case "grabRedpack": {
                Packet p = packet(f.get("nid"));
                if (p.shares.isEmpty() || p.grabbed.containsKey(me(u)))
                    throw new Fail("REDPACK_GRAB_NOT", "手慢了，红包被抢光了", o("url", url() + "/redpack/" + p.nid));
                p.grabbed.put(u, p.shares.remove(0));
                befriend(u, p.sender);
                return o("url", url() + "/redpack/" + p.nid);
            }
            case "redpackFriendsWeekBoard": {
                long week = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                List<User> members = new ArrayList<>(me(u).friends);
                members.add(u);
                List<JSONObject> rows = new ArrayList<>();
                for (User member : members) {
                    BigDecimal got = BigDecimal.ZERO;
                    Packet last = null;
                    for (Packet p : packets) {
                        if (p.t < week) continue;
                        if (p.grabbed.containsKey(member)) got = got.add(p.grabbed.get(member));
                        if (p.sender == member) last = p;
                    }
                    JSONObject row = o("avatar", member.avatarUrl, "nickname", member.nickname, "amount", m(got), "isme", member == u ? "1" : "0");
                    if (last != null)
                        row.fluentPut("nid", last.nid).fluentPut("url", url() + "/redpack/" + last.nid).fluentPut("hasGrab", last.grabbed.containsKey(u) ? "1" : "0")
                                .put("canGrab", !last.shares.isEmpty() && !last.grabbed.containsKey(u) ? "1" : "0");
                    rows.add(row);
                }
                rows.sort((a, b) -> b.getBigDecimal("amount").compareTo(a.getBigDecimal("amount")));
                return page(rows, f, "list", 10);
            }
            case "redpackAddFriend": {
                User friend = byPhone.get(f.get("vticket"));
                if (friend == null || friend == me(u)) throw new Fail("USER_NOT_EXIST", "该手机号尚未注册", null);
                befriend(u, friend);
                return null;
            }
            case "redpackCheckPhones": {
                List<JSONObject> l = new ArrayList<>();
                me(u);
                for (String phone : f.get("phones").split(",")) {
                    User p = byPhone.get(phone.trim());
                    l.add(o("phone", phone.trim(), "isRegister", p != null, "userId", p == null ? null : p.id, "nickname", p == null ? null : p.nickname));
                }
                return o("list", l);
            }
            default:
                throw new Fail("NOT_FOUND", "接口不存在", null);
        }
    }

    private User login(String phone) {
        User u = byPhone.get(phone);
        if (u == null) {
            u = new User();
            u.id = ++seq;
            u.phone = phone;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            byPhone.put(phone, u);
        }
        byToken.remove(u.token);
        u.token = getRandomNumbersAndLetters(32);
        byToken.put(u.token, u);
        return u;
    }

    private User auth(String token) {
        User u = byToken.get(token);
        if (u == null && expiredTokens.contains(token)) throw new Fail("TOKEN_TIMEOUT", "登录已过期，请重新登录", null);
        if (u == null) throw new Fail("TOKEN_INVALID", "登录状态已失效，请重新登录", null);
        return u;
    }

    private static User me(User u) {
        if (u == null) throw new Fail("TOKEN_INVALID", "请先登录", null);
        return u;
    }

    private Ticket ticket(String kind, User u, String phone, String id) {
        Ticket t = new Ticket();
        t.id = id != null ? id : getRandomNumbersAndLetters(32);
        t.kind = kind;
        t.user = u;
        t.phone = phone;
        tickets.put(t.id, t);
        return t;
    }

    private Ticket use(String id, String kind, User u) {
        Ticket t = id == null ? null : tickets.get(id);
        if (t == null || !t.kind.equals(kind) || t.user != u || t.expires < System.currentTimeMillis())
            throw new Fail("TICKET_TIMEOUT", "操作超时，请重试", null);
        return t;
    }

    /** Checks the SMS code of a ticket; a right code uses the ticket up. */
    private Ticket code(Ticket t, String code) {
        if (t.code == null || !t.code.equals(code)) throw new Fail("CAPTCHA_ERROR", "验证码错误，请重新输入", null);
        tickets.remove(t.id);
        return t;
    }

    private void sendSms(Ticket t) {
        t.code = String.format("%06d", random.nextInt(1000000));
        sms.put(t.phone, t.code);
        sms.put(t.id, t.code);
    }

    private void checkPwd(User u, String pwd) {
        if (u.payPwd == null) throw new Fail("PAYPWD_NOT_SET", "请先设置交易密码", null);
        int remain = PWD_TRIES - u.today("pwd").intValue();
        if (remain > 0 && u.payPwd.equals(pwd)) return;
        if (remain > 0) u.count("pwd", ONE);
        remain = Math.max(0, remain - 1);
        throw new Fail("PAYPWD_ERROR", remain > 0 ? "交易密码输入错误，你还可输入" + remain + "次" : "今日交易密码已锁定，请尝试找回密码",
                o("vticket", "", "remain", remain));
    }

    private static String newPwd(Map<String, String> f) {
        String pwd = f.get("fpwd");
        if (pwd == null || !pwd.matches(PAYPWD) || !pwd.equals(f.get("spwd")))
            throw new Fail("PAYPWD_FORMAT_ERROR", "两次输入的交易密码须为相同的6位数字", null);
        return pwd;
    }

    private static String[] bank(String number) {
        if (number == null || !number.matches("\\d{12,19}")) throw new Fail("CARD_ERROR", "请输入正确的银行卡号", null);
        for (String[] b : BANKS) if (number.startsWith(b[0])) return b;
        throw new Fail("CARD_NOT_SUPPORT", "暂不支持该银行的银行卡", null);
    }

    private static User card(User u, String bankId) {
        if (u.card == null || !u.card.getString("id").equals(bankId)) throw new Fail("CARD_ERROR", "银行卡不存在", null);
        return u;
    }

    private JSONObject trade(User u, String type, String typeName, boolean out, BigDecimal amount, String status, String statusName) {
        long now = System.currentTimeMillis();
        JSONObject t = o("id", ++seq, "t", now, "date", now, "ctime", now / 1000, "type", type, "typeName", typeName, "isOut", out,
                "amount", m(amount), "total", m(u.balance), "status", status, "statusName", statusName, "orderId", "T" + now + seq);
        if (u.card != null) {
            String number = u.card.getString("number");
            t.fluentPut("bankName", u.card.get("name")).fluentPut("bankCode", u.card.get("code")).put("bankNo", number.substring(number.length() - 4));
        }
        u.trades.add(0, t);
        return t;
    }

    /** The user's plans with status and days brought up to today; returns the amount in running plans. */
    private BigDecimal inPlans(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject p : running(u)) sum = sum.add(p.getBigDecimal("amount"));
        return sum;
    }

    private List<JSONObject> running(User u) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : u.plans) {
            int days = (int) Math.min(p.getIntValue("day"), (System.currentTimeMillis() - p.getLongValue("t")) / DAY);
            p.fluentPut("curDays", days).put("status", days >= p.getIntValue("day") ? 1 : 3);
            if (days < p.getIntValue("day")) l.add(p);
        }
        return l;
    }

    private BigDecimal matched(User u) {
        return u.balance.subtract(inPlans(u)).divide(new BigDecimal(100), 0, RoundingMode.DOWN).multiply(new BigDecimal(100));
    }

    private JSONObject plan(String pid) {
        for (String[] p : PLANS)
            if (p[0].equals(pid))
                return o("id", Integer.parseInt(p[0]), "month", Integer.parseInt(p[1]), "day", Integer.parseInt(p[2]), "yield", p[3],
                        "name", "加息计划" + p[1] + "个月", "deadline", LocalDate.now().plusDays(Integer.parseInt(p[2])).toString());
        throw new Fail("PLAN_NOT_EXIST", "加息计划不存在", null);
    }

    private Packet packet(String nid) {
        for (Packet p : packets) if (p.nid.equals(nid)) return p;
        throw new Fail("REDPACK_NOT_EXIST", "红包不存在", null);
    }

    private void waitToFind(User u) {
        long wait = u.lastFind + FIND_WAIT * 1000L - System.currentTimeMillis();
        if (wait > 0) throw new Fail("REDPACK_FIND_WAIT", "休息一下再找红包吧", o("countdown", (wait + 999) / 1000));
    }

    private static void befriend(User a, User b) {
        if (a == b) return;
        a.friends.add(b);
        b.friends.add(a);
    }

    /** A page of newest-first items no newer than the snapshot "timestamp" (now when blank). */
    private static JSONObject page(List<JSONObject> items, Map<String, String> f, String key, int size) {
        long ts = isBlank(f.get("timestamp")) ? System.currentTimeMillis() : Long.parseLong(f.get("timestamp"));
        int pno = Integer.parseInt(f.get("pno")), psize = isBlank(f.get("psize")) ? size : Integer.parseInt(f.get("psize"));
        List<JSONObject> in = new ArrayList<>();
        for (JSONObject i : items) if (i.getLongValue("t") <= ts) in.add(i);
        int from = Math.min(in.size(), (pno - 1) * psize);
        return o(key, new ArrayList<>(in.subList(from, Math.min(in.size(), from + psize))), "timestamp", ts, "pno", pno, "psize", psize);
    }

    /** Annual yield in percent of a day (days since 1970), between 8.00 and 8.29. */
    private static BigDecimal rate(long day) {
        return new BigDecimal(800 + day * 37 % 30).movePointLeft(2);
    }

    private static BigDecimal perTenThousand(long day) {
        return rate(day).multiply(new BigDecimal(10000)).divide(new BigDecimal(36500), 4, RoundingMode.HALF_UP);
    }

    private static BigDecimal weekYield() {
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < 7; i++) sum = sum.add(rate(LocalDate.now().toEpochDay() - i));
        return sum.divide(new BigDecimal(7), 2, RoundingMode.HALF_UP);
    }

    private String page(String path) {
        String title = "页面", text = "";
        if (path.startsWith("/redpack/")) {
            Packet p = packet(path.substring(9));
            title = p.sender.nickname + "的红包";
            for (Map.Entry<User, BigDecimal> e : p.grabbed.entrySet()) text += e.getKey().nickname + " 抢到 " + m(e.getValue()) + " 元<br>";
        } else if (path.startsWith("/page/notice/")) {
            for (String[] n : NOTICES) if (path.equals("/page/notice/" + n[0])) { title = n[1]; text = n[2]; }
        } else {
            for (String[] c : CONSTANTS) if (c[2].startsWith("~") && path.startsWith(c[2].substring(1))) title = c[1];
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, name.hashCode() & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return f;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    private static String m(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal v = new BigDecimal(s.replace(",", ""));
            if (v.signum() > 0) return v;
        } catch (RuntimeException ignored) {
        }
        throw new Fail("AMOUNT_ERROR", "请输入正确的金额", null);
    }

    private static long day(long millis) {
        return new Date(millis).toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    private static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
