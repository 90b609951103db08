/*
 * Walks the app's first run under Robolectric against a stub backend and saves a PNG of each
 * screen it reaches. start() starts the server, points the app's base URLs at it, and then goes
 * from the logo screen through the privacy dialog and the intro pages to home. Robolectric records
 * a started Intent but does not launch it, so each next screen is built by hand from the Intent
 * the previous one started, and the steps must keep this order. picture() draws each decor view
 * into target/screens, and the server is stopped in finally even when a step fails.
 */
package com.soltetia.cartoon.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.dialog.UserPrivacyDialog;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerPrefs;

/**
 * The start command (not a test; run it with {@code mvn -o test -Dtest=StartTheApp}): starts the app
 * under Robolectric against the stub backend as a user would on a new phone (the launcher's activity,
 * the privacy policy agreed, the guide pages, the home screen) and writes a picture of each screen it
 * passes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTheApp {

    /**
     * A relative path, so it resolves against the test JVM's working directory; start() creates it
     * before the first picture.
     */
    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws IOException {
        StubServer server = StubServer.start(0);
        try {
            // the backend's global config shows the welfare tab: the bar holds all five tabs
            server.setConfig("globalConfig.welfareTabbarShow", 1);
            StubServerPrefs.pointAppAt(RuntimeEnvironment.getApplication(), server);
            // Called after pointAppAt so the reload reads what that call has just set.
            URLs.reloadAllBaseUrls();
            SCREENS.mkdirs();

            ActivityController<LogoActivity> logo = StartAppTest.launchLauncher();
            // Runs the main looper's queued tasks so the logo screen, and the dialog it posts, are
            // on screen before they are drawn.
            shadowOf(Looper.getMainLooper()).idle();
            picture("01-logo", logo.get().getWindow().getDecorView());
            UserPrivacyDialog privacy = StartAppTest.privacyDialog();
            picture("02-privacy-policy", privacy.getWindow().getDecorView());

            privacy.findViewById(R.id.tv_right_btn).performClick();
            Intent next = StartAppTest.nextStarted(logo.get());
            ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, next).setup();
            // Moves the paused looper's clock on 700 ms so work the intro posts with a delay in
            // that window runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            // Polls until the anonymous sign-up against the stub has stored a positive user id.
            StartAppTest.waitFor(() -> UserInfoController.getAnonymousUserId() > 0);
            System.out.println("anonymous user " + UserInfoController.getAnonymousUserId() + " signed up on " + server.baseUrl());
            picture("03-intro", intro.get().getWindow().getDecorView());

            ViewPager pager = intro.get().findViewById(R.id.vp_intro);
            // Jumps to the last page without animation; with four pages this is index 3.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            picture("04-intro-last", intro.get().getWindow().getDecorView());
            StartAppTest.clickableChild(pager).performClick();

            Intent toHome = StartAppTest.nextStarted(intro.get());
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, toHome).setup();
            RecyclerView feed = home.get().findViewById(R.id.fragment_home).findViewById(R.id.recycler_view);
            // Waits for the feed's adapter to be set and to hold more than three items, so the
            // picture is not of an empty feed.
            StartAppTest.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
            // Work posted with delays of up to two seconds runs before the home screen is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            picture("05-home", home.get().getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** Draws the view (measured to the screen if it has no size yet) into target/screens/NAME.png. */
    private static void picture(String name, View root) throws IOException {
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        // A dialog's window or an unattached decor view can still be 0×0. Under the class's
        // qualifiers (360×640 dp at xhdpi, density 2) it is measured exactly 720 px wide and at
        // most 1280 px high, then laid out at that size.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // createBitmap throws on a zero width or height, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Transparent parts of the view come out white in the PNG instead of transparent.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
