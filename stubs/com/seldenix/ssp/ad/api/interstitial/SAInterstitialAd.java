// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: interstitial ad.
package com.seldenix.ssp.ad.api.interstitial;

import com.seldenix.ssp.ad.bean.YTAdInfo;

public interface SAInterstitialAd {
    void destroy();

    YTAdInfo getAdInfo();

    String getAdPlatformType();

    String getECPM();

    void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener);

    void setInterstitialAdVideoListener(SAInterstitialAdVideoListener listener);
}
