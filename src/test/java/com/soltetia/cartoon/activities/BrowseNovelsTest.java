package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11: the novel tab lists the server's novels; a title opens TxtDetailActivity with the novel's
 * details; its collect button keeps the novel in the user's collection (TxtCollectController) and a
 * second tap takes it out again. A VIP novel shows the VIP badge, which sends a guest to log in.
 * A novel with nothing to recommend beside it still lists its details.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseNovelsTest {

    @Test
    public void novelTabOpensDetailAndCollectsThenUncollects() {
        try (AppFlow app = AppFlow.start()) {
            TxtDetailActivity detail = NovelShelfScreens.openNovel(app.home(), "九州剑歌");
            assertEquals("沈青", ((TextView) detail.findViewById(R.id.tv_author)).getText().toString());
            int user = UserInfoController.getUserIdOrAnonymous();
            assertFalse(TxtCollectController.isTxtCollected(user, 201));

            AppFlow.click(detail.findViewById(R.id.root_collect));
            assertTrue(TxtCollectController.isTxtCollected(user, 201));
            assertEquals(detail.getString(R.string.str_md_collected),
                    ((TextView) detail.findViewById(R.id.tv_collect)).getText().toString());

            AppFlow.click(detail.findViewById(R.id.root_collect));
            assertFalse(TxtCollectController.isTxtCollected(user, 201));
            assertEquals(detail.getString(R.string.str_md_uncollect),
                    ((TextView) detail.findViewById(R.id.tv_collect)).getText().toString());
        }
    }

    @Test
    public void vipNovelShowsTheVipBadgeWhichSendsAGuestToLogIn() {
        try (AppFlow app = AppFlow.start()) {
            TxtDetailActivity detail = NovelShelfScreens.openNovel(app.home(), "长安月下");
            android.view.View badge = detail.findViewById(R.id.tv_vip_tag);
            AppFlow.waitFor(() -> badge.getVisibility() == android.view.View.VISIBLE);

            AppFlow.click(badge);
            assertEquals(LoginActivity.class.getName(), AppFlow.nextStarted(detail).getComponent().getClassName());
        }
    }

    @Test
    public void novelWithNothingToRecommendStillListsItsDetails() {
        try (AppFlow app = AppFlow.start()) {
            app.server.recommendNothingBeside(201);
            TxtDetailActivity detail = NovelShelfScreens.openNovel(app.home(), "九州剑歌");
            View noData = detail.findViewById(R.id.view_request_error);
            AppFlow.waitFor(() -> noData.getVisibility() == View.GONE);
            NovelShelfScreens.scrollTo(detail.findViewById(R.id.swipe_target), "落魄剑客重返九州");
        }
    }
}
