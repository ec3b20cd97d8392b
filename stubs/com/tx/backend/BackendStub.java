/*
 * Stand-in for the app's HTTP backend (the maker's server, which no registry serves): the "pass" account service
 * of com.tx.loginmodule.api.UserApi (v1/pass.*), the app API of com.tx.app.txapp.api.ApiService (v1/app.tx*),
 * the data blocks v1/app.block/data.html?blockid= (also block 129, the app-update list of HttpClient.fetchDataBlock)
 * with the APK download (download/<file>),
 * the web white list (v1/app.whitelist/atdomain.html) and the order-binding scan URL (qr/<code>).
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). It keeps everything in memory and computes
 * each answer from it; teachers, notices, blocks, service items, tags and app versions are put in by a test or
 * by the start command (public add/put methods, or seedSample()). Nothing is ever paid on its own: only a
 * test's markPaid(orderSn) pays an order. Verification codes are readable only through lastCode(phone).
 * Replies use the envelope {"status":1,"msg":"ok","data":...} / {"status":0,"error_code":n,"msg":"..."}
 * (-2 = not logged in or token expired, -3 = no such order, 30001 = other refusals shown to the user).
 */
package com.tx.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendStub {

    public static final int DEFAULT_PORT = 18765;
    /** order kinds (ApiService bid): bazi module orders and ask-a-master orders. */
    public static final int BID_TX = 1;
    public static final int BID_WENSHI = 2;
    /** order status values. */
    public static final int STATUS_UN_FINISH = 0;
    public static final int STATUS_PROCESSING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_CANCELED = 3;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long TOKEN_SECONDS = 30L * 24 * 3600;
    private static final int ERR = 30001;

    /** a master, put in by a test or seedSample(); public fields are the answer's source. */
    public static class Teacher {
        public int id;
        public String name;
        public int gender = 1;
        public String pic = "";
        public String price = "0.00";
        public String marketPrice = "0.00";
        public String description = "";
        public String serviceDesc = "";
        public int jobYear;
        public int views;
        public int fans;
        public List<Integer> serverIds = new ArrayList<>();
        public List<String> tags = new ArrayList<>();
        public List<String> fields = new ArrayList<>();
        public List<String> banner = new ArrayList<>();
        public List<String> honor = new ArrayList<>();
        /** each entry {year, desc}. */
        public List<String[]> vitae = new ArrayList<>();
        public String anliPeople = "";
        public String anliDesc = "";
        public List<String> anliCompanies = new ArrayList<>();
        /** ids of service items (addServiceItem) this master offers. */
        public List<Integer> itemIds = new ArrayList<>();
    }

    private static class Account {
        int uid;
        String username, password = "", mobile = "", nickname = "", actualName = "", avatar = "", loginIp = "127.0.0.1";
        int gender;
        long birthday, loginTime;
        Map<String, String> openIds = new LinkedHashMap<>();
        JsonArray otherInfo = new JsonArray();
    }

    private static class Person {
        int id, uid, gender;
        String name, homeplace = "", domicile = "";
        long birthday;
    }

    private static class Item {
        int id;
        String title, price, marketPrice;
    }

    private static class Order {
        int id, uid, bid, status, payStatus, reid, txUid, buyGender;
        String sn, title, money, price, serversId, buyName = "", dashiName = "", dashiPic = "", question = "";
        String payType = "";
        long buyBirthday, createTime, payTime;
        boolean perfect, reviewed, deleted, recordDeleted;
    }

    private static class Review {
        int masterId, orderId, uid;
        float score;
        String name, content, serverTitle, reply = "";
        List<String> tags = new ArrayList<>();
        long time;
    }

    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;
    private final SecureRandom random = new SecureRandom();

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, Person> persons = new LinkedHashMap<>();
    private final Map<Integer, Teacher> teachers = new LinkedHashMap<>();
    private final Map<Integer, Item> items = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Review> reviews = new ArrayList<>();
    private final Map<Integer, String> reviewTags = new LinkedHashMap<>();
    private final Map<Integer, String> servers = new LinkedHashMap<>();
    private final Map<String, String> tagInfos = new LinkedHashMap<>();
    private final List<String[]> notices = new ArrayList<>();
    private final Map<String, List<JsonObject>> blocks = new HashMap<>();
    private final List<JsonObject> appVersions = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> whiteList = new ArrayList<>(Arrays.asList("127.0.0.1", "localhost"));
    private final Map<String, List<String>> scanCodes = new HashMap<>();
    private final List<String[]> feedbacks = new ArrayList<>();
    private int nextUid = 10001, nextPerson = 1, nextTeacher = 1, nextOrder = 1;

    public BackendStub() {
        this(DEFAULT_PORT);
    }

    /** @param port port on 127.0.0.1; 0 picks a free one (see getPort()). */
    public BackendStub(int port) {
        this.requestedPort = port;
    }

    public synchronized BackendStub start() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    /** e.g. http://127.0.0.1:18765/ (the value of the app's api_base_url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Start command: {@code java com.tx.backend.BackendStub [port]} serves the sample data until killed. */
    public static void main(String[] args) throws Exception {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        stub.seedSample();
        stub.start();
        System.out.println("backend stub on " + stub.baseUrl());
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ seeding (tests, start command)

    /** Items of a data block, e.g. putBlock("132", item("title","…","image","http://…","url","txapp://…","imgindex",0)). */
    public synchronized void putBlock(String blockId, JsonObject... blockItems) {
        blocks.put(blockId, new ArrayList<>(Arrays.asList(blockItems)));
    }

    /** A JSON object from key/value pairs (numbers and booleans are kept as such). */
    public static JsonObject item(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), toJson(keyValues[i + 1]));
        }
        return o;
    }

    /** A version record of block 129; the APK is served at download/&lt;name&gt; with its MD5 as mdfive. */
    public synchronized void putAppVersion(String channel, int versionCodeStart, int versionCodeNow, String versionName, byte[] apk) {
        String file = "download/" + channel + "_" + versionName + ".apk";
        files.put(file, apk);
        for (int i = appVersions.size() - 1; i >= 0; i--) {
            if (channel.equals(appVersions.get(i).get("channel").getAsString())) {
                appVersions.remove(i);
            }
        }
        appVersions.add(item("channel", channel, "versioncodestart", String.valueOf(versionCodeStart),
                "versioncodenow", String.valueOf(versionCodeNow), "versionname", versionName,
                "url", "/" + file, "mdfive", md5(apk)));
    }

    public synchronized void setWhiteList(String... hosts) {
        whiteList.clear();
        whiteList.addAll(Arrays.asList(hosts));
    }

    /** A service category (getServerList / getServerNames / search by sid). */
    public synchronized void addServer(int id, String title) {
        servers.put(id, title);
    }

    public synchronized void putTagInfo(String name, String description) {
        tagInfos.put(name, description);
    }

    public synchronized void addReviewTag(int id, String name) {
        reviewTags.put(id, name);
    }

    /** A service item: a master's service (Teacher.itemIds) or a bazi module (ids 100-104). */
    public synchronized void addServiceItem(int id, String title, String price, String marketPrice) {
        Item it = new Item();
        it.id = id;
        it.title = title;
        it.price = price;
        it.marketPrice = marketPrice;
        items.put(id, it);
    }

    /** @return the master's id (t.id if set, else a new one). */
    public synchronized int addTeacher(Teacher t) {
        if (t.id <= 0) {
            t.id = nextTeacher;
        }
        nextTeacher = Math.max(nextTeacher, t.id + 1);
        teachers.put(t.id, t);
        return t.id;
    }

    public synchronized void addNotice(String phone, String dashiName, String serverTitle, String time) {
        notices.add(0, new String[]{phone, dashiName, serverTitle, time});
    }

    /** An order bought outside the app (no account yet), to be bound by scan / bindOrder. @return its order number. */
    public synchronized String addUnboundOrder(int bid, int serversId, String buyName, int buyGender, String birth) {
        Item it = items.get(serversId);
        Order o = newOrder(0, bid, serversId, it);
        o.buyName = buyName;
        o.buyGender = buyGender;
        o.buyBirthday = parseTime(birth);
        o.perfect = true;
        return o.sn;
    }

    /** A scan code listing orders to bind. @return its path, relative to baseUrl(), e.g. "qr/ab12cd". */
    public synchronized String addScanCode(String... orderSns) {
        String code = hex(4);
        scanCodes.put(code, new ArrayList<>(Arrays.asList(orderSns)));
        return "qr/" + code;
    }

    // ------------------------------------------------------------------ test-only access

    /** The last verification code sent to this phone (null if none). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Marks an order paid (the only way an order gets paid). */
    public synchronized void markPaid(String orderSn) {
        Order o = orders.get(orderSn);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderSn);
        }
        o.payStatus = 1;
        o.payTime = now();
        o.status = o.bid == BID_TX ? STATUS_FINISHED : STATUS_PROCESSING;
    }

    /** The master has answered an ask-a-master order. */
    public synchronized void finishOrder(String orderSn) {
        Order o = orders.get(orderSn);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderSn);
        }
        o.status = STATUS_FINISHED;
    }

    /** Order numbers of the account with this mobile (or of unbound orders for null), oldest first. */
    public synchronized List<String> orderSns(String mobile) {
        Account a = mobile == null ? null : accountByMobile(mobile);
        List<String> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.deleted && o.uid == (a == null ? 0 : a.uid)) {
                out.add(o.sn);
            }
        }
        return out;
    }

    /** Ends the validity of a token (the next call with it gets error -2). */
    public synchronized void expireToken(String token) {
        tokenExpiry.put(token, 0L);
    }

    /** Feedback sent with pushFormMessage, each {title, content, reason, model}. */
    public synchronized List<String[]> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** A small sample set for the start command. */
    public synchronized void seedSample() {
        String[] modules = {"流年运程", "我的命盘", "性格分析", "十年大运", "八字五行"};
        for (int i = 0; i < modules.length; i++) {
            addServiceItem(100 + i, modules[i], "9.90", "19.90");
        }
        addServiceItem(201, "图文详批", "99.00", "199.00");
        addServiceItem(202, "语音解答", "199.00", "299.00");
        addServer(1, "八字命理");
        addServer(2, "婚恋情感");
        addServer(3, "事业财运");
        addReviewTag(1, "专业");
        addReviewTag(2, "耐心");
        addReviewTag(3, "准确");
        String[][] ts = {{"玄明", "1", "八字,事业", "99.00"}, {"清月", "2", "婚恋,塔罗", "199.00"}, {"云松", "1", "风水,起名", "149.00"}};
        for (int i = 0; i < ts.length; i++) {
            Teacher t = new Teacher();
            t.name = ts[i][0];
            t.gender = Integer.parseInt(ts[i][1]);
            t.tags.addAll(Arrays.asList(ts[i][2].split(",")));
            t.fields.addAll(t.tags);
            t.price = ts[i][3];
            t.marketPrice = "299.00";
            t.serverIds.add(i + 1);
            t.jobYear = 5 + i * 3;
            t.serviceDesc = t.name + "老师擅长" + ts[i][2].replace(",", "、");
            t.description = "<p>" + t.serviceDesc + "</p>";
            t.itemIds.addAll(Arrays.asList(201, 202));
            addTeacher(t);
        }
        putBlock("122", item("title", "微信支付", "paytype", "wxpay", "isshow", "1", "versioncode", "1"),
                item("title", "支付宝支付", "paytype", "alipay", "isshow", "1", "versioncode", "1"));
        for (String b : new String[]{"132", "133"}) {
            putBlock(b, item("title", "八字精批", "image", "", "url", "txapp://tx/mymingpan/", "imgindex", 0));
        }
        putBlock("134", item("title", "问大师", "image", "", "url", "txapp://ws/teacher/home/?id=1", "imgindex", 0));
        putBlock("135", item("title", "婚恋情感", "image", "", "url", "txapp://ws/teacher/home/?id=2", "imgindex", 0));
        addNotice("138****0000", "玄明", "图文详批", "1分钟前");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(readAll(ex.getRequestBody()), UTF8), p);
            }
            String header = ex.getRequestHeaders().getFirst("access-token");
            if (!p.containsKey("access_token") && header != null && header.length() > 0) {
                p.put("access_token", header);
            }
            byte[] file;
            synchronized (this) {
                file = files.get(path);
            }
            if (file != null) {
                sendFile(ex, file);
                return;
            }
            JsonObject reply;
            synchronized (this) {
                reply = route(path, p);
            }
            if (reply == null) {
                send(ex, 404, error(404, "not found").toString().getBytes(UTF8), "application/json; charset=utf-8");
            } else {
                send(ex, 200, reply.toString().getBytes(UTF8), "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            send(ex, 500, error(500, String.valueOf(e)).toString().getBytes(UTF8), "application/json; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static void sendFile(HttpExchange ex, byte[] data) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            String s = range.substring(6);
            int dash = s.indexOf('-');
            from = Integer.parseInt(s.substring(0, dash).trim());
        }
        if (from > data.length) {
            from = data.length;
        }
        byte[] part = Arrays.copyOfRange(data, from, data.length);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        int code = range != null ? 206 : 200;
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(part.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, part.length == 0 ? -1 : part.length);
        OutputStream os = ex.getResponseBody();
        os.write(part);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> out) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            out.put(k, v);
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "ok");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(Object value) {
        return ok(toJson(value));
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("error_code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonElement toJson(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) a.add(toJson(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    // ------------------------------------------------------------------ routing

    private JsonObject route(String path, Map<String, String> p) {
        if (path.startsWith("v1/pass.")) {
            return pass(path.substring("v1/pass.".length()), p);
        }
        if (path.equals("v1/app.block/data.html")) {
            return dataBlock(str(p, "blockid"), intOf(str(p, "limit"), 0));
        }
        if (path.startsWith("v1/app.tx.search/")) {
            return ok(search(p));
        }
        if (path.equals("v1/app.whitelist/atdomain.html")) {
            JsonObject o = new JsonObject();
            o.add("list", toJson(new ArrayList<Object>(whiteList)));
            return ok(o);
        }
        if (path.startsWith("qr/")) {
            List<String> sns = scanCodes.get(path.substring(3));
            if (sns == null) {
                return error(ERR, "二维码无效或已过期");
            }
            JsonObject inner = new JsonObject();
            inner.add("order_sn", toJson(new ArrayList<Object>(sns)));
            JsonObject o = new JsonObject();
            o.addProperty("action", "ffsm_bind_order");
            o.add("data", inner);
            return ok(o);
        }
        if (path.startsWith("v1/app.tx/")) {
            return app(path.substring("v1/app.tx/".length()).replace(".html", ""), p);
        }
        return null;
    }

    // ------------------------------------------------------------------ accounts (UserApi)

    private JsonObject pass(String path, Map<String, String> p) {
        switch (path) {
            case "login/sendVerificationCode.html": {
                String phone = str(p, "phone");
                if (!phone.matches("1\\d{10}")) {
                    return error(ERR, "手机号格式不正确");
                }
                codes.put(phone, String.format(Locale.US, "%06d", random.nextInt(1000000)));
                return ok(true);
            }
            case "login/verificationCheck.html":
                return ok(codeMatches(str(p, "phone"), str(p, "code")));
            case "verification/mobile.html":
                return ok(accountByMobile(str(p, "mobile")) != null);
            case "verification/username.html":
                return ok(accountByName(str(p, "username")) != null);
            case "login/mobile.html": {
                String mobile = str(p, "mobile");
                if (!codeMatches(mobile, str(p, "captcha"))) {
                    return error(ERR, "验证码错误");
                }
                Account a = accountByMobile(mobile);
                if (a == null) {
                    return error(ERR, "该手机号未注册");
                }
                codes.remove(mobile);
                return ok(session(a));
            }
            case "user/register.html": {
                String username = str(p, "username");
                String password = str(p, "password");
                if (username.isEmpty() || password.isEmpty()) {
                    return error(ERR, "用户名和密码不能为空");
                }
                Account existing = accountByName(username);
                if (existing != null) {
                    if ("1".equals(str(p, "aulogin")) && existing.password.equals(password)) {
                        return ok(session(existing));
                    }
                    return error(ERR, "用户名已存在");
                }
                if (!password.equals(str(p, "pwdconfirm"))) {
                    return error(ERR, "两次输入的密码不一致");
                }
                String mobile = str(p, "mobile");
                if (!mobile.isEmpty() && accountByMobile(mobile) != null) {
                    return error(ERR, "该手机号已注册");
                }
                Account a = new Account();
                a.uid = nextUid++;
                a.username = username;
                a.nickname = username;
                a.password = password;
                a.mobile = mobile;
                accounts.put(a.uid, a);
                return ok(session(a));
            }
            case "login/authorize.html": {
                Account a = accountByOpenId(str(p, "appid"), str(p, "openid"));
                if (a == null) {
                    return error(ERR, "该账号尚未绑定");
                }
                return ok(session(a));
            }
            default:
                break;
        }
        Account a = account(p);
        if (a == null) {
            return error(-2, "登录已失效，请重新登录");
        }
        switch (path) {
            case "user/info.html":
                return ok(userJson(a));
            case "authorize/bind.html": {
                String type = str(p, "appid");
                String openid = str(p, "openid");
                Account other = accountByOpenId(type, openid);
                if (other != null && other != a) {
                    return error(ERR, "该账号已绑定其他用户");
                }
                a.openIds.put(type, openid);
                return ok(true);
            }
            case "authorize/unBind.html": {
                String type = str(p, "appid");
                boolean bound = str(p, "openid").equals(a.openIds.get(type));
                if (bound) {
                    a.openIds.remove(type);
                }
                return ok(bound);
            }
            case "helper/isAppIdBind.html": {
                JsonObject o = new JsonObject();
                for (String type : str(p, "appid").split(",")) {
                    if (type.isEmpty()) {
                        continue;
                    }
                    String openid = a.openIds.get(type);
                    o.add(type, openid == null ? new JsonPrimitive(false) : item("uid", a.uid, "openid", openid));
                }
                return ok(o);
            }
            case "avatar/base64.html": {
                byte[] img;
                try {
                    String data = str(p, "data");
                    img = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
                } catch (IllegalArgumentException e) {
                    return error(ERR, "图片格式不正确");
                }
                if (img.length == 0) {
                    return error(ERR, "图片不能为空");
                }
                String file = "avatar/" + a.uid + "_" + hex(4) + ".png";
                files.put(file, img);
                a.avatar = baseUrl() + file;
                return ok(item("url", a.avatar));
            }
            case "user/password.html": {
                String pwd = str(p, "password");
                if (pwd.isEmpty() || !pwd.equals(str(p, "pwdconfirm"))) {
                    return error(ERR, "两次输入的密码不一致");
                }
                a.password = pwd;
                return ok(true);
            }
            case "other/info.html":
                return ok(item("title", a.otherInfo.deepCopy()));
            case "other/save.html": {
                JsonArray list = new JsonArray();
                for (int i = 0; p.containsKey("title[" + i + "][key]"); i++) {
                    list.add(item("title", str(p, "title[" + i + "][title]"), "key", str(p, "title[" + i + "][key]"),
                            "value", str(p, "title[" + i + "][value]")));
                }
                a.otherInfo = list;
                return ok(true);
            }
            case "user/edit.html": {
                if (p.containsKey("nickname")) a.nickname = p.get("nickname");
                if (p.containsKey("actual_name")) a.actualName = p.get("actual_name");
                if (p.containsKey("avatar")) a.avatar = p.get("avatar");
                if (p.containsKey("gender")) a.gender = intOf(p.get("gender"), a.gender);
                if (p.containsKey("birthday")) a.birthday = longOf(p.get("birthday"), a.birthday);
                return ok(true);
            }
            case "login/logout.html":
                tokens.remove(str(p, "access_token"));
                return ok(true);
            default:
                return null;
        }
    }

    private boolean codeMatches(String phone, String code) {
        String c = codes.get(phone);
        return c != null && c.equals(code);
    }

    private JsonObject session(Account a) {
        String token = hex(16);
        tokens.put(token, a.uid);
        tokenExpiry.put(token, now() + TOKEN_SECONDS);
        a.loginTime = now();
        return item("token", token, "expires_in", TOKEN_SECONDS);
    }

    private Account account(Map<String, String> p) {
        String token = str(p, "access_token");
        Integer uid = tokens.get(token);
        Long until = tokenExpiry.get(token);
        if (uid == null || until == null || until < now()) {
            return null;
        }
        return accounts.get(uid);
    }

    private Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (!mobile.isEmpty() && mobile.equals(a.mobile)) return a;
        }
        return null;
    }

    private Account accountByName(String name) {
        for (Account a : accounts.values()) {
            if (a.username.equals(name)) return a;
        }
        return null;
    }

    private Account accountByOpenId(String type, String openid) {
        for (Account a : accounts.values()) {
            if (!openid.isEmpty() && openid.equals(a.openIds.get(type))) return a;
        }
        return null;
    }

    private static JsonObject userJson(Account a) {
        return item("uid", a.uid, "username", a.username, "nickname", a.nickname, "actual_name", a.actualName,
                "gender", a.gender, "birthday", a.birthday, "avatar", a.avatar, "mobile", a.mobile,
                "current_login_ip", a.loginIp, "current_login_time", a.loginTime);
    }

    // ------------------------------------------------------------------ app API (ApiService)

    private JsonObject app(String name, Map<String, String> p) {
        switch (name) {
            case "wenshiNotice": {
                JsonArray a = new JsonArray();
                for (String[] n : notices) {
                    a.add(item("phone", n[0], "dashi_name", n[1], "server_title", n[2], "time", n[3]));
                }
                return ok(a);
            }
            case "serverList": {
                JsonArray a = new JsonArray();
                for (Map.Entry<Integer, String> e : servers.entrySet()) {
                    a.add(item("id", String.valueOf(e.getKey()), "title", e.getValue()));
                }
                return ok(a);
            }
            case "serverNames": {
                JsonArray a = new JsonArray();
                for (String s : str(p, "sids").split(",")) {
                    String title = servers.get(intOf(s.trim(), -1));
                    if (title != null) {
                        a.add(item("id", s.trim(), "title", title));
                    }
                }
                return ok(a);
            }
            case "tagInfo": {
                String desc = tagInfos.get(str(p, "tag"));
                if (desc == null) {
                    return error(ERR, "暂无该标签的说明");
                }
                return ok(item("name", str(p, "tag"), "description", desc));
            }
            case "dashi": {
                Teacher t = teachers.get(intOf(str(p, "id"), -1));
                if (t == null) {
                    return error(ERR, "该大师不存在");
                }
                t.views++;
                return ok(teacherDetail(t));
            }
            case "reviewList": {
                int id = intOf(str(p, "id"), -1);
                List<Review> list = new ArrayList<>();
                for (Review r : reviews) {
                    if (r.masterId == id) list.add(0, r);
                }
                JsonArray a = new JsonArray();
                for (Review r : page(list, p)) {
                    a.add(item("review_name", r.name, "review_info", r.content, "create_time", r.time,
                            "server_title", r.serverTitle, "reply_content", r.reply, "tagslist", r.tags, "score", r.score));
                }
                return ok(a);
            }
            case "reviewTags": {
                JsonArray a = new JsonArray();
                for (Map.Entry<Integer, String> e : reviewTags.entrySet()) {
                    a.add(item("id", e.getKey(), "name", e.getValue()));
                }
                return ok(a);
            }
            case "baziFortune":
                return bazi(p);
            case "checkAccess": {
                // the person's access to the bazi readings: free parts for everyone, is_pay 1 once a module is bought
                Account acc = account(p);
                int txUid = intOf(str(p, "tx_uid"), -1);
                if (acc != null) {
                    for (Order o : orders.values()) {
                        if (o.uid == acc.uid && o.bid == BID_TX && o.payStatus == 1 && o.txUid == txUid && !o.deleted) {
                            return ok(item("tx_uid", txUid, "is_pay", 1, "order_sn", o.sn));
                        }
                    }
                }
                return ok(item("tx_uid", txUid, "is_pay", 0));
            }
            default:
                break;
        }
        Account a = account(p);
        if (a == null) {
            return error(-2, "请先登录");
        }
        switch (name) {
            case "userDataList": {
                List<Person> list = new ArrayList<>();
                for (Person ps : persons.values()) {
                    if (ps.uid == a.uid) list.add(0, ps);
                }
                JsonArray arr = new JsonArray();
                for (Person ps : page(list, p)) arr.add(personJson(ps));
                return ok(arr);
            }
            case "userData": {
                Person ps = persons.get(intOf(str(p, "id"), -1));
                if (ps == null || ps.uid != a.uid) {
                    return error(ERR, "资料不存在");
                }
                return ok(personJson(ps));
            }
            case "addUserData": {
                Person ps = new Person();
                String err = fillPerson(ps, p);
                if (err != null) {
                    return error(ERR, err);
                }
                ps.id = nextPerson++;
                ps.uid = a.uid;
                persons.put(ps.id, ps);
                return ok(ps.id);
            }
            case "editUserData": {
                Person ps = persons.get(intOf(str(p, "id"), -1));
                if (ps == null || ps.uid != a.uid) {
                    return ok(false);
                }
                if (hasPaidOrder(a.uid, ps.id)) {
                    return error(ERR, "该资料已有付费订单，不能修改");
                }
                Person copy = new Person();
                String err = fillPerson(copy, p);
                if (err != null) {
                    return error(ERR, err);
                }
                ps.name = copy.name;
                ps.birthday = copy.birthday;
                ps.gender = copy.gender;
                ps.homeplace = copy.homeplace;
                ps.domicile = copy.domicile;
                return ok(true);
            }
            case "deleteUserData": {
                Person ps = persons.get(intOf(str(p, "id"), -1));
                if (ps == null || ps.uid != a.uid) {
                    return ok(false);
                }
                persons.remove(ps.id);
                return ok(true);
            }
            case "mergeUserData": {
                JsonObject out = new JsonObject();
                JsonArray list;
                try {
                    list = new JsonParser().parse(str(p, "data")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return error(ERR, "数据格式错误");
                }
                for (JsonElement e : list) {
                    JsonObject u = e.getAsJsonObject();
                    Person ps = new Person();
                    ps.id = nextPerson++;
                    ps.uid = a.uid;
                    ps.name = jstr(u, "username");
                    ps.birthday = u.has("time") ? u.get("time").getAsLong() : 0;
                    ps.gender = u.has("gender") ? u.get("gender").getAsInt() : 1;
                    ps.homeplace = jstr(u, "homeplace");
                    ps.domicile = jstr(u, "domicile");
                    persons.put(ps.id, ps);
                    out.addProperty(ps.name, String.valueOf(ps.id));
                }
                return ok(out);
            }
            case "updateUserDataIndex":
            case "bindOrder": {
                List<Order> list = new ArrayList<>();
                for (String sn : str(p, "order_sn").split(",")) {
                    Order o = orders.get(sn.trim());
                    if (o == null || o.deleted || (o.uid != 0 && o.uid != a.uid)) {
                        return ok(false);
                    }
                    list.add(o);
                }
                for (Order o : list) {
                    o.uid = a.uid;
                }
                return ok(!list.isEmpty());
            }
            case "createOrder":
                return createOrder(a, p);
            case "order":
            case "ffsmOrder": {
                Order o = ownOrder(a, p);
                return o == null ? error(-3, "订单不存在") : ok(orderDetail(o));
            }
            case "orderList": {
                int pay = intOf(str(p, "pay_status"), -1);
                int status = intOf(str(p, "status"), -2);
                List<Order> list = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.uid == a.uid && !o.deleted && (pay == -1 || o.payStatus == pay) && (status == -2 || o.status == status)) {
                        list.add(0, o);
                    }
                }
                JsonArray arr = new JsonArray();
                for (Order o : page(list, p)) arr.add(orderJson(o));
                return ok(arr);
            }
            case "deleteOrder": {
                Order o = ownOrder(a, p);
                if (o == null) {
                    return error(-3, "订单不存在");
                }
                o.deleted = true;
                return ok(true);
            }
            case "pay":
                return pay(a, p);
            case "perfectOrder": {
                Order o = ownOrder(a, p);
                if (o == null) {
                    return ok(false);
                }
                long birth = parseTime(str(p, "buy_birthday"));
                if (str(p, "buy_name").isEmpty() || birth == Long.MIN_VALUE) {
                    return error(ERR, "请填写完整的资料");
                }
                o.buyName = str(p, "buy_name");
                o.buyBirthday = birth;
                o.buyGender = intOf(str(p, "buy_gender"), 1);
                o.question = str(p, "question");
                o.perfect = true;
                return ok(true);
            }
            case "myFfsm": {
                int status = intOf(str(p, "status"), -1);
                List<Order> list = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.uid == a.uid && !o.deleted && !o.recordDeleted && (status < 0 || o.status == status)) {
                        list.add(0, o);
                    }
                }
                JsonArray arr = new JsonArray();
                for (Order o : page(list, p)) arr.add(orderJson(o));
                JsonObject out = new JsonObject();
                out.addProperty("count", list.size());
                out.add("list", arr);
                return ok(out);
            }
            case "payInfo": {
                Order o = ownOrder(a, p);
                if (o == null) {
                    return error(-3, "订单不存在");
                }
                return ok(item("order_sn", o.sn, "pay_status", o.payStatus, "pay_money", o.money, "paytype", o.payType,
                        "pay_time", o.payTime));
            }
            case "deleteFfsm": {
                Order o = ownOrder(a, p);
                if (o == null || o.recordDeleted) {
                    return ok(false);
                }
                o.recordDeleted = true;
                return ok(true);
            }
            case "sendReview":
                return sendReview(a, p);
            case "feedback":
                feedbacks.add(new String[]{str(p, "title"), str(p, "content"), str(p, "reason"), str(p, "model")});
                return ok(true);
            default:
                return null;
        }
    }

    /** data block (ApiService.getDataBlocks*, HttpClient.fetchDataBlock): its items, at most limit (0 = all). */
    private JsonObject dataBlock(String id, int limit) {
        List<JsonObject> list = blocks.get(id);
        if (list == null && "129".equals(id)) {
            list = appVersionsWithUrls();
        }
        JsonArray a = new JsonArray();
        if (list != null) {
            for (JsonObject o : list) {
                if (limit > 0 && a.size() >= limit) break;
                a.add(o.deepCopy());
            }
        }
        return ok(a);
    }

    private List<JsonObject> appVersionsWithUrls() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : appVersions) {
            JsonObject c = v.deepCopy();
            String url = c.get("url").getAsString();
            c.addProperty("url", url.startsWith("/") ? baseUrl() + url.substring(1) : url);
            list.add(c);
        }
        return list;
    }

    private JsonArray search(Map<String, String> p) {
        String keyword = str(p, "keyword");
        int sid = intOf(str(p, "sid"), -1);
        int gender = intOf(str(p, "gender"), -1);
        String tag = str(p, "tag");
        int sort = intOf(str(p, "sort"), -1);
        List<Teacher> list = new ArrayList<>();
        for (Teacher t : teachers.values()) {
            if (sid > 0 && !t.serverIds.contains(sid)) continue;
            if (gender > 0 && t.gender != gender) continue;
            if (!tag.isEmpty() && !t.tags.contains(tag) && !t.fields.contains(tag)) continue;
            if (!keyword.isEmpty() && !(t.name + "|" + t.serviceDesc + "|" + t.tags + "|" + t.fields).contains(keyword)) continue;
            list.add(t);
        }
        Comparator<Teacher> cmp = null;
        switch (sort) {
            case 1:
                cmp = new Comparator<Teacher>() {
                    @Override
                    public int compare(Teacher a, Teacher b) {
                        return Double.compare(money(a.price), money(b.price));
                    }
                };
                break;
            case 2:
                cmp = new Comparator<Teacher>() {
                    @Override
                    public int compare(Teacher a, Teacher b) {
                        return Double.compare(money(b.price), money(a.price));
                    }
                };
                break;
            case 3:
                cmp = new Comparator<Teacher>() {
                    @Override
                    public int compare(Teacher a, Teacher b) {
                        return Float.compare(avgScore(b.id), avgScore(a.id));
                    }
                };
                break;
            case 4:
                cmp = new Comparator<Teacher>() {
                    @Override
                    public int compare(Teacher a, Teacher b) {
                        return Integer.compare(b.views + b.fans, a.views + a.fans);
                    }
                };
                break;
            default:
                break;
        }
        if (cmp != null) {
            Collections.sort(list, cmp);
        }
        JsonArray a = new JsonArray();
        for (Teacher t : page(list, p)) {
            a.add(item("id", t.id, "name", t.name, "pic", t.pic, "price", t.price, "market_price", t.marketPrice,
                    "service_desc", t.serviceDesc, "views", t.views, "review_count", reviewCount(t.id), "fans", t.fans,
                    "gender", t.gender, "fields_list", t.fields, "job_tag_list", t.tags));
        }
        return a;
    }

    private JsonObject teacherDetail(Teacher t) {
        JsonArray vitae = new JsonArray();
        for (String[] v : t.vitae) vitae.add(item("year", v[0], "desc", v[1]));
        JsonArray its = new JsonArray();
        for (int id : t.itemIds) {
            Item it = items.get(id);
            if (it != null) its.add(item("id", it.id, "title", it.title, "price", it.price, "market_price", it.marketPrice));
        }
        return item("id", t.id, "name", t.name, "pic", t.pic, "views", t.views, "review_count", reviewCount(t.id),
                "fans", t.fans, "job_year", t.jobYear, "avag_score", avgScore(t.id), "description", t.description,
                "service_desc", t.serviceDesc, "price", t.price, "market_price", t.marketPrice, "gender", t.gender,
                "banner", t.banner, "honor", t.honor, "job_tag_list", t.tags, "fields_list", t.fields, "vitae", vitae,
                "anli", item("people", t.anliPeople, "desc", t.anliDesc, "company_list", t.anliCompanies), "item", its);
    }

    private int reviewCount(int masterId) {
        int n = 0;
        for (Review r : reviews) if (r.masterId == masterId) n++;
        return n;
    }

    private float avgScore(int masterId) {
        float sum = 0;
        int n = 0;
        for (Review r : reviews) {
            if (r.masterId == masterId) {
                sum += r.score;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum * 10 / n) / 10f;
    }

    private JsonObject bazi(Map<String, String> p) {
        long birth = longOf(str(p, "time"), Long.MIN_VALUE);
        if (birth == Long.MIN_VALUE) {
            return error(ERR, "出生时间不正确");
        }
        Calendar today = Calendar.getInstance();
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            f.setLenient(false);
            if (!str(p, "date").isEmpty()) today.setTime(f.parse(str(p, "date")));
        } catch (ParseException e) {
            return error(ERR, "日期不正确");
        }
        Set<String> sections = new HashSet<>(Arrays.asList(str(p, "type").split(",")));
        return ok(new BaziCalc(birth, !"2".equals(str(p, "sex")), today, TimeZone.getDefault()).compute(sections));
    }

    private String fillPerson(Person ps, Map<String, String> p) {
        ps.name = str(p, "buy_name");
        ps.birthday = parseTime(str(p, "buy_birthday"));
        ps.gender = intOf(str(p, "buy_gender"), 0);
        ps.homeplace = str(p, "homeplace");
        ps.domicile = str(p, "domicile");
        if (ps.name.isEmpty()) return "姓名不能为空";
        if (ps.birthday == Long.MIN_VALUE) return "出生时间不正确";
        if (ps.gender != 1 && ps.gender != 2) return "请选择性别";
        return null;
    }

    private boolean hasPaidOrder(int uid, int personId) {
        for (Order o : orders.values()) {
            if (o.uid == uid && o.txUid == personId && o.payStatus == 1 && !o.deleted) return true;
        }
        return false;
    }

    private JsonObject personJson(Person ps) {
        return item("id", ps.id, "buy_name", ps.name, "buy_birthday", ps.birthday, "buy_gender", ps.gender,
                "is_no_edit", hasPaidOrder(ps.uid, ps.id) ? 1 : 0, "user_spread", item("homeplace", ps.homeplace, "domicile", ps.domicile));
    }

    private JsonObject createOrder(Account a, Map<String, String> p) {
        int bid = intOf(str(p, "bid"), -1);
        int serversId = intOf(str(p, "servers_id"), -1);
        Item it = items.get(serversId);
        if (it == null) {
            return error(ERR, "该服务不存在");
        }
        if (bid == BID_WENSHI) {
            Teacher t = teachers.get(intOf(str(p, "reid"), -1));
            if (t == null) {
                return error(ERR, "该大师不存在");
            }
            if (!t.itemIds.contains(serversId)) {
                return error(ERR, "该大师未提供此服务");
            }
            Order o = newOrder(a.uid, bid, serversId, it);
            o.reid = t.id;
            o.dashiName = t.name;
            o.dashiPic = t.pic;
            return ok(orderDetail(o));
        }
        if (bid == BID_TX) {
            String name = str(p, "buy_name");
            long birth = parseTime(str(p, "buy_birthday"));
            if (name.isEmpty() || birth == Long.MIN_VALUE) {
                return error(ERR, "请填写完整的资料");
            }
            Order o = newOrder(a.uid, bid, serversId, it);
            o.buyName = name;
            o.buyBirthday = birth;
            o.buyGender = intOf(str(p, "buy_gender"), 1);
            o.perfect = true;
            for (Person ps : persons.values()) {
                if (ps.uid == a.uid && ps.name.equals(name) && ps.birthday / 60 == birth / 60) {
                    o.txUid = ps.id;
                }
            }
            return ok(orderDetail(o));
        }
        return error(ERR, "业务类型不正确");
    }

    private Order newOrder(int uid, int bid, int serversId, Item it) {
        Order o = new Order();
        o.id = nextOrder++;
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new java.util.Date()) + String.format(Locale.US, "%06d", o.id);
        o.uid = uid;
        o.bid = bid;
        o.serversId = String.valueOf(serversId);
        o.title = it == null ? "" : it.title;
        o.money = it == null ? "0.00" : it.price;
        o.price = it == null ? "0.00" : it.marketPrice;
        o.status = STATUS_UN_FINISH;
        o.createTime = now();
        orders.put(o.sn, o);
        return o;
    }

    private Order ownOrder(Account a, Map<String, String> p) {
        Order o = orders.get(str(p, "order_sn"));
        return o == null || o.deleted || o.uid != a.uid ? null : o;
    }

    private JsonObject orderJson(Order o) {
        return item("order_sn", o.sn, "id", o.id, "uid", o.uid, "reid", o.reid, "bid", o.bid, "status", o.status,
                "pay_status", o.payStatus, "title", o.title, "money", o.money, "pay_money", o.money,
                "create_time", o.createTime, "buy_name", o.buyName, "buy_gender", o.buyGender,
                "buy_birthday", o.buyBirthday, "dashi_name", o.dashiName, "dashi_pic", o.dashiPic,
                "is_perfect", o.perfect, "dashi_review", o.reviewed, "question", o.question,
                "order_info", item("servers_id", o.serversId, "tx_uid", o.txUid));
    }

    private JsonObject orderDetail(Order o) {
        String title = o.bid == BID_TX ? o.buyName + "-" + o.title : o.dashiName + "-" + o.title;
        return item("order_info", orderJson(o), "money", (float) money(o.money), "price", (float) money(o.price),
                "order_title", title, "business", o.bid, "relation", o.id, "servers_title", o.title);
    }

    private JsonObject pay(Account a, Map<String, String> p) {
        Order o = null;
        int id = intOf(str(p, "relation"), -1);
        for (Order x : orders.values()) {
            if (x.id == id && x.uid == a.uid && !x.deleted) o = x;
        }
        if (o == null) {
            return error(-3, "订单不存在");
        }
        if (o.payStatus == 1) {
            return error(ERR, "订单已支付");
        }
        String type = str(p, "paytype");
        o.payType = type;
        String nonce = hex(8);
        String ts = String.valueOf(now());
        if (type.toLowerCase(Locale.US).contains("ali")) {
            String s = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + ts
                    + "&biz_content={\"out_trade_no\":\"" + o.sn + "\",\"total_amount\":\"" + o.money
                    + "\",\"subject\":\"" + o.title + "\"}&sign=" + md5((o.sn + nonce).getBytes(UTF8));
            return ok(s);
        }
        JsonObject info = item("appid", "wx_stub", "partnerid", "stub", "prepayid", "wx" + o.sn, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "sign", md5((o.sn + nonce + ts).getBytes(UTF8)).toUpperCase(Locale.US));
        return ok(item("payinfo", info));
    }

    private JsonObject sendReview(Account a, Map<String, String> p) {
        int orderId = intOf(str(p, "order_id"), -1);
        Order o = null;
        for (Order x : orders.values()) {
            if (x.id == orderId && x.uid == a.uid && !x.deleted) o = x;
        }
        if (o == null || o.bid != BID_WENSHI || o.reid != intOf(str(p, "reid"), -1)) {
            return error(ERR, "订单不存在");
        }
        if (o.payStatus != 1) {
            return error(ERR, "订单未支付，不能评价");
        }
        if (o.reviewed) {
            return ok(false);
        }
        if (str(p, "content").trim().isEmpty()) {
            return error(ERR, "评论内容不能为空");
        }
        Review r = new Review();
        r.masterId = o.reid;
        r.orderId = o.id;
        r.uid = a.uid;
        r.name = a.mobile.length() == 11 ? a.mobile.substring(0, 3) + "****" + a.mobile.substring(7) : a.nickname;
        r.content = str(p, "content");
        r.score = (float) money(str(p, "score"));
        r.serverTitle = o.title;
        r.time = now();
        for (String t : str(p, "tags").split(",")) {
            String tag = reviewTags.get(intOf(t.trim(), -1));
            if (tag != null) r.tags.add(tag);
        }
        reviews.add(r);
        o.reviewed = true;
        return ok(true);
    }

    // ------------------------------------------------------------------ small helpers

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int page = Math.max(1, intOf(str(p, "page"), 1));
        int size = intOf(str(p, "pagesize"), 20);
        if (size <= 0) size = 20;
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String jstr(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static long longOf(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static double money(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd HH:mm" (device time zone) → seconds; Long.MIN_VALUE when unreadable. */
    private static long parseTime(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            f.setLenient(false);
            return f.parse(s.trim()).getTime() / 1000L;
        } catch (ParseException | RuntimeException e) {
            return Long.MIN_VALUE;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static String md5(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
