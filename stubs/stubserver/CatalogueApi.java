package stubserver;

/*
 * Part of the stand-in for the app's backend (see StubServer): everything computed from the catalogue.
 * Home modules, columns, banners, categories, ranking, search, keyword match, detail, chapter lists,
 * manga pages (placeholder PNGs) and novel chapter text. Paid chapters give their pages or text only
 * to a user who bought them (or an active VIP where the chapter is VIP-free).
 */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;

class CatalogueApi {

    /** Home section ids (see sectionWorks). */
    static final int SEC_HOT = 1, SEC_NEW = 2, SEC_RANK = 3, SEC_TOPIC = 4, SEC_OVER = 5, SEC_VIP = 6, SEC_FREE = 7;

    final StubServer s;
    final Catalogue c;

    CatalogueApi(StubServer s) {
        this.s = s;
        this.c = s.catalogue;
    }

    // ------------------------------------------------------------------ JSON of works

    String cover(Catalogue.Work w) {
        return s.baseUrl() + "img/cover/" + (w.book ? "b" : "m") + w.id + ".png";
    }

    String newest(Catalogue.Work w) {
        Catalogue.Chapter l = w.last();
        // the newest chapter's name: the lists put their own "更新至" before it
        return l == null ? "" : l.name;
    }

    JSONObject manga(Catalogue.Work w) {
        JSONObject j = new JSONObject(true);
        Catalogue.Chapter last = w.last();
        j.put("mangaId", w.id);
        j.put("mangaName", w.name);
        j.put("mangaAuthor", w.author);
        j.put("mangaCoverimageUrl", cover(w));
        j.put("mangaCoverImageUrl", cover(w));
        j.put("mangaPicimageUrl", cover(w));
        j.put("mangaIntro", w.intro);
        j.put("mangaContent", w.intro);
        j.put("mangaTheme", w.categoryNames(c));
        j.put("mangaTags", String.join(" ", w.tags));
        j.put("mangaHot", w.hot);
        j.put("mangaScore", String.valueOf(w.score));
        j.put("mangaGrade", String.valueOf(w.score));
        j.put("mangaIsOver", w.over);
        j.put("mangaIsVip", w.vip);
        j.put("mangaLogoType", w.vip == 1 ? 2 : 0);
        j.put("mangaIsNewest", 0);
        j.put("mangaIsSerialize", w.over == 1 ? 0 : 1);
        j.put("mangaNewestContent", newest(w));
        j.put("mangaNewestTime", w.updated);
        j.put("mangaLastUpdatetime", w.updated);
        j.put("mangaCreateTime", w.updated);
        j.put("mangaNewsectionId", last == null ? 0 : last.id);
        j.put("mangaNewsectionName", last == null ? "" : last.name);
        j.put("mangaNewsectionTitle", last == null ? "" : last.title);
        j.put("mangaSectionType", 0);
        j.put("mangaType", 0);
        j.put("mangaHideReason", "");
        j.put("mangaIsHaveOtherSource", 0);
        j.put("mangaChange", 0);
        j.put("showType", 0);
        return j;
    }

    JSONObject book(Catalogue.Work w) {
        JSONObject j = new JSONObject(true);
        Catalogue.Chapter last = w.last();
        j.put("bookId", w.id);
        j.put("bookName", w.name);
        j.put("bookAuthor", w.author);
        j.put("bookCoverimageUrl", cover(w));
        j.put("bookPicimageUrl", cover(w));
        j.put("bookContent", w.intro);
        j.put("bookIntro", w.intro);
        j.put("bookDescription", w.intro);
        j.put("bookCategorys", w.categoryNames(c));
        j.put("bookTheme", w.categoryNames(c));
        j.put("bookHot", w.hot);
        j.put("bookGrade", String.valueOf(w.score));
        j.put("bookIsOver", w.over);
        j.put("bookIsVip", w.vip);
        j.put("bookNewestContent", newest(w));
        j.put("bookNewestTime", w.updated);
        j.put("bookCreateTime", w.updated);
        j.put("bookNewsectionId", last == null ? 0 : last.id);
        j.put("bookNewsectionName", last == null ? "" : last.name);
        j.put("sectionIsNewest", 0);
        return j;
    }

    JSONObject work(Catalogue.Work w) {
        return w.book ? book(w) : manga(w);
    }

    JSONArray works(List<Catalogue.Work> ws) {
        JSONArray a = new JSONArray();
        for (Catalogue.Work w : ws) a.add(work(w));
        return a;
    }

    /** Whether the user may read a chapter: free, bought, or VIP-free for an active VIP. */
    static boolean canRead(Users.User u, Catalogue.Chapter ch) {
        if (!ch.paid()) return true;
        if (u == null) return false;
        if (u.purchased.contains(ch.id)) return true;
        return ch.vipFree == 1 && u.activeVip();
    }

    /** canRead for a chapter the user opens: a paid chapter it has not bought is a VIP-free one, kept for the VIP centre. */
    static boolean open(Users.User u, Catalogue.Chapter ch) {
        boolean open = canRead(u, ch);
        if (open && ch.paid() && !u.purchased.contains(ch.id)) u.vipFreeReads.add(ch.id);
        return open;
    }

