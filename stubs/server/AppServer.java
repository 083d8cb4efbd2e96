// Stand-in for the app's server, which cannot be had: https://server.example/ (Retrofit) and the hosts
// ApiClient names (app-server.example, api.example, quiz-api.example, api.idiom.example). A small HTTP
// server on 127.0.0.1 (any free port) keeping one in-memory state and computing every answer from the
// request and that state. It serves the app's API paths (guest and WeChat login, config and version check,
// ad reports, "mine" page, daily tasks, bubbles and sign-in, float balls, wheel, quiz, idioms, withdrawals
// and coin and cash records), the update package under /download/, and WeChat's sign-in under /sns/ (WeChatSignIn).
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

/**
 * One static state, shared by every request, holds the users, found by uid or by device key. Each
 * user carries counters that reset when the date changes. handle parses a request, resolves its
 * user and hands it to answer, which switches on the lower-cased path. The answer is a map that
 * Gson writes as JSON, with status 1 from ok or status 0 from fail.
 */
public class AppServer {
    /**
     * Gson writes the LinkedHashMaps built by m, so JSON keys keep the order in which they were
     * put.
     */
    static final Gson GSON = new Gson();
    /**
     * Stays null until start() binds the server. After that, start() returns it unchanged.
     */
    static String baseAddress;
    /** Newest app version; an app sending an older b.version is told to update. */
    public static String latestVersion = System.getProperty("app.server.latest", "1.0.0");
    /**
     * Credited once, by userOf, when it creates a user. guestlogin also reports it as xs_award.
     */
    static final int NEW_USER_AWARD = 1000;
    /**
     * Spins allowed per day. qp_index and getpan report the rest as cdnum, so 10 minus 3 spins
     * gives cdnum 7.
     */
    static final int WHEEL_SPINS_DAILY = 10;
    /**
     * Counts answered questions, right or wrong.
     */
    static final int QUIZ_DAILY = 20;
    static final int IDIOM_DAILY = 20;
    static final int WITHDRAWALS_DAILY = 3;
    /**
     * Only adreport calls with type 1 count toward this. The 51st such report on a day fails.
     */
    static final int ADS_DAILY = 50;
    /**
     * Set after each zp/ad_reward. cooldownSeconds rounds it up, so sy_time reads 30 right after a
     * view.
     */
    static final int VIDEO_COOLDOWN_MS = 30_000;
    /**
     * The award becomes claimable after this many distinct withdrawal days and is paid once per
     * user.
     */
    static final int AWARD_DAYS = 7;
    static final int AWARD_CREDIT = 10000;
    /**
     * Records per page in page().
     */
    static final int PAGE_SIZE = 10;
    static final String WECHAT_SUPPORT = "yykd_kf";
    /**
     * A comma-separated list of package names, sent unchanged by prevention/black_app.
     */
    static final String BLACKLISTED_APPS = "de.robv.android.xposed.installer,com.topjohnwu.magisk";
    /** Daily tasks and bubbles: id, scene, times, amount, title, desc, packagename. */
    static final Object[][] TASKS = {
            {1, 1, 3, 300, "幸运大转盘", "转动转盘3次", ""}, {2, 2, 5, 300, "答题赚金币", "答对5道题", ""},
            {3, 3, 3, 300, "成语闯关", "完成3道成语题", ""}, {6, 6, 1, 100, "每日签到", "完成今日签到", ""},
            {7, 7, 5, 100, "看视频赚金币", "观看5个视频", ""}, {8, 8, 1, 800, "下载体验", "安装并打开应用", "com.example.game"},
            {9, 9, 1, 500, "打开应用", "打开应用试玩5秒", "com.example.game"}, {10, 10, 10, 200, "阅读资讯", "阅读10篇资讯", ""},
            {11, 11, 5, 200, "观看短视频", "观看5个短视频", ""}};
    /**
     * Same columns as TASKS. findTask searches TASKS first, then these. Bubble 101 has scene 7, so
     * zp/ad_reward accepts it like task 7: 10 views of 50 each.
     */
    static final Object[][] BUBBLES = {
            {101, 7, 10, 50, "视频红包", "观看视频领金币", ""}, {102, 1, 1, 0, "转盘", "", ""},
            {103, 2, 1, 0, "答题", "", ""}, {104, 3, 1, 0, "成语", "", ""}};
    /** Float balls by type (1 news, 2 video-news, 3 video): credit per read, seconds per read. */
    static final int[][] FLOAT_BALLS = {{}, {10, 30}, {10, 30}, {20, 15}};
    /**
     * Reads needed for one red packet. ball_upgrade takes 5 from cycle_read_num for each packet.
     */
    static final int BALL_CYCLE = 5;
    /**
     * Per float-ball type and day, counted in ballCounts[type][0].
     */
    static final int BALL_READS_DAILY = 50;
    /**
     * Red packets per type and day, counted in ballCounts[type][2].
     */
    static final int BALL_VIDEOS_DAILY = 10;
    static final int BALL_PACKET = 200;
    /**
     * Indexed by spins % 6 after the spin is counted. The first spin of a day gets 50, the sixth
     * gets 88 and the seventh gets 50 again.
     */
    static final int[] WHEEL_PRIZES = {88, 50, 200, 66, 100, 150};
    /** question, ask1, ask2, right ask (1 or 2). */
    static final String[][] QUESTIONS = {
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
    /**
     * Ten characters from which withIdiom draws the distractor tiles.
     */
    static final String TILE_POOL = "天地日月风云山水人和";
    /** Withdrawal tiers: cash_id, coins. */
    static final int[][] CASH_TIERS = {{1, 3000}, {2, 10000}, {3, 50000}, {4, 100000}, {5, 200000}, {6, 500000}};

    /**
     * Both maps point at the same User objects. usersByDevice is keyed by "ai|oaid|i" and only
     * userOf adds to it.
     */
    static final Map<String, User> usersById = new HashMap<>();
    static final Map<String, User> usersByDevice = new HashMap<>();
    /**
     * A single counter across all users, so each logid names one reward server-wide. The first
     * logid is 1.
     */
    static long lastRewardId;

    static class User {
        String uid;
        String nickname = "游客";
        String avatar = "";
        String alipayAccount = "";
        /**
         * Set by wechatlogin. mycenter then reports guest "0", and home103 fills weixin with the
         * nickname.
         */
        boolean wechatBound;
        /**
         * Set once by get_award and never reset, so the award is paid at most once.
         */
        boolean awardPaid;
        /**
         * credits is the balance, lowered only by cashout103. creditsToday counts only what earn
         * added today, so withdrawals leave it unchanged.
         */
        int credits;
        int creditsToday;
        /**
         * Consecutive sign-in days as of lastSign. Read it through currentStreak, which drops a
         * broken streak to 0.
         */
        int streak;
        int spins;
        int quizAnswered;
        int quizRight;
        /**
         * quizIndex and idiomIndex pick the next question or idiom. rollOverDay does not reset
         * them, so tomorrow continues where today stopped.
         */
        int quizIndex;
        int idiomHits;
        int idiomIndex;
        int withdrawalsToday;
        int adsToday;
        /**
         * The user's "today". Only rollOverDay moves it, and the daily checks and record days
         * compare against it.
         */
        LocalDate day = LocalDate.now();
        LocalDate lastSign;
        /**
         * Views per task id, filled only by zp/ad_reward and read by progress for ids without
         * their own case.
         */
        Map<Integer, Integer> videoViews = new HashMap<>();
        /**
         * Epoch milliseconds until which each task id cools down.
         */
        Map<Integer, Long> cooldownUntil = new HashMap<>();
        /**
         * Task ids claimed today. It is cleared at rollover, so a task can be claimed again the
         * next day.
         */
        Set<Integer> claimedTasks = new HashSet<>();
        /**
         * Row 0 stays unused because ball types are 1 to 3.
         */
        int[][] ballCounts = new int[4][3]; // per type: read_num, cycle_read_num, video_num
        /**
         * Filled by logReward and emptied one entry at a time by send_award. rollOverDay keeps it,
         * so a reward stays claimable on a later day.
         */
        Map<Long, Integer> unpaidRewards = new HashMap<>(); // wheel, quiz and idiom rewards by logid
        List<Map<String, Object>> coinRecords = new ArrayList<>();
        List<Map<String, Object>> cashRecords = new ArrayList<>();
        /**
         * Never cleared, so withdrawal days add up across days toward the award.
         */
        Set<LocalDate> withdrawalDays = new HashSet<>();
        /**
         * A set, so several daily_active reports on one day count once.
         */
        Set<LocalDate> activeDays = new HashSet<>();
        List<String> adReports = new ArrayList<>(); // the ad events reported, as scene-type

        /**
         * userOf calls this on every request. Only the daily counters reset. Credits, streak,
         * lastSign, question and idiom positions, records, withdrawal days, unpaid rewards and
         * awardPaid carry over.
         */
        void rollOverDay() {
            if (day.equals(LocalDate.now())) {
                return;
            }
            day = LocalDate.now();
            creditsToday = 0;
            spins = 0;
            quizAnswered = 0;
            quizRight = 0;
            idiomHits = 0;
            withdrawalsToday = 0;
            adsToday = 0;
            videoViews.clear();
            cooldownUntil.clear();
            claimedTasks.clear();
            ballCounts = new int[4][3];
        }

        /**
         * False while lastSign is null, because equals(null) is false.
         */
        boolean signedToday() {
            return day.equals(lastSign);
        }

        /**
         * A streak lives while the last sign-in was today or yesterday. If it was two days ago,
         * this gives 0, so the next sign-in starts over at 100 coins.
         */
        int currentStreak() {
            return lastSign != null && !lastSign.isBefore(day.minusDays(1)) ? streak : 0;
        }
    }

    /** Starts the server once and answers its base address, e.g. "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        // Repeat calls, including ones from several tests, share one server and one state.
        if (baseAddress != null) {
            return baseAddress;
        }
        try {
            // Port 0 lets the system pick a free port, which getAddress then reports.
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", AppServer::handle); // default executor: one thread, so the state needs no locks
            // HttpServer routes to the longest matching context, so /sns/ paths go to WeChatSignIn
            // and all other paths go here.
            http.createContext("/sns/", WeChatSignIn::handle);
            http.start();
            baseAddress = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            return baseAddress;
        } catch (IOException exception) {
            // Binding failures surface as an unchecked exception for the caller.
            throw new IllegalStateException(exception);
        }
    }

    public static void main(String[] args) {
        System.out.println("App server stand-in at " + start());
    }

    static void handle(HttpExchange exchange) throws IOException {
        // Removes the leading slash and lower-cases the path, so "/TaskInfo/Task_Index" matches
        // "taskinfo/task_index".
        String path = exchange.getRequestURI().getPath().substring(1).toLowerCase();
        byte[] out;
        // Download paths skip parsing and answer 64 repeated text lines as the package body,
        // whatever the version in the name.
        if (path.startsWith("download/")) {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            out = ("stand-in package " + path + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            Object answer;
            try {
                JsonObject request = params(exchange);
                // Every JSON path needs a decodable b. A missing b gives "", which decode cannot
                // read, so the request answers status 0.
                JsonObject deviceInfo = decode(str(request, "b"));
                // The Host header lets version_check build a download link to the same address the
                // app used.
                answer = answer(path, request, deviceInfo, userOf(deviceInfo), exchange.getRequestHeaders().getFirst("Host"));
            } catch (Exception exception) {
                answer = fail(String.valueOf(exception)); // always 200: ApiClient waits for a 2xx forever
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        // For HEAD, length -1 sends headers only, which fits the download check.
        boolean headOnly = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, headOnly ? -1 : out.length);
        if (!headOnly) {
            exchange.getResponseBody().write(out);
        }
        exchange.close();
    }

    /** Query parameters (a raw '+' stays '+'; encoded values are decoded) and the JSON body. */
    static JsonObject params(HttpExchange exchange) throws IOException {
        // Only JSON bodies are read. A form or empty body leaves just the query parameters.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject request = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int separator = pair.indexOf('=');
            if (separator >= 0) {
                // Turning '+' into %2B first keeps it a plus instead of a space. Base64 in b
                // contains '+', so "b=ab+c" yields "ab+c".
                String value = URLDecoder.decode(pair.substring(separator + 1).replace("+", "%2B"), "UTF-8");
                // A query parameter replaces a body field with the same name.
                request.addProperty(pair.substring(0, separator), value);
            }
        }
        return request;
    }

