package stubserver;

/*
 * Part of the stand-in for the app's backend (see StubServer): chapter status and purchases, wallet,
 * coupons, recharge and VIP orders, sign-in and welfare tasks. Every user starts with nothing; the
 * server never pays an order, never gives coins, coupons or VIP by itself: only the test calls on
 * StubServer add money. What a user earns is credited: as gift coins, a finished welfare task's reward
 * and an active VIP's daily gift (each grant and spend kept as a record); as reading coupons, a claimed
 * welfare gift's or an active VIP's weekly gift's.
 */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.StubServer.obj;

class MoneyApi {

    /** PurchaseChapterBean.status values the app reads. */
    static final int BUY_NO_COINS = 0, BUY_OK = 1, BUY_ERROR = 2;
    /** Chapter status values (MangaSectionClickController, BookSectionClickController): 2 the balance is short, 3 it covers the price. */
    static final int ST_FREE = 0, ST_BOUGHT = 1, ST_PAY = 2, ST_CAN_BUY = 3, ST_VIP = 4;
    /** PatchSignBean.status values WelfareCenterFragment reads. */
    static final int PATCH_OK = 0, PATCH_FAILED = 1, PATCH_NO_COINS = 3;
    /** Coins a missed day costs to sign, the gift coins a finished welfare task and an active VIP's day give. */
    static final int PATCH_PRICE = 50, TASK_REWARD = 10, VIP_DAY_GIFT = 10;
    /** The seconds a taken welfare task is given to be done (none expires here). */
    static final int TASK_SECONDS = 1800;
    /** The name of the user's reading coupons, good for any work. */
    static final String COUPON_NAME = "通用阅读券";

    final StubServer s;

