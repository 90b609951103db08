/*
 * Adapts an internal interstitial ad to the public interstitial interface, forwarding destroy,
 * getAdInfo and getECPM to the wrapped ad. The interaction-listener setter installs an adapter
 * that maps internal callbacks, including dismiss, error and skipped-video, onto the public
 * listener. The click, dismiss, error, show and skipped-video callbacks call the listener without
 * a null check, so the listener passed in must be non-null.
 */
package com.seldenix.ssp.ad.wrapper;

import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAd;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdVideoListener;
import com.seldenix.ssp.ad.api.internal.SABaseAdInteractionListener;
import com.seldenix.ssp.ad.bean.YTAdInfo;

public final class InterstitialAdWrapper implements SAInterstitialAd {
    /**
     * Assigned only in the constructor and read by every delegating method. A null value fails on
     * first use.
     */
    private com.seldenix.ssp.ad.api.internal.SAInterstitialAd sourceAd;

    public InterstitialAdWrapper(com.seldenix.ssp.ad.api.internal.SAInterstitialAd sourceAd) {
        this.sourceAd = sourceAd;
    }

    @Override
    public final void destroy() {
        this.sourceAd.destroy();
    }

    @Override
    public final YTAdInfo getAdInfo() {
        return this.sourceAd.getAdInfo();
    }

    @Override
    public final String getAdPlatformType() {
        // An empty string is returned for every wrapped ad.
        return "";
    }

    @Override
    public final String getECPM() {
        // Maps to the internal getEcpm; the value is passed on unparsed.
        return this.sourceAd.getEcpm();
    }

    @Override
    public final void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener interactionListener) {
        // Each call installs a new adapter capturing interactionListener. The listener is required
        // non-null because several callbacks call it directly.
        this.sourceAd.setInterstitialAdInteractionListener(new com.seldenix.ssp.ad.api.internal.SAInterstitialAd
                .InteractionListener() {
            @Override
            public final void onAdClick() {
                interactionListener.onAdClick();
            }

            @Override
            public final void onAdDetailsActivityClose() {
                try {
                    // Only the details-activity and download-dialog callbacks check for null and
                    // swallow any Throwable from the listener, keeping it out of the internal ad.
                    SABaseAdInteractionListener baseListener = interactionListener;
                    if (baseListener != null) {
                        baseListener.onAdDetailsActivityClose();
                    }
                } catch (Throwable e) {

                }
            }

            @Override
            public final void onAdDetailsActivityShow() {
                try {
                    SABaseAdInteractionListener baseListener = interactionListener;
                    if (baseListener != null) {
                        baseListener.onAdDetailsActivityShow();
                    }
                } catch (Throwable e) {

                }
            }

            @Override
            public final void onAdDismiss() {
                interactionListener.onAdDismiss();
            }

            @Override
            public final void onAdError(int adErrorCode, String adErrorMessage) {
                // The internal error code and message reach the public listener unchanged.
                interactionListener.onAdError(adErrorCode, adErrorMessage);
            }

            @Override
            public final void onAdShow() {
                interactionListener.onAdShow();
            }

            @Override
            public final void onDownloadTipDialogClose() {
                try {
                    SABaseAdInteractionListener baseListener = interactionListener;
                    if (baseListener != null) {
                        baseListener.onDownloadTipDialogClose();
                    }
                } catch (Throwable e) {

                }
            }

            @Override
            public final void onDownloadTipDialogShow() {
                try {
                    SABaseAdInteractionListener baseListener = interactionListener;
                    if (baseListener != null) {
                        baseListener.onDownloadTipDialogShow();
                    }
                } catch (Throwable e) {

                }
            }

            @Override
            public final void onSkippedVideo() {
                // Skipped-video is forwarded without arguments. Like click, dismiss, error and
                // show, it needs a non-null listener.
                interactionListener.onSkippedVideo();
            }
        });
    }

    @Override
    public final void setInterstitialAdVideoListener(SAInterstitialAdVideoListener listener) {
    }
}
