// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: express feed ad.
package com.seldenix.ssp.ad.api.expressfeed;

import com.seldenix.ssp.ad.bean.YTAdInfo;

public interface SAExpressFeedAd {
    void destroy();

    YTAdInfo getAdInfo();

    String getAdPlatformType();

    String getECPM();

    int getAdInteractionType();

    int getAdMode();

    void render();

    void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener);

    void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListener listener);
}