    MoneyApi(StubServer s) {
        this.s = s;
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /** A welfare gift's claim in its period: today's gifts count by the day, the week's gifts by the week. */
    static String giftClaim(JSONObject gift) {
        return gift.getString("id") + "@" + (gift.getBooleanValue("week")
                ? new java.text.SimpleDateFormat("YYYY-'W'ww").format(new java.util.Date()) : today());
    }

    /** The catalogue's gift the request's readingCouponId names; null for none. */
    JSONObject gift(StubServer.Req r) {
        for (JSONObject g : s.catalogue.gifts) if (g.getString("id").equals(r.str("readingCouponId"))) return g;
        return null;
    }

    /** A weekly gift for VIPs only: the VIP centre's 会员专属阅读券. */
    static boolean vipWeekly(JSONObject gift) {
        return gift.getIntValue("vip") == 1 && gift.getBooleanValue("week");
    }

    static JSONObject account(Users.User u) {
        return obj("status", 1, "remainingMangaCoin", u.coins, "remainingGiftCoin", u.giftCoins, "readingCouponCount", u.coupons);
    }

    static String autoKey(boolean book, int id) {
        return (book ? "b" : "m") + id;
    }

    int status(Users.User u, Catalogue.Chapter ch) {
        if (!ch.paid()) return ST_FREE;
        if (u.purchased.contains(ch.id)) return ST_BOUGHT;
        if (ch.vipFree == 1 && u.activeVip()) return ST_VIP;
        // the app buys at once on 3 when auto-pay is on, and sends the user to recharge on 2
        return u.coins + u.giftCoins >= ch.price ? ST_CAN_BUY : ST_PAY;
    }

    /**
     * Takes a cost from gift coins first, then coins; false (nothing taken) when both fall short. The gift coins
     * taken are recorded as a spend (bizInfo what on, brief the detail) and come off the oldest grants first.
     */
    static boolean pay(Users.User u, int cost, String bizInfo, String brief) {
        if (u.coins + u.giftCoins < cost) return false;
        int fromGift = Math.min(u.giftCoins, cost);
        u.giftCoins -= fromGift;
        u.coins -= cost - fromGift;
        for (int i = u.giftCoinRecords.size() - 1, left = fromGift; i >= 0 && left > 0; i--) {
            JSONObject g = u.giftCoinRecords.get(i);
            if (g.getIntValue("dataType") != 0) continue;
            int take = Math.min(left, g.getIntValue("availableAmount"));
            g.put("availableAmount", g.getIntValue("availableAmount") - take);
            left -= take;
        }
        if (fromGift > 0) giftRecord(u, 2, fromGift, null, bizInfo, brief);
        return true;
    }

    /** Credits gift coins the user earned and records the grant (bizInfo where from, brief the detail). */
    static void grantGiftCoins(Users.User u, int amount, String bizInfo, String brief) {
        u.giftCoins += amount;
        giftRecord(u, 0, amount, amount, bizInfo, brief);
    }

    /**
     * Records a GetGiftCoinsBean.GiftCoinHistory row, latest first: dataType 0 a grant, availableAmount what is
     * left of it; 2 a spend, without one (CostGivenAdapter hides the row of an empty available amount). Status 0:
     * the stub's gift coins never expire.
     */
    static void giftRecord(Users.User u, int dataType, int amount, Integer available, String bizInfo, String brief) {
        u.giftCoinRecords.add(0, obj("dataType", dataType, "id", String.valueOf(u.giftCoinRecords.size() + 1), "orignalAmount", amount,
                "availableAmount", available, "bizInfo", bizInfo, "brief", brief, "getTime", StubServer.now(),
                "getTimestamp", System.currentTimeMillis(), "status", 0));
    }

    JSONObject chapterStatus(StubServer.Req r, boolean book) throws StubServer.ApiError {
        Users.User u = r.user();
        CatalogueApi cat = new CatalogueApi(s);
        Catalogue.Work w = cat.needWork(book, r.integer(book ? "bookId" : "mangaId", -1));
        Catalogue.Chapter ch = cat.needChapter(w, r.integer("chapterId", r.integer(book ? "bookSectionId" : "sectionId", -1)));
        int st = status(u, ch);
        Integer auto = u.autoPay.get(autoKey(book, w.id));
        // a manga chapter still to pay for offers a rewarded-video unlock (GDT placement, a few a day);
        // whether a watched video unlocks it is decided by ad/gainIncentiveVideoAdReward
        JSONObject videoAd = (st == ST_PAY || st == ST_CAN_BUY) && !book ? obj("adVendorId", 4, "adSDKId", "reward-chapter", "placementId", "reward-chapter",
                "adKey", "", "adPageType", 3, "adShowCount", 3, "adCoolingTime", 0, "adDescription", "看视频免费解锁本话") : null;
        JSONObject j = obj("status", st, "isAutoPay", auto == null ? 0 : auto, "defaultAutoPay", 0, "isUserSet", auto == null ? 0 : 1,
                "mangaCoin", ch.price, "originalMangaCoin", ch.price, "readingCouponCount", u.coupons,
                "remainingMangaCoin", u.coins, "remainingGiftCoin", u.giftCoins,
                "chargeStrategy", "本章" + ch.price + "漫币", "batchDiscount", "", "wholeDiscount", "", "isVipPromotion", 0,
                "promotionDescription", "", "promotionEndTime", "", "showPromotionTimeType", 0, "beFreeSince", "", "hasUnlockDate", 0,
                "isShowBatch", 1, "bookPayType", 0, "appDiversion", null, "payPromotion", null, "incentiveVideoAd", videoAd,
                "mangaIsVip", ch.vipFree, "vip", Users.vipJson(u));
        j.put("userAccountInfo", account(u));
        // the pay dialog's multi-chapter choices: the single chapter has its own entry
        if (!book) j.put("chapterCost", costOptions(u, w, ch, book, 2));
        return j;
    }

    JSONObject moreCost(StubServer.Req r, boolean book) throws StubServer.ApiError {
        Users.User u = r.user();
        CatalogueApi cat = new CatalogueApi(s);
        Catalogue.Work w = cat.needWork(book, r.integer(book ? "bookId" : "mangaId", -1));
        Catalogue.Chapter from = cat.needChapter(w, r.integer("chapterId", -1));
        return obj("chapterCost", costOptions(u, w, from, book, 1), "chargeStrategy", "", "userAccountInfo", account(u));
    }

    /**
     * Cost options from a chapter on, of at least {@code least} chapters: this one, the next 10 unpaid, all
     * remaining unpaid. Coupons cover the first chapters, as purchase spends them.
     */
    JSONArray costOptions(Users.User u, Catalogue.Work w, Catalogue.Chapter from, boolean book, int least) {
        List<Catalogue.Chapter> unpaid = new ArrayList<>();
        for (Catalogue.Chapter ch : w.chapters) {
            if (ch.index >= from.index && ch.paid() && !CatalogueApi.canRead(u, ch)) unpaid.add(ch);
        }
        JSONArray options = new JSONArray();
        int[] sizes = {1, 10, unpaid.size()};
        int last = 0;
        for (int n : sizes) {
            n = Math.min(n, unpaid.size());
            if (n <= last || n < least) continue;
            last = n;
            List<Integer> ids = new ArrayList<>();
            int coins = 0, afterCoupons = 0, coupons = Math.min(u.coupons, n);
            for (int i = 0; i < n; i++) {
                ids.add(unpaid.get(i).id);
                coins += unpaid.get(i).price;
                if (i >= coupons) afterCoupons += unpaid.get(i).price;
            }
            options.add(obj("chapterInfo", obj("title", n == 1 ? "本章" : "后" + n + (book ? "章" : "话"), "content", coins + "漫币"), "chapters", ids,
                    "discount", null, "mangaCoin", coins, "originalMangaCoin", coins, "preferentialMangaCoin", coins,
                    "readingCouponCount", coupons, "readingCouponMangaCoin", afterCoupons));
        }
        return options;
    }

    JSONObject wholeStatus(StubServer.Req r, boolean book) throws StubServer.ApiError {
        Users.User u = r.user();
        Catalogue.Work w = new CatalogueApi(s).needWork(book, r.integer(book ? "bookId" : "mangaId", -1));
        List<Integer> ids = new ArrayList<>();
        int coins = 0;
        for (Catalogue.Chapter ch : w.chapters) {
            if (ch.paid() && !CatalogueApi.canRead(u, ch)) {
                ids.add(ch.id);
                coins += ch.price;
            }
        }
        return obj("chapterIds", ids, "mangaCoin", coins, "originalMangaCoin", coins, "readingCouponCount", u.coupons,
                "readingCouponMangaCoin", 0, "remainingMangaCoin", u.coins, "remainingGiftCoin", u.giftCoins,
                "isLackOfBalance", u.coins + u.giftCoins < coins ? 1 : 0, "chargeStrategy", "");
    }

    /** Buys the listed chapters with coupons (one per chapter, when asked for) then gift coins then coins. */
    JSONObject purchase(StubServer.Req r, boolean book) throws StubServer.ApiError {
        Users.User u = r.member();
        CatalogueApi cat = new CatalogueApi(s);
        Catalogue.Work w = cat.needWork(book, r.integer(book ? "bookId" : "mangaId", -1));
        List<Integer> ids = r.ints("chapterIds");
        if (ids.isEmpty()) return obj("status", BUY_ERROR);
        List<Catalogue.Chapter> toBuy = new ArrayList<>();
        for (int id : ids) {
            Catalogue.Chapter ch = cat.needChapter(w, id);
            if (ch.paid() && !CatalogueApi.canRead(u, ch)) toBuy.add(ch);
        }
        boolean useCoupons = r.integer("useReadingCouponType", 0) != 0;
        int coupons = useCoupons ? Math.min(u.coupons, toBuy.size()) : 0;
        int cost = 0;
        for (int i = coupons; i < toBuy.size(); i++) cost += toBuy.get(i).price;
        int giftBefore = u.giftCoins;
        if (!pay(u, cost, "购买章节", "《" + w.name + "》购买" + toBuy.size() + (book ? "章" : "话"))) {
            return obj("status", BUY_NO_COINS, "remainingMangaCoin", u.coins, "remainingGiftCoin", u.giftCoins);
        }
        u.coupons -= coupons;
        int fromGift = giftBefore - u.giftCoins;
        JSONArray names = new JSONArray();
        for (Catalogue.Chapter ch : toBuy) {
            u.purchased.add(ch.id);
            names.add(ch.name);
        }
        if (!toBuy.isEmpty()) {
            u.payHistory.add(0, obj("orderId", "P" + s.users.nextId(), "name", w.name, "brief", String.join(",", names.toJavaList(String.class)),
                    "mangaCoinAmount", cost - fromGift, "giftCoinAmount", fromGift, "readingCoupons", coupons,
                    "payDescription", "购买" + toBuy.size() + (book ? "章" : "话"), "payTime", StubServer.now(),
                    "payTimestamp", System.currentTimeMillis(), "canViewDetail", 1, "workId", w.id, "book", book));
        }
        return obj("status", BUY_OK, "remainingMangaCoin", u.coins, "remainingGiftCoin", u.giftCoins);
    }

    /** The coupons spent on chapters, latest first, as the purchases recorded them. */
    static List<JSONObject> spentCoupons(Users.User u) {
        List<JSONObject> spent = new ArrayList<>();
        for (JSONObject p : u.payHistory) {
            int n = p.getIntValue("readingCoupons");
            if (n > 0) spent.add(obj("name", COUPON_NAME, "brief", "《" + p.getString("name") + "》抵扣" + n + (p.getBooleanValue("book") ? "章" : "话"),
                    "readingCouponCount", String.valueOf(n), "readingCouponType", 0,
                    "getTime", p.getString("payTime"), "getTimestamp", p.getLongValue("payTimestamp")));
        }
        return spent;
    }

    /** The page of rows a request asks for by pageIndex (from 1) and pageSize. */
    static JSONArray pageOf(StubServer.Req r, List<JSONObject> rows) {
        int size = r.integer("pageSize", 10);
        return StubServer.arr(StubServer.page(rows, (r.integer("pageIndex", 1) - 1) * size, size));
    }

    /**
     * The page of rows (latest first) a request asks for by start, the stamp of the last row the app
     * holds (none on the first page): the rows older than it, at most limit of them.
     */
    static JSONArray olderThan(StubServer.Req r, List<JSONObject> rows, String stamp) {
        String start = r.str("start", "");
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject row : rows) if (start.isEmpty() || row.getLongValue(stamp) < Long.parseLong(start)) older.add(row);
        return StubServer.arr(StubServer.page(older, 0, r.integer("limit", 10)));
    }