    JSONObject section(Catalogue.Chapter ch, Users.User u) {
        JSONObject j = new JSONObject(true);
        j.put("sectionId", ch.id);
        j.put("sectionName", ch.name);
        j.put("sectionTitle", ch.title);
        j.put("sectionSubName", "");
        j.put("sectionSort", ch.index + 1);
        j.put("sectionType", 0);
        j.put("sectionUrl", "");
        j.put("sectionIsNewest", ch == ch.work.last() ? 1 : 0);
        j.put("sectionSign", 0);
        j.put("authority", ch.paid() ? 1 : 0);
        j.put("isMustPay", ch.paid() ? 1 : 0);
        j.put("mangaIsVip", ch.vipFree);
        j.put("isRead", 0);
        j.put("isNoAllowDownload", 0);
        j.put("releaseTime", ch.work.updated);
        j.put("beFreeSince", "");
        j.put("hasUnlockDate", 0);
        j.put("imageUrl", s.baseUrl() + "img/section/" + ch.id + ".png");
        j.put("volumeId", 0);
        j.put("volumeName", "");
        j.put("volumeSort", 0);
        return j;
    }

    JSONArray sections(Catalogue.Work w, Users.User u) {
        JSONArray a = new JSONArray();
        // manga chapter lists come newest first; a novel's table of contents comes in reading order
        // (the app reverses it on demand, and "read" starts from its first chapter)
        if (w.book) {
            for (Catalogue.Chapter ch : w.chapters) a.add(section(ch, u));
            return a;
        }
        for (int i = w.chapters.size() - 1; i >= 0; i--) a.add(section(w.chapters.get(i), u));
        return a;
    }

    JSONObject payedList(Catalogue.Work w, Users.User u) {
        JSONObject j = new JSONObject(true);
        if (u == null) return j;
        for (Catalogue.Chapter ch : w.chapters) if (ch.paid() && canRead(u, ch)) j.put(String.valueOf(ch.id), 1);
        return j;
    }

    JSONObject promotionList(Catalogue.Work w) {
        JSONObject j = new JSONObject(true);
        for (Catalogue.Chapter ch : w.chapters) {
            if (ch.paid()) j.put(String.valueOf(ch.id), obj("mangaCoin", ch.price, "originalMangaCoin", ch.price, "promotionDescription", ""));
        }
        return j;
    }

    // ------------------------------------------------------------------ sections / lists

    List<Catalogue.Work> sectionWorks(int sectionId, boolean book) {
        switch (sectionId) {
            case SEC_NEW:
                return c.byUpdate(book);
            case SEC_OVER: {
                List<Catalogue.Work> l = new ArrayList<>();
                for (Catalogue.Work w : c.byHot(book)) if (w.over == 1) l.add(w);
                return l;
            }
            case SEC_VIP: {
                List<Catalogue.Work> l = new ArrayList<>();
                for (Catalogue.Work w : c.byHot(book)) if (w.vip == 1) l.add(w);
                return l;
            }
            case SEC_FREE: {
                List<Catalogue.Work> l = new ArrayList<>();
                for (Catalogue.Work w : c.byHot(book)) if (!w.hasPaid()) l.add(w);
                return l;
            }
            default:
                return c.byHot(book);
        }
    }

    List<Catalogue.Work> workList(String list, boolean book) {
        if (list.equals("getUpdate")) return c.byUpdate(book);
        List<Catalogue.Work> l = new ArrayList<>();
        for (Catalogue.Work w : list.equals("getRelease") ? c.byUpdate(book) : c.byHot(book)) {
            if (list.equals("getOriginal") ? w.published == 0 : list.equals("getRelease") ? w.published == 1
                    : list.equals("getOver") ? w.over == 1 : w.hasPaid()) l.add(w);
        }
        return l;
    }

    static String sectionTitle(int id, boolean book) {
        switch (id) {
            case SEC_NEW:
                return "最近更新";
            case SEC_OVER:
                return "完结佳作";
            case SEC_VIP:
                return "VIP专区";
            case SEC_FREE:
                return "免费专区";
            case SEC_RANK:
                return "人气排行";
            default:
                return book ? "热门小说" : "人气推荐";
        }
    }

    JSONObject mangaModule(int id, List<Catalogue.Work> ws, int showType) {
        JSONArray items = new JSONArray();
        for (Catalogue.Work w : ws) items.add(manga(w));
        // mangaType 6: the VIP section's paid chapters are free for VIPs (the app opens its list as a limited-free one)
        return obj("id", id, "type", 1, "mangaSection", obj("title", sectionTitle(id, false), "icon", "", "showMore", 1,
                "moreTitle", "更多", "showType", showType, "mangaType", id == SEC_VIP ? 6 : 0, "items", items));
    }

    JSONObject bookModule(int id, List<Catalogue.Work> ws) {
        JSONArray items = new JSONArray();
        for (Catalogue.Work w : ws) items.add(book(w));
        // showMoreType 1: the newest novels' "more" opens the text column
        return obj("id", id, "type", 5, "bookSection", obj("title", sectionTitle(id, true), "icon", "", "showMore", 1,
                "moreTitle", "更多", "showType", 0, "showMoreType", id == SEC_NEW ? 1 : 0, "items", items));
    }

    /** The catalogue's book lists of manga or of novels, as a home section (type 4). */
    JSONObject booklistModule(boolean book) {
        JSONArray items = new JSONArray();
        for (Catalogue.BookList l : c.booklists.values()) {
            if (l.book == book) items.add(obj("id", l.id, "title", l.title, "content", l.content, "imageUrl", cover(c.work(book, l.works.get(0)))));
        }
        return obj("id", 0, "type", 4, "booklistSection", obj("title", "书单", "icon", "", "showMore", 0, "moreTitle", "", "items", items));
    }

