// Stand-in for the app's server, which cannot be had: https://server.example/ (Retrofit) and the hosts
// ApiClient names (app-server.example, api.example, quiz-api.example, api.idiom.example). A small HTTP
// server on 127.0.0.1 (any free port) keeping one in-memory state and computing every answer from the
// request and that state; the paths, request fields and answers are those of gaps/net.md section 4.
// The app reaches it when the system property "app.server" holds start()'s address
// (app.net.interceptor.ServerAddressInterceptor).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServer {
    static final Gson GSON = new Gson();
    static String base;
    /** Newest app version; an app sending an older b.version is told to update. */
    public static String latestVersion = System.getProperty("app.server.latest", "1.0.0");
    static final int NEW_USER_AWARD = 1000, WHEEL_DAILY = 10, QUIZ_DAILY = 20, IDIOM_DAILY = 20, TX_DAILY = 3,
            ADS_DAILY = 50, VIDEO_CD_MS = 30_000, AWARD_DAYS = 7, AWARD_CREDIT = 10000, PAGE = 10;
    static final String WXKF = "yykd_kf", BLACK_APPS = "de.robv.android.xposed.installer,com.topjohnwu.magisk";
    /** Daily tasks and bubbles: id, scene, times, amount, title, desc, packagename. */
    static final Object[][] TASKS = {
            {1, 1, 3, 300, "幸运大转盘", "转动转盘3次", ""}, {2, 2, 5, 300, "答题赚金币", "答对5道题", ""},
            {3, 3, 3, 300, "成语闯关", "完成3道成语题", ""}, {6, 6, 1, 100, "每日签到", "完成今日签到", ""},
            {7, 7, 5, 100, "看视频赚金币", "观看5个视频", ""}, {8, 8, 1, 800, "下载体验", "安装并打开应用", "com.example.game"},
            {9, 9, 1, 500, "打开应用", "打开应用试玩5秒", "com.example.game"}, {10, 10, 10, 200, "阅读资讯", "阅读10篇资讯", ""},
            {11, 11, 5, 200, "观看短视频", "观看5个短视频", ""}};
    static final Object[][] BUBBLES = {
            {101, 7, 10, 50, "视频红包", "观看视频领金币", ""}, {102, 1, 1, 0, "转盘", "", ""},
            {103, 2, 1, 0, "答题", "", ""}, {104, 3, 1, 0, "成语", "", ""}};
    /** Float balls by type (1 news, 2 video-news, 3 video): credit per read, seconds per read. */
    static final int[][] BALLS = {{}, {10, 30}, {10, 30}, {20, 15}};
    static final int BALL_CYCLE = 5, BALL_READS = 50, BALL_VIDEOS = 10, BALL_PACKET = 200;
    static final int[] WHEEL = {88, 50, 200, 66, 100, 150};
    /** question, ask1, ask2, right ask (1 or 2). */
    static final String[][] QUIZ = {
            {"地球绕太阳一周大约需要多久？", "一年", "一个月", "1"}, {"中国的首都是哪座城市？", "上海", "北京", "2"},
            {"一周有几天？", "七天", "五天", "1"}, {"标准大气压下水在多少摄氏度沸腾？", "90度", "100度", "2"},
            {"“床前明月光”的作者是谁？", "李白", "杜甫", "1"}};
    /** Two idioms crossing in a 4x6 grid (the second starts with a character of the first), and their explanations. */
    static final String[][] IDIOMS = {
            {"一心一意", "心想事成", "心思专一，没有别的念头。", "心里想的事都能办成。"},
            {"马到成功", "功成名就", "战马一到就取得胜利，比喻事情一开始就顺利成功。", "功业建立了，名声也有了。"},
            {"一帆风顺", "顺水推舟", "船挂满帆顺风行驶，比喻非常顺利。", "顺着水流推船，比喻顺着趋势说话办事。"},
            {"春暖花开", "花好月圆", "春天气候温暖，百花盛开。", "花正盛开，月正圆满，比喻美好圆满。"},
            {"自强不息", "不言而喻", "自觉努力向上，永不松懈。", "不用说就可以明白。"}};
    static final String POOL = "天地日月风云山水人和";
    static final int[][] CASH = {{1, 3000}, {2, 10000}, {3, 50000}, {4, 100000}, {5, 200000}, {6, 500000}};

    static final Map<String, User> users = new HashMap<>(), devices = new HashMap<>();
    static long lastLogid;

    static class User {
        String uid, nickname = "游客", avatar = "", zfb = ""; // zfb: the bound Alipay account
        boolean wx, awardPaid;
        int credits, todaycoin, streak, spins, quizAnswered, quizRight, quizIdx, idiomHits, idiomIdx, txToday, adToday;
        LocalDate day = LocalDate.now(), lastSign;
        Map<Integer, Integer> vtimes = new HashMap<>();
        Map<Integer, Long> cooldown = new HashMap<>();
        Set<Integer> claimed = new HashSet<>();
        int[][] ball = new int[4][3]; // per type: read_num, cycle_read_num, video_num
        Map<Long, Integer> logs = new HashMap<>(); // unpaid game rewards by logid
        List<Map<String, Object>> coinLog = new ArrayList<>(), cashLog = new ArrayList<>();
        Set<LocalDate> txDays = new HashSet<>(), activeDays = new HashSet<>();
        List<String> adReports = new ArrayList<>(); // the ad events reported, as scene-type

        void roll() {
            if (day.equals(LocalDate.now())) return;
            day = LocalDate.now();
            todaycoin = spins = quizAnswered = quizRight = idiomHits = txToday = adToday = 0;
            vtimes.clear(); cooldown.clear(); claimed.clear(); ball = new int[4][3];
        }

        boolean signedToday() { return day.equals(lastSign); }

        int streakNow() { return lastSign != null && !lastSign.isBefore(day.minusDays(1)) ? streak : 0; }
    }

    /** Starts the server once and answers its base address, e.g. "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        if (base != null) return base;
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", AppServer::handle); // default executor: one thread, so the state needs no locks
            http.createContext("/sns/", WeChatSignIn::handle);
            http.start();
            return base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("App server stand-in at " + start());
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1).toLowerCase();
        byte[] out;
        if (path.startsWith("download/")) {
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            out = ("stand-in package " + path + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            Object answer;
            try {
                JsonObject q = params(ex), b = decode(str(q, "b"));
                answer = answer(path, q, b, user(b), ex.getRequestHeaders().getFirst("Host"));
            } catch (Exception e) {
                answer = fail(String.valueOf(e)); // always 200: ApiClient waits for a 2xx forever
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : out.length);
        if (!head) ex.getResponseBody().write(out);
        ex.close();
    }

    /** Query parameters (raw: '+' stays '+', as the app does not encode b) and the JSON body. */
    static JsonObject params(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject q = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq >= 0) q.addProperty(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
        }
        return q;
    }

    /** The app's encoding (EncryptUtils.encode): base64 of the JSON bytes plus two check bytes. */
    static JsonObject decode(String b) {
        byte[] raw = Base64.getMimeDecoder().decode(b);
        return JsonParser.parseString(new String(raw, 0, raw.length - 2, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The user named by b.uid, else the one of this device (ai, oaid, imei), created on first sight. */
    static User user(JsonObject b) {
        User u = users.get(str(b, "uid"));
        if (u == null) u = devices.computeIfAbsent(str(b, "ai") + "|" + str(b, "oaid") + "|" + str(b, "i"), k -> {
            User n = new User();
            n.uid = String.valueOf(10001 + users.size());
            users.put(n.uid, n);
            earn(n, NEW_USER_AWARD, "新人奖励");
            return n;
        });
        u.roll();
        return u;
    }

    static Object answer(String path, JsonObject q, JsonObject b, User u, String host) {
        switch (path) {
            case "login/guestlogin":
                return m("status", 1, "msg", "ok", "member", m("userid", u.uid, "uid", u.uid, "credit", u.credits,
                        "channel_id", 1, "xs_award", NEW_USER_AWARD, "invitecode", Long.toString(Long.parseLong(u.uid) * 7919, 36).toUpperCase(),
                        "inviter", 0, "nickname", u.nickname, "avatar", u.avatar, "is_wx_bind", u.wx ? 1 : 0, "is_zfb_bind", u.zfb.isEmpty() ? 0 : 1, "black", 0));
            case "login/wechatlogin": {
                JsonObject wx = decode(str(q, "encrypt"));
                u.wx = true;
                u.nickname = str(wx, "nickName");
                u.avatar = str(wx, "avatarUrl");
                return m("status", 1, "msg", "绑定成功");
            }
            case "version/config":
                return ok(m("is_black", 0, "insert_screen", 1, "today_video", u.adToday, "today_all_video", ADS_DAILY,
                        "sen_ad_number", new ArrayList<>(), "wxkf", WXKF));
            case "version/version_check": {
                String file = "http://" + host + "/download/yykd-" + latestVersion + ".apk";
                return ok(m("need_update", older(str(b, "version"), latestVersion) ? 1 : 0,
                        "version", m("download_url", file, "update_desc", "新版本 " + latestVersion, "version_num", latestVersion)));
            }
            case "prevention/black_app":
                return ok(m("packagename", BLACK_APPS));
            case "adreport/daily_active":
                u.activeDays.add(u.day);
                return ok(m("days", u.activeDays.size()));
            case "adreport":
                u.adReports.add(num(q, "scene") + "-" + num(q, "type"));
                if (num(q, "type") == 1 && u.adToday >= ADS_DAILY) return fail("今日视频已达上限");
                if (num(q, "type") == 1) u.adToday++;
                return ok(m("today_video", u.adToday));
            case "mycenter/mycenter":
                return ok(m("credits", "" + u.credits, "todaycoin", "" + u.todaycoin, "welfare", yuan(u.todaycoin),
                        "money", yuan(u.credits), "qq", "", "guest", u.wx ? "0" : "1"));
            case "taskinfo/task_index": {
                List<Object> daily = new ArrayList<>(), log = new ArrayList<>();
                for (Object[] t : TASKS) daily.add(item(u, t));
                int done = Math.min(AWARD_DAYS, u.txDays.size());
                for (int i = 0; i < AWARD_DAYS; i++) log.add(m("id", i + 1, "sign_status", i < done ? 2 : 1));
                return ok(m("award_task", m("id", 1, "title", "连续提现" + AWARD_DAYS + "天", "success_count", done, "success_day", AWARD_DAYS,
                                "status", u.awardPaid ? 4 : done >= AWARD_DAYS ? 3 : 1, "user_task_id", u.uid + "-award", "credit", AWARD_CREDIT,
                                "log_list", log, "sign_day", done),
                        "signs", m("user", signUser(u)), "task_list", m("daily", daily)));
            }
            case "taskinfo/get_award":
                if (u.awardPaid || u.txDays.size() < AWARD_DAYS) return fail("还未满足领取条件");
                u.awardPaid = true;
                earn(u, AWARD_CREDIT, "连续提现奖励");
                return ok(m("amount", AWARD_CREDIT));
            case "taskbubble/index": {
                List<Object> bubbles = new ArrayList<>();
                for (Object[] t : BUBBLES) bubbles.add(item(u, t));
                return ok(m("task_list", bubbles, "index_list", Arrays.asList(item(u, task(10)))));
            }
            case "taskinfo/task_sign_info": {
                List<Object> info = new ArrayList<>(), rows = new ArrayList<>();
                for (int d = 0; d < Math.max(7, u.streakNow() + 1); d++)
                    info.add(m("id", d + 1, "num", d + 1, "amount", "" + signAmount(d), "credit", signAmount(d), "type", 1));
                for (int n : new int[]{7, 30, 365})
                    rows.add(m("id", n, "name", "连续签到" + n + "天", "desc", "连续签到" + n + "天领取大奖", "icon", "", "num", n, "vtimes", u.streakNow()));
                return ok(m("sign", m("content", "每日签到领金币", "scheme", 1, "info", info, "user", signUser(u)), "task_list", rows));
            }
            case "taskcenter/sign_award": {
                if (u.signedToday()) return fail("今日已签到");
                int amount = signAmount(u.streakNow());
                u.streak = u.streakNow() + 1;
                u.lastSign = u.day;
                earn(u, amount, "签到奖励");
                return ok(m("amount", amount, "sign_day", u.streak));
            }
            case "taskcenter/send_award": {
                long id = num(q, "task_id");
                if (num(q, "status") == 4) { // a daily task whose status is 3
                    Object[] t = task(id);
                    if (t == null || status(u, t) != 3) return fail(t != null && status(u, t) == 4 ? "奖励已领取" : "任务未完成");
                    u.claimed.add((Integer) t[0]);
                    earn(u, (Integer) t[3], (String) t[4]);
                    return ok(m("amount", t[3], "task_id", id, "award", t[3]));
                }
                Integer award = u.logs.remove(num(q, "logid")); // a wheel, quiz or idiom reward log
                if (award == null) return fail("奖励已领取或不存在");
                earn(u, award, "游戏奖励");
                return ok(m("amount", award, "task_id", id, "award", award));
            }
            case "zp/ad_reward": {
                Object[] t = task(num(q, "task_id"));
                if (t == null || (Integer) t[1] != 7) return fail("任务不存在");
                if (syTime(u, t) > 0) return fail("冷却中，请稍后再来");
                if (progress(u, t) >= (Integer) t[2]) return fail("今日次数已用完");
                u.vtimes.merge((Integer) t[0], 1, Integer::sum);
                u.cooldown.put((Integer) t[0], System.currentTimeMillis() + VIDEO_CD_MS);
                earn(u, (Integer) t[3], (String) t[4]);
                return ok(m("amount", t[3], "vtimes", progress(u, t), "sy_time", syTime(u, t)));
            }
            case "taskcenter/lx_send_award":
            case "taskcenter/lh_send_award": {
                Object[] t = task(path.startsWith("taskcenter/lx") ? 8 : 9);
                if (num(q, "logid") != lxLogid(u, t)) return fail("任务不存在");
                if (u.claimed.contains((Integer) t[0])) return fail("奖励已领取");
                int amount = path.startsWith("taskcenter/lh") && num(q, "type") != 1 ? 0 : (Integer) t[3]; // lh type 3: not installed
                if (amount > 0) {
                    u.claimed.add((Integer) t[0]);
                    earn(u, amount, (String) t[4]);
                }
                return ok(m("amount", amount, "lx_task", m("taskid", t[0], "logid", lxLogid(u, t), "ad", 0, "type", num(q, "type"))));
            }
            case "taskfloatball/index":
            case "taskfloatball/ball_award":
            case "taskfloatball/ball_upgrade": {
                int type = (int) num(q, "type");
                int[] c = u.ball[type];
                if (path.endsWith("award")) {
                    if (c[0] >= BALL_READS) return fail("今日阅读已达上限");
                    c[0]++;
                    c[1]++;
                    earn(u, BALLS[type][0], "阅读奖励");
                } else if (path.endsWith("upgrade")) {
                    if (c[1] < BALL_CYCLE || c[2] >= BALL_VIDEOS) return fail(c[1] < BALL_CYCLE ? "还未满足领取条件" : "今日红包已达上限");
                    c[2]++;
                    c[1] -= BALL_CYCLE;
                    earn(u, BALL_PACKET, "红包奖励");
                }
                return ok(m("credit", BALLS[type][0], "amount", BALL_PACKET, "ctype", type, "cycle", BALL_CYCLE, "cycle_read_num", c[1],
                        "click_status", 0, "read_num", c[0], "action_count", BALL_READS, "cdtime", BALLS[type][1],
                        "video_num", c[2], "video_times", BALL_VIDEOS));
            }
            case "zhuanpan/qp_index":
                return ok(m("cdnum", WHEEL_DAILY - u.spins));
            case "zhuanpan/getpan":
                if (u.spins >= WHEEL_DAILY) return fail("今日次数已用完");
                u.spins++;
                return m("status", 1, "msg", "ok", "cdnum", WHEEL_DAILY - u.spins, "logid", log(u, WHEEL[u.spins % WHEEL.length]));
            case "wenda/quesindex":
                if (u.quizAnswered >= QUIZ_DAILY) return fail("今日答题次数已用完");
                return quiz(u, m("status", 1, "msg", "ok"));
            case "wenda/answerques": {
                if (u.quizAnswered >= QUIZ_DAILY) return fail("今日答题次数已用完");
                String[] graded = QUIZ[(int) ((num(q, "qid") - 1) % QUIZ.length)];
                String right = graded[Integer.parseInt(graded[3])];
                boolean correct = right.equals(str(q, "answer"));
                u.quizAnswered++;
                u.quizIdx++;
                if (correct) u.quizRight++;
                return quiz(u, m("status", 1, "msg", "ok", "logid", log(u, correct ? 100 : 20), "is_correct", correct ? 1 : 0,
                        "answer_title", graded[0], "true_answer", "正确答案：" + right));
            }
            case "bu/idiom":
                if (u.idiomHits >= IDIOM_DAILY) return fail("今日答题次数已用完");
                return idiom(u, u.idiomIdx % IDIOMS.length, m("status", 1, "msg", "ok"));
            case "bu/submit_idiom": {
                if (u.idiomHits >= IDIOM_DAILY) return fail("今日答题次数已用完");
                int k = (int) ((num(q, "idiom_id") - 1) % IDIOMS.length);
                String[] graded = IDIOMS[k];
                String ans = "" + graded[1].charAt(0);
                boolean correct = ans.equals(str(q, "answer"));
                u.idiomHits++;
                u.idiomIdx++;
                return idiom(u, k, m("status", 1, "msg", "ok", "logid", log(u, correct ? 100 : 20), "is_correct", correct ? 1 : 0));
            }
            case "cashinfo/home103": {
                List<Object> cash = new ArrayList<>();
                for (int[] c : CASH) {
                    long doneToday = u.cashLog.stream().filter(r -> r.get("cash_id").equals(c[0]) && r.get("day").equals(u.day.toString())).count();
                    cash.add(m("cash_id", c[0], "amount", c[1], "amount_rmb", yuan(c[1]), "actual_rmb", yuan(c[1]), "welfare_rmb", yuan(c[1]),
                            "cash_num", TX_DAILY, "cash_num_do", doneToday, "content", "满" + c[1] + "金币可提现"));
                }
                return ok(m("cash", cash, "credit", u.credits, "credit_content", u.credits + "≈" + yuan(u.credits) + "元",
                        "welfare", yuan(u.todaycoin), "txflag", TX_DAILY, "today_txflag", u.txToday, "wxkf", WXKF,
                        "zfb", u.zfb, "truename", u.nickname, "weixin", u.wx ? u.nickname : "", "zhu", "每天最多提现" + TX_DAILY + "次"));
            }
            case "cashinfo/cashout103": {
                int[] c = null;
                for (int[] x : CASH) if (x[0] == num(q, "cash_id")) c = x;
                if (c == null) return fail("提现档位不存在");
                if (u.txToday >= TX_DAILY) return fail("今日提现次数已用完");
                if (u.credits < c[1]) return fail("金币不足");
                u.credits -= c[1];
                u.txToday++;
                u.txDays.add(u.day);
                u.cashLog.add(0, m("addtime", now(), "amount", c[1], "status", 0, "cash_id", c[0], "day", u.day.toString()));
                return ok(m("credit", u.credits));
            }
            case "creditinfo/getcashinfo":
                return m("status", 1, "msg", "ok", "data", page(u.cashLog, q));
            case "creditinfo/getcredits":
                return m("status", 1, "msg", "ok", "credits", u.credits, "guize", "10000金币=1元", "data", page(u.coinLog, q));
            default:
                return fail("no such path: " + path);
        }
    }

    /** For tests, what happens outside the app: an Alipay account bound, coins earned, a withdraw on an earlier day. */
    public static void bindAlipay(String uid, String account) {
        users.get(uid).zfb = account;
    }

    public static void earn(String uid, int amount, String reason) {
        earn(users.get(uid), amount, reason);
    }

    /** What the app reported of this user's ads, as scene-type. */
    public static List<String> adReports(String uid) {
        return users.get(uid).adReports;
    }

    public static void withdrew(String uid, LocalDate day) {
        users.get(uid).txDays.add(day);
        users.get(uid).cashLog.add(0, m("addtime", day + " 12:00:00", "amount", CASH[0][1], "status", 1, "cash_id", CASH[0][0], "day", day.toString()));
    }

    static Map<String, Object> item(User u, Object[] t) {
        long logid = (Integer) t[1] == 8 || (Integer) t[1] == 9 ? lxLogid(u, t) : 0;
        return m("id", t[0], "logid", "" + logid, "scene", t[1], "task_status", status(u, t), "sy_time", syTime(u, t),
                "amount", t[3], "show_amount", "+" + t[3], "times", t[2], "vtimes", progress(u, t),
                "title", t[4], "desc", t[5], "icon", "", "packagename", t[6]);
    }

    /** 4 claimed, 3 claimable (for a video bubble: its daily limit reached), 1 otherwise. */
    static int status(User u, Object[] t) {
        if (u.claimed.contains((Integer) t[0])) return 4;
        return progress(u, t) >= (Integer) t[2] ? 3 : 1;
    }

    static int progress(User u, Object[] t) {
        switch ((Integer) t[0]) {
            case 1: return u.spins;
            case 2: return u.quizRight;
            case 3: return u.idiomHits;
            case 6: return u.signedToday() ? 1 : 0;
            case 10: return u.ball[1][0] + u.ball[2][0];
            case 11: return u.ball[3][0];
            default: return u.vtimes.getOrDefault((Integer) t[0], 0); // video tasks; 0 for the rest
        }
    }

    static long syTime(User u, Object[] t) {
        return Math.max(0, (u.cooldown.getOrDefault((Integer) t[0], 0L) - System.currentTimeMillis() + 999) / 1000);
    }

    static Object[] task(long id) {
        for (Object[][] list : new Object[][][]{TASKS, BUBBLES}) for (Object[] t : list) if ((Integer) t[0] == id) return t;
        return null;
    }

    /** The install (8) and re-open (9) tasks' log id: one per task and day. */
    static long lxLogid(User u, Object[] t) {
        return (Integer) t[0] * 100_000_000L + u.day.getYear() * 10000L + u.day.getMonthValue() * 100 + u.day.getDayOfMonth();
    }

    static Map<String, Object> signUser(User u) {
        return m("is_sign", u.signedToday() ? 2 : 1, "sign_day", u.signedToday() ? u.streak : u.streakNow() + 1);
    }

    static int signAmount(int day) {
        return 100 * (day % 7 + 1);
    }

    static Map<String, Object> quiz(User u, Map<String, Object> out) {
        int k = u.quizIdx % QUIZ.length;
        out.put("quesdata", m("question", QUIZ[k][0], "ask1", QUIZ[k][1], "ask2", QUIZ[k][2], "itemid", k + 1));
        out.put("realnum", u.quizRight);
        out.put("synum", QUIZ_DAILY - u.quizAnswered);
        out.put("next", u.quizAnswered + 1);
        return out;
    }

    /** The grid and tiles of the user's current idiom, the explanations of idiom k. */
    static Map<String, Object> idiom(User u, int k, Map<String, Object> out) {
        int n = u.idiomIdx % IDIOMS.length;
        String a = IDIOMS[n][0], b = IDIOMS[n][1], ans = "" + b.charAt(0);
        int p = a.indexOf(ans);
        List<Object> words = new ArrayList<>(), tiles = new ArrayList<>();
        for (int i = 0; i < 4; i++) words.add(m("index", i, "word", i == p ? "x" : "" + a.charAt(i)));
        for (int r = 1; r < 4; r++) words.add(m("index", p + 6 * r, "word", "" + b.charAt(r)));
        for (int i = 0; tiles.size() < 7; i++) {
            String c = "" + POOL.charAt((n + i) % POOL.length());
            if (!c.equals(ans)) tiles.add(c);
        }
        tiles.add(n * 3 % 8, ans);
        String[] e = IDIOMS[k];
        String hit = "<font color='#FF3B30'>" + e[1].charAt(0) + "</font>";
        out.putAll(m("answer_list", tiles, "today_hits", IDIOM_DAILY - u.idiomHits, "words", words, "idiom_id", n + 1,
                "cy1", e[0].replace("" + e[1].charAt(0), hit), "cy2", e[1].replace("" + e[1].charAt(0), hit),
                "explain1", e[2], "explain2", e[3], "chu1", "", "chu2", ""));
        return out;
    }

    static long log(User u, int award) {
        u.logs.put(++lastLogid, award);
        return lastLogid;
    }

    static void earn(User u, int amount, String reason) {
        u.credits += amount;
        u.todaycoin += amount;
        u.coinLog.add(0, m("addtime", now(), "amount", amount, "ctype", "1", "reason", reason));
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> all, JsonObject q) {
        int from = (int) Math.max(0, (num(q, "page") - 1) * PAGE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** An app that sends no version is taken as current. */
    static boolean older(String version, String latest) {
        if (version.isEmpty()) return false;
        String[] a = version.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    static String yuan(int coins) {
        return String.format("%.2f", coins / 10000.0);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    static Map<String, Object> ok(Object data) {
        return m("status", 1, "msg", "ok", "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return m("status", 0, "msg", msg);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