    JSONObject setAutoPay(StubServer.Req r, boolean book) throws StubServer.ApiError {
        Users.User u = r.member();
        int id = r.integer(book ? "bookId" : "mangaId", -1);
        new CatalogueApi(s).needWork(book, id);
        u.autoPay.put(autoKey(book, id), r.integer("status", 0));
        // ModifyMangaAutoPayedBean.status: 0 saved
        return obj("status", 0);
    }

    /** One page (start, limit) of the works a user bought chapters of. */
    JSONArray payedWorks(Users.User u, boolean book, StubServer.Req r) {
        List<Catalogue.Work> bought = new ArrayList<>();
        for (Catalogue.Work w : s.catalogue.all(book)) {
            boolean any = false;
            for (Catalogue.Chapter ch : w.chapters) if (u.purchased.contains(ch.id)) any = true;
            if (any) bought.add(w);
        }
        JSONArray a = new JSONArray();
        for (Catalogue.Work w : StubServer.page(bought, r.integer("start", 0), r.integer("limit", 20))) {
            String p = book ? "book" : "manga";
            a.add(obj(p + "Id", w.id, p + "Name", w.name, p + "CoverimageUrl", new CatalogueApi(s).cover(w), p + "Description", w.intro,
                    p + "IsHide", 0, p + "IsOffShelf", w.offShelf));
        }
        return a;
    }

