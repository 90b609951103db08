package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5: a manga's route (as a banner or push gives it) opens DetailActivity, which shows the server's detail and chapter
 * list; subscribing stores the manga in the local collection (CollectController) and unsubscribing
 * takes it out again.
 */
@RunWith(RobolectricTestRunner.class)
public class MangaDetailTest {

    @Test
    public void routeOpensDetailAndSubscribes() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int mangaId = 101;
            DetailActivity detail = openDetail(home, mangaId);
            String name = app.server.catalogue().manga.get(mangaId).name;
            TextView title = detail.findViewById(R.id.tv_manga_name);
            AppFlow.waitFor(() -> name.contentEquals(title.getText()));

            int uid = UserInfoController.getUserIdOrAnonymous();
            assertFalse(CollectController.hasCollect(uid, mangaId));
            AppFlow.click(detail.findViewById(R.id.root_collect));
            assertTrue(CollectController.hasCollect(uid, mangaId));
            assertEquals(detail.getString(R.string.str_md_collected), ((TextView) detail.findViewById(R.id.tv_collect)).getText().toString());

            AppFlow.click(detail.findViewById(R.id.root_collect));
            assertFalse(CollectController.hasCollect(uid, mangaId));
            settle(app);
        }
    }

    @Test
    public void paidChapterPickedFromTheListAsksAGuestToLogInInsteadOfReading() {
        try (AppFlow app = AppFlow.start()) {
            DetailActivity detail = openDetail(app.home(), 101);
            AppFlow.waitFor(() -> detail.findViewById(R.id.tv_all) != null);
            AppFlow.click(detail.findViewById(R.id.tv_all));
            Dialog chapters = ShadowDialog.getLatestDialog();
            assertTrue(chapters.isShowing());
            // newest first: 第4话, 30 coins
            RecyclerView list = chapters.findViewById(R.id.recycler_view);
            AppFlow.waitFor(() -> list.getChildCount() > 0);
            AppFlow.click(list.getChildAt(0));

            Intent next = AppFlow.nextStarted(detail);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
        }
    }

    /**
     * Waits until every detail page has made the requests its chapter list chains on (recommendations,
     * hot and latest comments), so that no answer reaches a screen after the test has ended.
     */
    static void settle(AppFlow app) {
        AppFlow.waitFor(() -> count(app, "manga/getSections") == count(app, "manga/recommend")
                && count(app, "manga/getSections") <= count(app, "manga/getHotComment")
                && count(app, "manga/getHotComment") == count(app, "manga/getComment"));
        AppFlow.idle(java.time.Duration.ofMillis(500));
    }

    static int count(AppFlow app, String path) {
        int n = 0;
        synchronized (app.server.requestLog) {
            for (String line : app.server.requestLog) if (line.endsWith(path)) n++;
        }
        return n;
    }

    /** Opens a manga's detail from home by its route, as a banner or a push does. */
    static DetailActivity openDetail(HomeActivity home, int mangaId) {
        RouterUtil.openRouteUrl(home, "class/" + DetailActivity.class.getName() + "/INT_MANGA_ID=" + mangaId);
        return AppFlow.follow(home, DetailActivity.class);
    }
}
