/*
 * Stands for the app's own server (media-api host), which can't be had: a small working replacement
 * answering every route of api/APIService from state kept in memory, loaded at start from seed.json
 * beside this file. JDK HttpServer on 127.0.0.1, Gson for JSON. Always HTTP 200 with {code, msg, ...};
 * payload keys are the field names of the bean each route returns.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class MediationServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // the nine steps of a case, in order: pro<X>Status
    static final String[] STEPS = {"Acc", "Meditor", "Agr", "Dec", "Res", "Med", "Ptc", "Ret", "Arc"};
    // the form of each step (step 1, the mediator, has none)
    static final String[] FORMS = {"accept", null, "agree", "declare", "research", "mediation", "protocol", "return", "archive"};

    // ---- stored things; field names are the JSON keys the app reads ----
    static class User {
        String userUuid = "", userMobile = "", userNickname = "", userRealname = "", userHeadimgurl = "", birthdayDay = "",
                userEmail = "", userProvince = "", userCity = "", userCounty = "", userAddress = "", userRemark = "",
                userComment = "", userOrganizname = "", userGoodtype = "", userCase = "",
                organizationUuid = "", userAccountNum = "", userPassword = "";
        int userSex, userType = 2, userJudId, userYearswork;
    }

    static class Area { int id, orders, parentId; String name = "", fullName = ""; }

    static class Jud {
        int judId, judLevel, judParent, judType, areaId, createDate, modifyDate;
        String judName = "", judFullName = "", judMobile = "", judArea = "";
    }

    static class Label { int labelId; String labelName = ""; }

    static class Forward {
        int forwardId, forwardBid, forwardTo, forwardStatus;
        String forwardUid = "", forwardTime = "", judFullname = "";
    }

    // a post; every post is also a case (its process fields below)
    static class Bbs {
        int bbsId, bbsType, cityId, countyId, townId, judId, processStatus = 4, bbsShareNum, bbsCount, bbsIsShield, modifyDate;
        String userUuid = "", bbsTitle = "", bbsDetails = "", releaseTime = "", bbsPmobile = "",
                processUid = "", processTime = "", proNumber = "", processComment = "", gradeUid = "";
        double grade;
        int[] st = new int[9];
        List<Integer> labels = new ArrayList<>();
        Map<String, Map<String, String>> docs = new HashMap<>();
        Map<String, List<String>> scans = new HashMap<>();
        List<Forward> forwards = new ArrayList<>();
        Set<String> collectors = new HashSet<>();
        List<String> events = new ArrayList<>();
    }

    static class Comm {
        int commId, bbsId, commType, commIsShield;
        String userUuid = "", commContent = "", releaseTime = "";
        Map<String, Integer> reactions = new HashMap<>();
    }

    static class Reply {
        int replayId, replayCommId, replayToId;
        String replayModel = "comm", replayUid = "", replayContent = "", releaseTime = "";
    }

    static class News {
        int newsId, newsType, newsIsRead;
        String receiver = "", newsUserUuid = "", newsObjId = "", newsModel = "comm", newsContent = "", createTime = "";
    }

    static class Version { int versionNum; String versionUrl = "", versionDesc = ""; }

    static class Seed {
        Version version = new Version();
        List<Area> areas = new ArrayList<>();
        List<Jud> juds = new ArrayList<>();
        List<Label> labels = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Bbs> bbs = new ArrayList<>();
        List<Comm> comms = new ArrayList<>();
        List<Reply> replies = new ArrayList<>();
        List<News> news = new ArrayList<>();
        Map<String, String> files = new HashMap<>();
    }

    /** A refused request: answered with this code and a user-facing msg. */
    static class Refuse extends RuntimeException {
        final int code;
        Refuse(int code, String msg) { super(msg); this.code = code; }
    }

    interface Handler { JsonObject run(String[] p, Map<String, String> f) throws Exception; }

    static class Route {
        String method; String[] pat; String empty; Handler h;
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tokens = new HashMap<>();   // jwt -> user uuid
    private final Map<String, String> smsCodes = new HashMap<>(); // mobile -> code
    private final Map<String, String> mailCodes = new HashMap<>();
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<String[]> opinions = new ArrayList<>();
    private Seed s;
    private int nextId = 1000;

    /** Starts on a free port with the shipped seed. */
    public static MediationServer start() { return start(0, null); }

    public static MediationServer start(int port) { return start(port, null); }

    /** Starts on port (0 = a free one) with the given seed text (null = the shipped seed.json). */
    public static MediationServer start(int port, String seedJson) {
        try {
            return new MediationServer(port, seedJson);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:PORT/v1/", the base the app's routes are relative to. */
    public String baseUrl() { return base; }

    /** The last SMS code sent to mobile: what the user reads on the phone. */
    public String smsCode(String mobile) {
        synchronized (this) { return smsCodes.get(mobile); }
    }

    /** The feedback texts kept (POST saveOpinion), oldest first. */
    public List<String> opinions() {
        synchronized (this) { return opinions.stream().map(o -> o[1]).collect(Collectors.toList()); }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        MediationServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private MediationServer(int port, String seedJson) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/v1/";
        load(seedJson != null ? seedJson : new String(readAll(MediationServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8));
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    private void load(String text) {
        text = text.replace("{base}", base);
        Matcher m = Pattern.compile("\\{day-(\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(m.group(1)));
            m.appendReplacement(sb, fmt("yyyy-MM-dd").format(c.getTime()));
        }
        m.appendTail(sb);
        s = GSON.fromJson(sb.toString(), Seed.class);
        for (Map.Entry<String, String> e : s.files.entrySet()) {
            files.put(e.getKey(), Base64.getMimeDecoder().decode(e.getValue()));
        }
        for (Bbs b : s.bbs) {
            nextId = Math.max(nextId, b.bbsId + 1);
        }
    }

    // ---- HTTP plumbing ----

    private void on(String method, String pattern, String empty, Handler h) {
        Route r = new Route();
        r.method = method;
        r.pat = pattern.split("/");
        r.empty = empty;
        r.h = h;
        routes.add(r);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json;charset=UTF-8";
        try {
            String raw = ex.getRequestURI().getRawPath();
            String[] segs = raw.startsWith("/v1/") ? raw.substring(4).split("/") : new String[0];
            for (int i = 0; i < segs.length; i++) {
                segs[i] = URLDecoder.decode(segs[i].replace("+", "%2B"), "UTF-8");
            }
            if (segs.length == 2 && segs[0].equals("files") && "GET".equals(ex.getRequestMethod())) {
                body = files.get(segs[1]);
                type = segs[1].endsWith(".png") ? "image/png" : segs[1].endsWith(".jpg") ? "image/jpeg"
                        : segs[1].endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                if (body == null) {
                    body = GSON.toJson(fail(404, "文件不存在")).getBytes(StandardCharsets.UTF_8);
                    type = "application/json;charset=UTF-8";
                }
            } else if (segs.length == 3 && segs[1].equals("print")) {
                synchronized (this) {
                    body = printPage(segs[0], segs[2]).getBytes(StandardCharsets.UTF_8);
                }
                type = "text/html;charset=UTF-8";
            } else {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), form);
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
                body = GSON.toJson(dispatch(ex.getRequestMethod(), segs, form)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            body = GSON.toJson(fail(500, "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject dispatch(String method, String[] segs, Map<String, String> form) {
        for (Route r : routes) {
            if (!r.method.equals(method) || r.pat.length != segs.length) {
                continue;
            }
            List<String> caught = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < segs.length && match; i++) {
                if (r.pat[i].equals("*")) {
                    caught.add(segs[i]);
                } else {
                    match = r.pat[i].equals(segs[i]);
                }
            }
            if (!match) {
                continue;
            }
            try {
                return r.h.run(caught.toArray(new String[0]), form);
            } catch (Refuse e) {
                return withEmpty(fail(e.code, e.getMessage()), r.empty);
            } catch (NumberFormatException e) {
                return withEmpty(fail(400, "参数错误"), r.empty);
            } catch (Exception e) {
                return withEmpty(fail(500, "服务器错误：" + e), r.empty);
            }
        }
        return fail(404, "接口不存在");
    }

    private static JsonObject withEmpty(JsonObject o, String empty) {
        if (empty != null) {
            for (Map.Entry<String, JsonElement> e : GSON.fromJson(empty, JsonObject.class).entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg) { return fail(200, msg); }

    static JsonObject ok(String msg, String key, JsonElement value) {
        JsonObject o = ok(msg);
        o.add(key, value);
        return o;
    }

    // ---- the routes of api/APIService ----

    private void routes() {
        on("GET", "mediation/version", "{\"list\":[]}", (p, f) -> {
            JsonObject v = GSON.toJsonTree(s.version).getAsJsonObject();
            JsonArray list = new JsonArray();
            list.add(v);
            return ok("获取成功", "list", list);
        });

        // login: the code is made fresh and handed back (the app compares it itself)
        on("GET", "mobile/*", null, (p, f) -> {
            if (!p[0].matches("1\\d{10}")) {
                throw new Refuse(400, "请输入正确的手机号码！");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(p[0], code);
            JsonObject o = ok("验证码已发送");
            o.addProperty("valiCode", code);
            return o;
        });
        on("GET", "mobile/*/vali_code/*", null, (p, f) -> {
            if (!p[1].equals(smsCodes.get(p[0]))) {
                throw new Refuse(400, "验证码错误");
            }
            smsCodes.remove(p[0]);
            User u = find(s.users, x -> x.userMobile.equals(p[0]));
            if (u == null) {
                u = new User();
                u.userUuid = token();
                u.userMobile = p[0];
                u.userNickname = "用户" + p[0].substring(0, 3) + "****" + p[0].substring(7);
                s.users.add(u);
            }
            JsonObject o = ok("登录成功");
            o.addProperty("jwt", jwtFor(u));
            return o;
        });
        on("GET", "user_accountNum/*/user_password/*", null, (p, f) -> {
            User u = find(s.users, x -> !x.userAccountNum.isEmpty() && x.userAccountNum.equals(p[0]) && x.userPassword.equals(p[1]));
            if (u == null) {
                throw new Refuse(401, "账号或密码错误");
            }
            JsonObject o = ok("登录成功");
            o.addProperty("jwt", jwtFor(u));
            return o;
        });
        on("POST", "forgotPassword", null, (p, f) -> {
            String mail = f.getOrDefault("user_email", "");
            if (find(s.users, x -> !mail.isEmpty() && x.userEmail.equals(mail)) == null) {
                throw new Refuse(404, "该邮箱未绑定账号");
            }
            mailCodes.put(mail, String.format("%06d", random.nextInt(1000000)));
            return ok("验证码已发送至邮箱");
        });

        // profile
        on("GET", "user/user_nickname/*", null, (p, f) -> {
            if (p[0].trim().isEmpty()) {
                throw new Refuse(400, "昵称不能为空");
            }
            if (find(s.users, x -> x.userNickname.equals(p[0])) != null) {
                throw new Refuse(409, "该昵称已被使用");
            }
            return ok("昵称可用");
        });
        on("GET", "user/*", "{\"user\":" + GSON.toJson(userJson(new User())) + "}", (p, f) -> {
            User u = me(p[0]);
            if (u == null) {
                u = user(p[0]);
            }
            if (u == null) {
                throw new Refuse(401, "登录已失效，请退出重新登录");
            }
            return ok("获取成功", "user", userJson(u));
        });
        on("PUT", "user/*", null, (p, f) -> {
            User u = need(p[0]);
            String nick = f.get("nickname");
            if (nick != null && !nick.trim().isEmpty() && !nick.equals(u.userNickname)) {
                if (find(s.users, x -> x != u && x.userNickname.equals(nick)) != null) {
                    throw new Refuse(409, "该昵称已被使用");
                }
                u.userNickname = nick.trim();
            }
            u.userRealname = f.getOrDefault("realname", u.userRealname);
            u.userRemark = f.getOrDefault("remark", u.userRemark);
            u.userProvince = f.getOrDefault("province", u.userProvince);
            u.userCity = f.getOrDefault("city", u.userCity);
            u.userCounty = f.getOrDefault("county", u.userCounty);
            u.userAddress = f.getOrDefault("address", u.userAddress);
            if (f.containsKey("sex")) {
                u.userSex = (int) Double.parseDouble(f.get("sex"));
            }
            if (f.containsKey("birthday")) {
                long secs = Long.parseLong(f.get("birthday"));
                u.birthdayDay = secs == 0 ? "" : fmt("yyyy-MM-dd").format(new Date(secs * 1000));
            }
            return ok("保存成功");
        });
        on("PUT", "user/user_header/*", null, (p, f) -> {
            User u = need(p[0]);
            String img = f.getOrDefault("headimgurl", "");
            if (img.isEmpty()) {
                throw new Refuse(400, "请选择头像");
            }
            u.userHeadimgurl = img.startsWith("http") ? img : saveImage(img);
            return ok("头像已更新");
        });
        on("POST", "saveOpinion/*", null, (p, f) -> {
            User u = need(p[0]);
            String comm = f.getOrDefault("comm", "").trim();
            if (comm.isEmpty()) {
                throw new Refuse(400, "请输入反馈内容");
            }
            opinions.add(new String[]{u.userUuid, comm, now()});
            return ok("提交成功，感谢您的反馈");
        });

        // news
        on("GET", "news/list/*/*", "{\"count\":0,\"list\":[]}", (p, f) -> {
            User u = need(p[0]);
            List<News> mine = s.news.stream().filter(n -> n.receiver.equals(u.userUuid))
                    .sorted(Comparator.comparing((News n) -> n.createTime).thenComparing(n -> n.newsId).reversed())
                    .collect(Collectors.toList());
            JsonObject o = ok("获取成功");
            o.addProperty("count", mine.stream().filter(n -> n.newsIsRead == 0).count());
            o.add("list", arr(page(mine, p[1], 8), this::newsRow));
            return o;
        });
        on("PUT", "news/*/update", null, (p, f) -> {
            News n = find(s.news, x -> x.newsId == Integer.parseInt(p[0]));
            if (n == null) {
                throw new Refuse(404, "消息不存在");
            }
            n.newsIsRead = 1;
            return ok("已读");
        });

        // areas, offices, labels
        on("GET", "area/list", "{\"list\":[]}", (p, f) -> ok("获取成功", "list", arr(s.areas, a -> GSON.toJsonTree(a).getAsJsonObject())));
        on("GET", "area/list/*/*", "{\"list\":[]}", (p, f) -> {
            List<Area> hits = s.areas.stream().filter(a -> noFilter(p[0]) || a.fullName.contains(p[0])).collect(Collectors.toList());
            return ok("获取成功", "list", arr(page(hits, p[1], 20), a -> GSON.toJsonTree(a).getAsJsonObject()));
        });
        on("GET", "jud/list", "{\"list\":[]}", (p, f) -> ok("获取成功", "list", arr(children(1515), c -> {
            JsonObject city = judJson(c);
            city.add("countysList", arr(children(c.judId), n -> {
                JsonObject county = judJson(n);
                county.add("townsList", arr(children(n.judId), t -> {
                    JsonObject town = judJson(t);
                    town.add("countysList", new JsonArray());
                    town.add("townsList", new JsonArray());
                    return town;
                }));
                county.add("countysList", new JsonArray());
                return county;
            }));
            city.add("townsList", new JsonArray());
            return city;
        })));
        on("GET", "jud/list/*/*", "{\"list\":[]}", (p, f) -> {
            List<Jud> hits = s.juds.stream().filter(j -> j.judLevel > 0
                    && (noFilter(p[0]) || j.judName.contains(p[0]) || j.judFullName.contains(p[0]))).collect(Collectors.toList());
            return ok("获取成功", "list", arr(page(hits, p[1], 20), this::judJson));
        });
        on("GET", "bbs_label/list", "{\"list\":[]}", (p, f) -> ok("获取成功", "list", arr(s.labels, l -> GSON.toJsonTree(l).getAsJsonObject())));
        on("POST", "bbs_label", null, (p, f) -> {
            String name = f.getOrDefault("bbs_label", "").trim();
            if (name.isEmpty()) {
                throw new Refuse(400, "标签不能为空");
            }
            Label l = find(s.labels, x -> x.labelName.equals(name));
            if (l == null) {
                l = new Label();
                l.labelId = s.labels.stream().mapToInt(x -> x.labelId).max().orElse(0) + 1;
                l.labelName = name;
                s.labels.add(l);
            }
            JsonObject o = ok("标签已保存"); // SaveLableBean: the label as stored
            o.addProperty("labelId", l.labelId);
            o.addProperty("labelName", l.labelName);
            return o;
        });

        // posts
        on("GET", "bbs/list/*/*/*/*/*/*", "{\"list\":[]}", (p, f) -> {
            int city = Integer.parseInt(p[1]), county = Integer.parseInt(p[2]), town = Integer.parseInt(p[3]);
            return ok("获取成功", "list", rows(posts(b -> (city == 0 || b.cityId == city) && (county == 0 || b.countyId == county)
                    && (town == 0 || b.townId == town) && hasText(b, p[4])), p[5], me(p[0])));
        });
        on("GET", "bbs/list/*/*/*", "{\"list\":[]}", (p, f) -> {
            int label = Integer.parseInt(p[1]);
            return ok("获取成功", "list", rows(posts(b -> b.labels.contains(label)), p[2], me(p[0])));
        });
        on("POST", "bbs/search/*/*", "{\"list\":[]}", (p, f) -> {
            String text = f.getOrDefault("content", "all");
            return ok("获取成功", "list", rows(posts(b -> hasText(b, text) || area(b).contains(text)
                    || name(author(b)).contains(text)), p[1], me(p[0])));
        });
        on("GET", "bbs/process/*/*/*/*/*/*/*/*", "{\"list\":[]}", (p, f) -> {
            int type = Integer.parseInt(p[1]), status = Integer.parseInt(p[5]);
            int[] ids = {Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4])};
            return ok("获取成功", "list", rows(posts(b -> (status == 9 || b.processStatus == status) && hasText(b, p[6])
                    && (type == 0 ? (ids[0] == 0 || b.cityId == ids[0]) && (ids[1] == 0 || b.countyId == ids[1]) && (ids[2] == 0 || b.townId == ids[2])
                    : under(b.judId, ids[2] != 0 ? ids[2] : ids[1] != 0 ? ids[1] : ids[0]))), p[7], me(p[0])));
        });
        on("GET", "bbs/detail/*/*", "{\"list\":[]}", (p, f) -> {
            Bbs b = bbs(p[1]);
            b.bbsCount++;
            JsonObject row = row(b, me(p[0]));
            row.addProperty("bbsDetails", b.bbsDetails);
            row.addProperty("bbsUmobile", author(b).userMobile);
            row.addProperty("bbsPmobile", b.bbsPmobile);
            JsonObject o = ok("获取成功", "bbs", row);
            o.add("list", new JsonArray());
            return o;
        });
        on("POST", "bbs/*", null, (p, f) -> {
            User u = mayPost(p[0]);
            String title = f.getOrDefault("bbs_title", "").trim(), details = f.getOrDefault("bbs_details", "").trim();
            if (title.isEmpty() || details.isEmpty()) {
                throw new Refuse(400, "标题和内容不能为空");
            }
            Bbs b = new Bbs();
            b.bbsId = nextId++;
            b.userUuid = u.userUuid;
            b.bbsTitle = title;
            b.bbsDetails = details;
            b.bbsType = Integer.parseInt(f.getOrDefault("bbs_type", "0"));
            b.bbsPmobile = f.getOrDefault("bbs_pmobile", "");
            b.townId = Integer.parseInt(f.getOrDefault("bbs_town", "0"));
            b.countyId = Integer.parseInt(f.getOrDefault("bbs_county", "0"));
            b.cityId = Integer.parseInt(f.getOrDefault("bbs_city", "0"));
            Area a = areaOf(b.townId != 0 ? b.townId : b.countyId);
            for (; a != null; a = areaOf(a.parentId)) { // fill the levels above the one given
                if (a.orders == 3) b.townId = a.id;
                if (a.orders == 2) b.countyId = a.id;
                if (a.orders == 1) b.cityId = a.id;
            }
            for (String id : f.getOrDefault("bbs_label", "").split(",")) {
                if (id.trim().matches("\\d+")) b.labels.add(Integer.parseInt(id.trim()));
            }
            b.judId = 1515; // the office of the most specific area that has one
            for (int id : new int[]{b.cityId, b.countyId, b.townId}) {
                Jud j = find(s.juds, x -> id != 0 && x.areaId == id);
                if (j != null) b.judId = j.judId;
            }
            b.releaseTime = now();
            b.modifyDate = secs(b.releaseTime);
            s.bbs.add(b);
            return ok("发布成功");
        });
        on("POST", "bbs/upload_img/*", null, (p, f) -> {
            need(p[0]);
            JsonObject o = ok("上传成功");
            o.addProperty("imgUrl", saveImage(f.getOrDefault("imgBase64", "")));
            return o;
        });
        on("GET", "bbs/bbsDayCount/*/*", "{\"list\":[]}", (p, f) -> dayCounts(p, day -> (int) s.bbs.stream().filter(b -> b.releaseTime.startsWith(day)).count()));
        on("GET", "bbs/bbsProcessDayCount/*/*", "{\"list\":[]}", (p, f) -> dayCounts(p, day ->
                (int) s.bbs.stream().flatMap(b -> b.events.stream()).filter(t -> t.startsWith(day)).count()));

        // collect
        on("POST", "bbs_collect/*", null, (p, f) -> {
            User u = need(p[0]);
            Bbs b = bbs(f.get("bbs_id"));
            if (!b.collectors.add(u.userUuid)) {
                throw new Refuse(409, "已收藏");
            }
            return ok("收藏成功");
        });
        on("DELETE", "bbs_collect/delete/*/*", null, (p, f) -> {
            User u = need(p[0]);
            if (!bbs(p[1]).collectors.remove(u.userUuid)) {
                throw new Refuse(404, "尚未收藏");
            }
            return ok("取消收藏成功");
        });
        on("POST", "bbs_collect/list/*/*", "{\"list\":[]}", (p, f) -> {
            User u = need(p[0]);
            return ok("获取成功", "list", rows(posts(b -> b.collectors.contains(u.userUuid)), p[1], u));
        });

        // comments and replies
        on("GET", "bbs_comm/list/*/*/*", "{\"likeNum\":0,\"disLikeNum\":0,\"list\":[]}", (p, f) -> {
            Bbs b = bbs(p[1]);
            User v = me(p[0]);
            List<Comm> all = s.comms.stream().filter(c -> c.bbsId == b.bbsId)
                    .sorted(Comparator.comparing((Comm c) -> c.releaseTime).thenComparing(c -> c.commId).reversed()).collect(Collectors.toList());
            JsonObject o = ok("获取成功");
            o.addProperty("likeNum", all.stream().mapToInt(c -> votes(c, 0)).sum());
            o.addProperty("disLikeNum", all.stream().mapToInt(c -> votes(c, 1)).sum());
            o.add("list", arr(page(all, p[2], 8), c -> commRow(c, v)));
            return o;
        });
        on("POST", "bbs_comm/*", "{\"likeNum\":0,\"disLikeNum\":0}", (p, f) -> {
            User u = mayPost(p[0]);
            Bbs b = bbs(f.get("bbs_id"));
            String text = f.getOrDefault("comm_content", "").trim();
            if (text.isEmpty()) {
                throw new Refuse(400, "发表内容不为空");
            }
            Comm c = new Comm();
            c.commId = s.comms.stream().mapToInt(x -> x.commId).max().orElse(0) + 1;
            c.bbsId = b.bbsId;
            c.userUuid = u.userUuid;
            c.commType = Integer.parseInt(f.getOrDefault("comm_type", "0"));
            c.commContent = text;
            c.releaseTime = now();
            s.comms.add(c);
            if (!b.userUuid.equals(u.userUuid)) { // tell the author
                News n = new News();
                n.newsId = s.news.stream().mapToInt(x -> x.newsId).max().orElse(0) + 1;
                n.receiver = b.userUuid;
                n.newsUserUuid = u.userUuid;
                n.newsObjId = "" + b.bbsId;
                n.newsType = c.commType;
                n.newsContent = text;
                n.createTime = c.releaseTime;
                s.news.add(n);
            }
            JsonObject o = ok("评论成功");
            o.addProperty("likeNum", 0);
            o.addProperty("disLikeNum", 0);
            return o;
        });
        on("PUT", "bbs_operation/*", "{\"likeNum\":0,\"disLikeNum\":0}", (p, f) -> {
            User u = need(p[0]);
            Comm c = find(s.comms, x -> x.commId == Integer.parseInt(f.getOrDefault("comm_id", "0")));
            if (c == null) {
                throw new Refuse(404, "评论不存在");
            }
            int action = Integer.parseInt(f.getOrDefault("action", "0"));
            if (action != 0 && action != 1) {
                throw new Refuse(400, "参数错误");
            }
            if (c.reactions.containsKey(u.userUuid)) { // one vote per user and reply
                throw new Refuse(409, "您已经操作过了");
            }
            c.reactions.put(u.userUuid, action);
            JsonObject o = ok(action == 0 ? "点赞成功" : "踩成功");
            o.addProperty("likeNum", votes(c, 0));
            o.addProperty("disLikeNum", votes(c, 1));
            return o;
        });
        on("GET", "comm_replay/list/*/*/*/*", "{\"list\":[]}", (p, f) -> {
            int commId = Integer.parseInt(p[1]);
            List<Reply> all = s.replies.stream().filter(r -> r.replayCommId == commId && r.replayModel.equals(p[2]))
                    .sorted(Comparator.comparing((Reply r) -> r.releaseTime).thenComparing(r -> r.replayId)).collect(Collectors.toList());
            return ok("获取成功", "list", arr(page(all, p[3], 8), this::replyRow));
        });
        on("POST", "comm_replay/*", null, (p, f) -> {
            User u = mayPost(p[0]);
            int commId = Integer.parseInt(f.getOrDefault("replay_comm_id", "0"));
            if (find(s.comms, c -> c.commId == commId) == null) {
                throw new Refuse(404, "评论不存在");
            }
            String text = f.getOrDefault("replay_content", "").trim();
            if (text.isEmpty()) {
                throw new Refuse(400, "回复内容不能为空");
            }
            Reply r = new Reply();
            r.replayId = s.replies.stream().mapToInt(x -> x.replayId).max().orElse(0) + 1;
            r.replayCommId = commId;
            r.replayModel = f.getOrDefault("replay_model", "comm");
            r.replayToId = Integer.parseInt(f.getOrDefault("replay_to_id", "0"));
            r.replayUid = u.userUuid;
            r.replayContent = text;
            r.releaseTime = now();
            s.replies.add(r);
            return ok("回复成功");
        });

        // people
        on("POST", "user/user_details/*", "{\"user\":{},\"bbsList\":[],\"list\":[]}", (p, f) -> {
            User t = target(f.get("userUuid"));
            JsonObject o = profileTab(t, me(p[0]), f);
            o.remove("bbsCount");
            o.add("list", new JsonArray());
            return o;
        });
        on("POST", "lawyer/*/*", "{\"user\":{},\"bbsCount\":0,\"bbsList\":[]}", (p, f) -> profileTab(target(p[0]), me(p[1]), f));
        on("POST", "organization/*", "{\"user\":{},\"bbsCount\":0,\"bbsList\":[],\"list\":[],\"orgCounts\":0}", (p, f) -> {
            User org = target(f.get("organizationUuid"));
            JsonObject o = profileTab(org, me(p[0]), f);
            List<User> members = s.users.stream().filter(u -> u.organizationUuid.equals(org.userUuid)).collect(Collectors.toList());
            o.addProperty("orgCounts", members.size());
            o.add("list", "2".equals(f.get("type")) ? arr(page(members, f.getOrDefault("page", "1"), 8), this::userJson) : new JsonArray());
            return o;
        });
        on("GET", "mediatorlist/*/*", "{\"list\":[]}", (p, f) -> {
            List<User> all = s.users.stream().filter(u -> u.userType == 99
                    && (!p[0].matches("\\d+") || u.userJudId == Integer.parseInt(p[0]))).collect(Collectors.toList());
            return ok("共" + all.size() + "位调解员", "list", arr(page(all, p[1], 20), this::mediatorRow));
        });
        on("GET", "mediatorinfo/*/*/*/*/*", "{\"bbsCount\":0,\"list\":[]}", (p, f) -> {
            User m = target(p[1]);
            List<Bbs> all = "0".equals(p[2]) ? posts(b -> b.processUid.equals(m.userUuid))
                    : "0".equals(p[3]) ? commented(m) : posts(b -> b.userUuid.equals(m.userUuid));
            JsonObject o = ok("获取成功");
            o.addProperty("bbsCount", all.size());
            o.add("list", rows(all, p[4], me(p[0])));
            return o;
        });
        on("GET", "user/bbs_list/*/*/*", "{\"list\":[]}", (p, f) -> {
            User u = need(p[0]);
            List<Bbs> all = "0".equals(p[1]) ? posts(b -> b.userUuid.equals(u.userUuid))
                    : "1".equals(p[1]) ? commented(u) : posts(b -> b.collectors.contains(u.userUuid));
            return ok("获取成功", "list", rows(all, p[2], u));
        });
        on("GET", "user/work_list/*/*", "{\"list\":[]}", (p, f) -> {
            User u = need(p[0]);
            if (u.userType != 96) {
                throw new Refuse(403, "只有司法所账号可以查看");
            }
            List<Bbs> all = posts(b -> b.judId == u.userJudId || b.forwards.stream().anyMatch(w -> w.forwardTo == u.userJudId));
            return ok("获取成功", "list", arr(page(all, p[1], 8), b -> {
                JsonObject row = row(b, u);
                row.add("forwardList", GSON.toJsonTree(b.forwards));
                return row;
            }));
        });
        on("GET", "user/process_list/*/*/*", "{\"list\":[]}", (p, f) -> {
            User u = need(p[0]);
            if (u.userType != 99) {
                throw new Refuse(403, "只有调解员可以查看");
            }
            int type = Integer.parseInt(p[1]); // this list counts 0 未受理, 1 受理中, 2 已调解, 3 已终止, 4 其他
            return ok("获取成功", "list", arr(page(posts(b -> b.processUid.equals(u.userUuid) && (b.processStatus + 1) % 5 == type), p[2], 8), b -> {
                JsonObject row = row(b, u);
                row.addProperty("processStatus", (b.processStatus + 1) % 5);
                row.addProperty("processTime", b.processTime.isEmpty() ? b.releaseTime : b.processTime);
                return row;
            }));
        });
        on("PUT", "user/user_grade/*/*", null, (p, f) -> {
            User u = need(p[0]);
            Bbs b = bbs(p[1]);
            if (!b.userUuid.equals(u.userUuid)) {
                throw new Refuse(403, "只有发布者可以评价调解员");
            }
            if (b.processUid.isEmpty()) {
                throw new Refuse(403, "该案件尚未选定调解员");
            }
            if (b.grade > 0) {
                throw new Refuse(409, "您已评价过");
            }
            double point = Double.parseDouble(f.getOrDefault("point", "0"));
            if (point <= 0 || point > 10) {
                throw new Refuse(400, "请选择评分");
            }
            b.grade = point;
            b.gradeUid = b.processUid;
            return ok("评价成功");
        });

        // the case workflow
        on("POST", "other/save/*", null, (p, f) -> {
            Bbs b = bbs(f.get("bbs_id"));
            mayAct(need(p[0]), b, 0);
            if (b.processStatus != 4) {
                throw new Refuse(403, "只有未受理的案件可以标记为其他");
            }
            b.processStatus = 3;
            event(b);
            return ok("已标记为其他");
        });
        on("POST", "forward/*", null, (p, f) -> {
            User u = need(p[0]);
            Bbs b = bbs(f.get("bbs_id"));
            mayAct(u, b, 0);
            if (b.processStatus != 4) {
                throw new Refuse(403, "只有未受理的案件可以转发");
            }
            String to = f.getOrDefault("bbs_judpro", "1515");
            for (String k : new String[]{"bbs_judcity", "bbs_judcounty", "bbs_judtown"}) {
                if (f.getOrDefault(k, "").matches("\\d+")) to = f.get(k);
            }
            Jud j = jud(Integer.parseInt(to));
            if (j == null) {
                throw new Refuse(404, "司法机构不存在");
            }
            if (j.judId == b.judId) {
                throw new Refuse(400, "不能转发给本机构");
            }
            if (b.forwards.isEmpty()) {
                forward(b, u, jud(b.judId));
            }
            forward(b, u, j);
            b.judId = j.judId;
            event(b);
            return ok("转发成功");
        });
        on("POST", "mediator/save/*", null, (p, f) -> mediator(p[0], f, 0));
        on("PUT", "mediator/change/*", null, (p, f) -> mediator(p[0], f, 1));
        on("POST", "mediator/sure/*", null, (p, f) -> mediator(p[0], f, 2));
        on("GET", "mediator/*/*/*", null, (p, f) -> {
            Bbs b = bbs(p[1]);
            User m = user(b.processUid);
            if (m == null) {
                throw new Refuse(404, "尚未选定调解员");
            }
            return ok("获取成功", "user", mediatorRow(m));
        });
        on("POST", "mediate/upload_img/*", null, (p, f) -> {
            Bbs b = bbs(f.get("bbs_id"));
            mayAct(need(p[0]), b, flowStep(f.get("type")));
            JsonObject o = ok("上传成功");
            o.addProperty("imgUrl", saveImage(f.getOrDefault("imgBase64", "")));
            return o;
        });
        on("POST", "flow/sure/*", null, (p, f) -> {
            Bbs b = bbs(f.get("bbs_id"));
            int step = flowStep(f.get("flowType"));
            mayAct(need(p[0]), b, step);
            open(b, step);
            if (b.st[step] != 1) {
                throw new Refuse(403, b.st[step] == 2 ? "该步骤已提交" : "请先填写该步骤的文书");
            }
            List<String> urls = new ArrayList<>();
            for (String url : f.getOrDefault("imgUrl", "").split(",")) {
                if (!url.trim().isEmpty()) urls.add(url.trim());
            }
            if (urls.isEmpty()) {
                throw new Refuse(400, "请选择上传的图片");
            }
            b.scans.put(f.get("flowType"), urls);
            b.st[step] = 2;
            if (step == 8) {
                b.processStatus = 1;
            }
            event(b);
            return ok("提交成功");
        });
        on("POST", "springUpload/*", null, (p, f) -> {
            need(p[0]);
            int stored = 0;
            for (String v : f.values()) {
                String data = v.replace(' ', '+').replaceAll("\\s", "").replaceFirst("^data:[^,]*,", "");
                if (data.length() >= 16 && data.matches("[A-Za-z0-9+/]+=*")) {
                    saveImage(data);
                    stored++;
                }
            }
            if (stored == 0) {
                throw new Refuse(400, "没有可上传的文件");
            }
            return ok("上传成功");
        });
        for (int step = 0; step < 9; step++) { // the step forms: save, change, see
            final int k = step;
            String form = FORMS[k];
            if (form == null) continue;
            if (k != 5) on("POST", form + "/save/*", null, (p, f) -> saveForm(p[0], k, f, false));
            on("PUT", form + "/change/*", null, (p, f) -> saveForm(p[0], k, f, true));
        }
        on("GET", "accept/*/*/*", null, (p, f) -> seeForm(p[0], p[1], 0));
        on("GET", "agree/*/*", null, (p, f) -> seeForm(p[0], p[1], 2));
        on("GET", "declare/*/*", null, (p, f) -> seeForm(p[0], p[1], 3));
        on("GET", "research/*/*", null, (p, f) -> seeForm(p[0], p[1], 4));
    }

    // ---- workflow helpers ----

    /** Steps 0 and 1 belong to the case's office (type 96), the others to its chosen mediator (type 99). */
    private void mayAct(User u, Bbs b, int step) {
        if (step <= 1 && (u.userType != 96 || u.userJudId != b.judId)) {
            throw new Refuse(403, "只有话题所属司法机构可进行操作！");
        }
        if (step > 1 && (u.userType != 99 || !u.userUuid.equals(b.processUid))) {
            throw new Refuse(403, "只有司法所指定的调解员可操作！");
        }
    }

    /** A step opens only when the one before it is confirmed and the case is not terminated. */
    private void open(Bbs b, int step) {
        for (int x : b.st) {
            if (x == 3) throw new Refuse(403, "该案件已终止");
        }
        if (step > 0 && b.st[step - 1] != 2) {
            throw new Refuse(403, "请先完成上一步骤");
        }
    }

    private static int flowStep(String flowType) {
        int t = Integer.parseInt(flowType == null ? "" : flowType);
        if (t < 1 || t > 9 || t == 2) {
            throw new Refuse(400, "参数错误");
        }
        return t - 1;
    }

    private JsonObject saveForm(String jwt, int step, Map<String, String> f, boolean change) {
        User u = need(jwt);
        Bbs b = bbs(f.get("bbs_id"));
        mayAct(u, b, step);
        open(b, step);
        int cur = b.st[step];
        if (cur == 2) {
            throw new Refuse(403, "该步骤已提交，不能修改");
        }
        if (step == 0 && cur == 0 && b.processStatus != 4) {
            throw new Refuse(403, "该案件不在待受理状态");
        }
        if (change && cur == 0 && step != 5) { // the mediation record has only a change route: it saves too
            throw new Refuse(404, "暂无数据，请先填写");
        }
        if (!change && cur != 0) {
            throw new Refuse(409, "该步骤已填写，请修改");
        }
        Map<String, String> doc = new LinkedHashMap<>(f);
        doc.remove("bbs_id");
        doc.remove("jud_id");
        b.docs.put(FORMS[step], doc);
        if (cur == 0) {
            b.st[step] = 1;
            if (step == 0) { // accepted
                b.processStatus = 0;
                b.processTime = now();
                b.proNumber = jud(b.judId).judName.replace("司法所", "") + "调字第" + b.bbsId + "号";
            }
            event(b);
        }
        b.modifyDate = secs(now());
        return ok(change && cur != 0 ? "修改成功" : "提交成功");
    }

    private JsonObject seeForm(String jwt, String bbsId, int step) {
        Bbs b = bbs(bbsId);
        if (!b.docs.containsKey(FORMS[step])) {
            throw new Refuse(404, "暂无数据");
        }
        JsonObject o = ok("获取成功");
        o.addProperty("url", base + FORMS[step] + "/print/" + b.bbsId);
        return o;
    }

    /** mode 0 choose, 1 change, 2 confirm the case's mediator. */
    private JsonObject mediator(String jwt, Map<String, String> f, int mode) {
        Bbs b = bbs(f.get("bbs_id"));
        mayAct(need(jwt), b, 0);
        open(b, 1);
        if (mode == 0 && b.st[1] != 0) {
            throw new Refuse(409, "已选定调解员");
        }
        if (mode > 0 && b.st[1] != 1) {
            throw new Refuse(403, b.st[1] == 0 ? "请先选定调解员" : "调解员已确认");
        }
        if (mode == 2) {
            b.st[1] = 2;
            event(b);
            return ok("调解员已确认");
        }
        User m = user(f.getOrDefault("user_uuid", ""));
        if (m == null || m.userType != 99 || m.userJudId != b.judId) {
            throw new Refuse(400, "请选择本司法所的调解员");
        }
        b.processUid = m.userUuid;
        if (mode == 0) {
            b.st[1] = 1;
            event(b);
        }
        return ok((mode == 0 ? "已选定调解员：" : "已更换调解员：") + m.userRealname);
    }

    private void forward(Bbs b, User u, Jud to) {
        for (Forward w : b.forwards) {
            w.forwardStatus = 0;
        }
        Forward w = new Forward();
        w.forwardId = s.bbs.stream().mapToInt(x -> x.forwards.size()).sum() + 1;
        w.forwardBid = b.bbsId;
        w.forwardUid = u.userUuid;
        w.forwardTo = to.judId;
        w.judFullname = to.judFullName;
        w.forwardTime = now();
        w.forwardStatus = 1;
        b.forwards.add(w);
    }

    private void event(Bbs b) {
        b.events.add(now());
        b.modifyDate = secs(now());
    }

    private JsonObject dayCounts(String[] p, java.util.function.Function<String, Integer> count) {
        long start = Long.parseLong(p[0]), end = Long.parseLong(p[1]);
        start = start < 100000000000L ? start * 1000 : start; // seconds or milliseconds
        end = end < 100000000000L ? end * 1000 : end;
        start = Math.max(start, end - 366L * 86400000L);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        String last = fmt("yyyy-MM-dd").format(new Date(end));
        JsonArray list = new JsonArray();
        for (String day = fmt("yyyy-MM-dd").format(c.getTime()); start <= end && day.compareTo(last) <= 0; ) {
            JsonObject o = new JsonObject();
            o.addProperty("releaseTime", day);
            o.addProperty("bbsCount", count.apply(day));
            list.add(o);
            c.add(Calendar.DAY_OF_MONTH, 1);
            day = fmt("yyyy-MM-dd").format(c.getTime());
        }
        return ok("获取成功", "list", list);
    }

    // ---- lookups ----

    private User me(String jwt) { return user(tokens.get(jwt)); }

    private User need(String jwt) {
        User u = me(jwt);
        if (u == null) {
            throw new Refuse(401, "请先登录");
        }
        return u;
    }

    /** Posting and commenting: ordinary users first replace the generated nickname. */
    private User mayPost(String jwt) {
        User u = need(jwt);
        boolean trusted = u.userType == 6 || u.userType == 7 || u.userType >= 97;
        if (!trusted && u.userNickname.contains("用户") && u.userNickname.contains("****")) {
            throw new Refuse(403, "请先修改昵称");
        }
        return u;
    }

    private User user(String uuid) { return uuid == null ? null : find(s.users, u -> u.userUuid.equals(uuid)); }

    private User target(String uuid) {
        User u = user(uuid);
        if (u == null) {
            throw new Refuse(404, "用户不存在");
        }
        return u;
    }

    private User author(Bbs b) {
        User u = user(b.userUuid);
        return u != null ? u : new User();
    }

    private Bbs bbs(String id) {
        int n = Integer.parseInt(id == null ? "" : id.trim());
        Bbs b = find(s.bbs, x -> x.bbsId == n);
        if (b == null) {
            throw new Refuse(404, "话题不存在");
        }
        return b;
    }

    private Jud jud(int id) { return find(s.juds, j -> j.judId == id); }

    private Area areaOf(int id) { return id == 0 ? null : find(s.areas, a -> a.id == id); }

    private List<Jud> children(int id) { return s.juds.stream().filter(j -> j.judParent == id).collect(Collectors.toList()); }

    /** Whether office id is top or lies under it. */
    private boolean under(int id, int top) {
        for (Jud j = jud(id); j != null; j = j.judParent == 0 ? null : jud(j.judParent)) {
            if (top == 0 || j.judId == top) return true;
        }
        return false;
    }

    private String area(Bbs b) {
        Area a = areaOf(b.townId != 0 ? b.townId : b.countyId != 0 ? b.countyId : b.cityId);
        return a == null ? "" : a.fullName;
    }

    /** Not shielded posts matching, newest first. */
    private List<Bbs> posts(Predicate<Bbs> which) {
        return s.bbs.stream().filter(b -> b.bbsIsShield == 0 && which.test(b))
                .sorted(Comparator.comparing((Bbs b) -> b.releaseTime).thenComparing(b -> b.bbsId).reversed())
                .collect(Collectors.toList());
    }

    private List<Bbs> commented(User u) {
        Set<Integer> ids = s.comms.stream().filter(c -> c.userUuid.equals(u.userUuid)).map(c -> c.bbsId).collect(Collectors.toSet());
        return posts(b -> ids.contains(b.bbsId));
    }

    private static boolean noFilter(String text) { return text == null || text.isEmpty() || text.equals("all") || text.equals("null"); }

    private static boolean hasText(Bbs b, String text) {
        return noFilter(text) || b.bbsTitle.contains(text) || plain(b.bbsDetails).contains(text);
    }

    private static <T> T find(List<T> list, Predicate<T> which) {
        for (T t : list) {
            if (which.test(t)) return t;
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, String page, int size) {
        int from = (Math.max(1, Integer.parseInt(page)) - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static <T> JsonArray arr(List<T> items, java.util.function.Function<T, JsonObject> json) {
        JsonArray a = new JsonArray();
        for (T t : items) {
            a.add(json.apply(t));
        }
        return a;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String jwtFor(User u) {
        String jwt = token();
        tokens.put(jwt, u.userUuid);
        return jwt;
    }

    /** Stores base64 image text and answers its URL on this server. */
    private String saveImage(String text) {
        String data = text.replace(' ', '+').replaceAll("\\s", "").replaceFirst("^data:[^,]*,", "");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new Refuse(400, "图片数据无效");
        }
        String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? ".png"
                : bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? ".jpg" : ".bin";
        String name = "up" + (files.size() + 1) + ext;
        files.put(name, bytes);
        return base + "files/" + name;
    }

    /** Dates in the JVM's zone, the one the app (in the same JVM) reads them in. */
    static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        return f;
    }

    static String now() { return fmt("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static int secs(String time) {
        try {
            return (int) (fmt("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    static String display(User u) { return u == null ? "" : name(u); }

    /** Shown name: real name for lawyers, offices, admins and mediators; the organisation's name; else the nickname. */
    static String name(User u) {
        String n = u.userType == 97 ? u.userOrganizname
                : u.userType == 6 || u.userType == 7 || u.userType >= 96 ? u.userRealname : u.userNickname;
        return n.isEmpty() ? u.userNickname : n;
    }

    private int votes(Comm c, int action) {
        return (int) c.reactions.values().stream().filter(v -> v == action).count();
    }

    // ---- JSON of the beans ----

    JsonObject userJson(User u) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.remove("organizationUuid");
        o.remove("userAccountNum");
        o.remove("userPassword");
        int age = 0;
        if (u.birthdayDay.matches("\\d{4}-.*")) {
            age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(u.birthdayDay.substring(0, 4));
        }
        o.addProperty("userAge", age);
        return o;
    }

    private JsonObject mediatorRow(User m) {
        JsonObject o = userJson(m);
        o.addProperty("caseCount", s.bbs.stream().filter(b -> b.processUid.equals(m.userUuid) && b.processStatus == 0).count());
        o.addProperty("grade", Math.round(s.bbs.stream().filter(b -> b.gradeUid.equals(m.userUuid) && b.grade > 0)
                .mapToDouble(b -> b.grade).average().orElse(0)));
        return o;
    }

    private JsonObject judJson(Jud j) {
        JsonObject o = GSON.toJsonTree(j).getAsJsonObject();
        o.remove("areaId");
        return o;
    }

    /** A post row as the lists and the detail read it. */
    private JsonObject row(Bbs b, User v) {
        User a = author(b), m = user(b.processUid);
        String text = b.bbsType == 0 ? plain(b.bbsDetails) : b.bbsDetails;
        Matcher img = Pattern.compile("<img[^>]+src=[\"']([^\"']+)").matcher(b.bbsDetails);
        Area city = areaOf(b.cityId);
        JsonObject o = new JsonObject();
        o.addProperty("bbsId", b.bbsId);
        o.addProperty("bbsTitle", b.bbsTitle);
        o.addProperty("bbsType", b.bbsType);
        o.addProperty("bbsDetails", text);
        o.addProperty("homeDetails", text);
        o.addProperty("bbsFirstImg", img.find() ? img.group(1) : "");
        o.addProperty("bbsArea", area(b));
        o.addProperty("bbsCity", city == null ? "" : city.name);
        o.addProperty("releaseTime", b.releaseTime);
        o.addProperty("name", name(a));
        o.addProperty("headimgurl", a.userHeadimgurl);
        o.addProperty("userType", a.userType);
        o.addProperty("userUuid", a.userUuid);
        o.addProperty("comment", a.userComment);
        o.addProperty("commNum", s.comms.stream().filter(c -> c.bbsId == b.bbsId).count());
        o.addProperty("bbsShareNum", b.bbsShareNum);
        o.addProperty("collectNum", b.collectors.size());
        o.addProperty("isCollect", v != null && b.collectors.contains(v.userUuid) ? 1 : 0);
        o.addProperty("bbsCount", b.bbsCount);
        o.addProperty("bbsIsShield", b.bbsIsShield);
        o.add("labelList", arr(b.labels.stream().map(id -> find(s.labels, l -> l.labelId == id)).filter(l -> l != null)
                .collect(Collectors.toList()), l -> GSON.toJsonTree(l).getAsJsonObject()));
        o.addProperty("processStatus", b.processStatus);
        o.addProperty("processTime", b.processTime);
        o.addProperty("mediatorName", display(m));
        o.addProperty("mediatorImg", m == null ? "" : m.userHeadimgurl);
        o.addProperty("mediatorMobile", m == null ? "" : m.userMobile);
        o.addProperty("userGradeStatus", v != null && v.userUuid.equals(b.userUuid) && m != null && b.grade == 0 ? 0 : 1);
        Jud j = jud(b.judId);
        o.add("judiciary", j == null ? new JsonObject() : judJson(j));
        JsonObject pt = new JsonObject();
        pt.addProperty("processId", b.bbsId);
        pt.addProperty("processBid", b.bbsId);
        pt.addProperty("processStatus", b.processStatus);
        pt.addProperty("processUid", b.processUid);
        pt.addProperty("proNumber", b.proNumber);
        int flow = 0;
        for (int i = 0; i < 9; i++) {
            pt.addProperty("pro" + STEPS[i] + "Status", b.st[i]);
            if (b.st[i] > 0) flow = i;
        }
        pt.addProperty("processFlow", flow);
        pt.addProperty("processComment", b.processComment);
        pt.addProperty("createDate", secs(b.releaseTime));
        pt.addProperty("modifyDate", b.modifyDate != 0 ? b.modifyDate : secs(b.releaseTime));
        o.add("processType", pt);
        return o;
    }

    private JsonArray rows(List<Bbs> all, String page, User v) {
        return arr(page(all, page, 8), b -> row(b, v));
    }

    private JsonObject profileTab(User t, User v, Map<String, String> f) {
        String type = f.getOrDefault("type", "0");
        List<Bbs> all = !"1".equals(type) ? Collections.<Bbs>emptyList()
                : "0".equals(f.getOrDefault("bbsType", "0")) ? posts(b -> b.userUuid.equals(t.userUuid)) : commented(t);
        JsonObject o = ok("获取成功", "user", userJson(t));
        o.addProperty("bbsCount", all.size());
        o.add("bbsList", rows(all, f.getOrDefault("page", "1"), v));
        return o;
    }

    private JsonObject newsRow(News n) {
        User from = user(n.newsUserUuid);
        JsonObject o = GSON.toJsonTree(n).getAsJsonObject();
        o.remove("receiver");
        o.addProperty("name", display(from));
        o.addProperty("headimgurl", from == null ? "" : from.userHeadimgurl);
        o.addProperty("userType", from == null ? 2 : from.userType);
        o.addProperty("comment", from == null ? "" : from.userComment);
        return o;
    }

    private JsonObject commRow(Comm c, User v) {
        User a = user(c.userUuid);
        List<Reply> replies = s.replies.stream().filter(r -> r.replayCommId == c.commId && r.replayModel.equals("comm"))
                .sorted(Comparator.comparing((Reply r) -> r.releaseTime).thenComparing(r -> r.replayId)).collect(Collectors.toList());
        JsonObject o = new JsonObject();
        o.addProperty("commId", c.commId);
        o.addProperty("commContent", c.commContent);
        o.addProperty("commType", c.commType);
        o.addProperty("commLike", votes(c, 0));
        o.addProperty("commDisLike", votes(c, 1));
        o.addProperty("likeOrDisLike", v == null ? 2 : c.reactions.getOrDefault(v.userUuid, 2));
        o.addProperty("commIsShield", c.commIsShield);
        o.addProperty("name", display(a));
        o.addProperty("headimgurl", a == null ? "" : a.userHeadimgurl);
        o.addProperty("userType", a == null ? 2 : a.userType);
        o.addProperty("userUuid", c.userUuid);
        o.addProperty("comment", a == null ? "" : a.userComment);
        o.addProperty("releaseTime", c.releaseTime);
        o.addProperty("replayCounts", replies.size());
        o.add("commReplayList", arr(replies.subList(0, Math.min(2, replies.size())), this::replyRow));
        return o;
    }

    private JsonObject replyRow(Reply r) {
        User a = user(r.replayUid);
        Reply to = r.replayToId == 0 ? null : find(s.replies, x -> x.replayId == r.replayToId);
        JsonObject o = new JsonObject();
        o.addProperty("replayId", r.replayId);
        o.addProperty("replayCommId", r.replayCommId);
        o.addProperty("replayUid", r.replayUid);
        o.addProperty("name", display(a));
        o.addProperty("userType", a == null ? 2 : a.userType);
        o.addProperty("replayContent", r.replayContent);
        o.addProperty("replayToName", to == null ? "" : display(user(to.replayUid)));
        o.addProperty("replayToComment", to == null ? "" : to.replayContent);
        return o;
    }

    /** The printable page of a step form: its stored fields and signed scans. */
    private String printPage(String form, String id) {
        int step = java.util.Arrays.asList(FORMS).indexOf(form);
        Bbs b = id.matches("\\d+") ? find(s.bbs, x -> x.bbsId == Integer.parseInt(id)) : null;
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        if (b == null || step < 0 || !b.docs.containsKey(form)) {
            return h.append("暂无数据</title></head><body><p>暂无数据</p></body></html>").toString();
        }
        h.append(esc(b.bbsTitle)).append("</title></head><body><h3>").append(esc(b.bbsTitle)).append("</h3><p>")
                .append(esc(b.proNumber)).append("</p><table>");
        for (Map.Entry<String, String> e : b.docs.get(form).entrySet()) {
            h.append("<tr><td>").append(esc(e.getKey())).append("</td><td>").append(esc(e.getValue())).append("</td></tr>");
        }
        h.append("</table>");
        for (String url : b.scans.getOrDefault("" + (step + 1), Collections.<String>emptyList())) {
            h.append("<img src=\"").append(esc(url)).append("\">");
        }
        return h.append("</body></html>").toString();
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
