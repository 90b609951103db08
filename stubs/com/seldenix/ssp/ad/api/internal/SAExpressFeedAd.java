// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: the SDK's own express feed ad object.
package com.seldenix.ssp.ad.api.internal;

import android.view.View;
import com.seldenix.ssp.ad.bean.YTAdInfo;

public interface SAExpressFeedAd {

    interface InteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onAdShowFailure(int reason, String message);

        void onAdRenderSuccess();

        void onAdRenderFailure(int code, String message);

        void onAdDetailsActivityShow();

        void onAdDetailsActivityClose();

        void onDownloadTipDialogShow();

        void onDownloadTipDialogClose();
    }

    void destroy();

    YTAdInfo getAdInfo();

    String getEcpm();

    View getAdView();

    void render();

    void setInteractionListener(InteractionListener listener);
}
