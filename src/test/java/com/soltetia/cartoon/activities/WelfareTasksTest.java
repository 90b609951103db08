/*
 * Exercises the welfare hall, task detail, welfare tab and gift page under Robolectric against the
 * stub server. Each test checks both the text the app shows and the per-user state the server
 * keeps, looked up by the id LogInFlow.newUser returns. The helpers build on one another: openHall
 * uses rowOf to find the 我的 list's entry and taskRow to wait for the task list, and button reads a
 * task row's right-hand view. taskRow and openTodaysGift lay a RecyclerView out before reading its
 * children, because only laid-out rows exist as children. openTodaysGift is package-visible and is
 * also called from the start-up dialog tests.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.SelfListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 26, welfare tasks: a logged-in user opens the welfare hall from the "我的" tab, takes a task (in its row or
 * on its detail screen, after which its row shows it taken), installs
 * and opens the task's app, and on coming back claims the reward, which the server credits as gift coins.
 * An activity the server runs is shown on the welfare tab, whose activities title opens the page of all
 * activities. A gift on the gift page, reached by the home screen's promotion, gives its reading coupons once.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareTasksTest {

    @Test
    public void userTakesATaskDoesItAndClaimsItsReward() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int user = LogInFlow.newUser(app, home);
            WelfareHallActivity hall = openHall(home);
            TextView take = button(hall, "阅读10分钟");
            assertEquals("领取任务", take.getText().toString());
            AppFlow.click(take);
            // Judging by this test's assertions, the server keeps each task's state as 1 once
            // taken, 2 once its completion is reported and 3 once the reward is claimed; task 1 is
            // 阅读10分钟.
            AppFlow.waitFor(() -> app.server.users().get(user).tasks.containsKey(1));
            assertEquals(Integer.valueOf(1), app.server.users().get(user).tasks.get(1));
            // Taking one task leaves the others, such as task 2, untaken.
            assertTrue(!app.server.users().get(user).tasks.containsKey(2));

            // the task's app installed, the hall shown again offers to open it; back from it, the task is done
            PackageInfo taskApp = new PackageInfo();
            // With a package of this name installed, the reopened hall offers 打开应用 for the task.
            taskApp.packageName = "com.example.task1";
            shadowOf(hall.getPackageManager()).installPackage(taskApp);
            // The hall is closed and reopened so its rows are rebuilt with the package present.
            hall.finish();
            WelfareHallActivity again = openHall(home);
            assertEquals("打开应用", button(again, "阅读10分钟").getText().toString());
            // a report the server never gets offers no reward
            app.server.setHostDown("sub", true);
            AppFlow.click(button(again, "阅读10分钟"));
            // Pausing and resuming stands in for leaving to the task's app and coming back, which
            // is when the completion report is sent.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(again);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(again);
            // The request log records the attempt even though the host is down, so this only waits
            // for the attempt before the button is checked.
            AppFlow.waitFor(() -> app.server.requestLog.toString().contains("taskCompleted"));
            assertEquals("打开应用", button(again, "阅读10分钟").getText().toString());
            app.server.setHostDown("sub", false);
            AppFlow.click(button(again, "阅读10分钟"));
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(again);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(again);
            AppFlow.waitFor(() -> app.server.users().get(user).tasks.get(1) == 2);
            // the reward is offered once the app hears the server took the report
            AppFlow.waitFor(() -> "领取奖励".contentEquals(button(again, "阅读10分钟").getText()));
            assertEquals("领取奖励", button(again, "阅读10分钟").getText().toString());
            AppFlow.click(button(again, "阅读10分钟"));
            AppFlow.waitFor(() -> app.server.users().get(user).tasks.get(1) == 3);
            // trim() lets the check pass when the button's text carries surrounding whitespace.
            AppFlow.waitFor(() -> "已完成".equals(button(again, "阅读10分钟").getText().toString().trim()));
            assertEquals(10, app.server.users().get(user).giftCoins);
        }
    }

    @Test
    public void aTaskTakenOnItsDetailShowsTakenInTheHall() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int user = LogInFlow.newUser(app, home);
            WelfareHallActivity hall = openHall(home);
            // A click on the row itself, not on its button, opens the task's detail screen.
            AppFlow.click(taskRow(hall.findViewById(R.id.rlv_content), "分享一部作品"));
            WelfareDetailActivity detail = AppFlow.follow(hall, WelfareDetailActivity.class);
            TextView name = detail.findViewById(R.id.tv_name), take = detail.findViewById(R.id.tv_download);
            AppFlow.waitFor(() -> "分享一部作品".contentEquals(name.getText()));
            assertEquals("10赠币", ((TextView) detail.findViewById(R.id.tv_welfare_content)).getText().toString());
            assertEquals("领取任务", take.getText().toString());
            AppFlow.click(take);
            // After taking the task, the detail's button reads 下载应用, and the server holds task 2
            // at state 1.
            AppFlow.waitFor(() -> "下载应用".contentEquals(take.getText()));
            assertEquals(Integer.valueOf(1), app.server.users().get(user).tasks.get(2));

            AppFlow.click(detail.findViewById(R.id.iv_left));
            // Robolectric does not pass an activity's result back by itself, so the detail's
            // result code and Intent are handed to the hall here; the hall's row then shows the
            // task as taken.
            shadowOf(hall).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
            assertEquals("下载应用", button(hall, "分享一部作品").getText().toString());
        }
    }

    static WelfareHallActivity openHall(HomeActivity home) {
        AppFlow.click(home.findViewById(R.id.rl_self));
        ListView self = home.getSupportFragmentManager().findFragmentById(R.id.fragment_self).getView().findViewById(R.id.swipe_target);
        // The 我的 list fills in asynchronously, so this polls until the welfare-hall entry is among
        // its items.
        AppFlow.waitFor(() -> rowOf(self, R.string.str_welfare_hall) >= 0);
        int row = rowOf(self, R.string.str_welfare_hall);
        // rowOf returns a position counted after the header views, and performItemClick needs the
        // list's full position. For example, with one header and row 2 the click goes to position
        // 3.
        self.performItemClick(null, row + self.getHeaderViewsCount(), row);
        WelfareHallActivity hall = AppFlow.follow(home, WelfareHallActivity.class);
        RecyclerView list = hall.findViewById(R.id.rlv_content);
        // Returns only once the task rows exist, so callers can read a button straight away.
        AppFlow.waitFor(() -> taskRow(list, "阅读10分钟") != null);
        return hall;
    }

    /**
     * The task row's right-hand view; its text follows the task's state, such as 领取任务, 打开应用, 领取奖励
     * or 已完成.
     */
    static TextView button(WelfareHallActivity hall, String task) {
        return taskRow(hall.findViewById(R.id.rlv_content), task).findViewById(R.id.tv_right);
    }

    @Test
    public void aRunningActivityIsOnTheWelfareTabAndItsAllActivitiesPage() {
        try (AppFlow app = AppFlow.start()) {
            app.server.setConfig("globalConfig.welfareTabbarShow", 1);
            app.server.runWelfareActivity("周末双倍券", app.server.hostUrl("img") + "act.png", "");
            HomeActivity home = app.home();
            AppFlow.click(home.findViewById(R.id.rl_welfare));
            RecyclerView tab = home.getSupportFragmentManager().findFragmentById(R.id.fragment_welfare).getView().findViewById(R.id.recycler_view);
            View[] all = new View[1];
            // The tab is measured and laid out again on each poll, because rows that arrive after
            // the last layout are not children yet.
            AppFlow.waitFor(() -> {
                tab.measure(1080, 4000);
                tab.layout(0, 0, 1080, 4000);
                // Once the activity's name is shown, the first visible tv_tag is the title that
                // opens the page of all activities.
                all[0] = NovelShelfScreens.findText(tab, "周末双倍券") == null ? null : shown(tab, R.id.tv_tag);
                return all[0] != null;
            });
            AppFlow.click(all[0]);

            AllActivitiesActivity page = AppFlow.follow(home, AllActivitiesActivity.class);
            RecyclerView list = page.findViewById(R.id.recycler_view);
            // The stub runs exactly one activity, so the page lists one item.
            AppFlow.waitFor(() -> list.getAdapter().getItemCount() == 1);
            list.measure(1080, 4000);
            list.layout(0, 0, 1080, 4000);
            assertEquals("周末双倍券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void aClaimedGiftsCouponsReachTheUserAndItsPageShowsItClaimed() {
        try (AppFlow app = AppFlow.start()) {
            app.server.runPromotion("suspensionActivity", app.server.hostUrl("img") + "promotion.png", GiftActivity.class.getName());
            HomeActivity home = app.home();
            int user = LogInFlow.newUser(app, home);
            AppFlow.click(home.findViewById(R.id.rl_home));
            View gift = openTodaysGift(home);
            assertEquals("阅读券2张", ((TextView) gift.findViewById(R.id.tv_coupon)).getText().toString());
            AppFlow.click(gift.findViewById(R.id.iv_status));
            // The server's coupon count reaches 2, the number the row showed as 阅读券2张.
            AppFlow.waitFor(() -> app.server.users().get(user).coupons == 2);

            // The gift page is opened again so the row is rebound from the server; its status
            // image must now come from the received resource.
            ImageView status = openTodaysGift(home).findViewById(R.id.iv_status);
            assertEquals(R.mipmap.status_received, shadowOf(status.getDrawable()).getCreatedFromResId());
        }
    }

    /** The home screen's promotion opens the gift page; the row of today's gift. */
    static View openTodaysGift(HomeActivity home) {
        View icon = home.findViewById(R.id.iv_promotion);
        // The promotion icon appears only after home has loaded it, so this waits until it is
        // visible before clicking.
        AppFlow.waitFor(() -> icon.getVisibility() == View.VISIBLE);
        AppFlow.click(icon);
        GiftActivity gifts = AppFlow.follow(home, GiftActivity.class);
        // The gift page's first fragment holds today's list, which holds exactly one gift.
        RecyclerView today = gifts.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> today.getAdapter().getItemCount() == 1);
        AppFlow.layOut(today);
        return today.getChildAt(0);
    }

    /** The first shown view with the id among a list's rows. */
    static View shown(RecyclerView list, int id) {
        // Only rows currently laid out as children are searched, so callers must lay the list out
        // first.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) return v;
        }
        return null;
    }

    static View taskRow(RecyclerView list, String name) {
        // An exact 1080×4000 px size binds enough rows as children for the lookup below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView c = list.getChildAt(i).findViewById(R.id.tv_content);
            View right = list.getChildAt(i).findViewById(R.id.tv_right);
            // A match needs both a tv_content and a tv_right, so only task rows count. The first
            // row whose content equals the name wins, and null means no bound row has it.
            if (c != null && right != null && name.contentEquals(c.getText())) return list.getChildAt(i);
        }
        return null;
    }

    static int rowOf(ListView list, int contentId) {
        android.widget.ListAdapter a = list.getAdapter();
        // Scans adapter positions from the first non-header item. The result is relative to that
        // item, and -1 means the entry is not in the list yet.
        for (int i = list.getHeaderViewsCount(); i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item instanceof SelfListEntity && ((SelfListEntity) item).getContentId() == contentId) {
                return i - list.getHeaderViewsCount();
            }
        }
        return -1;
    }
}