    JSONObject rankModule(List<Catalogue.Work> ws) {
        JSONArray items = new JSONArray();
        for (Catalogue.Work w : ws) items.add(manga(w));
        return obj("id", SEC_RANK, "type", 3, "rankSection", obj("items", items, "showMore", 1, "moreTitle", "完整榜单", "topAd", null));
    }

    JSONObject topicModule(List<Catalogue.Work> ws) {
        JSONArray items = new JSONArray();
        for (Catalogue.Work w : ws) {
            items.add(obj("adId", 0, "imageUrl", cover(w), "routeUrl", "", "routeParams", "", "skipId", w.id,
                    "skipType", 1, "skipUrl", ""));
        }
        // the hottest manga's circle (skipType 2: a club, whose id is the manga's)
        Catalogue.Work hot = c.byHot(false).get(0);
        items.add(obj("adId", 0, "imageUrl", cover(hot), "routeUrl", "", "routeParams", "", "skipId", String.valueOf(hot.id),
                "skipType", 2, "skipUrl", ""));
        return obj("id", SEC_TOPIC, "type", 2, "topicSection", obj("items", items, "topicAd", null));
    }

    JSONArray banners(boolean book) {
        JSONArray a = new JSONArray();
        List<Catalogue.Work> top = page(c.byHot(book), 0, 3);
        for (Catalogue.Work w : top) {
            JSONArray ads = a.isEmpty() ? StubServer.arr(s.firstBannerAds) : new JSONArray();
            ads.addAll(s.bannerAds);
            a.add(obj("id", w.id, "title", w.name, "imgUrl", cover(w), "imageUrl", cover(w), "showDurationMillisecond", 3000,
                    "skipType", w.book ? 2 : 1, "skipId", w.id, "mangaId", w.book ? 0 : w.id, "bookId", w.book ? w.id : 0,
                    "routeUrl", "", "routeParams", "", "url", "", "ads", ads));
        }
        return a;
    }

    JSONObject menu(String title, String icon, int skipType, String browserUrl) {
        return obj("title", title, "icon", s.baseUrl() + "img/menu/" + icon + ".png", "blackIcon", s.baseUrl() + "img/menu/" + icon + ".png",
                "skipType", skipType, "routeUrl", "", "routeParams", "", "browserUrl", browserUrl);
    }

    /** Home menus (HomeSkipUtil): 5 categories, 7 ranking, 3/6/4/8/9 the lists of workList, 12 the VIP zone, 11 the game centre. */
    JSONArray menus(boolean book) {
        JSONArray a = new JSONArray();
        a.add(menu("分类", "category", 5, ""));
        a.add(menu("排行", "rank", 7, ""));
        a.add(menu("原创", "original", 3, ""));
        a.add(menu("出版", "release", 6, ""));
        a.add(menu("更新", "update", 4, ""));
        a.add(menu("完本", "over", 8, ""));
        a.add(menu("付费", "pay", 9, ""));
        if (!book) {
            a.add(menu("VIP", "vip", 12, ""));
            // the game centre's page, once the global config names one (StubServer.setConfig)
            Object game = s.configSwitches.get("gameConfig.gameCenterUrl");
            if (game != null && !game.toString().isEmpty()) a.add(menu("游戏", "game", 11, game.toString()));
        }
        return a;
    }

    /** GetHomeV2Bean: type 3 is the VIP zone; any other type the main home. */
    Object home(int type, boolean book, boolean teen) {
        JSONArray sections = new JSONArray();
        if (book) {
            sections.add(bookModule(SEC_HOT, c.byHot(true)));
            sections.add(bookModule(SEC_NEW, c.byUpdate(true)));
            sections.add(bookModule(SEC_OVER, sectionWorks(SEC_OVER, true)));
            sections.add(booklistModule(true));
        } else if (type == 3) {
            sections.add(mangaModule(SEC_VIP, sectionWorks(SEC_VIP, false), 0));
        } else if (teen) {
            sections.add(mangaModule(SEC_FREE, sectionWorks(SEC_FREE, false), 0));
        } else {
            sections.add(topicModule(page(c.byUpdate(false), 0, 3)));
            sections.add(mangaModule(SEC_HOT, c.byHot(false), 2));
            sections.add(rankModule(page(c.byHot(false), 0, 5)));
            sections.add(mangaModule(SEC_NEW, c.byUpdate(false), 0));
            sections.add(mangaModule(SEC_OVER, sectionWorks(SEC_OVER, false), 1));
            sections.add(mangaModule(SEC_VIP, sectionWorks(SEC_VIP, false), 0));
            sections.add(booklistModule(false));
        }
        // the VIP zone (layout 1) heads its feed with the VIP card and its menus
        return obj("layoutType", type == 3 ? 1 : 0, "banners", banners(book), "menus", menus(book),
                "vipMenus", type == 3 ? new JSONArray(Arrays.asList(menu("付费", "pay", 9, ""))) : new JSONArray(),
                "notices", new JSONArray(), "bannerAd", null, "sections", sections);
    }

