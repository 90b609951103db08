package stubserver;

/*
 * Part of the stand-in for the app's backend (see StubServer): the game centre on the club host. A small
 * fixed list of games, each with one gift whose codes come from a limited pool: a user gets one code per
 * gift (asking again answers the message, no second code), and a gift whose pool is empty gives none.
 * Each game has its circle among the club host's circles (SocialApi). The centre's page shows the first
 * rows of each list and offers the rest behind "more".
 * Nothing is downloaded from here: the games' download paths point at this server's "img" host.
 */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;

class GameApi {

    /** Rows a list shows on the centre's page. */
    static final int HOME_ROWS = 2;

    static class Game {
        final String id, name, pkg, intro, clubId;
        final Gift gift;

        Game(String id, String name, String pkg, String intro, String clubId, Gift gift) {
            this.id = id;
            this.name = name;
            this.pkg = pkg;
            this.intro = intro;
            this.clubId = clubId;
            this.gift = gift;
        }
    }

    static class Gift {
        final String id, name;
        final List<String> content;
        final int pool;
        /** userId -> the code given to that user. */
        final Map<Integer, String> given = new LinkedHashMap<>();
        final Map<Integer, String> givenAt = new LinkedHashMap<>();

        Gift(String id, String name, int pool, String... content) {
            this.id = id;
            this.name = name;
            this.pool = pool;
            this.content = Arrays.asList(content);
        }

        int surplus() {
            return pool == 0 ? 0 : 100 * (pool - given.size()) / pool;
        }
    }

    final StubServer s;
    final List<Game> games = new ArrayList<>();

    GameApi(StubServer s) {
        this.s = s;
        games.add(new Game("101", "星海远航", "com.example.game.starsea", "驾驶飞船探索星海", "101",
                new Gift("9001", "新手礼包", 100, "金币x1000", "体力x50")));
        games.add(new Game("102", "山城物语", "com.example.game.hilltown", "经营你的山城小店", "102",
                new Gift("9002", "限量礼包", 1, "钻石x100")));
        games.add(new Game("103", "云端农场", "com.example.game.cloudfarm", "在云上种出一片田", "104",
                new Gift("9003", "农场礼包", 50, "种子x20")));
    }

    String downPath(Game g) {
        return s.hostUrl("img") + "games/" + g.id + ".apk";
    }

    JSONObject gameItem(Game g) {
        return obj("id", g.id, "name", g.name, "icon", "", "intro", g.intro, "tag", new JSONArray(Arrays.asList("角色扮演")),
                "joinNum", 1000 + g.gift.given.size(), "jumpType", 0, "jumpUrl", "", "label", "",
                "packageName", g.pkg, "downPath", downPath(g), "apkIsInstalled", "1");
    }

    JSONObject hotGift(Game g) {
        return obj("giftId", g.gift.id, "giftName", g.gift.name, "icon", "", "name", g.name, "giftIntro", "", "id", g.id);
    }

    JSONObject giftItem(Game g, int userId) {
        String key = g.gift.given.get(userId);
        return obj("giftId", g.gift.id, "giftName", g.gift.name, "giftIntro", String.join(",", g.gift.content),
                "giftSurplus", String.valueOf(g.gift.surplus()), "giftExpiryDate", "2099-12-31", "icon", "",
                "id", g.id, "name", g.name, "secretKey", key == null ? "" : key, "getTime", g.gift.givenAt.getOrDefault(userId, ""));
    }

    Game byGift(String giftId) throws StubServer.ApiError {
        for (Game g : games) if (g.gift.id.equals(giftId)) return g;
        throw new StubServer.ApiError(40400, "gift.notFound", "礼包不存在");
    }

    /** A circle of the club host as the game centre lists it (HotClubBean). */
    JSONObject clubItem(Catalogue.Work w, Users.User v) {
        JSONObject c = new SocialApi(s).clubJson(w, v);
        return obj("id", c.get("id"), "name", c.get("name"), "icon", c.get("cover"), "intro", c.get("introduction"), "messageNum", c.get("totalPosts"));
    }

    Game byId(String gameId) throws StubServer.ApiError {
        for (Game g : games) if (g.id.equals(gameId)) return g;
        throw new StubServer.ApiError(40400, "game.notFound", "游戏不存在");
    }

