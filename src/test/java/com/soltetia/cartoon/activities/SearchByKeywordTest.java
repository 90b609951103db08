/*
 * Drives the search screen under Robolectric through AppFlow. Each test starts the app, opens
 * NewSearchActivity from a search bar on home, types a keyword, taps the action button and then
 * reads back what the screen shows. Results come from the shown lv_content list whose adapter is
 * the manga or novel search adapter. History comes from lv_history_search only while its block is
 * shown, so each assertion checks what a user would see. The search history sits in a static store
 * that the @Before method empties first.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.GetSearchBookEntity;
import com.soltetia.cartoon.entity.SearchMangaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Job 4, search by keyword: from the home feed's search bar the user types a keyword, searches, and
 * the manga whose names match are listed; the keyword is kept in the search history until cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchByKeywordTest {

    /** The app's database helper is a static that outlives a test in Robolectric: start with no history. */
    @org.junit.Before
    public void noHistoryYet() {
        com.soltetia.cartoon.module.save.SearchRecordController.clearRecords();
    }

    @Test
    public void homeSearchBarFindsMangaByKeywordAndKeepsItInHistory() {
        // The app started here is closed when the block ends, even when an assertion fails first.
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            NewSearchActivity search = openSearch(home);

            type(search, "樱花");
            // With a keyword in the field, tv_operator runs the search. With an empty field the
            // same button cancels (see the empty-keyword test).
            AppFlow.click(search.findViewById(R.id.tv_operator));
            // Results arrive from the server asynchronously, so the test polls until the manga
            // list is shown and non-empty.
            AppFlow.waitFor(() -> !mangaResults(search).isEmpty());
            assertEquals(Collections.singletonList("樱花坂的约定"), mangaResults(search));

            // the filter bar's 全部分类 opens a popup whose cells name the server's categories
            AppFlow.click(search.findViewById(R.id.view_sift2));
            // Robolectric's shadow application remembers the last PopupWindow shown, which is the
            // one view_sift2 just opened.
            android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(search.getApplication()).getLatestPopupWindow();
            androidx.recyclerview.widget.RecyclerView cells = popup.getContentView().findViewById(R.id.rv_list1);
            // Each poll measures the list by hand at 720 px wide and at most 2000 px high, then
            // lays it out, so the RecyclerView binds its cells. A non-empty title in the first
            // cell means the categories have loaded.
            AppFlow.waitFor(() -> {
                cells.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
                cells.layout(0, 0, 720, cells.getMeasuredHeight());
                TextView first = cells.getChildCount() > 0 ? cells.getChildAt(0).findViewById(R.id.tv_title) : null;
                return first != null && first.getText().length() > 0;
            });
            // Dismissed so that the next click lands on the search screen with no popup over it.
            popup.dismiss();

            // back to the idle screen: the keyword heads the search history
            AppFlow.click(search.findViewById(R.id.iv_et_cancel));
            assertEquals(Collections.singletonList("樱花"), history(search));
        }
    }

    @Test
    public void aFilterPopupClosedByATapElsewhereOpensAgainAtTheNextTapOfItsTab() {
        try (AppFlow app = AppFlow.start()) {
            NewSearchActivity search = openSearch(app.home());
            type(search, "樱花");
            AppFlow.click(search.findViewById(R.id.tv_operator));
            AppFlow.waitFor(() -> !mangaResults(search).isEmpty());
            View tab = search.findViewById(R.id.view_sift2);
            // The tab's screen position is read once, so that outside touches can be aimed at its
            // centre.
            int[] at = new int[2];
            tab.getLocationOnScreen(at);

            // a tap on the open 全部分类 tab closes its popup: the touch outside the popup, then the tab's click
            AppFlow.click(tab);
            android.widget.PopupWindow first = latestPopup(search);
            touchOutside(first, at[0] + tab.getWidth() / 2, at[1] + tab.getHeight() / 2);
            AppFlow.click(tab);
            // The same PopupWindow is still the latest one, which proves no new popup was created.
            assertFalse(first.isShowing());
            assertSame(first, latestPopup(search));

            // a tap elsewhere closes it too, and the tab's next tap opens it again
            AppFlow.click(tab);
            // Each opening creates a new PopupWindow, so object identity tells the openings apart.
            android.widget.PopupWindow second = latestPopup(search);
            assertNotSame(first, second);
            // The y value is one pixel above the bottom of the decor view, well away from the tab.
            touchOutside(second, at[0] + tab.getWidth() / 2, search.getWindow().getDecorView().getHeight() - 1);
            assertFalse(second.isShowing());
            AppFlow.click(tab);
            assertNotSame(second, latestPopup(search));
            assertTrue(latestPopup(search).isShowing());
        }
    }

    /**
     * Same lookup as in the first test: the last PopupWindow the shadow application recorded.
     */
    private static android.widget.PopupWindow latestPopup(NewSearchActivity search) {
        return org.robolectric.Shadows.shadowOf(search.getApplication()).getLatestPopupWindow();
    }

    /** A finger put down outside a shown popup, as the system reports it to the popup. */
    private static void touchOutside(android.widget.PopupWindow popup, int x, int y) {
        // Builds an ACTION_OUTSIDE event at the current uptime, with zero meta state.
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_OUTSIDE, x, y, 0);
        // Dispatched to the root of the popup's content, which is where a shown popup receives
        // outside touches.
        popup.getContentView().getRootView().dispatchTouchEvent(e);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        e.recycle();
        // Runs the work posted by the touch, such as the dismissal, before the caller asserts.
        AppFlow.idle();
    }

    @Test
    public void aHotKeySearchesAtOnce() {
        try (AppFlow app = AppFlow.start()) {
            NewSearchActivity search = openSearch(app.home());
            android.view.ViewGroup hotKeys = search.findViewById(R.id.layout_search_babelle);
            AppFlow.waitFor(() -> hotKeys.getChildCount() > 0);
            // Index 2 is the third hot key. The assertion fixes the order in which the stub server
            // sends them.
            TextView third = (TextView) hotKeys.getChildAt(2);           // the server's hot keys: the most read titles
            assertEquals("雾城疑案", third.getText().toString());

            // A hot-key tap both fills the field and searches; no tap on tv_operator is needed.
            AppFlow.click(third);
            AppFlow.waitFor(() -> !mangaResults(search).isEmpty());
            assertEquals(Collections.singletonList("雾城疑案"), mangaResults(search));
            assertEquals("雾城疑案", ((EditText) search.findViewById(R.id.et_operator_name)).getText().toString());
        }
    }

    @Test
    public void novelTabSearchBarFindsNovels() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // rl_novel switches home to the novel tab. The one-slot array carries the found bar
            // out of the lambda.
            AppFlow.click(home.findViewById(R.id.rl_novel));
            View[] bar = new View[1];
            AppFlow.waitFor(() -> (bar[0] = searchBar(home, com.soltetia.cartoon.fragments.TxtBookFragment.class)) != null);
            AppFlow.click(bar[0]);
            // follow waits for home to start NewSearchActivity and returns that activity.
            NewSearchActivity search = AppFlow.follow(home, NewSearchActivity.class);

            type(search, "九州");
            AppFlow.click(search.findViewById(R.id.tv_operator));
            // novelResults reads the list backed by NovelSearchAdapter, not the manga list.
            AppFlow.waitFor(() -> !novelResults(search).isEmpty());
            assertEquals(Collections.singletonList("九州剑歌"), novelResults(search));
        }
    }

    @Test
    public void historyKeepsTheLastThreeKeywordsNewestFirstUntilCleared() {
        try (AppFlow app = AppFlow.start()) {
            NewSearchActivity search = openSearch(app.home());
            // Trace, newest first: 樱花 gives [樱花]; 星海 gives [星海, 樱花]; 雾城 gives [雾城, 星海, 樱花]; the
            // repeated 樱花 moves up to give [樱花, 雾城, 星海].
            for (String k : Arrays.asList("樱花", "星海", "雾城", "樱花")) {
                type(search, k);
                AppFlow.click(search.findViewById(R.id.tv_operator));
                // Waits for a name that starts with this keyword, so results left over from the
                // previous keyword don't end the wait early.
                AppFlow.waitFor(() -> mangaResults(search).stream().anyMatch(n -> n.startsWith(k)));
            }
            AppFlow.click(search.findViewById(R.id.iv_et_cancel));
            assertEquals("a repeated keyword moves to the top", Arrays.asList("樱花", "雾城", "星海"), history(search));

            AppFlow.click(search.findViewById(R.id.tv_clean_history_search));
            assertEquals(Collections.emptyList(), history(search));
            // Finishing and opening a fresh screen shows that the clear reached the stored
            // records, not just the list on screen.
            search.finish();
            assertEquals("cleared for good", Collections.emptyList(), history(openSearch(app.home())));
        }
    }

    @Test
    public void searchWithAnEmptyKeywordSendsNothingAndClosesTheScreen() {
        try (AppFlow app = AppFlow.start()) {
            NewSearchActivity search = openSearch(app.home());
            TextView button = search.findViewById(R.id.tv_operator);
            // With an empty field the action button reads 取消.
            assertEquals("取消", button.getText().toString());

            AppFlow.click(button);
            assertTrue(search.isFinishing());
            assertEquals(Collections.emptyList(), history(openSearch(app.home())));
            // The request log is locked while it is read because the server thread appends to it.
            synchronized (app.server.requestLog) {
                // No logged request may end in either search endpoint.
                for (String r : app.server.requestLog) assertFalse(r, r.endsWith("search/getSearchManga") || r.endsWith("search/getSearchMangaUrl"));
            }
        }
    }

    /**
     * Polls until a resumed, shown HomeModularFragment has a clickable search bar. It then clicks
     * the bar and returns the NewSearchActivity that home started.
     */
    static NewSearchActivity openSearch(HomeActivity home) {
        View[] bar = new View[1];
        AppFlow.waitFor(() -> (bar[0] = shownSearchBar(home)) != null);
        AppFlow.click(bar[0]);
        return AppFlow.follow(home, NewSearchActivity.class);
    }

    private static View shownSearchBar(HomeActivity home) {
        return searchBar(home, com.soltetia.cartoon.fragments.home.HomeModularFragment.class);
    }

    /**
     * Scans home's fragments for one of the given class that is resumed, not hidden and has a
     * view. It returns that fragment's rl_search only once a click listener is set. Until then it
     * returns null, so callers poll it.
     */
    private static View searchBar(HomeActivity home, Class<?> fragment) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.isResumed() && !f.isHidden() && f.getView() != null) {
                View v = f.getView().findViewById(R.id.rl_search);
                if (v != null && v.hasOnClickListeners()) return v;
            }
        }
        return null;
    }

    /**
     * setText sets off the field's text watchers as typing would. The method then waits until the
     * lv_searching list of matches is shown.
     */
    static void type(NewSearchActivity search, String text) {
        EditText et = search.findViewById(R.id.et_operator_name);
        et.setText(text);
        // the names that match show under the field as the user types
        AppFlow.waitFor(() -> search.findViewById(R.id.lv_searching).isShown());
    }

    /**
     * Returns an empty list while the list is missing or hidden. It unwraps the
     * HeaderViewListAdapter that ListView uses when headers or footers are present. Only
     * SearchMangaEntity items are counted; other item types are skipped.
     */
    static List<String> mangaResults(NewSearchActivity search) {
        List<String> names = new ArrayList<>();
        ListView lv = null;
        lv = findList(search.getWindow().getDecorView(), com.soltetia.cartoon.adapter.MangaSearchAdapter.class);
        if (lv == null || !lv.isShown()) return names;
        Adapter a = lv.getAdapter();
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof SearchMangaEntity) names.add(((SearchMangaEntity) a.getItem(i)).getMangaName());
        }
        return names;
    }

    /**
     * Depth-first search from the given view. The first ListView with id lv_content whose
     * unwrapped adapter is an instance of the given class is returned. The adapter class tells
     * manga results from novel results. Returns null when nothing matches.
     */
    private static ListView findList(View v, Class<?> adapter) {
        if (v instanceof ListView && v.getId() == R.id.lv_content) {
            Adapter a = ((ListView) v).getAdapter();
            if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
            if (adapter.isInstance(a)) return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView f = findList(((android.view.ViewGroup) v).getChildAt(i), adapter);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Same approach as mangaResults, but for the novel adapter, collecting the names of
     * GetSearchBookEntity items.
     */
    static List<String> novelResults(NewSearchActivity search) {
        List<String> names = new ArrayList<>();
        ListView lv = findList(search.getWindow().getDecorView(), com.soltetia.cartoon.adapter.txt.NovelSearchAdapter.class);
        if (lv == null || !lv.isShown()) return names;
        Adapter a = lv.getAdapter();
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof GetSearchBookEntity) names.add(((GetSearchBookEntity) a.getItem(i)).getName());
        }
        return names;
    }

    /**
     * Empty while rl_history_search is hidden. Otherwise it returns each adapter item as text, in
     * the list's order.
     */
    static List<String> history(NewSearchActivity search) {
        List<String> items = new ArrayList<>();
        if (!search.findViewById(R.id.rl_history_search).isShown()) return items;
        ListView lv = search.findViewById(R.id.lv_history_search);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) items.add(String.valueOf(lv.getAdapter().getItem(i)));
        return items;
    }
}