    JSONObject sectionList(List<Catalogue.Work> ws, int start, int limit, boolean book) {
        List<Catalogue.Work> p = page(ws, start, limit);
        JSONObject j = obj("headImage", "", "limit", limit, "comicListAd", null, "bookListAd", null);
        j.put(book ? "books" : "mangas", works(p));
        if (!j.containsKey("books")) j.put("books", new JSONArray());
        if (!j.containsKey("mangas")) j.put("mangas", new JSONArray());
        return j;
    }

    // ------------------------------------------------------------------ categories

    JSONObject categoryTree(boolean book) {
        // GetCategoryBean: one group per kind (category, area, status)
        JSONArray groups = new JSONArray();
        JSONArray cats = new JSONArray();
        for (Catalogue.Category cat : c.categories.values()) {
            if (cat.book == book) cats.add(obj("subCategoryId", cat.id, "subCategoryName", cat.name, "subCategoryType", 0));
        }
        groups.add(obj("categoryName", "题材", "subCategorys", cats));
        if (!book) {
            JSONArray areas = new JSONArray();
            for (java.util.Map.Entry<Integer, String> a : c.areas.entrySet()) {
                areas.add(obj("subCategoryId", a.getKey(), "subCategoryName", a.getValue(), "subCategoryType", 1));
            }
            groups.add(obj("categoryName", "地区", "subCategorys", areas));
        }
        groups.add(obj("categoryName", "进度", "subCategorys", new JSONArray(Arrays.asList(
                obj("subCategoryId", 1, "subCategoryName", "连载", "subCategoryType", 2),
                obj("subCategoryId", 2, "subCategoryName", "完结", "subCategoryType", 2)))));
        return obj("categorys", groups, "myCategorys", new JSONArray(), "version", "1");
    }

    JSONObject mangaCategoryV1() {
        // CategoryBean: mangaCategory[{categoryName, categoryType, categoryIsMultiple, mangaSubcategory}]
        JSONArray subs = new JSONArray();
        for (Catalogue.Category cat : c.categories.values()) if (!cat.book) subs.add(subcategory(cat.id, cat.name, 0));
        JSONArray areas = new JSONArray();
        for (java.util.Map.Entry<Integer, String> a : c.areas.entrySet()) areas.add(subcategory(a.getKey(), a.getValue(), 1));
        return obj("version", "1", "mangaCategory", new JSONArray(Arrays.asList(
                obj("categoryName", "题材", "categoryType", 0, "categoryIsMultiple", 0, "mangaSubcategory", subs),
                obj("categoryName", "地区", "categoryType", 1, "categoryIsMultiple", 0, "mangaSubcategory", areas))));
    }

    JSONObject subcategory(int id, String name, int type) {
        return obj("subcategoryId", id, "subcategoryName", name, "subcategoryType", type, "subcategoryImgUrl", s.baseUrl() + "img/category/" + id + ".png",
                "skipType", 0, "skipParam", String.valueOf(id), "show", 1, "isShow", 1, "isHideInSearch", 0,
                "mangaSubcategoryId", id, "mangaSubcategoryName", name);
    }

    /** Filter by a sub-category (type 0 category, 1 area, 2 status: 1 ongoing 2 over), sorted (0 hot, 1 update, 2 score, 3 finished only, by hot). */
    List<Catalogue.Work> filter(boolean book, int subId, int subType, int sort) {
        List<Catalogue.Work> out = new ArrayList<>();
        for (Catalogue.Work w : c.all(book)) {
            boolean ok;
            if (subId <= 0) ok = true;
            else if (subType == 1) ok = w.area == subId;
            else if (subType == 2) ok = (subId == 2) == (w.over == 1);
            else ok = w.categories.contains(subId);
            if (ok && (sort != 3 || w.over == 1)) out.add(w);
        }
        sortWorks(out, sort == 3 ? 0 : sort);
        return out;
    }

    /**
     * manga/search: category is [{type (0 category, 1 area, 2 status: 1 ongoing 2 over), subcategory: [ids]}],
     * each entry narrowing the list (no id or 0: any); sort is MangaListActivity's tab: 0 ongoing,
     * 1 finished, 2 most popular, 3 newest.
     */
    List<Catalogue.Work> searchByCategory(JSONArray category, int tab) {
        List<Catalogue.Work> out = new ArrayList<>();
        for (Catalogue.Work w : c.all(false)) {
            boolean ok = tab == 0 ? w.over == 0 : tab != 1 || w.over == 1;
            for (Object e : category) {
                JSONObject entry = (JSONObject) e;
                boolean any = false, hit = false;
                for (Object x : entry.getJSONArray("subcategory") == null ? new JSONArray() : entry.getJSONArray("subcategory")) {
                    int id = Integer.parseInt(String.valueOf(x));
                    if (id <= 0) continue;
                    any = true;
                    int type = entry.getIntValue("type");
                    hit |= type == 1 ? w.area == id : type == 2 ? (id == 2) == (w.over == 1) : w.categories.contains(id);
                }
                ok &= !any || hit;
            }
            if (ok) out.add(w);
        }
        sortWorks(out, tab == 0 || tab == 3 ? 1 : 0);
        return out;
    }

    static void sortWorks(List<Catalogue.Work> l, int sort) {
        if (sort == 1) l.sort(Comparator.comparingLong(Catalogue.Work::updatedMillis).reversed());
        else if (sort == 2) l.sort(Comparator.comparingDouble((Catalogue.Work w) -> w.score).reversed());
        else l.sort(Comparator.comparingInt((Catalogue.Work w) -> w.hot).reversed());
    }

    // ------------------------------------------------------------------ detail / read

