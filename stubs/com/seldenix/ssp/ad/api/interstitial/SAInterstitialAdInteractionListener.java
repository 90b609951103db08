// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: interstitial ad interaction listener.
package com.seldenix.ssp.ad.api.interstitial;

import com.seldenix.ssp.ad.api.internal.SABaseAdInteractionListener;

public interface SAInterstitialAdInteractionListener extends SABaseAdInteractionListener {
    void onAdClick();

    void onAdDismiss();

    void onAdError(int code, String message);

    void onAdShow();

    void onSkippedVideo();
}
