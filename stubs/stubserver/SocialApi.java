package stubserver;

/*
 * Part of the stand-in for the app's backend (see StubServer): comments on manga, novels and chapters
 * (with replies and likes), circles (one per manga of the catalogue), posts and replies, follows, user
 * profiles, moments and messages. All in memory; deleting is allowed to the author or an admin.
 */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;

class SocialApi {

    final StubServer s;
    final Users users;
    /** When each user liked each post ("postId:userId"): the order of my/getLikes. */
    final Map<String, Long> likedAt = new HashMap<>();
    /** Comments, posts and replies admins passed, the last first; and the stamp of the last. */
    final List<JSONObject> audited = new ArrayList<>();
    long lastAudit;
    /** Admins' measures in force: "4:userId" silenced, "5:userId" disabled, "6:device" a silenced device. */
    final Set<String> bans = new HashSet<>();

    SocialApi(StubServer s) {
        this.s = s;
        this.users = s.users;
    }

    static String time(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
    }

    // ------------------------------------------------------------------ comments

    JSONObject comment(Users.Comment c, Users.User viewer) {
        Users.User a = users.get(c.userId);
        Users.Comment root = users.comments.get(c.topicId);
        JSONObject j = obj("commentId", c.id, "topicId", c.topicId, "commentContent", c.content, "commentTime", time(c.time),
                "commentHots", c.likes.size(), "isPraise", viewer != null && c.likes.contains(viewer.id) ? 1 : 0,
                "userId", c.userId, "userName", a == null ? "" : a.displayName(), "userHeadimageUrl", a == null ? "" : a.headUrl,
                "toUserId", c.toUserId, "toUserName", c.toUserName == null ? "" : c.toUserName,
                "toCommentContent", root != null && root != c ? root.content : "", "commentArea", "", "idTags", new JSONArray(),
                "isShowDialog", c.topicId != c.id ? 1 : 0, "vip", Users.vipJson(a));
        j.put("replyTotal", replies(c).size());
        return j;
    }

    List<Users.Comment> replies(Users.Comment root) {
        List<Users.Comment> l = new ArrayList<>();
        for (Users.Comment c : users.comments.values()) if (!c.deleted && c.topicId == root.id && c.id != root.id) l.add(c);
        return l;
    }

    /** The comments on a work or a chapter, newest first: the root comments, and the replies too when asked. */
    List<Users.Comment> comments(boolean book, int workId, int chapterId, boolean withReplies) {
        List<Users.Comment> l = new ArrayList<>();
        for (Users.Comment c : users.comments.values()) {
            if (c.deleted || c.book != book || !withReplies && c.topicId != c.id) continue;
            if (chapterId > 0 ? c.chapterId == chapterId : (c.workId == workId && c.chapterId == 0)) l.add(c);
        }
        l.sort((x, y) -> Long.compare(y.time, x.time));
        return l;
    }

    JSONObject commentList(List<Users.Comment> l, StubServer.Req r) throws StubServer.ApiError {
        Users.User v = r.userOrNull();
        if (r.integer("sort", 0) == 1) l.sort((x, y) -> Integer.compare(y.likes.size(), x.likes.size()));
        JSONArray a = new JSONArray();
        for (Users.Comment c : afterId(l, r)) a.add(comment(c, v));
        return obj("comments", a, "total", l.size(), "commentAd", null);
    }

    /** The page after the comment whose id the app sends as start (the last it holds; 0 for the first page). */
    List<Users.Comment> afterId(List<Users.Comment> l, StubServer.Req r) {
        int last = r.integer("start", 0), from = last > 0 ? l.size() : 0;
        for (int i = 0; i < l.size(); i++) if (l.get(i).id == last) from = i + 1;
        return page(l, from, r.integer("limit", 20));
    }

    Object postComment(StubServer.Req r, boolean book, boolean chapter, boolean reply) throws StubServer.ApiError {
        Users.User u = writer(r);
        String text = r.str("commentContent", "").trim();
        if (text.isEmpty()) throw new StubServer.ApiError(30500, "comment.empty", "评论内容不能为空");
        Users.Comment c = new Users.Comment();
        c.id = users.nextId();
        c.book = book;
        c.userId = u.id;
        c.content = text;
        c.time = System.currentTimeMillis();
        if (chapter) {
            Catalogue.Chapter ch = s.catalogue.chapters.get(r.integer("chapterId", -1));
            if (ch == null || ch.work.book != book) throw new StubServer.ApiError(30101, "section.notExist", "章节不存在");
            c.chapterId = ch.id;
            c.workId = ch.work.id;
        } else {
            c.workId = new CatalogueApi(s).needWork(book, r.integer(book ? "bookId" : "mangaId", -1)).id;
        }
        if (reply) {
            Users.Comment root = users.comments.get(r.integer("topicId", -1));
            if (root == null || root.deleted) throw new StubServer.ApiError(30501, "comment.notExist", "评论不存在");
            c.topicId = root.id;
            c.chapterId = root.chapterId;
            c.toUserId = r.integer("toUserId", root.userId);
            c.toUserName = r.str("toUserName", "");
            Users.User to = users.get(c.toUserId);
            if (to != null && to.id != u.id) message(to.id, false, "回复", u.displayName() + " 回复了你：" + text);
        } else {
            c.topicId = c.id;
        }
        users.comments.put(c.id, c);
        return obj("message", "发表成功", "userId", u.id, "commentId", c.id);
    }

