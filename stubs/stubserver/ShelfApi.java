/*
 * Stands in for the backend's bookshelf calls, which register() attaches to the StubServer, so
 * they answer only after it runs. Save calls keep per-user state in two pairs of maps, one live
 * and one removed, keyed "type:id" where type 0 is manga and 1 is book, and move each entry
 * between the two. Get calls rebuild the full list from that state each time, always with isAll 1,
 * and skip works the catalogue lacks. The red dot is shown when any collected work was updated
 * after the time string the client sends.
 */
package stubserver;

/*
 * Part of the stand-in for the app's backend (see StubServer): the bookshelf. Collections and read
 * history uploaded by the app's sync jobs, handed back (with catalogue details) to a later fetch, and
 * the shelf red dot.
 */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubserver.StubServer.obj;

class ShelfApi {

    final StubServer s;
    final CatalogueApi cat;

    ShelfApi(StubServer s) {
        this.s = s;
        this.cat = new CatalogueApi(s);
    }

    static JSONArray list(Object o) {
        if (o instanceof JSONArray) return (JSONArray) o;
        if (o instanceof String && ((String) o).trim().startsWith("[")) return com.alibaba.fastjson.JSON.parseArray((String) o);
        return new JSONArray();
    }

    static long ts(JSONObject j) {
        String t = j.getString("lastUpdateTimestamp");
        try {
            return t == null || t.isEmpty() ? System.currentTimeMillis() : Long.parseLong(t.trim());
        } catch (NumberFormatException e) {
            return System.currentTimeMillis();
        }
    }

