// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: splash ad load listener.
package com.seldenix.ssp.ad.api.splash;

public interface SASplashAdLoadListener {
    void onError(int code, String msg);

    void onResourceLoad();

    void onSplashAdLoad(SASplashAd ad);

    void onTimeOut();
}
