// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: the SDK's own interstitial ad object.
package com.seldenix.ssp.ad.api.internal;

import com.seldenix.ssp.ad.bean.YTAdInfo;

public interface SAInterstitialAd {

    interface InteractionListener {
        void onAdClick();

        void onAdDismiss();

        void onAdError(int code, String message);

        void onAdShow();

        void onSkippedVideo();

        void onAdDetailsActivityShow();

        void onAdDetailsActivityClose();

        void onDownloadTipDialogShow();

        void onDownloadTipDialogClose();
    }

    void destroy();

    YTAdInfo getAdInfo();

    String getEcpm();

    void setInterstitialAdInteractionListener(InteractionListener listener);
}
