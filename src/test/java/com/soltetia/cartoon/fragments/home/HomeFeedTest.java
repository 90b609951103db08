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
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.ModularBannerEntity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Catalogue;

/** Job 2: the home tab shows the server's home feed (its sections and their titles). */
@RunWith(RobolectricTestRunner.class)
// the feed's banner entities keep the views (and the screen) of the JVM's first home feed: the banner
// test runs first, so its click starts from this test's screen
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
