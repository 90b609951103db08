package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.MangaDetailAdapter;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.entity.MangaDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Users;

/**
 * Job 14: comments on a manga's detail page (a logged-in user posts a comment, likes it and deletes it;
 * only the author sees the delete; an empty comment is refused before anything is sent; a reply is listed
 * with its 查看对话 link to the thread), on a chapter
 * from the reader (each post listed once; the list stops asking for pages once it holds all) and on a novel from
 * its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MangaCommentTest {

    @Test
    public void postLikeAndDeleteOwnComment() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int me = LogInFlow.newUser(app, home);
            DetailActivity detail = MangaDetailTest.openDetail(home, 101);
            AppFlow.waitFor(() -> detail.findViewById(R.id.view_request_error).getVisibility() != View.VISIBLE);

            AppFlow.click(detail.findViewById(R.id.img_detail_comment));
            ((EditText) detail.findViewById(R.id.et_send)).setText("星海好看");
            AppFlow.click(detail.findViewById(R.id.iv_send));
            AppFlow.waitFor(() -> comment(app, "星海好看") != null);
            Users.Comment posted = comment(app, "星海好看");
            assertEquals(me, posted.userId);
            assertEquals(101, posted.workId);

            // the detail reloads its comments from the server and shows the new one
            RecyclerView list = detail.findViewById(R.id.swipe_target);
            AppFlow.waitFor(() -> rowOf(list, posted.id) >= 0);
            View row = holder(list, rowOf(list, posted.id));
            // a comment nobody has liked yet invites a like
            assertEquals("点赞", ((TextView) row.findViewById(R.id.tv_comment_nice)).getText().toString());
            AppFlow.click(row.findViewById(R.id.tv_comment_nice));
            AppFlow.waitFor(() -> posted.likes.contains(me));
            AppFlow.waitFor(() -> "1".contentEquals(((TextView) holder(list, rowOf(list, posted.id)).findViewById(R.id.tv_comment_nice)).getText()));

            // the author may delete it: the row's delete asks first
            View delete = holder(list, rowOf(list, posted.id)).findViewById(R.id.iv_delete_comment);
            assertEquals(View.VISIBLE, delete.getVisibility());
            AppFlow.click(delete);
            TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn);
            assertEquals("a delete is confirmed, not a download", "确定", confirm.getText().toString());
            AppFlow.click(confirm);
            AppFlow.waitFor(() -> posted.deleted);
            AppFlow.waitFor(() -> rowOf(list, posted.id) < 0);
            MangaDetailTest.settle(app);
        }
    }

    @Test
    public void aReplyIsListedAndOpensItsThread() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            LogInFlow.newUser(app, home);
            DetailActivity detail = postOnDetail(app, home, "第一条");
            RecyclerView list = detail.findViewById(R.id.swipe_target);
            AppFlow.waitFor(() -> rowOf(list, comment(app, "第一条").id) >= 0);

            // a tap on the comment's row answers it
            AppFlow.click(holder(list, rowOf(list, comment(app, "第一条").id)));
            ((EditText) detail.findViewById(R.id.et_send)).setText("回复第一条");
            AppFlow.click(detail.findViewById(R.id.iv_send));
            AppFlow.waitFor(() -> comment(app, "回复第一条") != null);
            Users.Comment reply = comment(app, "回复第一条");
            AppFlow.waitFor(() -> rowOf(list, reply.id) >= 0);
            // the reload replaces the comment rows: the first comment is listed once
            assertEquals(1, countRows(list, comment(app, "第一条").id));
            // the row the app adds at once is replaced by the server's, which links to the dialogue
            AppFlow.waitFor(() -> holder(list, rowOf(list, reply.id)).findViewById(R.id.tv_dialogue_look).getVisibility() == View.VISIBLE);
            AppFlow.click(holder(list, rowOf(list, reply.id)).findViewById(R.id.tv_dialogue_look));
            MangaCommentDialogActivity dialogue = AppFlow.follow(detail, MangaCommentDialogActivity.class);
            android.content.Intent thread = dialogue.getIntent();
            assertEquals(reply.id, thread.getIntExtra("mangaCommentId", 0));
            assertEquals(reply.topicId, thread.getIntExtra("mangaTopicId", 0));

            // a user who is no admin sees no admin button on the thread's rows, nor the host panel on the 我的 tab
            ListView rows = dialogue.findViewById(R.id.lv_comment);
            AppFlow.waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_admin_del) != null);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View del = rows.getChildAt(i).findViewById(R.id.tv_admin_del);
                assertFalse("row " + i, del != null && del.isShown());
            }
            assertFalse(LogInFlow.selfTab(home).findViewById(R.id.et_manga_host).isShown());
            MangaDetailTest.settle(app);
        }
    }

    @Test
    public void commentOnTheChapterFromTheReader() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int me = LogInFlow.newUser(app, home);
            RouterUtil.openRouteUrl(home, "class/" + ReadActivity.class.getName() + "/INT_MANGA_ID=101&INT_SECTION_ID=10101");
            ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, AppFlow.nextStarted(home)).setup().get();
            AppFlow.waitFor(() -> ReadMangaChapterTest.pagesOf(reader, 10101).size() == 4);
            ReadMangaChapterTest.swipeUp(reader.findViewById(R.id.view_top_down_recycler));
            // a tap in the middle of the page shows the reader's menu; its comment button opens the chapter's comments
            ReadMangaChapterTest.tapCentre(reader.findViewById(R.id.view_top_down_recycler));
            AppFlow.click(reader.findViewById(R.id.rl_comment_root));
            CommentMangaActivity comments = AppFlow.follow(reader, CommentMangaActivity.class);
            String path = "manga:v1/manga/getCommentByChapter";
            askedOnly(app, path, 1);

            // after each post the list is loaded anew and asks once for the page after its last comment: there is none
            for (String text : new String[] {"第一话不错", "第二次来"}) {
                int asked = AdminModerationTest.count(app, path);
                ((EditText) comments.findViewById(R.id.et_send)).setText(text);
                AppFlow.click(comments.findViewById(R.id.iv_send));
                AppFlow.waitFor(() -> comment(app, text) != null);
                askedOnly(app, path, asked + 2);
            }
            Users.Comment posted = comment(app, "第一话不错");
            assertEquals(me, posted.userId);
            assertEquals(10101, posted.chapterId);
            ListAdapter rows = ((HeaderViewListAdapter) ((ListView) comments.findViewById(R.id.lv_comment)).getAdapter()).getWrappedAdapter();
            List<Integer> listed = new ArrayList<>();
            for (int i = 0; i < rows.getCount(); i++) listed.add(((HotCommentEntity) rows.getItem(i)).getCommentId());
            assertEquals(List.of(comment(app, "第二次来").id, posted.id), listed);
        }
    }

    /**
     * Waits until the app has asked for the path {@code total} times and has had its answers, then lets it run a
     * second more: a list that holds all there is asks no more.
     */
    static void askedOnly(AppFlow app, String path, int total) {
        AppFlow.waitFor(() -> AdminModerationTest.count(app, path) >= total && AppFlow.requestsAnswered());
        long until = System.currentTimeMillis() + 1000;
        AppFlow.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(path, total, AdminModerationTest.count(app, path));
    }

    @Test
    public void commentOnANovelFromItsDetail() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int me = LogInFlow.newUser(app, home);
            RouterUtil.openRouteUrl(home, "class/" + TxtDetailActivity.class.getName() + "/INT_BOOK_ID=201");
            TxtDetailActivity novel = AppFlow.follow(home, TxtDetailActivity.class);
            // the comment button answers once the novel's detail has loaded
            AppFlow.waitFor(() -> { AppFlow.click(novel.findViewById(R.id.img_comment)); return shadowOf(novel).peekNextStartedActivity() != null; });
            com.soltetia.cartoon.activities.novel.NovelCommentActivity comments = AppFlow.follow(novel, com.soltetia.cartoon.activities.novel.NovelCommentActivity.class);

            ((EditText) comments.findViewById(R.id.et_send)).setText("剑歌好看");
            AppFlow.click(comments.findViewById(R.id.iv_send));
            AppFlow.waitFor(() -> comment(app, "剑歌好看") != null);
            Users.Comment posted = comment(app, "剑歌好看");
            assertEquals(me, posted.userId);
            assertTrue(posted.book);
            assertEquals(201, posted.workId);
        }
    }

    @Test
    public void anotherUsersCommentOffersNoDelete() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            LogInFlow.newUser(app, home);
            postOnDetail(app, home, "第一个读者").finish();
            LogInFlow.logOut(home);

            LogInFlow.newUser(app, home);
            DetailActivity detail = MangaDetailTest.openDetail(home, 101);
            RecyclerView list = detail.findViewById(R.id.swipe_target);
            int id = comment(app, "第一个读者").id;
            AppFlow.waitFor(() -> rowOf(list, id) >= 0);
            assertEquals(View.GONE, holder(list, rowOf(list, id)).findViewById(R.id.iv_delete_comment).getVisibility());
            MangaDetailTest.settle(app);
        }
    }

    @Test
    public void emptyCommentIsRefusedAndNotSent() {
        try (AppFlow app = AppFlow.start()) {
            DetailActivity detail = MangaDetailTest.openDetail(app.home(), 101);
            AppFlow.waitFor(() -> detail.findViewById(R.id.view_request_error).getVisibility() != View.VISIBLE);
            AppFlow.click(detail.findViewById(R.id.img_detail_comment));
            AppFlow.click(detail.findViewById(R.id.iv_send));

            assertEquals(detail.getString(R.string.str_send_post_content_error), ShadowToast.getTextOfLatestToast());
            AppFlow.idle(java.time.Duration.ofSeconds(1));
            synchronized (app.server.requestLog) {
                for (String line : app.server.requestLog) assertFalse(line, line.endsWith("manga/comment"));
            }
            MangaDetailTest.settle(app);
        }
    }

    /** Opens manga 101's detail and posts a comment from its comment bar; returns the detail once the server has it. */
    static DetailActivity postOnDetail(AppFlow app, HomeActivity home, String text) {
        DetailActivity detail = MangaDetailTest.openDetail(home, 101);
        AppFlow.waitFor(() -> detail.findViewById(R.id.view_request_error).getVisibility() != View.VISIBLE);
        AppFlow.click(detail.findViewById(R.id.img_detail_comment));
        ((EditText) detail.findViewById(R.id.et_send)).setText(text);
        AppFlow.click(detail.findViewById(R.id.iv_send));
        AppFlow.waitFor(() -> comment(app, text) != null);
        return detail;
    }

    static Users.Comment comment(AppFlow app, String text) {
        for (Users.Comment c : app.server.users().allComments()) if (text.equals(c.content)) return c;
        return null;
    }

    /** The adapter position of the detail's row showing the given comment, or -1. */
    static int rowOf(RecyclerView list, int commentId) {
        List<MangaDetailEntity> rows = ((MangaDetailAdapter) list.getAdapter()).getList();
        for (int i = 0; i < rows.size(); i++) {
            MangaDetailEntity e = rows.get(i);
            if (e != null && e.getHotComment() != null && e.getHotComment().getCommentId() == commentId) return i;
        }
        return -1;
    }

    static int countRows(RecyclerView list, int commentId) {
        int n = 0;
        for (MangaDetailEntity e : ((MangaDetailAdapter) list.getAdapter()).getList()) {
            if (e != null && e.getHotComment() != null && e.getHotComment().getCommentId() == commentId) n++;
        }
        return n;
    }

    /** The row view at an adapter position, the list scrolled to it and laid out. */
    static View holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppFlow.layOut(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }
}
