/*
 * Stand-in for the app's backend (the real "upframe" server cannot be had). It serves only the
 * routes the app calls, from an in-memory store seeded from /server/seed.json (stubs/server/seed.json).
 * Every answer is computed from the store and the request; nothing is canned. Form routes answer flat
 * JSON {"code":"200","msg":..., payload fields}; a route that needs a session answers code "4" without
 * a known signTokenKey. Payment orders are only ever created unpaid: only a test may mark one paid, through the store.
 * Routes are one line each in the table in routes(); JDK HttpServer + Gson only.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class StandInServer {

    /** A stored record (a JSON object). */
    public static class Rec extends LinkedHashMap<String, Object> {
        public String s(String k) { Object v = get(k); return v == null ? "" : String.valueOf(v); }
        public long n(String k) { Object v = get(k); return v instanceof Number x ? x.longValue() : Long.parseLong(s(k)); }
        public boolean b(String k) { return Boolean.TRUE.equals(get(k)); }
        @SuppressWarnings("unchecked")
        public List<Object> list(String k) { return (List<Object>) computeIfAbsent(k, x -> new ArrayList<>()); }
        public Rec with(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
    }

    /** Request parameters; a missing one reads as "". */
    static class Params extends HashMap<String, String> {
        @Override public String get(Object k) { String v = super.get(k); return v == null ? "" : v; }
    }

    interface Handler { Object handle(Params p, Rec session); }

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    private static final String SALT = "SIGN_SALT_PLACEHOLDER";
    private static final int TRIAL_DAYS = 30, TRIAL_USERS = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The store: table name → records (companies, departments, users, persons, messages, orders, ...). */
    public final Map<String, List<Rec>> db;
    /** Last SMS code sent per phone: {code, message_id, used, time}. */
    public final Map<String, Rec> sms = new HashMap<>();
    /** signTokenKey → {signTokenKey, uid, pid, bid}. */
    public final Map<String, Rec> sessions = new HashMap<>();
    /** Stored files: path → bytes (served by GET). */
    public final Map<String, byte[]> files = new HashMap<>();

    private final Map<String, Handler> open = new HashMap<>(), auth = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;
    private int seq = 1000;

    private StandInServer() throws IOException {
        try (var in = new InputStreamReader(Objects.requireNonNull(
                StandInServer.class.getResourceAsStream("/server/seed.json"), "/server/seed.json"), StandardCharsets.UTF_8)) {
            db = GSON.fromJson(in, new TypeToken<Map<String, List<Rec>>>() {}.getType());
        }
        for (Rec u : rows("users")) u.put("password", md5x1024(u.s("password")));
        for (Rec f : Objects.requireNonNullElse(db.remove("files"), List.<Rec>of()))
            files.put(f.s("path"), f.containsKey("text") ? f.s("text").getBytes(StandardCharsets.UTF_8)
                    : Base64.getDecoder().decode(f.s("base64")));
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stand-in-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) { System.out.println(start().url()); }

    // ---- access for tests ----

    public synchronized List<Rec> rows(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }

    /** First record of the table whose field equals the value, or null. */
    public synchronized Rec find(String table, String key, Object value) {
        return rows(table).stream().filter(r -> r.s(key).equals(String.valueOf(value))).findFirst().orElse(null);
    }

    /** The code last sent to the phone, as the phone would receive it (null if none). */
    public synchronized String smsCode(String phone) { Rec m = sms.get(phone); return m == null ? null : m.s("code"); }

    /** The stored password hash (md5^1024) of the user with that mobile. */
    public synchronized String passwordHash(String mobile) { return find("users", "mobile", mobile).s("password"); }

    public static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5x1024(String plain) {
        String s = plain;
        for (int i = 0; i < 1024; i++) s = md5(s);
        return s;
    }

    // ---- routes: path → handler; auth(...) needs a session, open(...) does not ----

    private void routes() {
        // A) login area
        open("/upframe/api/login", (p, s) -> {
            Rec u = find("users", "mobile", p.get("hxcrm_name"));
            if (u == null || !u.s("password").equals(p.get("hxcrm_password"))) throw fail("1001", "账号或密码错误");
            return login(home(u));
        });
        open("/upframe/jiguang/sendSMSCodeInterface", (p, s) -> {
            String phone = p.get("phone");
            sign(p, phone);
            if (!phone.matches("1\\d{10}")) throw fail("1003", "手机号格式错误");
            if (!"1".equals(p.get("type")) && find("users", "mobile", phone) == null) throw fail("1003", "该手机号未注册");
            String id = token().substring(0, 16);
            sms.put(phone, rec("code", String.format("%06d", random.nextInt(1_000_000)), "message_id", id, "used", false, "time", now()));
            return ok("message_id", id);
        });
        open("/upframe/api/smsCodeLogin", (p, s) -> {
            sign(p, p.get("phone"), p.get("smsCode"), p.get("messageId"));
            Rec u = must(find("users", "mobile", p.get("phone")), "1003", "该手机号未注册");
            useCode(p.get("phone"), p.get("smsCode"), p.get("messageId"));
            return login(home(u));
        });
        open("/upframe/registerApi/companyRegister", (p, s) -> register(p));
        open("/upframe/business/getBusinessTradeList", (p, s) -> ok("data", pick(rows("trades"), "trade_id", "trade_name")));
        open("/upframe/api/linkageAddress/selectByCondition", (p, s) -> ok("data",
                pick(where("addresses", "parent_id", p.get("parent_id").isEmpty() ? "0" : p.get("parent_id")), "id", "name")));
        auth("/upframe/api/getUserAuthority", (p, s) -> ok("data", pick(rows("authorities").stream()
                .filter(a -> person(s).list("authorities").contains(a.s("authority_id"))).toList(), "authority_id", "authority_name")));
        auth("/upframe/register/updateJPushRegistrationId", (p, s) -> set(user(s), "jpush_registration_id", p.get("jpush_registration_id")));
        auth("/upframe/api/user/updateDevicetoken", (p, s) -> set(user(s), "devicetoken", p.get("devicetoken")));
        auth("/upframe/api/person/updatePasswordNew", (p, s) -> {
            Rec u = user(s);
            if (!u.s("password").equals(p.get("oldPassword"))) throw fail("1006", "原密码错误");
            u.with("password", req(p, "newPassword"), "isneed", "N");
            return ok().with("msg", "修改成功");
        });
        auth("/upframe/api/businessAccount/getPaymentsFee", (p, s) -> ok("data", pick(rows("fees"), "fee_id", "fee_name", "price", "days")));
        auth("/upframe/api/businessAccount/pay/payindexAli", (p, s) -> {
            Rec fee = must(find("fees", "fee_id", p.get("fee_id")), "1008", "套餐不存在");
            String no = "T" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
            rows("orders").add(rec("out_trade_no", no, "bid", s.s("bid"), "pid", s.s("pid"), "fee_id", fee.s("fee_id"),
                    "fee_name", fee.s("fee_name"), "total_amount", fee.s("price"), "days", fee.n("days"),
                    "paid", false, "applied", false, "createtime", now()));
            return ok("data", "fee_id=" + fee.s("fee_id") + "&out_trade_no=" + no + "&total_amount=" + fee.s("price")
                    + "&subject=" + fee.s("fee_name"), "out_trade_no", no);
        });
        auth("/upframe/api/businessAccount/pay/getPayindexAliState", (p, s) -> {
            Rec o = find("orders", "out_trade_no", p.get("pay_order_no"));
            if (o == null || !o.s("bid").equals(s.s("bid"))) throw fail("1008", "订单不存在");
            if (!o.b("paid")) throw fail("1007", "订单未支付");
            Rec c = company(o.s("bid"));
            if (!o.b("applied")) {
                LocalDate from = LocalDate.parse(c.s("expire_date"));
                if (from.isBefore(LocalDate.now())) from = LocalDate.now();
                c.with("expire", 0, "expire_date", from.plusDays(o.n("days")).toString());
                o.put("applied", true);
            }
            return ok("expire", c.n("expire"), "expire_date", c.s("expire_date")).with("msg", "支付成功");
        });

        // B) "Me" tab
        auth("/upframe/api/person/selPersonInfo", (p, s) -> {
            Rec per = person(s), u = user(s);
            return ok("person_name", per.s("person_name"), "dep_name", find("departments", "dep_id", per.s("dep_id")).s("dep_name"),
                    "role_name", per.s("role_name"), "mobile", u.s("mobile"), "head", per.s("pic"),
                    "bname", company(s.s("bid")).s("business_name"), "originbname", company(u.s("home_bid")).s("business_name"));
        });
        auth("/upframe/api/getOssaddress", (p, s) -> ok("ossaddress", url()));
        auth("/upframe/api/version/getNewestVersionNum", (p, s) -> {
            Rec v = rows("versions").get(rows("versions").size() - 1);
            return ok("versionNum", v.s("versionNum"), "versionDes", v.s("versionDes"), "downloadUrl", v.s("downloadUrl"));
        });
        auth("/upframe/api/message/searchCountByNoRead", (p, s) ->
                ok("count", where("messages", "uid", s.s("uid")).stream().filter(m -> !m.b("read")).count()));
        auth("/upframe/api/message/searchMessageByUser", (p, s) -> {
            List<Rec> page = page(newest(where("messages", "uid", s.s("uid")), "createtime"), p);
            page.forEach(m -> m.put("read", true));
            return ok("list", pick(page, "message_id", "message_title", "message_content", "createtime"));
        });
        auth("/upframe/api/system/sysColumnList", (p, s) -> {
            List<Object> mine = person(s).list("columns");
            List<Rec> menu = new ArrayList<>();
            for (Rec g : where("sys_columns", "parentId", "0")) {
                List<Rec> kids = pick(where("sys_columns", "parentId", g.s("columnId")).stream()
                        .filter(c -> mine.contains(c.s("columnId"))).toList(), "columnName", "columnId");
                if (!kids.isEmpty()) menu.add(rec("columnName", g.s("columnName"), "columnId", g.s("columnId"), "children", kids));
            }
            return ok("isSysMenu", menu.isEmpty() ? "N" : "Y", "sysMenuList", menu);
        });
        auth("/upframe/api/business/getEnterBranchBusinessList", (p, s) -> ok("data", where("persons", "uid", s.s("uid")).stream()
                .filter(x -> !x.s("bid").equals(user(s).s("home_bid")))
                .map(x -> rec("branch_business_id", x.s("bid"), "branch_business_name", company(x.s("bid")).s("business_name"))).toList()));
        auth("/upframe/api/crmReLogin", (p, s) -> {
            Rec per = where("persons", "uid", s.s("uid")).stream().filter(x -> x.s("bid").equals(p.get("selBid")))
                    .findFirst().orElseThrow(() -> fail("1008", "无权进入该公司"));
            if (company(per.s("bid")).n("expire") == 1) throw fail("1009", "商户已到期，请联系商户管理员续费");
            sessions.remove(s.s("signTokenKey"));
            return login(per);
        });
        auth("/upframe/api/feedback/searchList", (p, s) ->
                ok("list", pick(page(newest(where("feedback", "bid", s.s("bid")), "create_time"), p), "id", "person_name", "create_time", "description")));
        auth("/upframe/api/feedback/searchDetail", (p, s) -> {
            Rec f = feedback(p.get("id"), s);
            List<Rec> replies = where("feedback_replies", "feedback_id", f.s("id"));
            return ok("detail", pick(List.of(f), "person_name", "create_time", "description").get(0),
                    "imageList", f.list("images").stream().map(i -> rec("image", i)).toList(),
                    "replyList", pick(replies, "id", "reply_person_name", "createtime", "content"),
                    "replyImageList", replies.stream().flatMap(r -> r.list("images").stream().map(i -> rec("reply_id", r.s("id"), "image", i))).toList());
        });
        auth("/upframe/api/feedback/saveReply", (p, s) -> {
            Rec f = feedback(p.get("feedback_id"), s);
            List<String> images = Arrays.stream(p.get("image").split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
            if (p.get("content").isBlank() && images.isEmpty()) throw fail("500", "请输入回复内容");
            rows("feedback_replies").add(rec("id", id("r"), "feedback_id", f.s("id"), "pid", s.s("pid"),
                    "reply_person_name", person(s).s("person_name"), "createtime", now(), "content", p.get("content"), "images", new ArrayList<>(images)));
            return ok().with("msg", "回复成功");
        });
        auth("/upframe/api/person/selectAllPostPersonByDepartment", (p, s) -> {
            String bid = first(p.get("selBusinessId"), p.get("landingBusinessId"), s.s("bid"));
            if (where("persons", "uid", s.s("uid")).stream().noneMatch(x -> x.s("bid").equals(bid))) throw fail("1008", "无权查看该公司");
            return ok("personList", where("departments", "bid", bid).stream().map(d -> rec("thisName", d.s("dep_name"), "perList",
                    where("persons", "dep_id", d.s("dep_id")).stream().map(x -> rec("person_name", x.s("person_name"),
                            "roleName", x.s("role_name"), "leaveDateString", x.s("leave_date"), "pic", x.s("pic"),
                            "mobiletelephone", find("users", "uid", x.s("uid")).s("mobile"), "userId", x.s("uid"), "personId", x.s("pid"))).toList())).toList(),
                    "userMaxNumber", company(bid).n("user_max_number"));
        });
        auth("/upframe/api/businessAccount/getBusinessInfo", (p, s) -> {
            Rec c = company(s.s("bid"));
            return ok("business_name", c.s("business_name"), "expire_date", c.s("expire_date"),
                    "user_count", where("persons", "bid", c.s("bid")).stream().filter(x -> x.s("leave_date").isEmpty()).count(),
                    "user_max_number", c.n("user_max_number"), "balance", c.s("balance"));
        });
        auth("/upframe/api/businessAccount/queryOrder", (p, s) -> ok("list", page(newest(where("orders", "bid", s.s("bid")), "createtime"), p)
                .stream().map(o -> rec("out_trade_no", o.s("out_trade_no"), "fee_name", o.s("fee_name"), "total_amount", o.s("total_amount"),
                        "state", o.b("paid") ? "已支付" : "未支付", "createtime", o.s("createtime"))).toList()));

        // C) customers: my customers, reminders, the public pool, a customer's details and service records
        Handler mine = (p, s) -> ok("list", page(newest(rows("customers").stream().filter(c -> c.s("bid").equals(s.s("bid"))
                && c.s("owner_pid").equals(s.s("pid")) && c.s("is_public").equals("N")).collect(Collectors.toList()), "insert_time"), p)
                .stream().map(c -> customerRow(c, s)).toList());
        auth("/upframe/api/customer/selDraftCusList", mine);
        auth("/upframe/api/customer/selCustomerList", mine);
        auth("/upframe/api/customer/getPublicCustomerList", (p, s) -> ok("publicCustomerList", page(newest(rows("customers").stream()
                .filter(c -> c.s("bid").equals(s.s("bid")) && c.s("is_public").equals("Y")).collect(Collectors.toList()), "insert_time"), p)
                .stream().map(c -> customerRow(c, s)).toList()));
        auth("/upframe/api/customer/getUndoRemindCustomers", (p, s) -> {
            List<Rec> undone = where("reminds", "remind_person_id", s.s("pid")).stream().filter(r -> r.n("state") == 0)
                    .map(r -> find("customers", "customer_id", r.s("customer_id"))).distinct().collect(Collectors.toList());
            return ok("count", undone.size(), "data", page(undone, p).stream().map(c -> customerRow(c, s)).toList());
        });
        auth("/upframe/api/customer/selCustomerDetailList", (p, s) -> {
            Rec c = customer(p.get("customer_id"), s), owner = find("persons", "pid", c.s("owner_pid"));
            return ok("data", customerRow(c, s).with("customer_type_name", c.s("customer_type_name"), "customer_level_name", c.s("customer_level_name"),
                    "customer_ly_name", c.s("customer_ly_name"), "person_name", owner == null ? "" : owner.s("person_name"), "is_public", c.s("is_public")));
        });
        auth("/upframe/api/customer/getRemindList", (p, s) -> ok("data", newest(where("reminds", "customer_id", customer(p.get("customer_id"), s).s("customer_id")), "remind_time")
                .stream().map(r -> rec("id", r.s("id"), "customer_id", r.s("customer_id"), "remind_time", r.s("remind_time"), "remind_content", r.s("remind_content"),
                        "remind_person_id", r.s("remind_person_id"), "state", r.n("state"), "stateStr", r.n("state") == 0 ? "未完成" : "已完成",
                        "owner", r.s("remind_person_id").equals(s.s("pid")))).toList()));
        auth("/upframe/api/customer/doneRemind", (p, s) -> {
            Rec r = find("reminds", "id", p.get("id"));
            if (r == null || !r.s("remind_person_id").equals(s.s("pid"))) throw fail("1008", "提醒不存在");
            r.put("state", 1);
            return ok().with("msg", "已完成");
        });
        auth("/upframe/api/customer/claim", (p, s) -> {
            Rec c = customer(p.get("customer_id"), s);
            if (!c.s("is_public").equals("Y")) throw fail("1008", "该客户已被领取");
            c.with("is_public", "N", "owner_pid", s.s("pid"));
            return ok().with("msg", "领取成功");
        });
        auth("/upframe/api/customer/putInPublic", (p, s) -> {
            Rec c = customer(p.get("customer_id"), s);
            if (!c.s("owner_pid").equals(s.s("pid")) || c.s("is_public").equals("Y")) throw fail("1008", "只能将自己的客户放入公海");
            c.with("is_public", "Y", "owner_pid", "");
            return ok().with("msg", "已放入公海");
        });
        auth("/upframe/api/customer/selectByCustomerId", (p, s) -> ok("recordList", newest(where("service_records", "customer_id",
                customer(p.get("customer_id"), s).s("customer_id")), "insert_time").stream().map(r -> rec("recept_id", r.s("recept_id"),
                "person_name", find("persons", "pid", r.s("pid")).s("person_name"), "insert_time", r.s("insert_time"), "is_record", r.s("is_record"),
                "recept_describe", r.s("recept_describe"), "programme_file", r.s("programme_file"), "programmestate", r.s("programmestate"), "onlyone", r.s("onlyone"))).toList()));
        auth("/upframe/api/customer/addByCustomerId", (p, s) -> {
            Rec c = customer(p.get("customer_id"), s);
            if (p.get("recept_describe").isBlank()) throw fail("500", "请填写服务内容");
            rows("service_records").add(rec("recept_id", id("s"), "customer_id", c.s("customer_id"), "pid", s.s("pid"), "is_record", "Y",
                    "recept_describe", p.get("recept_describe"), "insert_time", now()));
            return ok().with("msg", "添加成功");
        });
        auth("/upframe/api/customer/getPublicCustomerRule", (p, s) ->
                ok("customersPublicRuleBean", rec("publicCustmoerDays", company(s.s("bid")).n("public_days"))));
        auth("/upframe/api/customer/setPublicCustomerRule", (p, s) -> {
            if (!person(s).list("authorities").contains("46")) throw fail("1008", "无权设置公海规则");
            if (!p.get("public_custmoer_days").matches("[1-9]\\d{0,3}")) throw fail("500", "请填写正确的天数");
            company(s.s("bid")).put("public_days", Long.parseLong(p.get("public_custmoer_days")));
            return ok().with("msg", "设置成功");
        });
        // D) work log and work briefing: logs and their replies; reports computed from the store for a period
        String log = "/upframe/api/administration/worklog/";
        auth(log + "getWorkTraceList", (p, s) -> ok("data", where("service_records", "pid", s.s("pid")).stream()
                .filter(r -> r.s("insert_time").startsWith(LocalDate.now().toString())).map(r -> rec("description",
                        customer(r.s("customer_id"), s).s("customer_name") + "：" + r.s("recept_describe").replaceAll("<[^>]*>", ""))).toList()));
        auth(log + "addWorkLog", (p, s) -> {
            if (p.get("summary").isBlank()) throw fail("500", "请填写今日总结");
            rows("worklogs").add(rec("worklog_id", id("w"), "bid", s.s("bid"), "pid", s.s("pid"), "summary", p.get("summary"),
                    "plan", p.get("plan"), "attachment", p.get("attachment"), "create_time", now()));
            return ok().with("msg", "提交成功");
        });
        auth(log + "checkWorkLogToday", (p, s) -> {
            long n = where("worklogs", "pid", s.s("pid")).stream().filter(w -> w.s("create_time").startsWith(LocalDate.now().toString())).count();
            return ok("submit", n > 0 ? "Y" : "N", "worklogcount", n);
        });
        auth(log + "getListWithPage", (p, s) -> logPage(where("worklogs", "pid", s.s("pid")), p));
        auth(log + "getWorkLogByUidWithPage", (p, s) -> logPage(rows("worklogs").stream().filter(w -> where("leaders", "pid", w.s("pid")).stream()
                .anyMatch(l -> l.s("leader_pid").equals(s.s("pid")))).collect(Collectors.toList()), p));
        auth(log + "getReplyMeWorkLogList", (p, s) -> logPage(where("worklogs", "pid", s.s("pid")).stream().filter(w -> where("worklog_replies",
                "worklog_id", w.s("worklog_id")).stream().anyMatch(r -> !r.s("pid").equals(s.s("pid")))).collect(Collectors.toList()), p));
        auth(log + "getReplyListByWorkLogId", (p, s) -> ok("data", where("worklog_replies", "worklog_id", worklog(p.get("worklog_id"), s).s("worklog_id"))
                .stream().map(r -> rec("person_name", find("persons", "pid", r.s("pid")).s("person_name"), "content", r.s("content"),
                        "create_time", r.s("create_time"))).toList()));
        auth(log + "addReply", (p, s) -> {
            Rec w = worklog(p.get("worklog_id"), s);
            if (p.get("content").isBlank()) throw fail("500", "请填写回复内容");
            rows("worklog_replies").add(rec("reply_id", id("wr"), "worklog_id", w.s("worklog_id"), "pid", s.s("pid"), "content", p.get("content"), "create_time", now()));
            return ok().with("msg", "回复成功");
        });
        auth("/upframe/api/workBriefing/workBriefingList", (p, s) -> {
            List<Rec> people = p.get("personalOrCompany").equals("company") ? counted(s) : List.of(person(s));
            TreeSet<String> periods = new TreeSet<>(Comparator.reverseOrder());
            for (String[] m : METRICS) for (Rec r : rows(m[1])) if (people.stream().anyMatch(x -> x.s("pid").equals(r.s(m[2]))) && r.s(m[3]).length() >= 7)
                periods.addAll(List.of(r.s(m[3]).substring(0, 4), r.s(m[3]).substring(0, 7)));
            return ok("data", periods.stream().map(d -> rec("date", d)).toList());
        });
        auth("/upframe/api/workBriefing/workBriefingDetail", (p, s) -> {
            String period = req(p, "selYearOrYearMonth");
            boolean company = p.get("personalOrCompany").equals("company");
            List<Rec> people = counted(s);
            Rec detail = new Rec(), reply = ok("workBriefingDetail", detail);
            for (String[] m : METRICS) {
                Map<String, Long> of = new LinkedHashMap<>();
                for (Rec x : people) of.put(x.s("pid"), figure(m, x.s("pid"), period));
                long own = figure(m, s.s("pid"), period);
                detail.put(m[0] + "Number", String.valueOf(company ? of.values().stream().mapToLong(Long::longValue).sum() : own));
                detail.put(m[0] + "Ranking", String.valueOf(1 + of.values().stream().filter(v -> v > own).count()));
                reply.put(m[0] + "DetailList", people.stream().sorted(Comparator.comparing((Rec x) -> -of.get(x.s("pid"))))
                        .map(x -> rec("personName", x.s("person_name"), "countNumber", String.valueOf(of.get(x.s("pid"))))).toList());
            }
            for (String state : List.of("rest", "belate", "leavearly", "absenteeism", "lackcard", "reissue_card_count"))
                detail.put(state, String.valueOf(rows("punches").stream().filter(r -> r.s("sign_time").startsWith(period) && r.s("state").equals(state)
                        && (company ? people.stream().anyMatch(x -> x.s("pid").equals(r.s("pid"))) : r.s("pid").equals(s.s("pid")))).count()));
            return reply;
        });
        auth("/upframe/api/workBriefing/workBriefingHonorWall", (p, s) -> {
            String month = LocalDate.now().toString().substring(0, 7);
            List<Rec> wall = new ArrayList<>();
            for (int i = 0; i < METRICS.length; i++) {
                String[] m = METRICS[i];
                counted(s).stream().max(Comparator.comparing((Rec x) -> figure(m, x.s("pid"), month))).filter(x -> figure(m, x.s("pid"), month) > 0)
                        .ifPresent(x -> wall.add(rec("title", m[4], "person_name", x.s("person_name"), "count_number", String.valueOf(figure(m, x.s("pid"), month)))));
            }
            return ok("data", wall);
        });
        auth("/upframe/api/workBriefing/setUpNotStatisticsPerson", (p, s) -> {
            List<String> ids = p.get("personIds").isBlank() ? List.of() : List.of(p.get("personIds").split(","));
            for (String pid : ids) if (!must(find("persons", "pid", pid), "1008", "人员不存在").s("bid").equals(s.s("bid"))) throw fail("1008", "人员不存在");
            company(s.s("bid")).put("not_statistics", new ArrayList<>(ids));
            return ok().with("msg", "设置成功");
        });
    }

    private void open(String path, Handler h) { open.put(path, h); }

    private void auth(String path, Handler h) { auth.put(path, h); }

    private Object register(Params p) {
        String m = p.get("mobile");
        sign(p, m, p.get("vcode"));
        if (find("users", "mobile", m) != null) throw fail("1005", "该手机号已注册");
        for (String k : List.of("company_name", "person_name", "password")) req(p, k);
        useCode(m, p.get("vcode"), null);
        String bid = id("b"), uid = id("u"), dep = id("d");
        rows("companies").add(rec("bid", bid, "business_name", p.get("company_name"), "parent_bid", "", "expire", 0,
                "expire_date", LocalDate.now().plusDays(TRIAL_DAYS).toString(), "user_max_number", TRIAL_USERS, "balance", "0.00",
                "fee", "0.00", "ly_id", "", "customer_type_id", "", "trade_id", p.get("trade_id"), "province_id", p.get("province_id"),
                "city_id", p.get("city_id"), "district_id", p.get("district_id")));
        rows("departments").add(rec("dep_id", dep, "bid", bid, "dep_name", "总经办"));
        rows("users").add(rec("uid", uid, "mobile", m, "password", p.get("password"), "home_bid", bid, "isneed", "N"));
        rows("persons").add(rec("pid", id("p"), "uid", uid, "bid", bid, "dep_id", dep, "person_name", p.get("person_name"),
                "role_name", "管理员", "pic", "", "leave_date", "",
                "authorities", rows("authorities").stream().map(a -> a.s("authority_id")).collect(Collectors.toList()),
                "columns", rows("sys_columns").stream().filter(c -> !c.s("parentId").equals("0")).map(c -> c.s("columnId")).collect(Collectors.toList())));
        return ok("bid", bid, "uid", uid).with("msg", "注册成功");
    }

    // ---- helpers shared by routes ----

    /** Answers like login: a new session for that person (a staff record of one company). */
    private Rec login(Rec per) {
        Rec c = company(per.s("bid")), u = find("users", "uid", per.s("uid"));
        String t = token();
        sessions.put(t, rec("signTokenKey", t, "uid", per.s("uid"), "pid", per.s("pid"), "bid", per.s("bid")));
        return ok("uid", per.s("uid"), "pid", per.s("pid"), "bid", per.s("bid"), "signTokenKey", t,
                "distribution_person_id", per.s("pid"), "ly_id", c.s("ly_id"), "customer_type_id", c.s("customer_type_id"),
                "expire", c.n("expire"), "hasAuthToPay", per.list("authorities").contains("18"), "isneed", u.s("isneed"));
    }

    private Rec home(Rec u) {
        return where("persons", "uid", u.s("uid")).stream().filter(x -> x.s("bid").equals(u.s("home_bid"))).findFirst().orElseThrow();
    }

    private Rec user(Rec s) { return find("users", "uid", s.s("uid")); }

    private Rec person(Rec s) { return find("persons", "pid", s.s("pid")); }

    private Rec company(String bid) { return find("companies", "bid", bid); }

    private Rec feedback(String id, Rec s) {
        Rec f = find("feedback", "id", id);
        if (f == null || !f.s("bid").equals(s.s("bid"))) throw fail("1008", "反馈不存在");
        return f;
    }

    private Rec customer(String id, Rec s) {
        Rec c = find("customers", "customer_id", id);
        if (c == null || !c.s("bid").equals(s.s("bid"))) throw fail("1008", "客户不存在");
        return c;
    }

    /** A customer as the lists show it; "authority" Y for its owner, who may see a hidden phone. */
    private Rec customerRow(Rec c, Rec s) {
        return pick(List.of(c), "customer_id", "customer_name", "customer_tel", "hide_customer_tel", "customer_add", "construction_district",
                "customer_state_name").get(0).with("authority", c.s("owner_pid").equals(s.s("pid")) ? "Y" : "N");
    }

    /**
     * The figures of a work report: name, table, person key, time key, title; worklogTotalWord adds up
     * the characters written, attendance counts the days punched, studies add minutes and scores.
     */
    private static final String[][] METRICS = {
            {"addCustomer", "customers", "owner_pid", "insert_time", "新增客户总数"},
            {"transactionCustomer", "customers", "owner_pid", "insert_time", "成交客户总数"},
            {"maintainCustomer", "service_records", "pid", "insert_time", "维护客户总数"},
            {"addWorkflow", "workflows", "pid", "insert_time", "发起流程总数"},
            {"handleWorkflow", "workflow_records", "pid", "insert_time", "参与办理流程数"},
            {"submissionWorklog", "worklogs", "pid", "create_time", "提交日志次数"},
            {"worklogTotalWord", "worklogs", "pid", "create_time", "日志录入总数"},
            {"studyNumber", "studies", "pid", "insert_time", "学习次数"},
            {"studyTimeLength", "studies", "pid", "insert_time", "学习时长（分钟）"},
            {"studyResults", "studies", "pid", "insert_time", "自测成绩总和"},
            {"attendance", "punches", "pid", "sign_time", "公司出勤总数"}};

    private long figure(String[] m, String pid, String period) {
        List<Rec> got = where(m[1], m[2], pid).stream().filter(r -> r.s(m[3]).startsWith(period)
                && (!m[0].equals("transactionCustomer") || r.s("customer_state_name").equals("成交"))).collect(Collectors.toList());
        return switch (m[0]) {
            case "worklogTotalWord" -> got.stream().mapToLong(r -> r.s("summary").length() + r.s("plan").length()).sum();
            case "studyTimeLength" -> got.stream().mapToLong(r -> r.n("minutes")).sum();
            case "studyResults" -> got.stream().mapToLong(r -> r.n("score")).sum();
            case "attendance" -> got.stream().map(r -> r.s("sign_time").substring(0, 10)).distinct().count();
            default -> got.size();
        };
    }

    /** The company's people its work reports count: all but those set as not counted. */
    private List<Rec> counted(Rec s) {
        List<Object> left = company(s.s("bid")).list("not_statistics");
        return where("persons", "bid", s.s("bid")).stream().filter(x -> !left.contains(x.s("pid"))).collect(Collectors.toList());
    }

    private Rec worklog(String id, Rec s) {
        Rec w = find("worklogs", "worklog_id", id);
        if (w == null || !w.s("bid").equals(s.s("bid"))) throw fail("1008", "日志不存在");
        return w;
    }

    /** A page of logs, newest first, each with its writer's name and its number of replies. */
    private Rec logPage(List<Rec> logs, Params p) {
        return ok("data", page(newest(logs, "create_time"), p).stream().map(w -> rec("worklog_id", w.s("worklog_id"),
                "person_name", find("persons", "pid", w.s("pid")).s("person_name"), "create_time", w.s("create_time"), "summary", w.s("summary"),
                "plan", w.s("plan"), "attachment", w.s("attachment"), "reply_count", where("worklog_replies", "worklog_id", w.s("worklog_id")).size())).toList());
    }

    private void sign(Params p, String... parts) {
        if (!md5(String.join("", parts) + SALT).equalsIgnoreCase(p.get("sign"))) throw fail("1002", "签名错误");
    }

    /** Consumes the code last sent to the phone; messageId null = not checked. */
    private void useCode(String phone, String code, String messageId) {
        Rec m = sms.get(phone);
        if (m == null || m.b("used") || !m.s("code").equals(code) || (messageId != null && !m.s("message_id").equals(messageId)))
            throw fail("1004", "验证码错误");
        m.put("used", true);
    }

    private List<Rec> where(String table, String key, String value) {
        return rows(table).stream().filter(r -> r.s(key).equals(value)).collect(Collectors.toList());
    }

    private static List<Rec> pick(List<Rec> list, String... keys) {
        return list.stream().map(r -> { Rec o = new Rec(); for (String k : keys) o.put(k, r.get(k)); return o; }).toList();
    }

    private static List<Rec> newest(List<Rec> list, String timeKey) {
        list.sort(Comparator.comparing((Rec r) -> r.s(timeKey)).reversed());
        return list;
    }

    private static List<Rec> page(List<Rec> list, Params p) {
        int start = p.get("start").isEmpty() ? 0 : Integer.parseInt(p.get("start"));
        int size = Integer.parseInt(first(p.get("pageSize"), p.get("limit"), "10"));
        return list.subList(Math.min(start, list.size()), Math.min(start + size, list.size()));
    }

    private static Rec set(Rec r, String key, String value) { r.put(key, value); return ok(); }

    private static String req(Params p, String k) {
        if (p.get(k).isBlank()) throw fail("500", "参数不完整: " + k);
        return p.get(k);
    }

    private static Rec must(Rec r, String code, String msg) { if (r == null) throw fail(code, msg); return r; }

    private static String first(String... v) { return Arrays.stream(v).filter(x -> !x.isEmpty()).findFirst().orElse(""); }

    private static Rec ok(Object... kv) { return rec("code", "200", "msg", "ok").with(kv); }

    private static Rec rec(Object... kv) { return new Rec().with(kv); }

    private static Fail fail(String code, String msg) { return new Fail(code, msg); }

    private static String now() { return LocalDateTime.now().format(TIME); }

    private String id(String prefix) { return prefix + (++seq); }

    private String token() { byte[] b = new byte[16]; random.nextBytes(b); return HexFormat.of().formatHex(b); }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/upframe/api/fileUpload")) {
                List<String> stored = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
                send(ex, stored == null ? 400 : 200, "application/json;charset=utf-8", GSON.toJson(stored == null ? List.of() : stored).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = open.containsKey(path) ? open.get(path) : auth.get(path);
            if (h == null) {
                byte[] file;
                synchronized (this) { file = files.get(path); }
                if (file != null && ex.getRequestMethod().equals("GET")) send(ex, 200, mime(path), file);
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Params p = new Params();
            form(p, ex.getRequestURI().getRawQuery());
            form(p, new String(body, StandardCharsets.UTF_8));
            Object reply;
            synchronized (this) {
                Rec s = sessions.get(p.get("signTokenKey"));
                try {
                    reply = s == null && auth.containsKey(path) ? rec("code", "4", "msg", "登录已失效，请重新登录") : h.handle(p, s);
                } catch (Fail f) {
                    reply = rec("code", f.code, "msg", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = rec("code", "500", "msg", "服务器错误: " + e);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void form(Params p, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static String mime(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".gif") ? "image/gif" : p.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    /** Stores every file part of a multipart/form-data body; null if the body is not multipart. */
    private List<String> upload(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] all = new byte[body.length + 2];
        all[0] = '\r'; all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        byte[] sep = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<String> stored = new ArrayList<>();
        for (int i = indexOf(all, sep, 0); i >= 0; ) {
            int head = i + sep.length;
            if (head + 1 < all.length && all[head] == '-' && all[head + 1] == '-') break;
            int end = indexOf(all, blank, head), next = end < 0 ? -1 : indexOf(all, sep, end + 4);
            if (next < 0) break;
            String headers = new String(all, head, end - head, StandardCharsets.UTF_8);
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                String name = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                try { name = URLDecoder.decode(name, StandardCharsets.UTF_8); } catch (IllegalArgumentException ignored) { }
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
                String path = "/upload/files/" + token().substring(0, 20) + "." + (ext.matches("[A-Za-z0-9]{1,5}") ? ext.toLowerCase() : "bin");
                synchronized (this) { files.put(path, Arrays.copyOfRange(all, end + 4, next)); }
                stored.add(path);
            }
            i = next;
        }
        return stored;
    }

    private static int indexOf(byte[] a, byte[] n, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }
}
