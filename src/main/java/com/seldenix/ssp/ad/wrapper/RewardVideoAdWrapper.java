/*
 * Adapts an internal reward ad to the public reward-video interface, forwarding destroy, getAdInfo
 * and getECPM to the wrapped ad. The listener setter installs an adapter that maps internal
 * callbacks onto the public listener. The reward-verify result is passed through, and internal
 * errors are reported as a video error. Each callback checks the listener for null, so a null
 * listener silences them all.
 */
package com.seldenix.ssp.ad.wrapper;

import com.seldenix.ssp.ad.api.internal.SABaseAdInteractionListener;
import com.seldenix.ssp.ad.api.internal.SARewardAd;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAd;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.seldenix.ssp.ad.bean.RewardInfo;
import com.seldenix.ssp.ad.bean.YTAdInfo;

public final class RewardVideoAdWrapper implements SARewardVideoAd {
    /**
     * Assigned only in the constructor. Every delegating method reads it, and a null value fails
     * on first use.
     */
    private SARewardAd sourceAd;

    public RewardVideoAdWrapper(SARewardAd sourceAd) {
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
    public final void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener interactionListener) {
        // Each call installs a fresh adapter that captures interactionListener. What becomes of an
        // earlier adapter is up to the internal ad.
        this.sourceAd.setRewardAdInteractionListener(new SARewardAd.InteractionListener()
        {
            @Override
            public final void onAdClick() {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public final void onAdClose() {
                if (interactionListener != null) {
                    interactionListener.onAdClose();
                }
            }

            @Override
            public final void onAdDetailsActivityClose() {
                try {
                    // Details-activity and download-dialog callbacks swallow any Throwable from
                    // the app's listener. The remaining callbacks let exceptions propagate to the
                    // internal ad.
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
            public final void onAdError(int code, String message) {
                if (interactionListener != null) {
                    // The code and message are dropped because the public onVideoError takes no
                    // arguments; only the fact of an error reaches the app.
                    interactionListener.onVideoError();
                }
            }

            @Override
            public final void onAdRewardVerify(RewardInfo rewardVerifyResult) {
                if (interactionListener != null) {
                    // The RewardInfo is handed on as received, without inspection, so any decision
                    // about granting the reward rests with the listener.
                    interactionListener.onRewardVerify(rewardVerifyResult);
                }
            }

            @Override
            public final void onAdShow() {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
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
        });
    }
}