    Object praise(StubServer.Req r, boolean on) throws StubServer.ApiError {
        Users.User u = r.member();
        Users.Comment c = users.comments.get(r.integer("commentId", -1));
        if (c == null || c.deleted) throw new StubServer.ApiError(30501, "comment.notExist", "评论不存在");
        if (on) c.likes.add(u.id);
        else c.likes.remove(u.id);
        return obj("isSuccess", 1, "status", 1, "commentHots", c.likes.size());
    }

    Object deleteComment(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.member();
        Users.Comment c = users.comments.get(r.integer("commentId", -1));
        if (c == null || c.deleted) throw new StubServer.ApiError(30501, "comment.notExist", "评论不存在");
        if (c.userId != u.id && u.authorityType != 1) throw new StubServer.ApiError(30502, "comment.notOwner", "只能删除自己的评论");
        c.deleted = true;
        if (c.topicId == c.id) for (Users.Comment x : replies(c)) x.deleted = true;
        return obj("isSuccess", "1", "message", "删除成功");
    }

    Object dialog(StubServer.Req r) throws StubServer.ApiError {
        Users.User v = r.userOrNull();
        Users.Comment root = users.comments.get(r.integer("topicId", r.integer("commentId", -1)));
        JSONArray a = new JSONArray();
        if (root != null && !root.deleted) {
            List<Users.Comment> all = new ArrayList<>();
            all.add(root);
            all.addAll(replies(root));
            for (Users.Comment c : afterId(all, r)) a.add(comment(c, v));
        }
        return obj("comments", a);
    }

    Object hot(StubServer.Req r, boolean book) throws StubServer.ApiError {
        List<Users.Comment> l = comments(book, r.integer(book ? "bookId" : "mangaId", -1), 0, false);
        l.removeIf(c -> c.likes.isEmpty());
        l.sort((x, y) -> Integer.compare(y.likes.size(), x.likes.size()));
        Users.User v = r.userOrNull();
        JSONArray a = new JSONArray();
        for (Users.Comment c : page(l, 0, 3)) a.add(comment(c, v));
        return obj("comments", a, "hotcommentAd", null);
    }

    // ------------------------------------------------------------------ clubs, posts

    JSONObject author(Users.User a) {
        return obj("id", String.valueOf(a == null ? 0 : a.id), "intId", a == null ? 0 : a.id, "userName", a == null ? "" : a.displayName(),
                "avatar", a == null ? "" : a.headUrl, "level", 1, "idTags", new JSONArray());
    }

    Catalogue.Work club(String id) throws StubServer.ApiError {
        try {
            Catalogue.Work w = s.catalogue.manga.get(Integer.parseInt(id == null ? "" : id.trim()));
            if (w != null) return w;
        } catch (NumberFormatException ignored) {
        }
        throw new StubServer.ApiError(30600, "club.notExist", "圈子不存在");
    }

    int members(Catalogue.Work w) {
        int n = 0;
        for (Users.User u : users.all.values()) if (!u.deleted && u.clubs.contains(w.id)) n++;
        return n;
    }

    List<Users.Post> clubPosts(int clubId) {
        List<Users.Post> l = new ArrayList<>();
        for (Users.Post p : users.posts.values()) if (!p.deleted && (clubId < 0 || p.clubId == clubId)) l.add(p);
        l.sort((x, y) -> Long.compare(y.time, x.time));
        return l;
    }

    JSONObject clubJson(Catalogue.Work w, Users.User v) {
        List<Users.Post> posts = clubPosts(w.id);
        return obj("id", String.valueOf(w.id), "name", w.name + "圈", "cover", new CatalogueApi(s).cover(w), "introduction", w.intro,
                "totalMembers", members(w), "memberTotal", members(w), "totalPosts", posts.size(), "postTotal", posts.size(),
                "alreadyJoined", v != null && v.clubs.contains(w.id), "join", v != null && v.clubs.contains(w.id) ? 1 : 0,
                "alreadySigned", v != null && v.clubSignDays.contains(w.id + ":" + MoneyApi.today()),
                "lastPostId", posts.isEmpty() ? "" : String.valueOf(posts.get(0).id),
                "lastPostContent", posts.isEmpty() ? "" : posts.get(0).content, "vitality", posts.size(), "vitalityString", "",
                "vitalityValue", posts.size(), "associatedManga", obj("mangaId", w.id, "mangaName", w.name), "share", null,
                "createTime", w.updated);
    }

