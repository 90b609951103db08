// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: native ad events.
package com.seldenix.ssp.ad.api;

public interface NMNativeADEventListener {
    void onAdClicked();

    void onAdExposed();
}
