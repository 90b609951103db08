package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.ScrollTabView;
import com.soltetia.cartoon.entity.GetRankEntity;
import com.soltetia.cartoon.entity.GetSearchBookEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 3, ranking: the home feed's "排行" entry opens the charts; TOP30 ranks by popularity, and the
 * 新作榜 tab, loaded when first picked, ranks by the latest update. A row tells the newest chapter once:
 * "更新至第4话". The novel tab's "排行" lists the novels by popularity, a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void homeRankEntryShowsTop30AndTheNewWorksTabLoadsOnPick() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            AppFlow.click(BrowseByCategoryTest.homeMenu(home, "排行"));
            RankingActivity rank = AppFlow.follow(home, RankingActivity.class);
            ScrollTabView tabs = rank.findViewById(R.id.cfv_manga);

            AppFlow.waitFor(() -> ranked(tabs, 0).size() == 4);
            assertEquals(Arrays.asList("1 星海旅人", "2 樱花坂的约定", "3 雾城疑案", "4 篮球少年王"), ranked(tabs, 0));
            assertEquals("other charts wait for their tab", 0, ranked(tabs, 1).size());
            assertFalse("重试 hidden under the loaded chart", rank.findViewById(R.id.btn_again_request).isShown());
            ListView top = (ListView) tabs.descriptor.getViews().get(0);
            android.view.View row = top.getAdapter().getView(top.getHeaderViewsCount(), null, top);
            assertEquals("更新至第4话", ((android.widget.TextView) row.findViewById(R.id.tv_cartoon_update)).getText().toString());

            tabs.tabGroup.getChildAt(1).performClick();
            // frames drawn while the pager slides to the chart (Robolectric draws none by itself)
            android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888));
            AppFlow.waitFor(() -> {
                rank.getWindow().getDecorView().draw(frame);
                return ranked(tabs, 1).size() == 4;
            });
            assertEquals(Arrays.asList("1 星海旅人", "2 雾城疑案", "3 樱花坂的约定", "4 篮球少年王"), ranked(tabs, 1));
        }
    }

    @Test
    public void novelTabRankEntryAsksTheNextPageAtTheBottom() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            AppFlow.click(home.findViewById(R.id.rl_novel));
            android.view.View menus = home.findViewById(R.id.fragment_txtbook).findViewById(R.id.ll_menus);
            AppFlow.waitFor(() -> NovelShelfScreens.findText(menus, "排行") != null);
            NovelShelfScreens.tap(NovelShelfScreens.findText(menus, "排行"));
            ListView lv = AppFlow.follow(home, ColumnTxtActivity.class).findViewById(R.id.listview);
            AppFlow.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);

            // the last row laid out asks for the next page, from the rows already listed on; the novels end there
            AppFlow.waitFor(() -> {
                AppFlow.layOut(lv);
                return AdminModerationTest.count(app, "manga:v2/book/getRank") == 2 && AppFlow.requestsAnswered();
            });
            AppFlow.idle();
            Adapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < a.getCount(); i++) rows.add(((GetSearchBookEntity) a.getItem(i)).getName());
            assertEquals(Arrays.asList("九州剑歌", "城市微光", "长安月下"), rows);
        }
    }

    /** "rank name" of the rows of one chart. */
    private static List<String> ranked(ScrollTabView tabs, int chart) {
        List<String> rows = new ArrayList<>();
        ListView lv = (ListView) tabs.descriptor.getViews().get(chart);
        Adapter a = lv.getAdapter();
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            GetRankEntity e = (GetRankEntity) a.getItem(i);
            if (e.getType() == 0) rows.add((e.getPosition() + 1) + " " + e.getMangaName());
        }
        return rows;
    }
}
