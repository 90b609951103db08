package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.TxtOfflineExpandableListAdapter;
import com.soltetia.cartoon.entity.TxtOfflineEntity;
import com.soltetia.cartoon.module.save.TxtSectionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13: a user picks a free chapter of a novel on its download page and downloads it; the download
 * service's book queue fetches it from book/getSectionDownloadInfo and the stored section turns done (6);
 * with the server down, the reader then shows the chapter's text from the stored copy.
 * The download page is started with the Intent TxtDetailActivity's download button builds
 * (TxtOfflineActivity.intoActivity(ctx, false, bookId, name)), as the path through the detail page is long.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadNovelTest {

    static final int BOOK = 201;

    @Test
    public void freeNovelChapterIsDownloadedAndStored() {
        try (AppFlow app = AppFlow.start()) {
            DownloadMangaTest.deviceHasStorage();
            HomeActivity home = app.home();
            DownloadMangaTest.deviceOnWifi();

            TxtOfflineActivity.intoActivity(home, false, BOOK, "");
            TxtOfflineActivity page = AppFlow.follow(home, TxtOfflineActivity.class);
            android.widget.ExpandableListView list = page.findViewById(R.id.lv_content);
            TxtOfflineExpandableListAdapter adapter = (TxtOfflineExpandableListAdapter) list.getExpandableListAdapter();
            AppFlow.waitFor(() -> adapter.getGroupCount() > 0);

            TxtOfflineEntity free = null;
            for (TxtOfflineEntity e : adapter.getChildMap().get(0)) if ((e.getAuthority() & 1) == 0) { free = e; break; }
            // the chapter's name lies inside the row part that takes the tap, which picks the chapter
            android.view.View row = adapter.getChildView(0, adapter.getChildMap().get(0).indexOf(free), false, null, list);
            android.view.View content = row.findViewById(R.id.rl_content);
            assertTrue(content instanceof android.view.ViewGroup
                    && ((android.view.ViewGroup) content).indexOfChild(row.findViewById(R.id.tv_content)) >= 0);
            AppFlow.click(content);
            assertEquals(1, adapter.getSelectedEntities().size());
            AppFlow.click(page.findViewById(R.id.tv_download));

            DownloadMangaTest.followService();
            long id = free.getSectionId();
            AppFlow.waitFor(() -> {
                java.util.HashMap<Long, com.soltetia.cartoon.bean.TxtOfflineBean> m = TxtSectionController.getSections(BOOK);
                return m != null && m.get(id) != null && m.get(id).getDownloadState() == 6;
            });
            assertTrue(DownloadMangaTest.sent(app, "book/getSectionDownloadInfo"));

            app.server.setHostDown("manga", true);
            TxtReadActivity.intoActivity(page, BOOK, id);
            TxtReadActivity reader = AppFlow.follow(page, TxtReadActivity.class);
            com.soltetia.cartoon.module.txtread.readview.PageFactory pages = NovelShelfScreens.pageFactory(reader);
            AppFlow.waitFor(() -> pages.getCurrentPage() != null);
            String text = app.server.catalogue().chapters.get((int) id).text.split("\n")[0];
            assertTrue(String.join("", pages.getCurrentPage().lines).contains(text.substring(0, 6)));
        }
    }
}