    JSONObject order(StubServer.Req r, String kind) throws StubServer.ApiError {
        Users.User u = r.member();
        JSONObject order = obj("orderId", kind + s.users.nextId(), "kind", kind, "status", "created", "paid", false,
                "params", new JSONObject(r.params), "time", StubServer.now());
        u.orders.add(order);
        // the trade is not signed (the app's key is not the server's to have), so the app never treats it as payable
        return obj("orderId", order.get("orderId"), "introducer", order.toJSONString(), "sign", "", "payType", 0, "payUrl", "");
    }

    void register() {
        // manga chapters
        s.on("manga:manga/getChapterStatus", r -> chapterStatus(r, false));
        s.on("manga:manga/getMoreChapterNeedCost", r -> moreCost(r, false));
        s.on("manga:manga/getMoreDownChapterNeedCost", r -> downCost(r, false));
        s.on("manga:manga/getWholeChapterStatus", r -> wholeStatus(r, false));
        s.on("manga:manga/purchaseChapter", r -> purchase(r, false));
        s.on("manga:manga/purchaseWholeChapter", r -> purchase(r, false));
        s.on("manga:user/modifyMangaAutoPayed", r -> setAutoPay(r, false));
        // book chapters
        s.on("manga:book/getChapterStatus", r -> chapterStatus(r, true));
        s.on("manga:book/getMoreChapterNeedCost", r -> moreCost(r, true));
        s.on("manga:book/getMoreDownChapterNeedCost", r -> downCost(r, true));
        s.on("manga:book/getWholeChapterStatus", r -> wholeStatus(r, true));
        s.on("manga:book/purchaseChapter", r -> purchase(r, true));
        s.on("manga:book/purchaseWholeChapter", r -> purchase(r, true));
        s.on("manga:user/modifyBookAutoPayed", r -> setAutoPay(r, true));
        s.on("manga:user/getBookAutoPayStatus", r -> {
            Integer st = r.user().autoPay.get(autoKey(true, r.integer("bookId", -1)));
            return obj("status", st == null ? 0 : st);
        });
        s.on("manga:user/getAutoPayedWorks", r -> {
            Users.User u = r.member();
            List<String> on = new ArrayList<>();
            for (java.util.Map.Entry<String, Integer> e : u.autoPay.entrySet()) if (e.getValue() == 1) on.add(e.getKey());
            JSONArray works = new JSONArray();
            for (String key : StubServer.page(on, r.integer("start", 0), r.integer("limit", 20))) {
                boolean book = key.startsWith("b");
                Catalogue.Work w = s.catalogue.work(book, Integer.parseInt(key.substring(1)));
                works.add(obj("worksId", w.id, "worksType", book ? 1 : 0, "worksName", w.name, "worksDescription", w.intro,
                        "worksCoverimageUrl", new CatalogueApi(s).cover(w), "worksIsHide", 0, "isAutoPay", 1));
            }
            return obj("works", works, "version", "1");
        });
        s.on("manga:user/getPayedManga", r -> obj("mangas", payedWorks(r.member(), false, r), "limit", r.integer("limit", 20), "version", "1"));
        s.on("manga:user/getPayedBook", r -> obj("books", payedWorks(r.member(), true, r), "limit", r.integer("limit", 20), "version", "1"));
        s.on("manga:user/getPayedWorks", r -> obj("mangas", payedWorks(r.member(), false, r), "books", payedWorks(r.member(), true, r)));
        // wallet (sub-account host)
        s.on("sub:wallet/v1/wallet/getBalance", r -> {
            Users.User u = r.member();
            return obj("mangaCoinBalance", u.coins, "giftCoinBalance", u.giftCoins, "giftCoinDetailsTitle", "赠币明细");
        });
        s.on("sub:wallet/v2/wallet/getUserCenter", r -> obj("readingCouponCount", r.member().coupons));
        s.on("sub:wallet/v1/wallet/getRechargeHistory", r -> {
            Users.User u = r.member();
            List<JSONObject> paid = new ArrayList<>();
            for (JSONObject ord : u.orders) if ("R".equals(ord.getString("kind")) && ord.getBooleanValue("paid")) paid.add(0, ord);
            return obj("rechargeHistories", olderThan(r, paid, "rechargeTimestamp"));
        });
        s.on("sub:wallet/v2/wallet/getPayHistory", r -> obj("payHistories", olderThan(r, r.member().payHistory, "payTimestamp")));
        s.on("sub:wallet/v1/wallet/getPayHistory", r -> obj("payHistories", olderThan(r, r.member().payHistory, "payTimestamp")));
        s.on("sub:wallet/v2/wallet/getPayHistoryDetail", r -> {
            Users.User u = r.member();
            for (JSONObject p : u.payHistory) if (p.getString("orderId").equals(r.str("orderId"))) return p;
            throw new StubServer.ApiError(30300, "order.notExist", "订单不存在");
        });
        s.on("sub:wallet/v1/wallet/getGiftCoins", r -> {
            Users.User u = r.member();
            // dataType 0 the grants, 2 the spends, 1 and 3 the expired (none: the stub's gift coins never expire)
            int type = r.integer("dataType", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : u.giftCoinRecords) if (g.getIntValue("dataType") == type) rows.add(g);
            return obj("giftCoins", olderThan(r, rows, "getTimestamp"));
        });
        s.on("sub:wallet/v2/wallet/getReadingCoupons", r -> {
            Users.User u = r.member();
            // the user's coupons are good for any work (mangaId 0): one row holds them all
            List<JSONObject> held = new ArrayList<>();
            if (u.coupons > 0) held.add(obj("mangaId", 0, "name", COUPON_NAME, "coverImageUrl", "", "readingCouponCount", u.coupons,
                    "routeUrl", "", "routeParams", ""));
            return obj("readingCouponCount", u.coupons, "total", u.coupons, "version", "1", "items", pageOf(r, held));
        });
        s.on("sub:wallet/v2/wallet/getExpiredReadingCoupons", r -> obj("items", new JSONArray(), "total", 0));
        s.on("sub:wallet/v2/wallet/getUseReadingCoupon", r -> obj("items", StubServer.arr(StubServer.page(spentCoupons(r.member()),
                r.integer("start", 0), r.integer("limit", 10)))));
        s.on("sub:wallet/v2/wallet/getReadingCouponDetail", r -> {
            // the record of the one row above (mangaId 0): where its coupons were spent
            List<JSONObject> spent = spentCoupons(r.member());
            return obj("items", pageOf(r, spent), "total", spent.size(), "version", "1");
        });
        s.on("sub:wallet/v1/wallet/getReadingCouponGainHistory", r -> obj("items", new JSONArray()));
        s.on("sub:wallet/v1/wallet/getReadingCouponConsumeHistory", r -> obj("items", new JSONArray()));
        s.on("sub:wallet/v1/wallet/gainReadingCoupon", r -> {
            r.member();
            return obj("isSuccess", 0, "message", "暂无可领取的阅读券", "readingCouponCount", 0);
        });
        s.on("sub:wallet/v2/wallet/getRechargeInfo", r -> {
            Users.User u = r.member();
            JSONArray goods = new JSONArray(Arrays.asList(
                    obj("goodsId", "1", "goodsName", "600漫币", "amount", 6, "amountSymbol", "¥", "amountUnit", "元", "recommend", false,
                            "cybAmountText", "600漫币", "gbAmountText", "", "discountText", "", "originalAmountText", "", "activityId", "0"),
                    obj("goodsId", "2", "goodsName", "3000漫币", "amount", 30, "amountSymbol", "¥", "amountUnit", "元", "recommend", true,
                            "cybAmountText", "3000漫币", "gbAmountText", "", "discountText", "", "originalAmountText", "", "activityId", "0")));
            // the channels the recharge page offers, each with its goods; an order made for them is never paid here
            JSONArray channels = new JSONArray(Arrays.asList(
                    obj("name", "alipay", "displayName", "支付宝", "iconUrl", "", "payType", 0, "supportProxyType", 0,
                            "channelDescription", "", "tags", new JSONArray(), "goods", goods)));
            return obj("balance", String.valueOf(u.coins), "bizName", "coin", "areaId", "0", "countryCode", "CN", "language", "zh",
                    "channels", channels);
        });
        s.on("sub:wallet/v2/wallet/getRechargeRewardMessage", r -> obj("rewardItems", new JSONArray()));
        // orders (pay host): created, never paid
        s.on("pay:v2/owntrade", r -> order(r, "R"));
        s.on("pay:owntrade", r -> order(r, "R"));
        s.on("pay:notify/googlepay/coin/asyncclient", r -> obj("isSuccess", 0, "message", "未支付"));
        s.on("pay:adyen/api/authorise", r -> obj("resultCode", "Refused", "isSuccess", 0));
        // VIP (sub-account host)
        s.on("sub:vip/v2/vip/getVipCenter", r -> {
            // a guest (anonymous) sees the centre as a user with no membership
            Users.User u = r.user();
            // privilegeType 1 claims the day's gift coins (a tap opens VIP to others), 2 recharges; a claimed day's button is spent
            boolean claimed = u.activeVip() && u.vipGiftDays.contains(today());
            // 会员专属阅读券: the catalogue's weekly VIP gifts, for an active VIP to claim once a week; a claimed card's button is spent
            JSONArray coupons = new JSONArray();
            int weekly = 0, claimedCoupons = 0;
            for (JSONObject g : s.catalogue.gifts) {
                if (!vipWeekly(g)) continue;
                weekly += g.getIntValue("coupons");
                for (String claim : u.giftClaims) if (claim.startsWith(g.getString("id") + "@")) claimedCoupons += g.getIntValue("coupons");
                boolean spent = u.giftClaims.contains(giftClaim(g));
                Catalogue.Work w = s.catalogue.manga.get(g.getIntValue("manga"));
                coupons.add(obj("readingCouponId", g.getString("id"), "mangaId", w.id, "coverImageUrl", new CatalogueApi(s).cover(w),
                        "buttoncontent", spent ? "已领取" : "领取", "buttonIsEffective", u.activeVip() && !spent ? 1 : 0));
            }
            int freeRead = 0, dayGifts = VIP_DAY_GIFT * u.vipGiftDays.size();
            for (int id : u.vipFreeReads) freeRead += s.catalogue.chapters.get(id).price;
            return obj("vipInfo", Users.vipJson(u), "readingCoupons", coupons, "readingCouponDescription", "VIP会员每周可领" + weekly + "张" + COUPON_NAME,
                    "vipPrivileges", new JSONArray(Arrays.asList(
                            obj("title", "每日赠币", "content", "每天领取" + VIP_DAY_GIFT + "赠币", "privilegeType", 1, "iconUrl", "", "darkIconUrl", "",
                                    "routeUrl", "", "routeParams", "", "buttoncontent", claimed ? "已领取" : "领取", "buttonIsEffective", claimed ? 0 : 1),
                            obj("title", "充值优惠", "content", "VIP充值享优惠", "privilegeType", 2, "iconUrl", "", "darkIconUrl", "",
                                    "routeUrl", "", "routeParams", "", "buttoncontent", "去充值", "buttonIsEffective", 1))),
                    "vipGrowInfo", u.vip == 1 ? obj("leftVipLevel", "V1", "rightVipLevel", "V2", "leftGrowValue", 0, "rightGrowValue", 100,
                            "neededGrowValueFromLeftToRight", 100, "userGrowValueTotal", 0, "userGrowSpeed", "") : null,
                    // what VIP has given so far: the day's gift coins claimed, the weekly gifts' coupons claimed, and the
                    // price of the VIP-free chapters opened free; the total in coins
                    "vipGrandTotalReward", u.vip == 1 ? obj("giftCoinAmount", dayGifts, "discountAmount", freeRead,
                            "readingCouponCount", claimedCoupons, "rechargeAmount", 0, "totalAmount", dayGifts + freeRead) : null, "vipOpenGift", null, "yearVipOpenGift", null,
                    "vipOpenGiftImageUrl", s.decided.containsKey("vipOpenGift") ? s.decided.get("vipOpenGift").getString("imageUrl") : "", "vipGrowH5Url", "", "vipPrivilegeH5Url", "");
        });
        s.on("sub:vip/v2/vip/getVipOpenPayInfo", r -> {
            Users.User u = r.member();
            JSONArray goods = new JSONArray(Arrays.asList(
                    obj("goodsId", 101, "goodsName", "连续包月", "amount", 15, "amountSymbol", "¥", "amountUnit", "元", "amountText", "15",
                            "originalAmountText", "", "goodsDescription", "", "activityId", 0, "tags", new JSONArray()),
                    obj("goodsId", 102, "goodsName", "年卡", "amount", 148, "amountSymbol", "¥", "amountUnit", "元", "amountText", "148",
                            "originalAmountText", "", "goodsDescription", "", "activityId", 0, "tags", new JSONArray())));
            return obj("vipInfo", Users.vipJson(u), "userType", u.type, "bizName", "vip", "channels", new JSONArray(Arrays.asList(
                    obj("name", "alipay", "displayName", "支付宝", "iconUrl", "", "curPayChannel", 1, "vipOpenGoods", goods))),
                    "vipPromotions", new JSONArray(), "vipOpenDescription", "", "vipPrivilegeH5Url", "", "vipPrivilegeImageUrl", "",
                    "helpPageUrl", "", "codeExchangePageUrl", "", "areaAbnormalHint", null, "areaId", 0, "countryCode", "CN", "language", "zh");
        });
        s.on("sub:vip/v1/vip/getVipOpenHistory", r -> {
            Users.User u = r.member();
            JSONArray a = new JSONArray();
            for (JSONObject ord : u.orders) if ("V".equals(ord.getString("kind")) && ord.getBooleanValue("paid")) a.add(ord);
            return obj("vipOpenHistories", a);
        });
        s.on("sub:vip/v2/vip/gainReadingCouponWeek", r -> {
            Users.User u = r.member();
            if (!u.activeVip()) throw new StubServer.ApiError(30400, "vip.notVip", "开通VIP后可领取");
            // GainReadingCouponWeekBean.gainStatus: 0 the weekly VIP gift's coupons given (the dialog shows its manga), 1 refused
            JSONObject gift = gift(r);
            if (gift == null || !vipWeekly(gift)) return obj("gainStatus", 1, "description", "阅读券不存在");
            if (!u.giftClaims.add(giftClaim(gift))) return obj("gainStatus", 1, "description", "本周阅读券已领取");
            u.coupons += gift.getIntValue("coupons");
            Catalogue.Work w = s.catalogue.manga.get(gift.getIntValue("manga"));
            return obj("gainStatus", 0, "description", w.name, "content", "获得" + gift.getIntValue("coupons") + "张" + COUPON_NAME,
                    "coverImageUrl", new CatalogueApi(s).cover(w));
        });
        s.on("sub:vip/v2/vip/gainGiftCoinEventDay", r -> {
            Users.User u = r.member();
            if (!u.activeVip()) throw new StubServer.ApiError(30400, "vip.notVip", "开通VIP后可领取");
            // GainGiftCoinEventDayBean.gainStatus: 0 given, 1 refused
            if (!u.vipGiftDays.add(today())) return obj("gainStatus", 1, "description", "今日赠币已领取", "routeUrl", "", "routeParams", "");
            grantGiftCoins(u, VIP_DAY_GIFT, "VIP会员", "每日赠币");
            return obj("gainStatus", 0, "description", "已领取" + VIP_DAY_GIFT + "赠币", "routeUrl", "", "routeParams", "");
        });
        s.on("sub:vip/v2/vip/getVipRewardMessage", r -> obj("rewardItems", new JSONArray()));
        s.on("sub:vip/v2/vip/createVipOrder", r -> order(r, "V"));
        // sign-in (sub-account host): days are recorded, missed ones made up for coins
        s.on("sub:sign/v1/sign/getSignInfo", r -> {
            Users.User u = r.member();
            boolean signed = u.signDays.contains(today());
            return obj("isSigned", signed ? 1 : 0, "continuousSign", continuous(u), "isReminderSign", u.signRemind ? 1 : 0,
                    "redPoint", signed ? 0 : 1, "signRewardDescPart1", "已连续签到", "signRewardDescPart2", String.valueOf(continuous(u)),
                    "signRewardDescPart3", "天");
        });
        s.on("sub:sign/v1/sign/signNow", r -> {
            Users.User u = r.member();
            if (u.signDays.contains(today())) return obj("isSuccess", 0, "isSignReward", 0, "errorMessage", "今日已签到");
            u.signDays.add(today());
            return obj("isSuccess", 1, "isSignReward", 0, "errorMessage", "");
        });
        s.on("sub:sign/v1/sign/getPatchSignInfo", r -> {
            Users.User u = r.member();
            JSONArray days = new JSONArray();
            for (java.util.Map.Entry<String, String> d : patchDays().entrySet()) {
                days.add(obj("dayNumber", d.getKey(), "dayText", d.getValue(), "isSign", u.signDays.contains(d.getValue()) ? 1 : 0));
            }
            return obj("patchSignCard", 0, "patchSignAmount", PATCH_PRICE, "signDays", days);
        });
        s.on("sub:sign/v1/sign/patchSign", r -> {
            Users.User u = r.member();
            // the days picked among the last six that are not signed; users hold no sign cards, so each costs coins
            List<String> days = new ArrayList<>();
            java.util.Map<String, String> open = patchDays();
            Object picked = r.raw("signDayNumbers");
            for (Object n : picked instanceof JSONArray ? (JSONArray) picked : new JSONArray()) {
                String day = open.get(String.valueOf(n));
                if (day != null && !u.signDays.contains(day) && !days.contains(day)) days.add(day);
            }
            if (days.isEmpty()) return obj("status", PATCH_FAILED);
            if (!pay(u, days.size() * PATCH_PRICE, "补签", "补签" + days.size() + "天")) return obj("status", PATCH_NO_COINS);
            u.signDays.addAll(days);
            return obj("status", PATCH_OK);
        });
        s.on("sub:sign/v1/sign/setSignRemind", r -> {
            Users.User u = r.member();
            u.signRemind = Boolean.parseBoolean(r.str("enableRemind", "false")) || "1".equals(r.str("enableRemind"));
            return obj("isSuccess", 1, "isReminderSign", u.signRemind ? 1 : 0);
        });
        // welfare tasks (sub-account host): taken, done, then their reward claimed
        s.on("sub:welfare/v1/welfare/getTaskInfos", r -> {
            Users.User u = r.member();
            JSONArray infos = new JSONArray();
            for (String[] t : TASKS) infos.add(task(t, u));
            return obj("todayReward", "", "taskThemes", new JSONArray(Arrays.asList(obj("title", "每日任务", "taskInfos", infos))));
        });
        s.on("sub:welfare/v1/welfare/receiveTask", r -> {
            Users.User u = r.member();
            int id = r.integer("id", -1);
            if (id < 1 || id > 3) return obj("result", 1, "code", "", "validSecond", 0, "message", "任务已过期");
            u.tasks.putIfAbsent(id, 1);
            return obj("result", 0, "code", taskCode(id, u), "validSecond", TASK_SECONDS, "message", "");
        });
        s.on("sub:welfare/v1/welfare/taskCompleted", r -> taskStep(r, 2));
        s.on("sub:welfare/v1/welfare/receiveReward", r -> {
            Users.User u = r.member();
            int id = taskOf(r, u);
            // ReceiveTaskBean.result: 0 rewarded
            if (u.tasks.getOrDefault(id, 0) != 2) return obj("result", 1, "message", "任务未完成");
            u.tasks.put(id, 3);
            grantGiftCoins(u, TASK_REWARD, "福利任务", "任务奖励");
            return obj("result", 0, "message", "领取成功，获得" + TASK_REWARD + "赠币");
        });
        s.on("sub:welfare/v1/welfare/getApplicationTaskDetail", r -> {
            Users.User u = r.member();
            for (String[] t : TASKS) {
                if (!t[0].equals(r.str("id"))) continue;
                // GetApplicationTaskDetailBean: title under the name, description the task's steps, introduce the app's;
                // validTime the seconds left to do a taken task
                JSONObject task = task(t, u);
                task.putAll(obj("title", t[2], "description", "领取任务后下载并打开应用，返回即可领取" + TASK_REWARD + "赠币",
                        "introduce", t[1] + "的任务应用", "validTime", task.getIntValue("status") == 1 ? TASK_SECONDS : 0));
                return task;
            }
            throw new StubServer.ApiError(30100, "task.notExist", "任务不存在");
        });
        s.on("sub:welfare/v1/welfare/getCustomerServiceInfo", r -> obj("qq", "", "wechat", "", "email", ""));
        s.on("sub:wallet/v1/welfareGain", r -> {
            Users.User u = r.member();
            // WelfareGainBean.gainStatus: 0 the gift's coupons given, else refused with the error text
            JSONObject gift = gift(r);
            if (gift == null) return obj("gainStatus", 1, "error", "礼物不存在");
            if (gift.getIntValue("vip") == 1 && !u.activeVip()) return obj("gainStatus", 1, "error", "开通VIP后可领取");
            if (!u.giftClaims.add(giftClaim(gift))) return obj("gainStatus", 1, "error", gift.getBooleanValue("week") ? "本周已领取" : "今日已领取");
            u.coupons += gift.getIntValue("coupons");
            return obj("gainStatus", 0, "error", "");
        });
    }

