package stubserver;

/*
 * Part of the stand-in for the app's backend (see StubServer): users and everything kept per user, in
 * memory. Values the app sends DES-encrypted (device ids, phone numbers, passwords, bind data) are kept
 * exactly as received and compared with values sent the same way; the server reads only what it must
 * answer in plain, as the app's protocol has it (a bound phone number, a task's code), through the app's
 * own DESHelper.
 */

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Users {

    public static class Collect {
        public int workId;
        public int type; // 0 manga, 1 book, 2 web-source
        public long time;
    }

    public static class History {
        public int workId;
        public int type; // 0 manga, 1 book
        public int sectionId;
        public int page;
        public int appPage;
        public long time;
    }

    public static class Comment {
        public int id;
        public int topicId; // the root comment's id; a root comment has topicId == id
        public boolean book;
        public int workId;
        public int chapterId;
        public int userId;
        public int toUserId;
        public String toUserName;
        public String content;
        public long time;
        public Set<Integer> likes = new LinkedHashSet<>();
        public boolean deleted;
    }

    public static class Post {
        public int id;
        public int clubId;
        public int userId;
        public String title;
        public String content;
        public List<String> images = new ArrayList<>();
        public long time;
        public Set<Integer> likes = new LinkedHashSet<>();
        public boolean deleted;
    }

    public static class Reply {
        public int id;
        public int postId;
        public int sessionId; // root reply id
        public int userId;
        public int toUserId;
        public String content;
        public long time;
        public Set<Integer> likes = new LinkedHashSet<>();
    }

    public static class Message {
        public int id;
        public int userId;
        public boolean system;
        public String title;
        public String content;
        public long time;
        public boolean read;
    }

    public static class User {
        public int id;
        /** 0 anonymous, 1 registered. */
        public int type;
        public String userName;
        public String nickName;
        public String headUrl;
        public String sign = "";
        public int sex;
        public String birthday = "";
        public int authorityType;
        // kept as the app sent them (DES-encrypted)
        public String userNameEnc;
        public String passwordEnc;
        public String telephoneEnc;
        public String mailEnc;
        public String areaCode = "";
        public final Map<String, Object> device = new LinkedHashMap<>();
        public final Map<String, String> bindingIds = new LinkedHashMap<>(); // bindType(enc) -> bindId(enc)
        public String token;
        public boolean tokenExpired;
        public boolean deleted;
        public int cancelReason;
        // money
        public int coins;
        public int giftCoins;
        public int coupons;
        public int vip;
        public long vipExpire;
        public final Set<Integer> purchased = new LinkedHashSet<>();
        public final Set<Integer> vipFreeReads = new LinkedHashSet<>(); // paid chapters an active VIP opened free (VIP centre's 累计免费阅读)
        public final Map<String, Integer> autoPay = new LinkedHashMap<>(); // "m101"/"b201" -> 0/1, in the order set
        public final List<JSONObject> orders = new ArrayList<>();
        public final List<JSONObject> payHistory = new ArrayList<>();
        public final List<JSONObject> giftCoinRecords = new ArrayList<>(); // gift coins granted (dataType 0) and spent (2), latest first
        // shelf
        public final Map<String, Collect> collects = new LinkedHashMap<>(); // "0:101"
        public final Map<String, History> history = new LinkedHashMap<>();
        public final Map<String, Long> removedCollects = new LinkedHashMap<>();
        public final Map<String, Long> removedHistory = new LinkedHashMap<>();
        // social
        public final Set<Integer> follows = new LinkedHashSet<>();
        public final Set<Integer> clubs = new LinkedHashSet<>();
        public final Set<String> clubSignDays = new LinkedHashSet<>();
        // welfare
        public final Set<String> signDays = new LinkedHashSet<>();
        public boolean signRemind;
        public final Map<Integer, Integer> tasks = new HashMap<>(); // taskId -> 0 none,1 received,2 done,3 rewarded
        public final Set<String> vipGiftDays = new LinkedHashSet<>(); // days an active VIP claimed the day's gift coins
        public final Set<String> giftClaims = new LinkedHashSet<>(); // welfare gifts claimed, by period (MoneyApi.giftClaim)
        /** Set by a test (requireRealName): the account is to be verified by binding a phone. */
        public boolean needVerify;
        // settings
        public int teenStatus;
        public String teenPwdEnc;
        public int recommend = 1;
        public int showMoment = 1;

        public boolean activeVip() {
            return vip == 1 && vipExpire > System.currentTimeMillis();
        }

        public String displayName() {
            return nickName != null ? nickName : userName;
        }
    }

    final StubServer server;
    final Map<Integer, User> all = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();
    /** key handed out after a phone code check / password check -> what it proves ("phone:<enc>", "user:<id>"). */
    final Map<String, String> keys = new HashMap<>();
    volatile String lastCode;
    final Random random = new Random();
    int nextUserId = 100001;
    int nextId = 1;

    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Reply> replies = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();

    Users(StubServer server) {
        this.server = server;
    }

    synchronized int nextId() {
        return nextId++;
    }

    synchronized User create(int type) {
        User u = new User();
        u.id = nextUserId++;
        u.type = type;
        u.userName = (type == 0 ? "游客" : "user") + u.id;
        u.nickName = (type == 0 ? "游客" : "漫友") + u.id;
        u.headUrl = server.baseUrl() + "img/head/" + u.id + ".png";
        all.put(u.id, u);
        newToken(u);
        return u;
    }

    synchronized void newToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.tokenExpired = false;
        tokens.put(u.token, u);
    }

    synchronized void dropToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = null;
    }

    User byToken(String token) throws StubServer.ApiError {
        User u = tokens.get(token);
        if (u == null || u.deleted) throw new StubServer.ApiError(StubServer.TOKEN_INVALID, "token.invalid", "登录已失效，请重新登录");
        if (u.tokenExpired) throw new StubServer.ApiError(StubServer.TOKEN_EXPIRED, "token.expired", "令牌已过期");
        return u;
    }

    public User get(int id) {
        return all.get(id);
    }

    /** The comments on works and chapters, deleted ones included (a test reads what the app posted). */
    public synchronized List<Comment> allComments() {
        return new ArrayList<>(comments.values());
    }

    User require(int id) {
        User u = all.get(id);
        if (u == null) throw new IllegalArgumentException("no user " + id);
        return u;
    }

    /** Finds a registered user by a value sent the way the app sends it at login (user name, phone or mail). */
    User byLoginName(String enc) {
        if (enc == null) return null;
        for (User u : all.values()) {
            if (u.deleted || u.type == 0) continue;
            if (enc.equals(u.userNameEnc) || enc.equals(u.telephoneEnc) || enc.equals(u.mailEnc)) return u;
        }
        return null;
    }

    User byTelephone(String enc) {
        if (enc == null) return null;
        for (User u : all.values()) if (!u.deleted && enc.equals(u.telephoneEnc)) return u;
        return null;
    }

    User byMail(String enc) {
        if (enc == null) return null;
        for (User u : all.values()) if (!u.deleted && enc.equals(u.mailEnc)) return u;
        return null;
    }

    synchronized String makeCode(String forWhat) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(forWhat, code);
        lastCode = code;
        return code;
    }

    synchronized String makeKey(String proves) {
        String k = UUID.randomUUID().toString().replace("-", "");
        keys.put(k, proves);
        return k;
    }

    /** What the real-name prompt says to a user who must verify. */
    static final String VERIFY_TITLE = "实名认证", VERIFY_MESSAGE = "根据相关规定，请绑定手机号完成实名认证";

    /** The key the app encrypts its protocol values with (MHRApiClient). */
    static final String APP_KEY = "YOUR_DES_KEY";

    /** A value the app sent encrypted, in plain; null when it is not one. */
    static String appDecrypt(String sent) {
        if (sent == null || sent.isEmpty()) return null;
        try {
            return com.soltetia.cartoon.common.utils.DESHelper.decrypt(sent, APP_KEY);
        } catch (Exception notEncrypted) {
            return null;
        }
    }

    /** JSON of the vip field of user beans (VipBean). */
    static JSONObject vipJson(User u) {
        JSONObject v = new JSONObject(true);
        boolean had = u != null && u.vip == 1;
        boolean active = u != null && u.activeVip();
        v.put("isVip", had ? 1 : 0);
        v.put("vipStatus", had && !active ? 1 : 0);
        v.put("vipLevel", active ? 1 : 0);
        v.put("vipTag", active ? 1 : 0); // VipBean.vipTag is a number (1 shows the VIP tag)
        v.put("vipExpiredTime", had ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(u.vipExpire)) : "");
        return v;
    }

    /** The bound phone number as the app shows and keeps it; "" when none is bound. */
    static String telephone(User u) {
        String plain = appDecrypt(u.telephoneEnc);
        return plain == null ? "" : plain;
    }

    static JSONObject tokenJson(User u) {
        return StubServer.obj("scheme", "YQ", "parameter", u.token);
    }

    /** MHRUserBean / MHRAnonyUserBean fields. */
    JSONObject userJson(User u) {
        JSONObject j = new JSONObject(true);
        j.put("userId", u.id);
        j.put("userName", u.userName);
        j.put("nickName", u.nickName);
        j.put("nickname", u.nickName);
        j.put("userHeadimageUrl", u.headUrl);
        j.put("userType", u.type);
        j.put("authorityType", u.authorityType);
        j.put("areaCode", u.areaCode);
        j.put("telephone", telephone(u));
        j.put("sign", u.sign);
        j.put("isNeedToVerify", u.needVerify ? 1 : 0);
        j.put("verifyTitle", u.needVerify ? VERIFY_TITLE : "");
        j.put("verifyMessage", u.needVerify ? VERIFY_MESSAGE : "");
        j.put("needBindPhone", 0);
        j.put("needMerge", 0);
        j.put("isInvolvedInVip", u.vip);
        j.put("myVipDescription", u.activeVip() ? "VIP会员" : "开通VIP");
        j.put("vip", vipJson(u));
        j.put("tokenResult", u.token == null ? null : tokenJson(u));
        return j;
    }
}
