// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: ad loader. Every load answers "no ad" through its listener, on the main thread; no reward is ever granted.
package com.seldenix.ssp.ad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.seldenix.ssp.ad.api.nativead.SANativeFeedAdLoadListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;

public class SAAllianceAd {

    /** Error code and message every load of this stand-in answers with. */
    public static final int NO_AD_CODE = -1;
    public static final String NO_AD_MSG = "no ad: the ad SDK is not part of this build";

    SAAllianceAd() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadSASplashAd(SAAllianceAdParams params, ViewGroup container, int fetchDelay,
                               final SASplashAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD_CODE, NO_AD_MSG);
            }
        });
    }

    /** Nothing was loaded, so nothing is shown. */
    public void showSplash(ViewGroup container) {
    }

    public void loadSAExpressFeedAd(SAAllianceAdParams params, ViewGroup container,
                                    final SAExpressFeedAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD_CODE, NO_AD_MSG);
            }
        });
    }

    public void loadSANativeFeedAd(SAAllianceAdParams params, final SANativeFeedAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD_CODE, NO_AD_MSG);
            }
        });
    }

    public void loadSARewardAd(SAAllianceAdParams params, final SARewardVideoAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD_CODE, NO_AD_MSG);
            }
        });
    }

    /** Nothing was loaded, so nothing is shown and no reward is granted. */
    public void showRewardAd(Activity activity) {
    }
}
