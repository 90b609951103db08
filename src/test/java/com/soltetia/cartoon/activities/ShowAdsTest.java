/*
 * Each test sets up start-page ads on the stub server and turns on adConfig.isTimelyLoadStartAd.
 * It reaches home once, so the app has run before, then clears StartPageAdsUtil.cachedAds so the
 * next launch has to ask the server. It launches LogoActivity and checks the ad view and the move
 * to HomeActivity. askedSince looks only at log lines added after the launch began.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 34, the start-page placement: once the app has run, the launcher asks for the start-page ads
 * (the global config's timely-load switch on); the app's own ad is shown from the picture the server
 * names, then home follows. An SDK ad (CSJ) gets no fill from the SDK stand-in and the app goes on
 * home without showing it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowAdsTest {

    @Test
    public void theAppsOwnStartPageAdShowsThenHomeFollows() {
        try (AppFlow app = AppFlow.start()) {
            String picture = app.server.hostUrl("img") + "ads/start.png";
            // Registers the ad this test expects to see, with its picture served from the stub
            // server's img host.
            app.server.runStartPageAd(1, "", picture);
            app.server.setConfig("adConfig.isTimelyLoadStartAd", 1);
            app.home();
            // Without cached ads, the launch below must fetch start-page ads from the server.
            StartPageAdsUtil.cachedAds.clear();

            // The log size before launch marks where askedSince starts looking.
            int before = app.server.requestLog.size();
            LogoActivity logo = AppFlow.launch().get();
            ClickXYSimpleDraweeView ad = logo.findViewById(R.id.iv_ad);
            // The ad view gets a controller once a picture is set on it, so the test waits for
            // that.
            AppFlow.waitFor(() -> ad.getController() != null);
            assertEquals(View.VISIBLE, ad.getVisibility());
            assertTrue(askedSince(app, before, "public/getStartPageAds3"));
            AppFlow.follow(logo, HomeActivity.class);
        }
    }

    @Test
    public void anSdkAdWithoutFillLetsTheAppGoHome() {
        try (AppFlow app = AppFlow.start()) {
            // The stub server offers an SDK ad, and the SDK gives it no fill.
            app.server.runStartPageAd(46, "887000001", "");
            app.server.setConfig("adConfig.isTimelyLoadStartAd", 1);
            app.home();
            StartPageAdsUtil.cachedAds.clear();

            int before = app.server.requestLog.size();
            LogoActivity logo = AppFlow.launch().get();
            AppFlow.follow(logo, HomeActivity.class);
            assertTrue(askedSince(app, before, "public/getStartPageAds3"));
            // A null controller means no picture was ever set on the ad view.
            assertNull("no ad shown", ((ClickXYSimpleDraweeView) logo.findViewById(R.id.iv_ad)).getController());
        }
    }

    @Test
    public void anAdWithoutAPictureAndNoOtherToShowLetsTheAppGoHome() {
        try (AppFlow app = AppFlow.start()) {
            app.server.runStartPageAd(1, "", "");
            // The second ad has a picture but carries showLimitNum 0. The test expects neither ad
            // to show.
            app.server.runStartPageAd(1, "", app.server.hostUrl("img") + "ads/start.png", "showLimitNum", 0);
            app.server.setConfig("adConfig.isTimelyLoadStartAd", 1);
            app.home();
            StartPageAdsUtil.cachedAds.clear();

            LogoActivity logo = AppFlow.launch().get();
            AppFlow.follow(logo, HomeActivity.class);
            assertNull("no ad shown", ((ClickXYSimpleDraweeView) logo.findViewById(R.id.iv_ad)).getController());
        }
    }

    /**
     * Reads the log from the given index to its current end while holding the log's lock, and
     * matches paths by suffix.
     */
    private static boolean askedSince(AppFlow app, int from, String path) {
        synchronized (app.server.requestLog) {
            return app.server.requestLog.subList(from, app.server.requestLog.size()).stream().anyMatch(l -> l.endsWith(path));
        }
    }
}
