package com.soltetia.cartoon.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.BookChannelActivity;
import com.soltetia.cartoon.activities.BookChannelTxtActivity;
import com.soltetia.cartoon.activities.ColumnTxtActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Catalogue;

/** Job 2: the home tab shows the server's home feed (its sections and their titles). */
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

    /**
     * A novel column and the manga and novel channels open and list their books. The stub's home feed
     * has no such entries, so the screens are opened with the Intents HomeSkipUtil builds for them.
     */
    @Test
    public void columnAndChannelScreensListTheirBooks() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            HomeSkipUtil.openColumnTarget(home, 1, 1, "热门小说", 1);
            ColumnTxtActivity column = AppFlow.follow(home, ColumnTxtActivity.class);
            ListView books = column.findViewById(R.id.listview);
            AppFlow.waitFor(() -> books.getAdapter().getCount() > 2);

            HomeSkipUtil.openChannelTarget(home, 4, 1, "编辑推荐");
            BookChannelActivity channel = AppFlow.follow(home, BookChannelActivity.class);
            ListView mangas = channel.findViewById(R.id.listview);
            AppFlow.waitFor(() -> mangas.getAdapter().getCount() > 2);
            View head = mangas.getAdapter().getView(0, null, mangas);
            assertEquals("编辑精选", ((TextView) head.findViewById(R.id.tv_content)).getText().toString());

            HomeSkipUtil.openChannelTarget(home, 6, 1, "小说频道");
            BookChannelTxtActivity txtChannel = AppFlow.follow(home, BookChannelTxtActivity.class);
            assertEquals("小说频道", ((TextView) txtChannel.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
