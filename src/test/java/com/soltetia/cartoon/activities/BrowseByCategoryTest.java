package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 3, browse by category: from the home feed's "分类" entry the user opens the manga categories,
 * sees every title by popularity, and the "完结" sort narrows the list to finished titles.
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
            AppFlow.click(edit.findViewById(R.id.iv_left));
            assertTrue(edit.isFinishing());

            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(cls);
            AppFlow.waitFor(() -> tabs(cls).size() == 2);
            assertEquals(Arrays.asList("悬疑", "热血"), tabs(cls));
            AppFlow.waitFor(() -> shownTitles(cls).size() == 1);
            assertEquals(Arrays.asList("雾城疑案"), shownTitles(cls));
        }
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
    static View homeMenu(HomeActivity home, String title) {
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
        if (grid != null) {
            Adapter a = grid.getAdapter();
            if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                Object item = a.getItem(i);
                if (item instanceof HomeMangaMoreResultEntity && ((HomeMangaMoreResultEntity) item).getViewType() == 0) {
                    names.add(((HomeMangaMoreResultEntity) item).getMangaName());
                }
            }
        }
        return names;
    }
}
