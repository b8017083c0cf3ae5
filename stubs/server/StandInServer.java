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
        auth("/upframe/api/workflow/flowMenuAndApproveNumberList", (p, s) -> ok("data", rows("flow_types").stream().map(t -> rec("onlyone", t.s("onlyone"),
                "flowName", t.s("flowName"), "approveNum", flows(s).filter(f -> f.s("onlyone").equals(t.s("onlyone")) && myTurn(f, s)).count())).toList()));
        auth("/upframe/api/workflow/selHistoryReferenceFlow", (p, s) -> ok("SHList", newest(flows(s).filter(f -> f.s("onlyone").equals(p.get("onlyone"))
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
        auth("/upframe/api/workflow/workflowExamineList", (p, s) -> ok("list", page(newest(flows(s).filter(f -> f.s("state").equals("N")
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
                    "minMarketRetailPrice", "maxMarketRetailPrice", "productShowFigure"), "current", current, "total", all.size()));
        });
        open("/productInfo/getProductDetails", (p, s) -> {
            Rec n = find("nproducts", "productId", p.get("productId"));
            if (n == null) return rec("code", 500, "message", "产品不存在");
            Rec d = new Rec();
            d.putAll(n);
            d.putIfAbsent("specificationGroupList", List.of());
            d.putIfAbsent("specificationValueList", List.of());
            return data(d);
        });
        // G) system management: the columns of SystemManagerActivity, each a table of the company's rows
        auth("/upframe/api/system/selSysColumn", (p, s) -> {
            String[] c = column(p, s, false);
            List<Rec> rows = page(c[0].equals("login_logs") ? newest(columnRows(c, p, s), "create_time")
                    : columnRows(c, p, s).stream().sorted(Comparator.comparingLong(r -> r.containsKey("sort") ? r.n("sort") : 0)).collect(Collectors.toList()), p);
            if (c[0].equals("product_systems")) rows = rows.stream().map(r -> rec("pm", pick(List.of(r), "product_manager_id", "product_manager_name", "is_show").get(0),
                    "isUpdate", r.s("isUpdate"), "cList", where("product_classes", "product_manager_id", r.s("product_manager_id")))).toList();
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
            for (int i = 3; i < c.length; i++) if (!p.get(c[i]).isEmpty()) r.put(c[i], p.get(c[i]));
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
            if (text.startsWith("{")) GSON.fromJson(text, Rec.class).forEach((k, v) -> p.put(k, String.valueOf(v)));
            else form(p, text);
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
