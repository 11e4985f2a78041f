/*
 * Stands in for the app's backend server, which cannot be had (see shared notes api.md for the
 * contract). A plain JDK HttpServer serving every endpoint of api/Api/ICommonApi, INewsApi and
 * IUserPersonApi with the BaseBean envelope; parameters come in the query, or in a form body (the
 * calls that carry a password). State lives in memory for one run; channels, articles, videos,
 * texts and menus come from data.json beside this file; images are small PNGs made here; SMS codes
 * are printed to the log;
 * reward messages go out through WsEndpoint. Run alone: java stubserver.StubServer [port]
 * (HTTP on port, websocket on port - 1; default 8099/8098).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubServer {

    /** A user as the server keeps him; public so that tests can check what was stored. */
    public static class User {
        public String uid, phone, password, nickname, headpic, sex = "0", birthday = "", realname = "", alipay = "",
                inviteCode, master = "", gps = "", model = "", device = "", pushToken = "", lastSign = "", picClosedDay = "";
        public int gold, streak, shares, seenApprentices, spreadIdx;
        public long cents, earnedCents;
        public final LinkedList<String> collects = new LinkedList<>(), history = new LinkedList<>();
        public final Set<String> shield = new HashSet<>(), rewarded = new HashSet<>(), seenPics = new HashSet<>(), readMsgs = new HashSet<>();
        public final List<Line> goldLog = new ArrayList<>(), moneyLog = new ArrayList<>();
        public final List<Map<String, String>> cashes = new ArrayList<>();
        public final List<Msg> letters = new ArrayList<>();
        public final Map<String, Integer> tribute = new LinkedHashMap<>();
    }

    /** A wallet line; amount in gold or in cents. */
    public static class Line {
        String source, remark, money, gmt_create;
        transient String day;
        transient long amount;
    }

    public static class Msg {
        public String id, title, content, time;
    }

    public static class Cmt {
        public String id, aid, uid, content, time;
        public final Set<String> thumbs = new HashSet<>();
        public final List<Reply> replies = new ArrayList<>();
    }

    public static class Reply {
        public String id, uid, toUid, content;
    }

    static class Art {
        JsonObject j;
        String id;
        boolean video;
        final Set<String> up = new HashSet<>(), down = new HashSet<>();
        final List<Cmt> cmts = new ArrayList<>();
    }

    static class Read {
        String id, uid, aid, longTime = "", playTime = "", percent = "";
        boolean unfolded, finished;
    }

    interface Route {
        Object run(Req q) throws IOException;
    }

    /** A refusal: a warning (business) or an error code, shown by the app's BaseObserver. */
    static class Refuse extends RuntimeException {
        final String code;

        Refuse(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    class Req {
        Map<String, String> p;
        String sid, newSid, info = "";
        byte[] body;
        String ctype;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return d;
            }
        }

        User user() {
            String uid = sid == null ? null : sessions.get(sid);
            return uid == null ? null : users.get(uid);
        }

        User me() {
            User u = user();
            if (u == null) throw new Refuse("ERROR0002", "请先登录");
            return u;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            SEC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] TASK_KEYS = ("id title title_pic place category_id sort_order title_describe title_describe_color "
            + "title_describe_pic task_describe number button_title jump_address gold money is_show create_user_id modified_user_id").split(" ");
    private static final int LIMIT = 10;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final WsEndpoint ws;
    private final String base;
    private final JsonObject data, rw;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>(), smsCodes = new HashMap<>();
    private final Map<String, Long> codeTime = new HashMap<>(), verified = new HashMap<>();
    private final Map<String, Art> arts = new LinkedHashMap<>();
    private final Map<String, Cmt> cmts = new HashMap<>();
    private final Map<String, Read> reads = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> served = new ConcurrentHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Map<String, String> queries = new ConcurrentHashMap<>();
    private final List<Msg> system = new ArrayList<>();
    private int seq = 1000;

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("[stubserver] serving " + s.baseUrl() + ", websocket " + s.socketUrl());
    }

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(port), 0);
        ws = new WsEndpoint(port == 0 ? 0 : port - 1);
        base = "http://localhost:" + http.getAddress().getPort() + "/";
        data = new JsonParser().parse(loadData().replace("{base}", base)).getAsJsonObject();
        rw = data.getAsJsonObject("rewards");
        seed();
        routes();
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.setExecutor(pool);
        http.start();
    }

    private static String loadData() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            byte[] b = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/stubserver/data.json"));
            return new String(b, StandardCharsets.UTF_8);
        }
    }

    public String baseUrl() {
        return base;
    }

    public String socketUrl() {
        return "ws://localhost:" + ws.port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        ws.stop();
    }

    // ---- inspection for tests

    public synchronized User userByPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    /** Whether a websocket of the uid is open. */
    public boolean socketOpen(String uid) {
        return ws.open(uid);
    }

    /** Sets one value of a data-file section (start_ad, update...) for this run. */
    public synchronized void setData(String section, String key, String value) {
        data.getAsJsonObject(section).addProperty(key, value);
    }

    /** The last SMS code "sent" to the phone (the log line is the text message). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The next request for the path is answered 500, as a server or network failure. */
    public void failNext(String path) {
        failing.add(path);
    }

    /** The query string of the last request for the path, as it stood in the URL. */
    public String lastQuery(String path) {
        return queries.get(path);
    }

    /** How many requests for the path (an image, a page, an endpoint) the server has answered. */
    public int served(String path) {
        return served.getOrDefault(path, 0);
    }

    /** The reading reports of a user on an article, one map per opening. */
    public synchronized List<Map<String, Object>> reads(String uid, String aid) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Read x : reads.values()) {
            if (x.uid.equals(uid) && x.aid.equals(aid)) {
                r.add(m("long_time", x.longTime, "play_time", x.playTime, "percent", x.percent, "unfolded", x.unfolded, "finished", x.finished));
            }
        }
        return r;
    }

    /** Top-level comments of an article, oldest first. */
    public synchronized List<Cmt> comments(String aid) {
        return new ArrayList<>(arts.get(aid).cmts);
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        served.merge(path, 1, Integer::sum);
        Map<String, String> p = query(ex.getRequestURI().getRawQuery());
        queries.put(path, String.valueOf(ex.getRequestURI().getRawQuery()));
        if (failing.remove(path)) {
            send(ex, 500, "text/plain", "failure".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path.substring(4, path.length() - 4)));
        } else if (files.containsKey(path)) {
            send(ex, 200, "image/jpeg", files.get(path));
        } else if (path.startsWith("html/") && data.getAsJsonObject("pages").has(path.substring(5).replace(".html", ""))) {
            String body = str(data.getAsJsonObject("pages"), path.substring(5).replace(".html", ""));
            if (!p.getOrDefault("c", "").isEmpty()) body += "<p>邀请码：" + esc(p.get("c")) + "</p>";
            send(ex, 200, "text/html; charset=utf-8", page(body).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("share/") && arts.containsKey(path.substring(6))) {
            JsonObject a = arts.get(path.substring(6)).j;
            send(ex, 200, "text/html; charset=utf-8", page("<h3>" + str(a, "title") + "</h3>" + str(a, "body")).getBytes(StandardCharsets.UTF_8));
        } else if (routes.containsKey(path)) {
            Req q = new Req();
            q.p = p;
            q.sid = cookie(ex.getRequestHeaders().getFirst("Cookie"));
            if (q.sid == null) q.sid = p.get("PHPSESSID");
            q.body = ex.getRequestBody().readAllBytes();
            q.ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (q.ctype != null && q.ctype.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(query(new String(q.body, StandardCharsets.UTF_8)));
            }
            Map<String, Object> env = m("errorCd", "0", "warnCd", "0", "errorMsgDispalyFlg", false,
                    "errorFormate", "", "warnFormate", "", "infoFormate", "", "serviceData", new HashMap<>());
            try {
                synchronized (this) {
                    env.put("serviceData", routes.get(path).run(q));
                }
                env.put("infoFormate", q.info);
            } catch (Refuse r) {
                boolean error = r.code.startsWith("ERROR");
                env.put(error ? "errorCd" : "warnCd", r.code);
                env.put(error ? "errorFormate" : "warnFormate", r.getMessage());
                env.put("errorMsgDispalyFlg", error);
            }
            if (q.newSid != null) ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + q.newSid + "; Path=/");
            ex.getResponseHeaders().add("Cache-Control", "no-store");
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> p = new LinkedHashMap<>();
        if (raw == null) return p;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            if (!k.isEmpty()) p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String c : header.split(";")) {
            String t = c.trim();
            if (t.startsWith("PHPSESSID=")) return t.substring(10);
        }
        return null;
    }

    private byte[] png(String name) throws IOException {
        byte[] b = files.get("img/" + name);
        if (b != null) return b;
        boolean bg = name.startsWith("bg");
        BufferedImage im = new BufferedImage(bg ? 750 : 240, bg ? 1055 : 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        g.fillRect(0, 0, im.getWidth(), im.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        files.put("img/" + name, out.toByteArray());
        return out.toByteArray();
    }

    private static String page(String body) {
        return "<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok() {
        return m("state", "1");
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String img(String name) {
        return name.isEmpty() ? "" : base + "img/" + name + ".png";
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private static String nick(User u) {
        return u == null ? "" : u.nickname;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> r = new ArrayList<>();
        data.getAsJsonArray(key).forEach(e -> r.add(e.getAsJsonObject()));
        return r;
    }

    private Map<String, Object> copy(JsonObject o, String... keys) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) r.put(k, k.endsWith("pic") ? img(str(o, k)) : str(o, k));
        return r;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private User newUser(String phone, String password) {
        User u = new User();
        u.uid = id();
        u.phone = phone;
        u.password = password;
        u.nickname = "芽友" + phone.substring(Math.max(0, phone.length() - 4));
        u.headpic = img("head" + u.uid);
        u.inviteCode = String.format("DY%07d", Integer.parseInt(u.uid));
        users.put(u.uid, u);
        return u;
    }

    private void seed() {
        for (String k : new String[]{"articles", "videos"}) {
            for (JsonObject o : list(k)) {
                Art a = new Art();
                a.j = o;
                a.id = str(o, "id");
                a.video = k.equals("videos");
                arts.put(a.id, a);
            }
        }
        for (JsonObject o : list("users")) newUser(str(o, "phone"), str(o, "password")).gps = str(o, "gps");
        for (JsonObject o : list("users")) if (o.has("nickname")) byPhone(str(o, "phone")).nickname = str(o, "nickname");
        for (JsonObject o : list("comments")) {
            Cmt c = newCmt(str(o, "aid"), byPhone(str(o, "phone")).uid, URLEncoder.encode(str(o, "content"), StandardCharsets.UTF_8));
            arts.get(c.aid).cmts.add(c);
        }
        String now = LocalDateTime.now().format(MIN);
        for (JsonObject o : list("messages")) {
            Msg msg = new Msg();
            msg.id = "s" + str(o, "id");
            msg.title = str(o, "title");
            msg.content = str(o, "content");
            msg.time = now;
            system.add(msg);
        }
    }

    private Cmt newCmt(String aid, String uid, String content) {
        Cmt c = new Cmt();
        c.id = id();
        c.aid = aid;
        c.uid = uid;
        c.content = content;
        c.time = LocalDateTime.now().format(MIN);
        cmts.put(c.id, c);
        return c;
    }

    private void letter(User to, String title, String content) {
        Msg msg = new Msg();
        msg.id = "p" + id();
        msg.title = title;
        msg.content = "<p>" + esc(content) + "</p>";
        msg.time = LocalDateTime.now().format(MIN);
        to.letters.add(0, msg);
    }

    private static void line(List<Line> log, String source, String remark, long amount, String money) {
        Line l = new Line();
        l.source = source;
        l.remark = remark;
        l.amount = amount;
        l.money = money;
        l.gmt_create = LocalDateTime.now().format(SEC);
        l.day = today();
        log.add(0, l);
    }

    private int reward(String k) {
        return rw.get(k).getAsInt();
    }

    /**
     * Grants gold and/or change to a user: wallet lines, the master's tribute share, the
     * gold-to-change exchange (each full gold_per_yuan gold becomes 1 yuan), and the reward message
     * on the websocket (msgtype 3 gold, 4 change, 5 both).
     */
    public synchronized void grant(User u, String title, String remark, int gold, long cents) {
        if (gold > 0) {
            u.gold += gold;
            line(u.goldLog, title, remark, gold, "+" + gold);
        }
        if (cents > 0) {
            u.cents += cents;
            u.earnedCents += cents;
            line(u.moneyLog, title, remark, cents, "+" + yuan(cents));
        }
        int per = reward("gold_per_yuan");
        while (u.gold >= per) {
            u.gold -= per;
            line(u.goldLog, "兑换零钱", "自动兑换", -per, "-" + per);
            u.cents += 100;
            u.earnedCents += 100;
            line(u.moneyLog, "金币兑换", per + "金币", 100, "+1.00");
        }
        String type = gold > 0 && cents > 0 ? "5" : cents > 0 ? "4" : "3";
        ws.send(u.uid, GSON.toJson(m("msgtype", type, "msg", m("title", title, "gold", String.valueOf(gold), "money", yuan(cents)))));
        User master = users.get(u.master);
        int share = gold * reward("tribute_percent") / 100;
        if (master != null && share > 0 && !title.equals("徒弟进贡")) {
            master.tribute.merge(u.uid, share, Integer::sum);
            grant(master, "徒弟进贡", nick(u), share, 0);
        }
    }

    // ---- shapes

    private Map<String, Object> news(Art a) {
        JsonObject o = a.j;
        List<String> pics = new ArrayList<>();
        o.getAsJsonArray("pics").forEach(e -> pics.add(img(e.getAsString())));
        return m("id", a.id, "title", str(o, "title"), "source", str(o, "source"), "gmt_create", str(o, "time"),
                "com_cnt", String.valueOf(comCnt(a)), "pic", pics, "video_length", str(o, "length"),
                "show_type", o.get("type").getAsInt(), "url", str(o, "url"));
    }

    private static int comCnt(Art a) {
        int n = a.cmts.size();
        for (Cmt c : a.cmts) n += c.replies.size();
        return n;
    }

    private Map<String, Object> comment(Cmt c, User me, List<Reply> shown) {
        User a = users.get(c.uid);
        return m("id", c.id, "uid", c.uid, "username", nick(a), "headpic", a.headpic, "gmt_create", c.time,
                "content", c.content, "gps", a.gps, "thumbs_number", c.thumbs.size(), "reply_number", c.replies.size(),
                "zan_state", me != null && c.thumbs.contains(me.uid) ? "1" : "0", "child_count", c.replies.size(),
                "child", shown.stream().map(this::reply).collect(Collectors.toList()));
    }

    private Map<String, Object> preview(Cmt c, User me) {
        return comment(c, me, c.replies.subList(Math.max(0, c.replies.size() - 3), c.replies.size()));
    }

    private Map<String, Object> reply(Reply r) {
        return m("id", r.id, "uid", r.uid, "username", nick(users.get(r.uid)), "replyname", nick(users.get(r.toUid)), "content", r.content);
    }

    private List<Map<String, Object>> newestComments(Art a, User me, int page, int size) {
        List<Cmt> all = new ArrayList<>(a.cmts);
        Collections.reverse(all);
        return page(all, page, size).stream().map(c -> preview(c, me)).collect(Collectors.toList());
    }

    private Art art(Req q, String key) {
        Art a = arts.get(q.s(key));
        if (a == null) throw new Refuse("WARN0201", "内容不存在");
        return a;
    }

    interface Report {
        void on(User u, Read r, Art a);
    }

    private Object report(Req q, Report what) {
        User u = q.me();
        Read r = reads.get(q.s("read_id"));
        if (r != null && r.uid.equals(u.uid)) what.on(u, r, arts.get(r.aid));
        return ok();
    }

    private String articleHtml(Art a, int height) {
        StringBuilder b = new StringBuilder("<h3>" + str(a.j, "title") + "</h3>");
        a.j.getAsJsonArray("pics").forEach(e -> b.append("<p><img src='").append(img(e.getAsString())).append("' width='300'></p>"));
        return page("<div id='c' style='max-height:" + Math.max(200, height / 3) + "px;overflow:hidden'>" + b + str(a.j, "body")
                + "</div><button onclick=\"document.getElementById('c').style.maxHeight='none';this.style.display='none';"
                + "window.AndroidMethod.unfoldArticle()\">展开全文</button>");
    }

    private List<Map<String, Object>> randomTasks(String except) {
        List<JsonObject> all = list("random_tasks");
        int at = 0;
        for (int i = 0; i < all.size(); i++) if (str(all.get(i), "id").equals(except)) at = i + 1;
        List<Map<String, Object>> r = new ArrayList<>();
        for (int i = 0; r.size() < 3 && i < all.size(); i++) {
            JsonObject o = all.get((at + i) % all.size());
            if (str(o, "id").equals(except)) continue;
            Map<String, Object> t = copy(o, TASK_KEYS);
            t.put("reward", str(o, "reward"));
            r.add(t);
        }
        return r;
    }

    private int signDay(User u) {
        if (u.lastSign.equals(today())) return u.streak;
        return u.lastSign.equals(LocalDate.now().minusDays(1).toString()) ? u.streak % 7 + 1 : 1;
    }

    private String inviteUrl(User u) {
        return base + "html/invite.html?c=" + u.inviteCode;
    }

    private List<User> apprentices(User u) {
        return users.values().stream().filter(a -> a.master.equals(u.uid)).collect(Collectors.toList());
    }

    private int unread(User u, List<Msg> msgs) {
        return (int) msgs.stream().filter(x -> !u.readMsgs.contains(x.id)).count();
    }

    private boolean once(User u, String key) {
        return u.rewarded.add(key);
    }

    private void check(boolean ok, String code, String msg) {
        if (!ok) throw new Refuse(code, msg);
    }

    private String code(Req q) {
        String phone = q.s("phone");
        Long t = codeTime.get(phone);
        boolean ok = t != null && System.currentTimeMillis() - t < 600_000 && q.s("code").equals(smsCodes.get(phone));
        check(ok, "WARN0103", "验证码错误");
        return phone;
    }

    private void sms(Req q, boolean registered) {
        String phone = q.s("phone");
        check(phone.matches("1\\d{10}"), "WARN0100", "请输入正确的手机号");
        check((byPhone(phone) != null) == registered, registered ? "WARN0102" : "WARN0101", registered ? "该手机号未注册" : "该手机号已注册");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        codeTime.put(phone, System.currentTimeMillis());
        System.out.println("[stubserver] SMS to " + phone + ": 您的验证码是 " + code + "，10分钟内有效。");
    }

    private String session(Req q, String uid) {
        q.newSid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(q.newSid, uid);
        return q.newSid;
    }

    // ---- endpoints

    private void routes() {
        // accounts
        routes.put("messages/sendPhoneCode", q -> {
            sms(q, false);
            return ok();
        });
        routes.put("messages/sendResetPwd", q -> {
            sms(q, true);
            return ok();
        });
        routes.put("other/checkPhoneCode", q -> {
            verified.put(code(q), System.currentTimeMillis());
            return ok();
        });
        routes.put("register/appRegUser", q -> {
            String phone = q.s("phone");
            Long t = verified.get(phone);
            check(t != null && System.currentTimeMillis() - t < 1_800_000, "WARN0104", "请先验证手机号");
            check(byPhone(phone) == null, "WARN0101", "该手机号已注册");
            check(q.s("password").length() >= 6, "WARN0105", "密码至少6位");
            verified.remove(phone);
            User u = newUser(phone, q.s("password"));
            u.gps = q.s("gps");
            User master = users.values().stream().filter(x -> x.inviteCode.equalsIgnoreCase(q.s("tj_id"))).findFirst().orElse(null);
            if (master != null && master != u) {
                u.master = master.uid;
                letter(master, "新徒弟加入", nick(u) + "填写了你的邀请码，成为你的徒弟。");
            }
            return ok();
        });
        routes.put("login/appLogin", q -> {
            User u = byPhone(q.s("username"));
            check(u != null, "WARN0102", "该手机号未注册");
            check(u.password.equals(q.s("password")), "WARN0106", "账号或密码错误");
            u.gps = q.s("gps");
            u.model = q.s("model");
            u.device = q.s("device");
            return m("uid", u.uid, "PHPSESSID", session(q, u.uid), "config", "", "push_passage", "");
        });
        routes.put("other/logout", q -> {
            if (q.sid != null) sessions.remove(q.sid);
            return ok();
        });
        routes.put("other/resetPassword", q -> {
            User u = byPhone(code(q));
            check(u != null, "WARN0102", "该手机号未注册");
            check(q.s("password").length() >= 6, "WARN0105", "密码至少6位");
            u.password = q.s("password");
            smsCodes.remove(u.phone);
            return ok();
        });
        routes.put("user/modifyPassword", q -> {
            User u = q.me();
            check(u.password.equals(q.s("Oldpassword")), "WARN0107", "原密码错误");
            check(q.s("Password").length() >= 6, "WARN0105", "密码至少6位");
            u.password = q.s("Password");
            return ok();
        });
        // profile
        routes.put("user/personalInfoInit", q -> {
            User u = q.me();
            String age = "";
            try {
                if (!u.birthday.isEmpty()) age = String.valueOf(Period.between(LocalDate.parse(u.birthday), LocalDate.now()).getYears());
            } catch (RuntimeException e) {
                age = u.birthday;
            }
            return m("headpic", u.headpic, "nickname", u.nickname, "age", age, "sex", u.sex, "realname", u.realname, "alipay", u.alipay);
        });
        routes.put("user/editNickName", q -> {
            check(!q.s("value").trim().isEmpty(), "WARN0108", "昵称不能为空");
            q.me().nickname = q.s("value").trim();
            return ok();
        });
        routes.put("user/editSex", q -> {
            check(q.s("value").matches("[012]"), "WARN0108", "性别不正确");
            q.me().sex = q.s("value");
            return ok();
        });
        routes.put("user/editAge", q -> {
            q.me().birthday = q.s("value");
            return ok();
        });
        routes.put("user/editAlipay", q -> {
            check(!q.s("alipay").isEmpty() && !q.s("realname").isEmpty(), "WARN0108", "请填写支付宝账号和姓名");
            User u = q.me();
            u.alipay = q.s("alipay");
            u.realname = q.s("realname");
            return ok();
        });
        routes.put("user/uploadHeadPortrait", q -> {
            User u = q.me();
            byte[] image = part(q.body, q.ctype == null ? "" : q.ctype);
            check(image != null && image.length > 0, "WARN0109", "上传失败");
            String path = "upload/" + u.uid + "-" + id() + ".jpg";
            files.put(path, image);
            u.headpic = base + path;
            return m("headpic", u.headpic, "state", "1");
        });
        routes.put("other/memberInit", q -> {
            User u = q.user();
            JsonObject menu = data.getAsJsonObject("menu");
            Map<String, Object> cache = new LinkedHashMap<>();
            for (String k : new String[]{"top", "apprentice", "middle", "lower"}) {
                List<Map<String, Object>> items = new ArrayList<>();
                menu.getAsJsonArray(k).forEach(e -> items.add(copy(e.getAsJsonObject(), "id", "title", "pic", "jump_address", "app_title_describe", "app_text_describe")));
                cache.put(k, items);
            }
            List<Map<String, Object>> banners = new ArrayList<>();
            menu.getAsJsonArray("banner").forEach(e -> banners.add(copy(e.getAsJsonObject(), "id", "pic", "jump_address")));
            cache.put("banner", banners);
            boolean pic = u == null || !u.picClosedDay.equals(today());
            return m("nickname", nick(u), "head_pic", u == null ? "" : u.headpic,
                    "remainder_gold", u == null ? "0" : String.valueOf(u.gold), "remainder_change", u == null ? "0.00" : yuan(u.cents),
                    "apprentice_corner", u == null ? "0" : String.valueOf(apprentices(u).size() - u.seenApprentices),
                    "msg_corner", u == null ? "0" : String.valueOf(unread(u, system) + unread(u, u.letters)),
                    "activity_pic", pic ? img(str(menu, "activity_pic")) : "", "activity_url", pic ? str(menu, "activity_url") : "",
                    "popup_content", m("title", "", "content", ""), "member_cache_array", cache);
        });
        routes.put("other/memberClosePic", q -> {
            q.me().picClosedDay = today();
            return ok();
        });
        // news
        routes.put("article/appCategoryList", q -> {
            List<Object> list = new ArrayList<>();
            for (String k : new String[]{"news_channels", "video_channels"}) {
                List<Map<String, Object>> second = new ArrayList<>();
                for (JsonObject o : list(k)) {
                    second.add(m("id", str(o, "id"), "name", str(o, "name"), "typeId", str(o, "id"), "chanelType", 0,
                            "shield", o.get("shield").getAsInt(), "server_pos", second.size()));
                }
                list.add(m("second", second));
            }
            return m("list", list);
        });
        routes.put("article/appArticleList", q -> {
            User u = q.user();
            String cat = q.s("category").isEmpty() ? "1" : q.s("category");
            Predicate<Art> in = cat.equals("1") ? a -> !a.video : cat.equals("20") ? a -> a.video : a -> str(a.j, "cat").equals(cat);
            List<Map<String, Object>> all = arts.values().stream().filter(in)
                    .filter(a -> u == null || !u.shield.contains(a.id)).map(this::news).collect(Collectors.toList());
            return m("list", page(all, q.i("page", 1), LIMIT), "cacheId", "", "node", "", "limit", LIMIT);
        });
        routes.put("article/appSearch", q -> {
            String word = q.s("queryStr").trim();
            boolean video = q.s("parent_id").equals("2");
            List<Map<String, Object>> all = arts.values().stream()
                    .filter(a -> a.video == video && str(a.j, "url").isEmpty() && !word.isEmpty() && str(a.j, "title").contains(word))
                    .map(this::news).collect(Collectors.toList());
            int from = q.i("node", 0);
            List<Map<String, Object>> got = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + LIMIT));
            return m("list", got, "cacheId", Integer.toHexString(word.hashCode()), "node", String.valueOf(from + got.size()), "limit", LIMIT);
        });
        routes.put("article/appArticleRead", q -> {
            Art a = art(q, "id");
            User u = q.user();
            String readId = "";
            if (u != null) {
                Read r = new Read();
                r.id = "r" + id();
                r.uid = u.uid;
                r.aid = a.id;
                reads.put(r.id, r);
                readId = r.id;
                u.history.remove(a.id);
                u.history.add(0, a.id);
            }
            String content = a.video ? base + "video/" + a.id + ".mp4" : articleHtml(a, q.i("height", 1920));
            String uid = u == null ? "" : u.uid;
            Map<String, Object> info = m("title", str(a.j, "title"), "name", str(a.j, "source"), "publish_time", str(a.j, "time"),
                    "content", content, "up_cnt", a.up.size(), "is_up", a.up.contains(uid) ? "1" : "0",
                    "is_down", a.down.contains(uid) ? "1" : "0", "is_col", u != null && u.collects.contains(a.id) ? "1" : "0",
                    "com_cnt", comCnt(a), "read_id", readId, "time_long", 30, "video_percent", 80);
            List<Map<String, Object>> rec = arts.values().stream()
                    .filter(b -> b != a && b.video == a.video && str(b.j, "cat").equals(str(a.j, "cat"))).limit(3)
                    .map(b -> m("id", b.id, "title", str(b.j, "title"), "show_type", b.j.get("type").getAsInt(), "gmt_create",
                            str(b.j, "time"), "pic", news(b).get("pic"), "source", str(b.j, "url").isEmpty() ? str(b.j, "source") : str(b.j, "url")))
                    .collect(Collectors.toList());
            return m("info", info, "recommend", rec, "comment", newestComments(a, u, 1, 5),
                    "config", m("android_share_path", Arrays.asList("1", "2", "3", "4")));
        });
        routes.put("article/appCommentList", q -> m("list", newestComments(art(q, "aid"), q.user(), q.i("page", 1), LIMIT), "limit", LIMIT));
        routes.put("article/appCommentInfo", q -> {
            Cmt c = cmts.get(q.s("id"));
            check(c != null, "WARN0203", "评论不存在");
            return m("comment_cache", comment(c, q.user(), page(c.replies, q.i("page", 1), LIMIT)), "limit", LIMIT);
        });
        routes.put("article/appAddComment", q -> {
            User u = q.me();
            Art a = art(q, "aid");
            check(!q.s("content").isEmpty(), "WARN0204", "评论内容不能为空");
            if (q.s("main_id").isEmpty() || q.s("main_id").equals("0")) {
                Cmt c = newCmt(a.id, u.uid, q.s("content"));
                a.cmts.add(c);
                return m("comment", preview(c, u));
            }
            Cmt main = cmts.get(q.s("main_id"));
            check(main != null, "WARN0203", "评论不存在");
            Reply r = new Reply();
            r.id = id();
            r.uid = u.uid;
            r.content = q.s("content");
            String parent = q.s("parent_id");
            r.toUid = "";
            for (Reply x : main.replies) if (x.id.equals(parent)) r.toUid = x.uid;
            main.replies.add(r);
            User to = users.get(r.toUid.isEmpty() ? main.uid : r.toUid);
            if (to != null && to != u) letter(to, "新回复", nick(u) + "回复了你的评论：" + URLDecoder.decode(r.content, StandardCharsets.UTF_8));
            return m("comment", preview(main, u), "child", reply(r));
        });
        routes.put("article/thumbsUpComment", q -> {
            Cmt c = cmts.get(q.s("id"));
            check(c != null, "WARN0203", "评论不存在");
            check(c.thumbs.add(q.me().uid), "WARN0205", "已点过赞");
            return ok();
        });
        routes.put("article/thumbsUpArticle", q -> {
            check(art(q, "id").up.add(q.me().uid), "WARN0205", "已点过赞");
            return ok();
        });
        routes.put("article/thumbsDownArticle", q -> {
            check(art(q, "id").down.add(q.me().uid), "WARN0206", "已经踩过了");
            return ok();
        });
        routes.put("article/collectArticle", q -> {
            User u = q.me();
            Art a = art(q, "id");
            boolean now = !u.collects.remove(a.id);
            if (now) u.collects.add(0, a.id);
            q.info = now ? "收藏成功" : "已取消收藏";
            return m("is_collect", now ? "1" : "0");
        });
        routes.put("article/appMyCollect", q -> {
            boolean video = q.s("parent_id").equals("2");
            List<Map<String, Object>> all = q.me().collects.stream().map(arts::get).filter(a -> a.video == video)
                    .map(this::news).collect(Collectors.toList());
            return m("list", page(all, q.i("page", 1), LIMIT), "cacheId", "", "node", "", "limit", LIMIT);
        });
        routes.put("article/appDeleteCollect", q -> {
            q.me().collects.remove(q.s("id"));
            return ok();
        });
        routes.put("article/appReadRecord", q -> {
            List<Map<String, Object>> all = q.me().history.stream().map(arts::get)
                    .map(a -> m("id", a.id, "title", str(a.j, "title"), "pic", news(a).get("pic"), "show_type", a.j.get("type").getAsInt()))
                    .collect(Collectors.toList());
            return m("list", page(all, q.i("page", 1), LIMIT));
        });
        routes.put("article/appShieldArticle", q -> {
            q.me().shield.add(art(q, "id").id);
            return ok();
        });
        routes.put("article/articleShareUrl", q -> {
            Art a = art(q, "id");
            return m("share_url", base + "share/" + a.id, "title", str(a.j, "title"), "describe", str(a.j, "source"), "pic", a.j.getAsJsonArray("pics").size() == 0 ? "" : img(a.j.getAsJsonArray("pics").get(0).getAsString()));
        });
        // reading reports (unknown or foreign read ids are ignored); the rule: 30 s on an article, and
        // reading it to the end after unfolding, each once per article; a finished video, once per video
        routes.put("article/appTimeLong", q -> report(q, (u, r, a) -> {
            if (!a.video && once(u, "read:" + a.id)) grant(u, "阅读奖励", str(a.j, "title"), reward("read"), 0);
        }));
        routes.put("article/appOpenFullText", q -> report(q, (u, r, a) -> r.unfolded = true));
        routes.put("article/appFinishRead", q -> report(q, (u, r, a) -> {
            r.finished = true;
            if (r.unfolded && once(u, "finish:" + a.id)) grant(u, "读完奖励", str(a.j, "title"), reward("finish"), 0);
        }));
        routes.put("article/appLeaveArticle", q -> report(q, (u, r, a) -> {
            r.longTime = q.s("long_time");
            r.playTime = q.s("play_time");
        }));
        routes.put("article/appVedioPercentage", q -> report(q, (u, r, a) -> r.percent = q.p.getOrDefault("percent", q.s("video_percent"))));
        routes.put("article/appVedioFinish", q -> report(q, (u, r, a) -> {
            r.finished = true;
            if (a.video && once(u, "video:" + a.id)) grant(u, "视频奖励", str(a.j, "title"), reward("video"), 0);
        }));
        // tasks
        routes.put("task/taskInit", q -> {
            User u = q.user();
            Map<String, Object> sign = new LinkedHashMap<>();
            for (int i = 0; i < 7; i++) sign.put("sign_gold_" + (i + 1), data.getAsJsonArray("sign_gold").get(i).getAsString());
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (JsonObject g : list("tasks")) {
                List<Map<String, Object>> child = new ArrayList<>();
                g.getAsJsonArray("child").forEach(e -> {
                    Map<String, Object> c = copy(e.getAsJsonObject(), TASK_KEYS);
                    c.put("title_pic_type", str(e.getAsJsonObject(), "title_pic_type"));
                    if (u != null && u.seenPics.contains(str(e.getAsJsonObject(), "id"))) c.put("title_pic", "");
                    child.add(c);
                });
                Map<String, Object> t = copy(g, "id", "name", "color", "pic", "sort_order", "is_show", "create_user_id", "modified_user_id");
                t.put("child", child);
                tasks.add(t);
            }
            List<String> notices = new ArrayList<>();
            data.getAsJsonArray("notices").forEach(e -> notices.add(e.getAsString()));
            Map<String, Object> r = m("domain", base, "token", u == null ? "" : "t" + u.uid, "sign_gold", sign, "scrollSar", notices,
                    "sign_rule", str(data, "sign_rule"), "sign_state", u != null && u.lastSign.equals(today()) ? "1" : "0",
                    "sign_days", u == null ? 1 : signDay(u), "firend_url", u == null ? "" : inviteUrl(u),
                    "firend_content", u == null ? "" : "看新闻赚零花钱，填我的邀请码" + u.inviteCode, "tasklist", tasks);
            if (u != null) r.put("gold", String.valueOf(u.gold));
            return r;
        });
        routes.put("task/signTask", q -> {
            User u = q.me();
            check(!u.lastSign.equals(today()), "WARN0301", "今日已签到");
            int day = signDay(u);
            int gold = data.getAsJsonArray("sign_gold").get(day - 1).getAsInt();
            u.streak = day;
            u.lastSign = today();
            grant(u, "签到奖励", "第" + day + "天", gold, 0);
            return m("gold", "+" + gold, "randomTask", randomTasks(""));
        });
        routes.put("task/randomTask", q -> m("gold", "", "randomTask", randomTasks(q.s("id"))));
        routes.put("task/editTitlePicType", q -> {
            q.me().seenPics.add(q.s("id"));
            return ok();
        });
        routes.put("task/noviceAnswerTask", q -> {
            User u = q.me();
            check(once(u, "novice"), "WARN0302", "你已经完成过答题");
            grant(u, "新手答题", "答题奖励", reward("novice_gold"), reward("novice_cents"));
            return ok();
        });
        routes.put("task/inputInviteCodeTask", q -> {
            User u = q.me();
            User master = users.values().stream().filter(x -> x.inviteCode.equalsIgnoreCase(q.s("invite_code"))).findFirst().orElse(null);
            check(master != null, "WARN0303", "邀请码不存在");
            check(master != u, "WARN0304", "不能填写自己的邀请码");
            check(u.master.isEmpty(), "WARN0305", "你已经填写过邀请码");
            check(!master.master.equals(u.uid), "WARN0306", "不能填写徒弟的邀请码");
            u.master = master.uid;
            letter(master, "新徒弟加入", nick(u) + "填写了你的邀请码，成为你的徒弟。");
            grant(u, "填写邀请码", master.inviteCode, reward("invite_gold"), 0);
            return ok();
        });
        routes.put("task/shareApprenticeTask", q -> {
            User u = q.me();
            check(once(u, "shareqr:" + today()), "WARN0307", "今日已完成该任务");
            grant(u, "分享收徒", "二维码", reward("share_apprentice"), 0);
            return ok();
        });
        routes.put("task/sunIncomeInit", q -> {
            User u = q.me();
            return m("sun_content", str(data, "sun_content").replace("{money}", yuan(u.earnedCents)), "invite_code", u.inviteCode,
                    "total_money", yuan(u.earnedCents), "share_url", inviteUrl(u), "sun_income_explain", "分享收入截图，每天一次奖励" + reward("share_income") + "金币",
                    "top_imgurl", Arrays.asList(img("bg1"), img("bg2")), "bottom_imgurl", Arrays.asList(img("th1"), img("th2")),
                    "share_path", m("android_share_path", Arrays.asList("1", "2", "3", "4"), "IOS_share_path", new ArrayList<>()),
                    "share_info", m("domain", base, "token", "t" + u.uid));
        });
        routes.put("task/shareSunIncome", q -> {
            User u = q.me();
            check(once(u, "sunincome:" + today()), "WARN0307", "今日已完成该任务");
            grant(u, "晒收入", "分享", reward("share_income"), 0);
            return ok();
        });
        // money
        routes.put("finance/walletInit", q -> {
            User u = q.me();
            boolean gold = !q.s("type").equals("2");
            String yesterday = LocalDate.now().minusDays(1).toString();
            long yg = u.goldLog.stream().filter(l -> l.day.equals(yesterday) && l.amount > 0).mapToLong(l -> l.amount).sum();
            long ym = u.moneyLog.stream().filter(l -> l.day.equals(yesterday) && l.amount > 0).mapToLong(l -> l.amount).sum();
            return m("list", page(gold ? u.goldLog : u.moneyLog, q.i("page", 1), 20), "balance", yuan(u.cents), "total_money", yuan(u.earnedCents),
                    "yesterday_gold", String.valueOf(yg), "yesterday_money", yuan(ym),
                    "change_scale_explain", "每满" + reward("gold_per_yuan") + "金币自动兑换为1元零钱", "change_prompt", "零钱满1元即可提现",
                    "gold_explain", "<p>签到、阅读、看视频、做任务都能得金币；每满" + reward("gold_per_yuan") + "金币自动兑换为1元零钱。</p>", "type", gold ? "1" : "2");
        });
        routes.put("finance/cashInit", q -> {
            User u = q.me();
            List<Map<String, String>> list = new ArrayList<>(u.cashes);
            Collections.reverse(list);
            return m("balance", u.cents / 100.0, "cash_account_explain", u.alipay.isEmpty() ? "未绑定支付宝" : "支付宝：" + u.alipay,
                    "cash_momey_explain", "选择提现金额", "cash_explain", "<p>零钱满1元可提现到支付宝，一个工作日内到账。</p>",
                    "choose_money", Arrays.asList("1", "5", "10", "30"), "list", page(list, q.i("page", 1), 20));
        });
        routes.put("finance/cash", q -> {
            User u = q.me();
            check(!u.alipay.isEmpty(), "WARN0115", "请先绑定支付宝");
            long cents;
            try {
                cents = Math.round(Double.parseDouble(q.s("money")) * 100);
            } catch (NumberFormatException e) {
                cents = 0;
            }
            check(cents > 0, "WARN0116", "提现金额不正确");
            check(cents <= u.cents, "PAY0004", "零钱余额不足");
            u.cents -= cents;
            line(u.moneyLog, "提现", "支付宝", -cents, "-" + yuan(cents));
            Map<String, String> c = new LinkedHashMap<>();
            c.put("money", yuan(cents));
            c.put("account", u.alipay);
            c.put("state", "<font color='#ff6600'>审核中</font>");
            c.put("remark", "");
            c.put("gmt_create", LocalDateTime.now().format(SEC));
            u.cashes.add(c);
            return ok();
        });
        // apprentices
        routes.put("apprentice/apprenticeWoker", q -> {
            User u = q.me();
            String url = inviteUrl(u);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (JsonObject g : list("tasks")) {
                g.getAsJsonArray("child").forEach(e -> {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "jump_address").startsWith("intent:")) {
                        Map<String, Object> t = copy(o, "id", "title", "title_describe", "task_describe", "button_title", "jump_address");
                        t.putAll(m("title_describe_color", "#323232", "time", "", "second_jump_address", str(o, "jump_address"), "start_time", "", "end_time", ""));
                        tasks.add(t);
                    }
                });
            }
            int tribute = u.tribute.values().stream().mapToInt(Integer::intValue).sum();
            return m("wechat", m("url", url, "source", "2"), "qq", m("url", url, "source", "3"), "qrcode", m("url", url, "source", "5"),
                    "message", m("url", url, "source", "6"), "invite_count", String.valueOf(apprentices(u).size()),
                    "tribute_explain", "<p>徒弟每获得100金币，你额外获得" + reward("tribute_percent") + "金币进贡。</p>",
                    "reward_rule", "<p>好友注册时填写你的邀请码即成为你的徒弟。</p>", "tribute_gold", String.valueOf(tribute), "tribute_rule", "",
                    "invite_code", u.inviteCode, "icon_tap_sort", Arrays.asList("1", "2", "3", "4", "5", "6"), "apprentice_title", "收徒赚进贡",
                    "message_content", "看新闻赚零花钱，注册填我的邀请码" + u.inviteCode + " " + url, "task_list", tasks);
        });
        routes.put("apprentice/apprenticeList", q -> {
            User u = q.me();
            List<User> all = apprentices(u);
            u.seenApprentices = all.size();
            List<Map<String, Object>> list = page(all, q.i("page", 1), LIMIT).stream()
                    .map(a -> m("id", a.uid, "nickname", nick(a), "tribute_number", String.valueOf(u.tribute.getOrDefault(a.uid, 0))))
                    .collect(Collectors.toList());
            return m("list", list, "limit", LIMIT);
        });
        routes.put("apprentice/listApprenticeTribute", q -> {
            User u = q.me();
            List<Map.Entry<String, Integer>> rank = new ArrayList<>(u.tribute.entrySet());
            rank.sort((a, b) -> b.getValue() - a.getValue());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : rank) {
                list.add(m("uid", e.getKey(), "value", String.valueOf(e.getValue()), "sort_order", String.valueOf(list.size() + 1), "nickname", nick(users.get(e.getKey()))));
            }
            return m("list", list, "apprentice_url", inviteUrl(u), "apprentice_title", "收徒赚进贡",
                    "invite_apprentice_explain", "<p>徒弟获得的金币，按比例进贡给师傅，徒弟自己的收益不减少。</p>");
        });
        routes.put("apprentice/addShareApprenticeRecord", q -> {
            q.me().shares++;
            return ok();
        });
        routes.put("apprentice/spreadShareUrl", q -> {
            User u = q.me();
            List<JsonObject> all = list("spread");
            JsonObject o = all.get(u.spreadIdx++ % all.size());
            String url = inviteUrl(u);
            return m("info", m("id", str(o, "id"), "content", str(o, "content").replace("{code}", u.inviteCode).replace("{url}", url),
                    "source", "7", "spread_url", url));
        });
        routes.put("apprentice/softShareUrl", q -> {
            User u = q.me();
            List<JsonObject> all = list("soft");
            int at = 0;
            for (int i = 0; i < all.size(); i++) if (str(all.get(i), "id").equals(q.s("soft_id"))) at = (i + 1) % all.size();
            JsonObject o = all.get(at);
            return m("info", m("id", str(o, "id"), "title", str(o, "title"), "content", str(o, "content"), "source", "8",
                    "soft_url", inviteUrl(u), "soft_img", img(str(o, "img"))));
        });
        // messages and common
        routes.put("messages/appSystemList", q -> {
            User u = q.me();
            List<Map<String, Object>> list = page(q.s("type").equals("1") ? u.letters : system, q.i("page", 1), LIMIT).stream()
                    .map(x -> m("id", x.id, "title", x.title, "gmt_create", x.time, "state", u.readMsgs.contains(x.id) ? "1" : "0"))
                    .collect(Collectors.toList());
            return m("list", list, "private_letter_unread", unread(u, u.letters), "system_message_unread", unread(u, system));
        });
        routes.put("messages/msgRead", q -> {
            User u = q.me();
            Msg msg = system.stream().filter(x -> x.id.equals(q.s("id"))).findFirst()
                    .orElse(u.letters.stream().filter(x -> x.id.equals(q.s("id"))).findFirst().orElse(null));
            check(msg != null, "WARN0401", "消息不存在");
            u.readMsgs.add(msg.id);
            return m("title", msg.title, "content", msg.content);
        });
        routes.put("messages/editPushArrive", q -> ok());
        routes.put("other/hwPushToken", q -> {
            User u = q.user();
            if (u != null) u.pushToken = q.s("token");
            return ok();
        });
        routes.put("other/appStart", q -> {
            String sid = q.user() != null ? q.sid : session(q, "");
            JsonObject ad = data.getAsJsonObject("start_ad");
            return m("PHPSESSID", sid, "start_advert_info", copy(ad, "id", "url", "images"), "push_channel", "",
                    "android_version_code", str(data.getAsJsonObject("update"), "android_app_now_version_Code"),
                    "shareByotherInfolist", new ArrayList<>(), "interval_second", ad.get("interval_second").getAsInt());
        });
        routes.put("other/testUpdate", q -> m("android", data.getAsJsonObject("update")));
        routes.put("other/listCommonProblem", q -> m("list", data.getAsJsonArray("faq")));
        routes.put("article/appBeginners", q -> m("list", data.getAsJsonArray("guides")));
    }

    /** The bytes of the multipart part named "image", whatever its declared type. */
    private static byte[] part(byte[] body, String ctype) {
        int b = ctype.indexOf("boundary=");
        if (b < 0) return null;
        byte[] sep = ("\r\n--" + ctype.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int name = indexOf(body, "name=\"image\"".getBytes(StandardCharsets.ISO_8859_1), 0);
        int start = name < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), name);
        int end = start < 0 ? -1 : indexOf(body, sep, start + 4);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
