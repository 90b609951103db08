package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.dialog.UpdateAppDialog;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 36: the start-up work of HomeActivity. A release the server publishes is offered by the upgrade
 * dialog; closing it records the version and how often it was shown, and the start-up message is asked
 * for after it. Without a release no dialog stands in front of home. The server's start-up message shows
 * in a dialog whose "立即查看" follows its route (here to the gifts page, job 26), and a guest is offered
 * the new-user gift for registering. A floating promotion the server runs shows on home and opens its route.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpDialogsTest {

    @Test
    public void aPublishedReleaseIsOfferedAndItsShowingCounted() {
        try (AppFlow app = AppFlow.start()) {
            app.server.publishRelease("9.9.9", app.server.hostUrl("img") + "app.apk");
            app.home();
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
            Dialog upgrade = ShadowDialog.getLatestDialog();
            assertTrue(upgrade.isShowing());
            assertEquals("发现新版本 9.9.9", ((TextView) upgrade.findViewById(R.id.tv_title)).getText().toString());
            assertFalse("the start-up message waits for the upgrade dialog", sent(app, "public/getStartUpMessage"));

            upgrade.findViewById(R.id.iv_close).performClick();
            AppFlow.idle();
            assertFalse(upgrade.isShowing());
            assertEquals("9.9.9", SaveSharedPerencesController.readString("version_syn_config"));
            assertEquals(1, SaveSharedPerencesController.readInt("version_showtimes_config"));
            AppFlow.waitFor(() -> sent(app, "public/getStartUpMessage"));
        }
    }

    @Test
    public void withoutAReleaseHomeGoesStraightOnToTheStartUpMessage() {
        try (AppFlow app = AppFlow.start()) {
            app.home();
            AppFlow.waitFor(() -> sent(app, "public/getStartUpMessage"));
            assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        }
    }

    @Test
    public void theStartUpMessageLeadsToTheGiftsAndAGuestIsOfferedTheNewUserGift() {
        try (AppFlow app = AppFlow.start()) {
            app.server.postStartUpMessage("福利上线", "每天都能领阅读券", GiftActivity.class.getName(), "");
            app.server.runNewUserGift(app.server.hostUrl("img") + "gift.png", "注册即送阅读券");
            HomeActivity home = app.home();

            TextView[] gift = new TextView[1];
            AppFlow.waitFor(() -> (gift[0] = home.findViewById(R.id.tv_context)) != null);
            assertEquals("注册即送阅读券", gift[0].getText().toString());
            assertEquals("注册领取", ((TextView) home.findViewById(R.id.tv_button)).getText().toString());

            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog message = ShadowDialog.getLatestDialog();
            assertEquals("福利上线", ((TextView) message.findViewById(R.id.tv_title)).getText().toString());
            AppFlow.click(message.findViewById(R.id.tv_left_btn));
            GiftActivity gifts = AppFlow.follow(home, GiftActivity.class);
            androidx.recyclerview.widget.RecyclerView today = gifts.getSupportFragmentManager().getFragments().get(0)
                    .getView().findViewById(R.id.recycler_view);
            AppFlow.waitFor(() -> today.getAdapter().getItemCount() == 1);
            today.measure(1080, 4000);
            today.layout(0, 0, 1080, 4000);
            assertEquals("星海旅人", ((TextView) today.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        }
    }

    @Test
    public void theServersFloatingPromotionShowsOnHomeAndFollowsItsRoute() {
        try (AppFlow app = AppFlow.start()) {
            app.server.runPromotion("suspensionActivity", app.server.hostUrl("img") + "promotion.png", GiftActivity.class.getName());
            WelfareTasksTest.openTodaysGift(app.home());
        }
    }

    private static boolean sent(AppFlow app, String path) {
        synchronized (app.server.requestLog) {
            for (String line : app.server.requestLog) if (line.endsWith(path)) return true;
        }
        return false;
    }
}