    int postReplies(Users.Post p) {
        int n = 0;
        for (Users.Reply x : users.replies.values()) if (x.postId == p.id) n++;
        return n;
    }

    JSONObject postJson(Users.Post p, Users.User v) {
        JSONArray pics = new JSONArray();
        for (String u : p.images) pics.add(obj("url", u, "acronymsUrl", u));
        Catalogue.Work w = s.catalogue.manga.get(p.clubId);
        return obj("id", String.valueOf(p.id), "content", p.content, "author", author(users.get(p.userId)), "postTime", time(p.time),
                "activateTime", time(p.time), "likeTotal", p.likes.size(), "alreadyLiked", v != null && p.likes.contains(v.id),
                "replyTotal", postReplies(p), "pictures", pics, "essential", false, "hot", false, "top", false, "type", 0,
                "likers", new JSONArray(), "manga", w == null ? null : obj("mangaId", w.id, "mangaName", w.name), "share", null,
                "source", w == null ? null : obj("id", String.valueOf(w.id), "name", w.name + "圈"));
    }

    JSONObject replyJson(Users.Reply x, Users.User v) {
        Users.User to = users.get(x.toUserId);
        return obj("id", String.valueOf(x.id), "sessionId", String.valueOf(x.sessionId), "content", x.content,
                "author", author(users.get(x.userId)), "parentAuthor", to == null ? null : author(to), "postTime", time(x.time),
                "likeTotal", x.likes.size(), "alreadyLiked", v != null && x.likes.contains(v.id));
    }

    Users.Post needPost(String id) throws StubServer.ApiError {
        try {
            Users.Post p = users.posts.get(Integer.parseInt(id == null ? "" : id.trim()));
            if (p != null && !p.deleted) return p;
        } catch (NumberFormatException ignored) {
        }
        throw new StubServer.ApiError(30601, "post.notExist", "帖子不存在或已删除");
    }

    JSONObject userCard(Users.User a, Users.User v) {
        int followers = 0;
        for (Users.User x : users.all.values()) if (!x.deleted && x.follows.contains(a.id)) followers++;
        int posts = 0;
        for (Users.Post p : users.posts.values()) if (!p.deleted && p.userId == a.id) posts++;
        JSONObject j = author(a);
        j.put("followTime", "");
        j.put("followedByVistor", v != null && v.follows.contains(a.id));
        j.put("followedVistor", v != null && a.follows.contains(v.id));
        j.put("followerTotal", followers);
        j.put("followingTotal", a.follows.size());
        j.put("postTotal", posts);
        j.put("replyTotal", 0);
        j.put("new", false);
        return j;
    }

    JSONObject result(JSONArray items, int total) {
        return obj("result", items, "total", total);
    }

    void message(int userId, boolean system, String title, String content) {
        Users.Message m = new Users.Message();
        m.id = users.nextId();
        m.userId = userId;
        m.system = system;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        users.messages.add(m);
    }

    /**
     * A message as the app reads it: a system message's content is a JSON text (type, body, url) and its sender
     * a user card; a personal one (a reply, a like, a follow) names what it is about (relatedContent) and its text
     * (subject).
     */
    JSONObject messageJson(Users.Message m) {
        if (m.system) {
            return obj("id", String.valueOf(m.id), "title", m.title, "sendTime", time(m.time), "read", m.read,
                    "content", obj("type", "System", "title", m.title, "body", m.content, "url", "").toJSONString(),
                    "sender", obj("userName", "系统", "avatar", ""));
        }
        return obj("id", String.valueOf(m.id), "time", time(m.time), "version", "", "targetId", 0, "read", m.read,
                "relatedContent", obj("text", m.title, "picture", ""), "subject", obj("text", m.content, "reply", false));
    }

