/*
 * Robolectric tests that drive the manga reader through the stub server, each inside an AppFlow
 * opened by try-with-resources so it is closed even when an assertion fails. Robolectric records
 * an activity start without launching it, so each test takes the recorded intent with
 * AppFlow.nextStarted and builds ReadActivity from it with Robolectric.buildActivity(...).setup().
 * The chapter arrives asynchronously, so checks wait with AppFlow.waitFor on pagesOf, which
 * filters the reader's entry list down to one section's pictured pages. swipeUp and tapCentre make
 * synthetic finger gestures; ReadNovelTest reuses tapCentre for the novel reader.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 6: "start reading" on a manga's detail opens ReadActivity on the first chapter; the reader gets
 * the chapter from the server and shows its pages; its bottom bar opens the chapter's comments and the
 * setup panel (left-right paging); leaving the reader stores the read history. A paid
 * chapter the user has not bought gets no pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadMangaChapterTest {

    @Test
    public void startReadingShowsTheFirstChapterAndKeepsHistory() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            DetailActivity detail = MangaDetailTest.openDetail(home, 101);
            // The read button is tapped only after the detail screen stops showing its
            // request-error view, so the tap acts on a loaded detail.
            AppFlow.waitFor(() -> detail.findViewById(R.id.view_request_error).getVisibility() != View.VISIBLE);
            AppFlow.click(detail.findViewById(R.id.tv_read));
            // The detail only asks for the reader; this intent is what it asked for, and the
            // reader is built from it below.
            Intent toRead = AppFlow.nextStarted(detail);
            // The default of -1 makes a missing extra fail here rather than read as chapter 0;
            // 10101 is the first chapter of manga 101 in the stub data.
            assertEquals(10101, toRead.getIntExtra("sectionId", -1));

            // setup() runs create, start, resume and makes the window visible, so the reader's
            // views get laid out and widths can be compared.
            ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, toRead).setup();
            AppFlow.waitFor(() -> pagesOf(reader.get(), 10101).size() == 4);
            // The picture path follows page/<manga>/<section>/<n>.png, so the first entry is page
            // 1 of chapter 10101.
            assertEquals("page/101/10101/1.png", pagesOf(reader.get(), 10101).get(0).getReadPic());
            ViewGroup pages = reader.get().findViewById(R.id.view_top_down_recycler);
            AppFlow.waitFor(() -> pages.getChildCount() > 0);
            // top-down, the mode 开始阅读 opens: a page's picture is as wide as the page list
            assertEquals(pages.getWidth(), pages.findViewById(R.id.sdv_content).getWidth());

            // the bottom bar's 评论 opens the chapter's comments before any scroll
            View bar = reader.get().findViewById(R.id.view_read_bottom);
            // The comments are opened before the swipe, so the ids checked below come from the
            // chapter as first shown.
            AppFlow.click(bar.findViewById(R.id.rl_comment_root));
            Intent comments = AppFlow.nextStarted(reader.get());
            assertEquals(CommentMangaActivity.class.getName(), comments.getComponent().getClassName());
            assertEquals(101, comments.getIntExtra("mangaId", -1));
            // Both ids must ride on the intent: the comment screen gets the manga and the chapter,
            // not the chapter alone.
            assertEquals(10101, comments.getIntExtra("sectionId", -1));

            // One swipe of 400 pixels stays inside the first chapter, so the history stored on
            // pause still names section 10101.
            swipeUp(pages);
            reader.pause();
            // History is looked up by the current user id, or the anonymous one when nobody is
            // logged in, plus the manga id 101.
            ReadhistoryInfoEntity history = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), 101);
            assertNotNull("leaving the reader stores where the user was", history);
            assertEquals(10101, history.getSectionId());

            // back in the reader, 设置 shows the setup panel; its 右手 turns the reader to left-right paging
            reader.resume();
            View setup = reader.get().findViewById(R.id.rl_read_setup_bottom);
            // The panel starts GONE, so the VISIBLE check after the click proves the 设置 button
            // opened it.
            assertEquals(View.GONE, setup.getVisibility());
            ViewGroup setupButton = bar.findViewById(R.id.rl_setup_root);
            assertEquals("设置", ((TextView) setupButton.getChildAt(0)).getText().toString());
            AppFlow.click(setupButton);
            assertEquals(View.VISIBLE, setup.getVisibility());
            ViewGroup right = setup.findViewById(R.id.rl_read_gesture_right);
            assertEquals("右手", ((TextView) right.getChildAt(0)).getText().toString());
            AppFlow.click(right);
            // Two seconds of idle time let the work posted by the mode switch run before the views
            // are checked.
            AppFlow.idle(java.time.Duration.ofSeconds(2));
            assertEquals(View.VISIBLE, reader.get().findViewById(R.id.v_left_right).getVisibility());
            // In left-right mode the top-down list is hidden and the pager shows instead; a
            // zero-height pager would show nothing, hence the height check.
            assertEquals(View.GONE, pages.getVisibility());
            View pager = reader.get().findViewById(R.id.vp_right_read);
            assertTrue("the left-right pager has a height", pager.isShown() && pager.getHeight() > 0);
        }
    }

    @Test
    public void unboughtPaidChapterGetsNoPagesAndAsksForLogin() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // chapter 10203 costs 20 coins; the anonymous user has bought nothing
            RouterUtil.openRouteUrl(home, "class/" + ReadActivity.class.getName() + "/INT_MANGA_ID=102&INT_SECTION_ID=10203");
            ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, AppFlow.nextStarted(home)).setup();

            // The first activity the reader starts is the login screen, and no pictured page of
            // 10203 is held.
            Intent next = AppFlow.nextStarted(reader.get());
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(pagesOf(reader.get(), 10203).isEmpty());
        }
    }

    @Test
    public void paidChapterTheUserBoughtShowsItsPages() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // newUser logs a fresh account in and returns its server id; grantPurchase records
            // chapter 10104 as bought on the server only.
            int me = LogInFlow.newUser(app, home);
            app.server.grantPurchase(me, 10104);
            RouterUtil.openRouteUrl(home, "class/" + ReadActivity.class.getName() + "/INT_MANGA_ID=101&INT_SECTION_ID=10104");
            ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, AppFlow.nextStarted(home)).setup();

            AppFlow.waitFor(() -> pagesOf(reader.get(), 10104).size() == 5);
            // With the chapter bought, the reader starts no other activity, so no login prompt
            // follows.
            assertNull(Shadows.shadowOf(reader.get()).getNextStartedActivity());
        }
    }

    @Test
    public void theInfoStripUnderThePagesShowsTheConnection() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            RouterUtil.openRouteUrl(home, "class/" + ReadActivity.class.getName() + "/INT_MANGA_ID=101&INT_SECTION_ID=10101");
            ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, AppFlow.nextStarted(home)).setup();

            AppFlow.waitFor(() -> pagesOf(reader.get(), 10101).size() == 4);
            TextView network = reader.get().findViewById(R.id.tv_wifi_info);
            // The strip is filled after the pages load, so the test waits for non-empty text
            // before comparing.
            AppFlow.waitFor(() -> network.getText().length() > 0);
            // the phone is online (the pages came from the server), so the strip doesn't say 无网络
            assertNotEquals("无网络", network.getText().toString());
        }
    }

    @Test
    public void chapterTheServerDoesNotKnowClosesTheReaderWithItsMessage() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // Section 99999 is one the stub server has no chapter for.
            RouterUtil.openRouteUrl(home, "class/" + ReadActivity.class.getName() + "/INT_MANGA_ID=101&INT_SECTION_ID=99999");
            ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, AppFlow.nextStarted(home)).setup();

            AppFlow.waitFor(() -> reader.get().isFinishing());
            assertEquals("章节不存在", ShadowToast.getTextOfLatestToast());
            // The entry list is asserted empty, not null, so a closed reader still holds a list
            // but no pages.
            assertTrue(ReadActivity.getReadMangaEntities2(reader.get()).isEmpty());
        }
    }

    /** A finger dragged up the page, as a reader scrolls on. */
    static void swipeUp(View v) {
        // Event times come from uptimeMillis: down at t, a move every 10 ms, up at t+120.
        long t = android.os.SystemClock.uptimeMillis();
        // The drag starts at the horizontal centre, 80% down the view; for a 640-pixel view it
        // starts at y 512, moves 40 pixels ten times to 112, and lifts there.
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
        // A second of idle time lets the scroll that follows the drag settle before the caller
        // checks anything.
        AppFlow.idle(java.time.Duration.ofSeconds(1));
    }

    /** A finger's tap in the middle of the view (a reader's page shows its menu on it). */
    static void tapCentre(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point read as a tap, not a drag.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppFlow.idle(java.time.Duration.ofSeconds(1));
    }

    /**
     * A null list from the reader gives an empty result; entries of other sections or with no
     * picture are left out, so the count is pages only.
     */
    static List<ReadMangaEntity> pagesOf(ReadActivity reader, int sectionId) {
        List<ReadMangaEntity> pages = new ArrayList<>();
        ArrayList<ReadMangaEntity> all = ReadActivity.getReadMangaEntities2(reader);
        if (all != null) {
            for (ReadMangaEntity e : all) if (e.getSectionId() == sectionId && e.getReadPic() != null) pages.add(e);
        }
        return pages;
    }
}
