// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: draw (full-screen video feed) ad.
package com.seldenix.ssp.ad.api.draw;

import com.seldenix.ssp.ad.bean.YTAdInfo;

public interface SADrawAd {
    void destroy();

    YTAdInfo getAdInfo();

    String getAdPlatformType();

    String getECPM();

    void render();

    void setDrawAdInteractionListener(SADrawAdInteractionListener listener);

    void setDrawAdVideoListener(SADrawAdVideoListener listener);
}
