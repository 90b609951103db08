package com.soltetia.cartoon.activities.teenmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LogInFlow;
import com.soltetia.cartoon.common.manager.TeenModeManager;
import com.soltetia.cartoon.entity.SelfListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 31, teen mode: a logged-in user opens it from the "me" tab, sets a four-digit password twice and
 * lands on the teen home (the server's status is then 1); leaving it takes the same password, and only
 * then the app goes back to the normal home. While it is on, the day's time limit is set as an alarm that
 * opens the lock page. Leaving the teen home before its "mine" page has its answers keeps the app running.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {

    @Test
    public void userTurnsTeenModeOnWithAPasswordAndOffWithTheSame() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int user = LogInFlow.newUser(app, home);
            TeenModeHomeActivity teenHome = turnOn(home, "1234");
            assertEquals(1, app.server.users().get(user).teenStatus);
            assertTrue(TeenModeManager.getTeenModeActive());
            // the day's time limit (40 minutes from the server's setting) is set to open the lock page
            AlarmManager alarms = teenHome.getSystemService(AlarmManager.class);
            AppFlow.waitFor(() -> limitAlarm(alarms) != null);
            long inMinutes = (limitAlarm(alarms).getTriggerAtMs() - SystemClock.elapsedRealtime()) / 60000;
            assertTrue("limit in " + inMinutes + " min", inMinutes >= 39 && inMinutes <= 40);

            TeenModeCloseActivity close = openClose(teenHome);
            type(close, "1234");
            AppFlow.click(close.findViewById(R.id.btn_confirm));
            AppFlow.waitFor(close::isFinishing);
            assertEquals(HomeActivity.class.getName(), shadowOf(close).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, app.server.users().get(user).teenStatus);
            assertFalse(TeenModeManager.getTeenModeActive());
            assertNull("no time limit once closed", limitAlarm(alarms));
        }
    }

    @Test
    public void aWrongPasswordDoesNotCloseTeenMode() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int user = LogInFlow.newUser(app, home);
            TeenModeCloseActivity close = openClose(turnOn(home, "1234"));

            type(close, "4321");
            AppFlow.click(close.findViewById(R.id.btn_confirm));
            AppFlow.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(close.isFinishing());
            assertNull(shadowOf(close).getNextStartedActivity());
            assertEquals(1, app.server.users().get(user).teenStatus);
            assertTrue(TeenModeManager.getTeenModeActive());
            assertTrue("the time limit stays", limitAlarm(close.getSystemService(AlarmManager.class)) != null);
        }
    }

    @Test
    public void aConfirmationThatDiffersSetsNothing() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int user = LogInFlow.newUser(app, home);
            TeenModeSetPwd1Activity set1 = AppFlow.follow(openIntroduce(home), TeenModeSetPwd1Activity.class);
            type(set1, "1234");
            AppFlow.click(set1.findViewById(R.id.btn_confirm));
            TeenModeSetPwd2Activity set2 = AppFlow.follow(set1, TeenModeSetPwd2Activity.class);
            type(set2, "1235");
            AppFlow.click(set2.findViewById(R.id.btn_confirm));
            AppFlow.idle();

            assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(set2).getNextStartedActivity());
            assertEquals(0, app.server.users().get(user).teenStatus);
            assertNull(app.server.users().get(user).teenPwdEnc);
        }
    }

    @Test
    public void leavingTheMinePageBeforeItsAnswersKeepsTheAppRunning() throws InterruptedException {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            app.server.makeVip(LogInFlow.newUser(app, home));
            TeenModeHomeActivity teenHome = turnOn(home, "1234");
            java.util.function.IntSupplier vipAsks = () -> { synchronized (app.server.requestLog) {
                return (int) app.server.requestLog.stream().filter(l -> l.endsWith("getVipCenter")).count(); } };
            int asked = vipAsks.getAsInt();
            ((com.google.android.material.bottomnavigation.BottomNavigationView) teenHome.findViewById(R.id.navigationView))
                    .setSelectedItemId(R.id.navigation_mine);
            // the page asks for the user and the VIP badges as it shows; the user leaves before the answers are shown
            for (int i = 0; i < 1000 && !teenHome.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                    f instanceof com.soltetia.cartoon.fragments.teenmode.TeenModeSelfFragment && f.isResumed()); i++) {
                shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            }
            for (int i = 0; i < 500 && !(vipAsks.getAsInt() > asked && AppFlow.requestsAnswered()); i++) Thread.sleep(20);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(teenHome);
            AppFlow.idle();
        }
    }

    // ------------------------------------------------------------------ the way a user goes

    /** "Me" tab -> teen-mode row -> the introduction, once it knows the current status. */
    static TeenModeIntroduceActivity openIntroduce(HomeActivity home) {
        AppFlow.click(home.findViewById(R.id.rl_self));
        ListView list = home.getSupportFragmentManager().findFragmentById(R.id.fragment_self).getView().findViewById(R.id.swipe_target);
        AppFlow.waitFor(() -> row(list, R.string.teen_mode) >= 0);
        int row = row(list, R.string.teen_mode);
        list.performItemClick(null, row, row);
        TeenModeIntroduceActivity intro = AppFlow.follow(home, TeenModeIntroduceActivity.class);
        AppFlow.waitFor(() -> intro.findViewById(R.id.btn_changeState).isEnabled());
        AppFlow.click(intro.findViewById(R.id.btn_changeState));
        return intro;
    }

    /** Sets the password twice and follows to the teen home. */
    static TeenModeHomeActivity turnOn(HomeActivity home, String pwd) {
        TeenModeSetPwd1Activity set1 = AppFlow.follow(openIntroduce(home), TeenModeSetPwd1Activity.class);
        type(set1, pwd);
        AppFlow.click(set1.findViewById(R.id.btn_confirm));
        TeenModeSetPwd2Activity set2 = AppFlow.follow(set1, TeenModeSetPwd2Activity.class);
        type(set2, pwd);
        AppFlow.click(set2.findViewById(R.id.btn_confirm));
        return AppFlow.follow(set2, TeenModeHomeActivity.class);
    }

    /** Teen home -> "mine" page -> exit -> the introduction (status on) -> turn off: the password page. */
    static TeenModeCloseActivity openClose(TeenModeHomeActivity teenHome) {
        com.google.android.material.bottomnavigation.BottomNavigationView nav = teenHome.findViewById(R.id.navigationView);
        nav.setSelectedItemId(R.id.navigation_mine);
        AppFlow.idle();
        View exit = teenHome.findViewById(R.id.btn_exitTeenMode);
        AppFlow.click(exit);
        TeenModeIntroduceActivity intro = AppFlow.follow(teenHome, TeenModeIntroduceActivity.class);
        AppFlow.waitFor(() -> intro.findViewById(R.id.btn_changeState).isEnabled()
                && intro.getString(R.string.teen_mode_turn_off).contentEquals(((android.widget.TextView) intro.findViewById(R.id.btn_changeState)).getText()));
        AppFlow.click(intro.findViewById(R.id.btn_changeState));
        return AppFlow.follow(intro, TeenModeCloseActivity.class);
    }

    /** The scheduled alarm that opens the teen lock page after the day's allowed time, or null. */
    static ShadowAlarmManager.ScheduledAlarm limitAlarm(AlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            if (a.getType() == AlarmManager.ELAPSED_REALTIME && a.operation != null
                    && TeenModeAntiIndulgedActivity.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                return a;
            }
        }
        return null;
    }

    /** Types the digits into the four boxes of the page's code view. */
    static void type(Activity page, String digits) {
        ViewGroup boxes = page.findViewById(R.id.verifyCodeView);
        for (int i = 0; i < digits.length(); i++) ((EditText) boxes.getChildAt(i)).setText(digits.substring(i, i + 1));
        AppFlow.idle();
    }

    static int row(ListView list, int contentId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SelfListEntity && ((SelfListEntity) item).getContentId() == contentId) return i;
        }
        return -1;
    }
}
