package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.broadcast.SignAlarmReceiver;
import com.soltetia.cartoon.common.impl.IMHRJavascriptInterface;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 35: in-app web pages. With the server's H5 feedback page switched on, 我的 → 意见反馈 opens
 * MHRWebActivity on that page with the "mhr" bridge registered; the page's skipRoute opens the screen
 * the route names with its params, and getConfig tells the page who the user is. A route to a class the
 * app doesn't have opens nothing. A class:// link opens its screen from the app's own page, not from an
 * outside (ad) page. A sign-in reminder the page turns off stays off. The feedback page's
 * network check sends its report to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void thePagesBridgeOpensARouteAndGivesTheConfig() {
        try (AppFlow app = AppFlow.start()) {
            MHRWebActivity web = openFeedbackPage(app);
            IMHRJavascriptInterface mhr = bridge(web);

            mhr.skipRoute(DetailActivity.class.getName(), "INT_MANGA_ID=7&STR_FROM_TYPE=h5");
            AppFlow.idle();
            Intent route = shadowOf(web).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), route.getComponent().getClassName());
            assertEquals(7, route.getIntExtra("mangaId", -1));

            JSONObject config = JSON.parseObject(mhr.getConfig());
            assertEquals(UserInfoController.getAnonymousUserId(), config.getIntValue("userID"));
            assertEquals(app.server.hostUrl("manga"), config.getString("mangaApiServer"));
        }
    }

    @Test
    public void aRouteToAClassTheAppLacksOpensNothing() {
        try (AppFlow app = AppFlow.start()) {
            MHRWebActivity web = openFeedbackPage(app);
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

            bridge(web).skipRoute("com.soltetia.cartoon.activities.NoSuchActivity", "INT_MANGA_ID=7");
            AppFlow.idle();
            assertNull(shadowOf(web).getNextStartedActivity());
        }
    }

    @Test
    public void aClassLinkOpensItsScreenOnlyFromTheAppsOwnPages() {
        try (AppFlow app = AppFlow.start()) {
            MHRWebActivity web = openFeedbackPage(app);
            WebView view = web.findViewById(R.id.wv_readweb);
            String link = "class://" + DetailActivity.class.getName() + "/INT_MANGA_ID=7";
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
            AppFlow.idle();
            assertEquals(7, shadowOf(web).getNextStartedActivity().getIntExtra("mangaId", -1));
            view.loadUrl("http://ads.elsewhere.example/land.html");
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
            AppFlow.idle();
            assertNull(shadowOf(web).getNextStartedActivity());
        }
    }

    @Test
    public void theFeedbackPagesNetworkCheckSendsItsReport() {
        try (AppFlow app = AppFlow.start()) {
            MHRWebActivity web = openFeedbackPage(app);

            // the pings find no ping command here: each ends with an error, and the check goes on
            AppFlow.click(web.findViewById(R.id.iv_right));
            AppFlow.waitFor(() -> AdminModerationTest.count(app, "manga:v1/user/getUserNetworkStatus") == 1);
        }
    }

    @Test
    public void aSignReminderThePageTurnedOffStaysOffAfterSigningIn() {
        try (AppFlow app = AppFlow.start()) {
            IMHRJavascriptInterface mhr = bridge(openFeedbackPage(app));

            mhr.clientLocaPushSign("9:30", "1");
            mhr.clientLocaPushSign("9:30", "0");
            mhr.clientSigned("");
            AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
            assertTrue(shadowOf(alarms).getScheduledAlarms().stream().noneMatch(a -> a.operation != null
                    && SignAlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())));
        }
    }

    /** Switches the server's H5 feedback page on and opens it from 我的 → 意见反馈. */
    static MHRWebActivity openFeedbackPage(AppFlow app) {
        String page = app.server.hostUrl("img") + "feedback.html";
        app.server.setConfig("opinionConfig.isH5PageReady", 1);
        app.server.setConfig("opinionConfig.h5PageUrl", page);
        HomeActivity home = app.home();
        LogInFlow.clickRow(LogInFlow.selfTab(home).findViewById(R.id.swipe_target), R.string.str_setting_feedback);
        MHRWebActivity web = AppFlow.follow(home, MHRWebActivity.class);
        WebView view = web.findViewById(R.id.wv_readweb);
        AppFlow.waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(page));
        return web;
    }

    /** The object the activity registered as "mhr", as the page's JavaScript would see it. */
    static IMHRJavascriptInterface bridge(MHRWebActivity web) {
        return (IMHRJavascriptInterface) shadowOf((WebView) web.findViewById(R.id.wv_readweb)).getJavascriptInterface("mhr");
    }
}
