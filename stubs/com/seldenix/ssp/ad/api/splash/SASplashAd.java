// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: splash ad (never filled by this stand-in).
package com.seldenix.ssp.ad.api.splash;

public interface SASplashAd {
    void setSplashAdInteractionListener(SASplashAdInteractionListener listener);

    void destroy();
}
