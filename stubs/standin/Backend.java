// Stand-in for the app's backend: the services behind the base URLs in net/ellazo/ApiManager
// (serverUrl: app/network/api/AppApiService and the OSS credentials GET account/OSS/getOSS/;
// gateUrl: ThirdPartyApiService; commUrl: ShareCodeApiService; wordsUrl: ScoreApiService, the
// score-token service) and the pen firmware check of com/dalrilor/bpen/network/FirmwareApi.
// One loopback server; each base URL is a path prefix: /server/, /gate/, /comm/, /words/, /firmware/.
// It keeps what it is sent in memory; the content a real backend holds comes from data.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class Backend {
    /** A failed request: the envelope's errorCode and msg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String[] PROFILE = {"userId", "name", "head", "birthday", "gender", "phone", "thirdKey", "status", "account"};

    private final JsonObject data;
    private HttpServer server;
    private String objectStoreUrl = "";
    private final Random random = new Random();
    private int nextId = 300000;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Set<String> expiredTokens = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> smsVerified = new HashSet<>();
    private final Set<String> forbiddenUsers = new HashSet<>();
    private final Map<String, Long> scoreTokens = new HashMap<>();
    private final Map<String, JsonObject> penRegistry = new LinkedHashMap<>();
    private final List<JsonObject> pens = new ArrayList<>();
    private final List<JsonObject> homeworks = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> errorWords = new ArrayList<>();
    private final List<JsonObject> works = new ArrayList<>();
    private final List<JsonObject> dictations = new ArrayList<>();
    private final List<JsonObject> standardWords = new ArrayList<>();
    /** When each competition record became the current one (ms): its answer time runs from then. */
    private final Map<Integer, Long> recordStarts = new HashMap<>();

    public Backend() {
        data = Http.loadData();
        for (JsonObject u : Http.rows(data, "users")) {
            users.put(Http.str(u, "userId"), u.deepCopy());
        }
        for (JsonObject pen : Http.rows(data, "pens")) {
            penRegistry.put(Http.str(pen, "mac"), pen.deepCopy());
        }
        for (JsonObject w : Http.rows(data, "standardWords")) {
            w.addProperty("id", nextId++);
            standardWords.add(w);
        }
    }

    public void start() throws IOException {
        server = Http.listen();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        Http.stop(server);
    }

    public String url(String service) {
        return Http.base(server) + "/" + service + "/";
    }

    /** Where the object store is, for the AliPrefix of write info (set by StandIns). */
    public void setObjectStoreUrl(String url) {
        objectStoreUrl = url;
    }

    // ---------------------------------------------------------------- hooks for tests and other stand-ins

    /** Issues an SMS code for a phone, as the SMS service would send it; also readable by smsCode(phone). */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks a code; a right one lets the next SMS-mode login of that phone through. */
    public synchronized boolean verifySmsCode(String phone, String code) {
        boolean ok = code != null && code.equals(smsCodes.get(phone));
        if (ok) {
            smsCodes.remove(phone);
            smsVerified.add(phone);
        }
        return ok;
    }

    /** Marks a token expired: requests with it get errorCode 1123 until refreshToken issues new ones. */
    public synchronized void expireToken(String token) {
        expiredTokens.add(token);
    }

    /** Ends a user's login: its tokens answer 1122 and its refresh tokens HTTP 403 from now on. */
    public synchronized void endLogin(String userId) {
        tokens.values().removeIf(userId::equals);
        refreshTokens.values().removeIf(userId::equals);
    }

    /** Bars a user: the requests made with its token are refused with HTTP 403 from now on (login ending). */
    public synchronized void forbid(String userId) {
        forbiddenUsers.add(userId);
    }

    /** Makes a score token expire: the scoring stand-in then answers it with code 1101. */
    public synchronized void expireScoreToken(String token) {
        scoreTokens.put(token, 0L);
    }

    /** Starts a round record's time (countdown plus answer time) at a moment in ms, as if it had been handed out then. */
    public synchronized void startRecord(int recordId, long startMillis) {
        recordStarts.put(recordId, startMillis);
    }

    /** Publishes a release, as its maker would: a version of a type (1 the app, 10 to 13 the pens) whose package is at url. */
    public synchronized void publishVersion(String type, String newVersionCode, String url, String updateContent) {
        JsonObject v = new JsonObject();
        v.addProperty("type", type);
        v.addProperty("newVersionCode", newVersionCode);
        v.addProperty("url", url);
        v.addProperty("updateContent", updateContent);
        v.addProperty("guide", "");
        data.getAsJsonArray("versions").add(v);
    }

    /** The current token of a user (the last one issued), or null. */
    public synchronized String tokenOf(String userId) {
        String last = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(userId) && !expiredTokens.contains(e.getKey())) {
                last = e.getKey();
            }
        }
        return last;
    }

    public synchronized JsonObject user(String userId) {
        JsonObject u = users.get(userId);
        return u == null ? null : u.deepCopy();
    }

    public synchronized List<JsonObject> homeworks() {
        return new ArrayList<>(homeworks);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<JsonObject> errorWords() {
        return new ArrayList<>(errorWords);
    }

    public synchronized List<JsonObject> competitionWorks() {
        return new ArrayList<>(works);
    }

    /** Used by the scoring stand-in: a score token is valid when issued here and not past its expiry. */
    public synchronized boolean scoreTokenValid(String token) {
        Long until = scoreTokens.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
        int slash = path.indexOf('/');
        String service = slash < 0 ? path : path.substring(0, slash);
        String rest = slash < 0 ? "" : path.substring(slash + 1);
        if (!rest.isEmpty() && !rest.endsWith("/") && !service.equals("firmware")) {
            rest += "/";
        }
        byte[] body = Http.body(ex);
        Map<String, String> p = Http.params(ex, body);
        synchronized (this) {
            try {
                switch (service) {
                    case "words":
                        Http.sendJson(ex, 200, scoreToken(rest, p));
                        return;
                    case "firmware":
                        firmware(ex, rest, body);
                        return;
                    case "server":
                        if (rest.equals("account/user/refreshToken/")) {
                            refreshToken(ex, p);
                            return;
                        }
                        Http.sendJson(ex, 200, envelope(0, "success", server(rest, p)));
                        return;
                    case "gate":
                        Http.sendJson(ex, 200, envelope(0, "success", gate(rest, p)));
                        return;
                    case "comm":
                        if (!rest.equals("account/shareCode/get/")) {
                            throw new Fail(404, "no such path");
                        }
                        JsonObject qr = new JsonObject();
                        qr.addProperty("url", contactQrcode(Http.rows(data, "contacts").get(0)) + "?content=" + URLEncoder.encode(p.getOrDefault("content", ""), StandardCharsets.UTF_8));
                        Http.sendJson(ex, 200, envelope(0, "success", qr));
                        return;
                    default:
                        throw new Fail(404, "no such path");
                }
            } catch (Fail f) {
                Http.sendJson(ex, f.code == 404 || f.code == 403 ? f.code : 200, envelope(f.code, f.getMessage(), null));
            } catch (RuntimeException e) {
                Http.sendJson(ex, 200, envelope(1001, "bad request: " + e, null));
            }
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("msg", msg);
        o.add("result", result);
        return o;
    }

    private JsonElement server(String path, Map<String, String> p) {
        switch (path) {
            case "account/user/login/": return login(p);
            case "account/user/update/": return updateUser(p);
            case "account/user/get/": return userJson(auth(p));
            case "account/user/editUserInfo/": return editUser(p);
            case "account/user/logout/": auth(p).addProperty("deleted", true); return new JsonObject();
            case "account/phone/check/": return checkPhone(p);
            case "account/user/classrooms/": return classrooms(p);
            case "manager/contact/query/": return contacts(p);
            case "account/course/channelCourse/": auth(p); return courses(p, true);
            case "account/course/appAllCourse/": return courses(p, false);
            case "account/course/mycourse/": auth(p); return courses(p, true);
            case "account/course/lessonPage/": auth(p); return lessonPages(p);
            case "manager/feedback/create/": return store(feedback, auth(p), p, "content", "urls");
            case "account/rotation/query/": auth(p); return banners(p);
            case "account/course/lessonPageContent/": auth(p); return pageWords(p);
            case "container/contentVideo/query/": return videos(p);
            case "activity/user/activity/": return userActivities(auth(p));
            case "activity/activity/info/": return activityInfo(auth(p), p);
            case "activity/schedule/query/": auth(p); return schedules(p);
            case "activity/round/query/": auth(p); return rounds(p);
            case "activity/activity/roundInfo/": auth(p); return pollRound(p);
            case "activity/work/create/": return createWorks(auth(p), p);
            case "homework/room/homeworks/": return classRoomWorks(auth(p), p);
            case "homework/classRoom/courseHomework/": return courseHomework(auth(p), p);
            case "homework/homework/assign/": return assigned(auth(p), p);
            case "homework/classRoom/commit/": return commitToClassRoom(auth(p), p);
            case "homework/errorword/create/": return store(errorWords, auth(p), p, "standardUrl", "wordUrl", "contentType");
            case "account/version/update/": return version(p);
            case "statistic/study/report/": return studyReport(auth(p), p);
            case "account/lesson/query/": auth(p); return lessons(p);
            case "account/question/query/": auth(p); return questions(p);
            case "homework/dictation/commit/": return commitDictation(auth(p), p);
            case "homework/dictation/query/": return dictationRecords(auth(p), p);
            case "homework/dictation/info/": return dictationDetail(auth(p), p);
            case "account/content/char_info/": auth(p); return charInfo(p);
            case "account/pen/check/": auth(p); return checkPen(p);
            case "account/pen/record/": return recordPen(auth(p), p);
            case "account/pen/history/": return penHistory(auth(p), p);
            case "account/pen/update/": return updatePen(auth(p), p);
            case "account/teacher/phone/": auth(p); return teacherPhones();
            case "homework/pchomework/commit/": return commitHomework(knownUser(p), p, null, 2);
            case "homework/homework/list/": return homeworkList(auth(p), p);
            case "homework/homework/info/": return homeworkDetail(auth(p), p);
            case "homework/homework/update/": return commitHomework(auth(p), p, p.get("id"), 1);
            case "homework/homework/commit/": return commitHomework(auth(p), p, null, 1);
            case "homework/write/info/": return writeInfo(auth(p), p);
            case "homework/pushRecord/query/": return pushRecords(auth(p), p);
            case "account/OSS/getOSS/": return ossCredentials(auth(p));
            default: throw new Fail(404, "no such path: " + path);
        }
    }

    private JsonElement gate(String path, Map<String, String> p) {
        switch (path) {
            case "user/thrid/login/": return thirdLogin(p);
            case "user/thrid/bindPhone/": return bindThirdPhone(p);
            case "user/common/login/": return commonLogin(p);
            case "account/standardWord/query/": return standardWordList(p);
            case "account/standardWord/create/": return createStandardWord(p);
            default: throw new Fail(404, "no such path: " + path);
        }
    }

    // ---------------------------------------------------------------- users and tokens

    /** The user named by userId + token; 1123 for an expired token, 1122 for an unknown one, HTTP 403 for a barred user, 1158 for a closed account. */
    private JsonObject auth(Map<String, String> p) {
        String token = p.get("token");
        if (token != null && expiredTokens.contains(token)) {
            throw new Fail(1123, "token expired");
        }
        String owner = token == null ? null : tokens.get(token);
        if (owner == null || !owner.equals(p.get("userId"))) {
            throw new Fail(1122, "login expired, please log in again");
        }
        if (forbiddenUsers.contains(owner)) {
            throw new Fail(403, "forbidden");
        }
        JsonObject user = users.get(owner);
        if (user.has("deleted")) {
            throw new Fail(1158, "account closed");
        }
        return user;
    }

    private JsonObject knownUser(Map<String, String> p) {
        JsonObject user = users.get(p.getOrDefault("userId", ""));
        if (user == null || user.has("deleted")) {
            throw new Fail(1122, "unknown user");
        }
        return user;
    }

    private JsonObject findUser(String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (value.equals(Http.str(u, key)) && !u.has("deleted")) {
                return u;
            }
        }
        return null;
    }

    private JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        String id = String.valueOf(nextId++);
        u.addProperty("userId", id);
        u.addProperty("phone", phone == null ? "" : phone);
        u.addProperty("name", "");
        u.addProperty("head", "");
        u.addProperty("birthday", "0");
        u.addProperty("gender", 0);
        u.addProperty("account", "");
        u.addProperty("isNew", 1);
        users.put(id, u);
        return u;
    }

    /** UserEntity JSON: the profile plus the counts computed from the user's homework. */
    private JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String key : PROFILE) {
            if (u.has(key)) {
                o.add(key, u.get(key));
            }
        }
        o.addProperty("isNew", Http.num(u, "isNew"));
        List<JsonObject> mine = homeworksOf(Http.str(u, "userId"));
        int stars = 0;
        int trophies = 0;
        Set<String> days = new HashSet<>();
        for (JsonObject h : mine) {
            stars += Http.num(h, "starNum");
            trophies += Http.num(h, "trophyNum");
            days.add(new SimpleDateFormat("yyyyMMdd").format(new Date(1000L * h.get("createTime").getAsLong())));
        }
        o.addProperty("practiseNum", String.valueOf(mine.size()));
        o.addProperty("starNum", String.valueOf(stars));
        o.addProperty("trophyNum", String.valueOf(trophies));
        o.addProperty("punchNum", String.valueOf(days.size()));
        return o;
    }

    private JsonObject issueTokens(JsonObject u, JsonObject into) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Http.str(u, "userId"));
        refreshTokens.put(refresh, Http.str(u, "userId"));
        into.addProperty("token", token);
        into.addProperty("refreshToken", refresh);
        return into;
    }

    /** user/common/login/: finds the user by phone (a new phone registers) or by account (unknown: loginResultStatus 2). */
    private JsonElement commonLogin(Map<String, String> p) {
        String phone = p.get("phone");
        JsonObject u;
        if (phone != null && !phone.isEmpty()) {
            u = findUser("phone", phone);
            if (u == null) {
                u = newUser(phone);
            }
        } else {
            u = findUser("account", p.get("account"));
            if (u == null) {
                JsonObject none = new JsonObject();
                none.addProperty("userId", "");
                none.addProperty("loginResultStatus", 2);
                return none;
            }
        }
        JsonObject o = userJson(u);
        o.addProperty("loginResultStatus", 1);
        return o;
    }

    /**
     * account/user/login/, two shapes on one path: loginServer (userId + passwd, or userId + phone after
     * a verified SMS code) answers ServerLoginBean; loginUser (userId, phone, name, headUrl, after a
     * third-party login) answers UserEntity. Both issue new tokens.
     */
    private JsonElement login(Map<String, String> p) {
        JsonObject u = knownUser(p);
        if (p.containsKey("name") || p.containsKey("headUrl")) {
            if (!u.has("thirdKey")) {
                throw new Fail(1001, "no third-party login for this user");
            }
            if (!p.getOrDefault("name", "").isEmpty()) {
                u.addProperty("name", p.get("name"));
            }
            if (!p.getOrDefault("headUrl", "").isEmpty()) {
                u.addProperty("head", p.get("headUrl"));
            }
            JsonObject o = issueTokens(u, userJson(u));
            u.addProperty("isNew", 0);
            return o;
        }
        JsonObject bean = new JsonObject();
        if (p.containsKey("passwd")) {
            if (!p.get("passwd").equals(Http.str(u, "passwd"))) {
                bean.addProperty("loginStatus", 1);
                return bean;
            }
        } else {
            String phone = p.getOrDefault("phone", "");
            if (!phone.equals(Http.str(u, "phone")) || !smsVerified.remove(phone)) {
                throw new Fail(1001, "SMS code not verified for this phone");
            }
        }
        issueTokens(u, bean);
        bean.addProperty("name", Http.str(u, "name"));
        bean.addProperty("phone", Http.str(u, "phone"));
        bean.addProperty("loginStatus", 0);
        bean.addProperty("isNew", Http.num(u, "isNew"));
        bean.addProperty("birthday", Http.str(u, "birthday"));
        bean.addProperty("sex", Http.num(u, "gender"));
        bean.addProperty("account", Http.str(u, "account"));
        u.addProperty("isNew", 0);
        return bean;
    }

    /** POST account/user/refreshToken/: new tokens for a known refresh token, the old ones stop working. */
    private void refreshToken(HttpExchange ex, Map<String, String> p) throws IOException {
        String userId = refreshTokens.get(p.getOrDefault("refreshToken", ""));
        if (userId == null || !userId.equals(p.get("userId"))) {
            // A refresh token that is not known: the login has ended (HTTP 403).
            Http.sendJson(ex, 403, envelope(1122, "login expired, please log in again", null));
            return;
        }
        refreshTokens.remove(p.get("refreshToken"));
        tokens.values().removeIf(userId::equals);
        JsonObject bean = issueTokens(users.get(userId), new JsonObject());
        // The app declares this call as Call<String> through Gson, so the body is the envelope
        // written as one JSON string; both callers parse that string as the envelope.
        Http.sendJson(ex, 200, Http.GSON.toJson(Http.GSON.toJson(envelope(0, "success", bean))));
    }

    private JsonElement updateUser(Map<String, String> p) {
        JsonObject u = auth(p);
        JsonObject o;
        String phone = p.getOrDefault("phone", "");
        int phoneStatus = 0;
        if (!phone.isEmpty()) {
            JsonObject other = findUser("phone", phone);
            if (other != null && other != u) {
                phoneStatus = 1;
            } else {
                u.addProperty("phone", phone);
            }
        }
        if (!p.getOrDefault("passwd", "").isEmpty()) {
            u.addProperty("passwd", p.get("passwd"));
        }
        o = userJson(u);
        o.addProperty("phoneStatus", phoneStatus);
        return o;
    }

    private JsonElement editUser(Map<String, String> p) {
        JsonObject u = auth(p);
        for (String key : new String[] {"head", "avatar", "name", "birthday", "gender"}) {
            String value = p.getOrDefault(key, "");
            if (!value.isEmpty()) {
                u.addProperty(key.equals("avatar") ? "head" : key, value);
            }
        }
        return new JsonObject();
    }

    private JsonElement checkPhone(Map<String, String> p) {
        JsonObject u = findUser("phone", p.get("phone"));
        JsonObject o = u == null ? new JsonObject() : userJson(u);
        o.addProperty("phone", p.getOrDefault("phone", ""));
        o.addProperty("checkStatus", u == null ? 1 : 0);
        if (u == null) {
            o.addProperty("userId", "");
        } else if (smsVerified.remove(p.get("phone"))) {
            // The phone's SMS code was just checked (forgot password): the app saves this user and goes on to
            // set the new password with its token.
            issueTokens(u, o);
        }
        return o;
    }

    private JsonObject findThird(Map<String, String> p) {
        for (JsonObject u : users.values()) {
            if (p.getOrDefault("thirdKey", "").equals(Http.str(u, "thirdKey"))
                    && p.getOrDefault("thirdType", "").equals(Http.str(u, "thirdType")) && !u.has("deleted")) {
                return u;
            }
        }
        return null;
    }

    /** user/thrid/login/: status 1 while the third-party account has no phone bound. */
    private JsonElement thirdLogin(Map<String, String> p) {
        if (p.getOrDefault("thirdKey", "").isEmpty()) {
            throw new Fail(1001, "thirdKey missing");
        }
        JsonObject u = findThird(p);
        if (u == null) {
            u = newUser(null);
            u.addProperty("thirdKey", p.get("thirdKey"));
            u.addProperty("thirdType", p.getOrDefault("thirdType", ""));
        }
        JsonObject o = userJson(u);
        o.addProperty("status", Http.str(u, "phone").isEmpty() ? 1 : 0);
        return o;
    }

    /** user/thrid/bindPhone/: joins the third-party key to the user of that phone (or gives the phone to it). */
    private JsonElement bindThirdPhone(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        JsonObject third = findThird(p);
        JsonObject owner = findUser("phone", phone);
        if (owner == null) {
            owner = third != null ? third : newUser(phone);
            owner.addProperty("phone", phone);
        } else if (third != null && third != owner) {
            users.remove(Http.str(third, "userId"));
        }
        owner.addProperty("thirdKey", p.getOrDefault("thirdKey", ""));
        owner.addProperty("thirdType", p.getOrDefault("thirdType", ""));
        JsonObject o = userJson(owner);
        o.addProperty("status", 0);
        return o;
    }

    private JsonElement ossCredentials(JsonObject u) {
        JsonObject oss = data.getAsJsonObject("oss");
        JsonObject o = new JsonObject();
        o.addProperty("accessKeyId", Http.str(oss, "accessKeyId"));
        o.addProperty("accessKeySecret", Http.str(oss, "accessKeySecret"));
        o.addProperty("securityToken", "sts-" + Http.str(u, "userId") + "-" + UUID.randomUUID());
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        o.addProperty("expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        o.addProperty("bucketName", Http.str(oss, "bucketName"));
        o.add("osspath", oss.get("osspath"));
        return o;
    }

    // ---------------------------------------------------------------- content from the data file

    private JsonObject course(String key, String value) {
        for (JsonObject c : Http.rows(data, "courses")) {
            if (Http.str(c, key).equals(value)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject coursePage(JsonObject course, String pageId) {
        for (JsonObject page : Http.rows(course, "pages")) {
            if (Http.str(page, "pageId").equals(pageId)) {
                return page;
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key));
            } else {
                o.addProperty(key, "");
            }
        }
        return o;
    }

    private static JsonObject list(String key, List<JsonObject> items, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.add(key, Http.array(items));
        return o;
    }

    /**
     * WorkBookListBean; filters bookId, pensupplier (the app's pen type code), dotPage (the pen's page code, which
     * the course's book covers), voice, courseType (0 = any) when asked. A course with a book gives its config's
     * URL in the object store as courseConfig.
     */
    private JsonElement courses(Map<String, String> p, boolean filtered) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Http.rows(data, "courses")) {
            if (filtered && ((p.containsKey("bookId") && !p.get("bookId").equals(Http.str(c, "bookId")))
                    || (p.containsKey("pensupplier") && !p.get("pensupplier").isEmpty() && !p.get("pensupplier").equals(Http.str(c, "pensupplier")))
                    || (p.containsKey("dotPage") && !coversPage(c.getAsJsonObject("book"), Http.num(p, "pensupplier", -1), Http.num(p, "dotPage", -1)))
                    || (p.containsKey("voice") && Http.num(p, "voice", 0) != Http.num(c, "voice"))
                    || (Http.num(p, "courseType", 0) != 0 && Http.num(p, "courseType", 0) != Http.num(c, "courseType")))) {
                continue;
            }
            JsonObject o = copy(c, "bookId", "courseId", "courseName", "courseCover", "createTime", "courseConfig");
            if (c.has("book")) {
                o.addProperty("courseConfig", objectStoreUrl + bucket() + "/" + bookConfigKey(c));
            }
            o.add("updateTime", c.get("createTime"));
            List<JsonObject> pages = new ArrayList<>();
            for (JsonObject page : Http.rows(c, "pages")) {
                JsonObject pi = new JsonObject();
                pi.add("name", page.get("name"));
                pi.addProperty("page", Http.num(page, "pageId"));
                pages.add(pi);
            }
            o.add("pageList", Http.array(pages));
            out.add(o);
        }
        return list("courseList", Http.page(out, p), out.size());
    }

    /** Whether a book config (SmartBookBean) has the pen page code: its pen entry for the pen type, else its own range. */
    private static boolean coversPage(JsonObject book, int penType, int page) {
        if (book == null) {
            return false;
        }
        for (JsonObject pen : Http.rows(book, "penDataList")) {
            if (Http.num(pen, "penType") == penType) {
                return page >= Http.num(pen, "pageStart") && page <= Http.num(pen, "pageEnd");
            }
        }
        return (penType < 0 || Http.num(book, "penType") == penType) && page >= Http.num(book, "pageFrom") && page <= Http.num(book, "pageTo");
    }

    private static String bookConfigKey(JsonObject course) {
        return "config/book/" + Http.str(course, "bookId") + ".json";
    }

    /** The books' config files (object key to content) that the object store serves, for StandIns. */
    public Map<String, byte[]> bookConfigs() {
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (JsonObject c : Http.rows(data, "courses")) {
            if (c.has("book")) {
                out.put(bookConfigKey(c), c.get("book").toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static String pageImageKey(JsonObject course, JsonObject page) {
        return "pages/" + Http.str(course, "bookId") + "-" + Http.str(page, "pageId") + ".png";
    }

    /**
     * The printed page images (object key to PNG) that the object store serves for pages whose data names none, as a
     * page's write info always has one: a blank white page (764 x 1064, 4 px a millimetre of a 191 x 266 mm page).
     */
    public Map<String, byte[]> pageImages() throws IOException {
        java.io.ByteArrayOutputStream png = squarePng(764, 1064, 0, java.awt.Color.WHITE);
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (JsonObject c : Http.rows(data, "courses")) {
            for (JsonObject page : Http.rows(c, "pages")) {
                if (Http.str(page, "pageImg").isEmpty()) {
                    out.put(pageImageKey(c, page), png.toByteArray());
                }
            }
        }
        return out;
    }

    /** A PNG of a white w x h image with a rectangle of the given colour inset by the given margin. */
    private static java.io.ByteArrayOutputStream squarePng(int w, int h, int inset, java.awt.Color colour) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(colour);
        g.fillRect(inset, inset, w - 2 * inset, h - 2 * inset);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png;
    }

    private static String contactQrKey(JsonObject contact) {
        return "img/contact/" + Http.str(contact, "id") + ".png";
    }

    /** A contact's QR image: the one its data names, else its placeholder in the object store. */
    private String contactQrcode(JsonObject contact) {
        return Http.str(contact, "qrcode").isEmpty() ? objectStoreUrl + bucket() + "/" + contactQrKey(contact) : Http.str(contact, "qrcode");
    }

    /** The placeholder QR images (object key to PNG) of the contacts whose data names none: a dark square on white. */
    public Map<String, byte[]> contactImages() throws IOException {
        java.io.ByteArrayOutputStream png = squarePng(240, 240, 30, new java.awt.Color(0x33, 0x33, 0x33));
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (JsonObject c : Http.rows(data, "contacts")) {
            if (Http.str(c, "qrcode").isEmpty()) {
                out.put(contactQrKey(c), png.toByteArray());
            }
        }
        return out;
    }

    /** The object store's bucket (the OSS credentials' bucketName). */
    public String bucket() {
        return Http.str(data.getAsJsonObject("oss"), "bucketName");
    }

    private JsonElement lessonPages(Map<String, String> p) {
        JsonObject c = course("courseId", p.getOrDefault("courseId", ""));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject page : Http.rows(c, "pages")) {
            JsonObject o = copy(page, "lessonPageId", "pageImg", "pageId");
            o.add("createTime", c.get("createTime"));
            out.add(o);
        }
        return list("lessonPageList", Http.page(out, p), out.size());
    }

    /** supplier is the app's pen-type code (the standardPenType position): "0" BBB, "1" TSD. */
    private boolean hasStandard(String name, boolean tsd) {
        for (JsonObject w : standardWords) {
            if (Http.str(w, "name").equals(name) && "1".equals(Http.str(w, "supplier")) == tsd) {
                return true;
            }
        }
        return false;
    }

    private JsonElement pageWords(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Http.rows(data, "courses")) {
            for (JsonObject page : Http.rows(c, "pages")) {
                if (Http.str(page, "lessonPageId").equals(p.getOrDefault("lessonPageId", ""))) {
                    for (JsonElement w : page.getAsJsonArray("words")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("name", w.getAsString());
                        o.addProperty("has_bbb_standardword", hasStandard(w.getAsString(), false) ? 1 : 0);
                        o.addProperty("has_tsd_standardword", hasStandard(w.getAsString(), true) ? 1 : 0);
                        out.add(o);
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("content", Http.array(out));
        return o;
    }

    private JsonElement banners(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : Http.rows(data, "banners")) {
            if (Http.num(b, "usage") == Http.num(p, "usage", 0)) {
                JsonObject o = b.deepCopy();
                o.addProperty("createTime", now());
                out.add(o);
            }
        }
        out.sort((a, b) -> Http.num(a, "sort") - Http.num(b, "sort"));
        JsonObject o = new JsonObject();
        o.add("rotationList", Http.array(Http.page(out, p)));
        return o;
    }

    private JsonElement videos(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        // the playback dialog asks with its standard file's name (人.txt): the character's video answers it
        String name = p.getOrDefault("videoName", "").replaceFirst("\\.txt$", "");
        for (JsonObject v : Http.rows(data, "videos")) {
            if (Http.str(v, "videoName").contains(name)) {
                JsonObject o = v.deepCopy();
                o.addProperty("videoUrl", objectUrl(Http.str(v, "videoUrl")));
                out.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("contentVideoList", Http.array(Http.page(out, p)));
        return o;
    }

    private JsonElement contacts(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Http.rows(data, "contacts")) {
            if (!p.containsKey("status") || Http.num(c, "status") == Http.num(p, "status", 0)) {
                JsonObject o = c.deepCopy();
                o.addProperty("qrcode", contactQrcode(c));
                o.addProperty("createTime", now());
                o.addProperty("updateTime", now());
                out.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", Http.array(out));
        return o;
    }

    /** VersionBean: new = 1 when the newest version for the type (app or pen firmware) is above appVersion. */
    private JsonElement version(Map<String, String> p) {
        JsonObject newest = null;
        for (JsonObject v : Http.rows(data, "versions")) {
            if (Http.str(v, "type").equals(p.getOrDefault("type", "")) && (newest == null
                    || compareVersions(Http.str(v, "newVersionCode"), Http.str(newest, "newVersionCode")) > 0)) {
                newest = v;
            }
        }
        // A pen's firmware (the pen types 10-13): its newest release in `firmware`, the image served under files/.
        for (JsonObject f : Http.rows(data, "firmware")) {
            if (Http.str(f, "type").equals(p.getOrDefault("type", "")) && (newest == null
                    || compareVersions(Http.str(f, "version"), Http.str(newest, "newVersionCode")) > 0)) {
                newest = new JsonObject();
                newest.addProperty("newVersionCode", Http.str(f, "version"));
                newest.addProperty("url", url("firmware") + "files/" + Http.str(f, "file"));
                newest.addProperty("updateContent", Http.str(f, "updateContent"));
            }
        }
        JsonObject o = new JsonObject();
        boolean isNew = newest != null && compareVersions(Http.str(newest, "newVersionCode"), p.getOrDefault("appVersion", "")) > 0;
        o.addProperty("new", isNew ? 1 : 0);
        o.addProperty("update", isNew ? 1 : 0);
        for (String key : new String[] {"url", "newVersionCode", "updateContent", "guide"}) {
            o.addProperty(key, newest == null ? "" : key.equals("guide") ? objectUrl(Http.str(newest, key)) : Http.str(newest, key));
        }
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(x, i) - number(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i]) : 0;
    }

    private JsonObject charRow(String name) {
        for (JsonObject c : Http.rows(data, "chars")) {
            if (Http.str(c, "name").equals(name)) {
                return c;
            }
        }
        return null;
    }

    private JsonElement charInfo(Map<String, String> p) {
        JsonObject c = charRow(p.getOrDefault("name", ""));
        if (c == null) {
            throw new Fail(1001, "unknown character");
        }
        JsonObject o = new JsonObject();
        o.add("strokes_names", c.get("strokes_names"));
        o.addProperty("strokes_count", c.getAsJsonArray("strokes_names").size());
        o.addProperty("pointWriteOrderPic", "");
        o.addProperty("ocrWriteOrderPic", "");
        return o;
    }

    /**
     * The standard stroke files (object key to content) that the object store serves: for each character of the
     * books' pages and lessons under the standard path, and for each standard character under its pen type's path
     * (supplier "1" TSD, else the standard path). One stroke a line in PenStroke's JSON form, as an upload leaves
     * it: the dots of standardStrokes (0..100 across and down a cell) in the 40 mm cell at (20, 50) mm.
     */
    public Map<String, byte[]> standardFiles() {
        JsonObject paths = data.getAsJsonObject("oss").getAsJsonObject("osspath");
        Set<String> names = new java.util.LinkedHashSet<>();
        for (JsonObject c : Http.rows(data, "courses")) {
            for (JsonObject page : Http.rows(c, "pages")) {
                page.getAsJsonArray("words").forEach(w -> names.add(w.getAsString()));
            }
        }
        for (JsonObject lesson : Http.rows(data, "lessons")) {
            Http.rows(lesson, "questions").forEach(q -> names.add(Http.str(q, "content")));
        }
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (JsonObject w : standardWords) {
            boolean tsd = "1".equals(Http.str(w, "supplier"));
            out.put(Http.str(paths, tsd ? "standardPointsTsdPath" : "standardPointsPath") + Http.str(w, "name") + ".txt",
                    standardStrokes(Http.str(w, "name"), tsd ? 5 : 4));
        }
        names.forEach(name -> out.putIfAbsent(Http.str(paths, "standardPointsPath") + name + ".txt", standardStrokes(name, 4)));
        out.values().removeIf(content -> content.length == 0);
        return out;
    }

    private byte[] standardStrokes(String name, int penType) {
        JsonElement shape = data.getAsJsonObject("standardStrokes").get(name);
        StringBuilder out = new StringBuilder();
        for (JsonElement line : shape == null ? new JsonArray() : shape.getAsJsonArray()) {
            JsonArray points = line.getAsJsonArray();
            JsonArray dots = new JsonArray();
            for (int i = 0; i + 1 < points.size(); i++) {
                JsonArray a = points.get(i).getAsJsonArray();
                JsonArray b = points.get(i + 1).getAsJsonArray();
                // A dot every 2 units (0.8 mm) along each segment, as a pen samples a line.
                int steps = (int) Math.max(1, Math.hypot(b.get(0).getAsFloat() - a.get(0).getAsFloat(), b.get(1).getAsFloat() - a.get(1).getAsFloat()) / 2);
                for (int k = i == 0 ? 0 : 1; k <= steps; k++) {
                    JsonObject dot = new JsonObject();
                    dot.addProperty("x", 20 + 0.4f * (a.get(0).getAsFloat() + (b.get(0).getAsFloat() - a.get(0).getAsFloat()) * k / steps));
                    dot.addProperty("y", 50 + 0.4f * (a.get(1).getAsFloat() + (b.get(1).getAsFloat() - a.get(1).getAsFloat()) * k / steps));
                    dot.addProperty("f", 500);
                    dot.addProperty("lineWidth", 1);
                    dots.add(dot);
                }
            }
            for (int i = 0; i < dots.size(); i++) {
                dots.get(i).getAsJsonObject().addProperty("type", i == 0 ? "PEN_DOWN" : i == dots.size() - 1 ? "PEN_UP" : "PEN_MOVE");
            }
            JsonObject stroke = new JsonObject();
            stroke.addProperty("penType", penType);
            stroke.add("list", dots);
            stroke.addProperty("startX", 20);
            stroke.addProperty("startY", 50);
            stroke.addProperty("endX", 60);
            stroke.addProperty("endY", 90);
            stroke.addProperty("time", 1735689600000L);
            out.append(stroke).append('\n');
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * An address the app reads: an object key (a video of data.json, or a page image or stroke file the app uploaded
     * under its key) as its URL in the object store, a URL as it is.
     */
    private String objectUrl(String keyOrUrl) {
        return keyOrUrl.isEmpty() || keyOrUrl.startsWith("http") ? keyOrUrl : objectStoreUrl + bucket() + "/" + keyOrUrl;
    }

    /** The teaching video of a character (its row of videos), or "". */
    private String videoOf(String name) {
        for (JsonObject v : Http.rows(data, "videos")) {
            if (Http.str(v, "videoName").equals(name)) {
                return objectUrl(Http.str(v, "videoUrl"));
            }
        }
        return "";
    }

    /**
     * The videos (object key to content) that the object store serves for the guide and video addresses given as
     * object keys: a placeholder MP4 (a file-type box and a movie header of no length, no tracks).
     */
    public Map<String, byte[]> videoFiles() {
        java.nio.ByteBuffer mp4 = java.nio.ByteBuffer.allocate(136);
        mp4.putInt(20).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isom".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        // version and flags, creation and modification times, time scale 1000, duration 0, rate 1.0, volume 1.0
        mp4.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0).putInt(0x10000).putShort((short) 0x100).position(mp4.position() + 10);
        // the identity matrix, then six pre-defined zeros and the next track id
        mp4.putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x40000000);
        mp4.position(mp4.position() + 24);
        mp4.putInt(1);
        List<String> keys = new ArrayList<>();
        Http.rows(data, "versions").forEach(v -> keys.add(Http.str(v, "guide")));
        Http.rows(data, "videos").forEach(v -> keys.add(Http.str(v, "videoUrl")));
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (String key : keys) {
            if (!key.isEmpty() && !key.startsWith("http")) {
                out.put(key, mp4.array());
            }
        }
        return out;
    }

    /**
     * The dictation voices (object key to content) that the questions of data.json name: a placeholder WAV each, a
     * 0.4 s tone (mono, 16-bit, 8 kHz) whose pitch rises with the question's order.
     */
    public Map<String, byte[]> voiceFiles() {
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (JsonObject l : Http.rows(data, "lessons")) {
            for (JsonObject q : Http.rows(l, "questions")) {
                if (Http.str(q, "voice").isEmpty()) {
                    continue;
                }
                int rate = 8000;
                int samples = rate * 2 / 5;
                java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
                wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
                wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
                double pitch = 440 + 110 * Http.num(q, "order");
                for (int i = 0; i < samples; i++) {
                    wav.putShort((short) (8000 * Math.sin(2 * Math.PI * pitch * i / rate)));
                }
                out.put(Http.str(q, "voice"), wav.array());
            }
        }
        return out;
    }

    private JsonElement teacherPhones() {
        JsonObject o = new JsonObject();
        o.add("phone", data.get("teacherPhones"));
        return o;
    }

    // ---------------------------------------------------------------- standard words, feedback, error words

    private JsonElement store(List<JsonObject> into, JsonObject u, Map<String, String> p, String... keys) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("userId", Http.str(u, "userId"));
        for (String key : keys) {
            o.addProperty(key, p.getOrDefault(key, ""));
        }
        o.addProperty("createTime", now());
        into.add(o);
        return new JsonObject();
    }

    private JsonElement standardWordList(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : standardWords) {
            if (matches(w, p, "plat") && matches(w, p, "supplier") && matches(w, p, "name")) {
                JsonObject o = new JsonObject();
                o.add("id", w.get("id"));
                o.add("name", w.get("name"));
                out.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("standardList", Http.array(out));
        return o;
    }

    private static boolean matches(JsonObject row, Map<String, String> p, String key) {
        return p.getOrDefault(key, "").isEmpty() || p.get(key).equals(Http.str(row, key));
    }

    private JsonElement createStandardWord(Map<String, String> p) {
        if (p.getOrDefault("name", "").isEmpty()) {
            throw new Fail(1001, "name missing");
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", nextId++);
        for (String key : new String[] {"name", "plat", "supplier"}) {
            w.addProperty(key, p.getOrDefault(key, ""));
        }
        standardWords.removeIf(old -> matches(old, p, "name") && matches(old, p, "plat") && matches(old, p, "supplier"));
        standardWords.add(w);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- pens

    private JsonElement checkPen(Map<String, String> p) {
        String mac = p.getOrDefault("mac", "");
        JsonObject pen = penRegistry.get(mac);
        if (pen == null) {
            pen = new JsonObject();
            pen.addProperty("penId", String.valueOf(nextId++));
            pen.addProperty("mac", mac);
            pen.addProperty("penName", "");
            penRegistry.put(mac, pen);
        }
        JsonObject o = new JsonObject();
        o.addProperty("penStatus", 1);
        o.add("penId", pen.get("penId"));
        o.add("penName", pen.get("penName"));
        return o;
    }

    private JsonElement recordPen(JsonObject u, Map<String, String> p) {
        JsonObject pen = null;
        for (JsonObject r : penRegistry.values()) {
            if (Http.str(r, "penId").equals(p.getOrDefault("penId", ""))) {
                pen = r;
            }
        }
        if (pen == null) {
            throw new Fail(1001, "unknown pen");
        }
        String userId = Http.str(u, "userId");
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (JsonObject mine : pens) {
            if (Http.str(mine, "userId").equals(userId) && Http.str(mine, "penId").equals(Http.str(pen, "penId"))) {
                mine.addProperty("deleted", 0);
                mine.addProperty("latestRequestDate", today);
                return new JsonObject();
            }
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("userPenId", String.valueOf(nextId++));
        mine.addProperty("userId", userId);
        mine.add("penId", pen.get("penId"));
        mine.add("penName", pen.get("penName"));
        mine.add("mac", pen.get("mac"));
        mine.addProperty("penUsableState", 1);
        mine.addProperty("latestRequestDate", today);
        mine.addProperty("deleted", 0);
        pens.add(mine);
        return new JsonObject();
    }

    private JsonElement penHistory(JsonObject u, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject mine : pens) {
            if (Http.str(mine, "userId").equals(Http.str(u, "userId")) && Http.num(mine, "deleted") == 0) {
                out.add(copy(mine, "userPenId", "penName", "mac", "penUsableState", "latestRequestDate"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("penList", Http.array(Http.page(out, p)));
        return o;
    }

    private JsonElement updatePen(JsonObject u, Map<String, String> p) {
        for (JsonObject mine : pens) {
            if (Http.str(mine, "userPenId").equals(p.getOrDefault("userPenId", "")) && Http.str(mine, "userId").equals(Http.str(u, "userId"))) {
                mine.addProperty("deleted", Http.num(p, "deleted", 0));
                return new JsonObject();
            }
        }
        throw new Fail(1001, "unknown pen");
    }

    // ---------------------------------------------------------------- homework

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private List<JsonObject> homeworksOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : homeworks) {
            if (Http.str(h, "userId").equals(userId)) {
                out.add(h);
            }
        }
        return out;
    }

    private JsonObject homework(JsonObject u, String id) {
        for (JsonObject h : homeworksOf(Http.str(u, "userId"))) {
            if (Http.str(h, "homeworkId").equals(id)) {
                return h;
            }
        }
        throw new Fail(1001, "no such homework");
    }

    /** commit (new id) or update (existing id): every form field is kept; a push record is added. */
    private JsonElement commitHomework(JsonObject u, Map<String, String> p, String id, int homeworkType) {
        JsonObject h;
        if (id != null) {
            h = homework(u, id);
        } else {
            h = new JsonObject();
            h.addProperty("homeworkId", String.valueOf(nextId++));
            h.addProperty("userId", Http.str(u, "userId"));
            h.addProperty("homeworkType", homeworkType);
            h.addProperty("createTime", now());
            h.add("pushes", new JsonArray());
            homeworks.add(0, h);
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("token") && !e.getKey().equals("id") && !e.getKey().equals("serVer")) {
                h.addProperty(e.getKey(), e.getValue());
            }
        }
        if (p.containsKey("classroomId")) {
            h.addProperty("classRoomId", p.get("classroomId"));
        }
        JsonObject c = course("bookId", p.getOrDefault("bookId", ""));
        h.addProperty("courseId", c == null ? "" : Http.str(c, "courseId"));
        h.addProperty("courseName", c == null ? "" : Http.str(c, "courseName"));
        h.addProperty("courseType", c == null ? 0 : Http.num(c, "courseType"));
        h.addProperty("updateTime", now());
        JsonObject push = new JsonObject();
        push.addProperty("id", String.valueOf(nextId++));
        push.addProperty("createTime", String.valueOf(now()));
        push.addProperty("rectWritePercent", Http.num(p, "rectWritePercent", 0));
        h.getAsJsonArray("pushes").add(push);
        return new JsonObject();
    }

    private JsonArray scoreResults(JsonObject h) {
        try {
            JsonElement e = JsonParser.parseString(Http.str(h, "wholeWords"));
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    /** WorkBookPageRecordBean of a stored homework. */
    private JsonObject recordJson(JsonObject h, JsonObject u, String selectedClassRoom) {
        JsonObject o = new JsonObject();
        o.add("homeworkId", h.get("homeworkId"));
        o.addProperty("imageUrl", objectUrl(Http.str(h, "wholeWordImgPath")));
        o.addProperty("starNum", Http.num(h, "starNum"));
        o.addProperty("trophyNum", Http.num(h, "trophyNum"));
        o.addProperty("praiseNum", 0);
        o.addProperty("praiseStatus", 0);
        o.addProperty("averageScore", Http.num(h, "averageScore"));
        o.addProperty("comment", Http.str(h, "comment"));
        o.addProperty("teacherComment", "");
        o.addProperty("hwTime", Http.str(h, "createTime"));
        o.addProperty("head", Http.str(u, "head"));
        o.addProperty("name", Http.str(u, "name"));
        o.addProperty("process", Http.num(h, "rectWritePercent"));
        o.addProperty("wall", isWall(h) ? 1 : 0);
        o.addProperty("courseType", Http.num(h, "courseType"));
        o.addProperty("pageId", Http.num(h, "pageId"));
        o.addProperty("homeworkType", Http.num(h, "homeworkType"));
        o.addProperty("courseName", Http.str(h, "courseName"));
        o.addProperty("isSelected", selectedClassRoom != null && selectedClassRoom.equals(Http.str(h, "classRoomId")) ? 1 : 0);
        return o;
    }

    /** On the work wall: a fully written page with an average score of 85 or more. */
    private static boolean isWall(JsonObject h) {
        return Http.num(h, "averageScore") >= 85 && Http.num(h, "rectWritePercent") >= 100;
    }

    /** hwType 1 or 2 selects app or PC commits, other values all; courseId, pageId, time range, isWall, isTrophy filter. */
    private JsonElement homeworkList(JsonObject u, Map<String, String> p) {
        int hwType = Http.num(p, "hwType", 0);
        long start = Http.num(p, "startTime", 0);
        long end = Http.num(p, "endTime", Integer.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : homeworksOf(Http.str(u, "userId"))) {
            long t = h.get("createTime").getAsLong();
            if (((hwType == 1 || hwType == 2) && Http.num(h, "homeworkType") != hwType)
                    || (!p.getOrDefault("courseId", "").isEmpty() && !p.get("courseId").equals(Http.str(h, "courseId")))
                    || (p.containsKey("pageId") && !p.get("pageId").equals(Http.str(h, "pageId")))
                    || t < start || t > end
                    || ("1".equals(p.get("isWall")) && !isWall(h))
                    || ("1".equals(p.get("isTrophy")) && Http.num(h, "trophyNum") <= 0)) {
                continue;
            }
            out.add(recordJson(h, u, null));
        }
        return list("homeworkList", Http.page(out, p), out.size());
    }

    private JsonObject pageInfo(String bookId, String pageId) {
        JsonObject c = course("bookId", bookId);
        JsonObject page = c == null ? null : coursePage(c, pageId);
        if (page == null) {
            throw new Fail(1001, "no such book page");
        }
        JsonObject o = new JsonObject();
        o.addProperty("bookId", Http.num(c, "bookId"));
        o.add("courseName", c.get("courseName"));
        o.addProperty("pageId", Http.num(page, "pageId"));
        o.addProperty("pageImg", Http.str(page, "pageImg").isEmpty()
                ? objectStoreUrl + bucket() + "/" + pageImageKey(c, page) : Http.str(page, "pageImg"));
        o.addProperty("AliPrefix", objectStoreUrl + Http.str(data.getAsJsonObject("oss"), "bucketName") + "/");
        List<JsonObject> contents = new ArrayList<>();
        int i = 0;
        for (JsonElement w : page.getAsJsonArray("words")) {
            JsonObject ct = new JsonObject();
            ct.addProperty("contentId", Http.str(page, "lessonPageId") + "-" + (++i));
            ct.addProperty("contentName", w.getAsString());
            ct.addProperty("contentPreView", "");
            ct.addProperty("contentVideo", videoOf(w.getAsString()));
            ct.addProperty("contentType", 1);
            ct.addProperty("writeVideoUrl", videoOf(w.getAsString()));
            contents.add(ct);
        }
        o.add("contentList", Http.array(contents));
        return o;
    }

    private JsonElement homeworkDetail(JsonObject u, Map<String, String> p) {
        JsonObject h = homework(u, p.getOrDefault("homeworkId", ""));
        JsonObject o = pageInfo(Http.str(h, "bookId"), Http.str(h, "pageId"));
        o.addProperty("wholeWordDotFilePath", objectUrl(Http.str(h, "wholeWordDotFilePath")));
        o.add("scoreResultList", scoreResults(h));
        return o;
    }

    /** WriteInfoBean: the page content plus the user's latest homework on that page, if any. */
    private JsonElement writeInfo(JsonObject u, Map<String, String> p) {
        JsonObject o = pageInfo(p.getOrDefault("bookId", ""), p.getOrDefault("pageId", ""));
        for (JsonObject h : homeworksOf(Http.str(u, "userId"))) {
            if (Http.str(h, "bookId").equals(p.get("bookId")) && Http.str(h, "pageId").equals(p.get("pageId"))) {
                o.add("id", h.get("homeworkId"));
                o.addProperty("wholeWordDotFilePath", objectUrl(Http.str(h, "wholeWordDotFilePath")));
                o.add("scoreResultList", scoreResults(h));
                return o;
            }
        }
        o.add("scoreResultList", new JsonArray());
        return o;
    }

    private JsonElement pushRecords(JsonObject u, Map<String, String> p) {
        JsonObject h = homework(u, p.getOrDefault("id", ""));
        JsonObject o = new JsonObject();
        o.add("list", h.get("pushes"));
        return o;
    }

    private JsonElement studyReport(JsonObject u, Map<String, String> p) {
        long start = Http.num(p, "startTime", 0);
        long end = Http.num(p, "endTime", Integer.MAX_VALUE);
        List<JsonObject> chars = new ArrayList<>();
        int count = 0;
        int stars = 0;
        int trophies = 0;
        int[] sums = new int[5];
        String[] keys = {"averageScore", "strokeLengthScore", "strokeOrderScore", "structionScore", "strokeCountScore"};
        for (JsonObject h : homeworksOf(Http.str(u, "userId"))) {
            long t = h.get("createTime").getAsLong();
            if (t < start || t > end) {
                continue;
            }
            count++;
            stars += Http.num(h, "starNum");
            trophies += Http.num(h, "trophyNum");
            for (int i = 0; i < keys.length; i++) {
                sums[i] += Http.num(h, keys[i]);
            }
            for (JsonElement e : scoreResults(h)) {
                JsonObject r = e.getAsJsonObject();
                JsonObject c = new JsonObject();
                c.addProperty("charId", Http.str(h, "homeworkId") + "-" + Http.num(r, "rectId"));
                c.addProperty("wordId", Http.str(r, "charName"));
                c.addProperty("charName", Http.str(r, "charName"));
                JsonElement rr = r.get("recognitionResult");
                c.addProperty("score", rr != null && rr.isJsonObject() ? Http.str(rr.getAsJsonObject(), "score") : "0");
                c.addProperty("createTime", String.valueOf(t));
                c.addProperty("rectId", Http.num(r, "rectId"));
                c.addProperty("charDot", objectUrl(Http.str(h, "wholeWordDotFilePath")));
                chars.add(c);
            }
        }
        int n = Math.max(1, count);
        JsonObject o = new JsonObject();
        o.add("charList", Http.array(chars));
        o.addProperty("practiceNum", count);
        o.addProperty("homeworkNum", count);
        o.addProperty("absentNum", 0);
        o.addProperty("starNum", stars);
        o.addProperty("trophyNum", trophies);
        o.addProperty("avgScore", sums[0] / n);
        o.addProperty("avgLen", sums[1] / n);
        o.addProperty("avgOrder", sums[2] / n);
        o.addProperty("avgJiegou", sums[3] / n);
        o.addProperty("avgBihuaNum", sums[4] / n);
        o.addProperty("startTime", start);
        o.addProperty("endTime", Math.min(end, now()));
        return o;
    }

    // ---------------------------------------------------------------- classrooms

    private List<JsonObject> classroomsOf(JsonObject u, String onlyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Http.rows(data, "classrooms")) {
            if (List.of(Http.str(c, "userIds").split(",")).contains(Http.str(u, "userId"))
                    && (onlyId == null || onlyId.isEmpty() || onlyId.equals(Http.str(c, "id")))) {
                out.add(c);
            }
        }
        return out;
    }

    private List<JsonObject> classroomHomeworks(JsonObject u, String classRoomId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : homeworksOf(Http.str(u, "userId"))) {
            if (Http.str(h, "classRoomId").equals(classRoomId)) {
                out.add(h);
            }
        }
        return out;
    }

    private JsonElement classrooms(Map<String, String> p) {
        JsonObject u = auth(p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : classroomsOf(u, null)) {
            JsonObject o = copy(c, "id", "classId", "title", "content", "courseId", "teacherId", "pageIds", "userIds", "roomType", "startTime", "endTime");
            List<JsonObject> done = classroomHomeworks(u, Http.str(c, "id"));
            int score = 0;
            for (JsonObject h : done) {
                score += Http.num(h, "averageScore");
            }
            o.addProperty("homeworkNum", done.size());
            o.addProperty("totalNum", Http.str(c, "pageIds").split(",").length);
            o.addProperty("score", done.isEmpty() ? 0 : score / done.size());
            o.addProperty("roomNum", Http.str(c, "userIds").split(",").length);
            o.addProperty("isApp", 1);
            o.addProperty("deleted", 0);
            o.add("createTime", c.get("startTime"));
            o.add("updateTime", c.get("startTime"));
            out.add(o);
        }
        JsonObject o = new JsonObject();
        // status 1 is what SchoolClassListSource reads as "no class to list" (its msg, if any, is shown).
        o.addProperty("status", out.isEmpty() ? 1 : 0);
        o.add("list", Http.array(Http.page(out, p)));
        return o;
    }

    /** TalsaTraBean: classroom assignments; finish = 1 once homework was committed to them. */
    private JsonElement assigned(JsonObject u, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : classroomsOf(u, p.get("classRoomId"))) {
            JsonObject o = copy(c, "id", "teacherId", "teacherName", "startTime", "endTime", "title", "content", "courseId", "courseType", "courseName", "pageIds");
            o.addProperty("finish", classroomHomeworks(u, Http.str(c, "id")).isEmpty() ? 0 : 1);
            o.addProperty("status", c.get("endTime").getAsLong() > now() ? 1 : 2);
            out.add(o);
        }
        return list("classroomList", Http.page(out, p), out.size());
    }

    private JsonElement commitToClassRoom(JsonObject u, Map<String, String> p) {
        String room = p.getOrDefault("classRoomId", "");
        if (classroomsOf(u, room).isEmpty()) {
            throw new Fail(1001, "not in this classroom");
        }
        for (String id : p.getOrDefault("homeworkIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                homework(u, id.trim()).addProperty("classRoomId", room);
            }
        }
        return new JsonObject();
    }

    /** The user's homework on the classroom's course, marked isSelected when already committed to it. */
    private JsonElement courseHomework(JsonObject u, Map<String, String> p) {
        String room = p.getOrDefault("classRoomId", "");
        List<JsonObject> rooms = classroomsOf(u, room);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : homeworksOf(Http.str(u, "userId"))) {
            if (!rooms.isEmpty() && Http.str(h, "courseId").equals(Http.str(rooms.get(0), "courseId"))) {
                out.add(recordJson(h, u, room));
            }
        }
        return list("homeworkList", Http.page(out, p), out.size());
    }

    private JsonElement classRoomWorks(JsonObject u, Map<String, String> p) {
        String room = p.getOrDefault("classRoomId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : classroomHomeworks(u, room)) {
            JsonObject o = new JsonObject();
            o.add("id", h.get("homeworkId"));
            o.addProperty("classroomId", room);
            o.add("userId", h.get("userId"));
            o.addProperty("page", Http.num(h, "pageId"));
            o.addProperty("picurl", objectUrl(Http.str(h, "wholeWordImgPath")));
            o.addProperty("doturl", objectUrl(Http.str(h, "wholeWordDotFilePath")));
            o.addProperty("score", Http.num(h, "averageScore"));
            o.addProperty("star", Http.num(h, "starNum"));
            o.addProperty("trophy", Http.num(h, "trophyNum"));
            o.addProperty("process", Http.num(h, "rectWritePercent"));
            o.addProperty("homeworkType", Http.num(h, "homeworkType"));
            o.addProperty("comment", Http.str(h, "comment"));
            o.addProperty("teacherComment", "");
            o.addProperty("wall", isWall(h) ? 1 : 0);
            o.addProperty("noScore", Http.num(h, "noScore"));
            o.addProperty("allCharNum", scoreResults(h).size());
            o.addProperty("createTime", Http.str(h, "createTime"));
            o.addProperty("updateTime", Http.str(h, "updateTime"));
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("homeworkList", Http.array(Http.page(out, p)));
        return o;
    }

    // ---------------------------------------------------------------- dictation

    private JsonObject lesson(String id) {
        for (JsonObject l : Http.rows(data, "lessons")) {
            if (Http.str(l, "id").equals(id)) {
                return l;
            }
        }
        throw new Fail(1001, "no such lesson");
    }

    private JsonElement lessons(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : Http.rows(data, "lessons")) {
            if (p.getOrDefault("courseId", "").isEmpty() || p.get("courseId").equals(Http.str(l, "courseId"))) {
                out.add(copy(l, "id", "name"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("lessonList", Http.array(Http.page(out, p)));
        return o;
    }

    private JsonElement questions(Map<String, String> p) {
        JsonObject o = new JsonObject();
        JsonArray list = lesson(p.getOrDefault("lessonId", "")).getAsJsonArray("questions").deepCopy();
        list.forEach(q -> q.getAsJsonObject().addProperty("voice", objectUrl(Http.str(q.getAsJsonObject(), "voice"))));
        o.add("list", list);
        return o;
    }

    /** Checks every written character against the question's content and keeps the result. */
    private JsonElement commitDictation(JsonObject u, Map<String, String> p) {
        JsonObject l = lesson(p.getOrDefault("lessonId", ""));
        Map<String, JsonObject> questions = new HashMap<>();
        for (JsonObject q : Http.rows(l, "questions")) {
            questions.put(Http.str(q, "questionId"), q);
        }
        JsonArray records = new JsonArray();
        int correctNum = 0;
        int correctChars = 0;
        int wrongChars = 0;
        for (JsonElement e : JsonParser.parseString(p.getOrDefault("records", "[]")).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject q = questions.get(Http.str(in, "questionId"));
            String answer = q == null ? "" : Http.str(q, "content");
            JsonArray chars = new JsonArray();
            int right = 0;
            int i = 0;
            for (JsonObject ch : Http.rows(in, "charList")) {
                String expected = i < answer.length() ? answer.substring(i, i + 1) : "";
                i++;
                JsonObject c = copy(ch, "spell", "recognize", "charUrl", "order");
                c.addProperty("char", expected);
                boolean ok = !expected.isEmpty() && expected.equals(Http.str(ch, "recognize"));
                c.addProperty("charCorrect", ok ? 1 : 0);
                right += ok ? 1 : 0;
                chars.add(c);
            }
            int wrong = Math.max(answer.length(), i) - right;
            JsonObject r = new JsonObject();
            r.addProperty("questionId", Http.str(in, "questionId"));
            r.addProperty("correct", wrong == 0 && right > 0 ? 1 : 0);
            r.addProperty("correctChar", right);
            r.addProperty("wrongChar", wrong);
            r.addProperty("order", Http.num(in, "order"));
            r.addProperty("type", q == null ? 0 : Http.num(q, "type"));
            r.addProperty("voice", q == null ? "" : objectUrl(Http.str(q, "voice")));
            r.add("charList", chars);
            records.add(r);
            correctNum += wrong == 0 && right > 0 ? 1 : 0;
            correctChars += right;
            wrongChars += wrong;
        }
        int total = Math.max(1, questions.size());
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(nextId++));
        d.addProperty("userId", Http.str(u, "userId"));
        d.addProperty("lessonName", Http.str(l, "name"));
        JsonObject c = course("courseId", Http.str(l, "courseId"));
        d.addProperty("courseName", c == null ? "" : Http.str(c, "courseName"));
        d.addProperty("createTime", now());
        d.addProperty("score", 100 * correctNum / total);
        d.addProperty("correctNum", correctNum);
        d.addProperty("wrongNum", questions.size() - correctNum);
        d.addProperty("correctChar", correctChars);
        d.addProperty("wrongChar", wrongChars);
        d.add("records", records);
        dictations.add(0, d);
        JsonObject o = new JsonObject();
        o.add("id", d.get("id"));
        return o;
    }

    private JsonElement dictationRecords(JsonObject u, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : dictations) {
            if (Http.str(d, "userId").equals(Http.str(u, "userId"))) {
                out.add(copy(d, "id", "score", "courseName", "lessonName", "createTime"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("dictations", Http.array(Http.page(out, p)));
        return o;
    }

    private JsonElement dictationDetail(JsonObject u, Map<String, String> p) {
        for (JsonObject d : dictations) {
            if (Http.str(d, "id").equals(p.get("id")) && Http.str(d, "userId").equals(Http.str(u, "userId"))) {
                return copy(d, "score", "correctNum", "wrongNum", "correctChar", "wrongChar", "records");
            }
        }
        throw new Fail(1001, "no such dictation");
    }

    // ---------------------------------------------------------------- competitions

    private JsonObject team(int teamId) {
        for (JsonObject a : Http.rows(data, "activities")) {
            for (JsonObject t : Http.rows(a, "teams")) {
                if (Http.num(t, "id") == teamId) {
                    return t;
                }
            }
        }
        return new JsonObject();
    }

    private int teamOf(JsonObject activity, String userId) {
        for (JsonObject t : Http.rows(activity, "teams")) {
            for (JsonObject m : Http.rows(t, "members")) {
                if (Http.str(m, "userId").equals(userId)) {
                    return Http.num(t, "id");
                }
            }
        }
        return 0;
    }

    private boolean inTeam(int teamId, int memberId) {
        for (JsonObject m : Http.rows(team(teamId), "members")) {
            if (Http.num(m, "memberId") == memberId) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> worksFor(int recordId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : works) {
            if (Http.num(w, "roundRecordId") == recordId) {
                out.add(w);
            }
        }
        return out;
    }

    /** 0 not started, 1 running, 2 ended: now against a start and an end in seconds. */
    private static int timeStatus(JsonObject o, String start, String end) {
        long now = now();
        return now < o.get(start).getAsLong() ? 0 : now <= o.get(end).getAsLong() ? 1 : 2;
    }

    /** When a record's time is up (ms): its countdown and answer time after it became current; never before that. */
    private long recordDeadline(JsonObject rec) {
        Long start = recordStarts.get(Http.num(rec, "id"));
        return start == null ? Long.MAX_VALUE : start + (Http.num(rec, "countdown") + Http.num(rec, "answerTime")) * 1000L;
    }

    /** A record is over once works of it are in or its time is up. */
    private boolean recordEnded(JsonObject rec) {
        return !worksFor(Http.num(rec, "id")).isEmpty() || System.currentTimeMillis() > recordDeadline(rec);
    }

    /** RoundInfo: status from its times and its records (over when all are), scores from the committed works. */
    private JsonObject roundJson(JsonObject r) {
        JsonObject o = copy(r, "id", "scheduleId", "teamOneId", "teamTwoId", "examPapersId", "order", "roundStart", "roundFinish");
        int done = 0;
        int one = 0;
        int two = 0;
        List<JsonObject> records = Http.rows(r, "records");
        for (JsonObject rec : records) {
            List<JsonObject> ws = worksFor(Http.num(rec, "id"));
            done += recordEnded(rec) ? 1 : 0;
            for (JsonObject w : ws) {
                if (Http.num(w, "recognizeResult") == 2) {
                    one += inTeam(Http.num(r, "teamOneId"), Http.num(w, "memberId")) ? 1 : 0;
                    two += inTeam(Http.num(r, "teamTwoId"), Http.num(w, "memberId")) ? 1 : 0;
                }
            }
        }
        int time = timeStatus(r, "roundStart", "roundFinish");
        boolean ended = done == records.size() || time == 2;
        int winId = !ended || one == two ? 0 : one > two ? Http.num(r, "teamOneId") : Http.num(r, "teamTwoId");
        JsonObject t1 = team(Http.num(r, "teamOneId"));
        JsonObject t2 = team(Http.num(r, "teamTwoId"));
        o.addProperty("status", ended ? 2 : done > 0 || time == 1 ? 1 : 0);
        o.addProperty("winId", winId);
        o.addProperty("winName", winId == 0 ? "" : Http.str(team(winId), "name"));
        o.addProperty("teamOneName", Http.str(t1, "name"));
        o.addProperty("teamOneSchool", Http.str(t1, "school"));
        o.addProperty("teamTwoName", Http.str(t2, "name"));
        o.addProperty("teamTwoSchool", Http.str(t2, "school"));
        o.addProperty("resOneScore", one);
        o.addProperty("resTwoScore", two);
        o.addProperty("createTime", Http.num(r, "roundStart"));
        o.addProperty("updateTime", Http.num(r, "roundStart"));
        o.addProperty("deleted", 0);
        return o;
    }

    private JsonObject activityJson(JsonObject a) {
        JsonObject o = copy(a, "id", "num", "name", "startTime", "endTime", "place");
        o.addProperty("status", timeStatus(a, "startTime", "endTime"));
        o.add("createTime", a.get("startTime"));
        o.add("updateTime", a.get("startTime"));
        o.addProperty("deleted", 0);
        return o;
    }

    private JsonElement userActivities(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        int self = 0;
        for (JsonObject a : Http.rows(data, "activities")) {
            int t = teamOf(a, Http.str(u, "userId"));
            if (t != 0) {
                self = self == 0 ? t : self;
                out.add(activityJson(a));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("selfTeamId", self);
        o.add("activityList", Http.array(out));
        return o;
    }

    private List<JsonObject> roundsOf(int activityId, int scheduleId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Http.rows(data, "schedules")) {
            if (Http.num(s, "activityId") == activityId || Http.num(s, "id") == scheduleId) {
                for (JsonObject r : Http.rows(data, "rounds")) {
                    if (Http.num(r, "scheduleId") == Http.num(s, "id")) {
                        out.add(r);
                    }
                }
            }
        }
        return out;
    }

    /** CompetitionActivityInfo: status 0 enterable, 1 not started, 2 not there (or ended / not in a team). */
    private JsonElement activityInfo(JsonObject u, Map<String, String> p) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 2);
        o.add("roundInfo", new JsonObject());
        o.addProperty("scheduleName", "");
        o.addProperty("activityName", "");
        o.addProperty("selfTeamId", 0);
        for (JsonObject a : Http.rows(data, "activities")) {
            if (!Http.str(a, "num").equals(p.getOrDefault("num", ""))) {
                continue;
            }
            int self = teamOf(a, Http.str(u, "userId"));
            o.addProperty("activityName", Http.str(a, "name"));
            o.addProperty("selfTeamId", self);
            int time = timeStatus(a, "startTime", "endTime");
            o.addProperty("status", self == 0 ? 2 : time == 1 ? 0 : time == 0 ? 1 : 2);
            for (JsonObject r : roundsOf(Http.num(a, "id"), -1)) {
                JsonObject round = roundJson(r);
                if ((Http.num(r, "teamOneId") == self || Http.num(r, "teamTwoId") == self)) {
                    o.add("roundInfo", round);
                    for (JsonObject s : Http.rows(data, "schedules")) {
                        if (Http.num(s, "id") == Http.num(r, "scheduleId")) {
                            o.addProperty("scheduleName", Http.str(s, "name"));
                        }
                    }
                    if (Http.num(round, "status") != 2) {
                        break;
                    }
                }
            }
        }
        return o;
    }

    private JsonElement schedules(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Http.rows(data, "schedules")) {
            if (Http.num(s, "activityId") == Http.num(p, "activityId", 0)) {
                JsonObject o = s.deepCopy();
                o.addProperty("status", timeStatus(s, "startTime", "endTime"));
                o.add("createTime", s.get("startTime"));
                o.add("updateTime", s.get("startTime"));
                o.addProperty("deleted", 0);
                out.add(o);
            }
        }
        return list("list", out, out.size());
    }

    private JsonElement rounds(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : roundsOf(-1, Http.num(p, "scheduleId", 0))) {
            out.add(roundJson(r));
        }
        return list("list", out, out.size());
    }

    /** RecordInfo: over (2) once works of it are in or its time is up, else 1 for the current one; start and finish in seconds. */
    private JsonObject recordJson(JsonObject rec, boolean current) {
        JsonObject o = copy(rec, "id", "memberId", "answer", "answerTime", "countdown");
        List<JsonObject> ws = worksFor(Http.num(rec, "id"));
        Long start = recordStarts.get(Http.num(rec, "id"));
        long finish = !ws.isEmpty() ? Http.num(ws.get(ws.size() - 1), "createTime") : recordEnded(rec) ? recordDeadline(rec) / 1000 : 0;
        o.addProperty("status", recordEnded(rec) ? 2 : current ? 1 : 0);
        o.addProperty("recordStart", start != null ? start / 1000 : ws.isEmpty() ? 0 : Http.num(ws.get(0), "createTime"));
        o.addProperty("recordFinish", finish);
        return o;
    }

    /**
     * PollRoundInfo: the asked record (or the first) and the first record not yet over (else the last); a record's
     * time starts when it is first handed out as the current one.
     */
    private JsonElement pollRound(Map<String, String> p) {
        JsonObject round = null;
        for (JsonObject r : Http.rows(data, "rounds")) {
            if (Http.num(r, "id") == Http.num(p, "roundId", 0)) {
                round = r;
            }
        }
        if (round == null) {
            throw new Fail(1001, "no such round");
        }
        List<JsonObject> records = Http.rows(round, "records");
        JsonObject asked = records.get(0);
        JsonObject current = records.get(records.size() - 1);
        for (JsonObject rec : records) {
            if (Http.num(rec, "id") == Http.num(p, "currRecordId", -1)) {
                asked = rec;
            }
        }
        for (JsonObject rec : records) {
            if (!recordEnded(rec)) {
                current = rec;
                recordStarts.putIfAbsent(Http.num(rec, "id"), System.currentTimeMillis());
                break;
            }
        }
        JsonObject o = new JsonObject();
        o.add("roundInfo", roundJson(round));
        o.add("recordInfo", recordJson(asked, false));
        o.add("currRecordInfo", recordJson(current, true));
        return o;
    }

    private JsonElement createWorks(JsonObject u, Map<String, String> p) {
        String list = p.getOrDefault("workList", "");
        if (list.isEmpty()) {
            return new JsonObject();
        }
        for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            w.addProperty("userId", Http.str(u, "userId"));
            w.addProperty("createTime", now());
            works.add(w);
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- score token (wordsUrl), firmware

    /** ScoreApiService, envelope {code, data, message, seq_id}; tokens last 7200 s. */
    private JsonObject scoreToken(String path, Map<String, String> p) {
        JsonObject o = new JsonObject();
        o.addProperty("seq_id", UUID.randomUUID().toString());
        boolean ok;
        if (path.equals("app/v6/get_token/")) {
            ok = false;
            for (JsonObject app : Http.rows(data, "scoreApps")) {
                ok |= Http.str(app, "appId").equals(p.get("appId")) && Http.str(app, "appSecret").equals(p.get("appSecret"));
            }
        } else if (path.equals("app/v6/update_token/")) {
            ok = scoreTokens.remove(p.getOrDefault("token", "")) != null;
        } else {
            o.addProperty("code", 404);
            o.addProperty("message", "no such path");
            return o;
        }
        if (!ok) {
            o.addProperty("code", 1101);
            o.addProperty("message", "invalid app or token");
            return o;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        scoreTokens.put(token, System.currentTimeMillis() + 7200_000L);
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        bean.addProperty("expire", 7200);
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        o.add("data", bean);
        return o;
    }

    /** POST SmartPen/API/v1/firmwareCheck {curFirmwareVersion, mac, penName}; GET files/<name>. */
    private void firmware(HttpExchange ex, String path, byte[] body) throws IOException {
        if (path.startsWith("files/")) {
            for (JsonObject f : Http.rows(data, "firmware")) {
                if (path.equals("files/" + Http.str(f, "file"))) {
                    Http.send(ex, 200, "application/octet-stream", Base64.getDecoder().decode(Http.str(f, "content")));
                    return;
                }
            }
            Http.send(ex, 404, null, new byte[0]);
            return;
        }
        if (!path.equals("SmartPen/API/v1/firmwareCheck")) {
            Http.send(ex, 404, null, new byte[0]);
            return;
        }
        JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String name = in.has("penName") ? Http.str(in, "penName") : Http.str(in, "");
        JsonObject newest = null;
        for (JsonObject f : Http.rows(data, "firmware")) {
            if (name.startsWith(Http.str(f, "penName"))
                    && (newest == null || compareVersions(Http.str(f, "version"), Http.str(newest, "version")) > 0)) {
                newest = f;
            }
        }
        JsonObject o = new JsonObject();
        if (newest == null) {
            o.addProperty("code", "404");
            o.addProperty("response", "");
        } else {
            JsonObject r = new JsonObject();
            r.addProperty("newstFirmware", Http.str(newest, "version"));
            r.addProperty("fileurl", url("firmware") + "files/" + Http.str(newest, "file"));
            o.addProperty("code", "200");
            o.addProperty("response", r.toString());
        }
        Http.sendJson(ex, 200, o);
    }
}