    JSONObject downCost(StubServer.Req r, boolean book) throws StubServer.ApiError {
        Users.User u = r.user();
        CatalogueApi cat = new CatalogueApi(s);
        Catalogue.Work w = cat.needWork(book, r.integer(book ? "bookId" : "mangaId", -1));
        List<Integer> ids = r.ints(r.params.containsKey("chapterIds") ? "chapterIds" : "sectionIds");
        JSONArray need = new JSONArray();
        int coins = 0;
        for (int id : ids) {
            Catalogue.Chapter ch = cat.needChapter(w, id);
            if (ch.paid() && !CatalogueApi.canRead(u, ch)) {
                need.add(ch.id);
                coins += ch.price;
            }
        }
        // userAccountInfo.status: 1 nothing to pay, 3 to pay and the wallet covers it, 2 to pay and a recharge is needed
        JSONObject account = account(u);
        if (!need.isEmpty()) account.put("status", u.coins + u.giftCoins >= coins ? 3 : 2);
        return obj("downpaychapter", obj("chapters", need, "chapterCount", need.size(), "mangaCoin", coins, "originalMangaCoin", coins,
                "readingCouponMangaCoin", coins), "chargeStrategy", "",
                "userAccountInfo", account, "bookPayType", 0, "appDiversion", null,
                "promotionDescription", "", "promotionEndTime", "", "showPromotionTimeType", 0);
    }

