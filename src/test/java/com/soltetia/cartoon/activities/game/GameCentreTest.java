package com.soltetia.cartoon.activities.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.common.dialog.GameCodeDialog;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.services.MHRDownloadService;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Job 27, the game centre: with the centre switched on in the global config, the "me" tab lists it; the
 * centre shows the server's games, its gift centre lists each game's gift, and the gift's page hands out
 * one code per user.
 */
@RunWith(RobolectricTestRunner.class)
// the download folder (AppConfig.APP_DIR) is fixed by the JVM's first test, and the installer's file
// provider serves only the current test's folders: the download test runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameCentreTest {

    @Test
    public void userClaimsAGiftCodeFromTheGameCentre() {
        try (AppFlow app = AppFlow.start()) {
            app.server.setConfig("gameConfig.enableMyGameCenter", 1);
            GamePacketDetailActivity detail = openGift(app, "星海远航");

            AppFlow.click(detail.findViewById(R.id.btn_packet_dole));
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameCodeDialog);
            Dialog code = ShadowDialog.getLatestDialog();
            String key = ((TextView) code.findViewById(R.id.tv_code)).getText().toString();
            assertTrue("the code is shown: " + key, key.contains("G9001-"));
            assertTrue(code.isShowing());
        }
    }

    @Test
    public void aSecondClaimOfTheSameGiftGivesNoSecondCode() {
        try (AppFlow app = AppFlow.start()) {
            app.server.setConfig("gameConfig.enableMyGameCenter", 1);
            GamePacketDetailActivity detail = openGift(app, "星海远航");
            AppFlow.click(detail.findViewById(R.id.btn_packet_dole));
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameCodeDialog);
            Dialog first = ShadowDialog.getLatestDialog();
            first.dismiss();
            AppFlow.idle();

            int codes = ShadowDialog.getShownDialogs().size();
            AppFlow.click(detail.findViewById(R.id.btn_packet_dole));
            AppFlow.waitFor(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("no code dialog the second time", codes, ShadowDialog.getShownDialogs().size());
            assertFalse(first.isShowing());
        }
    }

    @Test
    public void aGamesInstallFetchesItsApkAndHandsItToTheInstaller() {
        try (AppFlow app = AppFlow.start()) {
            app.server.setConfig("gameConfig.enableMyGameCenter", 1);
            GamePacketDetailActivity detail = openGift(app, "星海远航");
            View install = detail.findViewById(R.id.btn_game_erection);
            AppFlow.waitFor(() -> install.getTag() instanceof GameDownloadEntity);
            GameDownloadEntity game = (GameDownloadEntity) install.getTag();
            AppFlow.click(install);
            Dialog wifi = ShadowDialog.getLatestDialog();          // not on wifi: the download is confirmed
            if (wifi != null && wifi.isShowing()) AppFlow.click(wifi.findViewById(R.id.tv_right_btn));

            // the download service, as the system starts it
            Intent started;
            do {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                assertNotNull("the download service is started", started);
            } while (!MHRDownloadService.class.getName().equals(started.getComponent().getClassName()));
            MHRDownloadService service = Robolectric.buildService(MHRDownloadService.class, started).create().startCommand(0, 1).get();

            MHRDownloadFileChanger.DownFileInfo info = MHRDownloadFileManager.getInstance(detail).getDownloadInfo(game.getGameId());
            AppFlow.waitFor(() -> info.getDownloadState() == 9);
            assertEquals(100, info.getPercent());
            File apk = new File(MHRDownloadFileManager.getInstance(detail).getApkPath(game.getDownPath()));
            assertTrue(apk + " fetched", apk.length() > 0);
            Intent installer = shadowOf(service).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", installer.getType());
        }
    }

    @Test
    public void theGameRowIsHiddenWhileTheConfigSwitchesTheCentreOff() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            AppFlow.click(home.findViewById(R.id.rl_self));
            assertEquals(-1, rowOf(selfList(home), R.string.str_self_game));
        }
    }

    // ------------------------------------------------------------------ the way a user goes

    /** Home -> "me" tab -> game row -> game centre -> gift centre -> the given game's gift. */
    static GamePacketDetailActivity openGift(AppFlow app, String gameName) {
        HomeActivity home = app.home();
        AppFlow.click(home.findViewById(R.id.rl_self));
        ListView list = selfList(home);
        AppFlow.waitFor(() -> rowOf(list, R.string.str_self_game) >= 0);
        int row = rowOf(list, R.string.str_self_game);
        list.performItemClick(null, row + list.getHeaderViewsCount(), row);

        GameCenterHomeActivity centre = AppFlow.follow(home, GameCenterHomeActivity.class);
        AppFlow.waitFor(() -> ((TextView) centre.findViewById(R.id.tv_game_title)).getText().length() > 0);
        View more = centre.findViewById(R.id.tv_pack_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        AppFlow.click(more);

        GamePacketCenterActivity gifts = AppFlow.follow(centre, GamePacketCenterActivity.class);
        AppFlow.waitFor(() -> find(gifts.getWindow().getDecorView(), gameName) != null);
        View gameRow = find(gifts.getWindow().getDecorView(), gameName);
        View gift = clickableIn(rowRoot(gameRow), "新手礼包");
        assertNotNull("the game's gift is listed", gift);
        AppFlow.click(gift);

        GamePacketDetailActivity detail = AppFlow.follow(gifts, GamePacketDetailActivity.class);
        AppFlow.waitFor(() -> detail.findViewById(R.id.btn_packet_dole).getVisibility() == View.VISIBLE);
        assertTrue(UserInfoController.getUserIdOrAnonymous() > 0);
        return detail;
    }

    static ListView selfList(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_self).getView().findViewById(R.id.swipe_target);
    }

    static int rowOf(ListView list, int contentId) {
        android.widget.ListAdapter a = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item instanceof SelfListEntity && ((SelfListEntity) item).getContentId() == contentId) {
                return i - list.getHeaderViewsCount();
            }
        }
        return -1;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list row holding a view (the child of the ListView). */
    static View rowRoot(View v) {
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    /** The clickable view around the text inside a row. */
    static View clickableIn(View row, String text) {
        View v = find(row, text);
        while (v != null && v != row && !v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }
}
