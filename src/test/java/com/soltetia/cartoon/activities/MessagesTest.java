/*
 * Drives the message centre and the message job end to end against the stub server that
 * AppFlow.start brings up, each test closing AppFlow through try-with-resources. Two tests go from
 * the home screen: selfList finds the 我的 tab's list, clickRow picks rows by string resource, and
 * AppFlow.follow takes up each started activity. The other two push messages on the server and run
 * JobSchedulerService.checkMessages by hand, then read what was posted through Robolectric's
 * ShadowNotificationManager, kept to the pushed text by shown. Request counts come from
 * AdminModerationTest.count over the server's request log.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 30, messages: the 消息 row of the 我的 tab opens the message centre, which lists the system messages
 * the server holds for the user (anonymous users get them too); its 个人消息 row lists the user's personal
 * messages (another user's follow), each once. A message the server pushes reaches the device through the
 * message job (user/getMessage) as a notification, once, whose tap follows its route.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void systemMessageSentByTheServerIsShownInTheMessageCentre() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // The message goes to the anonymous user id because nobody logs in here; the centre is
            // expected to show it to that user.
            app.server.sendSystemMessage(UserInfoController.getAnonymousUserId(), "公告", "今晚维护两小时");

            // Switches home to the 我的 tab so that its fragment's list exists before selfList reads
            // it.
            AppFlow.click(home.findViewById(R.id.rl_self));
            clickRow(selfList(home), R.string.str_self_message);
            MessageActivity messages = AppFlow.follow(home, MessageActivity.class);

            ListView sys = messages.findViewById(R.id.lv_sys_message);
            // The adapter fills only once the server answers, so the test waits for exactly one
            // row instead of asserting at once.
            AppFlow.waitFor(() -> sys.getAdapter().getCount() == 1);
            // Builds the row straight from the adapter with no recycled view, so the texts are
            // read as the adapter binds them, without the ListView having to lay out.
            View row = sys.getAdapter().getView(0, null, sys);
            assertEquals("今晚维护两小时", ((TextView) row.findViewById(R.id.tv_msg_content)).getText().toString());
            // The sender shown is the fixed system label, not the title passed to
            // sendSystemMessage.
            assertEquals("系统", ((TextView) row.findViewById(R.id.tv_msg_name)).getText().toString());
        }
    }

    @Test
    public void personalMessageIsListedOnce() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // The recipient registers first, then logs out so a second, new user can follow them;
            // that follow is what becomes the recipient's personal message.
            int me = LogInFlow.register(app, home, "inbox@mail.example", LogInFlow.PASSWORD);
            LogInFlow.logOut(home);
            LogInFlow.newUser(app, home);
            // The other user's page is opened directly with the recipient's id as the "userId"
            // extra instead of being reached through the UI.
            android.content.Intent open = new android.content.Intent(home, OtherHomeActivity.class).putExtra("userId", me);
            OtherHomeActivity page = org.robolectric.Robolectric.buildActivity(OtherHomeActivity.class, open).setup().get();
            ListView head = page.findViewById(R.id.lv_other);
            View follow = head.getAdapter().getView(0, null, head).findViewById(R.id.iv_attention);
            // The follow button's tag holds the follow state; waiting for FALSE makes sure the
            // page has loaded that state before the click flips it to TRUE.
            AppFlow.waitFor(() -> Boolean.FALSE.equals(follow.getTag()));
            AppFlow.click(follow);
            AppFlow.waitFor(() -> Boolean.TRUE.equals(follow.getTag()));
            LogInFlow.logOut(home);
            LogInFlow.logIn(home, "inbox@mail.example", LogInFlow.PASSWORD);
            // Login completes asynchronously; matching the id that register returned proves the
            // recipient, not the follower, is logged in.
            AppFlow.waitFor(() -> UserInfoController.getLoggedInUserId() == me);

            AppFlow.click(home.findViewById(R.id.rl_self));
            clickRow(selfList(home), R.string.str_self_message);
            MessageActivity messages = AppFlow.follow(home, MessageActivity.class);
            clickRow(messages.findViewById(R.id.lv_message), R.string.str_person_message);
            PrivateMessageActivity personal = AppFlow.follow(messages, PrivateMessageActivity.class);
            ListView list = personal.findViewById(R.id.listview);
            // Exactly one row means the one follow produced one message.
            AppFlow.waitFor(() -> CirclesTest.posts(list) == 1);
            assertTrue("the list fills the screen below the title", list.getHeight() > list.getRootView().getHeight() / 2);
            // the list's end (shown) asks for the page after its last message (lastTime, lastIds): there is none
            list.getAdapter().getView(0, null, list);
            // At least two requests: the first page, and the page after the last message that
            // building the list's end asked for.
            AppFlow.waitFor(() -> AdminModerationTest.count(app, "club:notification/getUserMessages") >= 2);
            AppFlow.idle(java.time.Duration.ofSeconds(1));
            // After a further second the count is still one, so the empty next page added nothing
            // and the message was not listed twice.
            assertEquals(1, CirclesTest.posts(list));
            // a finger on the list hides the keyboard (no view holds focus); a pull asks the first page again and ends its spinner
            CirclesTest.pullReloads(app, list, "club:notification/getUserMessages");
            assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) personal.findViewById(R.id.srl_content)).isRefreshing());
        }
    }

    @Test
    public void aPushedMessageBecomesANotificationOnce() {
        try (AppFlow app = AppFlow.start()) {
            app.home();
            android.app.NotificationManager nm = (android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            org.robolectric.shadows.ShadowNotificationManager notes = org.robolectric.Shadows.shadowOf(nm);
            // Action 7 and the route are checked later as the tap intent's "pushAction" and
            // "routeUrl" extras.
            app.server.pushMessage(UserInfoController.getAnonymousUserId(), 7, "星海旅人更新了", DetailActivity.class.getName());

            // The job runs twice with the same message waiting on the server, to prove a second
            // poll posts no second notification.
            for (int run = 0; run < 2; run++) {
                // Counts the requests before this run so that the wait below needs a request made
                // by this run.
                int asked = AdminModerationTest.count(app, "manga:v1/user/getMessage");
                // the message job (JobSchedulerService job 1) as the system runs it
                org.robolectric.Robolectric.buildService(com.soltetia.cartoon.services.JobSchedulerService.class).create().get()
                        .checkMessages(UserInfoController.getUserIdOrAnonymous(), null);
                AppFlow.waitFor(() -> AdminModerationTest.count(app, "manga:v1/user/getMessage") > asked);
                // the first answer is shown; the second brings nothing new
                if (run == 0) AppFlow.waitFor(() -> shown(notes).size() == 1);
                AppFlow.idle(java.time.Duration.ofMillis(500));
            }
            assertEquals("shown once", 1, shown(notes).size());
            android.app.Notification n = shown(notes).get(0);
            // getSavedIntent gives the intent the notification's PendingIntent was built from,
            // which is what a tap would start.
            android.content.Intent tap = org.robolectric.Shadows.shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(7, tap.getIntExtra("pushAction", 0));
            assertEquals(DetailActivity.class.getName(), tap.getStringExtra("routeUrl"));
        }
    }

    @Test
    public void twoPushedMessagesEachOpenTheirOwnRoute() {
        try (AppFlow app = AppFlow.start()) {
            app.home();
            android.app.NotificationManager nm = (android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            org.robolectric.shadows.ShadowNotificationManager notes = org.robolectric.Shadows.shadowOf(nm);
            app.server.pushMessage(UserInfoController.getAnonymousUserId(), 7, "星海旅人更新了", DetailActivity.class.getName());
            // Same action and text but a different route: both must be shown, so two messages with
            // the same text are not merged into one notification.
            app.server.pushMessage(UserInfoController.getAnonymousUserId(), 7, "星海旅人更新了", MessageActivity.class.getName());

            org.robolectric.Robolectric.buildService(com.soltetia.cartoon.services.JobSchedulerService.class).create().get()
                    .checkMessages(UserInfoController.getUserIdOrAnonymous(), null);
            // Both notifications come from a single run of the job.
            AppFlow.waitFor(() -> shown(notes).size() == 2);
            List<String> routes = new ArrayList<>();
            for (android.app.Notification n : shown(notes)) {
                routes.add(org.robolectric.Shadows.shadowOf(n.contentIntent).getSavedIntent().getStringExtra("routeUrl"));
            }
            assertTrue(routes.contains(DetailActivity.class.getName()));
            assertTrue(routes.contains(MessageActivity.class.getName()));
        }
    }

    private static List<android.app.Notification> shown(org.robolectric.shadows.ShadowNotificationManager notes) {
        List<android.app.Notification> shown = new ArrayList<>();
        for (android.app.Notification n : notes.getAllNotifications()) {
            // Keeps only the notifications with the pushed text, so any other notification the app
            // posts is not counted; the empty default keeps a notification with no text from
            // matching.
            if ("星海旅人更新了".contentEquals(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT, ""))) shown.add(n);
        }
        return shown;
    }

    /** The list of the 我的 tab. */
    static ListView selfList(HomeActivity home) {
        // Reaches the list through the 我的 fragment's view, where it has the id swipe_target.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_self).getView().findViewById(R.id.swipe_target);
    }

    /** Clicks the row of a list of SelfListEntity rows whose entry shows the given string. */
    static void clickRow(ListView list, int contentId) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            // Rows are matched by their string resource id, not by displayed text, and
            // non-SelfListEntity items are skipped.
            if (item instanceof SelfListEntity && ((SelfListEntity) item).getContentId() == contentId) {
                // performItemClick returns true only if the list has an item click listener, so a
                // row with no action fails here; no row view is passed.
                assertTrue(list.performItemClick(null, i, a.getItemId(i)));
                // Idles so that any activity the click starts is recorded before the caller
                // follows it.
                AppFlow.idle();
                return;
            }
        }
        // The message gives the missing row's text, resolved from the resource id.
        throw new AssertionError("no row " + list.getResources().getString(contentId));
    }
}
