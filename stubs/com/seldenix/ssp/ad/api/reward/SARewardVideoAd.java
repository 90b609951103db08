// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: reward video ad.
package com.seldenix.ssp.ad.api.reward;

import com.seldenix.ssp.ad.bean.YTAdInfo;

public interface SARewardVideoAd {
    void destroy();

    YTAdInfo getAdInfo();

    String getAdPlatformType();

    String getECPM();

    void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener);
}