    void register() {
        s.on("club:game/getGameCenter", r -> {
            Users.User v = r.userOrNull();
            JSONArray main = new JSONArray(), hot = new JSONArray(), clubs = new JSONArray(), rec = new JSONArray();
            main.add(gameItem(games.get(0)));
            for (Game g : games) hot.add(hotGift(g));
            List<Catalogue.Work> hotClubs = s.catalogue.byHot(false);
            for (Catalogue.Work w : StubServer.page(hotClubs, 0, HOME_ROWS)) clubs.add(clubItem(w, v));
            for (Game g : StubServer.page(games, 0, HOME_ROWS)) rec.add(gameItem(g));
            JSONArray themes = new JSONArray();
            themes.add(obj("type", 0, "theme", "主打游戏", "isMore", 0, "gameItems", main));
            themes.add(obj("type", 1, "theme", "热门礼包", "isMore", 1, "hotGiftItems", hot));
            // the app opens the whole game list (GameFineActivity) from the "more" of the list named 精品推荐, the circles' from any other
            themes.add(obj("type", 2, "theme", "热门圈子", "isMore", hotClubs.size() > HOME_ROWS ? 1 : 0, "hotClubItems", clubs));
            themes.add(obj("type", 3, "theme", "精品推荐", "isMore", games.size() > HOME_ROWS ? 1 : 0, "gameItems", rec));
            return obj("banners", new JSONArray(), "themes", themes);
        });
        s.on("club:game/GetGiftsGame", r -> {
            JSONArray a = new JSONArray();
            for (Game g : StubServer.page(games, r.integer("start", 0), r.integer("limit", 20))) a.add(gameItem(g));
            return obj("result", a, "total", games.size());
        });
        s.on("club:game/GetClubInfo", r -> {
            Users.User v = r.userOrNull();
            Users.User of = s.users.get(r.integer("userId", -1));
            JSONArray hot = new JSONArray(), joined = new JSONArray();
            for (Catalogue.Work w : StubServer.page(s.catalogue.byHot(false), r.integer("start", 0), r.integer("limit", 20))) hot.add(clubItem(w, v));
            if (of != null && r.integer("start", 0) == 0) {
                for (int id : of.clubs) if (s.catalogue.manga.containsKey(id)) joined.add(clubItem(s.catalogue.manga.get(id), v));
            }
            return obj("hotClub", hot, "joinedClub", joined);
        });
        s.on("club:game/getGiftCenter", r -> {
            Users.User u = r.userOrNull();
            JSONArray hot = new JSONArray(), rec = new JSONArray();
            for (Game g : StubServer.page(games, r.integer("start", 0), r.integer("limit", 20))) {
                JSONObject item = gameItem(g);
                JSONArray gifts = new JSONArray();
                gifts.add(giftItem(g, u == null ? -1 : u.id));
                item.put("gameGiftItems", gifts);
                rec.add(item);
            }
            if (r.integer("start", 0) == 0) for (Game g : games) hot.add(hotGift(g));
            return obj("hotGiftItems", hot, "recommendedGiftItems", rec);
        });
        s.on("club:game/getGiftDetails", r -> {
            Game g = byGift(r.str("giftId"));
            JSONObject d = gameItem(g);
            d.putAll(obj("giftId", g.gift.id, "giftName", g.gift.name, "giftContent", new JSONArray(new ArrayList<>(g.gift.content)),
                    "giftSurplus", String.valueOf(g.gift.surplus()), "giftStartDate", "2026-01-01", "giftExpiryDate", "2099-12-31",
                    "giftInstructions", "进入游戏后在设置中兑换", "hotGiftItems", new JSONArray()));
            return d;
        });
        s.on("club:game/GetGiftKey", r -> {
            Users.User u = r.user();
            Game g = byGift(r.str("giftId"));
            synchronized (g.gift) {
                if (g.gift.given.containsKey(u.id)) return obj("secretKey", "", "giftExpiryDate", "", "message", "您已领取过该礼包");
                if (g.gift.given.size() >= g.gift.pool) return obj("secretKey", "", "giftExpiryDate", "", "message", "礼包已领完");
                String key = "G" + g.gift.id + "-" + Integer.toHexString(0x10000 + s.users.nextId() * 7919).toUpperCase();
                g.gift.given.put(u.id, key);
                g.gift.givenAt.put(u.id, StubServer.now());
                return obj("secretKey", key, "giftExpiryDate", "2099-12-31", "message", "");
            }
        });
        s.on("club:game/GetGiftRecord", r -> {
            Users.User u = r.user();
            JSONArray a = new JSONArray();
            for (Game g : games) if (g.gift.given.containsKey(u.id)) a.add(giftItem(g, u.id));
            return obj("giftRecord", a, "recommendedGame", null);
        });
        s.on("club:game/getGameHome", r -> {
            Game g = byId(r.str("gameId"));
            JSONObject d = gameItem(g);
            JSONArray gifts = new JSONArray();
            gifts.add(giftItem(g, -1));
            JSONObject club = new SocialApi(s).clubJson(new SocialApi(s).club(g.clubId), r.userOrNull());
            d.putAll(obj("category", "角色扮演", "cover", "", "clubId", g.clubId, "clubName", club.get("name"), "clubTotalMembers", club.get("totalMembers"),
                    "customerServiceQQ", "", "groupQQ", "", "relatedGifts", gifts, "screenshots", new JSONArray(),
                    "watchers", new JSONArray(), "clubPosts", new JSONArray(), "recommendedGame", new JSONArray()));
            return d;
        });
    }
}