    void register() {
        for (boolean book : new boolean[]{false, true}) {
            String p = book ? "manga:book/" : "manga:manga/";
            String idKey = book ? "bookId" : "mangaId";
            s.on(p + "getComment", r -> commentList(comments(book, r.integer(idKey, -1), 0, true), r));
            s.on(p + "getCommentByChapter", r -> commentList(comments(book, -1, r.integer("chapterId", -1), true), r));
            s.on(p + "getHotComment", r -> hot(r, book));
            s.on(p + "comment", r -> postComment(r, book, false, false));
            s.on(p + "chapterComment", r -> postComment(r, book, true, false));
            s.on(p + "replyComment", r -> postComment(r, book, false, true));
            s.on(p + "praiseComment", r -> praise(r, true));
            s.on(p + "cancelCommentPraise", r -> praise(r, false));
            s.on(p + "deleteComment", this::deleteComment);
            s.on(p + "getCommentDialogDetail", this::dialog);
            s.on(p + "getCommentDialog", this::dialog);
            s.on(p + "getCommentTotal", r -> obj("total", comments(book, r.integer(idKey, -1), 0, true).size(),
                    "commentTotal", comments(book, r.integer(idKey, -1), 0, true).size()));
        }
        s.on("manga:manga/getSubcomment", r -> {
            Users.Comment root = users.comments.get(r.integer("commentId", -1));
            Users.User v = r.userOrNull();
            JSONArray a = new JSONArray();
            if (root != null) for (Users.Comment c : replies(root)) a.add(comment(c, v));
            return obj("comments", a, "total", a.size());
        });
        // admin moderation: only users the server marks as admins
        for (String path : Arrays.asList("audit/auditComment", "audit/deleteComment", "audit/deleteTopic")) {
            s.on("manga:" + path, r -> {
                admin(r);
                Object t = moderated(r);
                if (path.equals("audit/auditComment")) audited.add(0, audit(t));
                else if (t instanceof Users.Comment) ((Users.Comment) t).deleted = true;
                else if (t instanceof Users.Post) ((Users.Post) t).deleted = true;
                else users.replies.remove(((Users.Reply) t).id);
                return obj("isSuccess", 1, "message", "");
            });
        }
        s.on("manga:audit/managerOperate", this::operate);
        s.on("manga:audit/getAuditedComments", r -> {
            admin(r);
            String max = r.str("maxAuditUtcTimestamp", "");
            List<JSONObject> l = new ArrayList<>(audited);
            if (!max.isEmpty()) l.removeIf(j -> j.getLongValue("auditUtcTimestamp") >= Long.parseLong(max.trim()));
            return obj("items", page(l, 0, 20), "total", audited.size(), "totalPages", (audited.size() + 19) / 20);
        });
        // circles
        s.on("club:global/hotClubs", r -> {
            Users.User v = r.userOrNull();
            JSONArray a = new JSONArray();
            for (Catalogue.Work w : s.catalogue.byHot(false)) a.add(clubJson(w, v));
            return result(a, a.size());
        });
        s.on("club:my/getfavoriteClubs", r -> {
            Users.User v = r.user();
            JSONArray a = new JSONArray();
            for (int id : v.clubs) if (s.catalogue.manga.containsKey(id)) a.add(clubJson(s.catalogue.manga.get(id), v));
            return result(a, a.size());
        });
        s.on("club:user/clubs", r -> {
            Users.User a = users.get(r.integer("userId", -1));
            Users.User v = r.userOrNull();
            JSONArray l = new JSONArray();
            if (a != null) for (int id : a.clubs) if (s.catalogue.manga.containsKey(id)) l.add(clubJson(s.catalogue.manga.get(id), v));
            return obj("result", l);
        });
        s.on("club:club/getClub", r -> clubJson(club(r.str("clubId")), r.userOrNull()));
        s.on("club:club/joinClub", r -> {
            Users.User u = r.member();
            u.clubs.add(club(r.str("clubId")).id);
            return obj("message", "加入成功");
        });
        s.on("club:club/exitClub", r -> {
            Users.User u = r.member();
            u.clubs.remove(club(r.str("clubId")).id);
            return obj("message", "已退出");
        });
        s.on("club:club/sign", r -> {
            Users.User u = r.member();
            Catalogue.Work w = club(r.str("clubId"));
            if (!u.clubs.contains(w.id)) throw new StubServer.ApiError(30602, "club.notJoined", "请先加入圈子");
            if (!u.clubSignDays.add(w.id + ":" + MoneyApi.today())) throw new StubServer.ApiError(30603, "club.signed", "今日已签到");
            return obj("isSuccess", "1");
        });
        s.on("club:club/getUsersByClub", r -> {
            Catalogue.Work w = club(r.str("clubId"));
            Users.User v = r.userOrNull();
            JSONArray a = new JSONArray();
            for (Users.User x : users.all.values()) if (!x.deleted && x.clubs.contains(w.id)) a.add(userCard(x, v));
            return result(a, a.size());
        });
        s.on("club:global/hotPosts", r -> posts(clubPosts(-1), r));
        s.on("club:post/getPostsByClub", r -> posts(clubPosts(club(r.str("clubId")).id), r));
        s.on("club:discover/getPosts", r -> {
            String k = r.str("keyword", "");
            List<Users.Post> l = clubPosts(-1);
            l.removeIf(p -> !p.content.contains(k));
            return posts(l, r);
        });
        s.on("club:post/getPost", r -> postJson(needPost(r.str("postId")), r.userOrNull()));
        s.on("club:post/newPost", r -> {
            Users.User u = writer(r);
            String text = r.str("content", "").trim();
            if (text.isEmpty()) throw new StubServer.ApiError(30604, "post.empty", "内容不能为空");
            Users.Post p = new Users.Post();
            p.id = users.nextId();
            String clubId = r.str("clubId", "");
            p.clubId = clubId.isEmpty() ? r.integer("mangaId", 0) : club(clubId).id;
            p.userId = u.id;
            p.content = text;
            p.time = System.currentTimeMillis();
            Object pics = r.raw("pictures");
            if (pics instanceof JSONArray) for (Object x : (JSONArray) pics) p.images.add(String.valueOf(x));
            users.posts.put(p.id, p);
            return obj("message", "发布成功", "post", postJson(p, u), "share", null);
        });
        s.on("club:post/deletePost", r -> {
            Users.User u = r.member();
            Users.Reply x = users.replies.get(r.integer("postId", -1));
            if (x != null) {
                // a reply is a post too (newReply's ParentPostId): 我的评论 deletes one's replies by postId
                if (x.userId != u.id && u.authorityType != 1) throw new StubServer.ApiError(30605, "post.notOwner", "只能删除自己的帖子");
                users.replies.remove(x.id);
                return obj("isSuccess", "1", "message", "删除成功");
            }
            Users.Post p = needPost(r.str("postId"));
            if (p.userId != u.id && u.authorityType != 1) throw new StubServer.ApiError(30605, "post.notOwner", "只能删除自己的帖子");
            p.deleted = true;
            return obj("isSuccess", "1", "message", "删除成功");
        });
        s.on("club:post/like", r -> {
            Users.User u = r.member();
            Users.Post p = needPost(r.str("postId"));
            if (p.likes.add(u.id)) {
                likedAt.put(p.id + ":" + u.id, System.currentTimeMillis());
                if (p.userId != u.id) message(p.userId, false, "点赞", u.displayName() + " 赞了你的帖子");
            }
            return obj("isSuccess", "1", "likeTotal", String.valueOf(p.likes.size()));
        });
        s.on("club:post/unlike", r -> {
            Users.User u = r.member();
            Users.Post p = needPost(r.str("postId"));
            p.likes.remove(u.id);
            return obj("isSuccess", "1", "likeTotal", String.valueOf(p.likes.size()));
        });
        s.on("club:post/newReply", r -> {
            Users.User u = writer(r);
            String text = r.str("content", "").trim();
            if (text.isEmpty()) throw new StubServer.ApiError(30604, "post.empty", "内容不能为空");
            String parent = r.str("ParentPostId", r.str("postId", ""));
            Users.Reply x = new Users.Reply();
            x.id = users.nextId();
            x.userId = u.id;
            x.content = text;
            x.time = System.currentTimeMillis();
            Users.Reply parentReply = null;
            try {
                parentReply = users.replies.get(Integer.parseInt(parent.trim()));
            } catch (NumberFormatException ignored) {
            }
            if (parentReply != null) {
                x.postId = parentReply.postId;
                x.sessionId = parentReply.sessionId;
                x.toUserId = parentReply.userId;
            } else {
                Users.Post p = needPost(parent);
                x.postId = p.id;
                x.sessionId = x.id;
                x.toUserId = p.userId;
            }
            users.replies.put(x.id, x);
            if (x.toUserId != u.id) message(x.toUserId, false, "回复", u.displayName() + " 回复了你：" + text);
            return obj("isSuccess", "1", "id", String.valueOf(x.id));
        });
        s.on("club:post/getRepliesByPost", r -> {
            Users.Post p = needPost(r.str("postId"));
            List<Users.Reply> l = new ArrayList<>();
            for (Users.Reply x : users.replies.values()) if (x.postId == p.id) l.add(0, x);
            return replies(l, r);
        });
        s.on("club:post/getHotRepliesByPost", r -> {
            Users.Post p = needPost(r.str("postId"));
            List<Users.Reply> l = new ArrayList<>();
            for (Users.Reply x : users.replies.values()) if (x.postId == p.id && !x.likes.isEmpty()) l.add(x);
            l.sort((a, b) -> Integer.compare(b.likes.size(), a.likes.size()));
            return replies(l, r);
        });
        s.on("club:post/getRepliesBySession", r -> {
            int session = r.integer("sessionId", -1);
            List<Users.Reply> l = new ArrayList<>();
            for (Users.Reply x : users.replies.values()) if (x.sessionId == session) l.add(x);
            return replies(l, r);
        });
        // people
        s.on("club:user/follow", r -> follow(r, true));
        s.on("club:user/Unfollow", r -> follow(r, false));
        s.on("club:user/getUser", r -> {
            Users.User a = users.get(r.integer("userId", -1));
            if (a == null || a.deleted) throw new StubServer.ApiError(30001, "user.notExist", "用户不存在");
            return userCard(a, r.userOrNull());
        });
        s.on("club:my/getFollowing", r -> {
            Users.User v = r.user();
            JSONArray a = new JSONArray();
            for (int id : v.follows) if (users.get(id) != null && !users.get(id).deleted) a.add(userCard(users.get(id), v));
            return result(a, a.size());
        });
        s.on("club:my/getFollowers", r -> followers(r.user(), r.user()));
        s.on("club:discover/getFollowing", r -> {
            Users.User v = r.user();
            String prefix = r.str("prefix", "");
            JSONArray a = new JSONArray();
            for (int id : v.follows) {
                Users.User x = users.get(id);
                if (x != null && !x.deleted && x.displayName().startsWith(prefix)) a.add(userCard(x, v));
            }
            return result(a, a.size());
        });
        s.on("club:discover/getFollowers", r -> followers(r.user(), r.user()));
        s.on("club:discover/searchClubUser", r -> {
            Users.User v = r.userOrNull();
            String k = r.str("keyword", r.str("keywords", ""));
            JSONArray a = new JSONArray();
            for (Users.User x : users.all.values()) if (!x.deleted && x.type == 1 && x.displayName().contains(k)) a.add(userCard(x, v));
            return result(a, a.size());
        });
        s.on("club:user/clearNewFollowerFlags", r -> "\"\"");
        s.on("club:user/myPosts", r -> {
            Users.User v = r.user();
            List<Users.Post> l = clubPosts(-1);
            l.removeIf(p -> p.userId != v.id);
            return posts(l, r);
        });
        s.on("club:user/getMoments", r -> moments(users.get(r.integer("userId", -1)), r));
        s.on("club:user/userActives", r -> moments(users.get(r.integer("userId", -1)), r));
        s.on("club:user/newActives", this::momentsOfFollowing);
        s.on("club:user/newPosts", r -> {
            int uid = r.integer("userId", -1);
            List<Users.Post> l = clubPosts(-1);
            l.removeIf(p -> p.userId != uid);
            return posts(l, r);
        });
        s.on("club:user/unMyPosts", r -> {
            Users.User v = r.member();
            for (Users.Post p : users.posts.values()) if (p.userId == v.id) p.deleted = true;
            return "\"\"";
        });
        s.on("club:my/getMomentsOfFollowing", this::momentsOfFollowing);
        s.on("club:my/getComments", r -> {
            Users.User v = r.user();
            List<Users.Reply> l = new ArrayList<>();
            for (Users.Reply x : users.replies.values()) if (x.userId == v.id) l.add(0, x);
            JSONArray a = new JSONArray();
            for (Users.Reply x : after(l, r, x -> x.time, x -> x.id)) {
                Users.Post p = users.posts.get(x.postId);
                Users.Reply root = users.replies.get(x.sessionId);
                Catalogue.Work w = p == null ? null : s.catalogue.manga.get(p.clubId);
                JSONObject j = replyJson(x, v);
                j.putAll(obj("replyTime", time(x.time), "rootReply", x.sessionId == x.id, "type", 0,
                        "parentContent", x.sessionId == x.id || root == null ? (p == null ? "" : p.content) : root.content,
                        "source", w == null ? null : obj("id", String.valueOf(w.id), "name", w.name + "圈", "postId", String.valueOf(x.postId))));
                a.add(j);
            }
            return result(a, l.size());
        });
        s.on("club:my/getLikes", r -> {
            Users.User v = r.user();
            List<Users.Post> l = clubPosts(-1);
            l.removeIf(p -> !p.likes.contains(v.id));
            return posts(l, r, p -> likedAt.getOrDefault(p.id + ":" + v.id, p.time));
        });
        // messages
        s.on("club:notification/getMessagesTotal", r -> {
            Users.User v = r.user();
            int person = 0, sys = 0;
            for (Users.Message m : users.messages) if (m.userId == v.id && !m.read) {
                if (m.system) sys++;
                else person++;
            }
            return obj("personMessageTotal", person, "sysMessageTotal", sys, "newFollowerTotal", 0);
        });
        s.on("club:notification/getUserMessages", r -> messages(r, false));
        s.on("club:notification/systemMessages", r -> messages(r, true));
        s.on("club:notification/getSystemMessages2", r -> messages(r, true));
        s.on("club:notification/likes", r -> messages(r, false));
        s.on("club:notification/mentions", r -> obj("result", new JSONArray()));
        s.on("club:notification/clearUserMessage", r -> clear(r, false));
        s.on("club:notification/clearSystemMessages", r -> clear(r, true));
        s.on("club:notification/delSystemMessages", r -> {
            Users.User v = r.user();
            List<Integer> ids = r.ints("msgIdList");
            users.messages.removeIf(m -> m.userId == v.id && ids.contains(m.id));
            return "\"\"";
        });
        // game centre (club host): GameApi answers the rest
        s.on("club:recommend/myGame", r -> "[]");
        s.on("club:recommend/myGame/gameInfos", r -> "[]");
    }

