package stubserver;

/*
 * Part of the stand-in for the app's backend (see StubServer): the plain answers. No ad, logs accepted,
 * no upgrade, start-up message, promotion, gift, welfare activity or pushed message unless a test's own
 * call runs one, the catalogue's welfare gifts, a global config whose values are the app's defaults, base
 * URLs pointing back at this server, uploads stored nowhere, and the IP-location service.
 */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.StubServer.obj;

class MiscApi {

    final StubServer s;
    /** Log uploads received (host:path -> count), for tests that want to see the app logged. */
    final java.util.Map<String, Integer> logs = new java.util.LinkedHashMap<>();

    MiscApi(StubServer s) {
        this.s = s;
    }

    JSONObject noAds() {
        return obj("ads", new JSONArray(), "isWithWeight", 0, "version", "1", "refreshVersion", "1");
    }

    Object accepted(StubServer.Req r) {
        logs.merge(r.host + ":" + r.path, 1, Integer::sum);
        return obj("isSuccess", 1);
    }

    /** The config with the switches a test set (StubServer.setConfig). */
    JSONObject withSwitches(JSONObject config) {
        s.configSwitches.forEach((k, v) -> {
            String[] p = k.split("\\.", 2);
            // each config answer takes the switches of its own sections
            if (config.getJSONObject(p[0]) != null) config.getJSONObject(p[0]).put(p[1], v);
        });
        return config;
    }

