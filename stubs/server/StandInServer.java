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
        for (Rec f : rows("flows")) f.put("steps", GSON.fromJson(GSON.toJson(f.get("steps")), new TypeToken<List<Rec>>() {}.getType()));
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
                            "mobiletelephone", find("users", "uid", x.s("uid")).s("mobile"), "userId", x.s("uid"), "personId", x.s("pid"),
                            "person_id", x.s("pid"), "businessId", x.s("bid"))).toList())).toList(),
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
        auth("/upframe/api/customer/saveRemind", (p, s) -> {
            Rec c = customer(p.get("customer_id"), s);
            if (p.get("remind_time").isBlank()) throw fail("500", "请选择提醒时间");
            if (p.get("remind_content").isBlank()) throw fail("500", "请输入提醒内容");
            rows("reminds").add(rec("id", id("rm"), "customer_id", c.s("customer_id"), "remind_person_id", s.s("pid"),
                    "remind_time", p.get("remind_time"), "remind_content", p.get("remind_content"), "state", 0));
            return ok().with("msg", "添加成功");
        });
        auth("/upframe/api/customer/deleteRemind", (p, s) -> {
            if (!rows("reminds").removeIf(r -> r.s("id").equals(p.get("id")) && r.s("remind_person_id").equals(s.s("pid")))) throw fail("1008", "提醒不存在");
            return ok().with("msg", "删除成功");
        });
        auth("/upframe/api/customer/distribute", (p, s) -> {
            if (!person(s).list("authorities").contains("46")) throw fail("1008", "无权分配客户");
            Rec c = customer(p.get("customer_id"), s), to = find("persons", "pid", p.get("person_id"));
            if (to == null || !to.s("bid").equals(s.s("bid"))) throw fail("1008", "员工不存在");
            c.with("owner_pid", to.s("pid"), "is_public", "N");
            return ok().with("msg", "分配成功");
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
        // D) built-in flows: the hub, lists, create, detail and the approval actions
        auth("/upframe/api/workflow/flowMenuAndApproveNumberList", (p, s) -> {
            // a built-in type as its setup row in flow management says (if it has one), then the templates offered to the user's post
            List<Rec> menu = java.util.stream.Stream.concat(rows("flow_types").stream().map(t -> where("flow_setups", "bid", s.s("bid")).stream()
                    .filter(f -> f.s("onlyone").equals(t.s("onlyone"))).findFirst().orElse(t)),
                    templates(s).filter(t -> ids(t.s("usingAuthorityRoleIds")).contains(person(s).s("role_id")))).collect(Collectors.toList());
            // the setup rows take their places in their saved order; the types without one keep theirs
            Iterator<Rec> saved = menu.stream().filter(t -> t.containsKey("sort")).sorted(Comparator.comparingLong(t -> t.n("sort"))).toList().iterator();
            menu.replaceAll(t -> t.containsKey("sort") ? saved.next() : t);
            return ok("data", menu.stream().filter(t -> !t.s("usingFlag").equals("N")).map(t -> rec("onlyone", t.s("onlyone"), "flowName", first(t.s("showName"), t.s("flowName")),
                    "approveNum", flows(s).filter(f -> f.s("onlyone").equals(t.s("onlyone")) && myTurn(f, s)).count())).toList());
        });
        // a make-up punch (16) goes to the approvers of the department's attendance rule; other types to the user's last ones
        auth("/upframe/api/workflow/selHistoryReferenceFlow", (p, s) -> ok("SHList", p.get("onlyone").equals("16")
                ? rule(person(s).s("dep_id"), LocalDate.now()).map(r -> GSON.fromJson(r.s("clock_approver"), List.class)).orElse(List.of())
                : newest(flows(s).filter(f -> f.s("onlyone").equals(p.get("onlyone"))
                && f.s("applicant").equals(s.s("pid"))).collect(Collectors.toList()), "insertTimeStr").stream().findFirst()
                .map(f -> pick(steps(f), "approverId", "approverName", "approverBid", "row", "column")).orElse(List.of())));
        auth("/upframe/api/workflow/saveFlow", (p, s) -> {
            List<Rec> steps = GSON.fromJson(p.get("stepDefines").isEmpty() ? "[]" : p.get("stepDefines"), new TypeToken<List<Rec>>() {}.getType());
            if (p.get("workContent").isBlank()) throw fail("500", "请填写工作内容");
            if (steps.isEmpty()) throw fail("500", "请选择经办人");
            Rec c = p.get("customerId").isEmpty() ? null : customer(p.get("customerId"), s);
            if (p.get("onlyone").equals("16") && (p.get("patchCardDateString").isEmpty() || p.get("patchCardType").isEmpty())) throw fail("500", "请选择日期");
            String id = id("wf");
            for (Rec step : steps) step.with("workflowDefineId", id, "state", "");
            Rec f = rec("id", id, "bid", s.s("bid"), "onlyone", p.get("onlyone"), "applicant", s.s("pid"), "state", "N", "current", 0,
                    "workContent", p.get("workContent"), "workContentImg", p.get("workContent_img"), "workContentFujian", p.get("workContent_fujian"),
                    "customerId", c == null ? "" : c.s("customer_id"), "customerInfo", c == null ? "" : c.s("customer_name"), "steps", steps, "records", new ArrayList<>(),
                    "readers", new ArrayList<>(ids(p.get("workflowReaders"))), "read", new ArrayList<>(), "insertTimeStr", now());
            // a type's own fields (make-up day, leave type, product, car ...) are kept as sent; flowDetail returns them
            p.forEach((k, v) -> { if (!f.containsKey(k) && !FLOW_PARAMS.contains(k)) f.with(k, v).list("typed").add(k); });
            rows("flows").add(f);
            if (c != null) rows("service_records").add(rec("recept_id", id, "customer_id", c.s("customer_id"), "pid", s.s("pid"), "is_record", "N",
                    "recept_describe", f.s("workContent"), "onlyone", f.s("onlyone"), "insert_time", f.s("insertTimeStr")));
            return ok().with("msg", "提交成功");
        });
        auth("/upframe/api/workflow/flowList", (p, s) -> {
            List<Rec> concerned = flows(s).filter(f -> f.s("onlyone").equals(p.get("onlyone")) && involved(f, s)).collect(Collectors.toList());
            return ok("list", page(newest(concerned.stream().filter(f -> matches(f, p.get("likeifStr"))).collect(Collectors.toList()), "insertTimeStr"), p)
                    .stream().map(f -> flowRow(f, s)).toList(), "yuezhiCount", String.valueOf(concerned.stream().filter(f -> unread(f, s)).count()));
        });
        auth("/upframe/api/workflow/useReadAll", (p, s) -> {
            flows(s).filter(f -> f.s("onlyone").equals(p.get("onlyone")) && unread(f, s)).forEach(f -> f.list("read").add(s.s("pid")));
            return ok().with("msg", "已全部阅知");
        });
        auth("/upframe/api/workflow/workflowExamineList", (p, s) -> ok("list", page(newest(flows(s).filter(f -> f.s("state").equals("N") && !f.containsKey("templateId")
                && (manager(s) || myTurn(f, s)) && matches(f, p.get("likeifStr"))).collect(Collectors.toList()), "insertTimeStr"), p)
                .stream().map(f -> flowRow(f, s)).toList()));
        auth("/upframe/api/workflow/flowDetail", (p, s) -> {
            Rec f = flow(p, s);
            if (unread(f, s)) f.list("read").add(s.s("pid"));
            boolean approver = steps(f).stream().anyMatch(x -> x.s("approverId").equals(s.s("pid")));
            Rec bean = rec("workContent", f.s("workContent"), "workContentImg", f.s("workContentImg"), "workContentFujian", f.s("workContentFujian"),
                    "customerId", f.s("customerId"), "customerInfo", f.s("customerInfo"), "isSeeCustomer", f.s("customerId").isEmpty() ? "N" : "Y",
                    "workflowReaderNames", f.list("readers").stream().map(r -> find("persons", "pid", r).s("person_name")).collect(Collectors.joining(",")),
                    "applicantId", f.s("applicant"), "applicantName", find("persons", "pid", f.s("applicant")).s("person_name"),
                    "nowApprovers", f.s("state").equals("N") ? steps(f).get((int) f.n("current")).s("approverId") : "",
                    "myApprovalState", steps(f).stream().anyMatch(x -> x.s("approverId").equals(s.s("pid")) && x.s("state").equals("同意")) ? "Y" : "N",
                    "personIdentity", approver ? "approver" : f.list("readers").contains(s.s("pid")) ? "reader" : "applicant",
                    "state", f.s("state"), "businessId", f.s("bid"), "insertTimeStr", f.s("insertTimeStr"), "stepDefineList", steps(f), "recorkList", f.list("records"));
            f.list("typed").forEach(k -> bean.put((String) k, f.get(k)));
            return ok("bean", bean);
        });
        auth("/upframe/api/workflow/saveRecorkAndReader", (p, s) -> {
            Rec f = flow(p, s);
            List<String> readers = ids(p.get("workflowReaders") + "," + p.get("recordReaders"));
            readers.stream().filter(r -> !f.list("readers").contains(r)).forEach(r -> f.list("readers").add(r));
            if (p.get("approvalOpinion").isBlank() && p.get("imgUrl").isBlank()) {
                if (readers.isEmpty()) throw fail("500", "请填写内容或上传图片");
                return ok().with("msg", "添加成功");
            }
            record(f, p, s, p.get("approvalOpinion"));
            return ok().with("msg", "批示成功");
        });
        auth("/upframe/api/workflow/approvalAgreel", (p, s) -> {
            Rec f = turn(p, s);
            record(f, p, s, p.get("approvalOpinion").isBlank() ? "同意" : p.get("approvalOpinion"));
            steps(f).get((int) f.n("current")).put("state", "同意");
            f.put("current", f.n("current") + 1);
            if (f.n("current") == steps(f).size()) f.put("state", "Y");
            return ok().with("msg", "审批成功");
        });
        auth("/upframe/api/workflow/approvalReturnNew", (p, s) -> {
            Rec f = turn(p, s);
            record(f, p, s, p.get("approvalOpinion").isBlank() ? "退回" : p.get("approvalOpinion"));
            steps(f).get((int) f.n("current")).put("state", "退回");
            f.put("state", "R");
            return ok().with("msg", "已退回");
        });
        auth("/upframe/api/workflow/approvalDel", (p, s) -> {
            Rec f = flow(p, s);
            if (!f.s("applicant").equals(s.s("pid")) || !f.s("state").equals("N") || !f.list("records").isEmpty()) throw fail("1008", "流程已在办理中，不能撤销");
            f.put("state", "D");
            return ok().with("msg", "已撤销");
        });
        auth("/upframe/api/workflow/approvalEnd", (p, s) -> {
            Rec f = flow(p, s);
            if (!manager(s) || !f.s("state").equals("N")) throw fail("1008", "无权终结该流程");
            f.put("state", "E");
            return ok().with("msg", "已终结");
        });
        auth("/upframe/api/workflow/updateApproverBack", (p, s) -> {
            Rec f = turn(p, s);
            List<Rec> added = GSON.fromJson(p.get("stepDefines").isEmpty() ? "[]" : p.get("stepDefines"), new TypeToken<List<Rec>>() {}.getType());
            for (Rec step : added) steps(f).add(step.with("workflowDefineId", f.s("id"), "state", ""));
            return ok().with("msg", "修改成功");
        });

        // E) share files (material library), on the share-file host: no session is sent (the app's share-file token
        // is never set); replies {code, message, data}; a file's bytes are served by its fileUrl's path
        open("/shareFile/getVisibleData", (p, s) -> {
            String id = p.get("folderId");
            Rec folder = find("share_folders", "id", id);
            if (!id.equals("0") && (folder == null || inBin(folder)))
                return shareReply(1008, "文件夹不存在", null);
            return shareReply(200, "ok", rec("folder", kept(where("share_folders", "parentId", id)),
                    "file", kept(where("share_files", "folderId", id))));
        });
        open("/shareFile/throwInTheTrash", (p, s) -> {
            Rec r = find(p.get("sourceType").equals("1") ? "share_files" : "share_folders", "id", p.get("sourceId"));
            if (r == null || inBin(r)) return shareReply(1008, "文件不存在", null);
            r.put("trashed", true);
            return shareReply(200, "ok", null);
        });
        open("/shareFile/goToTheRecycleBin", (p, s) -> {
            String id = p.get("id");
            if (id.equals("0")) return shareReply(200, "ok", binRows(rows("share_folders").stream().filter(r -> r.b("trashed")).toList(),
                    rows("share_files").stream().filter(r -> r.b("trashed")).toList()));
            Rec f = find("share_folders", "id", id);
            return shareReply(200, "ok", f == null || !inBin(f) ? List.of() : binRows(where("share_folders", "parentId", id), where("share_files", "folderId", id)));
        });
        open("/shareFile/recycleBinRestore", (p, s) -> {
            Rec r = Optional.ofNullable(find("share_files", "id", p.get("sourceId"))).orElse(find("share_folders", "id", p.get("sourceId")));
            if (r == null || !inBin(r)) return shareReply(1008, "回收站中没有该文件", null);
            for (; r != null; r = parentFolder(r)) r.put("trashed", false);
            return shareReply(200, "ok", null);
        });
        open("/shareFile/addFileDownloadRecord", (p, s) -> {
            Rec f = find("share_files", "id", p.get("sourceId"));
            if (f == null) return shareReply(1008, "文件不存在", null);
            rows("share_downloads").add(rec("id", id("dl"), "sourceId", f.s("id"), "sourceName", f.s("fileName"), "fileType", f.s("fileType"),
                    "fileUrl", f.s("fileUrl"), "fileWholeName", f.s("fileName") + (f.s("fileType").isEmpty() ? "" : "." + f.s("fileType")), "createTime", now()));
            return shareReply(200, "ok", null);
        });
        open("/shareFile/getCurrentUserDownloadRecordList", (p, s) -> shareReply(200, "ok", newest(new ArrayList<>(rows("share_downloads")), "createTime")));
        open("/shareFile/deleteDownloadRecord", (p, s) -> rows("share_downloads").removeIf(r -> r.s("id").equals(p.get("id")))
                ? shareReply(200, "ok", null) : shareReply(1008, "下载记录不存在", null));

        // F) products: the own library (systems → categories), the cloud library (brands A–Z), product lists,
        // search and stock; and the new library on the product host (type tree, pages of a type, detail)
        auth("/upframe/api/product/getProductSystemType", (p, s) -> ok("system", where("product_systems", "bid", s.s("bid")).stream()
                .filter(m -> m.s("is_show").equals("Y")).map(m -> pick(List.of(m), "product_manager_id", "product_manager_name").get(0)
                        .with("middles", pick(where("product_classes", "product_manager_id", m.s("product_manager_id")), "product_classification_id",
                                "product_classification_name", "product_classification_image", "product_manager_id"))).toList()));
        auth("/upframe/api/product/cloudProductSystem", (p, s) -> ok("brandlist", "ABCDEFGHIJKLMNOPQRSTUVWXYZ".chars()
                .mapToObj(c -> rec("brand", where("product_classes", "letter", String.valueOf((char) c)).stream()
                        .map(b -> rec("product_classification_id", b.s("product_classification_id"), "product_classification_name",
                                b.s("product_classification_name"), "product_classification_image", url() + b.s("product_classification_image"))).toList()))
                .toList()));
        auth("/upframe/api/workflow/selProductByCondition", (p, s) -> ok("list", pick(page(where("products", "bid",
                p.get("is_cloud").equals("Y") ? "" : s.s("bid")).stream().filter(x -> {
                    Rec c = find("product_classes", "product_classification_id", x.s("product_classification_id"));
                    return (p.get("product_classification_id").isEmpty() || c.s("product_classification_id").equals(p.get("product_classification_id")))
                            && (p.get("product_manager_id").isEmpty() || c.s("product_manager_id").equals(p.get("product_manager_id")))
                            && x.s("product_name").contains(p.get("product_name"));
                }).collect(Collectors.toList()), p), "product_id", "product_name", "product_model", "product_unit", "product_price")));
        auth("/upframe/api/finace/productStock/getProductStorageList", (p, s) -> ok("list", where("stock", "bid", s.s("bid")).stream()
                .map(k -> pick(List.of(find("products", "product_id", k.s("product_id"))), "product_id", "product_name", "product_model").get(0)
                        .with("storage_name", k.s("storage_name"), "stock_num", k.s("stock_num"))).toList()));
        open("/productType/getProductTypeList", (p, s) -> data(productTypes("0")));
        open("/productType/byProductTypeIdQueryProductInfo", (p, s) -> {
            if (find("nproduct_types", "productTypeId", p.get("productTypeId")) == null) return rec("code", 500, "message", "产品分类不存在");
            List<Rec> all = where("nproducts", "productTypeId", p.get("productTypeId"));
            int current = Integer.parseInt(first(p.get("current"), "1")), size = Integer.parseInt(first(p.get("size"), "10"));
            return data(rec("records", pick(all.subList(Math.min((current - 1) * size, all.size()), Math.min(current * size, all.size())),
                    "productId", "productName", "productBrandName", "productSellingState", "specificationType", "marketRetailPrice",
                    "minMarketRetailPrice", "maxMarketRetailPrice", "productShowFigure").stream()
                    .map(r -> r.with("productShowFigure", full(r.s("productShowFigure")))).toList(), "current", current, "total", all.size()));
        });
        open("/productInfo/getProductDetails", (p, s) -> {
            Rec n = find("nproducts", "productId", p.get("productId"));
            if (n == null) return rec("code", 500, "message", "产品不存在");
            Rec d = GSON.fromJson(GSON.toJson(n), Rec.class);
            d.putIfAbsent("specificationGroupList", List.of());
            for (String k : List.of("productShowFigure", "productPictures")) d.computeIfPresent(k, (key, x) -> full((String) x));
            for (Object v : d.list("specificationValueList"))
                ((Map<String, Object>) v).computeIfPresent("specificationsPictures", (k, x) -> full((String) x));
            return data(d);
        });
        // G) system management: the columns of SystemManagerActivity, each a table of the company's rows
        auth("/upframe/api/system/selSysColumn", (p, s) -> {
            String[] c = column(p, s, false);
            List<Rec> rows = page(c[0].equals("login_logs") ? newest(columnRows(c, p, s), "create_time")
                    : columnRows(c, p, s).stream().sorted(Comparator.comparingLong(r -> r.containsKey("sort") ? r.n("sort") : 0)).collect(Collectors.toList()), p);
            if (c[0].equals("product_systems")) rows = rows.stream().map(r -> rec("pm", pick(List.of(r), "product_manager_id", "product_manager_name", "is_show").get(0),
                    "isUpdate", r.s("isUpdate"), "cList", where("product_classes", "product_manager_id", r.s("product_manager_id")).stream().map(b -> {
                        Rec o = new Rec();
                        o.putAll(b);
                        return o.with("product_classification_image", full(b.s("product_classification_image")));
                    }).toList())).toList();
            return ok("data", rows, c[1], rows);
        });
        auth("/upframe/api/system/saveSysColumn", (p, s) -> {
            String[] c = column(p, s, true);
            if (c[0].equals("persons")) return addStaff(p, s);
            if (p.get(c[3]).isBlank()) throw fail("500", "请填写名称");
            Rec r = rec(c[2], id("c"), "bid", s.s("bid"), "columnId", p.get("columnId"), "isUpdate", "Y");
            for (int i = 3; i < c.length; i++) r.put(c[i], p.get(c[i]));
            rows(c[0]).add(r);
            return ok().with("msg", "新增成功");
        });
        auth("/upframe/api/system/updateSysColumn", (p, s) -> {
            String[] c = column(p, s, true);
            Rec r = columnRow(c, p, s);
            if (c[0].equals("persons")) {
                if (!r.s("uid").equals(p.get("user_id"))) throw fail("1008", "员工不存在");
                staffPost(r, p, s);
            }
            if (p.get(c[3]).isBlank()) throw fail("500", "请填写名称");
            for (int i = 3; i < c.length; i++) if (p.containsKey(c[i])) r.put(c[i], p.get(c[i]));
            r.with("updatePersonName", person(s).s("person_name"), "updateTime", now());
            return ok().with("msg", "修改成功");
        });
        auth("/upframe/api/system/delSysColumn", (p, s) -> {
            String[] c = column(p, s, true);
            Rec r = columnRow(c, p, s);
            if (c[0].equals("departments") && !where("persons", "dep_id", r.s("dep_id")).isEmpty()) throw fail("1011", "该部门下有员工，不能删除");
            rows(c[0]).remove(r);
            return ok().with("msg", "删除成功");
        });
        auth("/upframe/api/system/updateWorkflowSetUpUsingState", (p, s) -> {
            Rec f = flow(p.get("templateId"), s);
            if (!p.get("usingFlag").matches("[YN]")) throw fail("500", "参数不完整: usingFlag");
            f.put("usingFlag", p.get("usingFlag"));
            return ok();
        });
        auth("/upframe/api/system/delCustomWorkflow", (p, s) -> {
            Rec f = flow(p.get("templateId"), s);
            if (!f.s("isDel").equals("Y")) throw fail("1008", "该流程不能删除");
            rows("flow_setups").remove(f);
            return ok().with("msg", "删除成功");
        });
        auth("/upframe/api/system/updateWorkflowSort", (p, s) -> {
            String[] ids = Arrays.stream(p.get("workflowIds").split(",")).filter(x -> !x.isEmpty()).toArray(String[]::new);
            for (int i = 0; i < ids.length; i++) flow(ids[i], s).put("sort", i + 1);
            return ok().with("msg", "修改成功");
        });
        // L) work log and work briefing: logs and their replies; reports computed from the store for a period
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
            for (String[] m : METRICS) for (Rec r : table(m[1])) if (people.stream().anyMatch(x -> x.s("pid").equals(r.s(m[2]))) && r.s(m[3]).length() >= 7)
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
            Map<String, Long> states = new HashMap<>();
            for (Rec x : company ? people : List.of(person(s))) attendance(x, period).forEach((k, v) -> states.merge(k, v, Long::sum));
            for (String state : List.of("rest", "belate", "leavearly", "absenteeism", "lackcard", "reissue_card_count"))
                detail.put(state, String.valueOf(states.getOrDefault(state, 0L)));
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

        // M) announcements (internal, and outward on the portal host) and the user's exams
        auth("/upframe/api/notice/list", (p, s) -> ok("list", page(newest(where("notices", "bid", s.s("bid")), "insert_time"), p).stream()
                .map(n -> pick(List.of(n), "id", "title", "insert_time").get(0)).toList()));
        auth("/upframe/api/notice/detail", (p, s) -> {
            Rec n = find("notices", "id", p.get("id"));
            if (n == null || !n.s("bid").equals(s.s("bid"))) throw fail("1008", "公告不存在");
            return ok("data", n);
        });
        open("/mo/v1/company/notice/agent/out/page", (p, s) -> {
            int size = Integer.parseInt(first(p.get("size"), "10")), current = Integer.parseInt(first(p.get("current"), "1"));
            List<Rec> all = newest(new ArrayList<>(rows("out_notices")), "insert_time");
            return data(rec("records", all.subList(Math.min((current - 1) * size, all.size()), Math.min(current * size, all.size())).stream()
                    .map(n -> pick(List.of(n), "id", "title", "insert_time").get(0)).toList(), "total", all.size()));
        });
        open("/mo/v1/company/notice/agent/out/get", (p, s) -> {
            Rec n = find("out_notices", "id", p.get("id"));
            return n == null ? rec("code", 1008, "message", "公告不存在") : data(n);
        });
        auth("/upframe/api/examManager/selExamPersonExamList", (p, s) -> ok("list", page(rows("exams").stream()
                .filter(e -> e.list("persons").contains(s.s("pid"))).collect(Collectors.toList()), p).stream()
                .map(e -> pick(List.of(e), "exam_id", "exam_name", "start_time", "end_time").get(0)
                        .with("state", LocalDateTime.now().format(TIME).compareTo(e.s("end_time")) > 0 ? "已结束" : "待考试")).toList()));

        // K) orders and after-sales, on the order and after-sale hosts ({code, message, data}): no session is sent, the
        // company comes as businessId/agentId and the writer as createUserId. The manufacturer's side (confirming,
        // payment receipt, shipping, replies) is not the app's: those states are moved in the store.
        open("/mo/v1/customer/agent/sign/list", (p, s) -> data(where("manufacturer_signs", "bid", p.get("businessId")).stream()
                .map(m -> rec("manufacturerId", m.s("manufacturerId"), "manufacturerName", maker(m.s("manufacturerId")))).toList()));
        open("/mo/version1/cloudproduct/agent/product/page/manufacturerId", (p, s) -> {
            List<Rec> all = where("products", "product_classification_id", p.get("manufacturerId")).stream()
                    .filter(x -> x.s("bid").isEmpty()).map(StandInServer::line).toList();
            return data(rec("records", current(all, p), "total", all.size()));
        });
        open("/pc/payment/agent/list", (p, s) -> data(pick(where("payment_accounts", "manufacturerId", p.get("manufacturerId")), "id", "accountName", "bankName", "account")));
        open("/mo/v1/order/agent/customer/add", (p, s) -> {
            writer(p.get("createUserId"), p.get("businessId"), p.get("manufacturerId"));
            rows("agent_orders").add(rec("id", id("DD"), "businessId", p.get("businessId"), "manufacturerId", p.get("manufacturerId"), "status", 1,
                    "createUserId", p.get("createUserId"), "createTime", now(), "remark", p.get("remark"), "pictures", json(p, "pictures"), "products", lines(p, "请添加产品")));
            return data(null);
        });
        open("/mo/v1/order/agent/list", (p, s) -> data(rec("rows", current(newest(rows("agent_orders").stream().filter(o -> o.s("businessId").equals(p.get("businessId"))
                && (p.get("status").isEmpty() || o.s("status").equals(p.get("status"))) && (o.s("id") + maker(o.s("manufacturerId"))).contains(p.get("search")))
                .collect(Collectors.toList()), "createTime"), p).stream().map(this::shown).toList())));
        open("/mo/v1/order/agent/get", (p, s) -> data(shown(agentOrder(p.get("id")))));
        open("/mo/v1/order/agent/cancel", (p, s) -> {
            Rec o = agentOrder(p.get("id"));
            if (o.n("status") != 1 && o.n("status") != 3) throw fail("500", "订单当前状态不能取消");
            o.put("status", 2);
            return data(null);
        });
        open("/mo/v1/order/pay/agent/list", (p, s) -> data(where("order_pays", "orderId", agentOrder(p.get("id")).s("id"))));
        open("/mo/v1/order/pay/agent/add", (p, s) -> {
            Rec o = agentOrder(p.get("orderId"));
            if (o.n("status") != 3) throw fail("500", "订单当前状态不能付款");
            Rec a = find("payment_accounts", "id", p.get("accountId"));
            if (a == null || !a.s("manufacturerId").equals(o.s("manufacturerId"))) throw fail("1008", "收款账户不存在");
            if (!p.get("amount").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(p.get("amount")) <= 0) throw fail("500", "付款金额有误");
            rows("order_pays").add(rec("id", id("op"), "orderId", o.s("id"), "accountName", a.s("accountName"), "amount", p.get("amount"), "payTime", now()));
            o.put("status", 4);
            return data(null);
        });
        open("/mo/v1/order/deliver/agent/list", (p, s) -> data(pick(where("order_delivers", "orderId", agentOrder(p.get("orderId")).s("id")),
                "id", "expTextName", "trackingNumber", "deliverTime", "status")));
        open("/mo/v1/order/deliver/agent/confirm/receipt", (p, s) -> {
            Rec o = agentOrder(p.get("orderId"));
            if (o.n("status") != 6) throw fail("500", "订单当前状态不能确认收货");
            where("order_delivers", "orderId", o.s("id")).forEach(d -> d.put("status", 1));
            o.put("status", 7);
            return data(null);
        });
        open("/mo/v1/aftersale/agent/tracking", (p, s) -> {
            Rec d = must(find("order_delivers", "trackingNumber", p.get("trackingNumber")), "1008", "未查询到物流信息");
            return data(rec("showapi_res_body", rec("expTextName", d.s("expTextName"), "data", d.list("traces"))));
        });
        open("/mo/v1/aftersale/agent/page", (p, s) -> data(rec("rows", current(newest(rows("aftersales").stream().filter(a -> a.s("agentId").equals(p.get("agentId"))
                && (maker(a.s("manufacturerId")) + a.s("content")).contains(p.get("search"))).collect(Collectors.toList()), "createTime"), p).stream().map(this::shown).toList())));
        open("/mo/v1/aftersale/agent/add", (p, s) -> {
            writer(p.get("createUserId"), p.get("agentId"), p.get("manufacturerId"));
            if (p.get("content").isBlank()) throw fail("500", "请填写售后内容");
            rows("aftersales").add(rec("id", id("AS"), "agentId", p.get("agentId"), "manufacturerId", p.get("manufacturerId"), "agentStatus", 1, "content", p.get("content"),
                    "createUserId", p.get("createUserId"), "createTime", now(), "pictures", json(p, "pictures"), "products", lines(p, "请选择产品")));
            return data(null);
        });
        open("/mo/v1/aftersale/agent/get", (p, s) -> data(shown(afterSale(p.get("id")))));
        open("/mo/v1/aftersale/agent/message/get", (p, s) -> data(where("aftersale_messages", "aftersaleId", afterSale(p.get("id")).s("id")).stream().map(this::shown).toList()));
        open("/mo/v1/aftersale/agent/message/agent/add", (p, s) -> {
            Rec a = afterSale(p.get("aftersaleId"));
            if (a.n("agentStatus") == 2) throw fail("500", "售后已完成");
            writer(p.get("createUserId"), a.s("agentId"), a.s("manufacturerId"));
            rows("aftersale_messages").add(rec("id", id("am"), "aftersaleId", a.s("id"), "createUserId", p.get("createUserId"), "content", p.get("content"),
                    "createTime", now(), "pictures", json(p, "pictures")));
            return data(null);
        });
        open("/mo/v1/aftersale/agent/over", (p, s) -> {
            Rec a = afterSale(p.get("id"));
            if (a.n("agentStatus") == 2) throw fail("500", "售后已完成");
            a.put("agentStatus", 2);
            return data(null);
        });

        // J) attendance: departments' rules (a new rule waits for its effective day and replaces one still waiting),
        // a person's windows of a day, punches and their records, the month's counts
        auth("/upframe/api/dep/deplist", (p, s) -> ok("data", where("departments", "bid", s.s("bid")).stream().map(d -> rec("dep_id", d.s("dep_id"),
                "dep_name", d.s("dep_name"), "usingRuleId", rule(d.s("dep_id"), LocalDate.now()).map(r -> r.s("attendance_rules_id")).orElse(""),
                "orderRuleId", where("attendance_rules", "department_id", d.s("dep_id")).stream().filter(r -> waiting(r))
                        .map(r -> r.s("attendance_rules_id")).findFirst().orElse(""))).toList()));
        auth("/upframe/api/attendanceRules/saveAttendanceRules", (p, s) -> {
            Rec d = must(find("departments", "dep_id", p.get("department_id")), "1008", "部门不存在");
            if (!d.s("bid").equals(s.s("bid"))) throw fail("1008", "部门不存在");
            if (p.get("take_time").compareTo(LocalDate.now().toString()) <= 0) throw fail("500", "生效时间须晚于今天");
            if (GSON.fromJson(req(p, "clock_approver"), List.class).isEmpty()) throw fail("500", "请选择审核人");
            rows("attendance_rules").removeIf(r -> r.s("department_id").equals(d.s("dep_id")) && waiting(r));
            rows("attendance_rules").add(rec("attendance_rules_id", id("r"), "department_id", d.s("dep_id"), "take_time", p.get("take_time"),
                    "status", "Y", "clock_approver", p.get("clock_approver"), "ruleList", GSON.fromJson(req(p, "ruleList"), new TypeToken<List<Rec>>() {}.getType())));
            return ok().with("msg", "保存成功");
        });
        auth("/upframe/api/attendanceRules/searchRulesByRuleId", (p, s) -> ok("depRule", attendanceRule(p, s)));
        auth("/upframe/api/attendanceRules/updateApprover", (p, s) -> {
            Rec r = attendanceRule(p, s);
            if (GSON.fromJson(req(p, "clock_approver"), List.class).isEmpty()) throw fail("500", "请选择审核人");
            return set(r, "clock_approver", p.get("clock_approver")).with("msg", "修改成功");
        });
        auth("/upframe/api/attendanceRules/getRules", (p, s) -> {
            Rec per = must(find("persons", "pid", first(p.get("person_id"), s.s("pid"))), "1008", "员工不存在");
            return ok("data", dayRules(per.s("dep_id"), LocalDate.parse(req(p, "day"))));
        });
        auth("/upframe/api/Sign/insertSignInfo", (p, s) -> {
            if (p.get("sign_addinfo").isBlank()) throw fail("500", "位置信息获取不到");
            rows("signs").add(rec("id", id("s"), "bid", s.s("bid"), "pid", s.s("pid"), "latitude", req(p, "latitude"), "longitude", req(p, "longitude"),
                    "sign_addinfo", p.get("sign_addinfo"), "sign_body", p.get("sign_body"), "sign_time", first(p.get("sign_time"), now()), "sign_pic", p.get("sign_pic")));
            return ok().with("msg", "打卡成功");
        });
        auth("/upframe/api/Sign/listByPid", (p, s) -> ok("data", newest(signs(first(p.get("person_id"), s.s("pid")), p.get("day")), "sign_time")));
        auth("/upframe/api/attendanceRules/attendanceMonth", (p, s) -> {
            LocalDate day = LocalDate.parse(req(p, "month") + "-01");
            List<Rec> signs = signs(s.s("pid"), p.get("month"));
            int lack = 0;
            for (; day.isBefore(LocalDate.now()) && day.toString().startsWith(p.get("month")); day = day.plusDays(1)) {
                if (punched(s.s("pid"), day.toString()) < need(dayRules(person(s).s("dep_id"), day))) lack++;
            }
            return ok("signNum", signs.size(), "dayNum", signs.stream().map(x -> x.s("sign_time").substring(0, 10)).distinct().count(), "lackNum", lack);
        });

        // I) DIY flows: templates are the company's flow setups with isUpdate Y (onlyone = templateId), instances are flows with a templateId
        auth("/upframe/api/workflowCustomTemplate/saveTemplateSelContent", (p, s) -> ok("iconList", rows("flow_icons"), "formDataTypeList", rows("form_types")));
        auth("/upframe/api/workflowCustomTemplate/templateNameDuplicateCheck", (p, s) -> {
            uniqueName(p.get("templateName"), "", s);
            return ok();
        });
        auth("/upframe/api/workflowCustomTemplate/saveWorkflowCustomTemplate", (p, s) -> {
            uniqueName(req(p, "templateName"), "", s);
            Rec t = rec("referenceFlowId", id("wf"), "bid", s.s("bid"), "isDel", "Y", "isUpdate", "Y", "onlyone", id("tpl"),
                    "sort", where("flow_setups", "bid", s.s("bid")).size() + 1);
            rows("flow_setups").add(templateFields(t, p, s));
            return ok().with("msg", "添加成功");
        });
        auth("/upframe/api/workflowCustomTemplate/updateWorkflowCustomTemplate", (p, s) -> {
            Rec t = template(p.get("templateId"), s);
            uniqueName(req(p, "templateName"), t.s("onlyone"), s);
            templateFields(t, p, s);
            return ok().with("msg", "修改成功");
        });
        auth("/upframe/api/workflowCustomTemplate/workflowCustomTemplateDetail", (p, s) -> templateDetail(template(p.get("templateId"), s)));
        auth("/upframe/api/workflowCustom/saveCustomWorkflowSelContent", (p, s) -> {
            Rec t = template(p.get("templateId"), s);
            if (!t.s("usingFlag").equals("Y")) throw fail("1008", "该流程已停用");
            Rec d = templateDetail(t);
            for (Object i : d.list("formItemTemplateList")) ((Rec) i).with("templateContent", ((Rec) i).get("content"), "thisTimeId", t.s("onlyone"));
            return d;
        });
        auth("/upframe/api/workflowCustom/customWorkflowList", (p, s) -> ok("workflowList", page(newest(flows(s).filter(f -> f.s("templateId").equals(p.get("templateId"))
                && involved(f, s) && matches(f, p.get("likeifStr"))).collect(Collectors.toList()), "insertTimeStr"), p).stream().map(f -> flowRow(f, s)
                .with("workflowId", f.s("id"), "applicantId", f.s("applicant"), "customerId", f.s("customerId"))).toList()));
        auth("/upframe/api/workflowCustom/saveCustomWorkflow", (p, s) -> {
            Rec t = template(p.get("templateId"), s);
            List<Rec> steps = GSON.fromJson(first(p.get("stepDefines"), "[]"), new TypeToken<List<Rec>>() {}.getType());
            if (t.s("customerState").equals("R") && p.get("customerId").isEmpty()) throw fail("500", "请选择客户");
            if (p.get("workContent").isBlank()) throw fail("500", "请填写工作内容");
            if (steps.isEmpty()) throw fail("500", "请添加经办人");
            Rec c = p.get("customerId").isEmpty() ? null : customer(p.get("customerId"), s);
            String id = id("cw");
            for (Rec step : steps) step.with("workflowDefineId", id, "state", "");
            rows("flows").add(rec("id", id, "bid", s.s("bid"), "onlyone", t.s("onlyone"), "templateId", t.s("onlyone"), "applicant", s.s("pid"), "state", "N",
                    "current", 0, "workContent", p.get("workContent"), "workContentImg", p.get("workContentImg"),
                    "customerId", c == null ? "" : c.s("customer_id"), "customerInfo", c == null ? "" : c.s("customer_name"), "steps", steps,
                    "records", new ArrayList<>(), "readers", new ArrayList<>(ids(p.get("workflowReaders"))), "read", new ArrayList<>(),
                    "formItems", GSON.fromJson(first(p.get("formItemListJson"), "[]"), new TypeToken<List<Rec>>() {}.getType()), "insertTimeStr", now()));
            return ok().with("msg", "提交成功");
        });
        auth("/upframe/api/workflowCustom/customWorkflowDetail", (p, s) -> {
            Rec f = diyFlow(p, s), t = find("flow_setups", "onlyone", f.s("templateId"));
            if (f.s("state").equals("D")) throw fail("606", "流程已撤销");
            if (unread(f, s)) f.list("read").add(s.s("pid"));
            boolean approver = steps(f).stream().anyMatch(x -> x.s("approverId").equals(s.s("pid")));
            return ok("workflowDetail", rec("customWorkflowId", f.s("id"), "templateId", f.s("templateId"), "templateName", t == null ? "" : t.s("showName"),
                    "state", f.s("state"), "approvalType", t == null ? "" : t.s("approvalType"), "isUpdateDetail", t == null ? "N" : t.s("isUpdateDetail"),
                    "customerInfoState", t == null ? "E" : t.s("customerState"), "customerId", f.s("customerId"), "customerInfo", f.s("customerInfo"),
                    "isSeeCustomer", f.s("customerId").isEmpty() ? "N" : "Y", "workContent", f.s("workContent"), "workContentImg", f.s("workContentImg"),
                    "workflowReaderNames", f.list("readers").stream().map(r -> find("persons", "pid", r).s("person_name")).collect(Collectors.joining(",")),
                    "applicantId", f.s("applicant"), "applicantName", find("persons", "pid", f.s("applicant")).s("person_name"),
                    "nowApprovers", f.s("state").equals("N") ? steps(f).get((int) f.n("current")).s("approverId") : "",
                    "myApprovalState", steps(f).stream().anyMatch(x -> x.s("approverId").equals(s.s("pid")) && x.s("state").equals("同意")) ? "Y" : "N",
                    "personIdentity", approver ? "approver" : f.list("readers").contains(s.s("pid")) ? "reader" : "applicant",
                    "businessId", f.s("bid"), "insertTimeStr", f.s("insertTimeStr"), "stepDefineList", steps(f), "formItemList", f.list("formItems"),
                    "recorkList", f.list("records")));
        });
        auth("/upframe/api/workflowCustom/saveHandleRecork", (p, s) -> {
            Rec f = diyFlow(p, s);
            if (p.get("approvalOpinion").isBlank() && p.get("imgUrl").isBlank()) throw fail("500", "请填写内容或上传图片");
            ids(p.get("recordReaders")).stream().filter(r -> !f.list("readers").contains(r)).forEach(r -> f.list("readers").add(r));
            record(f, p, s, p.get("approvalOpinion"));
            return ok().with("msg", "批示成功");
        });
        auth("/upframe/api/workflowCustom/saveReaders", (p, s) -> {
            Rec f = diyFlow(p, s);
            ids(p.get("workflowReaders")).stream().filter(r -> !f.list("readers").contains(r)).forEach(r -> f.list("readers").add(r));
            return ok().with("msg", "添加成功");
        });
        auth("/upframe/api/workflowCustom/customWorkflowReturn", (p, s) -> {
            Rec f = diyTurn(p, s);
            record(f, p, s, p.get("approvalOpinion").isBlank() ? "退回" : p.get("approvalOpinion"));
            steps(f).get((int) f.n("current")).put("state", "退回");
            f.put("state", "R");
            return ok().with("msg", "已退回");
        });
        auth("/upframe/api/workflowCustom/customWorkflowCompleted", (p, s) -> {
            Rec f = diyTurn(p, s);
            record(f, p, s, p.get("approvalOpinion").isBlank() ? "同意" : p.get("approvalOpinion"));
            steps(f).get((int) f.n("current")).put("state", "同意");
            f.put("current", f.n("current") + 1);
            if (f.n("current") == steps(f).size()) f.put("state", "Y");
            return ok().with("msg", "办理成功");
        });
        auth("/upframe/api/workflowCustom/customWorkflowWithdraw", (p, s) -> {
            Rec f = diyFlow(p, s);
            if (!f.s("applicant").equals(s.s("pid")) || !f.s("state").equals("N") || !f.list("records").isEmpty()) throw fail("1008", "流程已在办理中，不能撤销");
            f.put("state", "D");
            return ok("codeState", "0").with("msg", "已撤销");
        });
        auth("/upframe/api/workflowCustom/customWorkflowTermination", (p, s) -> {
            Rec f = diyFlow(p, s);
            if (!manager(s) || !f.s("state").equals("N")) throw fail("1008", "无权终结该流程");
            f.put("state", "E");
            return ok().with("msg", "已终结");
        });

        // H) typed flows' choices (leave types, programmes of a customer's contract, the products a customer got through
        // flows, cars, reimbursement items) and the invoice settings (invoice companies, payment methods)
        auth("/upframe/api/workflow/selLeaveType1", (p, s) -> ok("list", pick(rows("leave_types"), "id", "name")));
        auth("/upframe/api/workflow/selProgrammeByContract", (p, s) -> ok("list", pick(where("programmes", "customerId",
                customer(p.get("customerId"), s).s("customer_id")), "id", "name")));
        auth("/upframe/api/finace/productStock/getProductChangeLogWithWorkFlowListByCustomerId", (p, s) -> ok("list", pick(flows(s)
                .filter(f -> List.of("6", "9").contains(f.s("onlyone")) && !List.of("D", "E").contains(f.s("state"))
                        && f.s("customerId").equals(customer(p.get("customer_id"), s).s("customer_id")))
                .map(f -> find("products", "product_id", f.s("product"))).distinct().toList(),
                "product_id", "product_name", "product_model", "product_unit", "product_price")));
        auth("/upframe/api/carInfo/carInfoList", (p, s) -> ok("list", pick(where("cars", "bid", s.s("bid")), "id", "name")));
        auth("/upframe/api/workflow/selReimbursementItemsList", (p, s) -> ok("list", pick(where("reimbursement_items", "bid", s.s("bid")), "id", "name")));
        for (String[] t : new String[][]{{"invoiceCompany", "invoice_companies", "开票公司"}, {"paymentMethod", "payment_methods", "付款方式"}}) {
            String key = t[0], table = t[1], what = t[2];
            auth("/upframe/api/" + key + "/dataList", (p, s) -> ok("list", pick(where(table, "bid", s.s("bid")), "id", "name")));
            auth("/upframe/api/" + key + "/save", (p, s) -> {
                rows(table).add(rec("id", id(key), "bid", s.s("bid"), "name", settingName(p.get(key + "Name"), table, what, s)));
                return ok().with("msg", "添加成功");
            });
            auth("/upframe/api/" + key + "/updateByCondition", (p, s) -> {
                Rec r = where(table, "bid", s.s("bid")).stream().filter(x -> x.s("id").equals(p.get(key + "Id"))).findFirst()
                        .orElseThrow(() -> fail("1008", what + "不存在"));
                r.put("name", settingName(p.get(key + "Name"), table, what, s));
                return ok().with("msg", "修改成功");
            });
            auth("/upframe/api/" + key + "/updateList", (p, s) -> {
                List<String> gone = ids(p.get(key + "Ids"));
                if (!rows(table).removeIf(x -> x.s("bid").equals(s.s("bid")) && gone.contains(x.s("id")))) throw fail("1008", what + "不存在");
                return ok().with("msg", "删除成功");
            });
        }
    }

    /** The request fields of saveFlow that are not a type's own: the base fields and those stored under other names. */
    private static final Set<String> FLOW_PARAMS = Set.of("platform", "version", "signTokenKey", "uid", "pid", "bid",
            "workContent_img", "workContent_fujian", "stepDefines", "workflowReaders");

    /** columnId → {table, reply key, id field, name field, other fields}; the person must hold the column; the log (56) is read only. */
    private static final Map<String, String[]> COLUMNS = Map.of(
            "40", new String[]{"departments", "department", "dep_id", "dep_name"},
            "41", new String[]{"posts", "post", "role_id", "role_name"},
            "42", new String[]{"persons", "person", "pid", "person_name"},
            "43", new String[]{"customer_sets", "customerSet", "id", "name"},
            "46", new String[]{"customer_sets", "customerSet", "id", "name"},
            "49", new String[]{"customer_sets", "customerSet", "id", "name"},
            "65", new String[]{"customer_sets", "customerSet", "id", "name"},
            "44", new String[]{"product_classes", "productBrand", "product_classification_id", "product_classification_name",
                    "product_classification_image", "product_classification_remark"},
            "26", new String[]{"product_systems", "productSys", "product_manager_id", "product_manager_name", "is_show"},
            "50", new String[]{"flow_setups", "flow", "referenceFlowId", "showName"});

    private String[] column(Params p, Rec s, boolean write) {
        String id = p.get("columnId");
        if (!person(s).list("columns").contains(id)) throw fail("1008", "无权操作该栏目");
        if (id.equals("56")) {
            if (write) throw fail("1008", "日志不能修改");
            return new String[]{"login_logs", "log", "id"};
        }
        if (!COLUMNS.containsKey(id)) throw fail("1008", "栏目不存在");
        return COLUMNS.get(id);
    }

    private List<Rec> columnRows(String[] c, Params p, Rec s) {
        return where(c[0], "bid", s.s("bid")).stream()
                .filter(r -> !c[0].equals("customer_sets") || r.s("columnId").equals(p.get("columnId"))).collect(Collectors.toList());
    }

    /** The row named by the column's id field; brands and systems the server ships (isUpdate N) stay as they are
     *  (a flow's isUpdate only tells a DIY template, edited in its own editor, from a renamable one). */
    private Rec columnRow(String[] c, Params p, Rec s) {
        String id = c[0].equals("persons") ? p.get("person_id") : p.get(c[2]);
        Rec r = columnRows(c, p, s).stream().filter(x -> x.s(c[2]).equals(id)).findFirst().orElseThrow(() -> fail("1008", "记录不存在"));
        if (r.s("isUpdate").equals("N") && !c[0].equals("flow_setups")) throw fail("1008", "该项不能修改");
        return r;
    }

    private Rec flow(String id, Rec s) {
        Rec f = find("flow_setups", "referenceFlowId", id);
        if (f == null || !f.s("bid").equals(s.s("bid"))) throw fail("1008", "流程不存在");
        return f;
    }

    /** A new employee: a login of its own (the app sends the password hash) within the company's user cap.
     *  Department and post are the company's; a change keeps those not sent. */
    private Rec addStaff(Params p, Rec s) {
        Rec c = company(s.s("bid"));
        if (where("persons", "bid", c.s("bid")).size() >= c.n("user_max_number")) throw fail("1009", "用户数量已达上限");
        if (p.get("person_name").isBlank()) throw fail("500", "请填写姓名");
        if (!p.get("mobile").matches("1\\d{10}")) throw fail("1003", "手机号格式错误");
        if (find("users", "mobile", p.get("mobile")) != null) throw fail("1005", "该手机号已注册");
        String uid = id("u");
        Rec per = rec("pid", id("p"), "uid", uid, "bid", c.s("bid"), "person_name", p.get("person_name"), "pic", "", "leave_date", "",
                "authorities", new ArrayList<>(), "columns", new ArrayList<>());
        staffPost(per, p, s);
        rows("users").add(rec("uid", uid, "mobile", p.get("mobile"), "password", req(p, "password"), "home_bid", c.s("bid"), "isneed", "Y"));
        rows("persons").add(per);
        return ok().with("msg", "新增成功");
    }

    private void staffPost(Rec per, Params p, Rec s) {
        Rec d = find("departments", "dep_id", first(p.get("dep_id"), per.s("dep_id"))), r = find("posts", "role_id", p.get("role_id"));
        if (d == null || !d.s("bid").equals(s.s("bid"))) throw fail("500", "请选择部门");
        per.put("dep_id", d.s("dep_id"));
        if (p.get("role_id").isEmpty() && per.containsKey("role_name")) return;
        if (r == null || !r.s("bid").equals(s.s("bid"))) throw fail("500", "请选择职位");
        per.with("role_id", r.s("role_id"), "role_name", r.s("role_name"));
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
        rows("login_logs").add(rec("id", id("l"), "bid", per.s("bid"), "person_name", per.s("person_name"),
                "content", u.s("mobile") + " 登录", "create_time", now()));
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

    private java.util.stream.Stream<Rec> flows(Rec s) { return rows("flows").stream().filter(f -> f.s("bid").equals(s.s("bid"))); }

    @SuppressWarnings("unchecked")
    private static List<Rec> steps(Rec f) { return (List<Rec>) (List<?>) f.list("steps"); }

    private static boolean myTurn(Rec f, Rec s) {
        return f.s("state").equals("N") && steps(f).get((int) f.n("current")).s("approverId").equals(s.s("pid"));
    }

    private static boolean involved(Rec f, Rec s) {
        return f.s("applicant").equals(s.s("pid")) || f.list("readers").contains(s.s("pid"))
                || steps(f).stream().anyMatch(x -> x.s("approverId").equals(s.s("pid")));
    }

    private static boolean unread(Rec f, Rec s) { return f.list("readers").contains(s.s("pid")) && !f.list("read").contains(s.s("pid")); }

    private static boolean matches(Rec f, String like) {
        return like.isBlank() || f.s("workContent").contains(like.trim()) || f.s("customerInfo").contains(like.trim());
    }

    private boolean manager(Rec s) { return person(s).list("authorities").contains("13"); }

    private static List<String> ids(String csv) { return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).distinct().toList(); }

    /** The flow of the request's workflowDefineId, seen by those it concerns and by flow managers. */
    private Rec flow(Params p, Rec s) {
        Rec f = find("flows", "id", p.get("workflowDefineId"));
        if (f == null || !f.s("bid").equals(s.s("bid")) || !(involved(f, s) || manager(s))) throw fail("1008", "流程不存在");
        return f;
    }

    /** The flow, when it is the user's turn to approve it. */
    private Rec turn(Params p, Rec s) {
        Rec f = flow(p, s);
        if (!myTurn(f, s)) throw fail("1008", "当前不是您审批");
        return f;
    }

    private void record(Rec f, Params p, Rec s, String opinion) {
        f.list("records").add(rec("approverName", person(s).s("person_name"), "approverId", s.s("pid"), "insertTime", now(),
                "approvalOpinion", opinion, "imgUrl", p.get("imgUrl")));
    }

    /** A flow as the lists show it, with its state for this user. */
    private Rec flowRow(Rec f, Rec s) {
        String state = myTurn(f, s) ? "待审批" : unread(f, s) ? "阅知" : f.s("state").equals("R") && f.s("applicant").equals(s.s("pid")) ? "退回"
                : Map.of("N", "审批中", "Y", "已通过", "R", "已退回", "E", "已终结", "D", "已撤销").get(f.s("state"));
        return rec("id", f.s("id"), "onlyone", f.s("onlyone"), "applicantName", find("persons", "pid", f.s("applicant")).s("person_name"),
                "insertTimeStr", f.s("insertTimeStr"), "workContent", f.s("workContent"), "customerInfo", f.s("customerInfo"), "state", state);
    }

    private static Rec shareReply(int code, String message, Object data) { return rec("code", code, "message", message, "data", data); }

    private Rec parentFolder(Rec r) { return find("share_folders", "id", r.containsKey("folderId") ? r.s("folderId") : r.s("parentId")); }

    /** Thrown in the bin, itself or with a folder it is in. */
    private boolean inBin(Rec r) { return r != null && (r.b("trashed") || inBin(parentFolder(r))); }

    private static List<Rec> kept(List<Rec> list) { return list.stream().filter(r -> !r.b("trashed")).toList(); }

    private static List<Rec> binRows(List<Rec> folders, List<Rec> files) {
        List<Rec> out = new ArrayList<>();
        folders.forEach(f -> out.add(rec("sourceType", 2, "sourceId", f.s("id"), "sourceName", f.s("folderName"), "sourceRemarkName", f.s("remarkName"),
                "fileType", "", "fileUrl", "", "createUserName", f.s("createUserName"), "createTime", f.s("createTime"))));
        files.forEach(f -> out.add(rec("sourceType", 1, "sourceId", f.s("id"), "sourceName", f.s("fileName"), "sourceRemarkName", f.s("remarkName"),
                "fileType", f.s("fileType"), "fileUrl", f.s("fileUrl"), "createUserName", f.s("createUserName"), "createTime", f.s("createTime"))));
        return out;
    }

    /** A reply of the product host: {code, message, data}. */
    private static Rec data(Object data) { return rec("code", 200, "message", "ok", "data", data); }

    /** The new library's types under a parent, each with its children (always a list). */
    private List<Rec> productTypes(String parentId) {
        return where("nproduct_types", "parentId", parentId).stream().map(t -> rec("productTypeId", t.s("productTypeId"),
                "productTypeName", t.s("productTypeName"), "productTypeResponseVoList", productTypes(t.s("productTypeId")))).toList();
    }

    /**
     * The figures of a work report: name, table, person key, time key, title; worklogTotalWord adds up
     * the characters written, attendance counts the days punched, studies add minutes and scores.
     */
    private static final String[][] METRICS = {
            {"addCustomer", "customers", "owner_pid", "insert_time", "新增客户总数"},
            {"transactionCustomer", "customers", "owner_pid", "insert_time", "成交客户总数"},
            {"maintainCustomer", "service_records", "pid", "insert_time", "维护客户总数"},
            {"addWorkflow", "flows", "applicant", "insertTimeStr", "发起流程总数"},
            {"handleWorkflow", "workflow_records", "pid", "insert_time", "参与办理流程数"},
            {"submissionWorklog", "worklogs", "pid", "create_time", "提交日志次数"},
            {"worklogTotalWord", "worklogs", "pid", "create_time", "日志录入总数"},
            {"studyNumber", "studies", "pid", "insert_time", "学习次数"},
            {"studyTimeLength", "studies", "pid", "insert_time", "学习时长（分钟）"},
            {"studyResults", "studies", "pid", "insert_time", "自测成绩总和"},
            {"attendance", "signs", "pid", "sign_time", "公司出勤总数"}};

    private long figure(String[] m, String pid, String period) {
        List<Rec> got = table(m[1]).stream().filter(r -> r.s(m[2]).equals(pid) && r.s(m[3]).startsWith(period)
                && (!m[0].equals("transactionCustomer") || r.s("customer_state_name").equals("成交"))).collect(Collectors.toList());
        return switch (m[0]) {
            case "worklogTotalWord" -> got.stream().mapToLong(r -> r.s("summary").length() + r.s("plan").length()).sum();
            case "studyTimeLength" -> got.stream().mapToLong(r -> r.n("minutes")).sum();
            case "studyResults" -> got.stream().mapToLong(r -> r.n("score")).sum();
            case "attendance" -> got.stream().map(r -> r.s("sign_time").substring(0, 10)).distinct().count();
            case "handleWorkflow" -> got.stream().map(r -> r.s("flow")).distinct().count();
            default -> got.size();
        };
    }

    /** A table of the store; "workflow_records" are the handling records kept in the flows, each with its flow. */
    private List<Rec> table(String name) {
        return !name.equals("workflow_records") ? rows(name) : rows("flows").stream().flatMap(f -> f.list("records").stream().map(r -> (Map<?, ?>) r)
                .map(r -> rec("pid", r.get("approverId"), "insert_time", r.get("insertTime"), "flow", f.s("id")))).collect(Collectors.toList());
    }

    /**
     * A person's attendance in the period, over its days before today under the rule in force on each day: approved leaves (rest)
     * and make-up punches (reissue_card_count), and the working days late, left early, absent or short of punches.
     */
    private Map<String, Long> attendance(Rec x, String period) {
        String pid = x.s("pid");
        Map<String, Long> n = new HashMap<>(Map.of("rest", approved(pid, "14", "startTime", period).count(),
                "reissue_card_count", approved(pid, "16", "patchCardDateString", period).count()));
        for (LocalDate day = LocalDate.parse(period.length() == 4 ? period + "-01-01" : period + "-01"); day.isBefore(LocalDate.now())
                && day.toString().startsWith(period); day = day.plusDays(1)) {
            List<Rec> rules = dayRules(x.s("dep_id"), day);
            List<String> times = signs(pid, day.toString()).stream().map(r -> r.s("sign_time").substring(11)).sorted().toList();
            List<String> made = approved(pid, "16", "patchCardDateString", day.toString()).map(f -> f.s("patchCardType")).toList();
            Optional<Rec> in = rules.stream().filter(r -> r.s("is_in_push_card").equals("Y")).findFirst(),
                    out = rules.stream().filter(r -> r.s("is_out_push_card").equals("Y")).reduce((a, b) -> b);
            long need = need(rules), got = punched(pid, day.toString());
            if (!times.isEmpty() && in.isPresent() && made.stream().allMatch("pm"::equals) && times.get(0).compareTo(clock(in.get().s("in_time_end"))) > 0)
                n.merge("belate", 1L, Long::sum);
            if (times.size() >= 2 && out.isPresent() && made.stream().allMatch("am"::equals)
                    && times.get(times.size() - 1).compareTo(clock(out.get().s("out_time_start"))) < 0) n.merge("leavearly", 1L, Long::sum);
            if (need > 0 && got == 0) n.merge("absenteeism", 1L, Long::sum);
            else if (got < need) n.merge("lackcard", 1L, Long::sum);
        }
        return n;
    }

    /** A rule's time as HH:mm:ss (rules hold both 09:00:00 and 09:30). */
    private static String clock(String t) { return t.length() == 5 ? t + ":00" : t; }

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

    private static final String[] ORDER_STATES = {"", "待确认", "已取消", "待付款", "待确认收款", "待发货", "待收货", "已收货"},
            AFTERSALE_STATES = {"", "待处理", "已完成", "处理中"};

    private String maker(String id) { return must(find("product_classes", "product_classification_id", id), "1008", "厂家不存在").s("product_classification_name"); }

    /** A manufacturer's product as the order host shows it (an order line adds its num). */
    private static Rec line(Rec x) {
        return rec("productId", x.s("product_id"), "productName", x.s("product_name"), "productModel", x.s("product_model"),
                "productUnit", x.s("product_unit"), "productPrice", x.s("product_price"));
    }

    /** The request's product lines, each read from the manufacturer's products. */
    private List<Rec> lines(Params p, String none) {
        List<Rec> out = new ArrayList<>();
        for (Object l : json(p, "products")) {
            Rec x = find("products", "product_id", ((Map<?, ?>) l).get("productId"));
            long num = ((Number) ((Map<?, ?>) l).get("num")).longValue();
            if (x == null || !x.s("product_classification_id").equals(p.get("manufacturerId")) || num < 1) throw fail("500", "产品有误");
            out.add(line(x).with("num", num));
        }
        if (out.isEmpty()) throw fail("500", none);
        return out;
    }

    /** The writer must be of the company, and the company signed with the manufacturer. */
    private void writer(String pid, String bid, String manufacturerId) {
        if (!must(find("persons", "pid", pid), "1008", "用户不存在").s("bid").equals(bid)) throw fail("1008", "用户不存在");
        if (where("manufacturer_signs", "bid", bid).stream().noneMatch(m -> m.s("manufacturerId").equals(manufacturerId))) throw fail("500", "未与该厂家签约");
    }

    private Rec agentOrder(String id) { return must(find("agent_orders", "id", id), "1008", "订单不存在"); }

    private Rec afterSale(String id) { return must(find("aftersales", "id", id), "1008", "售后不存在"); }

    /** A copy of an order, after-sale or message with the names and state texts the app shows. */
    private Rec shown(Rec r) {
        Rec o = new Rec();
        o.putAll(r);
        Rec who = find("persons", "pid", r.s("createUserId"));
        if (who != null) o.put("createUserName", who.s("person_name"));
        if (r.containsKey("manufacturerId")) o.put("manufacturerName", maker(r.s("manufacturerId")));
        if (r.containsKey("status")) o.put("statusCHN", ORDER_STATES[(int) r.n("status")]);
        if (r.containsKey("agentStatus")) o.put("agentStatusStr", AFTERSALE_STATES[(int) r.n("agentStatus")]);
        return o;
    }

    private static List<Object> json(Params p, String k) { return GSON.fromJson(first(p.get(k), "[]"), List.class); }

    /** The page "current" (from 1) of "size" rows. */
    private static List<Rec> current(List<Rec> list, Params p) {
        int current = Integer.parseInt(first(p.get("current"), "1")), size = Integer.parseInt(first(p.get("size"), "10"));
        return list.subList(Math.min((current - 1) * size, list.size()), Math.min(current * size, list.size()));
    }

    /** The department's rule in force on the day: the latest effective on or before it. */
    private Optional<Rec> rule(String dep, LocalDate day) {
        return where("attendance_rules", "department_id", dep).stream().filter(r -> r.s("take_time").compareTo(day.toString()) <= 0)
                .max(Comparator.comparing(r -> r.s("take_time")));
    }

    /** Stored paths (comma-separated) as full addresses on this server, for the screens that load them as given. */
    private String full(String paths) {
        return paths.isEmpty() ? paths : Arrays.stream(paths.split(",")).map(x -> url() + x).collect(Collectors.joining(","));
    }

    private static boolean waiting(Rec r) { return r.s("take_time").compareTo(LocalDate.now().toString()) > 0; }

    /** The punch periods of the day under the department's rule; none on a rest day or without a rule. */
    @SuppressWarnings("unchecked")
    private List<Rec> dayRules(String dep, LocalDate day) {
        return rule(dep, day).stream().flatMap(r -> r.list("ruleList").stream()).map(w -> (Map<String, Object>) w)
                .filter(w -> ((Number) w.get("week")).intValue() == day.getDayOfWeek().getValue())
                .flatMap(w -> ((List<Map<String, Object>>) w.get("rule")).stream()).map(x -> { Rec r = new Rec(); r.putAll(x); return r; })
                .filter(r -> !r.s("is_public_holiday").equals("Y")).toList();
    }

    private Rec attendanceRule(Params p, Rec s) {
        Rec r = must(find("attendance_rules", "attendance_rules_id", p.get("attendance_rules_id")), "1008", "考勤制度不存在");
        if (!find("departments", "dep_id", r.s("department_id")).s("bid").equals(s.s("bid"))) throw fail("1008", "考勤制度不存在");
        return r;
    }

    private List<Rec> signs(String pid, String prefix) {
        return where("signs", "pid", pid).stream().filter(x -> x.s("sign_time").startsWith(prefix)).collect(Collectors.toList());
    }

    /** The punches a day counts: its signs, and its approved make-up punches (a morning or an afternoon one, or both for all day). */
    private long punched(String pid, String day) {
        return signs(pid, day).size() + approved(pid, "16", "patchCardDateString", day).mapToLong(f -> f.s("patchCardType").equals("apm") ? 2 : 1).sum();
    }

    /** The punches the day's punch periods need. */
    private static long need(List<Rec> rules) {
        return rules.stream().mapToLong(r -> (r.s("is_in_push_card").equals("Y") ? 1 : 0) + (r.s("is_out_push_card").equals("Y") ? 1 : 0)).sum();
    }

    /** The person's approved flows of a type whose date field starts with the prefix (a day, month or year). */
    private java.util.stream.Stream<Rec> approved(String pid, String onlyone, String key, String prefix) {
        return rows("flows").stream().filter(f -> f.s("onlyone").equals(onlyone) && f.s("state").equals("Y") && f.s("applicant").equals(pid)
                && f.s(key).startsWith(prefix));
    }

    /** The company's DIY templates: its flow setups that are edited in the template editor. */
    private java.util.stream.Stream<Rec> templates(Rec s) {
        return where("flow_setups", "bid", s.s("bid")).stream().filter(t -> t.s("isUpdate").equals("Y")).sorted(Comparator.comparingLong(t -> t.n("sort")));
    }

    private Rec template(String id, Rec s) { return templates(s).filter(t -> t.s("onlyone").equals(id)).findFirst().orElseThrow(() -> fail("1008", "流程不存在")); }

    private void uniqueName(String name, String templateId, Rec s) {
        if (where("flow_setups", "bid", s.s("bid")).stream().anyMatch(t -> t.s("showName").equals(name) && !t.s("onlyone").equals(templateId)))
            throw fail("1010", "流程名称已存在");
    }

    private Rec templateFields(Rec t, Params p, Rec s) {
        if (rows("flow_icons").stream().noneMatch(i -> i.s("iconId").equals(p.get("templateIconId")))) throw fail("500", "请选择图标");
        List<Rec> items = GSON.fromJson(first(p.get("formItemTemplateListJson"), "[]"), new TypeToken<List<Rec>>() {}.getType());
        for (Rec i : items) i.with("formItemId", i.s("formItemId").isEmpty() ? id("fi") : i.s("formItemId"), "templateId", t.s("onlyone"));
        return t.with("showName", p.get("templateName"), "templateIconId", p.get("templateIconId"), "customerState", req(p, "customerState"),
                "isUpdateDetail", req(p, "isUpdateDetail"), "usingFlag", p.get("usingFlag").equals("Y") ? "Y" : "N", "approvalType", req(p, "approvalType"),
                "usingAuthorityRoleIds", req(p, "usingAuthorityRoleIds"), "updateAuthorityRoleIds", p.get("updateAuthorityRoleIds"), "fixedStep", p.get("fixedStep"),
                "formItems", items, "updatePersonName", person(s).s("person_name"), "updateTime", now());
    }

    private Rec templateDetail(Rec t) {
        Rec icon = find("flow_icons", "iconId", t.s("templateIconId"));
        java.util.function.Function<String, String> roles = k -> ids(t.s(k)).stream().map(r -> find("posts", "role_id", r).s("role_name")).collect(Collectors.joining(","));
        return ok("formItemTemplateList", GSON.fromJson(GSON.toJson(t.list("formItems")), new TypeToken<List<Rec>>() {}.getType()),
                "iconList", rows("flow_icons"), "formDataTypeList", rows("form_types"), "workflowCustomTemplate", rec("templateId", t.s("onlyone"),
                "templateName", t.s("showName"), "templateIconId", t.s("templateIconId"), "templateIconUrl", icon == null ? "" : icon.s("iconUrl"),
                "usingFlag", t.s("usingFlag"), "customerState", t.s("customerState"), "isUpdateDetail", t.s("isUpdateDetail"), "approvalType", t.s("approvalType"),
                "fixedStep", t.s("fixedStep"), "usingAuthorityRoleIds", t.s("usingAuthorityRoleIds"), "usingAuthorityRoleNames", roles.apply("usingAuthorityRoleIds"),
                "updateAuthorityRoleIds", t.s("updateAuthorityRoleIds").isEmpty() ? null : t.s("updateAuthorityRoleIds"), "updateAuthorityRoleName", roles.apply("updateAuthorityRoleIds"),
                "updatePersonName", t.s("updatePersonName"), "updateTimeStr", t.s("updateTime")));
    }

    /** The DIY flow of the request's customWorkflowId, seen by those it concerns and by flow managers. */
    private Rec diyFlow(Params p, Rec s) {
        Rec f = find("flows", "id", p.get("customWorkflowId"));
        if (f == null || !f.containsKey("templateId") || !f.s("bid").equals(s.s("bid")) || !(involved(f, s) || manager(s))) throw fail("1008", "流程不存在");
        return f;
    }

    private Rec diyTurn(Params p, Rec s) {
        Rec f = diyFlow(p, s);
        if (!myTurn(f, s)) throw fail("1008", "当前不是您审批");
        if (!p.get("formItemListJson").isEmpty() && find("flow_setups", "onlyone", f.s("templateId")).s("isUpdateDetail").equals("Y"))
            f.put("formItems", GSON.fromJson(p.get("formItemListJson"), new TypeToken<List<Rec>>() {}.getType()));
        return f;
    }

    /** An invoice company's or payment method's name: filled and not yet in the company's list. */
    private String settingName(String name, String table, String what, Rec s) {
        if (name.isBlank()) throw fail("500", "请填写" + what);
        if (where(table, "bid", s.s("bid")).stream().anyMatch(x -> x.s("name").equals(name.trim()))) throw fail("500", what + "已存在");
        return name.trim();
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
            if (path.equals("/mo/v1/order/picture/upload") || path.equals("/mo/v1/aftersale/agent/image/upload")) {
                List<String> stored = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(stored == null || stored.isEmpty() ? shareReply(500, "请选择图片", null)
                        : data(stored.get(0))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            // PDF.js's web/viewer.html renders in the page the PDF that its file parameter names;
            // this route instead answers a bare HTML page with one link to that file, so nothing
            // is rendered.
            if (path.equals("/upframe/pdfjs/web/viewer.html")) {
                Params q = new Params();
                form(q, ex.getRequestURI().getRawQuery());
                send(ex, 200, mime(path), ("<html><body><a href=\"" + q.get("file") + "\">" + q.get("file") + "</a></body></html>").getBytes(StandardCharsets.UTF_8));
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
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.startsWith("{")) GSON.fromJson(text, Rec.class).forEach((k, v) -> p.put(k, v instanceof String x ? x : GSON.toJson(v)));
            else form(p, text);
            Object reply;
            synchronized (this) {
                Rec s = sessions.get(p.get("signTokenKey"));
                try {
                    reply = s == null && auth.containsKey(path) ? rec("code", "4", "msg", "登录已失效，请重新登录") : h.handle(p, s);
                } catch (Fail f) {
                    reply = rec("code", f.code, "msg", f.getMessage(), "message", f.getMessage());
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
                : p.endsWith(".gif") ? "image/gif" : p.endsWith(".html") ? "text/html; charset=utf-8" : p.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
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