    /**
     * The page after the rows the app holds, of a list newest first: lastTime is the time of its last row and lastIds
     * (["12","13"]) the ids of its rows of that time; without lastTime the page starts at start.
     */
    <T> List<T> after(List<T> l, StubServer.Req r, ToLongFunction<T> time, ToIntFunction<T> id) {
        String last = r.str("lastTime", "");
        List<T> rest = new ArrayList<>(l);
        if (!last.isEmpty()) {
            List<Integer> seen = r.ints("lastIds");
            rest.removeIf(x -> {
                int c = time(time.applyAsLong(x)).compareTo(last);
                return c > 0 || c == 0 && seen.contains(id.applyAsInt(x));
            });
        }
        return page(rest, last.isEmpty() ? r.integer("start", 0) : 0, r.integer("limit", 20));
    }

    void admin(StubServer.Req r) throws StubServer.ApiError {
        if (r.member().authorityType != 1) throw new StubServer.ApiError(40300, "audit.forbidden", "没有权限");
    }

    /** The comment, circle post or reply a moderation request names (a reply before its post). */
    Object moderated(StubServer.Req r) throws StubServer.ApiError {
        Users.Comment c = users.comments.get(r.integer("mangaCommentId", r.integer("bookCommentId", r.integer("commentId", -1))));
        if (c != null && !c.deleted) return c;
        Users.Reply x = users.replies.get(r.integer("clubReplyId", -1));
        if (x != null) return x;
        if (!r.str("clubPostId", "").isEmpty()) return needPost(r.str("clubPostId"));
        throw new StubServer.ApiError(30501, "comment.notExist", "评论不存在");
    }