    void register() {
        s.on("manga:public/getBaseurl", r -> obj("baseurl", s.hostUrl("manga"), "mangaBaseurl", s.hostUrl("manga"),
                "clubBaseurl", s.hostUrl("club"), "adsBaseurl", s.hostUrl("ads"), "logBaseurl", s.hostUrl("log"),
                "subAccountBaseurl", s.hostUrl("sub"), "payBaseurl", s.hostUrl("pay"), "adLogBaseurl", s.hostUrl("adlog")));
        s.on("manga:public/getGlobalConfig", r -> withSwitches(obj(
                "globalConfig", obj("welfareTabbarShow", 0, "novelTabbarShow", 0, "novelDownloadShow", 0, "closeUserPrivacyAlert", 0,
                        "closeBigDataBase", 0, "closeFirebaseSDK", 0, "bottomNavigation", null, "noDownloadDomains", new JSONArray(),
                        "noSkipKeys", new JSONArray(), "privacyH5Url", "", "serviceH5Url", "", "cancelH5Url", "", "signH5Url", "",
                        "vipH5Url", "", "rechargePayH5Url", ""),
                "adConfig", obj("isTimelyLoadStartAd", 0),
                "logConfig", obj("enableLog", 0, "enableAdLog", 0),
                "opinionConfig", obj("isH5PageReady", 0, "h5PageUrl", ""),
                "gameConfig", obj("gameCenterUrl", "", "isShowGameCenter", 0),
                "mangaPayConfig", null)));
        s.on("manga:public/getUpgradeInfo", r -> {
            // the app sends the version it last showed and how often it showed it
            String v = s.releaseVersion;
            int shown = v != null && v.equals(r.str("version", "")) ? r.integer("showNum", 0) : 0;
            if (v == null || shown >= 3) {
                return obj("isShow", 0, "upgradeType", 0, "dialogType", 0, "version", "", "downloadUrl", "",
                        "messageTitle", "当前已是最新版本", "messageContent", "", "packageName", "", "routeUrl", "", "routeParams", "");
            }
            return obj("isShow", 1, "upgradeType", 0, "dialogType", 0, "version", v, "downloadUrl", s.releaseUrl,
                    "messageTitle", "发现新版本 " + v, "messageContent", "新版本 " + v, "packageName", "", "routeUrl", "", "routeParams", "");
        });
        s.on("manga:public/getStartUpMessage", r -> {
            // the version changes with what runs; a device that has this version was told already
            JSONObject m = obj("title", "", "content", "", "routeUrl", "", "routeParams", "", "popActivities", new JSONArray(),
                    "interstitialActivity", s.decided.get("interstitialActivity"), "suspensionActivity", s.decided.get("suspensionActivity"));
            if (s.decided.containsKey("startUp")) m.putAll(s.decided.get("startUp"));
            if (s.decided.containsKey("popActivities")) m.getJSONArray("popActivities").add(s.decided.get("popActivities"));
            String version = String.valueOf(m.toJSONString().hashCode());
            if (version.equals(r.str("version", ""))) m = obj("title", "", "content", "", "popActivities", new JSONArray());
            m.put("version", version);
            return m;
        });
        s.on("manga:public/getGiftActivity", r -> {
            // GetGiftActivityBean: status 3 offers the gift to a guest (actionType 1: register), 1 shows it granted
            JSONObject gift = s.decided.get("newUserGift");
            Users.User u = r.userOrNull();
            if (gift == null || u == null) return obj("regActivitys", null);
            boolean member = u.type != 0;
            JSONObject info = obj("actionType", member ? 0 : 1, "imageUrl", gift.get("imageUrl"), "msg", gift.get("msg"),
                    "buttonTxt", member ? "知道了" : "注册领取");
            return obj("regActivitys", obj("status", member ? 1 : 3, member ? "completeInfo" : "bootInfo", info));
        });
        s.on("manga:public/getPasswordActivety", r -> obj("popActivity", null, "routeActivity", null));
        // switches under "redDotTip." (StubServer.setConfig) change this config too
        s.on("manga:public/getRedDotTipconfig", r -> withSwitches(obj("redDotTip", obj("activityShow", 0, "collectShow", 0,
                "downloadShow", 0, "signShow", 0, "navOneShow", 0, "navTwoShow", 0, "navThreeShow", 0, "navFourShow", 0)))
                .getJSONObject("redDotTip"));
        s.on("manga:public/getTabbarTheme", r -> obj("themeUrl", "", "version", ""));
        s.on("manga:public/getVendorAppId", r -> obj("appId", "", "appKey", ""));
        s.on("manga:public/getOAIDCert", r -> obj("cert", ""));
        s.on("manga:public/getPublishConfig", r -> obj("isOpen", 0));
        s.on("manga:public/getUploadUrl", r -> obj("uploadUrl", s.hostUrl("upload") + "apifileserver.ashx"));
        s.on("manga:public/getWelfareCenter", r -> obj("backgroundImageUrl", "", "navigations", new JSONArray(),
                "activitys", StubServer.arr(s.welfareActivities), "mangaRecommends", new CatalogueApi(s).works(s.catalogue.byHot(false))));
        s.on("manga:public/getWelfareTodayGifts", r -> {
            // the catalogue's gifts: reading coupons for a manga, today's or this week's; 1 those the user claimed in their period
            Users.User u = r.userOrNull();
            JSONArray today = new JSONArray(), week = new JSONArray();
            CatalogueApi cat = new CatalogueApi(s);
            for (JSONObject g : s.catalogue.gifts) {
                Catalogue.Work w = s.catalogue.manga.get(g.getIntValue("manga"));
                (g.getBooleanValue("week") ? week : today).add(obj("readingCouponId", g.getString("id"), "readingCouponCount", g.getIntValue("coupons"),
                        "isVip", g.getIntValue("vip"), "readingCouponGainStatus", u != null && u.giftClaims.contains(MoneyApi.giftClaim(g)) ? 1 : 0,
                        "mangaName", w.name, "mangaContent", w.intro, "mangaCoverimageUrl", cat.cover(w)));
            }
            return obj("todayGifts", today, "weekGifts", week);
        });
        s.on("manga:public/getWelfareActivitys", r -> obj("activitys", StubServer.arr(StubServer.page(s.welfareActivities,
                r.integer("start", 0), r.integer("limit", 20)))));
        s.on("manga:public/getActivityInfo", r -> obj("activityInfos", new JSONArray()));
        s.on("manga:public/getRecommendedGame", r -> obj("games", new JSONArray()));
        // ads: none
        s.on("manga:public/getStartPageAds3", r -> {
            // the version changes with the ads run, so the app replaces its saved copy when they change
            JSONArray ads = StubServer.arr(s.startPageAds);
            String version = String.valueOf(ads.toJSONString().hashCode());
            return obj("ads", ads, "isWithWeight", 0, "version", version, "refreshVersion", version);
        });
        s.on("manga:public/getAds", r -> noAds());
        s.on("manga:public/getAditem", r -> obj("items", new JSONArray()));
        s.on("manga:public/getMultiAdsStrategy", r -> obj("adstrategys", new JSONArray()));
        s.on("manga:ad/getIncentiveVideoAd", r -> obj("adShowCount", 0, "ads", new JSONArray()));
        s.on("manga:ad/getIncentiveVideoAdStrategy", r -> obj("adShowStrategy", null, "ads", new JSONArray()));
        s.on("manga:ad/gainIncentiveVideoAdReward", r -> obj("gainRewardStatus", 0, "message", "未观看完整广告"));
        s.on("ads:api/v12/ads/get", r -> obj("ads", new JSONArray()));
        s.on("ads:api/adsxf/get", r -> obj("ads", new JSONArray()));
        // logs and statistics: accepted
        s.on("manga:log/logIncentiveVideoAd", this::accepted);
        s.on("log:batch", this::accepted);
        s.on("log:action_log/ads_error/android", this::accepted);
        s.on("log:action_log/ads_request/android", this::accepted);
        s.on("adlog:api/logger/v1/uploads", this::accepted);
        // messages pushed to the caller's device (StubServer.pushMessage): those after the version it last got
        s.on("manga:user/getMessage", r -> {
            Users.User u = r.userOrNull();   // the caller's inbox: a stale token is refused (40011)
            int seen = r.integer("version", 0), last = seen;
            JSONArray messages = new JSONArray();
            for (JSONObject m : s.pushes) {
                if (u == null || m.getIntValue("userId") != u.id || m.getIntValue("id") <= seen) continue;
                messages.add(m);
                last = Math.max(last, m.getIntValue("id"));
            }
            return obj("version", String.valueOf(last), "messages", messages);
        });
        s.on("manga:user/opinion", r -> {
            Map<String, Object> opinion = new LinkedHashMap<>();
            opinion.put("userId", r.user().id);
            for (String k : new String[]{"content", "contact", "deviceModel", "imageList"}) opinion.put(k, r.raw(k));
            s.opinions.add(opinion);
            return obj("isSuccess", 1, "message", "感谢您的反馈");
        });
        s.on("manga:user/getShareDetail", r -> obj("shareUrl", "", "shareContent", ""));
        s.on("manga:user/getUserNetworkStatus", r -> obj("status", "1"));
        // uploads: accepted, the picture stays the placeholder
        s.on("upload:apifileserver.ashx", r -> obj("relativeUrl", "img/upload/" + s.users.nextId() + ".png",
                "url", s.baseUrl() + "img/upload/" + s.users.nextId() + ".png"));
        s.on("postimage:user/savePostImage", r -> obj("relativeUrl", "img/post/" + s.users.nextId() + ".png",
                "url", s.baseUrl() + "img/post/" + s.users.nextId() + ".png"));
        // IP location (third-party JSON, no envelope)
        s.on("ipapi:json", r -> new StubServer.Raw("application/json; charset=utf-8", obj("status", "success", "country", "China",
                "countryCode", "CN", "region", "", "city", "", "lat", 0, "lon", 0, "timezone", "Asia/Shanghai", "query", "127.0.0.1")
                .toJSONString().getBytes(StandardCharsets.UTF_8)));
    }
}
