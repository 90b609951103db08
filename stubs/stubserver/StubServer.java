package stubserver;

/*
 * Stand-in for the app's backend API servers (manga, club, sub-account, pay, ads, log and ad-log hosts),
 * which can't be had here. One in-memory HTTP server on 127.0.0.1 answers every host: each host gets its
 * own path prefix (see HOSTS), and the app is pointed at it through the SharedPreferences keys URLs reads
 * (StubServerPrefs). Answers use the envelope MHRCallbackListener parses:
 * {"errorResponse":{"code","subCode","message"}} or {"response":"<payload as JSON text>"}.
 *
 * State: a catalogue read from stubserver/catalogue.json and users with their shelves, comments, posts,
 * purchases... all in memory. Money is never given by the server itself: only a test's own call
 * (giveCoins, giveCoupons, makeVip, grantPurchase) adds coins, coupons, VIP or a purchase.
 *
 * Start: StubServer s = StubServer.start(0); s.port(); ... s.stop();
 * Command line: java -cp target/classes:<fastjson jar> stubserver.StubServer 8080
 */

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** Host name -> path prefix on this server. */
    public static final String[] HOSTS = {"manga", "club", "sub", "pay", "ads", "log", "adlog", "upload", "postimage", "ipapi", "img"};

    /** Error codes the app knows. */
    public static final int TOKEN_LOGOUT = 40009;
    public static final int TOKEN_INVALID = 40010;
    public static final int TOKEN_EXPIRED = 40011;

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    /** An error answered as errorResponse. */
    public static class ApiError extends Exception {
        final int code;
        final String subCode;

        ApiError(int code, String subCode, String message) {
            super(message);
            this.code = code;
            this.subCode = subCode;
        }
    }

    /** Raw bytes answered as they are (images, third-party JSON). */
    static class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request: host, path without the version prefix, merged query and body params. */
    public class Req {
        public final String host;
        public final String version;
        public final String path;
        public final Map<String, Object> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String method;
        byte[] body;

        Req(String host, String version, String path, String method) {
            this.host = host;
            this.version = version;
            this.path = path;
            this.method = method;
        }

        public String str(String key) {
            Object o = params.get(key);
            return o == null ? null : o.toString();
        }

        public String str(String key, String def) {
            String s = str(key);
            return s == null || s.isEmpty() ? def : s;
        }

        public int integer(String key, int def) {
            String s = str(key);
            if (s == null || s.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public List<Integer> ints(String key) {
            Object o = params.get(key);
            List<Integer> out = new ArrayList<>();
            if (o == null) return out;
            JSONArray a;
            if (o instanceof JSONArray) a = (JSONArray) o;
            else {
                String s = o.toString().trim();
                if (s.startsWith("[")) a = JSON.parseArray(s);
                else {
                    for (String p : s.split(",")) {
                        try {
                            out.add(Integer.parseInt(p.trim()));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    return out;
                }
            }
            for (Object x : a) {
                try {
                    out.add(Integer.parseInt(String.valueOf(x).trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            return out;
        }

        public Object raw(String key) {
            Object o = params.get(key);
            if (o instanceof String) {
                String s = ((String) o).trim();
                if (s.startsWith("[") || s.startsWith("{")) {
                    try {
                        return JSON.parse(s);
                    } catch (RuntimeException ignored) {
                    }
                }
            }
            return o;
        }

        /** The caller by the token in Authorization; null when none is sent. */
        public Users.User userOrNull() throws ApiError {
            String auth = headers.get("authorization");
            if (auth == null || auth.trim().isEmpty()) return null;
            String token = auth.trim();
            int sp = token.indexOf(' ');
            if (sp >= 0) token = token.substring(sp + 1).trim();
            if (token.isEmpty()) return null;
            return users.byToken(token);
        }

        /** The caller (anonymous or registered); 40010 when no valid token is sent. */
        public Users.User user() throws ApiError {
            Users.User u = userOrNull();
            if (u == null) throw new ApiError(TOKEN_INVALID, "token.invalid", "请先登录");
            return u;
        }

        /** A registered (logged-in) caller; anonymous callers get an error. */
        public Users.User member() throws ApiError {
            Users.User u = user();
            if (u.type == 0) throw new ApiError(40015, "user.notLogin", "请先登录");
            return u;
        }

        public String base() {
            return baseUrl();
        }
    }

    final Catalogue catalogue;
    final Users users;
    final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** Paths asked for that no handler answers ("host:path"). */
    public final List<String> unknownPaths = Collections.synchronizedList(new ArrayList<>());
    /** Every request seen, "host:version/path". */
    public final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    /** Feedback received (user/opinion): userId, content, contact, deviceModel, imageList. */
    public final List<Map<String, Object>> opinions = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private int port;

    StubServer() {
        catalogue = Catalogue.load();
        users = new Users(this);
        new CatalogueApi(this).register();
        new UserApi(this).register();
        new ShelfApi(this).register();
        new MoneyApi(this).register();
        new SocialApi(this).register();
        new MiscApi(this).register();
        new GameApi(this).register();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot bind port " + port, e);
        }
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        s.port = s.http.getAddress().getPort();
        return s;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public int port() {
        return port;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Base URL of one host, with the trailing slash URLs expects, e.g. hostUrl("manga"). */
    public String hostUrl(String host) {
        return baseUrl() + host + "/";
    }

    void on(String key, Handler h) {
        handlers.put(key, h);
    }

    // ------------------------------------------------------------------ test calls

    public Users users() {
        return users;
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    /** Adds coins to a user's wallet (test only). */
    public synchronized void giveCoins(int userId, int coins) {
        users.require(userId).coins += coins;
    }

    /** Adds reading coupons to a user (test only). */
    public synchronized void giveCoupons(int userId, int count) {
        users.require(userId).coupons += count;
    }

    /** Makes a user an active VIP for 30 days (test only). */
    public synchronized void makeVip(int userId) {
        Users.User u = users.require(userId);
        u.vip = 1;
        u.vipExpire = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
    }

    /** Marks chapters bought for a user without taking coins (test only). */
    public synchronized void grantPurchase(int userId, int... chapterIds) {
        Users.User u = users.require(userId);
        for (int c : chapterIds) u.purchased.add(c);
    }

    /** The app release getUpgradeInfo offers (null: none), set by publishRelease. */
    volatile String releaseVersion;
    volatile String releaseUrl;

    /** Publishes a new app release: the upgrade check offers it, up to 3 times per device (test only). */
    public void publishRelease(String version, String downloadUrl) {
        releaseUrl = downloadUrl;
        releaseVersion = version;
    }

    /** Gives a user the admin flag (authorityType 1) the moderation endpoints require (test only). */
    public synchronized void makeAdmin(int userId) {
        users.require(userId).authorityType = 1;
    }

    /** Marks a user as having to verify the account, a real name, by binding a phone (test only). */
    public synchronized void requireRealName(int userId) {
        users.require(userId).needVerify = true;
    }

    /** Puts a system message in a user's inbox (test only). */
    public void sendSystemMessage(int userId, String title, String content) {
        Users.Message m = new Users.Message();
        m.id = users.nextId();
        m.userId = users.require(userId).id;
        m.system = true;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        synchronized (this) {
            users.messages.add(m);
        }
    }

    /** The last verification code the server made (SMS, e-mail or captcha). */
    public String lastVerificationCode() {
        return users.lastCode;
    }

    /** Every verification code made, keyed by what it was sent for (as the app sent it) or by captcha key. */
    public Map<String, String> verificationCodes() {
        return users.codes;
    }

    /** Marks a user's token stale: the next call with it answers 40011. */
    public synchronized void expireToken(int userId) {
        users.require(userId).tokenExpired = true;
    }

    /** Global-config switches set by a test ("section.key" -> value, e.g. "gameConfig.enableMyGameCenter";
     *  "redDotTip.collectShow" sets the red-dot tip config). */
    final Map<String, Object> configSwitches = new ConcurrentHashMap<>();

    /** Sets one value of the global config the server answers from now on (test only). */
    public void setConfig(String sectionDotKey, Object value) {
        configSwitches.put(sectionDotKey, value);
    }

    /** A user's wallet balance. */
    public int coins(int userId) {
        return users.require(userId).coins;
    }

    /** Hosts taken down by a test: they answer 503 with no body until brought back. */
    final java.util.Set<String> downHosts = ConcurrentHashMap.newKeySet();

    /** Takes a host (e.g. "img") down or brings it back (test only): an outage of that server. */
    public void setHostDown(String host, boolean down) {
        if (down) downHosts.add(host);
        else downHosts.remove(host);
    }

    /** Novels the server recommends nothing beside (recommendNothingBeside). */
    final java.util.Set<Integer> unrecommended = ConcurrentHashMap.newKeySet();

    /** Makes book/recommend answer an empty list for a novel (test only). */
    public void recommendNothingBeside(int bookId) {
        unrecommended.add(bookId);
    }

    /** Start-page ads the server runs, in order (runStartPageAd); getStartPageAds3 answers them. */
    final List<JSONObject> startPageAds = Collections.synchronizedList(new ArrayList<>());

    /**
     * Runs a start-page ad (test only): vendor 1 is the app's own (direct) ad with the given picture,
     * other vendors name an SDK (46 CSJ, 16 GDT, ...) whose placement id is vendorPid. Shown at most
     * 3 times a day, for 3 seconds. A tap leads where the optional key/value pairs say (GetStartPageAdsBean.Ads:
     * "skipType" 5 with "mangaCategoryType" and "mangaSubcategoryId", 3/4/6/8 a home list, 9 "mangaId", ...);
     * by default nowhere.
     */
    public void runStartPageAd(int vendor, String vendorPid, String imageUrl, Object... skip) {
        int id = users.nextId();
        JSONObject ad = obj("adsId", String.valueOf(id), "vendor", vendor, "vendorName", vendor == 1 ? "direct" : "sdk" + vendor,
                "vendorPid", vendorPid, "placementId", vendorPid, "adsImageUrl", imageUrl, "width", 720, "height", 1280,
                "showDuration", 3, "showLimitNum", 3, "isClickHide", 0, "canIgnore", 1, "isIntergrated", 0,
                "isShowAdSign", 0, "adSignUrl", "", "weight", 1, "skipType", 0, "webUrl", "", "appUrl", "");
        ad.putAll(obj(skip));
        startPageAds.add(ad);
    }

    /** Ads the server runs in every banner, in order (runBannerAd); public/getBanner and the home answer them. */
    final List<JSONObject> bannerAds = Collections.synchronizedList(new ArrayList<>());

    /** Runs an ad in the banners (test only): isIntergrated 1 is one the app asks the ads server (api/v12) to fill. */
    public void runBannerAd(int vendor, String vendorPid, int isIntergrated) {
        bannerAds.add(bannerAd(vendor, vendorPid, isIntergrated));
    }

    private JSONObject bannerAd(int vendor, String vendorPid, int isIntergrated) {
        return obj("id", String.valueOf(users.nextId()), "vendor", vendor, "vendorName", "sdk" + vendor, "vendorPid", vendorPid,
                "isIntergrated", isIntergrated, "showDurationMillisecond", 3000);
    }

    /** Ads the server runs in the first banner alone, ahead of those of runBannerAd (runFirstBannerAd). */
    final List<JSONObject> firstBannerAds = Collections.synchronizedList(new ArrayList<>());

    /** Runs an ad in the first banner alone (test only), as runBannerAd does in every banner. */
    public void runFirstBannerAd(int vendor, String vendorPid, int isIntergrated) {
        firstBannerAds.add(bannerAd(vendor, vendorPid, isIntergrated));
    }

    /** Users created so far, by id. */
    public Map<Integer, Users.User> allUsers() {
        return users.all;
    }

    /** What only the server decides, set by a test's own call below; MiscApi answers from it. */
    final Map<String, JSONObject> decided = new ConcurrentHashMap<>();
    final List<JSONObject> welfareActivities = Collections.synchronizedList(new ArrayList<>());
    final List<JSONObject> pushes = Collections.synchronizedList(new ArrayList<>());

    /** Posts the start-up message (test only): home shows it once; "立即查看" opens the route (a class name, "INT_KEY=1&..."). */
    public void postStartUpMessage(String title, String content, String routeUrl, String routeParams) {
        decided.put("startUp", obj("title", title, "content", content, "routeUrl", routeUrl, "routeParams", routeParams));
    }

    /** Runs a promotion of the start-up message (test only): kind "interstitialActivity", "suspensionActivity" or "popActivities". */
    public void runPromotion(String kind, String imageUrl, String routeUrl) {
        decided.put(kind, obj("activityId", users.nextId(), "imageUrl", imageUrl, "routeUrl", routeUrl, "routeParams", "", "popLimit", 1, "popDayLimit", 1));
    }

    /** Runs the VIP opening gift (test only): the VIP centre shows its picture to users who are not VIPs. */
    public void runVipOpenGift(String imageUrl) {
        decided.put("vipOpenGift", obj("imageUrl", imageUrl));
    }

    /** Runs the new-user gift (test only): guests are asked to register for it, members see it granted. */
    public void runNewUserGift(String imageUrl, String message) {
        decided.put("newUserGift", obj("imageUrl", imageUrl, "msg", message));
    }

    /** Runs a welfare activity (test only), listed by the welfare centre and its all-activities page. */
    public void runWelfareActivity(String name, String imageUrl, String routeUrl) {
        welfareActivities.add(obj("activityName", name, "imageUrl", imageUrl, "routeUrl", routeUrl, "routeParams", "", "isOver", 0, "redPoint", false));
    }

    /** Pushes a message to a user's device (test only): user/getMessage hands it over once (action 7 opens routeUrl). */
    public void pushMessage(int userId, int action, String description, String routeUrl) {
        pushes.add(obj("userId", users.require(userId).id, "id", users.nextId(), "action", action, "mid", -1, "description", description,
                "routeUrl", routeUrl, "routeParams", "", "url", "", "activity", ""));
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        int status = 200;
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String p = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            int slash = p.indexOf('/');
            String host = slash < 0 ? p : p.substring(0, slash);
            String rest = slash < 0 ? "" : p.substring(slash + 1);
            rest = URLDecoder.decode(rest, "UTF-8");
            String version = "";
            if (rest.matches("v[0-9]+/.*") && ("manga".equals(host) || "postimage".equals(host))) {
                version = rest.substring(0, rest.indexOf('/'));
                rest = rest.substring(rest.indexOf('/') + 1);
            }
            while (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
            Req r = new Req(host, version, rest, ex.getRequestMethod());
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            // the app sends GET values raw (HurlStack keeps '+'), so a '+' in the query is a plus, not a space
            String q = ex.getRequestURI().getRawQuery();
            parseQuery(q == null ? null : q.replace("+", "%2B"), r.params);
            r.body = readAll(ex.getRequestBody());
            String ct = r.headers.getOrDefault("content-type", "");
            if (r.body.length > 0) {
                String text = new String(r.body, StandardCharsets.UTF_8);
                if (ct.contains("json") || text.trim().startsWith("{")) {
                    try {
                        Object parsed = JSON.parse(text);
                        if (parsed instanceof JSONObject) {
                            for (Map.Entry<String, Object> e : ((JSONObject) parsed).entrySet()) {
                                Object v = e.getValue();
                                r.params.put(e.getKey(), v instanceof JSONArray || v instanceof JSONObject ? v : v == null ? null : String.valueOf(v));
                            }
                        }
                    } catch (RuntimeException ignored) {
                    }
                } else if (ct.contains("x-www-form-urlencoded")) {
                    parseQuery(text, r.params);
                }
            }
            requestLog.add(host + ":" + (version.isEmpty() ? "" : version + "/") + rest);
            if (downHosts.contains(host)) {
                ex.sendResponseHeaders(503, -1);
                ex.close();
                return;
            }
            Handler h = handlers.get(host + ":" + rest);
            if (h == null) h = handlers.get(host + ":*");
            Object result;
            if (h == null) {
                unknownPaths.add(host + ":" + (version.isEmpty() ? "" : version + "/") + rest);
                result = new ApiError(40400, "path.unknown", "stub server has no endpoint " + host + "/" + rest);
            } else {
                try {
                    synchronized (this) {
                        result = h.handle(r);
                    }
                } catch (ApiError e) {
                    result = e;
                }
            }
            if (result instanceof Raw) {
                contentType = ((Raw) result).contentType;
                out = ((Raw) result).body;
            } else {
                out = envelope(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = envelope(new ApiError(50000, "server.error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        // server clock in GMT, the form SyncTimeUtil parses
        java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH);
        gmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        ex.getResponseHeaders().set("X-Yq-Date", gmt.format(new java.util.Date()));
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    static String envelope(Object result) {
        JSONObject env = new JSONObject(true);
        if (result instanceof ApiError) {
            ApiError e = (ApiError) result;
            JSONObject err = new JSONObject(true);
            err.put("code", e.code);
            err.put("subCode", e.subCode);
            err.put("message", e.getMessage());
            env.put("errorResponse", err);
        } else {
            env.put("response", result == null ? "{}" : result instanceof String ? result : JSON.toJSONString(result));
        }
        return env.toJSONString();
    }

    static void parseQuery(String q, Map<String, Object> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    // ------------------------------------------------------------------ helpers for handlers

    /** A JSONObject from key/value pairs, keys in order. */
    static JSONObject obj(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) j.put(String.valueOf(kv[i]), kv[i + 1]);
        return j;
    }

    static JSONArray arr(Iterable<?> items) {
        JSONArray a = new JSONArray();
        for (Object x : items) a.add(x);
        return a;
    }

    static <T> List<T> page(List<T> all, int start, int limit) {
        if (start < 0) start = 0;
        if (limit <= 0) limit = 20;
        if (start >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(start, Math.min(all.size(), start + limit)));
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("stub server on " + s.baseUrl() + " (hosts: " + String.join(", ", HOSTS) + ")");
        Thread.currentThread().join();
    }
}
