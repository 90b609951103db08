package com.soltetia.cartoon.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CartoonView;
import com.soltetia.cartoon.common.view.CartoonViewDescriptor;
import com.soltetia.cartoon.activities.BookChannelActivity;
import com.soltetia.cartoon.activities.BookChannelTxtActivity;
import com.soltetia.cartoon.activities.ColumnTxtActivity;
import com.soltetia.cartoon.activities.ColumnActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.ModularBannerEntity;
import com.soltetia.cartoon.activities.BrowseByCategoryTest;
import com.soltetia.cartoon.activities.HomeMangaMoreActivity;
import com.soltetia.cartoon.activities.HomeVipActivity;
import com.soltetia.cartoon.activities.LimitedTimeFreeActivity;
import com.soltetia.cartoon.activities.NovelShelfScreens;
import com.soltetia.cartoon.activities.game.GameWebActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Catalogue;

/**
 * Job 2: the home tab shows the server's home feed (its sections and their titles), pulling it down
 * asks the server again, and a section's 更多 row opens the section's column; its menus open the home
 * lists, the VIP zone and the game centre; the VIP section's "更多" opens the limited-free list, and the
 * book lists of the manga and novel feeds and the novels' newest section open their channel pages. An
 * install updated from a version before the home guide shows the guide to the category menu.
 */
