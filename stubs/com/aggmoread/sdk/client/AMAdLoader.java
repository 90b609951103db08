// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: ad loader. Every load answers "no ad" through its listener, on the main thread.
package com.aggmoread.sdk.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.aggmoread.sdk.client.feedlist.AMMixFeedAdListener;
import com.aggmoread.sdk.client.reward.AMRewardAdListener;
import com.aggmoread.sdk.client.splash.AMSplashAdListener;
import com.aggmoread.sdk.client.splash.AMSplashInteractionListener;

public class AMAdLoader {

    AMAdLoader() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Unlike the SDK, no request is made. The posted failure arrives only after this call returns,
     * and a null listener makes the call do nothing.
     */
    public void loadAndShowSplashAd(Activity activity, final AMSplashAdListener listener,
                                    AMSplashInteractionListener interactionListener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFail(AMError.noAd());
            }
        });
    }

    public void loadMixFeedAd(Activity activity, final AMMixFeedAdListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFail(AMError.noAd());
            }
        });
    }

    public void loadRewardAd(Activity activity, final AMRewardAdListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFail(AMError.noAd());
            }
        });
    }
}