    void register() {
        s.on("manga:user/saveCollect", r -> {
            Users.User u = r.user();
            saveCollects(u, list(r.raw("mangaCollectInfo")), 0, "mangaId");
            saveCollects(u, list(r.raw("bookCollectInfo")), 1, "bookId");
            return obj("changedCollectInfo", new JSONArray());
        });
        s.on("manga:user/getCollect", r -> {
            Users.User u = r.user();
            JSONArray changed = new JSONArray();
            for (Users.Collect c : u.collects.values()) {
                Catalogue.Work w = s.catalogue.work(c.type == 1, c.workId);
                if (w == null) continue;
                JSONObject info = cat.work(w);
                info.put("lastUpdateTimestamp", String.valueOf(c.time));
                info.put("sortTimestamp", String.valueOf(c.time));
                JSONObject ch = obj("collectType", c.type);
                ch.put(c.type == 1 ? "bookCollectInfo" : "mangaCollectInfo", info);
                changed.add(ch);
            }
            JSONArray removed = new JSONArray();
            for (Map.Entry<String, Long> e : u.removedCollects.entrySet()) {
                String[] k = e.getKey().split(":");
                int type = Integer.parseInt(k[0]);
                removed.add(obj("collectType", type, type == 1 ? "bookId" : "mangaId", Integer.parseInt(k[1]),
                        "lastUpdateTimestamp", String.valueOf(e.getValue())));
            }
            return obj("collectorId", u.id, "isAll", 1, "updateType", 0, "version", String.valueOf(System.currentTimeMillis()),
                    "changedCollectInfo", changed, "removedCollectInfo", removed);
        });
        s.on("manga:user/saveReadhistory", r -> {
            Users.User u = r.user();
            saveHistory(u, list(r.raw("mangaReadhistoryInfo")), 0, "mangaId");
            saveHistory(u, list(r.raw("bookReadhistoryInfo")), 1, "bookId");
            return obj("changedReadhistoryInfo", new JSONArray());
        });
        s.on("manga:user/saveImReadhistory", r -> {
            Users.User u = r.user();
            saveHistory(u, list(r.raw("readhistoryInfo")), 0, "mangaId");
            return "\"\"";
        });
        s.on("manga:user/saveSomanReadhistory", r -> {
            r.user();
            return obj("isSuccess", 1);
        });
        s.on("manga:user/getReadhistory", r -> {
            Users.User u = r.user();
            JSONArray changed = new JSONArray();
            for (Users.History h : u.history.values()) {
                Catalogue.Work w = s.catalogue.work(h.type == 1, h.workId);
                if (w == null) continue;
                Catalogue.Chapter ch = s.catalogue.chapters.get(h.sectionId);
                JSONObject info = cat.work(w);
                info.put("sectionId", h.sectionId);
                info.put("sectionName", ch == null ? "" : ch.name);
                info.put("sectionTitle", ch == null ? "" : ch.title);
                info.put("sectionPage", h.page);
                info.put("sectionApppage", h.appPage);
                info.put("lastUpdateTimestamp", String.valueOf(h.time));
                JSONObject item = obj("readhistoryType", h.type);
                item.put(h.type == 1 ? "bookReadhistory" : "mangaReadhistory", info);
                changed.add(item);
            }
            JSONArray removed = new JSONArray();
            for (Map.Entry<String, Long> e : u.removedHistory.entrySet()) {
                String[] k = e.getKey().split(":");
                int type = Integer.parseInt(k[0]);
                removed.add(obj("readhistoryType", type, type == 1 ? "bookId" : "mangaId", Integer.parseInt(k[1]),
                        "lastUpdateTimestamp", String.valueOf(e.getValue())));
            }
            return obj("readerId", u.id, "isAll", 1, "updateType", 0, "version", String.valueOf(System.currentTimeMillis()),
                    "changedReadhistoryInfo", changed, "removedReadhistoryInfo", removed);
        });
        s.on("manga:user/getShelfRedDot", r -> {
            Users.User u = r.user();
            long since = 0;
            try {
                since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.str("lastMangaNewestTime", "")).getTime();
            } catch (Exception ignored) {
            }
            String newest = "";
            long newestMs = 0;
            boolean dot = false;
            for (Users.Collect c : u.collects.values()) {
                Catalogue.Work w = s.catalogue.work(c.type == 1, c.workId);
                if (w == null) continue;
                if (w.updatedMillis() > since) dot = true;
                if (w.updatedMillis() > newestMs) {
                    newestMs = w.updatedMillis();
                    newest = w.updated;
                }
            }
            return obj("showRedDot", dot ? 1 : 0, "lastMangaNewestTime", newest);
        });
    }

    /** updateType 0 = collected, 1 = removed (the app's iscollect column, uploaded as is). */
    void saveCollects(Users.User u, JSONArray items, int type, String idKey) {
        for (Object o : items) {
            if (!(o instanceof JSONObject)) continue;
            JSONObject j = (JSONObject) o;
            int id = j.getIntValue(idKey);
            String key = type + ":" + id;
            if (j.getIntValue("updateType") == 1) {
                u.collects.remove(key);
                u.removedCollects.put(key, ts(j));
            } else {
                Users.Collect c = new Users.Collect();
                c.workId = id;
                c.type = type;
                c.time = ts(j);
                u.collects.put(key, c);
                u.removedCollects.remove(key);
            }
        }
    }

    void saveHistory(Users.User u, JSONArray items, int type, String idKey) {
        for (Object o : items) {
            if (!(o instanceof JSONObject)) continue;
            JSONObject j = (JSONObject) o;
            int id = j.getIntValue(idKey);
            String key = type + ":" + id;
            // updateType 0 = read (added or moved on), 1 = removed (the app's isadd column)
            if (j.getIntValue("updateType") == 1) {
                u.history.remove(key);
                u.removedHistory.put(key, ts(j));
                continue;
            }
            Users.History h = new Users.History();
            h.workId = id;
            h.type = type;
            h.sectionId = j.getIntValue(j.containsKey("sectionId") ? "sectionId" : "bookSectionId");
            h.page = j.getIntValue("sectionPage");
            h.appPage = j.getIntValue("sectionApppage");
            h.time = ts(j);
            u.history.put(key, h);
            u.removedHistory.remove(key);
        }
    }
}
