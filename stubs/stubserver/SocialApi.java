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
import java.util.List;

import static stubserver.StubServer.o;
import static stubserver.StubServer.page;

class SocialApi {

    final StubServer s;
    final Users users;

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
        JSONObject j = o("commentId", c.id, "topicId", c.topicId, "commentContent", c.content, "commentTime", time(c.time),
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

    List<Users.Comment> roots(boolean book, int workId, int chapterId) {
        List<Users.Comment> l = new ArrayList<>();
        for (Users.Comment c : users.comments.values()) {
            if (c.deleted || c.book != book || c.topicId != c.id) continue;
            if (chapterId > 0 ? c.chapterId == chapterId : (c.workId == workId && c.chapterId == 0)) l.add(c);
        }
        l.sort((x, y) -> Long.compare(y.time, x.time));
        return l;
    }

    JSONObject commentList(List<Users.Comment> l, StubServer.Req r) throws StubServer.ApiError {
        Users.User v = r.userOrNull();
        if (r.integer("sort", 0) == 1) l.sort((x, y) -> Integer.compare(y.likes.size(), x.likes.size()));
        JSONArray a = new JSONArray();
        for (Users.Comment c : page(l, r.integer("start", 0), r.integer("limit", 20))) a.add(comment(c, v));
        return o("comments", a, "total", l.size(), "commentAd", null);
    }

    Object postComment(StubServer.Req r, boolean book, boolean chapter, boolean reply) throws StubServer.ApiError {
        Users.User u = r.member();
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
        return o("message", "发表成功", "userId", u.id, "commentId", c.id);
    }

    Object praise(StubServer.Req r, boolean on) throws StubServer.ApiError {
        Users.User u = r.member();
        Users.Comment c = users.comments.get(r.integer("commentId", -1));
        if (c == null || c.deleted) throw new StubServer.ApiError(30501, "comment.notExist", "评论不存在");
        if (on) c.likes.add(u.id);
        else c.likes.remove(u.id);
        return o("isSuccess", 1, "status", 1, "commentHots", c.likes.size());
    }

    Object deleteComment(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = r.member();
        Users.Comment c = users.comments.get(r.integer("commentId", -1));
        if (c == null || c.deleted) throw new StubServer.ApiError(30501, "comment.notExist", "评论不存在");
        if (c.userId != u.id && u.authorityType != 1) throw new StubServer.ApiError(30502, "comment.notOwner", "只能删除自己的评论");
        c.deleted = true;
        if (c.topicId == c.id) for (Users.Comment x : replies(c)) x.deleted = true;
        return o("isSuccess", "1", "message", "删除成功");
    }

    Object dialog(StubServer.Req r) throws StubServer.ApiError {
        Users.User v = r.userOrNull();
        Users.Comment root = users.comments.get(r.integer("topicId", r.integer("commentId", -1)));
        JSONArray a = new JSONArray();
        if (root != null && !root.deleted) {
            List<Users.Comment> all = new ArrayList<>();
            all.add(root);
            all.addAll(replies(root));
            for (Users.Comment c : page(all, r.integer("start", 0), r.integer("limit", 20))) a.add(comment(c, v));
        }
        return o("comments", a);
    }

    Object hot(StubServer.Req r, boolean book) throws StubServer.ApiError {
        List<Users.Comment> l = roots(book, r.integer(book ? "bookId" : "mangaId", -1), 0);
        l.removeIf(c -> c.likes.isEmpty());
        l.sort((x, y) -> Integer.compare(y.likes.size(), x.likes.size()));
        Users.User v = r.userOrNull();
        JSONArray a = new JSONArray();
        for (Users.Comment c : page(l, 0, 3)) a.add(comment(c, v));
        return o("comments", a, "hotcommentAd", null);
    }

    // ------------------------------------------------------------------ clubs, posts

    JSONObject author(Users.User a) {
        return o("id", String.valueOf(a == null ? 0 : a.id), "intId", a == null ? 0 : a.id, "userName", a == null ? "" : a.displayName(),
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
        return o("id", String.valueOf(w.id), "name", w.name + "圈", "cover", new CatalogueApi(s).cover(w), "introduction", w.intro,
                "totalMembers", members(w), "memberTotal", members(w), "totalPosts", posts.size(), "postTotal", posts.size(),
                "alreadyJoined", v != null && v.clubs.contains(w.id), "join", v != null && v.clubs.contains(w.id) ? 1 : 0,
                "alreadySigned", v != null && v.clubSignDays.contains(w.id + ":" + MoneyApi.today()),
                "lastPostId", posts.isEmpty() ? "" : String.valueOf(posts.get(0).id),
                "lastPostContent", posts.isEmpty() ? "" : posts.get(0).content, "vitality", posts.size(), "vitalityString", "",
                "vitalityValue", posts.size(), "associatedManga", o("mangaId", w.id, "mangaName", w.name), "share", null,
                "createTime", w.updated);
    }

    int postReplies(Users.Post p) {
        int n = 0;
        for (Users.Reply x : users.replies.values()) if (x.postId == p.id) n++;
        return n;
    }

    JSONObject postJson(Users.Post p, Users.User v) {
        JSONArray pics = new JSONArray();
        for (String u : p.images) pics.add(o("url", u, "acronymsUrl", u));
        Catalogue.Work w = s.catalogue.manga.get(p.clubId);
        return o("id", String.valueOf(p.id), "content", p.content, "author", author(users.get(p.userId)), "postTime", time(p.time),
                "activateTime", time(p.time), "likeTotal", p.likes.size(), "alreadyLiked", v != null && p.likes.contains(v.id),
                "replyTotal", postReplies(p), "pictures", pics, "essential", false, "hot", false, "top", false, "type", 0,
                "likers", new JSONArray(), "manga", w == null ? null : o("mangaId", w.id, "mangaName", w.name), "share", null,
                "source", w == null ? null : o("id", String.valueOf(w.id), "name", w.name + "圈"));
    }

    JSONObject replyJson(Users.Reply x, Users.User v) {
        Users.User to = users.get(x.toUserId);
        return o("id", String.valueOf(x.id), "sessionId", String.valueOf(x.sessionId), "content", x.content,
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
        return o("result", items, "total", total);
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
            return o("id", String.valueOf(m.id), "title", m.title, "sendTime", time(m.time), "read", m.read,
                    "content", o("type", "System", "title", m.title, "body", m.content, "url", "").toJSONString(),
                    "sender", o("userName", "系统", "avatar", ""));
        }
        return o("id", String.valueOf(m.id), "time", time(m.time), "version", "", "targetId", 0, "read", m.read,
                "relatedContent", o("text", m.title, "picture", ""), "subject", o("text", m.content, "reply", false));
    }

    void register() {
        for (boolean book : new boolean[]{false, true}) {
            String p = book ? "manga:book/" : "manga:manga/";
            String idKey = book ? "bookId" : "mangaId";
            s.on(p + "getComment", r -> commentList(roots(book, r.integer(idKey, -1), 0), r));
            s.on(p + "getCommentByChapter", r -> commentList(roots(book, -1, r.integer("chapterId", -1)), r));
            s.on(p + "getHotComment", r -> hot(r, book));
            s.on(p + "comment", r -> postComment(r, book, false, false));
            s.on(p + "chapterComment", r -> postComment(r, book, true, false));
            s.on(p + "replyComment", r -> postComment(r, book, false, true));
            s.on(p + "praiseComment", r -> praise(r, true));
            s.on(p + "cancelCommentPraise", r -> praise(r, false));
            s.on(p + "deleteComment", this::deleteComment);
            s.on(p + "getCommentDialogDetail", this::dialog);
            s.on(p + "getCommentDialog", this::dialog);
            s.on(p + "getCommentTotal", r -> o("total", roots(book, r.integer(idKey, -1), 0).size(),
                    "commentTotal", roots(book, r.integer(idKey, -1), 0).size()));
        }
        s.on("manga:manga/getSubcomment", r -> {
            Users.Comment root = users.comments.get(r.integer("commentId", -1));
            Users.User v = r.userOrNull();
            JSONArray a = new JSONArray();
            if (root != null) for (Users.Comment c : replies(root)) a.add(comment(c, v));
            return o("comments", a, "total", a.size());
        });
        // admin moderation: only users the server marks as admins
        for (String path : Arrays.asList("audit/auditComment", "audit/deleteComment", "audit/deleteTopic", "audit/managerOperate")) {
            s.on("manga:" + path, r -> {
                Users.User u = r.member();
                if (u.authorityType != 1) throw new StubServer.ApiError(40300, "audit.forbidden", "没有权限");
                int id = r.integer("mangaCommentId", r.integer("bookCommentId", r.integer("commentId", -1)));
                Users.Comment c = users.comments.get(id);
                if (c != null && !path.equals("audit/auditComment")) c.deleted = true;
                return o("isSuccess", 1, "message", "");
            });
        }
        s.on("manga:audit/getAuditedComments", r -> {
            if (r.member().authorityType != 1) throw new StubServer.ApiError(40300, "audit.forbidden", "没有权限");
            return o("comments", new JSONArray());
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
            return o("result", l);
        });
        s.on("club:club/getClub", r -> clubJson(club(r.str("clubId")), r.userOrNull()));
        s.on("club:club/joinClub", r -> {
            Users.User u = r.member();
            u.clubs.add(club(r.str("clubId")).id);
            return o("message", "加入成功");
        });
        s.on("club:club/exitClub", r -> {
            Users.User u = r.member();
            u.clubs.remove(club(r.str("clubId")).id);
            return o("message", "已退出");
        });
        s.on("club:club/sign", r -> {
            Users.User u = r.member();
            Catalogue.Work w = club(r.str("clubId"));
            if (!u.clubs.contains(w.id)) throw new StubServer.ApiError(30602, "club.notJoined", "请先加入圈子");
            if (!u.clubSignDays.add(w.id + ":" + MoneyApi.today())) throw new StubServer.ApiError(30603, "club.signed", "今日已签到");
            return o("isSuccess", "1");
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
            Users.User u = r.member();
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
            return o("message", "发布成功", "post", postJson(p, u), "share", null);
        });
        s.on("club:post/deletePost", r -> {
            Users.User u = r.member();
            Users.Post p = needPost(r.str("postId"));
            if (p.userId != u.id && u.authorityType != 1) throw new StubServer.ApiError(30605, "post.notOwner", "只能删除自己的帖子");
            p.deleted = true;
            return o("isSuccess", "1");
        });
        s.on("club:post/like", r -> {
            Users.User u = r.member();
            Users.Post p = needPost(r.str("postId"));
            if (p.likes.add(u.id) && p.userId != u.id) message(p.userId, false, "点赞", u.displayName() + " 赞了你的帖子");
            return o("isSuccess", "1", "likeTotal", String.valueOf(p.likes.size()));
        });
        s.on("club:post/unlike", r -> {
            Users.User u = r.member();
            Users.Post p = needPost(r.str("postId"));
            p.likes.remove(u.id);
            return o("isSuccess", "1", "likeTotal", String.valueOf(p.likes.size()));
        });
        s.on("club:post/newReply", r -> {
            Users.User u = r.member();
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
            return o("isSuccess", "1", "id", String.valueOf(x.id));
        });
        s.on("club:post/getRepliesByPost", r -> {
            Users.Post p = needPost(r.str("postId"));
            List<Users.Reply> l = new ArrayList<>();
            for (Users.Reply x : users.replies.values()) if (x.postId == p.id) l.add(x);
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
        s.on("club:user/getMoments", r -> moments(users.get(r.integer("userId", -1)), r.userOrNull()));
        s.on("club:user/userActives", r -> moments(users.get(r.integer("userId", -1)), r.userOrNull()));
        s.on("club:user/newActives", r -> {
            Users.User v = r.user();
            JSONArray a = new JSONArray();
            for (Users.Post p : clubPosts(-1)) if (v.follows.contains(p.userId)) a.add(o("type", 1, "value", postJson(p, v)));
            return o("result", a);
        });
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
        s.on("club:my/getMomentsOfFollowing", r -> {
            Users.User v = r.user();
            JSONArray a = new JSONArray();
            for (Users.Post p : clubPosts(-1)) if (v.follows.contains(p.userId)) a.add(o("type", 1, "value", postJson(p, v)));
            return o("result", a);
        });
        s.on("club:my/getComments", r -> {
            Users.User v = r.user();
            JSONArray a = new JSONArray();
            for (Users.Reply x : users.replies.values()) if (x.userId == v.id) a.add(replyJson(x, v));
            return result(a, a.size());
        });
        s.on("club:my/getLikes", r -> {
            Users.User v = r.user();
            List<Users.Post> l = clubPosts(-1);
            l.removeIf(p -> !p.likes.contains(v.id));
            return posts(l, r);
        });
        // messages
        s.on("club:notification/getMessagesTotal", r -> {
            Users.User v = r.user();
            int person = 0, sys = 0;
            for (Users.Message m : users.messages) if (m.userId == v.id && !m.read) {
                if (m.system) sys++;
                else person++;
            }
            return o("personMessageTotal", person, "sysMessageTotal", sys, "newFollowerTotal", 0);
        });
        s.on("club:notification/getUserMessages", r -> messages(r, false));
        s.on("club:notification/systemMessages", r -> messages(r, true));
        s.on("club:notification/getSystemMessages2", r -> messages(r, true));
        s.on("club:notification/likes", r -> messages(r, false));
        s.on("club:notification/mentions", r -> o("result", new JSONArray()));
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

    JSONObject posts(List<Users.Post> l, StubServer.Req r) throws StubServer.ApiError {
        Users.User v = r.userOrNull();
        JSONArray a = new JSONArray();
        for (Users.Post p : page(l, r.integer("start", 0), r.integer("limit", 20))) a.add(postJson(p, v));
        return result(a, l.size());
    }

    JSONObject replies(List<Users.Reply> l, StubServer.Req r) throws StubServer.ApiError {
        Users.User v = r.userOrNull();
        JSONArray a = new JSONArray();
        for (Users.Reply x : page(l, r.integer("start", 0), r.integer("limit", 20))) a.add(replyJson(x, v));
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
        return on ? "\"关注成功\"" : "\"已取消关注\"";
    }

    JSONObject moments(Users.User a, Users.User v) throws StubServer.ApiError {
        if (a == null || a.deleted) throw new StubServer.ApiError(30001, "user.notExist", "用户不存在");
        JSONArray l = new JSONArray();
        for (Users.Post p : clubPosts(-1)) if (p.userId == a.id) l.add(o("type", 1, "value", postJson(p, v)));
        return o("result", l);
    }

    JSONObject messages(StubServer.Req r, boolean system) throws StubServer.ApiError {
        Users.User v = r.user();
        JSONArray a = new JSONArray();
        for (int i = users.messages.size() - 1; i >= 0; i--) {
            Users.Message m = users.messages.get(i);
            if (m.userId == v.id && m.system == system) a.add(messageJson(m));
        }
        return o("result", a);
    }

    Object clear(StubServer.Req r, boolean system) throws StubServer.ApiError {
        Users.User v = r.user();
        for (Users.Message m : users.messages) if (m.userId == v.id && m.system == system) m.read = true;
        return "\"\"";
    }
}
