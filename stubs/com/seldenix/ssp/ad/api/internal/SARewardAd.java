// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: the SDK's own reward ad object (never filled, so it never grants a reward).
package com.seldenix.ssp.ad.api.internal;

import com.seldenix.ssp.ad.bean.RewardInfo;
import com.seldenix.ssp.ad.bean.YTAdInfo;

public interface SARewardAd {

    interface InteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdError(int code, String message);

        void onAdRewardVerify(RewardInfo info);

        void onAdShow();

        void onAdDetailsActivityShow();

        void onAdDetailsActivityClose();

        void onDownloadTipDialogShow();

        void onDownloadTipDialogClose();
    }

    void destroy();

    YTAdInfo getAdInfo();

    String getEcpm();

    void setRewardAdInteractionListener(InteractionListener listener);
}