    /** A passed comment, post or reply as getAuditedComments lists it, stamped with the time it was passed. */
    JSONObject audit(Object t) {
        JSONObject j = new JSONObject(true);
        int userId;
        String content;
        long time;
        List<String> pictures = new ArrayList<>();
        if (t instanceof Users.Comment) {
            Users.Comment c = (Users.Comment) t;
            j.put(c.book ? "bookCommentId" : "mangaCommentId", c.id);
            j.put(c.book ? "bookTopicId" : "mangaTopicId", c.topicId);
            userId = c.userId;
            content = c.content;
            time = c.time;
        } else if (t instanceof Users.Post) {
            Users.Post p = (Users.Post) t;
            j.put("clubPostId", String.valueOf(p.id));
            userId = p.userId;
            content = p.content;
            time = p.time;
            pictures.addAll(p.images);
        } else {
            Users.Reply x = (Users.Reply) t;
            j.put("clubPostId", String.valueOf(x.postId));
            j.put("clubReplyId", String.valueOf(x.id));
            userId = x.userId;
            content = x.content;
            time = x.time;
        }
        Users.User a = users.get(userId);
        lastAudit = Math.max(System.currentTimeMillis(), lastAudit + 1);
        j.putAll(obj("userId", userId, "userNick", a == null ? "" : a.displayName(), "userPicUrl", a == null ? "" : a.headUrl,
                "content", content, "createTime", time(time), "area", "", "pictureUrls", pictures,
                "auditUtcTimestamp", String.valueOf(lastAudit)));
        return j;
    }