@RunWith(RobolectricTestRunner.class)
// the feed's banner entities keep the views (and the screen) of the JVM's first home feed: the banner
// test runs first, so its click starts from this test's screen
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeFeedTest {

    @Test
    public void homeTabShowsTheServersFeedRefreshesOnPullAndOpensAColumn() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            View tab = home.findViewById(R.id.fragment_home);
            AppFlow.waitFor(() -> {
                RecyclerView rv = tab.findViewById(R.id.recycler_view);
                return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 3;
            });
            RecyclerView feed = tab.findViewById(R.id.recycler_view);
            feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            feed.layout(0, 0, 720, feed.getMeasuredHeight());
            List<String> shown = new ArrayList<>();
            texts(feed, shown);
            boolean hot = false;
            for (Catalogue.Work w : app.server.catalogue().all(false)) hot |= shown.contains(w.name);
            assertTrue("a title of the catalogue is on the feed: " + shown, hot);

            // pull to refresh: the list is dragged down past the header and let go
            feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 720, 1000);
            int asked = homeRequests(app);
            ViewGroup swipe = (ViewGroup) feed.getParent();
            long t = SystemClock.uptimeMillis();
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
            for (int y = 150; y <= 700; y += 50) {
                swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 300, y, 0));
            }
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 300, 700, 0));
            AppFlow.waitFor(() -> homeRequests(app) > asked);

            // 更多 under a section opens its column, whose grid of three shows each of the section's titles once
            NovelShelfScreens.tap(row(feed, "更多", "最近更新"));
            assertColumnShows(AppFlow.follow(home, ColumnActivity.class), "星海旅人", "雾城疑案", "樱花坂的约定", "篮球少年王");
        }
    }

    @Test
    public void finishedListsOfFewerThanThreeShowEveryWork() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            NovelShelfScreens.tap(row(home.findViewById(R.id.fragment_home).findViewById(R.id.recycler_view), "完结佳作", null));
            assertColumnShows(AppFlow.follow(home, ColumnActivity.class), "樱花坂的约定", "篮球少年王");

            AppFlow.click(home.findViewById(R.id.rl_novel));
            NovelShelfScreens.tap(row(home.findViewById(R.id.fragment_txtbook).findViewById(R.id.recycler_view), "更多", "完结佳作"));
            assertColumnShows(AppFlow.follow(home, ColumnActivity.class), "城市微光");
        }
    }

    /** The column's grid of three, as its window lays it out, shows these works, each once and in this order. */
    private static void assertColumnShows(ColumnActivity column, String... works) {
        GridView grid = column.findViewById(R.id.my_gridview);
        assertEquals(3, grid.getNumColumns());
        List<String> expected = java.util.Arrays.asList(works), shown = new ArrayList<>();
        AppFlow.waitFor(() -> {
            shown.clear();
            texts(grid, shown);
            shown.retainAll(expected);
            return shown.size() >= works.length;
        });
        assertEquals(expected, shown);
    }

    private static int homeRequests(AppFlow app) {
        int n = 0;
        synchronized (app.server.requestLog) {
            for (String line : app.server.requestLog) if (line.contains("public/getHome")) n++;
        }
        return n;
    }

    @Test
    public void aTopicBannerOpensItsManga() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            View tab = home.findViewById(R.id.fragment_home);
            ModularBannerEntity[] topic = new ModularBannerEntity[1];
            AppFlow.waitFor(() -> {
                RecyclerView rv = tab.findViewById(R.id.recycler_view);
                if (rv == null || !(rv.getAdapter() instanceof HomeModularAdapter)) return false;
                rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
                rv.layout(0, 0, 720, rv.getMeasuredHeight());
                for (HomeBaseEntity e : ((HomeModularAdapter) rv.getAdapter()).getList()) {
                    if (e instanceof ModularBannerEntity && !((ModularBannerEntity) e).isBanner()
                            && ((ModularBannerEntity) e).getListViews() != null) topic[0] = (ModularBannerEntity) e;
                }
                return topic[0] != null;
            });
            ModularBannerEntity.BannerEntity first = topic[0].getBannerEntities().get(0);
            assertEquals(1, first.getSkipType());
            AppFlow.click(topic[0].getListViews().get(0));
            Intent opened = AppFlow.nextStarted(home);
            assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(Integer.parseInt(first.getSkipId()), opened.getIntExtra("mangaId", -1));
        }
    }

    @Test
    public void menusOfAnUpdatedInstallShowTheGuideToTheCategoryMenu() {
        try (AppFlow app = AppFlow.start()) {
            app.home();
            // an install updated from a version before the guide: its home was opened, the guide never shown
            com.soltetia.cartoon.module.save.SaveSharedPerencesController.putBooleanSetting("firstuse_home", false);
            com.soltetia.cartoon.module.save.SaveSharedPerencesController.putBooleanSetting("update_guide_book_config", false);
            app.home();
            AppFlow.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d instanceof com.soltetia.cartoon.common.dialog.HomeGuideDialog));
        }
    }

    @Test
    public void menusOpenTheHomeListsTheVipZoneAndTheGameCentre() {
        try (AppFlow app = AppFlow.start()) {
            String game = app.server.hostUrl("img") + "game.html";
            app.server.setConfig("gameConfig.gameCenterUrl", game);
            // the menus come from the saved home of an earlier start, if any: start from none
            new java.io.File(com.soltetia.cartoon.config.AppConfig.EMPTY_TEXT + "new_getHomeV2_0").delete();
            HomeActivity home = app.home();

            // a home list draws its rows of three with every work of the server's one page, and no 重试;
            // 出版's two works, short of a row, show too
            AppFlow.click(BrowseByCategoryTest.homeMenu(home, "更新"));
            HomeMangaMoreActivity more = AppFlow.follow(home, HomeMangaMoreActivity.class);
            assertEquals("newest first", java.util.Arrays.asList("星海旅人", "雾城疑案", "樱花坂的约定", "篮球少年王"), shownWorks(more));
            assertTrue("重试 is hidden on a loaded list", !more.findViewById(R.id.btn_again_request).isShown());
            AppFlow.click(BrowseByCategoryTest.homeMenu(home, "出版"));
            assertEquals("出版, short of a row", java.util.Arrays.asList("樱花坂的约定", "篮球少年王"),
                    shownWorks(AppFlow.follow(home, HomeMangaMoreActivity.class)));

            AppFlow.click(BrowseByCategoryTest.homeMenu(home, "VIP"));
            HomeVipActivity vip = AppFlow.follow(home, HomeVipActivity.class);
            RecyclerView zone = vip.findViewById(R.id.swipe_target);
            assertTrue(row(zone, "付费", null).isShown());

            AppFlow.click(BrowseByCategoryTest.homeMenu(home, "游戏"));
            Intent web = AppFlow.nextStarted(home);
            assertEquals(GameWebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(game, web.getStringExtra("h5GameUrl"));
        }
    }

    /** The names on the drawn rows of a home list, once its requests are answered and a row is bound. */
    private static List<String> shownWorks(HomeMangaMoreActivity more) {
        ListView lv = more.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        AppFlow.waitFor(() -> {
            boolean answered = AppFlow.requestsAnswered();
            AppFlow.idle();
            AppFlow.layOut(lv);
            names.clear();
            for (int i = 0; i < lv.getChildCount(); i++) {
                for (int id : new int[]{R.id.position1, R.id.position2, R.id.position3}) {
                    View cell = lv.getChildAt(i).findViewById(id);
                    if (cell != null && cell.getVisibility() == View.VISIBLE) {
                        names.add(((TextView) cell.findViewById(R.id.tv_cartoon_name)).getText().toString());
                    }
                }
            }
            // a bound last row may have asked for the next page
            return answered && AppFlow.requestsAnswered() && !names.isEmpty();
        });
        return names;
    }

    @Test
    public void sectionsLeadToTheLimitedFreeListAndTheBookLists() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            RecyclerView feed = home.findViewById(R.id.fragment_home).findViewById(R.id.recycler_view);
            NovelShelfScreens.tap(row(feed, "更多", "VIP专区"));
            LimitedTimeFreeActivity free = AppFlow.follow(home, LimitedTimeFreeActivity.class);
            assertEquals(6, free.getIntent().getIntExtra("mangaType", 0));
            android.widget.ListView lv = free.findViewById(R.id.listview);
            AppFlow.waitFor(() -> lv.getAdapter() != null && NovelShelfScreens.findText(lv, "雾城疑案") != null);

            // a book list opens its channel: the list's words above its two works
            NovelShelfScreens.tap(row(feed, "热血之选", null));
            BookChannelActivity channel = AppFlow.follow(home, BookChannelActivity.class);
            assertEquals(1, channel.getIntent().getIntExtra("id", 0));
            ListView mangas = channel.findViewById(R.id.listview);
            AppFlow.waitFor(() -> mangas.getAdapter() != null && mangas.getAdapter().getCount() > 2);
            View head = mangas.getAdapter().getView(0, null, mangas);
            assertEquals("燃起来的冒险与运动", ((TextView) head.findViewById(R.id.tv_content)).getText().toString());

            AppFlow.click(home.findViewById(R.id.rl_novel));
            RecyclerView novels = home.findViewById(R.id.fragment_txtbook).findViewById(R.id.recycler_view);
            NovelShelfScreens.tap(row(novels, "更多", "最近更新"));
            ListView books = AppFlow.follow(home, ColumnTxtActivity.class).findViewById(R.id.listview);
            AppFlow.waitFor(() -> books.getAdapter() != null && books.getAdapter().getCount() > 0);
            NovelShelfScreens.tap(row(novels, "夜读", null));
            BookChannelTxtActivity txtChannel = AppFlow.follow(home, BookChannelTxtActivity.class);
            assertEquals(2, txtChannel.getIntent().getIntExtra("id", 0));
            assertEquals("夜读", ((TextView) txtChannel.findViewById(R.id.tv_title)).getText().toString());

            // the novels' 完本 list gives each book its own heat
            AppFlow.click(BrowseByCategoryTest.homeMenu(home, "完本"));
            HomeMangaMoreActivity over = AppFlow.follow(home, HomeMangaMoreActivity.class);
            assertEquals(java.util.Arrays.asList("城市微光"), shownWorks(over));
            CartoonView cell = ((ListView) over.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.position1);
            assertEquals(41000, ((CartoonViewDescriptor) cell.getDescriptor()).getHotCount());
        }
    }

    /** The text view that shows {@code text} in a feed, in the first such row after the row that shows {@code after} (if given). */
    static View row(RecyclerView feed, String text, String after) {
        AppFlow.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, 720, feed.getMeasuredHeight());
        boolean past = after == null;
        for (int i = 0; i < feed.getChildCount(); i++) {
            View found = NovelShelfScreens.findText(feed.getChildAt(i), text);
            if (past && found != null) return found;
            past |= after != null && NovelShelfScreens.findText(feed.getChildAt(i), after) != null;
        }
        throw new AssertionError("no row shows " + text);
    }

    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
