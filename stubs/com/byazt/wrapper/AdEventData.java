// Stand-in for the CSJ ad SDK's proto bridge (com.byazt.wrapper), which no registry serves: the splash ad an event is about.
package com.byazt.wrapper;

import android.view.View;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

public class AdEventData implements CSJSplashAd {

    private final Object data;

    public AdEventData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public View getSplashView() {
        return null;
    }

    @Override
    public void hideSkipButton() {
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
    }

    @Override
    public MediationSplashManager getMediationManager() {
        return null;
    }
}