    /**
     * An admin's measure against a user (audit/managerOperate): 1 deletes all their comments, posts and replies,
     * 2 their nickname, 3 their picture; 4 silences the account, 5 disables it and 6 silences its device (no more
     * comments, posts or replies). With needPush the user gets the remark as a system message.
     */
    Object operate(StubServer.Req r) throws StubServer.ApiError {
        admin(r);
        Users.User a = users.get(r.integer("userId", -1));
        if (a == null || a.deleted) throw new StubServer.ApiError(30001, "user.notExist", "用户不存在");
        int op = r.integer("operateType", 0);
        if (op == 1) {
            for (Users.Comment c : users.comments.values()) if (c.userId == a.id) c.deleted = true;
            for (Users.Post p : users.posts.values()) if (p.userId == a.id) p.deleted = true;
            users.replies.values().removeIf(x -> x.userId == a.id);
        } else if (op == 2) {
            a.nickName = null;
        } else if (op == 3) {
            a.headUrl = "";
        } else if (op == 4 || op == 5) {
            bans.add(op + ":" + a.id);
        } else if (op == 6) {
            bans.add("6:" + a.device);
        } else {
            throw new StubServer.ApiError(30607, "audit.operateType", "未知操作");
        }
        String remark = r.str("pushContent", "");
        if (r.integer("needPush", 0) == 1 && !remark.isEmpty()) message(a.id, true, "管理员通知", remark);
        return obj("isSuccess", true, "message", "操作成功", "userId", a.id);
    }

