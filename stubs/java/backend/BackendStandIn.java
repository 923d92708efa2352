/*
 * Stands in for the app's backend server (https://api.app.example), which can't be had here. It answers every
 * endpoint of api.client.ApiService on 127.0.0.1 (a free port) in the same JVM as the tests or the start, from
 * state kept in memory: accounts and tokens, member plans, QR templates, gallery materials, the avatar
 * dictionary, customer service, app switches, version info, open-screen reports, feedback, draw tasks and
 * pay orders (created, never paid). Answers are {"code","msg","data"}: "200" success, "205" login invalid
 * (a request that needs a token and carries an unknown or ended one), "400" refused, "402" no free uses left.
 * The pictures it names (task results, previews, avatars, customer-service QR) it draws and serves itself.
 * It runs on the JDK's HttpServer and reads the multipart bodies with okhttp's MultipartReader. A draw task is
 * answered as it is on each read of the task list and then moves on: submitted (0) to done (3) with the QR
 * code drawn in its template's colours, or to failed (6) when its template is disabled.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

public final class BackendStandIn {

    /** Draw tasks a user who is not a member may create. */
    public static final int FREE_USES = 3;
    /** Task status: submitted, in line (the app shows 0..2 as generating), done, failed. */
    public static final int SUBMITTED = 0;
    public static final int DONE = 3;
    public static final int FAILED = 6;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PHONE = Pattern.compile("\\d{11}");
    private static final String WX_APP_ID = "wx5a1c0e7b3d9f2468";
    private static final String WX_PARTNER_ID = "1610000001";
    private static final String SIGN_KEY = "stand-in-merchant-key";
    private static final int PAGE_SIZE = 30;
    private static final Set<String> NEEDS_TOKEN = Set.of("/app/sso/loginCheck", "/app/member/getMemberInfo",
            "/app/sso/logout", "/app/member/destroy", "/stable/draw/qrcode", "/stable/draw/resubmit",
            "/stable/draw/taskList", "/pay/aliPay/appPay", "/pay/wxPay/appPay");

    private static String baseUrl;

    private static final class User {
        long id;
        String phone, password, userName, passwordChanged, lastLogin = "";
        String memberUntil = "";
        int used;
    }

    private static final class Template {
        String id, code, name;
        int disabled, from, to;
        float weight;
        long uses;
    }

    private static final class Task {
        long id;
        String code, text, weight, submitTime, startTime = "", finishTime = "", errorMsg = "";
        User user;
        Template template;
        int status = SUBMITTED, tryCount = 1;
    }

    private static final class Plan {
        int id;
        String name, type, days, description, content;
        BigDecimal price, listPrice;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final List<Template> templates = new ArrayList<>();
    private final List<Plan> plans = new ArrayList<>();
    private final List<Map<String, Object>> materials = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final List<Map<String, String>> openScreenReports = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, byte[]> pictureCache = new HashMap<>();
    private final Random random = new Random(20240601L);
    private long nextId = 1;
    private String base;

    /** An answer: HTTP status, content type, body. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /**
     * Starts the stand-in once per JVM (class loader) on 127.0.0.1 at a free port and gives its base URL,
     * "http://127.0.0.1:PORT/"; later calls give the same URL.
     */
    public static synchronized String start() {
        if (baseUrl == null) {
            BackendStandIn standIn = new BackendStandIn();
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", standIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(job -> {
                Thread thread = new Thread(job, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            // the server's own thread takes the daemon flag of the thread that starts it: it must not keep the JVM up
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            standIn.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            baseUrl = standIn.base;
        }
        return baseUrl;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            HttpUrl url = HttpUrl.get(base + exchange.getRequestURI().toString().substring(1));
            synchronized (this) {
                reply = dispatch(url, exchange.getRequestHeaders().getFirst("Content-Type"), body);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private BackendStandIn() {
        addTemplate("水墨山水", 0x1F2A30, 0x4E6E5D, 0.35f, 1286, 0);
        addTemplate("赛博霓虹", 0x7B2FF7, 0x00C2FF, 0.45f, 964, 0);
        addTemplate("樱花春日", 0xD6336C, 0xF783AC, 0.30f, 742, 0);
        addTemplate("星空银河", 0x1B1F5E, 0x6741D9, 0.50f, 518, 0);
        addTemplate("复古像素", 0x8D5524, 0xE0A96D, 0.40f, 233, 1);
        addPlan("年度会员", "03", "365", "198", "398", "全年不限次数生成");
        addPlan("季度会员", "02", "90", "68", "128", "三个月不限次数生成");
        addPlan("月度会员", "01", "30", "28", "58", "一个月不限次数生成");
        String[][] gallery = {{"远山如黛", "1", "3521"}, {"霓虹都市", "2", "2987"}, {"春日樱语", "3", "2410"},
                {"银河漫游", "4", "1876"}, {"墨竹清风", "1", "1533"}, {"光影未来", "2", "1208"}};
        for (int i = 0; i < gallery.length; i++) {
            materials.add(map("materialId", String.valueOf(i + 1), "materialName", gallery[i][0],
                    "materialContent", "files/gallery/" + (i + 1) + ".png", "materialDescription", gallery[i][1],
                    "materialLearns", Integer.parseInt(gallery[i][2])));
        }
        // one member account, so the member rule can be reached (nothing here is ever paid)
        User member = addUser("19900000000", "123456");
        member.userName = "体验会员";
        member.memberUntil = "2099-12-31 23:59:59";
    }

    private void addTemplate(String name, int from, int to, float weight, long uses, int disabled) {
        Template t = new Template();
        t.id = String.valueOf(templates.size() + 1);
        t.code = String.format("QR_STYLE_%02d", templates.size() + 1);
        t.name = name;
        t.from = from;
        t.to = to;
        t.weight = weight;
        t.uses = uses;
        t.disabled = disabled;
        templates.add(t);
    }

    private void addPlan(String name, String type, String days, String price, String listPrice, String content) {
        Plan p = new Plan();
        p.id = plans.size() + 1;
        p.name = name;
        p.type = type;
        p.days = days;
        p.price = new BigDecimal(price);
        p.listPrice = new BigDecimal(listPrice);
        p.content = content;
        p.description = "原价" + listPrice + "元";
        plans.add(p);
    }

    private User addUser(String phone, String password) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.password = password;
        u.userName = "用户" + phone.substring(7);
        u.passwordChanged = now();
        users.put(phone, u);
        return u;
    }

    private Reply dispatch(HttpUrl url, String contentType, byte[] body) {
        String path = url.encodedPath();
        if (path.startsWith("/files/")) {
            return picture(path.substring("/files/".length()));
        }
        Map<String, String> p = parts(contentType, body);
        for (String name : url.queryParameterNames()) {
            p.putIfAbsent(name, url.queryParameter(name));
        }
        User user = tokens.get(p.getOrDefault("app_sso_token", ""));
        if (NEEDS_TOKEN.contains(path) && user == null) {
            return answer("205", "登录已失效，请重新登录", null);
        }
        switch (path) {
            case "/app/resources/captcha": return captcha(p);
            case "/app/sso/registered": return register(p);
            case "/app/sso/login": return login(p);
            case "/app/sso/loginCheck": return ok("登录有效", map());
            case "/app/member/getMemberInfo": return ok("查询成功", memberInfo(user, p.get("appCode")));
            case "/app/sso/logout":
                tokens.remove(p.get("app_sso_token"));
                return ok("退出成功", map());
            case "/app/member/destroy": return destroy(user);
            case "/app/member/forgetPassword": return forgetPassword(p);
            case "/app/resources/getAppControlInfo":
                return ok("查询成功", map("paySwitch", "1", "aliSwitch", "1", "wxSwitch", "1", "updateSwitch", "1"));
            case "/app/resources/getSysCustomerService":
                return ok("查询成功", map("wxQr", base + "files/customer/wechat.png"));
            case "/app/resources/getAppVersionInfo": return ok("查询成功", versionInfo(p));
            case "/app/resources/getDictData": return dictData(p.getOrDefault("dictType", ""));
            case "/stable/draw/qrcode/templates": return templateList();
            case "/app/resources/appOpenScreenDataReport":
                openScreenReports.add(kept(p));
                return ok("上报成功", map());
            case "/app/feedback/add": return addFeedback(p, user);
            case "/stable/draw/qrcode": return createTask(p, user);
            case "/stable/draw/resubmit": return resubmit(p, user);
            case "/stable/draw/taskList": return taskList(p, user);
            case "/app/material/open/list": return materialList(p);
            case "/app/member/getAppMemberPlan": return planList(p);
            case "/pay/aliPay/appPay": return alipayOrder(p, user);
            case "/pay/wxPay/appPay": return wxPayOrder(p, user);
            default: return new Reply(404, "text/plain", new byte[0]);
        }
    }

    // accounts

    private Reply captcha(Map<String, String> p) {
        String phone = p.getOrDefault("phonenumber", "");
        if (!PHONE.matcher(phone).matches()) return refuse("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(phone, code);
        return ok("发送成功", map("captcha", code, "tips", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7)));
    }

    private Reply register(Map<String, String> p) {
        String phone = p.getOrDefault("phonenumber", "");
        String password = p.getOrDefault("password", "");
        if (!PHONE.matcher(phone).matches()) return refuse("请输入正确的手机号");
        if (password.isEmpty()) return refuse("请输入密码");
        if (users.containsKey(phone)) return refuse("该手机号已注册");
        addUser(phone, password);
        return ok("注册成功", map());
    }

    private Reply login(Map<String, String> p) {
        User u = users.get(p.getOrDefault("phonenumber", ""));
        if (u == null || !u.password.equals(p.getOrDefault("password", ""))) return refuse("手机号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        u.lastLogin = now();
        return ok("登录成功", map("app_sso_token", token, "userName", u.userName));
    }

    private Map<String, Object> memberInfo(User u, String appCode) {
        boolean member = isMember(u);
        return map("appMemberId", String.valueOf(u.id), "appCode", appCode, "userName", u.userName,
                "loginName", u.phone, "phonenumber", u.phone, "avatar", "", "sex", "0", "email", "",
                "status", "0", "delFlag", "0", "deviceUniqueCode", "", "loginIp", "127.0.0.1",
                "loginDate", u.lastLogin, "pwdUpdateDate", u.passwordChanged,
                "memberFlag", member ? "1" : "0", "memberType", member ? "01" : "00",
                "vipExpirationTime", u.memberUntil, "vipTotalCount", FREE_USES,
                "vipUsageCount", Math.max(0, FREE_USES - u.used), "beforeLockCount", 0);
    }

    private static boolean isMember(User u) {
        return !u.memberUntil.isEmpty() && u.memberUntil.compareTo(now()) > 0;
    }

    private Reply destroy(User u) {
        users.remove(u.phone);
        tokens.values().removeIf(owner -> owner == u);
        tasks.removeIf(t -> t.user == u);
        captchas.remove(u.phone);
        return ok("注销成功", map());
    }

    private Reply forgetPassword(Map<String, String> p) {
        String phone = p.getOrDefault("phonenumber", "");
        String code = p.getOrDefault("code", "");
        String password = p.getOrDefault("password", "");
        User u = users.get(phone);
        if (u == null) return refuse("该手机号未注册");
        if (code.isEmpty() || !code.equals(captchas.get(phone))) return refuse("验证码错误");
        if (password.isEmpty()) return refuse("请输入新密码");
        captchas.remove(phone);
        u.password = password;
        u.passwordChanged = now();
        return ok("密码重置成功", map());
    }

    // content

    private Map<String, Object> versionInfo(Map<String, String> p) {
        return map("updateSwitch", "1", "appCode", p.get("appCode"), "appVersionName", "1.0.0",
                "appVersionCode", 1, "appDescription", "艺术二维码 1.0.0", "channelAppId",
                p.getOrDefault("channelAbbreviation", ""), "appDownloadUrl", base + "files/artqrcode-1.0.0.apk",
                "appSize", 0L);
    }

    private Reply dictData(String type) {
        List<Object> list = new ArrayList<>();
        if ("app_user_avatar".equals(type)) {
            for (int i = 1; i <= 6; i++) {
                list.add(map("dictLabel", "头像" + i, "dictValue", base + "files/avatar/" + i + ".png", "dictType", type));
            }
        }
        return ok("查询成功", list);
    }

    private Reply templateList() {
        List<Object> list = new ArrayList<>();
        for (Template t : templates) {
            list.add(map("templateId", t.id, "templateCode", t.code, "templateName", t.name,
                    "templatePreviewUrl", base + "files/template/" + t.id + ".png", "useNumber", t.uses,
                    "disabled", t.disabled, "defaultWeight", t.weight));
        }
        return ok("查询成功", list);
    }

    private Reply materialList(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : page(materials, p)) {
            Map<String, Object> copy = new LinkedHashMap<>(m);
            copy.put("materialContent", base + m.get("materialContent"));
            list.add(copy);
        }
        return ok("查询成功", list);
    }

    private Reply addFeedback(Map<String, String> p, User u) {
        if (p.getOrDefault("problemDescription", "").trim().isEmpty()) return refuse("请填写问题描述");
        Map<String, String> kept = kept(p);
        kept.put("phonenumber", u == null ? "" : u.phone);
        feedback.add(kept);
        return ok("提交成功", map());
    }

    private Reply planList(Map<String, String> p) {
        String platform = p.getOrDefault("planPlatform", "");
        List<Object> list = new ArrayList<>();
        for (Plan plan : plans) {
            if (!platform.isEmpty() && !platform.equals("01")) continue;
            list.add(map("planId", plan.id, "planName", plan.name, "planType", plan.type, "planDays", plan.days,
                    "planCount", "0", "planContent", plan.content, "planDescription", plan.description,
                    "actualPrice", plan.price, "proposedPrice", plan.listPrice, "memberType", "01",
                    "appCode", p.get("appCode"), "planPlatform", "01", "sortNum", String.valueOf(plan.id)));
        }
        return ok("查询成功", list);
    }

    // draw tasks

    private Reply createTask(Map<String, String> p, User u) {
        String text = p.getOrDefault("qrCodeText", "");
        Template template = null;
        for (Template t : templates) {
            if (t.id.equals(p.get("qrCodeTemplateId"))) template = t;
        }
        if (text.isEmpty()) return refuse("请上传二维码");
        if (template == null) return refuse("请选择风格");
        if (!isMember(u) && u.used >= FREE_USES) return answer("402", "免费次数已用完，请开通会员", null);
        u.used++;
        template.uses++;
        Task t = new Task();
        t.id = nextId++;
        t.code = "T" + LocalDateTime.now().format(STAMP) + t.id;
        t.text = text;
        t.weight = p.getOrDefault("weight", String.valueOf(template.weight));
        t.user = u;
        t.template = template;
        t.submitTime = now();
        tasks.add(t);
        return ok("提交成功", t.code);
    }

    private Reply resubmit(Map<String, String> p, User u) {
        for (Task t : tasks) {
            if (t.user == u && t.code.equals(p.get("taskCode"))) {
                if (t.status != FAILED && t.status != -1) return refuse("任务未失败，无需重新提交");
                t.status = SUBMITTED;
                t.tryCount++;
                t.errorMsg = "";
                t.startTime = "";
                t.finishTime = "";
                return ok("重新提交成功", t.code);
            }
        }
        return refuse("任务不存在");
    }

    /** Answers the user's tasks as they are, newest first, then moves each submitted one on to done or failed. */
    private Reply taskList(Map<String, String> p, User u) {
        List<Task> mine = new ArrayList<>();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).user == u) mine.add(tasks.get(i));
        }
        List<Object> list = new ArrayList<>();
        for (Task t : page(mine, p)) {
            list.add(map("taskId", t.id, "taskCode", t.code, "taskType", "qrcode", "templateName", t.template.name,
                    "taskStatus", t.status, "tryCount", t.tryCount, "submitTime", t.submitTime,
                    "startTime", t.startTime, "finishTime", t.finishTime, "errorMsg", t.errorMsg,
                    "imageUrl", t.status == DONE ? base + "files/task/" + t.code + ".png" : "",
                    "sortNumber", String.valueOf(t.status == SUBMITTED ? placeInLine(t) : 0)));
        }
        for (Task t : mine) {
            if (t.status != SUBMITTED) continue;
            t.startTime = now();
            t.finishTime = t.startTime;
            if (t.template.disabled == 1) {
                t.status = FAILED;
                t.errorMsg = "风格已停用，生成失败";
            } else {
                t.status = DONE;
            }
        }
        return ok("查询成功", list);
    }

    private int placeInLine(Task task) {
        int place = 0;
        for (Task t : tasks) {
            if (t.status == SUBMITTED) place++;
            if (t == task) break;
        }
        return place;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int index = number(p.get("pageIndex"), 0);
        int size = number(p.get("pageSize"), PAGE_SIZE);
        int from = Math.min(all.size(), Math.max(0, index) * Math.max(1, size));
        return all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    // pay orders (kept unpaid)

    private Plan plan(Map<String, String> p) {
        for (Plan plan : plans) {
            if (String.valueOf(plan.id).equals(p.get("planId"))) return plan;
        }
        return null;
    }

    private Map<String, String> order(Plan plan, User u, Map<String, String> p, String payType) {
        Map<String, String> order = new LinkedHashMap<>();
        order.put("orderNo", "AQ" + LocalDateTime.now().format(STAMP) + (nextId++));
        order.put("phonenumber", u.phone);
        order.put("planId", String.valueOf(plan.id));
        order.put("amount", plan.price.setScale(2).toPlainString());
        order.put("payType", payType);
        order.put("channelAbbreviation", p.getOrDefault("channelAbbreviation", ""));
        order.put("status", "unpaid");
        orders.add(order);
        return order;
    }

    private Reply alipayOrder(Map<String, String> p, User u) {
        Plan plan = plan(p);
        if (plan == null) return refuse("套餐不存在");
        Map<String, String> order = order(plan, u, p, "alipay");
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", "2021000000000001");
        fields.put("biz_content", GSON.toJson(map("out_trade_no", order.get("orderNo"),
                "total_amount", order.get("amount"), "subject", plan.name, "product_code", "QUICK_MSECURITY_PAY")));
        fields.put("charset", "utf-8");
        fields.put("format", "json");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", now());
        fields.put("version", "1.0");
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            body.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        // The fields say sign_type RSA2, but this stub signs with a SHA-256 digest of the sorted
        // fields plus a shared key, encoded in Base64. Alipay's RSA2 is an RSA signature over
        // SHA-256 made with the merchant's private key, which this stub does not produce.
        String sign = Base64.getEncoder().encodeToString(digest("SHA-256", joined(fields) + SIGN_KEY));
        body.append("sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8));
        return ok("下单成功", map("payBody", body.toString()));
    }

    private Reply wxPayOrder(Map<String, String> p, User u) {
        Plan plan = plan(p);
        if (plan == null) return refuse("套餐不存在");
        Map<String, String> order = order(plan, u, p, "wxpay");
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", WX_APP_ID);
        fields.put("partnerid", WX_PARTNER_ID);
        fields.put("prepayid", "wx" + order.get("orderNo").substring(2));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest("MD5", joined(fields) + "&key=" + SIGN_KEY)) {
            sign.append(String.format("%02X", b));
        }
        Map<String, Object> data = new LinkedHashMap<>(fields);
        data.put("sign", sign.toString());
        return ok("下单成功", data);
    }

    private static String joined(Map<String, String> sorted) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return s.toString();
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // pictures

    private Reply picture(String name) {
        byte[] png = pictureCache.get(name);
        if (png == null) {
            png = draw(name);
            if (png == null) return new Reply(404, "text/plain", new byte[0]);
            pictureCache.put(name, png);
        }
        return new Reply(200, "image/png", png);
    }

    private byte[] draw(String name) {
        String[] at = name.replace(".png", "").split("/");
        if (at.length != 2 || !name.endsWith(".png")) return null;
        switch (at[0]) {
            case "task":
                for (Task t : tasks) {
                    if (t.code.equals(at[1]) && t.status == DONE) {
                        return Pictures.qrCode(t.text, 512, t.template.from, t.template.to, 0xFFFFFF);
                    }
                }
                return null;
            case "template":
                int i = number(at[1], 0) - 1;
                if (i < 0 || i >= templates.size()) return null;
                Template t = templates.get(i);
                return Pictures.qrCode("https://artqrcode.example/style/" + t.code, 300, t.from, t.to, 0xFFFFFF);
            case "gallery":
                int m = number(at[1], 0) - 1;
                if (m < 0 || m >= materials.size()) return null;
                Template style = templates.get(number((String) materials.get(m).get("materialDescription"), 1) - 1);
                return Pictures.qrCode("https://artqrcode.example/gallery/" + at[1], 360, style.to, style.from, 0xFAF7F0);
            case "avatar":
                int a = number(at[1], 0);
                if (a < 1 || a > 6) return null;
                int[] colors = {0x4C6EF5, 0x12B886, 0xF59F00, 0xE64980, 0x7950F2, 0x15AABF};
                return Pictures.disc(colors[a - 1], 128);
            case "customer":
                return "wechat".equals(at[1])
                        ? Pictures.qrCode("客服微信：artqrcode_kefu", 300, 0x07C160, 0x05A050, 0xFFFFFF) : null;
            default:
                return null;
        }
    }

    // answers

    private static Reply ok(String msg, Object data) {
        return answer("200", msg, data);
    }

    private static Reply refuse(String msg) {
        return answer("400", msg, null);
    }

    private static Reply answer(String code, String msg, Object data) {
        return new Reply(200, "application/json; charset=utf-8",
                GSON.toJson(map("code", code, "msg", msg, "data", data)).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** The request's parts as kept records: without the token, with the time received. */
    private static Map<String, String> kept(Map<String, String> p) {
        Map<String, String> kept = new LinkedHashMap<>(p);
        kept.remove("app_sso_token");
        kept.remove("");
        kept.put("receivedAt", now());
        return kept;
    }

    /** The text parts of a multipart/form-data body by name (none for other bodies). */
    private static Map<String, String> parts(String contentType, byte[] body) {
        Map<String, String> p = new HashMap<>();
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) return p;
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher m = PART_NAME.matcher(disposition == null ? "" : disposition);
                if (m.find()) p.put(m.group(1), part.body().readUtf8());
                part.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return p;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