    Catalogue.Work needWork(boolean book, int id) throws StubServer.ApiError {
        Catalogue.Work w = c.work(book, id);
        if (w == null) throw new StubServer.ApiError(30100, (book ? "book" : "manga") + ".notExist", "作品不存在或已下架");
        return w;
    }

    Catalogue.Chapter needChapter(Catalogue.Work w, int id) throws StubServer.ApiError {
        Catalogue.Chapter ch = c.chapters.get(id);
        if (ch == null || ch.work != w) throw new StubServer.ApiError(30101, "section.notExist", "章节不存在");
        return ch;
    }

    JSONObject mangaDetail(Catalogue.Work w, Users.User u) {
        JSONObject j = manga(w);
        Users.History h = u == null ? null : u.history.get("0:" + w.id);
        j.put("mangaIntro", w.intro);
        j.put("mangaReads", String.valueOf(w.hot * 10));
        j.put("mangaDetailVersion", "1");
        j.put("mangaWords", sections(w, u));
        j.put("mangaRolls", new JSONArray());
        j.put("mangaEpisode", new JSONArray());
        j.put("mangaLabel", new JSONArray());
        j.put("mangaRoles", new JSONArray());
        j.put("payedList", payedList(w, u));
        j.put("promotionList", promotionList(w));
        j.put("payMangaSections", new JSONObject());
        j.put("authority", w.hasPaid() ? 1 : 0);
        j.put("isMustPay", w.hasPaid() ? 1 : 0);
        j.put("hasPayed", 0);
        j.put("showListType", 0);
        j.put("readModeType", 0);
        j.put("readSectionId", h == null ? 0 : h.sectionId);
        j.put("readSectionPage", h == null ? 0 : h.page);
        j.put("readSectionApppage", h == null ? 0 : h.appPage);
        j.put("shareUrl", "");
        j.put("shareContent", w.name);
        j.put("mangaIsVulgar", 0);
        j.put("isFrame", 0);
        j.put("isFrameApp", 0);
        j.put("isDownloadSelectAll", 1);
        j.put("IsShowFighting", 0);
        j.put("isShowFighting", 0);
        // every manga has its circle (SocialApi: a club's id is its manga's)
        j.put("isShowRelateClub", 1);
        j.put("relateClubId", String.valueOf(w.id));
        j.put("mangaFightingCapacity", "");
        return j;
    }

    JSONObject bookDetail(Catalogue.Work w, Users.User u) {
        JSONObject j = book(w);
        Users.History h = u == null ? null : u.history.get("1:" + w.id);
        j.put("bookReads", String.valueOf(w.hot * 10));
        j.put("bookDetailVersion", "1");
        j.put("bookWords", sections(w, u));
        j.put("bookRolls", new JSONArray());
        j.put("bookLabel", new JSONArray());
        j.put("bookRoles", new JSONArray());
        j.put("payedList", payedList(w, u));
        j.put("promotionList", promotionList(w));
        j.put("authority", w.hasPaid() ? 1 : 0);
        j.put("isMustPay", w.hasPaid() ? 1 : 0);
        j.put("bookSectionType", 0);
        j.put("bookIsNewest", 0);
        j.put("bookHideReason", "");
        j.put("readSectionId", h == null ? 0 : h.sectionId);
        j.put("readSectionPage", h == null ? 0 : h.page);
        j.put("readSectionApppage", h == null ? 0 : h.appPage);
        j.put("shareUrl", "");
        j.put("shareContent", w.name);
        j.put("isDownloadSelectAll", 1);
        j.put("isShowFighting", 0);
        j.put("isShowRelateClub", w.club > 0 ? 1 : 0);
        j.put("relateClubId", w.club > 0 ? String.valueOf(w.club) : "");
        j.put("bookFightingCapacity", "");
        return j;
    }

    JSONObject mangaRead(Catalogue.Work w, Catalogue.Chapter ch, Users.User u) {
        boolean open = open(u, ch);
        JSONObject j = new JSONObject(true);
        j.put("mangaId", w.id);
        j.put("mangaName", w.name);
        j.put("mangaSectionId", ch.id);
        j.put("mangaSectionName", ch.name);
        j.put("mangaSectionTitle", ch.title);
        j.put("sectionType", 0);
        j.put("authority", ch.paid() ? 1 : 0);
        j.put("hasPayed", ch.paid() && open ? 1 : 0);
        j.put("payStatus", open ? 1 : 0);
        j.put("hostList", new JSONArray(Arrays.asList(s.baseUrl() + "img/")));
        j.put("hostKey", s.baseUrl());
        j.put("query", "");
        JSONArray images = new JSONArray();
        JSONArray incise = new JSONArray();
        if (open) {
            for (int i = 0; i < ch.pages; i++) {
                images.add("page/" + w.id + "/" + ch.id + "/" + (i + 1) + ".png");
                incise.add(obj("width", 8, "height", 12, "pageType", 0));
            }
        }
        j.put("mangaSectionImages", images);
        j.put("inciseInfo", incise);
        j.put("imgSliceInfo", new JSONArray());
        Catalogue.Chapter prev = ch.index > 0 ? w.chapters.get(ch.index - 1) : null;
        Catalogue.Chapter next = ch.index + 1 < w.chapters.size() ? w.chapters.get(ch.index + 1) : null;
        j.put("previousId", prev == null ? 0 : prev.id);
        j.put("nextId", next == null ? 0 : next.id);
        j.put("realPreChapter", prev == null ? 0 : prev.id);
        j.put("realNextChapter", next == null ? 0 : next.id);
        j.put("readPreIsWai", false);
        j.put("readNextIsWai", false);
        j.put("readWay", 0);
        j.put("isVerticalMangaSection", 0);
        j.put("verticalMangaCutType", 0);
        j.put("mangaIsVulgar", 0);
        j.put("isCG", 0);
        j.put("isFrameApp", 0);
        j.put("otherSectionUrl", "");
        j.put("sectionUrl", "");
        j.put("shareUrl", "");
        j.put("shareIcon", cover(w));
        j.put("shareContent", w.name);
        j.put("mangaHideReason", "");
        j.put("version", "1");
        j.put("vip", Users.vipJson(u));
        return j;
    }

