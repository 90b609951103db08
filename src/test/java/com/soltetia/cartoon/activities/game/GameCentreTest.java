package com.soltetia.cartoon.activities.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CirclesTest;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.ui.HomeAdsView;
import com.soltetia.cartoon.common.dialog.GameCodeDialog;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;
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
 * one code per user; the centre's circles and whole game list open from it. A game's download pauses on
 * a tap of its ring and goes on with the next; one that fails starts again from the install button.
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
    public void theCentreLeadsToItsCirclesAndToTheWholeGameList() {
        try (AppFlow app = AppFlow.start()) {
            app.server.setConfig("gameConfig.enableMyGameCenter", 1);
            GameCenterHomeActivity centre = openCentre(app.home());
            ListView rows = centre.findViewById(R.id.lv_game_home);
            AppFlow.waitFor(() -> rowOfType(rows, "2") >= 0);
            CirclesTest.pullReloads(app, rows, "club:game/getGameCenter");

            // the hottest circle's row opens that circle
            rows.performItemClick(null, rowOfType(rows, "2"), 0);
            android.content.Intent circle = AppFlow.nextStarted(centre);
            assertEquals(com.soltetia.cartoon.activities.CircleContentsActivity.class.getName(), circle.getComponent().getClassName());
            assertEquals("101", circle.getStringExtra("clubId"));

            // the circles' "more" lists every circle, the games' (精品推荐) every game
            AppFlow.click(barRow(rows, "热门圈子").findViewById(R.id.tv_more));
            GameCircleListActivity circles = AppFlow.follow(centre, GameCircleListActivity.class);
            ListView circleRows = circles.findViewById(R.id.lv_game_circle_list);
            AppFlow.waitFor(() -> rowsOfType(circleRows, "2") == 4);
            CirclesTest.pullReloads(app, circleRows, "club:game/GetClubInfo");
            GameFineActivity fine = openGameList(centre);
            ListView gameRows = fine.findViewById(R.id.lv_game_fine);
            AppFlow.waitFor(() -> gameRows.getAdapter().getCount() - gameRows.getHeaderViewsCount() - gameRows.getFooterViewsCount() == 3);
            CirclesTest.pullReloads(app, gameRows, "club:game/GetGiftsGame");
        }
    }

    @Test
    public void theCentreShowsTheServersBannersAndDropsThoseWhoseAdsGoUnfilled() {
        try (AppFlow app = AppFlow.start()) {
            app.server.setConfig("gameConfig.enableMyGameCenter", 1);
            GameCenterHomeActivity centre = openCentre(app.home());
            HomeAdsView banners = centre.findViewById(R.id.vp_banner);
            AppFlow.waitFor(() -> banners.getAdsAdapter().getCount() == 3);
            assertTrue(banners.titleView.getText().length() > 0);

            // the first banner alone rotates to an ad the ads server leaves unfilled: it drops out, and the
            // pager holds a page for each of the other two
            app.server.runFirstBannerAd(2, "9001", 1);
            CirclesTest.pullReloads(app, centre.findViewById(R.id.lv_game_home), "manga:v1/public/getBanner");
            AppFlow.waitFor(() -> banners.getAdsAdapter().getCount() == 2 && AppFlow.requestsAnswered());
            assertEquals("a page per banner", 2, banners.viewPager.getChildCount());

            // each banner now rotates to an ad the ads server leaves unfilled: one by one they drop out
            // while the others' answers are still on their way
            app.server.runBannerAd(2, "9001", 1);
            CirclesTest.pullReloads(app, centre.findViewById(R.id.lv_game_home), "manga:v1/public/getBanner");
            AppFlow.waitFor(() -> banners.getAdsAdapter().getCount() == 0 && AppFlow.requestsAnswered());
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
            confirmOffWifi();

            // the ring pauses the download before it gets far, a second tap resumes it: the download
            // service gets each command as the system starts it
            View ring = detail.findViewById(R.id.rl_game_download);
            AppFlow.click(ring);
            MHRDownloadService service = Robolectric.buildService(MHRDownloadService.class, nextDownloadCommand()).create().startCommand(0, 1).get();
            service.onStartCommand(nextDownloadCommand(), 0, 2);
            AppFlow.idle();
            assertEquals("paused", View.VISIBLE, detail.findViewById(R.id.iv_download_state).getVisibility());
            AppFlow.click(ring);
            confirmOffWifi();
            service.onStartCommand(nextDownloadCommand(), 0, 3);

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
    public void anInterruptedDownloadStartsAgainFromTheInstallButton() {
        try (AppFlow app = AppFlow.start()) {
            app.server.setConfig("gameConfig.enableMyGameCenter", 1);
            GamePacketDetailActivity detail = openGift(app, "山城物语", "限量礼包");
            View install = detail.findViewById(R.id.btn_game_erection);
            AppFlow.waitFor(() -> install.getTag() instanceof GameDownloadEntity);

            // the download server is down: the download fails and the page offers the install again
            app.server.setHostDown("img", true);
            AppFlow.click(install);
            confirmOffWifi();
            Robolectric.buildService(MHRDownloadService.class, nextDownloadCommand()).create().startCommand(0, 1);
            AppFlow.waitFor(() -> install.getVisibility() == View.VISIBLE);

            // back up, a tap downloads it again
            app.server.setHostDown("img", false);
            AppFlow.click(install);
            confirmOffWifi();
            assertEquals("downloadAdd", nextDownloadCommand().getStringExtra("actionDownload"));
        }
    }

    @Test
    public void anIdleGameShowsNoProgressRingAndItsDetailScrollsToItsIntro() {
        try (AppFlow app = AppFlow.start()) {
            app.server.setConfig("gameConfig.enableMyGameCenter", 1);
            // the install test before has fetched the featured game: 山城物语 is one nothing downloads
            GameFineActivity fine = openGameList(openCentre(app.home()));
            AppFlow.waitFor(() -> find(fine.getWindow().getDecorView(), "山城物语") != null);
            View game = rowRoot(find(fine.getWindow().getDecorView(), "山城物语"));
            assertFalse("no progress ring", game.findViewById(R.id.rpb_game_progress).isShown());

            ListView list = fine.findViewById(R.id.lv_game_fine);
            list.performItemClick(game, list.getPositionForView(game), 0);
            GameDetailActivity detail = AppFlow.follow(fine, GameDetailActivity.class);
            TextView intro = detail.findViewById(R.id.tv_intro);
            AppFlow.waitFor(() -> intro.getText().length() > 0);
            intro.requestRectangleOnScreen(new Rect(0, 0, intro.getWidth(), intro.getHeight()), true);
            AppFlow.idle();
            AppFlow.assertOnScreen(intro);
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

    /** Not on wifi, a download asks first: the user confirms it. */
    static void confirmOffWifi() {
        Dialog wifi = ShadowDialog.getLatestDialog();
        if (wifi != null && wifi.isShowing()) AppFlow.click(wifi.findViewById(R.id.tv_right_btn));
    }

    /** The next command the app sends the download service. */
    static Intent nextDownloadCommand() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the download service is started", started);
        } while (!MHRDownloadService.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    /** Home -> "me" tab -> game row -> the game centre, its games shown. */
    static GameCenterHomeActivity openCentre(HomeActivity home) {
        AppFlow.click(home.findViewById(R.id.rl_self));
        ListView list = selfList(home);
        AppFlow.waitFor(() -> rowOf(list, R.string.str_self_game) >= 0);
        int row = rowOf(list, R.string.str_self_game);
        list.performItemClick(null, row + list.getHeaderViewsCount(), row);

        GameCenterHomeActivity centre = AppFlow.follow(home, GameCenterHomeActivity.class);
        AppFlow.waitFor(() -> ((TextView) centre.findViewById(R.id.tv_game_title)).getText().length() > 0);
        return centre;
    }

    /** The centre's 精品推荐 "more" -> the whole game list. */
    static GameFineActivity openGameList(GameCenterHomeActivity centre) {
        ListView rows = centre.findViewById(R.id.lv_game_home);
        AppFlow.waitFor(() -> rowOfType(rows, "1") >= 0);
        AppFlow.click(barRow(rows, "精品推荐").findViewById(R.id.tv_more));
        return AppFlow.follow(centre, GameFineActivity.class);
    }

    /** The position in the game centre's lists of the first row of a type ("0" a list's title, "1" a game, "2" a circle). */
    static int rowOfType(ListView list, String type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof GameCenterErectionItemEntity && type.equals(((GameCenterErectionItemEntity) item).getType())) return i;
        }
        return -1;
    }

    static int rowsOfType(ListView list, String type) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof GameCenterErectionItemEntity && type.equals(((GameCenterErectionItemEntity) item).getType())) n++;
        }
        return n;
    }

    /** The row the list shows for the title of the list named {@code name}. */
    static View barRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof GameCenterErectionItemEntity && "0".equals(((GameCenterErectionItemEntity) item).getType())
                    && name.equals(((GameCenterErectionItemEntity) item).getItemName())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no list " + name);
    }

    /** Home -> "me" tab -> game row -> game centre -> gift centre -> the given game's gift. */
    static GamePacketDetailActivity openGift(AppFlow app, String gameName) {
        return openGift(app, gameName, "新手礼包");
    }

    static GamePacketDetailActivity openGift(AppFlow app, String gameName, String giftName) {
        GameCenterHomeActivity centre = openCentre(app.home());
        View more = centre.findViewById(R.id.tv_pack_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        AppFlow.click(more);

        GamePacketCenterActivity gifts = AppFlow.follow(centre, GamePacketCenterActivity.class);
        AppFlow.waitFor(() -> find(gifts.getWindow().getDecorView(), gameName) != null);
        CirclesTest.pullReloads(app, gifts.findViewById(R.id.lv_game_packet_center), "club:game/getGiftCenter");
        View gameRow = find(gifts.getWindow().getDecorView(), gameName);
        View gift = clickableIn(rowRoot(gameRow), giftName);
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
