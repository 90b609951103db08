/*
 * Loads the catalogue once into insertion-ordered maps: load() reads the resource as UTF-8, and
 * parse() fills categories, areas, gifts and book lists, then manga before novels. The categories,
 * manga and books arrays must be present, while areas, gifts and booklists may be absent. Each
 * chapter keeps its work and its position, and all chapters share one id-keyed map, so a novel
 * chapter reusing a manga chapter's id replaces it there. The ranking and search helpers sort
 * fresh copies, and a missing or unparsable update date counts as 0, so it sorts last.
 * placeholderPng builds its 8×12 image once and caches it under the class lock.
 */
package stubserver;

/*
 * Part of the stand-in for the app's backend (see StubServer): the catalogue of manga and novels, read
 * from stubserver/catalogue.json on the class path, plus a generated placeholder PNG for covers and pages.
 */

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Catalogue {

    public static class Category {
        public int id;
        public String name;
        public boolean book;
    }

    public static class Chapter {
        public int id;
        public String name;
        public String title;
        /** Price in coins; 0 = free. */
        public int price;
        /** 1: free for active VIPs. */
        public int vipFree;
        public int pages;
        public String text;
        public Work work;
        public int index;

        public boolean paid() {
            return price > 0;
        }
    }

    public static class Work {
        public int id;
        public boolean book;
        public String name;
        public String author;
        public String intro;
        public List<Integer> categories = new ArrayList<>();
        public List<String> tags = new ArrayList<>();
        public int area;
        public int over;
        public int hot;
        public double score;
        public int vip;
        /** 1: taken off the shelf; buyers still reach the chapters they bought. */
        public int offShelf;
        /** 1: a published (print) title; 0: an original of the platform. */
        public int published;
        /** A novel's circle: the id of the manga whose club it is tied to (0: none). */
        public int club;
        public String updated;
        public List<Chapter> chapters = new ArrayList<>();

        public Chapter last() {
            return chapters.isEmpty() ? null : chapters.get(chapters.size() - 1);
        }

        public boolean hasPaid() {
            for (Chapter c : chapters) if (c.paid()) return true;
            return false;
        }

        public long updatedMillis() {
            try {
                return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(updated).getTime();
            } catch (Exception e) {
                return 0;
            }
        }

        public String categoryNames(Catalogue c) {
            StringBuilder sb = new StringBuilder();
            for (int id : categories) {
                Category cat = c.categories.get(id);
                if (cat == null) continue;
                if (sb.length() > 0) sb.append(" ");
                sb.append(cat.name);
            }
            return sb.toString();
        }
    }

    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final Map<Integer, String> areas = new LinkedHashMap<>();
    public final Map<Integer, Work> manga = new LinkedHashMap<>();
    public final Map<Integer, Work> books = new LinkedHashMap<>();
    public final Map<Integer, Chapter> chapters = new LinkedHashMap<>();
    /** Welfare gifts: {id, manga, coupons, vip, week}. */
    public final List<JSONObject> gifts = new ArrayList<>();
    /** Editors' book lists, by id. */
    public final Map<Integer, BookList> booklists = new LinkedHashMap<>();

    public static class BookList {
        public int id;
        public boolean book;
        public String title;
        public String content;
        public List<Integer> works = new ArrayList<>();
    }

    static Catalogue load() {
        try (InputStream in = Catalogue.class.getResourceAsStream("/stubserver/catalogue.json")) {
            if (in == null) throw new IllegalStateException("stubserver/catalogue.json is not on the class path");
            String text = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
            return parse(JSON.parseObject(text));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Catalogue parse(JSONObject root) {
        Catalogue c = new Catalogue();
        for (Object o : root.getJSONArray("categories")) {
            JSONObject j = (JSONObject) o;
            Category cat = new Category();
            cat.id = j.getIntValue("id");
            cat.name = j.getString("name");
            cat.book = "book".equals(j.getString("type"));
            c.categories.put(cat.id, cat);
        }
        JSONArray areas = root.getJSONArray("areas");
        if (areas != null) for (Object o : areas) c.areas.put(((JSONObject) o).getIntValue("id"), ((JSONObject) o).getString("name"));
        JSONArray gifts = root.getJSONArray("gifts");
        if (gifts != null) for (Object o : gifts) c.gifts.add((JSONObject) o);
        JSONArray lists = root.getJSONArray("booklists");
        if (lists != null) {
            for (Object o : lists) {
                BookList l = ((JSONObject) o).toJavaObject(BookList.class);
                c.booklists.put(l.id, l);
            }
        }
        readWorks(c, root.getJSONArray("manga"), false, c.manga);
        readWorks(c, root.getJSONArray("books"), true, c.books);
        return c;
    }

    private static void readWorks(Catalogue c, JSONArray arr, boolean book, Map<Integer, Work> into) {
        for (Object o : arr) {
            JSONObject j = (JSONObject) o;
            Work w = new Work();
            w.id = j.getIntValue("id");
            w.book = book;
            w.name = j.getString("name");
            w.author = j.getString("author");
            w.intro = j.getString("intro");
            w.categories = j.getJSONArray("categories").toJavaList(Integer.class);
            w.tags = j.getJSONArray("tags").toJavaList(String.class);
            w.area = j.getIntValue("area");
            w.over = j.getIntValue("over");
            w.hot = j.getIntValue("hot");
            w.score = j.getDoubleValue("score");
            w.vip = j.getIntValue("vip");
            w.offShelf = j.getIntValue("offShelf");
            w.published = j.getIntValue("published");
            w.club = j.getIntValue("club");
            w.updated = j.getString("updated");
            int i = 0;
            for (Object co : j.getJSONArray("chapters")) {
                JSONObject cj = (JSONObject) co;
                Chapter ch = new Chapter();
                ch.id = cj.getIntValue("id");
                ch.name = cj.getString("name");
                ch.title = cj.getString("title");
                ch.price = cj.getIntValue("price");
                ch.vipFree = cj.getIntValue("vipFree");
                ch.pages = cj.getIntValue("pages");
                ch.text = cj.getString("text");
                ch.work = w;
                ch.index = i++;
                w.chapters.add(ch);
                c.chapters.put(ch.id, ch);
            }
            into.put(w.id, w);
        }
    }

    public Work work(boolean book, int id) {
        return book ? books.get(id) : manga.get(id);
    }

    public List<Work> all(boolean book) {
        return new ArrayList<>(book ? books.values() : manga.values());
    }

    /** Works ranked by hotness, highest first. */
    public List<Work> byHot(boolean book) {
        List<Work> l = all(book);
        l.sort((a, b) -> Integer.compare(b.hot, a.hot));
        return l;
    }

    /** Works by last update, newest first. */
    public List<Work> byUpdate(boolean book) {
        List<Work> l = all(book);
        l.sort((a, b) -> Long.compare(b.updatedMillis(), a.updatedMillis()));
        return l;
    }

    /** Works whose name, author or tags contain the keyword. */
    public List<Work> search(boolean book, String keyword) {
        List<Work> out = new ArrayList<>();
        if (keyword == null) keyword = "";
        String k = keyword.trim().toLowerCase();
        for (Work w : byHot(book)) {
            boolean hit = k.isEmpty() || w.name.toLowerCase().contains(k) || w.author.toLowerCase().contains(k);
            for (String t : w.tags) if (t.toLowerCase().contains(k)) hit = true;
            if (!k.isEmpty() && w.categoryNames(this).contains(k)) hit = true;
            if (hit) out.add(w);
        }
        return out;
    }

    // ------------------------------------------------------------------ placeholder image

    private static byte[] png;

    /** A tiny solid grey PNG, made in code. */
    static synchronized byte[] placeholderPng() {
        if (png != null) return png;
        int w = 8, h = 12;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(0xC8);
                    raw.write(0xC8);
                    raw.write(0xC8);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            byte[] buf = new byte[1024];
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
            return png;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeInt(ByteArrayOutputStream o, int v) {
        o.write(v >>> 24);
        o.write(v >>> 16);
        o.write(v >>> 8);
        o.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }
}
