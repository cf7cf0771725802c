// Stands in for the app's servers (test support): the app backend (Config.baseUrl, host api.example)
// with its members, gold ledger, tasks, sign-in, draws and the other endpoints NetManager calls, all
// computed from the request and the in-memory state below.
package com.news.server;

import static com.news.server.Wire.num;
import static com.news.server.Wire.obj;
import static com.news.server.Wire.str;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {

    // ------------------------------------------------------------ data

    public static class Member {
        public long mid;
        public String loginCode, mark = "", username = "", phone = "", pwd = "", wechat = "", wxId = "", headImg = "", incode;
        /** master's mid, 0 = none */
        public long master;
        public long gold, goldTotal, changeGold, bankGold, contributed, appealMark;
        /** 0 normal; 2/5 may appeal, 3/6 appeal under way, 4 appeal failed */
        public int freeze;
        public int signDays, reads;
        /** 0 not invited back, 1 invited by the master, 2 came back */
        public int awaken;
        public boolean activityGranted;
        public LocalDate lastSign, lastActive;
        public LocalDateTime created, bankReadyAt, searchCoolUntil;
        /** counters; keys of per-day counters start with the date */
        public final Map<String, Long> counters = new HashMap<>();
        public final List<Row> ledger = new ArrayList<>();
        public final List<Draw> draws = new ArrayList<>();
    }

    /** One ledger row; kind gold, read, look, apprentice (all gold) or small (change money). */
    public static class Row {
        public String kind, name;
        public LocalDateTime time;
        /** 1 income, 2 spend */
        public int type;
        public long gold;
    }

    public static class Draw {
        public boolean change;
        public int optionId, money;
        public long gold;
        public LocalDateTime time;
        /** 1 pending, 2 paid, 3 refused */
        public int ismake = 1;
    }

    static final class Fail extends RuntimeException {
        final int code;
        final Object result;

        Fail(int code, String msg, Object result) {
            super(msg);
            this.code = code;
            this.result = result;
        }
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg, null);
    }

    record Task(int id, String group, String name, String desc, int gold, int goldType, boolean daily, int mode, int hide) {
    }

    record Look(int id, int type, String name, int readNum, int gold) {
    }

    static final int COND = 0, REACH = 1, APP = 2, READ = 3;
    static final String NEW = "新手任务", DAY = "日常任务";
    static final List<Task> TASKS = List.of(
            new Task(8, NEW, "绑定微信", "绑定微信即可领取新人红包", 1000, 0, false, COND, 0),
            new Task(9, NEW, "绑定手机号", "绑定手机号，账号更安全", 500, 0, false, COND, 0),
            new Task(10, NEW, "填写邀请码", "填写好友的邀请码，拜师成功即得奖励", 800, 0, false, COND, 0),
            new Task(11, NEW, "首次阅读", "阅读任意一篇新闻或视频", 300, 0, false, READ, 0),
            new Task(20, NEW, "给个好评", "去应用市场给我们好评", 200, 0, false, REACH, 0),
            new Task(33, NEW, "下载时光韩剧", "下载并安装时光韩剧", 500, 0, false, REACH, 0),
            new Task(38, NEW, "支付宝红包", "领取支付宝红包，奖励存入零钱", 3000, 1, false, APP, 0),
            new Task(12, DAY, "阅读新闻", "每阅读一篇新闻可得金币", 20, 0, true, READ, 0),
            new Task(13, DAY, "观看视频", "每观看一个视频可得金币", 20, 0, true, READ, 0),
            new Task(23, DAY, "阅读推送新闻", "阅读一篇推送新闻", 50, 0, true, READ, 1),
            new Task(14, DAY, "分享新闻到朋友圈", "分享任意新闻到朋友圈", 100, 0, true, REACH, 0),
            new Task(15, DAY, "晒收入到朋友圈", "分享收入截图到朋友圈", 100, 0, true, REACH, 0),
            new Task(16, DAY, "分享给微信好友", "分享任意新闻给微信好友", 100, 0, true, REACH, 0),
            new Task(17, DAY, "福利红包", "去福利页领取红包", 50, 0, true, APP, 0),
            new Task(18, DAY, "唤醒徒弟", "唤醒一位不活跃的徒弟", 50, 0, true, APP, 0),
            new Task(19, DAY, "红包福利", "浏览红包福利页60秒", 100, 0, true, APP, 0),
            new Task(21, DAY, "每日福利", "去福利页看看", 50, 0, true, APP, 0),
            new Task(22, DAY, "看看赚", "完成一个看看赚任务", 100, 0, true, APP, 0),
            new Task(24, DAY, "红包福利2", "浏览红包福利页60秒", 100, 0, true, APP, 0),
            new Task(25, DAY, "红包福利3", "浏览红包福利页60秒", 100, 0, true, APP, 0),
            new Task(26, DAY, "红包福利4", "浏览红包福利页60秒", 100, 0, true, APP, 0),
            new Task(27, DAY, "红包福利5", "浏览红包福利页60秒", 100, 0, true, APP, 0),
            new Task(28, DAY, "红包福利6", "浏览红包福利页60秒", 100, 0, true, APP, 0),
            new Task(32, DAY, "热词搜索", "搜索热词领金币", 100, 0, true, APP, 0));
    /** look-earn (看看赚) tasks, also listed on the look page */
    static final List<Look> LOOKS = List.of(new Look(2081, 1, "浏览资讯赚金币", 3, 100), new Look(2083, 1, "看广告赚金币", 1, 50),
            new Look(2084, 2, "试玩应用", 1, 200), new Look(2092, 1, "看视频赚金币", 1, 80), new Look(2093, 1, "看视频赚金币", 1, 80),
            new Look(2095, 1, "热词搜索", 3, 60), new Look(2096, 1, "热词搜索", 3, 60), new Look(2097, 1, "热词搜索", 3, 60));
    /** read levels: name, start experience (reads), gain %, weekly pay */
    static final Object[][] LEVELS = {{"青铜", 0, 0, "无周薪"}, {"白银", 20, 5, "周薪500金币"}, {"黄金", 100, 10, "周薪2000金币"},
            {"铂金", 300, 15, "周薪5000金币"}, {"钻石", 1000, 20, "周薪10000金币"}};
    /** invite grades: name, apprentices needed, contribution % */
    static final Object[][] GRADES = {{"学徒", 0, 10}, {"师傅", 1, 12}, {"宗师", 5, 15}, {"掌门", 20, 20}};
    /** news and video columns: id, kind, name, type, Baidu channel id */
    static final Object[][] COLUMNS = {{1, "news", "推荐", 1, "1022"}, {2, "video", "小视频", 1, "1057"}, {4, "video", "搞笑", 1, "1059"},
            {3, "video", "影视", 2, "1062"}};
    /** cash options: id, cost, yuan, desc, change(零钱) */
    static final Object[][] CASH = {{1, 10000, 1, "新人专享，仅限一次", false}, {2, 50000, 5, "", false}, {3, 100000, 10, "需完成一次看看赚任务", false},
            {4, 500000, 50, "需完成一次看看赚任务", false}, {11, 10000, 1, "", true}, {12, 20000, 2, "", true}, {13, 50000, 5, "", true}};
    static final int[] AD_SITES = {1, 2, 4, 5, 7, 8, 9, 10};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"), SHORT = DateTimeFormatter.ofPattern("MM-dd HH:mm");
    static final Object NOT_FOUND = new Object();

    // ------------------------------------------------------------ settings tests may change

    public volatile int updateMode = 0;
    public volatile String updateVersion = "9.9.9";
    public volatile int newsQuota = 20, videoQuota = 20, requiredGold = 3000, dayOffset = 0;
    public volatile String popToken = "pop-1";
    /** in-app target (innerUrl) of the home pop (type 1) */
    public volatile int homePop = 11;
    /** devices (marks) the server refuses a guest login */
    public final Set<String> bannedMarks = ConcurrentHashMap.newKeySet();
    /** ad site to {origin, status}; origin 1 GDT, 2 Baidu, 3 Pangle, 4 juhe, 5 BoRun; status 1 on */
    public final Map<Integer, int[]> adSites = new TreeMap<>();
    public final String borunUrl;

    // ------------------------------------------------------------ state

    final Map<Long, Member> members = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    public final List<Map<String, Object>> stats = new CopyOnWriteArrayList<>(), adStats = new CopyOnWriteArrayList<>(),
            errorLogs = new CopyOnWriteArrayList<>(), tips = new CopyOnWriteArrayList<>();
    private long nextMid = 10001;
    private final Random random = new Random();

    public Backend(String borunUrl) {
        this.borunUrl = borunUrl;
        for (int site : AD_SITES) {
            adSites.put(site, new int[]{site == 10 ? 5 : 1, 0});
        }
    }

    public synchronized Member member(long mid) {
        return members.get(mid);
    }

    public synchronized Member find(java.util.function.Predicate<Member> p) {
        return members.values().stream().filter(p).findFirst().orElse(null);
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The BoRun tokens (adIds) this server hands out. */
    List<String> borunTokens() {
        List<String> list = new ArrayList<>();
        for (int site : AD_SITES) {
            list.add("ad-" + site);
        }
        return list;
    }

    LocalDate today() {
        return LocalDate.now().plusDays(dayOffset);
    }

    LocalDateTime now() {
        return LocalDateTime.now().plusDays(dayOffset);
    }

    private String day(String key) {
        return today() + ":" + key;
    }

    private long cnt(Member m, String key) {
        return m == null ? 0 : m.counters.getOrDefault(key, 0L);
    }

    private long add(Member m, String key, long d) {
        long v = cnt(m, key) + d;
        m.counters.put(key, v);
        return v;
    }

    private static String yuan(long gold) {
        return String.format("%.2f", gold / 10000.0);
    }

    // ------------------------------------------------------------ dispatch

    /** The envelope for a backend path, or null for a path the backend does not have. */
    public synchronized Map<String, Object> handle(String path, Map<String, Object> p) {
        try {
            Object r = route(path, p);
            if (r == NOT_FOUND) {
                return null;
            }
            Map<String, Object> env = obj("code", "2000", "msg", "成功");
            if (r != null) {
                env.put("result", r);
            }
            return env;
        } catch (Fail f) {
            Map<String, Object> env = obj("code", String.valueOf(f.code), "msg", f.getMessage());
            if (f.result != null) {
                env.put("result", f.result);
            }
            return env;
        }
    }

    private Object route(String path, Map<String, Object> p) {
        switch (path) {
            case "/app/guest/login": case "/app/phone/login": case "/app/wx/login": case "/app/phone/validateCode":
            case "/app/phone/restPwd": case "/app/phone/binding": case "/app/wx/binding": case "/app/member/info":
            case "/app/member/tips":
                return account(path, p);
            case "/app/level/signList": case "/app/level/sign": case "/app/task/sign":
                return sign(path, auth(p));
            case "/app/task/taskList": case "/app/task/doJob": case "/app/task/completeJob": case "/app/task/queryReadStatus":
            case "/app/task/checkQueryAllTask":
                return tasks(path, p);
            case "/app/system/config": case "/app/system/upgrade": case "/app/img/config": case "/app/ad/showNum":
            case "/activity/activityInfo":
                return config(path, p);
            case "/app/column/memberNum": case "/app/column/count": case "/app/readRank/info": case "/app/readRank/welfareInfo":
            case "/app/gold/readDetail": case "/app/grow/gradeConfig":
                return reading(path, p);
            case "/app/gold/wholeDetail": case "/app/gold/apprencticeContributeDetail": case "/app/gold/changeDetail":
            case "/app/gold/lookDetail":
                return goldDetail(path, auth(p), (int) Math.max(1, num(p, "pageNum")));
            case "/app/cash/goldConfig": case "/app/cash/goldChangeConfig": case "/app/cash/verifyDraw": case "/app/cash/draw":
            case "/app/cash/changeDraw": case "/app/cash/drawRecords": case "/app/cash/drawChangeRecords":
                return cash(path, auth(p), (int) num(p, "id"));
            case "/app/cash/userStatus": case "/app/cash/appeal": case "/app/member/userStatus":
                return appeal(path, auth(p), (int) num(p, "freeze"));
            case "/app/task/apprentice": case "/app/gold/wholeApprentice": case "/app/top/contribute": case "/app/top/reportForms":
            case "/app/top/roseApperList": case "/app/top/rouseApperMotion": case "/app/top/handShakeMotion":
                return invite(path, p);
            case "/app/look/count": case "/app/look/limit": case "/app/high/complete": case "/app/search/config":
            case "/app/search/count":
                return look(path, auth(p), p);
            case "/app/ad/queryAdvert": case "/app/ad/complete": case "/app/ad/limit":
                return floatIcon(path, auth(p), p);
            case "/app/Banks/coolingBanksConfig": case "/app/Banks/coolingBanksStatus": case "/app/Banks/coolingBanks":
                return bank(path, auth(p));
            case "/app/stats/count":
                stats.add(p);
                return null;
            case "/app/ad/stats":
                adStats.add(p);
                return null;
            case "/app/ad/error":
                errorLogs.add(p);
                return null;
            default:
                return NOT_FOUND;
        }
    }

    /** The member the request names; 9013 when mid and loginCode do not match. */
    Member auth(Map<String, Object> p) {
        long mid = num(p, "mid");
        if (mid == 0) {
            throw fail(9018, "请先登录");
        }
        Member m = members.get(mid);
        if (m == null || !m.loginCode.equals(str(p, "loginCode"))) {
            throw fail(9013, "您的账号已在其他设备登录，请重新登录");
        }
        m.lastActive = today();
        return m;
    }

    /** As auth, but null when the request carries no member. */
    Member optAuth(Map<String, Object> p) {
        return num(p, "mid") == 0 ? null : auth(p);
    }

    // ------------------------------------------------------------ gold

    private void row(Member m, String kind, String name, int type, long gold) {
        Row r = new Row();
        r.kind = kind;
        r.name = name;
        r.type = type;
        r.gold = gold;
        r.time = now();
        m.ledger.add(r);
    }

    /** Income; reading also pays the master his share. */
    private void earn(Member m, String kind, String name, long gold) {
        m.gold += gold;
        m.goldTotal += gold;
        row(m, kind, name, 1, gold);
        Member master = members.get(m.master);
        if ("read".equals(kind) && master != null) {
            long c = gold * (int) grade(master)[2] / 100;
            if (c > 0) {
                m.contributed += c;
                add(m, day("contrib"), c);
                master.gold += c;
                master.goldTotal += c;
                row(master, "apprentice", "徒弟" + m.username + "贡献", 1, c);
            }
        }
    }

    private void earnChange(Member m, String name, long gold) {
        m.changeGold += gold;
        row(m, "small", name, 1, gold);
    }

    private long goldToday(Member m) {
        LocalDate d = today();
        return m.ledger.stream().filter(r -> r.type == 1 && !"small".equals(r.kind) && r.time.toLocalDate().equals(d))
                .mapToLong(r -> r.gold).sum();
    }

    // ------------------------------------------------------------ account

    private Object account(String path, Map<String, Object> p) {
        String phone = str(p, "phone"), pwd = str(p, "pwd"), code = str(p, "code");
        Member m;
        switch (path) {
            case "/app/guest/login":
                String mark = str(p, "mark");
                if (mark.isEmpty()) {
                    throw fail(3001, "设备标识为空，无法登录");
                }
                if (bannedMarks.contains(mark)) {
                    throw fail(3002, "该设备暂时无法登录");
                }
                m = find(x -> mark.equals(x.mark));
                if (m == null) {
                    m = create(mark);
                }
                return login(m);
            case "/app/phone/login":
                checkPhone(phone);
                m = find(x -> phone.equals(x.phone));
                if (m == null) {
                    throw fail(3003, "该手机号未注册");
                }
                if (!m.pwd.equals(pwd)) {
                    throw fail(3004, "密码错误");
                }
                return login(m);
            case "/app/wx/login":
                if (code.isEmpty()) {
                    throw fail(3005, "微信授权失败，请重试");
                }
                m = find(x -> code.equals(x.wxId));
                if (m == null) {
                    m = create("");
                    bindWx(m, code);
                }
                return login(m);
            case "/app/phone/validateCode":
                checkPhone(phone);
                String sms = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, sms);
                System.out.println("[NewsServer] SMS code for " + phone + ": " + sms);
                return null;
            case "/app/phone/restPwd":
                checkSms(phone, str(p, "validateCode"));
                m = find(x -> phone.equals(x.phone));
                if (m == null) {
                    throw fail(3003, "该手机号未注册");
                }
                checkPwd(pwd);
                m.pwd = pwd;
                smsCodes.remove(phone);
                return null;
            case "/app/phone/binding":
                m = auth(p);
                checkSms(phone, str(p, "validateCode"));
                checkPwd(pwd);
                Member other = find(x -> phone.equals(x.phone));
                if (other != null && other != m) {
                    throw fail(3008, "该手机号已绑定其他账号");
                }
                m.phone = phone;
                m.pwd = pwd;
                smsCodes.remove(phone);
                return obj("phone", phone);
            case "/app/wx/binding":
                m = auth(p);
                if (code.isEmpty()) {
                    throw fail(3005, "微信授权失败，请重试");
                }
                Member owner = find(x -> code.equals(x.wxId));
                if (owner != null && owner != m) {
                    throw fail(3010, "该微信已绑定其他账号");
                }
                bindWx(m, code);
                return obj("wechat", m.wechat, "headImg", m.headImg, "loginCode", m.loginCode, "incode", m.incode);
            case "/app/member/tips":
                m = auth(p);
                tips.add(p);
                return null;
            default:
                return accountJson(auth(p));
        }
    }

    private Member create(String mark) {
        Member m = new Member();
        m.mid = nextMid++;
        m.mark = mark;
        m.loginCode = "";
        m.username = "游客" + m.mid;
        m.incode = String.format("%06d", (m.mid * 7919 + 12345) % 1000000);
        m.created = now();
        m.lastActive = today();
        members.put(m.mid, m);
        return m;
    }

    private void bindWx(Member m, String code) {
        m.wxId = code;
        m.wechat = "微信用户" + (code.length() > 4 ? code.substring(code.length() - 4) : code);
        m.username = m.wechat;
        m.headImg = "http://mine.example/head/" + code + ".png";
    }

    /** A new loginCode: the member's other sessions get 9013 from now on. */
    private Map<String, Object> login(Member m) {
        m.loginCode = UUID.randomUUID().toString().replace("-", "");
        m.lastActive = today();
        return accountJson(m);
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw fail(3002, "手机号格式不正确");
        }
    }

    private static void checkPwd(String pwd) {
        if (pwd.length() < 6) {
            throw fail(3007, "密码长度至少6位");
        }
    }

    private void checkSms(String phone, String code) {
        checkPhone(phone);
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw fail(3006, "验证码错误");
        }
    }

    private Map<String, Object> accountJson(Member m) {
        boolean signed = today().equals(m.lastSign);
        return obj("mid", m.mid, "username", m.username, "phone", m.phone, "wechat", m.wechat, "goldToday", goldToday(m),
                "gold", m.gold, "goldTotal", m.goldTotal, "master", m.master, "incode", m.incode, "headImg", m.headImg,
                "loginCode", m.loginCode, "money", yuan(m.gold), "changeGold", m.changeGold, "changeMoney", yuan(m.changeGold),
                "signStatus", signed ? 1 : 0,
                "signDesc", signed ? "已连续签到<font color='#FF4E00'>" + streak(m) + "</font>天"
                        : "签到领<font color='#FF4E00'>" + signGold(cyclePos(m) + 1) + "</font>金币",
                "withdrawalsType", m.changeGold >= 10000 && m.gold < 10000 ? 1 : 0,
                "goldApprentices", apprenticeGold(m), "apprentices", apprentices(m).size());
    }

    // ------------------------------------------------------------ sign-in

    /** The running streak: signDays while the last sign was today or yesterday, else 0. */
    private int streak(Member m) {
        return m.lastSign != null && !m.lastSign.isBefore(today().minusDays(1)) ? m.signDays : 0;
    }

    /** Days already signed in the current 30-day cycle. */
    private int cyclePos(Member m) {
        int s = streak(m);
        int pos = s == 0 ? 0 : (s - 1) % 30 + 1;
        return pos == 30 && !today().equals(m.lastSign) ? 0 : pos;
    }

    private static int signGold(int day) {
        return day % 7 == 0 ? 300 + day * 10 : 100 + day * 10;
    }

    private Object sign(String path, Member m) {
        boolean signed = today().equals(m.lastSign);
        if (!path.equals("/app/level/signList")) {
            if (m.wechat.isEmpty()) {
                throw fail(7004, "请先绑定微信再签到");
            }
            if (signed) {
                throw new Fail(3009, "今日已签到，明天再来吧", obj("desc", "明日签到可领" + signGold(cyclePos(m) % 30 + 1) + "金币"));
            }
            m.signDays = streak(m) + 1;
            m.lastSign = today();
            signed = true;
            int g = signGold(cyclePos(m));
            earn(m, "gold", "签到", g);
            if (path.equals("/app/task/sign")) {
                return obj("num", m.signDays, "gold", g);
            }
        }
        int pos = cyclePos(m);
        List<Object> list = new ArrayList<>();
        for (int d = 1; d <= 30; d++) {
            list.add(obj("day", d, "gold", signGold(d), "signStatus", d <= pos ? 1 : 3, "iconType", d % 7 == 0 ? 2 : 1,
                    "isToday", d == (signed ? pos : pos + 1) ? 1 : 0));
        }
        return obj("gold", signed ? signGold(pos) : signGold(pos + 1),
                "desc", signed ? "明日签到可领" + signGold(pos % 30 + 1) + "金币" : "今日签到可领" + signGold(pos + 1) + "金币", "date", today().toString(), "signStatus", signed ? 1 : 3, "signDays", "已连续签到" + streak(m) + "天", "list", list);
    }

    // ------------------------------------------------------------ tasks and reading rewards

    private static Task task(long id) {
        return TASKS.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    private String key(Task t, String what) {
        String k = "task" + t.id + what;
        return t.daily ? day(k) : k;
    }

    private int left(Member m, boolean video) {
        return (int) ((video ? videoQuota : newsQuota) - cnt(m, day(video ? "video" : "news")));
    }

    private int status(Member m, Task t) {
        if (m == null) {
            return 1;
        }
        if (cnt(m, key(t, "done")) > 0) {
            return 3;
        }
        switch (t.mode) {
            case COND:
                return (t.id == 8 ? !m.wechat.isEmpty() : t.id == 9 ? !m.phone.isEmpty() : m.master > 0) ? 2 : 1;
            case REACH:
                return cnt(m, key(t, "reach")) > 0 ? 2 : 1;
            case READ:
                return t.id == 12 || t.id == 13 ? left(m, t.id == 13) > 0 ? 1 : 3 : 1;
            default:
                return 1;
        }
    }

    private Map<String, Object> readStatus(Member m) {
        int news = left(m, false) > 0 ? 2 : 3, video = left(m, true) > 0 ? 2 : 3;
        return obj("readStatus", news == 2 || video == 2 ? 2 : 3, "newsReadStatus", news, "videoReadStatus", video);
    }

    private Object tasks(String path, Map<String, Object> p) {
        if (path.equals("/app/task/taskList")) {
            Member m = optAuth(p);
            List<Object> groups = new ArrayList<>();
            for (String g : new String[]{NEW, DAY}) {
                List<Object> list = new ArrayList<>();
                for (Task t : TASKS) {
                    if (t.group.equals(g)) {
                        list.add(obj("taskId", t.id, "name", t.name, "desc", t.desc, "gold", t.goldType == 1 ? yuan(t.gold) : String.valueOf(t.gold),
                                "status", status(m, t), "taskType", g, "goldType", t.goldType, "hide", t.hide,
                                "unfinishedName", "去完成", "claimedName", "已领取", "unclaimedName", "领取"));
                    }
                }
                groups.add(list);
            }
            return obj("list", groups);
        }
        Member m = auth(p);
        switch (path) {
            case "/app/task/queryReadStatus":
                return readStatus(m);
            case "/app/task/checkQueryAllTask":
                return TASKS.stream().anyMatch(t -> status(m, t) == 2) ? "1" : "0";
        }
        Task t = task(num(p, "taskId"));
        if (t == null) {
            throw fail(3020, "任务不存在");
        }
        if (path.equals("/app/task/doJob")) {
            if (t.mode != REACH) {
                throw fail(3021, "该任务无需达成");
            }
            if (status(m, t) == 1) {
                add(m, key(t, "reach"), 1);
            }
            return obj("taskId", t.id, "status", status(m, t), "hide", t.hide);
        }
        if (t.mode == READ) {
            return read(m, t);
        }
        int st = status(m, t);
        if (st == 3) {
            throw fail(3022, "任务奖励已领取");
        }
        if (t.mode == COND && st != 2) {
            throw fail(3023, t.id == 8 ? "请先绑定微信" : t.id == 9 ? "请先绑定手机号" : "请先填写邀请码");
        }
        if (t.mode == REACH && st != 2) {
            throw fail(3024, "请先完成任务");
        }
        add(m, key(t, "done"), 1);
        if (t.goldType == 1) {
            earnChange(m, t.name, t.gold);
        } else {
            earn(m, "gold", t.name, t.gold);
        }
        return obj("taskId", t.id, "status", 3, "hide", t.hide, "gold", t.gold, "contributeGold", t.goldType == 1 ? yuan(t.gold) + "元" : "");
    }

    /** Tasks 11/12/13/23: read gold while the day's quota lasts; the first read also pays task 11. */
    private Object read(Member m, Task t) {
        boolean video = t.id == 13;
        if (t.id == 23 && cnt(m, key(t, "done")) > 0) {
            throw fail(3025, "今日推送新闻奖励已领取");
        }
        if (t.id != 23 && left(m, video) <= 0) {
            throw video ? fail(6012, "今日观看视频奖励已达上限，去读读新闻吧") : fail(6009, "今日阅读新闻奖励已达上限，去看看视频吧");
        }
        int lv = level(m.reads);
        long base = task(t.id == 11 ? 12 : t.id).gold, gain = base * (int) LEVELS[lv][2] / 100;
        if (t.id != 23) {
            add(m, day(video ? "video" : "news"), 1);
        }
        m.reads++;
        earn(m, "read", video ? "观看视频" : t.id == 23 ? "阅读推送新闻" : "阅读新闻", base + gain);
        m.bankGold += 10;
        if (t.id == 23) {
            add(m, key(t, "done"), 1);
        }
        Map<String, Object> r = readStatus(m);
        Task first = task(11);
        if (cnt(m, key(first, "done")) == 0) {
            add(m, key(first, "done"), 1);
            earn(m, "gold", first.name, first.gold);
            r.putAll(obj("taskId", 11, "status", 3, "gold", first.gold));
        } else {
            r.putAll(obj("taskId", t.id, "status", t.id == 23 ? 3 : status(m, t), "gold", base + gain));
        }
        int now = level(m.reads);
        r.putAll(obj("hide", t.hide, "readGold", base, "readGainGold", gain, "readLevel", LEVELS[now][0], "levelUp", now > lv ? 1 : 0,
                "levelDes", "阅读等级：" + LEVELS[now][0], "nextGainDes", nextDes(m), "bankFinish", m.bankGold >= 100 ? 1 : 0,
                "bankDes", "冷却银行已存入" + m.bankGold + "金币"));
        return r;
    }

    private static int level(int reads) {
        int lv = 0;
        while (lv + 1 < LEVELS.length && reads >= (int) LEVELS[lv + 1][1]) {
            lv++;
        }
        return lv;
    }

    private static String nextDes(Member m) {
        int lv = level(m.reads);
        return lv + 1 == LEVELS.length ? "已达最高等级" : "再阅读" + ((int) LEVELS[lv + 1][1] - m.reads) + "篇升级到" + LEVELS[lv + 1][0]
                + "，阅读加成+" + LEVELS[lv + 1][2] + "%";
    }

    // ------------------------------------------------------------ configuration

    private Object config(String path, Map<String, Object> p) {
        switch (path) {
            case "/app/system/config": {
                List<Object> news = new ArrayList<>(), videos = new ArrayList<>();
                for (Object[] c : COLUMNS) {
                    (c[1].equals("news") ? news : videos).add(obj("id", c[0], "name", c[2], "type", c[3],
                            "url", "http://news.example/" + c[1] + "/" + c[0], "useSwitch", 1, "codeId", "", "channelId", c[4], "appId", ""));
                }
                return obj("news", news, "videos", videos);
            }
            case "/app/system/upgrade":
                return obj("updateMode", updateMode, "version", updateMode == 0 ? str(p, "version") : updateVersion,
                        "updateContent", updateMode == 0 ? "" : "1. 修复已知问题\n2. 提升阅读体验",
                        "updateUrl", "http://share.example/download/app-" + updateVersion + ".apk",
                        "downloadUrl", "http://share.example/download", "lookUrl", "http://look.example",
                        "alipayUrl", "http://news-app.example/alipay", "inviteUrl", "http://share.example/inviteFriends", "openLog", 0);
            case "/app/img/config":
                return obj("needPull", 0, "imgToken", popToken, "zipUrl", "", "list", List.of(
                        obj("type", 1, "urlType", 0, "innerUrl", homePop, "outUrl", "", "status", 1, "num", 1, "totalNum", 0),
                        obj("type", 3, "urlType", 1, "innerUrl", 0, "outUrl", "http://p.portal.example/mine", "status", 1, "num", 0, "totalNum", 0),
                        obj("type", 9, "urlType", 0, "innerUrl", 14, "outUrl", "", "status", 1, "num", 0, "totalNum", 0),
                        obj("type", 11, "urlType", 0, "innerUrl", 15, "outUrl", "", "status", 1, "num", 0, "totalNum", 0)));
            case "/app/ad/showNum": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, int[]> e : adSites.entrySet()) {
                    for (int h = 0; h < 24; h++) {
                        list.add(adConfig(e.getKey(), e.getValue()[0], e.getValue()[1], h));
                    }
                }
                return obj("list", list, "hotId", "hot-1", "searchId", "search-1", "adPvMax", 100, "pvMax", 200,
                        "videoAdPvMax", 100, "videoPvMax", 200, "dayMax", 50);
            }
            default: { // activity info: a one-time bonus once WeChat is bound
                Member m = optAuth(p);
                if (m == null || m.wechat.isEmpty() || m.activityGranted) {
                    return obj("state", 0);
                }
                m.activityGranted = true;
                earn(m, "gold", "活动奖励", 888);
                return obj("state", 1, "activityImgPath", "http://p.portal.example/activity.png", "activityPath", "http://p.portal.example/activity",
                        "activityGold", obj("gold", 888, "goldMsg", "恭喜获得活动奖励888金币"));
            }
        }
    }

    Map<String, Object> adConfig(int site, int origin, int status, int hour) {
        return obj("adSite", site, "startTime", hour, "endTime", (hour + 1) % 24, "adType", 1, "showNum", 10, "showSpace", 60,
                "origin", origin, "status", status, "adId", "ad-" + site, "appId", "app-" + origin,
                "adUrl", origin == 5 ? borunUrl : "", "scale", "1.0");
    }

    // ------------------------------------------------------------ read counters and levels

    private Object reading(String path, Map<String, Object> p) {
        switch (path) {
            case "/app/grow/gradeConfig": {
                List<Object> list = new ArrayList<>();
                for (Object[] g : GRADES) {
                    list.add(obj("grade", g[0], "desc", "徒弟阅读贡献" + g[2] + "%", "condition", "收徒" + g[1] + "人"));
                }
                return list;
            }
            case "/app/readRank/welfareInfo": {
                Member m = optAuth(p);
                int reads = m == null ? 0 : m.reads, lv = level(reads);
                boolean max = lv + 1 == LEVELS.length;
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < LEVELS.length; i++) {
                    final int li = i;
                    list.add(obj("rankName", LEVELS[i][0], "startExprience", String.valueOf(LEVELS[i][1]), "gain", "+" + LEVELS[i][2] + "%",
                            "weekSalaryDec", LEVELS[i][3],
                            "userNum", String.valueOf(members.values().stream().filter(x -> level(x.reads) == li).count())));
                }
                long rank = members.values().stream().filter(x -> x.reads > reads).count() + 1;
                return obj("readRank", "第" + rank + "名", "readLevel", LEVELS[lv][0], "nextLevel", max ? LEVELS[lv][0] : LEVELS[lv + 1][0],
                        "experience", reads, "endExperience", max ? 0 : LEVELS[lv + 1][1], "max", max ? 1 : 0,
                        "des", m == null ? "登录后开始积累阅读经验" : nextDes(m), "readLevelDes", "当前阅读加成+" + LEVELS[lv][2] + "%", "list", list);
            }
        }
        // the home screen asks for the column counts before the first (guest) login has answered
        Member m = path.equals("/app/column/memberNum") ? optAuth(p) : auth(p);
        switch (path) {
            case "/app/readRank/info": {
                int lv = level(m.reads);
                Object[] g = grade(m);
                return obj("readLevel", LEVELS[lv][0], "groupLevel", g[0], "readDes", "阅读加成+" + LEVELS[lv][2] + "%",
                        "groupDes", "已收徒" + apprentices(m).size() + "人，徒弟贡献" + g[2] + "%");
            }
            case "/app/gold/readDetail": {
                List<Object> list = new ArrayList<>();
                long total = 0;
                for (Row r : m.ledger) {
                    if (r.kind.equals("read") && r.time.toLocalDate().equals(today())) {
                        total += r.gold;
                        list.add(0, obj("name", r.name, "time", r.time.format(SHORT), "gold", r.gold));
                    }
                }
                return obj("totalGold", total, "desc", List.of("今日阅读奖励共" + total + "金币", "阅读加成+" + LEVELS[level(m.reads)][2] + "%",
                        "每日新闻奖励上限" + newsQuota + "篇，视频奖励上限" + videoQuota + "篇"), "list", list);
            }
            case "/app/column/memberNum": {
                List<Object> list = new ArrayList<>();
                for (Object[] c : COLUMNS) {
                    list.add(column(m, (int) c[0]));
                }
                return obj("list", list);
            }
            default: { // /app/column/count
                int id = (int) num(p, "columnId");
                boolean known = false;
                for (Object[] c : COLUMNS) {
                    known |= (int) c[0] == id;
                }
                if (!known) {
                    throw fail(3014, "栏目不存在");
                }
                Map<String, Object> r = column(m, id);
                if ((int) r.get("residueNum") <= 0) {
                    r.putAll(obj("gold", 0, "des", "今日该栏目奖励已领完"));
                    return r;
                }
                long gold = 0;
                if (add(m, day("col" + id), 1) >= 5) {
                    m.counters.put(day("col" + id), 0L);
                    add(m, day("col" + id + "done"), 1);
                    gold = 30;
                    earn(m, "read", "栏目阅读奖励", gold);
                }
                r = column(m, id);
                r.putAll(obj("gold", gold, "des", gold > 0 ? "阅读奖励+" + gold + "金币" : "再阅读" + (5 - (int) r.get("readNum")) + "篇可得奖励"));
                return r;
            }
        }
    }

    private Map<String, Object> column(Member m, int id) {
        return obj("columnId", id, "readNum", (int) cnt(m, day("col" + id)), "residueNum", 10 - (int) cnt(m, day("col" + id + "done")),
                "circleNum", 5, "circleSpeed", 20, "secondSpeed", 5);
    }

    // ------------------------------------------------------------ gold details

    private Object goldDetail(String path, Member m, int page) {
        String kind = path.contains("apprencticeContribute") ? "apprentice" : path.contains("change") ? "small" : path.contains("look") ? "look" : null;
        List<Row> rows = new ArrayList<>();
        for (Row r : m.ledger) {
            if (kind == null ? !r.kind.equals("small") : r.kind.equals(kind)) {
                rows.add(0, r);
            }
        }
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(rows.size(), page * 10); i++) {
            Row r = rows.get(i);
            list.add(obj("name", r.name, "time", r.time.format(TIME), "type", r.type, "gold", r.gold,
                    "moneyStr", yuan(r.gold)));
        }
        return obj("pagenum", page * 10 < rows.size() ? page + 1 : -1, "list", list);
    }

    // ------------------------------------------------------------ withdrawals

    private Object cash(String path, Member m, int id) {
        boolean change = path.contains("Change") || path.contains("change");
        switch (path) {
            case "/app/cash/goldConfig":
            case "/app/cash/goldChangeConfig": {
                List<Object> list = new ArrayList<>();
                for (Object[] c : CASH) {
                    if ((boolean) c[4] == change && !(c[0].equals(1) && used(m, 1))) {
                        list.add(obj("id", c[0], "gold", c[1], "money", c[2], "desc", c[3], "newPresentation", c[3]));
                    }
                }
                return obj("presentation", change ? "1. 零钱来自任务奖励<br/>2. 提交后1-3个工作日到账"
                        : "1. " + "10000金币=1元<br/>2. 提交后1-3个工作日到账", "list", list);
            }
            case "/app/cash/drawRecords":
            case "/app/cash/drawChangeRecords": {
                List<Object> list = new ArrayList<>();
                for (Draw d : m.draws) {
                    if (d.change == change) {
                        list.add(0, obj("applyDate", d.time.format(SHORT), "gold", d.gold, "money", d.money, "ismake", d.ismake));
                    }
                }
                return list;
            }
        }
        Object[] c = null;
        for (Object[] o : CASH) {
            if (o[0].equals(id)) {
                c = o;
            }
        }
        if (c == null || (!path.endsWith("verifyDraw") && (boolean) c[4] != change)) {
            throw fail(3030, "提现选项不存在");
        }
        if (m.freeze != 0) {
            throw fail(9035, "账号异常，请先申诉");
        }
        if (((String) c[3]).contains("看看赚") && m.ledger.stream().noneMatch(r -> r.kind.equals("look"))) {
            throw fail(9038, "完成一次看看赚任务后才可提现该档位");
        }
        if (c[0].equals(1) && used(m, 1)) {
            throw fail(3031, "新人专享仅可提现一次");
        }
        if (path.endsWith("verifyDraw")) {
            return null;
        }
        int cost = (int) c[1];
        if ((change ? m.changeGold : m.gold) < cost) {
            throw fail(3032, change ? "零钱余额不足" : "金币余额不足");
        }
        if (change) {
            m.changeGold -= cost;
        } else {
            m.gold -= cost;
        }
        row(m, change ? "small" : "gold", "提现" + c[2] + "元", 2, cost);
        Draw d = new Draw();
        d.change = change;
        d.optionId = id;
        d.gold = cost;
        d.money = (int) c[2];
        d.time = now();
        m.draws.add(d);
        return null;
    }

    private static boolean used(Member m, int optionId) {
        return m.draws.stream().anyMatch(d -> d.optionId == optionId);
    }

    // ------------------------------------------------------------ appeal

    /** Sets a member's freeze state; gold earned from now on counts towards an appeal. */
    public synchronized void setFreeze(long mid, int freeze) {
        Member m = members.get(mid);
        m.freeze = freeze;
        m.appealMark = m.goldTotal;
    }

    private Object appeal(String path, Member m, int freeze) {
        if ((m.freeze == 3 || m.freeze == 6) && m.goldTotal - m.appealMark >= requiredGold) {
            m.freeze = 0;
        }
        if (path.equals("/app/member/userStatus") && m.freeze != 0) {
            throw fail(9035, "账号存在异常，请先申诉");
        }
        if (path.equals("/app/cash/appeal")) {
            if (m.freeze == 0) {
                throw fail(3040, "账号状态正常，无需申诉");
            }
            if (m.freeze == 4) {
                throw fail(3041, "申诉失败，请联系客服");
            }
            if (m.freeze == 2 || m.freeze == 5) {
                m.freeze++;
                m.appealMark = m.goldTotal;
            }
        }
        return obj("freeze", m.freeze, "requiredGold", requiredGold,
                "unbanGold", m.freeze == 3 || m.freeze == 6 ? m.goldTotal - m.appealMark : 0);
    }

    // ------------------------------------------------------------ invite, apprentices, awaken

    List<Member> apprentices(Member m) {
        List<Member> list = new ArrayList<>();
        for (Member x : members.values()) {
            if (x.master == m.mid) {
                list.add(x);
            }
        }
        return list;
    }

    private long apprenticeGold(Member m) {
        return m.ledger.stream().filter(r -> r.kind.equals("apprentice")).mapToLong(r -> r.gold).sum();
    }

    private Object[] grade(Member m) {
        int n = apprentices(m).size(), g = 0;
        while (g + 1 < GRADES.length && n >= (int) GRADES[g + 1][1]) {
            g++;
        }
        return GRADES[g];
    }

    private Object invite(String path, Map<String, Object> p) {
        Member m = auth(p);
        List<Member> apps = apprentices(m);
        switch (path) {
            case "/app/task/apprentice": {
                String code = str(p, "incode").trim();
                Member master = find(x -> x.incode.equalsIgnoreCase(code));
                if (master == null) {
                    throw fail(3050, "邀请码不存在");
                }
                if (master == m) {
                    throw fail(3051, "不能填写自己的邀请码");
                }
                if (m.master > 0) {
                    throw fail(3052, "您已经有师傅了");
                }
                for (Member x = master; x != null; x = members.get(x.master)) {
                    if (x == m) {
                        throw fail(3053, "不能拜自己的徒弟为师");
                    }
                }
                m.master = master.mid;
                earn(master, "apprentice", "收徒奖励", 1000);
                return obj("master", master.mid);
            }
            case "/app/gold/wholeApprentice":
                return obj("apprentices", apps.size(), "goldApprentices", apprenticeGold(m));
            case "/app/top/reportForms":
                return obj("appreNum", apps.size(), "roseNum", apps.stream().filter(x -> x.awaken == 2).count());
            case "/app/top/contribute": {
                apps.sort(Comparator.comparingLong((Member x) -> x.contributed).reversed());
                List<Object> list = new ArrayList<>();
                for (Member x : apps) {
                    list.add(obj("wechat", x.wechat.isEmpty() ? x.username : x.wechat, "headImg", x.headImg, "createTime", x.created.format(TIME),
                            "gold", String.valueOf(x.contributed), "todayGold", String.valueOf(cnt(x, day("contrib"))), "appmid", x.mid, "rouse", x.awaken));
                }
                return obj("list", list);
            }
            case "/app/top/roseApperList": {
                List<Member> idle = new ArrayList<>();
                for (Member x : apps) {
                    if (x.awaken > 0 || x.lastActive.isBefore(today())) {
                        idle.add(x);
                    }
                }
                int page = (int) Math.max(1, num(p, "pageNum"));
                List<Object> list = new ArrayList<>();
                for (int i = (page - 1) * 10; i < Math.min(idle.size(), page * 10); i++) {
                    Member x = idle.get(i);
                    list.add(obj("appmid", x.mid, "wechat", x.wechat.isEmpty() ? x.username : x.wechat, "headImg", x.headImg,
                            "createTime", x.created.format(TIME), "gold", x.contributed, "todayGold", cnt(x, day("contrib")),
                            "status", x.awaken, "position", i));
                }
                return obj("pageNum", page * 10 < idle.size() ? page + 1 : -1, "list", list);
            }
        }
        Member x = members.get(num(p, "appmid"));
        if (path.equals("/app/top/rouseApperMotion")) {
            if (x == null || x.master != m.mid) {
                throw fail(3054, "该用户不是您的徒弟");
            }
            x.awaken = Math.max(x.awaken, 1);
            return null;
        }
        // handShakeMotion: the apprentice came back through the master's invitation
        if (x == null) {
            throw fail(3055, "用户不存在");
        }
        if (x.awaken != 1) {
            throw fail(3056, "未收到唤醒邀请");
        }
        x.awaken = 2;
        Member master = members.get(x.master);
        if (master != null) {
            earn(master, "apprentice", "唤醒徒弟奖励", 200);
        }
        return null;
    }

    // ------------------------------------------------------------ look-earn, search, float icon

    private Object look(String path, Member m, Map<String, Object> p) {
        int id = (int) num(p, "id");
        switch (path) {
            case "/app/look/count": {
                Look l = LOOKS.stream().filter(x -> x.id == id).findFirst().orElse(null);
                if (l == null) {
                    throw fail(3015, "任务不存在");
                }
                if (cnt(m, day("lock" + id)) > 0) {
                    throw fail(3016, "任务已锁定，明天再来");
                }
                if (cnt(m, day("look" + id + "done")) > 0) {
                    return obj("status", 2, "gold", 0, "text", "今日任务已完成");
                }
                long c = add(m, day("look" + id), 1);
                if (c < l.readNum) {
                    return obj("status", 1, "gold", 0, "text", "已完成" + c + "/" + l.readNum);
                }
                add(m, day("look" + id + "done"), 1);
                earn(m, "look", l.name, l.gold);
                return obj("status", 2, "gold", l.gold, "text", "任务完成，获得" + l.gold + "金币");
            }
            case "/app/look/limit":
                add(m, day("lock" + id), 1);
                return null;
            case "/app/high/complete": {
                if (num(p, "lookId") != 2084) {
                    throw fail(3015, "任务不存在");
                }
                if (cnt(m, day("pull" + id)) > 0) {
                    return obj("gold", 0);
                }
                add(m, day("pull" + id), 1);
                earn(m, "look", "试玩" + str(p, "packageName"), 200);
                return obj("gold", 200);
            }
        }
        // hot-word search: 3 searches a round, a reward, then 5 minutes cooling; 5 rounds a day
        LocalDateTime now = now();
        int rounds = (int) cnt(m, day("searchRounds"));
        long gold = 0;
        if (path.equals("/app/search/count")) {
            if (rounds >= 5) {
                throw fail(3017, "今日搜索奖励已领完，明天再来");
            }
            if (m.searchCoolUntil != null && now.isBefore(m.searchCoolUntil)) {
                throw fail(3018, "冷却中，请稍后再来");
            }
            if (add(m, day("searchNum"), 1) >= 3) {
                m.counters.put(day("searchNum"), 0L);
                rounds = (int) add(m, day("searchRounds"), 1);
                m.searchCoolUntil = now.plusMinutes(5);
                gold = 30;
                earn(m, "look", "搜索奖励", gold);
                add(m, day("searchGold"), gold);
            }
        }
        boolean cooling = m.searchCoolUntil != null && now.isBefore(m.searchCoolUntil);
        return obj("num", cnt(m, day("searchNum")), "requireNum", 3, "time", 10,
                "content", "每搜索<font color='#FF4E00'>3</font>次不重复的内容可得30金币，每天5次", "status", rounds >= 5 ? 1 : cooling ? 2 : 0,
                "timeSpan", cooling ? Duration.between(now, m.searchCoolUntil).getSeconds() : 0, "hasGold", gold > 0 ? 1 : 0,
                "gold", gold, "dayGold", cnt(m, day("searchGold")));
    }

    private Object floatIcon(String path, Member m, Map<String, Object> p) {
        int id = 301;
        boolean over = cnt(m, day("float" + id)) > 0 || cnt(m, day("floatLock" + id)) > 0;
        switch (path) {
            case "/app/ad/queryAdvert":
                if (num(p, "adSite") != 11) {
                    throw fail(3060, "暂无投放");
                }
                if (over) {
                    throw fail(3061, "今日浮标任务已完成");
                }
                return obj("id", id, "adSite", 11, "type", 2, "childId", 2095, "priorityLevel", 1, "goldSwitch", 1, "appId", "",
                        "desc", "搜索热词领金币", "origin", 0, "adChannel", "", "hotId", "hot-1", "showNum", 3, "requireTime", 10, "gold", 50,
                        "slideNum", 3, "clickNum", 1, "limitPV", 1000, "hotUrl", "http://search.example/words", "path", "");
            case "/app/ad/complete":
                if (num(p, "id") != id || over) {
                    throw fail(3061, "今日浮标任务已完成");
                }
                add(m, day("float" + id), 1);
                earn(m, "look", "浮标任务奖励", 50);
                return obj("gold", 50);
            default:
                add(m, day("floatLock" + id), 1);
                return obj("gold", 0);
        }
    }

    // ------------------------------------------------------------ cooling bank

    private Object bank(String path, Member m) {
        if (path.endsWith("Config")) {
            return obj("explain", "每阅读一篇文章存入10金币，满100金币且冷却结束后可领取，领取后冷却1小时");
        }
        LocalDateTime now = now();
        boolean ready = m.bankGold >= 100 && (m.bankReadyAt == null || !now.isBefore(m.bankReadyAt));
        long got = 0;
        if (path.endsWith("coolingBanks")) {
            if (!ready) {
                throw fail(3070, "冷却银行暂不可领取");
            }
            got = m.bankGold;
            earn(m, "gold", "冷却银行", got);
            m.bankGold = 0;
            m.bankReadyAt = now.plusHours(1);
            ready = false;
        }
        long wait = m.bankReadyAt == null || !now.isBefore(m.bankReadyAt) ? 0 : Duration.between(now, m.bankReadyAt).getSeconds();
        return obj("gold", got > 0 ? got : m.bankGold, "des", "冷却银行", "desc", got > 0 ? "领取成功" : "已存入" + m.bankGold + "金币",
                "bankStatus", ready ? 1 : 0, "nextCount", Math.max(0, (100 - m.bankGold + 9) / 10), "nextGold", m.bankGold, "nextTime", wait);
    }
}
