// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: reward video ad load listener.
package com.seldenix.ssp.ad.api.reward;

public interface SARewardVideoAdLoadListener {
    void onError(int code, String message);

    void onResourceLoad();

    void onRewardVideoAdLoad(SARewardVideoAd ad);
}
