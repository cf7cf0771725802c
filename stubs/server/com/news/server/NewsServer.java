// Stands in for the app's servers (test support): one HTTP server, reached through the JVM's proxy
// setting, that answers for every host the app calls: the app backend (api.example), the wifi host,
// the BoRun ad API and its IP look-ups, the hot-word search host and the static H5 pages.
package com.news.server;

import static com.news.server.Wire.num;
import static com.news.server.Wire.obj;
import static com.news.server.Wire.str;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)}; clients reach it with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=port(). Requests arrive with absolute URIs and are routed on host and path.
 */
public class NewsServer {
    public static final String BACKEND = "api.example", WIFI = "wifi-stats.example", BORUN = "borun.example",
            SEARCH = "search.example", JUHE = "juhe-ad.example";
    static final Set<String> PAGES = Set.of("look.example", "mine.example", "agreement.example", "p.portal.example", "pk.example",
            "share.example", "news.example", "news-app.example");
    static final Set<String> IP_HOSTS = Set.of("pv.sohu.com", "ip.chinaz.com", "ip.taobao.com");
    static final String[] WORDS = {"春节出行", "天气预报", "油价调整", "高考志愿", "新能源汽车", "手机新品", "世界杯", "养生食谱", "房贷利率",
            "电影票房", "冬奥会", "暑期旅游", "医保报销", "个税申报", "垃圾分类", "地铁新线", "考研分数线", "中秋月饼", "双十一", "流感预防"};
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    public final Backend backend = new Backend("http://" + BORUN + "/api/ad");
    /** what the other hosts received: wifi jump pages, BoRun ad requests, BoRun tracker hits */
    public final List<Map<String, Object>> wifiClicks = new CopyOnWriteArrayList<>(), borunRequests = new CopyOnWriteArrayList<>();
    public final List<String> borunTracks = new CopyOnWriteArrayList<>();
    /** juhe video-ad requests (form fields) and the report URLs the app hit */
    public final List<Map<String, String>> juheRequests = new CopyOnWriteArrayList<>();
    public final List<String> juheReports = new CopyOnWriteArrayList<>();
    /** wifi channels the partner has no red packet for just now: their info answers fail */
    public final Set<String> wifiNone = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private final ExecutorService pool;
    private int wordTurn;

