package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        try (AppFlow app = AppFlow.start()) {
            deviceHasStorage();
            HomeActivity home = app.home();
            DownloadActivity download = openDownloadPage(home);

            MangaSectionEntity free = pick(download, false);
            AppFlow.click(download.findViewById(R.id.btn_confirm_download));

            DownloadService service = followService();
            System.out.println("NET " + AppConfig.DEFAULT_VERSION + " " + AppConfig.ENABLE_FLAG);
            File dir = new File(AppConfig.DOWNLOAD_PATH, mangaOf(download) + "/" + free.getSectionId());
            AppFlow.waitFor(() -> free.getOfflineState() == 6);
            System.out.println("DIR " + dir + " " + java.util.Arrays.toString(dir.list()));
            synchronized (app.server.requestLog) { for (String l : app.server.requestLog) System.out.println("REQ " + l); }
        }
    }

    // ------------------------------------------------------------------ helpers

    static void deviceHasStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    /** Home -> the first manga of the feed -> its detail page -> the download button. */
    static DownloadActivity openDownloadPage(HomeActivity home) {
        AppFlow.waitFor(() -> find(home.getWindow().getDecorView(), VerticalMangaView.class) != null);
        AppFlow.click(find(home.getWindow().getDecorView(), VerticalMangaView.class));
        DetailActivity detail = AppFlow.follow(home, DetailActivity.class);
        AppFlow.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_manga_name)).getText().length() > 0);
        AppFlow.click(detail.findViewById(R.id.img_down));
        DownloadActivity download = AppFlow.follow(detail, DownloadActivity.class);
        AppFlow.waitFor(() -> !sections(download).isEmpty());
        return download;
    }

    static int mangaOf(DownloadActivity a) {
        return a.getIntent().getIntExtra("mangaId", -1);
    }

    /** Taps the first chapter, paid or free as asked, that is not downloaded yet. */
    static MangaSectionEntity pick(DownloadActivity a, boolean paid) {
        for (SectionViewNew v : sections(a)) {
            MangaSectionEntity e = v.getDescriptor().getSection();
            if (((e.getAuthority() & 1) == 1) == paid && e.getOfflineState() == 7) {
                AppFlow.click(v.findViewById(R.id.tv_section));
                return e;
            }
        }
        throw new AssertionError("no " + (paid ? "paid" : "free") + " chapter to pick");
    }

    static List<SectionViewNew> sections(android.app.Activity a) {
        List<SectionViewNew> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), SectionViewNew.class, out);
        return out;
    }

    /** Builds and starts the service the app started last, with the Intent it started it with. */
    static DownloadService followService() {
        Intent[] got = new Intent[1];
        AppFlow.waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(DownloadService.class.getName(), got[0].getComponent().getClassName());
        return Robolectric.buildService(DownloadService.class, got[0]).create().startCommand(0, 1).get();
    }

    static <T extends View> T find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out.isEmpty() ? null : out.get(0);
    }

    static <T extends View> void collect(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root) && root.isShown()) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, out);
        }
    }
}