    JSONObject bookRead(Catalogue.Work w, Catalogue.Chapter ch, Users.User u) {
        boolean open = open(u, ch);
        Catalogue.Chapter prev = ch.index > 0 ? w.chapters.get(ch.index - 1) : null;
        Catalogue.Chapter next = ch.index + 1 < w.chapters.size() ? w.chapters.get(ch.index + 1) : null;
        return obj("bookId", w.id, "bookName", w.name, "bookSectionId", ch.id, "bookSectionName", ch.name + " " + ch.title,
                "bookVolumeName", "", "authority", ch.paid() ? 1 : 0, "hasPayed", ch.paid() && open ? 1 : 0,
                "bookSectionContent", open ? ch.text : "", "previousId", prev == null ? 0 : prev.id, "nextId", next == null ? 0 : next.id,
                "nextIsPay", next != null && next.paid() && !canRead(u, next) ? 1 : 0, "bookHideReason", "", "version", "1");
    }

    // ------------------------------------------------------------------ registration

    void register() {
        // home
        s.on("manga:public/getHome", r -> "v2".equals(r.version) ? home(r.integer("type", 0), false, false)
                : obj("banners", banners(false), "themes", new JSONArray()));
        s.on("manga:book/getHome", r -> home(0, true, false));
        s.on("manga:public/getAdolescentModelHome", r -> home(0, false, true));
        s.on("manga:public/getHomeTheme", r -> obj("banners", banners(false), "themes", new JSONArray()));
        s.on("manga:public/getBanner", r -> obj("banners", banners(r.integer("type", 0) == 2), "themes", new JSONArray()));
        s.on("manga:public/getHomeItem", r -> obj("items", new JSONArray(Arrays.asList(obj("title", "推荐", "type", 0),
                obj("title", "VIP", "type", 3))), "useToPay", 0));
        s.on("manga:manga/getSectionMangaList", r -> sectionList(sectionWorks(r.integer("sectionId", SEC_HOT), false),
                r.integer("start", 0), r.integer("limit", 20), false));
        s.on("manga:book/getSectionBookList", r -> sectionList(sectionWorks(r.integer("sectionId", SEC_HOT), true),
                r.integer("start", 0), r.integer("limit", 20), true));
        // HomeMangaMoreActivity's lists (MHRApiClient.getWorkList): manga/<list> and book/<list>
        for (String list : new String[]{"getOriginal", "getRelease", "getUpdate", "getOver", "getPay"}) {
            for (boolean book : new boolean[]{false, true}) {
                s.on("manga:" + (book ? "book/" : "manga/") + list, r -> sectionList(workList(list, book),
                        r.integer("start", 0), r.integer("limit", 20), book));
            }
        }
        s.on("manga:manga/getVipManga", r -> sectionList(sectionWorks(SEC_VIP, false), r.integer("start", 0), r.integer("limit", 20), false));
        s.on("manga:manga/getTopVipManga", r -> obj("mangas", works(sectionWorks(SEC_VIP, false)), "otherPayChannels", new JSONArray()));
        s.on("manga:manga/getRecommendPayMangas", r -> obj("mangas", works(sectionWorks(SEC_VIP, false))));
        s.on("manga:manga/getBookList", r -> obj("books", booklistModule(false).getJSONObject("booklistSection").getJSONArray("items")));
        s.on("manga:manga/getBookListDetail", r -> {
            Catalogue.BookList l = c.booklists.get(r.integer("booklistId", -1));
            if (l == null) throw new StubServer.ApiError(30100, "booklist.notExist", "书单不存在");
            List<Catalogue.Work> ws = new ArrayList<>();
            for (int id : l.works) ws.add(c.work(l.book, id));
            return obj("content", l.content, "imageUrl", cover(ws.get(0)), "mangas", works(page(ws, r.integer("start", 0), r.integer("limit", 20))));
        });
        s.on("manga:manga/getLatestCollectionManga", r -> obj("mangas", works(c.byUpdate(false))));
        s.on("manga:public/getTopicByPayType", r -> obj("topics", new JSONArray()));
        s.on("manga:public/getMyVipTopic", r -> obj("topics", new JSONArray()));
        // categories and lists
        s.on("manga:manga/getCategory", r -> "v2".equals(r.version) ? categoryTree(false) : mangaCategoryV1());
        s.on("manga:book/getCategory", r -> categoryTree(true));
        s.on("manga:manga/getSubcategory", r -> {
            JSONArray subs = new JSONArray();
            for (Catalogue.Category cat : c.categories.values()) if (!cat.book) subs.add(subcategory(cat.id, cat.name, 0));
            return obj("version", "1", "mangaSubcategory", subs);
        });
        s.on("manga:manga/getCategoryMangas", r -> {
            List<Catalogue.Work> l = filter(false, r.integer("subCategoryId", 0), r.integer("subCategoryType", 0), r.integer("sort", 0));
            return obj("mangas", works(page(l, r.integer("start", 0), r.integer("limit", 20))), "books", new JSONArray(), "comicListAd", null);
        });
        s.on("manga:book/getCategoryBooks", r -> {
            List<Catalogue.Work> l = filter(true, r.integer("subCategoryId", 0), r.integer("subCategoryType", 0), r.integer("sort", 0));
            return obj("books", works(page(l, r.integer("start", 0), r.integer("limit", 20))), "mangas", new JSONArray(), "bookListAd", null);
        });
        s.on("manga:manga/search", r -> {
            Object cats = r.raw("category");
            List<Catalogue.Work> l = searchByCategory(cats instanceof JSONArray ? (JSONArray) cats : new JSONArray(), r.integer("sort", 0));
            return obj("mangas", works(page(l, r.integer("start", 0), r.integer("limit", 20))), "books", new JSONArray());
        });
        s.on("manga:manga/getRank", r -> {
            List<Catalogue.Work> l = c.all(false);
            sortWorks(l, r.integer("sortType", 0) == 0 ? 0 : r.integer("sortType", 0) == 1 ? 1 : 2);
            return obj("mangas", works(page(l, r.integer("start", 0), r.integer("limit", 20))), "topAd", null);
        });
        s.on("manga:book/getRank", r -> sectionList(c.byHot(true), r.integer("start", 0), r.integer("limit", 20), true));
        // search
        s.on("manga:search/getHotKey", r -> hotKeys(false));
        s.on("manga:book/getHotKey", r -> hotKeys(true));
        s.on("manga:search/getKeywordMatch", r -> {
            JSONArray items = new JSONArray();
            String k = r.str("keywords", "");
            for (Catalogue.Work w : c.search(false, k)) {
                items.add(obj("mangaId", w.id, "mangaName", w.name, "mangaAuthor", w.author, "mangaIsOver", w.over, "mangaSectionType", 0,
                        "mangaNameHtml", k.isEmpty() ? w.name : w.name.replace(k, "<font color='#ff6d00'>" + k + "</font>")));
            }
            return obj("items", items);
        });
        s.on("manga:search/getSearchManga", r -> {
            List<Catalogue.Work> l = c.search(false, r.str("keywords", ""));
            int tag = r.integer("tagId", 0), area = r.integer("areaId", 0), status = r.integer("status", 0), pay = r.integer("pay", 0);
            List<Catalogue.Work> out = new ArrayList<>();
            for (Catalogue.Work w : l) {
                if (tag > 0 && !w.categories.contains(tag)) continue;
                if (area > 0 && w.area != area) continue;
                if (status == 1 && w.over == 1 || status == 2 && w.over == 0) continue;
                if (pay == 1 && w.hasPaid() || pay == 2 && !w.hasPaid()) continue;
                out.add(w);
            }
            sortWorks(out, r.integer("sort", 0));
            return obj("total", out.size(), "result", works(page(out, r.integer("start", 0), r.integer("limit", 20))));
        });
        s.on("manga:book/getSearchBook", r -> obj("result", works(page(c.search(true, r.str("keywords", "")),
                r.integer("start", 0), r.integer("limit", 20)))));
        s.on("manga:search/getSearchMangaUrl", r -> obj("mangaSearchUrl", ""));
        s.on("manga:search/getSearchMangaFilters", r -> {
            JSONArray cats = new JSONArray();
            JSONArray tags = new JSONArray();
            tags.add(obj("itemId", 0, "name", "全部"));
            for (Catalogue.Category cat : c.categories.values()) if (!cat.book) tags.add(obj("itemId", cat.id, "name", cat.name));
            cats.add(obj("name", "题材", "type", 1, "items", tags));
            JSONArray areas = new JSONArray();
            areas.add(obj("itemId", 0, "name", "全部"));
            for (java.util.Map.Entry<Integer, String> a : c.areas.entrySet()) areas.add(obj("itemId", a.getKey(), "name", a.getValue()));
            cats.add(obj("name", "地区", "type", 2, "items", areas));
            cats.add(obj("name", "进度", "type", 3, "items", new JSONArray(Arrays.asList(obj("itemId", 0, "name", "全部"),
                    obj("itemId", 1, "name", "连载"), obj("itemId", 2, "name", "完结")))));
            cats.add(obj("name", "付费", "type", 4, "items", new JSONArray(Arrays.asList(obj("itemId", 0, "name", "全部"),
                    obj("itemId", 1, "name", "免费"), obj("itemId", 2, "name", "付费")))));
            return obj("version", "1", "categorys", cats, "sorts", new JSONArray(Arrays.asList(obj("name", "人气", "sort", 0),
                    obj("name", "更新", "sort", 1), obj("name", "评分", "sort", 2))));
        });
        // manga detail and reading
        s.on("manga:manga/getDetail", r -> mangaDetail(needWork(false, r.integer("mangaId", -1)), r.userOrNull()));
        s.on("manga:manga/getSections", r -> mangaDetail(needWork(false, r.integer("mangaId", -1)), r.userOrNull()));
        s.on("manga:manga/getOffShelfMangaDeatil", r -> {
            Catalogue.Work w = needWork(false, r.integer("mangaId", -1));
            Users.User u = r.member();
            // an off-shelf work lists only the chapters the user bought
            JSONArray bought = sections(w, u);
            bought.removeIf(j -> !u.purchased.contains(((JSONObject) j).getIntValue("sectionId")));
            return obj("mangaName", w.name, "mangaCoverimageUrl", cover(w), "mangaSections", bought);
        });
        s.on("manga:manga/getBatchDetail", r -> {
            JSONArray m = new JSONArray(), b = new JSONArray();
            for (int id : r.ints("mangaIds")) if (c.manga.containsKey(id)) m.add(manga(c.manga.get(id)));
            for (int id : r.ints("bookIds")) if (c.books.containsKey(id)) b.add(book(c.books.get(id)));
            return obj("mangas", m, "books", b, "somans", new JSONArray());
        });
        s.on("manga:manga/getMangaHideDetail", r -> {
            Catalogue.Work w = needWork(false, r.integer("mangaId", -1));
            return obj("hideTitle", "", "hideReason", "", "entranceTitle", "", "isShowOtherEntrance", 0, "routeUrl", "", "routeParams", "",
                    "appDiversion", null, "mangas", works(page(c.byHot(false), 0, 3)));
        });
        s.on("manga:manga/getMangaPromotion", r -> obj("promotionDescription", "", "promotionEndTime", "", "showPromotionTimeType", 0));
        s.on("manga:manga/getMangaPromotionActivity", r -> obj("mangaActivity", null, "readingCouponActivity", null));
        s.on("manga:manga/getMangaH5Config", r -> new JSONObject());
        s.on("manga:manga/recommend", r -> recommend(false, r.integer("mangaId", -1)));
        s.on("manga:manga/readRecommend", r -> recommend(false, r.integer("mangaId", -1)));
        s.on("manga:manga/getRead", r -> {
            Catalogue.Work w = needWork(false, r.integer("mangaId", -1));
            return mangaRead(w, needChapter(w, r.integer("mangaSectionId", -1)), r.userOrNull());
        });
        s.on("manga:manga/getSectionDownloadInfo", r -> {
            Catalogue.Work w = needWork(false, r.integer("mangaId", -1));
            Catalogue.Chapter ch = needChapter(w, r.integer("mangaSectionId", -1));
            Users.User u = r.userOrNull();
            if (!canRead(u, ch)) throw new StubServer.ApiError(30201, "section.notPayed", "请先购买该章节");
            // DownUrlBean: the chapter as the reader gets it, and the download info
            return obj("sectionItem", mangaRead(w, ch, u), "mdi", new JSONObject());
        });
        s.on("manga:manga/getWatcher", r -> obj("watchers", new JSONArray()));
        s.on("manga:manga/getBarrage", r -> obj("barrages", new JSONArray()));
        s.on("manga:manga/sendBarrage", r -> {
            r.user();
            return obj("isSuccess", 1);
        });
        s.on("manga:manga/evaluate", r -> obj("isSuccess", 1));
        s.on("manga:manga/mangaGrade", r -> {
            r.user();
            return obj("isSuccess", 1);
        });
        // novels
        s.on("manga:book/getDetail", r -> bookDetail(needWork(true, r.integer("bookId", -1)), r.userOrNull()));
        s.on("manga:book/getSections", r -> bookDetail(needWork(true, r.integer("bookId", -1)), r.userOrNull()));
        s.on("manga:book/recommend", r -> recommend(true, r.integer("bookId", -1)));
        s.on("manga:book/getRead", r -> {
            Catalogue.Work w = needWork(true, r.integer("bookId", -1));
            return bookRead(w, needChapter(w, r.integer("bookSectionId", r.integer("sectionId", -1))), r.userOrNull());
        });
        s.on("manga:book/getSectionDownloadInfo", r -> {
            // GetTxtReadBean: the download service stores the answer as the chapter's offline copy
            Catalogue.Work w = needWork(true, r.integer("bookId", -1));
            Catalogue.Chapter ch = needChapter(w, r.integer("bookSectionId", -1));
            Users.User u = r.userOrNull();
            if (!canRead(u, ch)) throw new StubServer.ApiError(30201, "section.notPayed", "请先购买该章节");
            return bookRead(w, ch, u);
        });
        // images
        s.on("img:*", r -> new StubServer.Raw("image/png", Catalogue.placeholderPng()));
    }

    JSONObject hotKeys(boolean book) {
        List<String> keys = new ArrayList<>();
        for (Catalogue.Work w : page(c.byHot(book), 0, 8)) keys.add(w.name);
        return obj("hotKeys", arr(keys), "version", "1");
    }

    JSONObject recommend(boolean book, int id) {
        List<Catalogue.Work> l = new ArrayList<>();
        Catalogue.Work self = c.work(book, id);
        for (Catalogue.Work w : c.byHot(book)) {
            if (w.id == id) continue;
            boolean related = self == null;
            if (self != null) for (int cat : w.categories) if (self.categories.contains(cat)) related = true;
            if (related) l.add(w);
        }
        for (Catalogue.Work w : c.byHot(book)) if (w.id != id && !l.contains(w)) l.add(w);
        if (book && s.unrecommended.contains(id)) l.clear();
        JSONObject j = obj("version", "1", "interstitialMangas", new JSONArray());
        j.put(book ? "books" : "mangas", works(l));
        return j;
    }
}