    /** The welfare tasks (id, name, title), each an app to install and open: the hall's rows and a row's detail. */
    static final String[][] TASKS = {{"1", "阅读10分钟", "每日阅读任务"}, {"2", "分享一部作品", "每日分享任务"}, {"3", "发表一条评论", "每日评论任务"}};

    /** A task in the keys TaskInfoBean reads; status 0 to take, 1 taken, 2 done (reward to claim), 3 rewarded. */
    static JSONObject task(String[] t, Users.User u) {
        int id = Integer.parseInt(t[0]);
        return obj("id", t[0], "name", t[1], "status", u.tasks.getOrDefault(id, 0), "code", u.tasks.containsKey(id) ? taskCode(id, u) : "",
                "reward", TASK_REWARD + "赠币", "packageName", "com.example.task" + id, "downloadUrl", "http://apps.example/task" + id + ".apk", "iconUrl", "");
    }

    JSONObject taskStep(StubServer.Req r, int step) throws StubServer.ApiError {
        Users.User u = r.member();
        int id = taskOf(r, u);
        if (u.tasks.getOrDefault(id, 0) != step - 1) return obj("result", 1, "message", "");
        u.tasks.put(id, step);
        return obj("result", 0, "message", "");
    }

    /** The code a taken task is known by, handed to the app, which sends it back encrypted. */
    static String taskCode(int taskId, Users.User u) {
        return "T" + taskId + "-" + u.id;
    }

    /** The user's task named by the encrypted code the request carries; -1 for none. */
    static int taskOf(StubServer.Req r, Users.User u) {
        String code = Users.appDecrypt(r.str("code"));
        for (int id : u.tasks.keySet()) if (taskCode(id, u).equals(code)) return id;
        return -1;
    }

    /** The last six days (day of month -> date), the ones a missed sign-in may be made up for. */
    static java.util.Map<String, String> patchDays() {
        java.util.Map<String, String> days = new java.util.LinkedHashMap<>();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 6; i++) {
            days.put(String.valueOf(cal.get(java.util.Calendar.DAY_OF_MONTH)), new java.text.SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
            cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    static int continuous(Users.User u) {
        int n = 0;
        java.util.Calendar cal = java.util.Calendar.getInstance();
        while (u.signDays.contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()))) {
            n++;
            cal.add(java.util.Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }
}