    /** The logged-in caller, who may write comments, posts and replies unless an admin silenced or disabled them. */
    Users.User writer(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.member();
        if (bans.contains("4:" + u.id) || bans.contains("5:" + u.id) || !u.device.isEmpty() && bans.contains("6:" + u.device)) {
            throw new StubServer.ApiError(30608, "user.silenced", "你已被禁言");
        }
        return u;
    }

    JSONObject posts(List<Users.Post> l, StubServer.Req r) throws StubServer.ApiError {
        return posts(l, r, p -> p.time);
    }

    /** Posts newest first by the given time (posting, or the viewer's like: postLikeTime), a page after the app's. */
    JSONObject posts(List<Users.Post> l, StubServer.Req r, ToLongFunction<Users.Post> time) throws StubServer.ApiError {
        Users.User v = r.userOrNull();
        l.sort((x, y) -> Long.compare(time.applyAsLong(y), time.applyAsLong(x)));
        JSONArray a = new JSONArray();
        for (Users.Post p : after(l, r, time, p -> p.id)) {
            JSONObject j = postJson(p, v);
            j.put("postLikeTime", time(time.applyAsLong(p)));
            a.add(j);
        }
        return result(a, l.size());
    }

    JSONObject replies(List<Users.Reply> l, StubServer.Req r) throws StubServer.ApiError {
        Users.User v = r.userOrNull();
        JSONArray a = new JSONArray();
        for (Users.Reply x : after(l, r, x -> x.time, x -> x.id)) a.add(replyJson(x, v));
        return result(a, l.size());
    }

    JSONObject followers(Users.User of, Users.User v) {
        JSONArray a = new JSONArray();
        for (Users.User x : users.all.values()) if (!x.deleted && x.follows.contains(of.id)) a.add(userCard(x, v));
        return result(a, a.size());
    }

    Object follow(StubServer.Req r, boolean on) throws StubServer.ApiError {
        Users.User u = r.member();
        Users.User a = users.get(r.integer("userId", -1));
        if (a == null || a.deleted) throw new StubServer.ApiError(30001, "user.notExist", "用户不存在");
        if (a.id == u.id) throw new StubServer.ApiError(30606, "follow.self", "不能关注自己");
        if (on) {
            if (u.follows.add(a.id)) message(a.id, false, "关注", u.displayName() + " 关注了你");
        } else {
            u.follows.remove(a.id);
        }
        return obj("message", on ? "关注成功" : "已取消关注");
    }

    JSONObject moments(Users.User a, StubServer.Req r) throws StubServer.ApiError {
        if (a == null || a.deleted) throw new StubServer.ApiError(30001, "user.notExist", "用户不存在");
        List<Users.Post> l = clubPosts(-1);
        l.removeIf(p -> p.userId != a.id);
        return moments(l, r, r.userOrNull());
    }

    JSONObject momentsOfFollowing(StubServer.Req r) throws StubServer.ApiError {
        Users.User v = r.user();
        List<Users.Post> l = clubPosts(-1);
        l.removeIf(p -> !v.follows.contains(p.userId));
        return moments(l, r, v);
    }

    /** Posts as moments (type 0: a post, with the action's id, time and user), a page after the app's. */
    JSONObject moments(List<Users.Post> l, StubServer.Req r, Users.User v) {
        JSONArray a = new JSONArray();
        for (Users.Post p : after(l, r, p -> p.time, p -> p.id)) {
            a.add(obj("type", 0, "value", obj("id", String.valueOf(p.id), "happenTime", time(p.time),
                    "user", author(users.get(p.userId)), "post", postJson(p, v))));
        }
        return obj("result", a);
    }

    JSONObject messages(StubServer.Req r, boolean system) throws StubServer.ApiError {
        Users.User v = r.user();
        List<Users.Message> l = new ArrayList<>();
        for (int i = users.messages.size() - 1; i >= 0; i--) {
            Users.Message m = users.messages.get(i);
            if (m.userId == v.id && m.system == system) l.add(m);
        }
        JSONArray a = new JSONArray();
        for (Users.Message m : after(l, r, m -> m.time, m -> m.id)) a.add(messageJson(m));
        return obj("result", a);
    }

    Object clear(StubServer.Req r, boolean system) throws StubServer.ApiError {
        Users.User v = r.user();
        for (Users.Message m : users.messages) if (m.userId == v.id && m.system == system) m.read = true;
        return "\"\"";
    }
}
