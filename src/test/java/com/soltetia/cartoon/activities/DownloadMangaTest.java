/*
 * Drives manga chapter downloads end to end under Robolectric. Each test starts an AppFlow and
 * calls deviceHasStorage first, which clears the static download queue left by earlier tests. It
 * then sets the network through the shadow ConnectivityManager, opens the download page with an
 * Intent, taps a chapter and the confirm button, and builds DownloadService by hand from the
 * Intent the app started. Results are read from the chapter entity's offline state, the files
 * under AppConfig.DOWNLOAD_PATH, the fake server's request log, the offline-detail rows and the
 * shadow notification manager.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.SectionViewNew;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.services.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 9: from home a user opens a manga, then its download page, picks a free chapter and downloads it;
 * the download service fetches the chapter's pages from the image host into AppConfig.DOWNLOAD_PATH.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadMangaTest {

    @Test
    public void freeChapterDownloadsItsPagesForOfflineReading() {
        // Try-with-resources closes the AppFlow even when an assertion fails, so the next test
        // gets a fresh app and server.
        try (AppFlow app = AppFlow.start()) {
            deviceHasStorage();
            HomeActivity home = app.home();
            deviceOnWifi();
            DownloadActivity download = openDownloadPage(home);

            MangaSectionEntity free = pick(download, false);
            // One chapter picked, so the selection counter reads "1".
            assertEquals("1", ((TextView) download.findViewById(R.id.tv_section_count)).getText().toString());
            AppFlow.click(download.findViewById(R.id.btn_confirm_download));
            // The state is checked right after the tap, before followService runs the service, so
            // 5 is set by the page itself.
            assertEquals("queued at once", 5, free.getOfflineState());

            // Robolectric only records startService calls, so the download runs only once
            // followService builds and starts the service.
            followService();
            waitOrTell(app, () -> free.getOfflineState() == 6, free);
            // every page of the chapter is on disk, under the download folder
            File dir = new File(AppConfig.DOWNLOAD_PATH, MANGA + "/" + free.getSectionId());
            String[] pages = dir.list((d, name) -> name.endsWith(".mhr"));
            assertNotNull(dir + " holds the pages", pages);
            // Every stored page ends in ".mhr"; the fake catalogue's chapter yields four of them.
            assertEquals(4, pages.length);
            assertTrue(sent(app, "manga/getSectionDownloadInfo"));
        }
    }

    @Test
    public void deletingAStoredMangaRemovesItsPagesAndRows() {
        try (AppFlow app = AppFlow.start()) {
            deviceHasStorage();
            HomeActivity home = app.home();
            deviceOnWifi();
            DownloadActivity download = openDownloadPage(home, 103);
            MangaSectionEntity free = pick(download, false);
            AppFlow.click(download.findViewById(R.id.btn_confirm_download));
            followService();
            AppFlow.waitFor(() -> free.getOfflineState() == 6);
            // Same layout as the first test, DOWNLOAD_PATH/<mangaId>/<sectionId>, here for manga
            // 103.
            File dir = new File(AppConfig.DOWNLOAD_PATH, "103/" + free.getSectionId());
            assertTrue(dir.isDirectory());

            // the download page's link to what is stored
            AppFlow.click(download.findViewById(R.id.tv_download));
            OfflineDetailActivity offline = AppFlow.follow(download, OfflineDetailActivity.class);
            android.widget.GridView grid = offline.findViewById(R.id.gv_download_detail);
            // The grid lists stored items; the one finished chapter gives a count of 1.
            assertEquals(1, grid.getAdapter().getCount());

            // edit -> delete all -> confirm
            AppFlow.click(offline.findViewById(R.id.tv_right));
            AppFlow.click(offline.findViewById(R.id.ll_download_all_select));
            // The delete-all tap opens a confirmation dialog; its right button commits the delete.
            android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            AppFlow.click(confirm.findViewById(R.id.tv_right_btn));
            // Both the chapter folder and the controller's rows for manga 103 must be gone before
            // the adapter is checked.
            AppFlow.waitFor(() -> !dir.exists()
                    && com.soltetia.cartoon.module.save.OfflineMangaController.getOfflineDetails(103).isEmpty());
            assertEquals(0, grid.getAdapter().getCount());
        }
    }

    @Test
    public void pausingAllKeepsTheQueuedChapters() {
        try (AppFlow app = AppFlow.start()) {
            deviceHasStorage();
            HomeActivity home = app.home();
            deviceOnWifi();
            DownloadActivity download = openDownloadPage(home, 103);
            pick(download, false);
            AppFlow.click(download.findViewById(R.id.btn_confirm_download));
            // followService is never called here, so the chapter is only queued; the test waits
            // just for its offline row to appear.
            AppFlow.waitFor(() -> !com.soltetia.cartoon.module.save.OfflineMangaController.getOfflineDetails(103).isEmpty());

            // the queued chapter shows the pause-all bar; a tap pauses it and keeps its row
            AppFlow.click(download.findViewById(R.id.tv_download));
            OfflineDetailActivity offline = AppFlow.follow(download, OfflineDetailActivity.class);
            AppFlow.idle(java.time.Duration.ofSeconds(1));
            AppFlow.click(offline.findViewById(R.id.ll_download_all_select));
            List<com.soltetia.cartoon.bean.OfflineDetailBean> rows = com.soltetia.cartoon.module.save.OfflineMangaController.getOfflineDetails(103);
            assertEquals(1, rows.size());
            // The single row survives the pause-all tap, its state now 3.
            assertEquals(3, rows.get(0).getOfflineState());
        }
    }

    @Test
    public void onMobileDataNothingIsDownloaded() {
        try (AppFlow app = AppFlow.start()) {
            deviceHasStorage();
            HomeActivity home = app.home();
            deviceOnMobileData();
            DownloadActivity download = openDownloadPage(home, 102);

            pick(download, false);
            AppFlow.click(download.findViewById(R.id.btn_confirm_download));
            followService();
            // The service gets two seconds of looper time, so a request it had sent would show in
            // the log.
            AppFlow.idle(java.time.Duration.ofSeconds(2));

            // downloads wait for Wi-Fi: the queue is dropped and the user is told why
            assertFalse(sent(app, "manga/getSectionDownloadInfo"));
            android.app.NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
            android.app.Notification n = shadowOf(nm).getNotification(1010);
            assertNotNull(n);
            assertEquals(download.getString(R.string.str_limit_wifi), shadowOf(n).getContentText().toString());
        }
    }

    @Test
    public void onAFullDeviceNothingIsDownloadedAndNoProgressStays() {
        try (AppFlow app = AppFlow.start()) {
            deviceHasStorage();
            // 50 free blocks of 4096 bytes: less than the 400 KiB a download needs
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50, 50);
            HomeActivity home = app.home();
            deviceOnWifi();
            DownloadActivity download = openDownloadPage(home, 102);

            pick(download, false);
            AppFlow.click(download.findViewById(R.id.btn_confirm_download));
            followService();
            AppFlow.idle();

            // nothing is fetched, and no ongoing progress notification is left behind
            assertFalse(sent(app, "manga/getSectionDownloadInfo"));
            android.app.NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
            // The progress notification, looked up by the id R.string.app_name, must be absent.
            assertNull(shadowOf(nm).getNotification(R.string.app_name));
        }
    }

    @Test
    public void aPageTheImageHostDoesNotServeFailsTheChapter() {
        try (AppFlow app = AppFlow.start()) {
            deviceHasStorage();
            HomeActivity home = app.home();
            deviceOnWifi();
            DownloadActivity download = openDownloadPage(home, 104);
            // The image host goes down before the chapter is picked, so every page fetch fails
            // while the section-info request still succeeds.
            app.server.setHostDown("img", true);

            MangaSectionEntity free = pick(download, false);
            AppFlow.click(download.findViewById(R.id.btn_confirm_download));
            followService();

            waitOrTell(app, () -> free.getOfflineState() == 8, free);
            File dir = new File(AppConfig.DOWNLOAD_PATH, 104 + "/" + free.getSectionId());
            String[] pages = dir.list((d, name) -> name.endsWith(".mhr"));
            // A failed chapter may leave no folder at all, in which case dir.list returns null, so
            // null and an empty array both pass.
            assertTrue("no page stored", pages == null || pages.length == 0);
        }
    }

    @Test
    public void aPaidChapterAsksAnAnonymousUserToLogInFirst() {
        try (AppFlow app = AppFlow.start()) {
            deviceHasStorage();
            HomeActivity home = app.home();
            deviceOnWifi();
            DownloadActivity download = openDownloadPage(home);

            MangaSectionEntity paid = pick(download, true);
            AppFlow.click(download.findViewById(R.id.btn_confirm_download));

            // the login prompt, no cost query, no download
            AppFlow.waitFor(() -> {
                for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                    TextView info = d.findViewById(R.id.tv_info);
                    if (d.isShowing() && info != null && info.getText().toString().equals(download.getString(R.string.str_pay_login_info))) return true;
                }
                return false;
            });
            assertFalse(sent(app, "manga/getMoreDownChapterNeedCost"));
            // getNextStartedService pops one recorded start per call, so the loop drains them all
            // and fails if any was DownloadService.
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                assertNotEquals(DownloadService.class.getName(), started.getComponent().getClassName());
            }
            // The paid chapter keeps 7, the value pick requires for a chapter not yet downloaded.
            assertEquals(7, paid.getOfflineState());
        }
    }

    // ------------------------------------------------------------------ helpers

    static boolean sent(AppFlow app, String path) {
        // The fake server's threads append to requestLog, so it is read under its own lock;
        // entries are matched by suffix, as each holds a longer prefix.
        synchronized (app.server.requestLog) {
            for (String l : app.server.requestLog) if (l.endsWith(path)) return true;
        }
        return false;
    }

    static void waitOrTell(AppFlow app, java.util.function.BooleanSupplier c, MangaSectionEntity e) {
        AppFlow.waitFor(c);
    }

    static void deviceOnWifi() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
    }

    static void deviceOnMobileData() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
    }

    /** The device's network becomes the given type, and the system tells the app so. */
    static void setNetwork(int type) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected NetworkInfo of the requested type; both slots below are filled so only the
        // matching type's slot holds it and the other is null.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        // The subtype name is set through reflection, with "LTE" only for mobile, since
        // NetworkInfo has no public setter for it.
        org.robolectric.util.ReflectionHelpers.setField(info, "mSubtypeName", type == ConnectivityManager.TYPE_WIFI ? "" : "LTE");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, type == ConnectivityManager.TYPE_WIFI ? info : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, type == ConnectivityManager.TYPE_MOBILE ? info : null);
        shadowOf(cm).setActiveNetworkInfo(info);
        // The broadcast lets the app's connectivity receivers react to the change; idle then runs
        // them before the test continues.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppFlow.idle();
    }

    static void deviceHasStorage() {
        // the download queue is process memory, and statics outlive a test in Robolectric's class loader
        com.soltetia.cartoon.module.download.DownloadMangaChanger.getInstance().clearAll();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 50000 free blocks of 4096 bytes is 204,800,000 bytes, far above a download's needs;
        // tests that need a full device override this afterwards.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    /** The manga the tests download: two free chapters, then two paid ones. */
    static final int MANGA = 101;

    /**
     * Home -> a manga's detail page -> its download button. DetailActivity does not start under
     * Robolectric yet (its layout lacks the toolbar it looks up), so the download page is started with
     * the Intent the detail page's download button builds.
     */
    static DownloadActivity openDownloadPage(HomeActivity home) {
        // Falls back to MANGA, 101, the manga whose first chapters are free.
        return openDownloadPage(home, MANGA);
    }

    static DownloadActivity openDownloadPage(HomeActivity home, int manga) {
        Intent intent = new Intent(home, DownloadActivity.class);
        intent.putExtra("mangaId", manga);
        intent.putExtra("mangaCover", "");
        intent.putExtra("mangaTitle", "");
        // Started from home so AppFlow.follow can take the started Intent and build the activity
        // from it.
        home.startActivity(intent);
        DownloadActivity download = AppFlow.follow(home, DownloadActivity.class);
        // The chapter list fills in after the server answers; returning sooner would give pick an
        // empty list.
        AppFlow.waitFor(() -> !sections(download).isEmpty());
        return download;
    }

    static int mangaOf(DownloadActivity a) {
        return a.getIntent().getIntExtra("mangaId", -1);
    }

    /** Taps the first chapter, paid or free as asked, that is not downloaded yet. */
    static MangaSectionEntity pick(DownloadActivity a, boolean paid) {
        // Sections are walked in view order, so the first chapter matching both conditions is
        // tapped.
        for (SectionViewNew v : sections(a)) {
            MangaSectionEntity e = v.getDescriptor().getSection();
            // Bit 1 of authority marks a paid chapter; only chapters in state 7 can be picked.
            if (((e.getAuthority() & 1) == 1) == paid && e.getOfflineState() == 7) {
                AppFlow.click(v.findViewById(R.id.tv_section));
                return e;
            }
        }
        // With no match, each section is listed as id/authority/state in the failure message to
        // show what the page held.
        StringBuilder b = new StringBuilder();
        for (SectionViewNew v : sections(a)) {
            MangaSectionEntity e = v.getDescriptor().getSection();
            b.append(e.getSectionId()).append('/').append(e.getAuthority()).append('/').append(e.getOfflineState()).append(' ');
        }
        throw new AssertionError("no " + (paid ? "paid" : "free") + " chapter to pick in " + b);
    }

    /**
     * Only shown SectionViewNew instances count, found by walking the whole window from the decor
     * view.
     */
    static List<SectionViewNew> sections(android.app.Activity a) {
        List<SectionViewNew> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), SectionViewNew.class, out);
        return out;
    }

    /** Builds and starts the download service the app started, with the Intent it started it with. */
    static DownloadService followService() {
        // A one-slot array lets the lambda hand the matched Intent out, since lambdas can only
        // capture effectively final locals.
        Intent[] got = new Intent[1];
        // the app's start also starts HttpService: passed over
        AppFlow.waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && DownloadService.class.getName().equals(got[0].getComponent().getClassName()));
        // Start flags 0 and start id 1 are passed to onStartCommand, matching a first start of the
        // service.
        return Robolectric.buildService(DownloadService.class, got[0]).create().startCommand(0, 1).get();
    }

    /**
     * Returns the first shown view of the type in depth-first order, or null when there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out.isEmpty() ? null : out.get(0);
    }

    static <T extends View> void collect(View root, Class<T> type, List<T> out) {
        // A hidden view is skipped but its children are still visited; as isShown also checks
        // ancestors, none of them will match either.
        if (type.isInstance(root) && root.isShown()) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, out);
        }
    }
}
