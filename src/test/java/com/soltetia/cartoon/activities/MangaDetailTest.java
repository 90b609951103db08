package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        }
    }

    /** Opens a manga's detail from home by its route, as a banner or a push does. */
    static DetailActivity openDetail(HomeActivity home, int mangaId) {
        RouterUtil.openRouteUrl(home, "class/" + DetailActivity.class.getName() + "/INT_MANGA_ID=" + mangaId);
        return AppFlow.follow(home, DetailActivity.class);
    }
}
