package com.soltetia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LogoActivity;
import com.soltetia.cartoon.common.dialog.UserPrivacyDialog;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.save.db.DbHelper;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.StubServerPrefs;

/**
 * Test helper: runs the app as a user does, against the stub backend. {@link #start()} starts the server
 * and points the app's settings at it; {@link #launch()} starts the launcher's activity; {@link #home()}
 * goes from the launcher through the privacy policy (agreed) and the guide pages to HomeActivity;
 * {@link #follow} builds the activity that a screen started, with the Intent it started it with.
 */
public final class AppFlow implements AutoCloseable {

    public final StubServer server;

    private AppFlow(StubServer server) {
        this.server = server;
    }

    public static AppFlow start() {
        // statics outlive a test in Robolectric's class loader: start from a device that never ran the app
        UserInfoController.clearAnonymousUser();
        UserInfoController.clearUser();
        freshDatabase();
        // the novel chapters the reader cached: in memory, and in the file cache whose root the JVM's
        // first test fixed (a later test's user may have the same id)
        com.soltetia.cartoon.module.txtread.manager.BookLookUpManger.sections.evictAll();
        java.io.File[] cached = new java.io.File(com.soltetia.cartoon.config.AppConfig.EMPTY_TEXT, "txtreadCache").listFiles();
        if (cached != null) for (java.io.File f : cached) f.delete();
        StubServer server = StubServer.start(0);
        StubServerPrefs.pointAppAt(RuntimeEnvironment.getApplication(), server);
        URLs.reloadAllBaseUrls();
        return new AppFlow(server);
    }

    /**
     * The database helper and the manager the models read through are statics too: each test gets a
     * database of its own, opened through the same objects the application's start opens it with.
     */
    public static void freshDatabase() {
        if (DbHelper.instance != null) {
            DbHelper.instance.close();
            DbHelper.instance = null;
        }
        RuntimeEnvironment.getApplication().deleteDatabase(DbHelper.DB_NAME);
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance2(DbHelper.getInstance());
    }

    @Override
    public void close() {
        server.stop();
    }

    /** Starts the activity the launcher starts: the MAIN/LAUNCHER entry of the manifest. */
    public static ActivityController<LogoActivity> launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        assertEquals(LogoActivity.class.getName(), found.get(0).activityInfo.name);
        launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        return Robolectric.buildActivity(LogoActivity.class, launch).setup();
    }

    /** From the launcher to the home screen: the policy agreed, the anonymous user signed up. */
    public HomeActivity home() {
        LogoActivity logo = launch().get();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof UserPrivacyDialog && d.isShowing()) {
            d.findViewById(R.id.tv_right_btn).performClick();
        }
        Activity next = follow(logo, Activity.class);
        // the device is signed up while the user reads the guide pages: the home's requests carry its token
        // (one sent without it is refused, and the app then signs up another anonymous user)
        waitFor(() -> UserInfoController.getAnonymousUserId() > 0);
        if (!(next instanceof HomeActivity)) {
            // first run: the guide pages; their last page leads home
            androidx.viewpager.widget.ViewPager pager = next.findViewById(R.id.vp_intro);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
            }
            next = follow(next, HomeActivity.class);
        }
        idle(Duration.ofMillis(500));
        return (HomeActivity) next;
    }

    /** Builds and resumes the next activity that {@code from} started, which must be a {@code type}. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        assertTrue("started " + cls.getName() + ", not a " + type.getName(), type.isAssignableFrom(cls));
        Activity a = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return type.cast(a);
    }

    /** Waits (running the main looper) for the next activity the given one starts. */
    public static Intent nextStarted(Activity from) {
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    public static void click(View v) {
        assertTrue(v + " takes clicks", v.performClick() || v.hasOnClickListeners());
        idle();
    }

    /** The view is shown with a size, and the whole of it lies inside its window (nothing clips it). */
    public static void assertOnScreen(View v) {
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(v + " is shown whole inside the window", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                && v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Lays the view out at 720 x 4000 px, as a window would: a list binds the rows that fit. */
    public static void layOut(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 4000);
    }

    /**
     * Pulls the list down from its middle with a finger, through its window's views as a touch goes: a
     * SwipeRefreshLayout that holds the list refreshes when it is let go. (A finger on a banner at the
     * list's top holds the refresh off while it touches, as HomeAdsView does.)
     */
    public static void pullDown(android.widget.AbsListView list) {
        // the window is not in touch mode (no finger touched it yet), and such a list keeps its last row
        // selected in sight: the finger first takes the list back to its top
        list.setSelection(0);
        idle(Duration.ofMillis(100));
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View window = list.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 210, android.view.MotionEvent.ACTION_UP, x, y + 600, 0));
        // the spinner's animation runs as frames are drawn, at the frame's drawing time, which a window
        // sets before it draws (Robolectric draws no frame by itself)
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        try {
            java.lang.reflect.Field attached = View.class.getDeclaredField("mAttachInfo");
            attached.setAccessible(true);
            Object info = attached.get(window);
            java.lang.reflect.Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            for (int i = 0; i < 60; i++) {
                drawingTime.setLong(info, android.os.SystemClock.uptimeMillis());
                window.draw(frame);
                idle(Duration.ofMillis(16));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** True when none of the app's request threads runs or waits: every answer is posted to the main looper. */
    public static boolean requestsAnswered() {
        for (java.util.concurrent.Executor e : new java.util.concurrent.Executor[] {com.brinotor.http.Request.highPriorityExecutor,
                com.brinotor.http.Request.normalExecutor, com.brinotor.http.Request.lowPriorityExecutor}) {
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) e;
            if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) return false;
        }
        return true;
    }

    /** Runs the main looper until the condition holds (the app's HTTP calls answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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
}
