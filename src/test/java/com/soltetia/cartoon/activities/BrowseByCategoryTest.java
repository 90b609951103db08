package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.fragments.ClassificationListFragment;

import com.soltetia.cartoon.common.dialog.SimpleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 3, browse by category: from the home feed's "分类" entry the user opens the manga categories,
 * sees every title by popularity, and the "完结" sort narrows the list to finished titles. A route to one
 * category opens its list, whose tabs (连载中, 已完结, 最热门, 最新发布) narrow and sort it. A label
 * added in the category editor and then tapped is the category the list turns to.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseByCategoryTest {

    @Test
    public void homeCategoryEntryListsMangaAndFinishedSortNarrowsIt() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            AppFlow.click(homeMenu(home, "分类"));
            ClassificationActivity cls = AppFlow.follow(home, ClassificationActivity.class);
            assertEquals("漫画分类", ((TextView) cls.findViewById(R.id.tv_title)).getText().toString());

            AppFlow.waitFor(() -> shownTitles(cls).size() == 4);
            assertEquals("all manga, most popular first",
                    Arrays.asList("星海旅人", "樱花坂的约定", "雾城疑案", "篮球少年王"), shownTitles(cls));
            // a tap on the second title's cell (below the grid's header) opens that title
            GridView grid = shownGrid(cls);
            int cell = 0;
            while (!(grid.getAdapter().getItem(cell) instanceof HomeMangaMoreResultEntity
                    && "樱花坂的约定".equals(((HomeMangaMoreResultEntity) grid.getAdapter().getItem(cell)).getMangaName()))) cell++;
            int id = ((HomeMangaMoreResultEntity) grid.getAdapter().getItem(cell)).getMangaId();
            grid.performItemClick(null, cell, cell);
            assertEquals(id, AppFlow.nextStarted(cls).getIntExtra("mangaId", -1));

            AppFlow.click(cls.findViewById(R.id.tv_over));
            AppFlow.waitFor(() -> shownTitles(cls).size() == 2);
            assertEquals(Arrays.asList("樱花坂的约定", "篮球少年王"), shownTitles(cls));
        }
    }

    @Test
    public void myOwnCategoriesBecomeTabsInTheOrderPickedAndTheFirstNarrowsTheList() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            AppFlow.click(homeMenu(home, "分类"));
            ClassificationActivity cls = AppFlow.follow(home, ClassificationActivity.class);
            AppFlow.waitFor(() -> shownTitles(cls).size() == 4);

            // no categories of my own yet: the right icon opens the editor
            AppFlow.click(cls.findViewById(R.id.iv_right));
            ClassificationEditActivity edit = AppFlow.follow(cls, ClassificationEditActivity.class);
            androidx.recyclerview.widget.RecyclerView cells = edit.findViewById(R.id.rv_edit);
            AppFlow.waitFor(() -> cell(cells, "悬疑") != null);
            AppFlow.click(edit.findViewById(R.id.tv_right));            // 编辑
            AppFlow.click(cell(cells, "悬疑"));
            AppFlow.click(cell(cells, "热血"));
            AppFlow.click(edit.findViewById(R.id.tv_right));            // 完成
            // a tap on the label just added (热血, after the title and 悬疑) picks it and leaves
            AppFlow.click(cells.findViewHolderForAdapterPosition(2).itemView);
            assertTrue(edit.isFinishing());

            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(cls);
            AppFlow.waitFor(() -> tabs(cls).size() == 2);
            assertEquals(Arrays.asList("悬疑", "热血"), tabs(cls));
            AppFlow.waitFor(() -> shownTitles(cls).size() == 1);
            assertEquals(Arrays.asList("雾城疑案"), shownTitles(cls));
            // the rebuild of the tabs holds the pick back; the next return shows the picked category
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(cls);
            NovelShelfScreens.settle(cls.findViewById(R.id.vp_content));
            AppFlow.waitFor(() -> shownTitles(cls).equals(Arrays.asList("星海旅人", "篮球少年王")));
        }
    }

    @Test
    public void aRouteToACategoryListsItsMangaInEachTab() {
        try (AppFlow app = AppFlow.start()) {
            // the start-up message's route to category 1 (热血): 星海旅人 goes on, 篮球少年王 is finished
            app.server.postStartUpMessage("热血专题", "热血漫画合集", MangaListActivity.class.getName(),
                    "INT_MANGA_LIST_TYPE=0&INT_MANGA_LIST_ID=1&STR_MANGA_LIST_TITLE=热血");
            HomeActivity home = app.home();
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog && ShadowDialog.getLatestDialog().isShowing());
            AppFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn));
            MangaListActivity list = AppFlow.follow(home, MangaListActivity.class);
            com.soltetia.cartoon.common.view.ClassifyViewNotHoldView tabs = list.findViewById(R.id.cfv_manga);

            AppFlow.waitFor(() -> listed(tabs, 0).size() == 1);
            assertEquals(Arrays.asList("星海旅人"), listed(tabs, 0));
            assertFalse("重试 hidden under the loaded list", list.findViewById(R.id.btn_again_request).isShown());
            String[][] expected = {{"篮球少年王"}, {"星海旅人", "篮球少年王"}, {"星海旅人", "篮球少年王"}};
            for (int tab = 1; tab <= 3; tab++) {
                AppFlow.click(tabs.headTexts.get(tab));
                NovelShelfScreens.settle(tabs.viewPager);
                int t = tab;
                AppFlow.waitFor(() -> listed(tabs, t).size() == expected[t - 1].length);
                assertEquals(Arrays.asList(expected[t - 1]), listed(tabs, t));
            }
        }
    }

    private static List<String> listed(com.soltetia.cartoon.common.view.ClassifyViewNotHoldView tabs, int tab) {
        List<String> names = new ArrayList<>();
        addTitles(tabs.descriptor.getViews().get(tab).findViewById(R.id.gv_classify), names);
        return names;
    }

    private static View cell(androidx.recyclerview.widget.RecyclerView rv, String label) {
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_content);
            if (t != null && label.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    private static List<String> tabs(ClassificationActivity cls) {
        List<String> names = new ArrayList<>();
        ViewGroup nav = cls.findViewById(R.id.ll_nav);
        for (int i = 0; i < nav.getChildCount(); i++) {
            names.add(((TextView) nav.getChildAt(i).findViewById(R.id.tv_label)).getText().toString());
        }
        return names;
    }

    /** The label of the home feed's menu row with the given title (waits for the feed). */
    public static View homeMenu(HomeActivity home, String title) {
        View[] found = new View[1];
        AppFlow.waitFor(() -> (found[0] = findLabel(home.getWindow().getDecorView(), title)) != null);
        return found[0];
    }

    private static View findLabel(View v, String title) {
        if (v.getId() == R.id.ll_menus && v.isShown()) {
            ViewGroup menus = (ViewGroup) v;
            for (int i = 0; i < menus.getChildCount(); i++) {
                TextView t = menus.getChildAt(i).findViewById(R.id.tv_content);
                if (t != null && title.contentEquals(t.getText())) return menus.getChildAt(i);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findLabel(((ViewGroup) v).getChildAt(i), title);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The grid of the category page on screen (the pager marks only its current page visible to the user). */
    static GridView shownGrid(ClassificationActivity cls) {
        for (Fragment f : cls.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassificationListFragment && f.getView() != null && f.isResumed() && f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    /** Titles in the grid of the category page on screen. */
    static List<String> shownTitles(ClassificationActivity cls) {
        List<String> names = new ArrayList<>();
        GridView grid = shownGrid(cls);
        if (grid != null) addTitles(grid, names);
        return names;
    }

    /** Adds the names of the manga (not the ads) a grid shows. */
    private static void addTitles(GridView grid, List<String> names) {
        Adapter a = grid.getAdapter();
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item instanceof HomeMangaMoreResultEntity && ((HomeMangaMoreResultEntity) item).getViewType() == 0) {
                names.add(((HomeMangaMoreResultEntity) item).getMangaName());
            }
        }
    }
}
