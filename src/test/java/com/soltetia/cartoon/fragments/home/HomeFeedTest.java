package com.soltetia.cartoon.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.BookChannelActivity;
import com.soltetia.cartoon.activities.BookChannelTxtActivity;
import com.soltetia.cartoon.activities.BrowseByCategoryTest;
import com.soltetia.cartoon.activities.ColumnTxtActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.HomeMangaMoreActivity;
import com.soltetia.cartoon.activities.HomeVipActivity;
import com.soltetia.cartoon.activities.LimitedTimeFreeActivity;
import com.soltetia.cartoon.activities.NovelShelfScreens;
import com.soltetia.cartoon.activities.game.GameWebActivity;
import com.soltetia.cartoon.adapter.HomeMangaMoreAdapter;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Catalogue;

/**
 * Job 2: the home tab shows the server's home feed (its sections and their titles); its menus open the
 * home lists, the VIP zone and the game centre; the VIP section's "更多" opens the limited-free list, and
 * the book lists of the manga and novel feeds and the novels' newest section open their channel pages
 * (BookChannelActivity, BookChannelTxtActivity and ColumnTxtActivity are only followed to their Intent:
 * their layouts are being completed).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void homeTabShowsTheServersFeed() {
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

            AppFlow.click(BrowseByCategoryTest.homeMenu(home, "更新"));
            // built short of drawing: its rows' layout (view_home_cartoons_more) is being completed
            HomeMangaMoreActivity more = org.robolectric.Robolectric.buildActivity(HomeMangaMoreActivity.class, AppFlow.nextStarted(home))
                    .create().start().resume().get();
            android.widget.ListView lv = more.findViewById(R.id.listview);
            HomeMangaMoreAdapter a = (HomeMangaMoreAdapter) ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
            AppFlow.waitFor(() -> a.getItems2().size() >= 3);
            List<String> names = new ArrayList<>();
            for (HomeMangaMoreResultEntity e : a.getItems2()) names.add(e.getMangaName());
            assertEquals("newest first, in rows of three", java.util.Arrays.asList("星海旅人", "雾城疑案", "樱花坂的约定"), names);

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

            NovelShelfScreens.tap(row(feed, "热血之选", null));
            Intent channel = AppFlow.nextStarted(home);
            assertEquals(BookChannelActivity.class.getName(), channel.getComponent().getClassName());
            assertEquals(1, channel.getIntExtra("id", 0));

            AppFlow.click(home.findViewById(R.id.rl_novel));
            RecyclerView novels = home.findViewById(R.id.fragment_txtbook).findViewById(R.id.recycler_view);
            NovelShelfScreens.tap(row(novels, "更多", "最近更新"));
            Intent column = AppFlow.nextStarted(home);
            assertEquals(ColumnTxtActivity.class.getName(), column.getComponent().getClassName());
            NovelShelfScreens.tap(row(novels, "夜读", null));
            Intent txtChannel = AppFlow.nextStarted(home);
            assertEquals(BookChannelTxtActivity.class.getName(), txtChannel.getComponent().getClassName());
            assertEquals(2, txtChannel.getIntExtra("id", 0));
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