    private NewsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "news-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** A running server on the port (0 = a free port). */
    public static NewsServer start(int port) throws IOException {
        NewsServer s = new NewsServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        NewsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8989);
        System.out.println("NewsServer listening on 127.0.0.1:" + s.port());
        System.out.println("Point a client at it as its HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port()
                + "  (curl: -x http://127.0.0.1:" + s.port() + " http://" + BACKEND + "/app/guest/login?data=...)");
    }

    // ------------------------------------------------------------ state for tests

    public Backend.Member member(long mid) {
        return backend.member(mid);
    }

    public Backend.Member memberByPhone(String phone) {
        return backend.find(m -> phone.equals(m.phone));
    }

    public Backend.Member memberByMark(String mark) {
        return backend.find(m -> mark.equals(m.mark));
    }

    /** The member whose WeChat identity (the auth code used at login or binding) is code. */
    public Backend.Member memberByWechat(String code) {
        return backend.find(m -> code.equals(m.wxId));
    }

    public String lastSmsCode(String phone) {
        return backend.lastSmsCode(phone);
    }

    /** /app/stats/count, /app/ad/stats, /app/ad/error and /app/member/tips requests, oldest first. */
    public List<Map<String, Object>> stats() {
        return backend.stats;
    }

    public List<Map<String, Object>> adStats() {
        return backend.adStats;
    }

    public List<Map<String, Object>> errorLogs() {
        return backend.errorLogs;
    }

    public List<Map<String, Object>> tips() {
        return backend.tips;
    }

    /** 0 none, 3 forced, 4 web-only tabs; the offered version is backend.updateVersion. */
    public void setUpdateMode(int mode) {
        backend.updateMode = mode;
    }

    public void setFreeze(long mid, int freeze) {
        backend.setFreeze(mid, freeze);
    }

    /** Ad slot adSite (all hours): origin 1 GDT, 2 Baidu, 3 Pangle, 4 juhe, 5 BoRun; status 1 = on. */
    public void setAd(int adSite, int origin, int status) {
        synchronized (backend) {
            backend.adSites.put(adSite, new int[]{origin, status});
        }
    }

    /** Moves the server's calendar on, e.g. to sign on the next day. */
    public void advanceDays(int days) {
        backend.dayOffset += days;
    }

    /** The JSON the look page hands to the app's JS bridge for look-earn task id. */
    public String lookTaskJson(int id) {
        return Wire.json(lookTask(id));
    }

    // ------------------------------------------------------------ routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            }
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            Map<String, String> q = Wire.query(uri.getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (host.equals(BACKEND) || host.equals("127.0.0.1") || host.equals("localhost")) {
                backend(ex, path, q);
            } else if (host.equals(WIFI)) {
                wifi(ex, path, Wire.parseObject(q.getOrDefault("data", "")));
            } else if (host.equals(BORUN)) {
                borun(ex, path, uri, body);
            } else if (IP_HOSTS.contains(host)) {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                send(ex, 200, "text/html;charset=utf-8", host.equals("pv.sohu.com")
                        ? "var returnCitySN = {\"cip\": \"" + ip + "\", \"cid\": \"110000\", \"cname\": \"北京市\"};"
                        : host.equals("ip.chinaz.com") ? Wire.json(obj("ip", ip, "address", "本地网络"))
                        : Wire.json(obj("code", 0, "data", obj("ip", ip, "country", "中国"))));
            } else if (host.equals(SEARCH)) {
                search(ex, path, q);
            } else if (PAGES.contains(host)) {
                staticPage(ex, host, path, uri.getQuery());
            } else if (host.equals(JUHE)) {
                juhe(ex, path, uri, body);
            } else {
                send(ex, 404, "text/plain;charset=utf-8", "unknown host " + host);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    // ------------------------------------------------------------ app backend

    /** data = encrypted JSON; the answer is the encrypted envelope. Two paths answer HTML pages. */
    private void backend(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.equals("/common/problem")) {
            send(ex, 200, "text/html;charset=utf-8", page("常见问题", "<h3>金币怎么获得？</h3><p>阅读新闻、观看视频、签到和完成任务都可获得金币。</p>"
                    + "<h3>金币怎么提现？</h3><p>10000金币=1元，在“我的-提现”中选择档位即可。</p><h3>提现多久到账？</h3><p>提交后1-3个工作日到账。</p>"
                    + "<p>页面：" + esc(path) + "</p>"));
            return;
        }
        String plain = Wire.decrypt(q.getOrDefault("data", ""));
        Map<String, Object> p = Wire.parseObject(plain == null || !plain.startsWith("{") ? q.getOrDefault("data", "{}") : plain);
        if (path.equals("/app/turntable")) {
            send(ex, 200, "text/html;charset=utf-8", turntable(p));
            return;
        }
        Map<String, Object> env = backend.handle(path, p);
        if (env == null) {
            send(ex, 404, "text/plain;charset=utf-8", "no such path " + path);
        } else {
            send(ex, 200, "text/plain;charset=utf-8", Wire.encrypt(Wire.json(env)));
        }
    }

    private String turntable(Map<String, Object> p) {
        Backend.Member m = backend.member(num(p, "mid"));
        if (m == null || !m.loginCode.equals(str(p, "loginCode"))) {
            return page("幸运大转盘", "<p>请先登录后再参与抽奖</p><a href=\"http://turntable-close.example\">关闭</a>");
        }
        return page("幸运大转盘", "<p>" + esc(m.username) + "，当前金币：" + m.gold + "</p>"
                + (m.wechat.isEmpty() ? "<p><a href=\"http://turntable-bindwx.example\">绑定微信后参与抽奖</a></p>"
                : "<p><button onclick=\"vturntable.playVideo()\">看视频抽奖</button></p>")
                + "<a href=\"http://turntable-close.example\">关闭</a>");
    }

    // ------------------------------------------------------------ wifi host (plain JSON)

    private void wifi(HttpExchange ex, String path, Map<String, Object> p) throws IOException {
        String channel = str(p, "channel");
        if (path.equals("/ps/getWf/info")) {
            if (!channel.matches("ATT\\d{3}_\\d{4}") || wifiNone.contains(channel)) {
                send(ex, 200, "application/json;charset=utf-8", Wire.json(obj("status", "fail", "msg", "no red packet for channel " + channel)));
                return;
            }
            int id = Integer.parseInt(channel.substring(7));
            send(ex, 200, "application/json;charset=utf-8", Wire.json(obj("status", "ok", "info", obj("id", id,
                    "picUrl", "http://" + WIFI + "/pic/" + channel + ".png", "linkType", 1, "jsStyle", id % 2 + 1, "type", id >= 4000 ? 2 : 1,
                    "carrierOperator", new String[]{"CMCC", "CUCC", "CTCC"}[id % 3]))));
        } else if (path.equals("/ps/stats/jump")) {
            wifiClicks.add(p);
            send(ex, 200, "text/html;charset=utf-8", page("红包福利", "<p>渠道 " + esc(channel) + "，活动 " + num(p, "id") + "，类型 "
                    + num(p, "type") + "，运营商 " + esc(str(p, "carrierOperator")) + "</p><p>浏览本页60秒即可领取红包。</p>"));
        } else if (path.endsWith(".png")) {
            send(ex, 200, "image/png", PNG);
        } else {
            send(ex, 404, "text/plain", "no such path " + path);
        }
    }

    // ------------------------------------------------------------ BoRun ad API (plain JSON POST)

    private void borun(HttpExchange ex, String path, URI uri, String body) throws IOException {
        if (path.endsWith(".png")) {
            send(ex, 200, "image/png", PNG);
            return;
        }
        if (path.startsWith("/track/")) {
            borunTracks.add(uri.toString());
            send(ex, 200, "text/plain", "ok");
            return;
        }
        if (path.equals("/click")) {
            send(ex, 200, "text/html;charset=utf-8", page("广告详情", "<p>广告 " + esc(uri.getQuery()) + " 的落地页</p>"));
            return;
        }
        Map<String, Object> p = Wire.parseObject(body);
        borunRequests.add(p);
        String requestId = str(p, "requestId");
        boolean signed = false;
        for (String token : backend.borunTokens()) {
            signed |= md5(requestId + token).equalsIgnoreCase(str(p, "auth"));
        }
        if (!signed) {
            send(ex, 200, "application/json;charset=utf-8", Wire.json(obj("code", 1001, "msg", "auth failed", "data", List.of())));
            return;
        }
        List<Object> ads = new ArrayList<>();
        long width = Math.max(num(p, "screenWidth"), 320);
        for (int i = 0; i < Math.max(1, num(p, "limit")); i++) {
            String id = URLEncoder.encode(requestId + "-" + i, StandardCharsets.UTF_8);
            ads.add(obj("adId", requestId + "-" + i, "clickUrl", "http://" + BORUN + "/click?id=" + id,
                    "adTitle", str(p, "appName") + "用户专享推荐", "adDescription", "为" + str(p, "deviceVendor") + " " + str(p, "deviceVersion") + "用户精选",
                    "showFrom", "博润", "adStyle", "1", "adt", "1",
                    "creatives", List.of(obj("url", "http://" + BORUN + "/img/" + id + ".png", "width", width, "height", width / 4)),
                    "impression_trackers", List.of("http://" + BORUN + "/track/imp?id=" + id),
                    "click_tracker", List.of("http://" + BORUN + "/track/click?id=" + id)));
        }
        send(ex, 200, "application/json;charset=utf-8", Wire.json(obj("code", 0, "msg", "ok", "data", ads)));
    }

    // ------------------------------------------------------------ juhe video-ad host

    /** POST /api/ad (form fields, token = md5(ad_space + pid + package_name)); reports are GETs. */
    private void juhe(HttpExchange ex, String path, URI uri, String body) throws IOException {
        if (path.startsWith("/report/")) {
            juheReports.add(uri.toString());
            send(ex, 200, "text/plain", "ok");
            return;
        }
        if (path.equals("/landing")) {
            send(ex, 200, "text/html;charset=utf-8", page("视频广告", "<p>广告 " + esc(uri.getQuery()) + " 的落地页</p>"));
            return;
        }
        Map<String, String> f = Wire.query(body);
        juheRequests.add(f);
        String space = f.getOrDefault("ad_space", "");
        if (!md5(space + f.getOrDefault("pid", "") + f.getOrDefault("package_name", "")).equalsIgnoreCase(f.getOrDefault("token", ""))) {
            send(ex, 200, "application/json;charset=utf-8", Wire.json(obj("code", 1, "msg", "token error", "data", List.of())));
            return;
        }
        String report = "http://" + JUHE + "/report/";
        String ad = "?ad=" + space;
        send(ex, 200, "application/json;charset=utf-8", Wire.json(obj("code", 0, "msg", "", "data", List.of(obj(
                "title", "视频广告 " + space, "duration", 5, "click_url", "http://" + JUHE + "/landing" + ad,
                "view_report", List.of(report + "view" + ad), "click_report", List.of(report + "click" + ad),
                "close_report", List.of(report + "close" + ad), "video_start_report", List.of(report + "start" + ad),
                "video_full_report", List.of(report + "full" + ad), "video_end_report", List.of(report + "end" + ad),
                "video_start_click_report", List.of(report + "startclick" + ad))))));
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------ hot-word search host

    private void search(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.equals("/s")) {
            String wd = q.getOrDefault("wd", "");
            send(ex, 200, "text/html;charset=utf-8", page(wd + " - 搜索", "<ol><li>" + esc(wd) + "最新消息</li><li>" + esc(wd)
                    + "相关新闻</li><li>" + esc(wd) + "百科</li></ol>"));
            return;
        }
        int n = (int) Math.max(1, Math.min(WORDS.length, num(new LinkedHashMap<>(q), "num")));
        int start;
        synchronized (this) {
            start = Math.abs((q.getOrDefault("appId", "") + q.getOrDefault("channel", "")).hashCode()) + wordTurn++ * n;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String w = WORDS[(start + i) % WORDS.length];
            list.add(obj("word", w, "url", "http://" + SEARCH + "/s?wd=" + URLEncoder.encode(w, StandardCharsets.UTF_8)));
        }
        send(ex, 200, "application/json;charset=utf-8", Wire.json(obj("code", "2000", "msg", "", "result", obj("list", list))));
    }

    // ------------------------------------------------------------ static H5 pages

    private Map<String, Object> lookTask(int id) {
        Backend.Look l = Backend.LOOKS.stream().filter(x -> x.id() == id).findFirst().orElseThrow();
        Map<String, Object> data = obj("id", l.id(), "type", l.type(), "status", 0, "text", l.name(), "readNum", l.readNum(),
                "haveReadNum", 0, "completeNum", 0, "totalNum", 1, "requireTime", 10, "slideNum", 3, "clickNum", 1, "singlePV", 10,
                "totalPV", 30, "adSite", id == 2092 ? 8 : id == 2093 ? 9 : 0, "gold", l.gold(), "searchOrigin", id >= 2095 ? id - 2094 : 0,
                "hotId", id >= 2095 ? "hot-1" : "", "searchUrl", id >= 2095 ? "http://" + SEARCH + "/words" : "");
        if (id == 2084) {
            data = obj("id", id, "lookId", id, "type", l.type(), "status", 0, "applicationName", "时光韩剧", "packageName", "com.example.hanju",
                    "pullUrl", "hanju://open", "requireTime", 30, "desc", "打开应用并试玩30秒", "gold", l.gold());
        }
        // search tasks carry the address the bridge's getSerchUrl() names; the app puts the chosen word's page there
        return id == 2083 ? obj("taskData", data, "list", List.of(backend.adConfig(10, 5, 1, 0)))
                : obj("landingPage", id >= 2095 ? "replace.www.baidu.com" : "http://news.example/news/1", "taskData", data);
    }

    private void staticPage(HttpExchange ex, String host, String path, String query) throws IOException {
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            send(ex, 200, "image/png", PNG);
            return;
        }
        String title, body;
        switch (host) {
            case "look.example": {
                StringBuilder sb = new StringBuilder("<script>var tasks = {");
                StringBuilder buttons = new StringBuilder();
                for (Backend.Look l : Backend.LOOKS) {
                    String call = l.id() == 2083 ? "setAdLook" : l.id() == 2084 ? "setPullActiveInfo" : "setInfo";
                    sb.append("t").append(l.id()).append(':').append(lookTaskJson(l.id())).append(',');
                    buttons.append("<li>").append(esc(l.name())).append(" +").append(l.gold()).append(" <button onclick=\"android_class.")
                            .append(call).append("(JSON.stringify(tasks.t").append(l.id()).append("))\">去完成</button></li>");
                }
                sb.append("mini:{\"appId\":\"gh_example\",\"path\":\"pages/index\"}};function refreshData(){location.reload();}"
                        + "function refreshMiniprogramData(){}function refreshJsCardData(){}</script>");
                title = "看看赚";
                body = sb + "<ul>" + buttons + "<li>小程序 <button onclick=\"android_class.setMiniprogram(JSON.stringify(tasks.mini))\">去完成</button></li></ul>";
                break;
            }
            case "agreement.example":
                title = path.contains("privacy") ? "隐私政策" : "用户协议";
                body = "<p>欢迎使用本应用。请在使用前仔细阅读本" + title + "。</p>";
                break;
            case "news.example":
                title = path.startsWith("/video") ? "视频" : "新闻";
                StringBuilder list = new StringBuilder("<ul>");
                for (int i = 1; i <= 5; i++) {
                    list.append("<li><a href=\"http://news.example/article").append(esc(path)).append('/').append(i).append("\">")
                            .append(title).append(' ').append(i).append("</a></li>");
                }
                body = path.startsWith("/article") ? "<p>正文：" + esc(path) + "</p>" : list + "</ul>";
                break;
            default:
                title = host.startsWith("mine") ? "我的" : host.startsWith("p.portal") ? "福利" : host.startsWith("pk") ? "任务"
                        : host.startsWith("news-app") ? "支付宝红包" : path.startsWith("/inviteFriends") ? "邀请好友" : "分享";
                body = "<p>" + esc(host + path + (query == null ? "" : "?" + query)) + "</p>";
        }
        send(ex, 200, "text/html;charset=utf-8", page(title, body));
    }
}
