package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.UserPrivacyDialog;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.StubServerPrefs;
import stubserver.Users;

/**
 * Job 1, the start: LogoActivity (the launcher) shows the privacy policy; once it is agreed the app
 * signs up an anonymous user on the backend (the stub server), then goes on to IntroActivity on the first
 * run and from there to HomeActivity; on later starts straight to HomeActivity with the same user.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    private StubServer server;

    @Before
    public void setUp() {
        // statics outlive a test in Robolectric's class loader: start from a device that never ran the app
        UserInfoController.clearAnonymousUser();
        UserInfoController.clearUser();
        server = StubServer.start(0);
        StubServerPrefs.pointAppAt(RuntimeEnvironment.getApplication(), server);
        URLs.reloadAllBaseUrls();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartAgreesPolicyCreatesAnonymousUserAndReachesHome() {
        assertFalse(ManhuarenApplication.agreePolicy);
        ActivityController<LogoActivity> logo = launchLauncher();

        // the privacy policy stands in front of everything; nothing has gone to the server yet
        UserPrivacyDialog privacy = privacyDialog();
        assertTrue(privacy.isShowing());
        for (int id : new int[] {R.id.tv_title, R.id.tv_left_btn, R.id.tv_right_btn}) {
            assertFalse("the dialog's title and both buttons have words",
                    ((TextView) privacy.findViewById(id)).getText().toString().trim().isEmpty());
        }
        assertFalse(sentTo("user/createAnonyUser"));

        privacy.findViewById(R.id.tv_right_btn).performClick();
        assertTrue(ManhuarenApplication.agreePolicy);
        assertFalse(privacy.isShowing());

        // first run: on to the guide pages
        Intent toIntro = nextStarted(logo.get());
        assertEquals(IntroActivity.class.getName(), toIntro.getComponent().getClassName());
        assertTrue(logo.get().isFinishing());
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, toIntro).setup();

        // the anonymous user is signed up on the server and kept by the app
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitFor(() -> UserInfoController.getAnonymousUserId() > 0);
        int id = UserInfoController.getAnonymousUserId();
        Users.User onServer = server.users().get(id);
        assertNotNull("the id the app keeps is a user of the server", onServer);
        assertEquals(0, onServer.type);
        assertFalse("the device keys were sent", onServer.device.isEmpty());
        assertEquals("YQ " + onServer.token, UserInfoController.getTokenOrAnonymous());
        assertEquals(-1, UserInfoController.getLoggedInUserId());

        // the last guide page leads home
        ViewPager pager = intro.get().findViewById(R.id.vp_intro);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        clickableChild(pager).performClick();
        Intent toHome = nextStarted(intro.get());
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, toHome).setup();
        assertFalse(home.get().isFinishing());
        // each tab of the bar says what it is without a server theme
        for (int tab : new int[] {R.id.rl_home, R.id.rl_novel, R.id.rl_welfare, R.id.rl_book, R.id.rl_self}) {
            TextView word = home.get().findViewById(tab).findViewById(R.id.tv_tag);
            assertFalse("a word under the tab", word.getText().toString().trim().isEmpty());
        }

        // a later start skips policy and guide, keeps the same anonymous user and goes home
        int signUps = sentCount("user/createAnonyUser");
        ActivityController<LogoActivity> again = launchLauncher();
        assertFalse("no privacy dialog once agreed", ShadowDialog.getLatestDialog() instanceof UserPrivacyDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Intent next = nextStarted(again.get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("str_fromType", 0));
        assertEquals(id, UserInfoController.getAnonymousUserId());
        assertEquals("no second sign-up", signUps, sentCount("user/createAnonyUser"));
    }

    @Test
    public void refusingThePolicyClosesTheAppAndSendsNothing() {
        ActivityController<LogoActivity> logo = launchLauncher();
        UserPrivacyDialog privacy = privacyDialog();

        privacy.findViewById(R.id.tv_left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertFalse(ManhuarenApplication.agreePolicy);
        assertTrue(logo.get().isFinishing());
        assertNull(shadowOf(logo.get()).getNextStartedActivity());
        assertFalse(sentTo("user/createAnonyUser"));
        assertEquals(-1, UserInfoController.getAnonymousUserId());
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the activity the launcher starts: the MAIN/LAUNCHER entry of the manifest. */
    static ActivityController<LogoActivity> launchLauncher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        assertEquals(LogoActivity.class.getName(), found.get(0).activityInfo.name);
        launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        return Robolectric.buildActivity(LogoActivity.class, launch).setup();
    }

    static UserPrivacyDialog privacyDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("the privacy dialog is shown, not " + d, d instanceof UserPrivacyDialog);
        return (UserPrivacyDialog) d;
    }

    /** Waits (running the main looper) for the next activity the given one starts. */
    static Intent nextStarted(Activity from) {
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        return got[0];
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static View clickableChild(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).hasOnClickListeners()) return group.getChildAt(i);
        }
        throw new AssertionError("no page with a click action");
    }

    private boolean sentTo(String path) {
        return sentCount(path) > 0;
    }

    private int sentCount(String path) {
        int n = 0;
        synchronized (server.requestLog) {
            for (String line : server.requestLog) if (line.contains(path)) n++;
        }
        return n;
    }
}