    /** The app's encoding (EncryptUtils.encode): base64 of the JSON bytes plus two check bytes. */
    static JsonObject decode(String encoded) {
        // The MIME decoder skips line breaks inside the encoded text.
        byte[] raw = Base64.getMimeDecoder().decode(encoded);
        // Drops the last two bytes before parsing. Input that decodes to fewer than two bytes
        // throws, and handle turns that into status 0.
        return JsonParser.parseString(new String(raw, 0, raw.length - 2, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The user named by b.uid, else the one of this device (ai, oaid, imei), created on first sight. */
    static User userOf(JsonObject deviceInfo) {
        // An empty or unknown uid misses and falls back to the device key.
        User user = usersById.get(str(deviceInfo, "uid"));
        if (user == null) {
            // Missing fields become "", so two requests without uid, ai, oaid or i share one user,
            // keyed "||".
            String device = str(deviceInfo, "ai") + "|" + str(deviceInfo, "oaid") + "|" + str(deviceInfo, "i");
            // A new uid is 10001 plus the number of users so far, so the first user is 10001 and
            // the second 10002.
            user = usersByDevice.computeIfAbsent(device, key -> {
                User newUser = new User();
                newUser.uid = String.valueOf(10001 + usersById.size());
                usersById.put(newUser.uid, newUser);
                earn(newUser, NEW_USER_AWARD, "新人奖励");
                return newUser;
            });
        }
        // Rolls the day over before any path reads the counters.
        user.rollOverDay();
        return user;
    }

    static Object answer(String path, JsonObject request, JsonObject deviceInfo, User user, String host) {
        switch (path) {
            case "login/guestlogin": {
                // The uid times 7919, written in base 36 and upper-cased. Uid 10001 gives
                // 79197919, which becomes "1B5HI7".
                String inviteCode = Long.toString(Long.parseLong(user.uid) * 7919, 36).toUpperCase();
                // Unlike most paths, the member object sits at the top level, not under data.
                return m("status", 1, "msg", "ok", "member", m("userid", user.uid, "uid", user.uid, "credit", user.credits,
                        "channel_id", 1, "xs_award", NEW_USER_AWARD, "invitecode", inviteCode, "inviter", 0,
                        "nickname", user.nickname, "avatar", user.avatar, "is_wx_bind", user.wechatBound ? 1 : 0,
                        "is_zfb_bind", user.alipayAccount.isEmpty() ? 0 : 1, "black", 0));
            }
            case "login/wechatlogin": {
                // The encrypt field uses the same encoding as b. A missing nickName or avatarUrl
                // is stored as "".
                JsonObject wechatUser = decode(str(request, "encrypt"));
                user.wechatBound = true;
                user.nickname = str(wechatUser, "nickName");
                user.avatar = str(wechatUser, "avatarUrl");
                return m("status", 1, "msg", "绑定成功");
            }
            case "version/config":
                return ok(m("is_black", 0, "insert_screen", 1, "today_video", user.adsToday, "today_all_video", ADS_DAILY,
                        "sen_ad_number", new ArrayList<>(), "wxkf", WECHAT_SUPPORT));
            case "version/version_check": {
                // Built from the Host header, so the link points back to this server wherever the
                // app reached it.
                String file = "http://" + host + "/download/yykd-" + latestVersion + ".apk";
                // need_update is 1 only when isOlder holds. With latest 1.0.0, "0.9" gives 1,
                // while "1.0" and "" give 0.
                return ok(m("need_update", isOlder(str(deviceInfo, "version"), latestVersion) ? 1 : 0,
                        "version", m("download_url", file, "update_desc", "新版本 " + latestVersion, "version_num", latestVersion)));
            }
            case "prevention/black_app":
                return ok(m("packagename", BLACKLISTED_APPS));
            case "adreport/daily_active":
                // Adds today to activeDays, so repeat reports on one day count once in days.
                user.activeDays.add(user.day);
                return ok(m("days", user.activeDays.size()));
            case "adreport":
                // Each report is recorded as scene-type, even one refused below.
                user.adReports.add(number(request, "scene") + "-" + number(request, "type"));
                // The limit is checked before counting, so type 1 reaches at most 50 a day. Other
                // types always answer ok.
                if (number(request, "type") == 1 && user.adsToday >= ADS_DAILY) {
                    return fail("今日视频已达上限");
                }
                if (number(request, "type") == 1) {
                    user.adsToday++;
                }
                return ok(m("today_video", user.adsToday));
            case "mycenter/mycenter":
                // Amounts go out as strings. yuan divides by 10000, so 12345 coins read "1.23".
                return ok(m("credits", "" + user.credits, "todaycoin", "" + user.creditsToday, "welfare", yuan(user.creditsToday),
                        "money", yuan(user.credits), "qq", "", "guest", user.wechatBound ? "0" : "1"));
            case "taskinfo/task_index": {
                List<Object> daily = new ArrayList<>();
                List<Object> awardLog = new ArrayList<>();
                for (Object[] task : TASKS) {
                    daily.add(taskItem(user, task));
                }
                // Distinct withdrawal days, capped at 7.
                int daysDone = Math.min(AWARD_DAYS, user.withdrawalDays.size());
                for (int day = 0; day < AWARD_DAYS; day++) {
                    // The first daysDone entries get sign_status 2 and the rest 1. With 3 days,
                    // days 1 to 3 read 2 and days 4 to 7 read 1.
                    awardLog.add(m("id", day + 1, "sign_status", day < daysDone ? 2 : 1));
                }
                // 4 once paid, 3 when 7 days are reached but unpaid, 1 otherwise.
                int awardStatus = user.awardPaid ? 4 : daysDone >= AWARD_DAYS ? 3 : 1;
                return ok(m("award_task", m("id", 1, "title", "连续提现" + AWARD_DAYS + "天", "success_count", daysDone,
                                "success_day", AWARD_DAYS, "status", awardStatus, "user_task_id", user.uid + "-award",
                                "credit", AWARD_CREDIT, "log_list", awardLog, "sign_day", daysDone),
                        "signs", m("user", signUser(user)), "task_list", m("daily", daily)));
            }
            case "taskinfo/get_award":
                // Refuses a second payment and anything under 7 distinct days.
                if (user.awardPaid || user.withdrawalDays.size() < AWARD_DAYS) {
                    return fail("还未满足领取条件");
                }
                user.awardPaid = true;
                earn(user, AWARD_CREDIT, "连续提现奖励");
                return ok(m("amount", AWARD_CREDIT));
            case "taskbubble/index": {
                List<Object> bubbles = new ArrayList<>();
                for (Object[] bubble : BUBBLES) {
                    bubbles.add(taskItem(user, bubble));
                }
                // index_list carries task 10 from TASKS, built the same way as the bubbles.
                return ok(m("task_list", bubbles, "index_list", Arrays.asList(taskItem(user, findTask(10)))));
            }
            case "taskinfo/task_sign_info": {
                List<Object> info = new ArrayList<>();
                List<Object> rows = new ArrayList<>();
                // At least 7 rows, more once the streak passes 6. A streak of 9 gives 10 rows.
                for (int day = 0; day < Math.max(7, user.currentStreak() + 1); day++) {
                    info.add(m("id", day + 1, "num", day + 1, "amount", "" + signAmount(day), "credit", signAmount(day), "type", 1));
                }
                for (int days : new int[]{7, 30, 365}) {
                    rows.add(m("id", days, "name", "连续签到" + days + "天", "desc", "连续签到" + days + "天领取大奖", "icon", "",
                            "num", days, "vtimes", user.currentStreak()));
                }
                return ok(m("sign", m("content", "每日签到领金币", "scheme", 1, "info", info, "user", signUser(user)), "task_list", rows));
            }
            case "taskcenter/sign_award": {
                if (user.signedToday()) {
                    return fail("今日已签到");
                }
                // The amount comes from the streak before this sign-in. The first day pays 100,
                // the seventh 700 and the eighth 100 again.
                int amount = signAmount(user.currentStreak());
                user.streak = user.currentStreak() + 1;
                // Marks today signed, so a second call fails and progress of task 6 becomes 1.
                user.lastSign = user.day;
                earn(user, amount, "签到奖励");
                return ok(m("amount", amount, "sign_day", user.streak));
            }
            case "taskcenter/send_award": {
                // send_award has two modes. A request with status 4 claims a finished daily task.
                // Any other status redeems a logid from the wheel, quiz or idioms.
                long taskId = number(request, "task_id");
                if (number(request, "status") == 4) { // a daily task whose status is 3
                    Object[] task = findTask(taskId);
                    // findTask also finds bubbles. The message tells an already claimed task apart
                    // from one not yet done.
                    if (task == null || taskStatus(user, task) != 3) {
                        return fail(task != null && taskStatus(user, task) == 4 ? "奖励已领取" : "任务未完成");
                    }
                    user.claimedTasks.add((Integer) task[0]);
                    earn(user, (Integer) task[3], (String) task[4]);
                    return ok(m("amount", task[3], "task_id", taskId, "award", task[3]));
                }
                // remove makes each logid single-use, so a second claim of the same logid fails.
                Integer award = user.unpaidRewards.remove(number(request, "logid")); // a wheel, quiz or idiom reward
                if (award == null) {
                    return fail("奖励已领取或不存在");
                }
                earn(user, award, "游戏奖励");
                return ok(m("amount", award, "task_id", taskId, "award", award));
            }
            // Scene 7 covers task 7 and bubble 101. The coins are credited here at once, not
            // through send_award.
            case "zp/ad_reward": {
                Object[] task = findTask(number(request, "task_id"));
                if (task == null || (Integer) task[1] != 7) {
                    return fail("任务不存在");
                }
                // Cooldown is checked before the daily limit, so a user at the limit within 30 s
                // gets the cooldown message.
                if (cooldownSeconds(user, task) > 0) {
                    return fail("冷却中，请稍后再来");
                }
                if (progress(user, task) >= (Integer) task[2]) {
                    return fail("今日次数已用完");
                }
                user.videoViews.merge((Integer) task[0], 1, Integer::sum);
                user.cooldownUntil.put((Integer) task[0], System.currentTimeMillis() + VIDEO_COOLDOWN_MS);
                earn(user, (Integer) task[3], (String) task[4]);
                // Right after a first view of task 7 this answers amount 100, vtimes 1 and sy_time
                // 30.
                return ok(m("amount", task[3], "vtimes", progress(user, task), "sy_time", cooldownSeconds(user, task)));
            }
            case "taskcenter/lx_send_award":
            case "taskcenter/lh_send_award": {
                // lx is task 8 (install) and lh is task 9 (open). Both share the checks below.
                Object[] task = findTask(path.startsWith("taskcenter/lx") ? 8 : 9);
                // The logid must be today's, from appTaskLogid. One handed out on an earlier day
                // fails here.
                if (number(request, "logid") != appTaskLogid(user, task)) {
                    return fail("任务不存在");
                }
                if (user.claimedTasks.contains((Integer) task[0])) {
                    return fail("奖励已领取");
                }
                // lh type 3: the app is not installed
                int amount = path.startsWith("taskcenter/lh") && number(request, "type") != 1 ? 0 : (Integer) task[3];
                // With amount 0 nothing is marked claimed, so the same lh call can repeat and
                // keeps answering 0.
                if (amount > 0) {
                    user.claimedTasks.add((Integer) task[0]);
                    earn(user, amount, (String) task[4]);
                }
                return ok(m("amount", amount, "lx_task", m("taskid", task[0], "logid", appTaskLogid(user, task), "ad", 0,
                        "type", number(request, "type"))));
            }
            // All three paths answer the same shape. index only reads the counts, award adds a
            // read and upgrade pays a red packet.
            case "taskfloatball/index":
            case "taskfloatball/ball_award":
            case "taskfloatball/ball_upgrade": {
                // type must be 1 to 3. Type 0 or a missing type fails on the empty FLOAT_BALLS[0],
                // and higher types fail on the array bounds, both answering status 0.
                int type = (int) number(request, "type");
                int[] counts = user.ballCounts[type];
                if (path.endsWith("award")) {
                    if (counts[0] >= BALL_READS_DAILY) {
                        return fail("今日阅读已达上限");
                    }
                    // A read counts toward the daily cap and toward the current cycle.
                    counts[0]++;
                    counts[1]++;
                    earn(user, FLOAT_BALLS[type][0], "阅读奖励");
                } else if (path.endsWith("upgrade")) {
                    // Needs 5 cycle reads and fewer than 10 packets today for this type. It keeps
                    // any extra reads: 7 cycle reads leave 2 after a packet.
                    if (counts[1] < BALL_CYCLE || counts[2] >= BALL_VIDEOS_DAILY) {
                        return fail(counts[1] < BALL_CYCLE ? "还未满足领取条件" : "今日红包已达上限");
                    }
                    counts[2]++;
                    counts[1] -= BALL_CYCLE;
                    earn(user, BALL_PACKET, "红包奖励");
                }
                return ok(m("credit", FLOAT_BALLS[type][0], "amount", BALL_PACKET, "ctype", type, "cycle", BALL_CYCLE,
                        "cycle_read_num", counts[1], "click_status", 0, "read_num", counts[0], "action_count", BALL_READS_DAILY,
                        "cdtime", FLOAT_BALLS[type][1], "video_num", counts[2], "video_times", BALL_VIDEOS_DAILY));
            }
            case "zhuanpan/qp_index":
                return ok(m("cdnum", WHEEL_SPINS_DAILY - user.spins));
            case "zhuanpan/getpan":
                if (user.spins >= WHEEL_SPINS_DAILY) {
                    return fail("今日次数已用完");
                }
                user.spins++;
                // The prize is only logged here. It reaches the balance when send_award gets this
                // logid.
                return m("status", 1, "msg", "ok", "cdnum", WHEEL_SPINS_DAILY - user.spins,
                        "logid", logReward(user, WHEEL_PRIZES[user.spins % WHEEL_PRIZES.length]));
            case "wenda/quesindex":
                // Reading the current question does not advance it.
                if (user.quizAnswered >= QUIZ_DAILY) {
                    return fail("今日答题次数已用完");
                }
                return withQuestion(user, m("status", 1, "msg", "ok"));
            case "wenda/answerques": {
                if (user.quizAnswered >= QUIZ_DAILY) {
                    return fail("今日答题次数已用完");
                }
                // qid is 1-based and wraps, so 6 reads the first question. A qid of 0 or a missing
                // one gives index -1, which throws and answers status 0.
                String[] graded = QUESTIONS[(int) ((number(request, "qid") - 1) % QUESTIONS.length)];
                // Column 3 holds "1" or "2" and picks the ask1 or ask2 text. The answer must match
                // that text exactly.
                String rightAnswer = graded[Integer.parseInt(graded[3])];
                boolean correct = rightAnswer.equals(str(request, "answer"));
                // Both right and wrong answers use up one of the 20 and move to the next question.
                // Only right ones count toward task 2.
                user.quizAnswered++;
                user.quizIndex++;
                if (correct) {
                    user.quizRight++;
                }
                // 100 for a right answer and 20 for a wrong one, both pending until send_award.
                return withQuestion(user, m("status", 1, "msg", "ok", "logid", logReward(user, correct ? 100 : 20),
                        "is_correct", correct ? 1 : 0, "answer_title", graded[0], "true_answer", "正确答案：" + rightAnswer));
            }
            case "bu/idiom":
                if (user.idiomHits >= IDIOM_DAILY) {
                    return fail("今日答题次数已用完");
                }
                return withIdiom(user, user.idiomIndex % IDIOMS.length, m("status", 1, "msg", "ok"));
            case "bu/submit_idiom": {
                if (user.idiomHits >= IDIOM_DAILY) {
                    return fail("今日答题次数已用完");
                }
                // idiom_id is 1-based and wraps, like qid.
                int answeredIdiom = (int) ((number(request, "idiom_id") - 1) % IDIOMS.length);
                // The right tile is the character the two idioms share, which is the first
                // character of the second idiom.
                String rightAnswer = "" + IDIOMS[answeredIdiom][1].charAt(0);
                boolean correct = rightAnswer.equals(str(request, "answer"));
                user.idiomHits++;
                user.idiomIndex++;
                // Explains the idiom just answered, while the grid already shows the next one,
                // since idiomIndex has moved on.
                return withIdiom(user, answeredIdiom, m("status", 1, "msg", "ok", "logid", logReward(user, correct ? 100 : 20),
                        "is_correct", correct ? 1 : 0));
            }
            case "cashinfo/home103": {
                List<Object> tiers = new ArrayList<>();
                for (int[] tier : CASH_TIERS) {
                    // Counts this tier's withdrawals dated today. Records that withdrew() adds for
                    // other days do not count.
                    long doneToday = user.cashRecords.stream()
                            .filter(record -> record.get("cash_id").equals(tier[0]) && record.get("day").equals(user.day.toString()))
                            .count();
                    tiers.add(m("cash_id", tier[0], "amount", tier[1], "amount_rmb", yuan(tier[1]), "actual_rmb", yuan(tier[1]),
                            "welfare_rmb", yuan(tier[1]), "cash_num", WITHDRAWALS_DAILY, "cash_num_do", doneToday,
                            "content", "满" + tier[1] + "金币可提现"));
                }
                return ok(m("cash", tiers, "credit", user.credits, "credit_content", user.credits + "≈" + yuan(user.credits) + "元",
                        "welfare", yuan(user.creditsToday), "txflag", WITHDRAWALS_DAILY, "today_txflag", user.withdrawalsToday,
                        "wxkf", WECHAT_SUPPORT, "zfb", user.alipayAccount, "truename", user.nickname,
                        "weixin", user.wechatBound ? user.nickname : "", "zhu", "每天最多提现" + WITHDRAWALS_DAILY + "次"));
            }
            case "cashinfo/cashout103": {
                // Finds the tier by cash_id. An unknown id leaves chosen null.
                int[] chosen = null;
                for (int[] tier : CASH_TIERS) {
                    if (tier[0] == number(request, "cash_id")) {
                        chosen = tier;
                    }
                }
                if (chosen == null) {
                    return fail("提现档位不存在");
                }
                // Checks run in this order: unknown tier, daily count, then balance.
                if (user.withdrawalsToday >= WITHDRAWALS_DAILY) {
                    return fail("今日提现次数已用完");
                }
                if (user.credits < chosen[1]) {
                    return fail("金币不足");
                }
                // Lowers only credits. creditsToday, and so the welfare figures, stay as earned.
                user.credits -= chosen[1];
                user.withdrawalsToday++;
                // Today joins the distinct days toward the 7-day award, however many withdrawals
                // it holds.
                user.withdrawalDays.add(user.day);
                // Newest first with status 0. withdrew() adds status 1 records.
                user.cashRecords.add(0, m("addtime", now(), "amount", chosen[1], "status", 0, "cash_id", chosen[0],
                        "day", user.day.toString()));
                return ok(m("credit", user.credits));
            }
            case "creditinfo/getcashinfo":
                // These two paths put the page straight under data or next to credits, not through
                // ok.
                return m("status", 1, "msg", "ok", "data", page(user.cashRecords, request));
            case "creditinfo/getcredits":
                return m("status", 1, "msg", "ok", "credits", user.credits, "guize", "10000金币=1元",
                        "data", page(user.coinRecords, request));
            default:
                // Unknown paths still answer HTTP 200, with status 0 and the path in msg.
                return fail("no such path: " + path);
        }
    }

    /** For tests, what happens outside the app: an Alipay account bound, coins earned, a withdraw on an earlier day. */
    public static void bindAlipay(String uid, String account) {
        // An unknown uid throws NullPointerException.
        usersById.get(uid).alipayAccount = account;
    }

    public static void earn(String uid, int amount, String reason) {
        earn(usersById.get(uid), amount, reason);
    }

    /** What the app reported of this user's ads, as scene-type. */
    public static List<String> adReports(String uid) {
        // Returns the user's own list, so reports made later also show up in it.
        return usersById.get(uid).adReports;
    }

    /**
     * Records a withdrawal on the given day with a status 1 record. It takes no coins and leaves
     * withdrawalsToday alone.
     */
    public static void withdrew(String uid, LocalDate day) {
        User user = usersById.get(uid);
        user.withdrawalDays.add(day);
        user.cashRecords.add(0, m("addtime", day + " 12:00:00", "amount", CASH_TIERS[0][1], "status", 1,
                "cash_id", CASH_TIERS[0][0], "day", day.toString()));
    }

    static Map<String, Object> taskItem(User user, Object[] task) {
        // Only scenes 8 and 9 carry a real logid. The others send "0", and all are sent as
        // strings.
        long logid = (Integer) task[1] == 8 || (Integer) task[1] == 9 ? appTaskLogid(user, task) : 0;
        return m("id", task[0], "logid", "" + logid, "scene", task[1], "task_status", taskStatus(user, task),
                "sy_time", cooldownSeconds(user, task), "amount", task[3], "show_amount", "+" + task[3], "times", task[2],
                "vtimes", progress(user, task), "title", task[4], "desc", task[5], "icon", "", "packagename", task[6]);
    }

    /** 4 claimed, 3 claimable (for a video bubble: its daily limit reached), 1 otherwise. */
    static int taskStatus(User user, Object[] task) {
        // A claim today wins over progress.
        if (user.claimedTasks.contains((Integer) task[0])) {
            return 4;
        }
        // Task 6 has times 1, so a signed day makes it 3 until send_award claims it.
        return progress(user, task) >= (Integer) task[2] ? 3 : 1;
    }

    /**
     * Each task id reads its own counter. Ids without a case, task 7 and the bubbles among them,
     * read videoViews, which only zp/ad_reward fills.
     */
    static int progress(User user, Object[] task) {
        switch ((Integer) task[0]) {
            case 1:
                return user.spins;
            case 2:
                return user.quizRight;
            case 3:
                return user.idiomHits;
            case 6:
                return user.signedToday() ? 1 : 0;
            case 10:
                // Task 10 adds the reads of ball types 1 and 2.
                return user.ballCounts[1][0] + user.ballCounts[2][0];
            case 11:
                return user.ballCounts[3][0];
            default:
                return user.videoViews.getOrDefault((Integer) task[0], 0); // video tasks; 0 for the rest
        }
    }

    static long cooldownSeconds(User user, Object[] task) {
        long until = user.cooldownUntil.getOrDefault((Integer) task[0], 0L);
        // Adding 999 rounds up, so 29001 ms left reads 30 and 1 ms reads 1. Past or unset
        // deadlines give a negative value that max turns into 0.
        return Math.max(0, (until - System.currentTimeMillis() + 999) / 1000);
    }

    static Object[] findTask(long id) {
        // TASKS first, then BUBBLES. Returns null for an unknown id such as 0.
        for (Object[][] list : new Object[][][]{TASKS, BUBBLES}) {
            for (Object[] task : list) {
                if ((Integer) task[0] == id) {
                    return task;
                }
            }
        }
        return null;
    }

    /** The install (8) and re-open (9) tasks' log id: one per task and day. */
    static long appTaskLogid(User user, Object[] task) {
        // The id times 10^8 plus the date as yyyymmdd. For task 8 that is 8, then zeros, then the
        // date digits, so each new day gives a new logid.
        return (Integer) task[0] * 100_000_000L + user.day.getYear() * 10000L + user.day.getMonthValue() * 100
                + user.day.getDayOfMonth();
    }

    static Map<String, Object> signUser(User user) {
        // When signed, sign_day is today's streak. When not, it is the day the next sign-in would
        // make.
        return m("is_sign", user.signedToday() ? 2 : 1, "sign_day", user.signedToday() ? user.streak : user.currentStreak() + 1);
    }

    static int signAmount(int day) {
        // Cycles 100 to 700: day 0 gives 100, day 6 gives 700, day 7 gives 100.
        return 100 * (day % 7 + 1);
    }

    static Map<String, Object> withQuestion(User user, Map<String, Object> out) {
        int index = user.quizIndex % QUESTIONS.length;
        String[] question = QUESTIONS[index];
        // itemid is 1-based, the value answerques expects back as qid.
        out.put("quesdata", m("question", question[0], "ask1", question[1], "ask2", question[2], "itemid", index + 1));
        out.put("realnum", user.quizRight);
        out.put("synum", QUIZ_DAILY - user.quizAnswered);
        // next is the number of the question after those already answered today.
        out.put("next", user.quizAnswered + 1);
        return out;
    }

    /** The grid and tiles of the user's current idiom, the explanations of the explained idiom. */
    static Map<String, Object> withIdiom(User user, int explained, Map<String, Object> out) {
        int current = user.idiomIndex % IDIOMS.length;
        String first = IDIOMS[current][0];
        String second = IDIOMS[current][1];
        String answer = "" + second.charAt(0);
        // The first idiom's position that shows the answer. For 一心一意 and 心想事成 the answer is 心, at
        // position 1.
        int crossing = first.indexOf(answer);
        List<Object> words = new ArrayList<>();
        List<Object> tiles = new ArrayList<>();
        for (int position = 0; position < 4; position++) {
            // The top row holds cells 0 to 3, with the crossing cell hidden as "x".
            words.add(m("index", position, "word", position == crossing ? "x" : "" + first.charAt(position)));
        }
        for (int row = 1; row < 4; row++) {
            // The second idiom runs down the crossing column of a 6-wide grid. Crossing 1 gives
            // cells 7, 13 and 19.
            words.add(m("index", crossing + 6 * row, "word", "" + second.charAt(row)));
        }
        // Collects seven distractors in pool order from position current on, skipping the answer
        // character.
        for (int offset = 0; tiles.size() < 7; offset++) {
            String tile = "" + TILE_POOL.charAt((current + offset) % TILE_POOL.length());
            if (!tile.equals(answer)) {
                tiles.add(tile);
            }
        }
        // The answer goes in at current * 3 % 8, which stays within the 8 tiles. Current 2 puts it
        // at 6.
        tiles.add(current * 3 % 8, answer);
        String[] idiom = IDIOMS[explained];
        // Marks the shared character red in both idioms of the explained pair.
        String hit = "<font color='#FF3B30'>" + idiom[1].charAt(0) + "</font>";
        // idiom_id is current + 1, the value submit_idiom expects back.
        out.putAll(m("answer_list", tiles, "today_hits", IDIOM_DAILY - user.idiomHits, "words", words, "idiom_id", current + 1,
                "cy1", idiom[0].replace("" + idiom[1].charAt(0), hit), "cy2", idiom[1].replace("" + idiom[1].charAt(0), hit),
                "explain1", idiom[2], "explain2", idiom[3], "chu1", "", "chu2", ""));
        return out;
    }

    static long logReward(User user, int award) {
        lastRewardId++;
        // Only logs the reward as unpaid. The balance stays unchanged until send_award.
        user.unpaidRewards.put(lastRewardId, award);
        return lastRewardId;
    }

    static void earn(User user, int amount, String reason) {
        user.credits += amount;
        user.creditsToday += amount;
        // Adds to both totals and puts the record first, so page 1 lists the newest.
        user.coinRecords.add(0, m("addtime", now(), "amount", amount, "ctype", "1", "reason", reason));
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> records, JsonObject request) {
        // Pages are 1-based. A missing page or page 0 gives 0 and so the first page, and page 2
        // starts at record 10.
        int from = (int) Math.max(0, (number(request, "page") - 1) * PAGE_SIZE);
        // A page past the end answers an empty list, not a failure.
        if (from >= records.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(records.subList(from, Math.min(records.size(), from + PAGE_SIZE)));
    }

    /** An app that sends no version is taken as current. */
    static boolean isOlder(String version, String latest) {
        // An empty version is taken as current.
        if (version.isEmpty()) {
            return false;
        }
        String[] parts = version.split("\\.");
        String[] latestParts = latest.split("\\.");
        for (int index = 0; index < Math.max(parts.length, latestParts.length); index++) {
            // Missing or non-numeric parts of the app version count as 0, so "1.0" equals "1.0.0"
            // and "1.2-beta" compares like "1.0". A non-numeric latestVersion part throws, and the
            // request answers status 0.
            int part = index < parts.length && parts[index].matches("\\d+") ? Integer.parseInt(parts[index]) : 0;
            int latestPart = index < latestParts.length ? Integer.parseInt(latestParts[index]) : 0;
            // The first differing part decides numerically, so "1.10.0" is newer than "1.9.0".
            if (part != latestPart) {
                return part < latestPart;
            }
        }
        return false;
    }

    static String yuan(int coins) {
        // 10000 coins make one yuan, shown with two decimals: 3000 coins read "0.30".
        return String.format("%.2f", coins / 10000.0);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject json, String key) {
        JsonElement element = json.get(key);
        // Missing keys and JSON null read as "". getAsString throws on an object or array.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    static long number(JsonObject json, String key) {
        String text = str(json, key);
        // Parses as a double and truncates, so "7.9" gives 7 and "" gives 0. Non-numeric text
        // throws NumberFormatException, which handle turns into status 0.
        return text.isEmpty() ? 0 : (long) Double.parseDouble(text);
    }

    static Map<String, Object> ok(Object data) {
        // Wraps the payload under data. Paths that return m directly put their fields at the top
        // level.
        return m("status", 1, "msg", "ok", "data", data);
    }

    static Map<String, Object> fail(String message) {
        return m("status", 0, "msg", message);
    }

    /**
     * Takes alternating keys and values, and keys must be Strings. An odd count throws on the last
     * key.
     */
    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int index = 0; index < keysAndValues.length; index += 2) {
            map.put((String) keysAndValues[index], keysAndValues[index + 1]);
        }
        return map;
    }
}
