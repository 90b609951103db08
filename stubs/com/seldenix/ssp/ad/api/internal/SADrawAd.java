// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: the SDK's own draw ad object.
package com.seldenix.ssp.ad.api.internal;

import android.view.View;
import com.seldenix.ssp.ad.bean.YTAdInfo;

public interface SADrawAd {

    interface InteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdRenderSuccess();

        void onAdRenderFailure(int code, String message);

        void onAdDetailsActivityShow();

        void onAdDetailsActivityClose();

        void onDownloadTipDialogShow();

        void onDownloadTipDialogClose();
    }

    interface VideoListener {
        void onVideoEnd();

        void onVideoError(int code, String message);

        void onVideoLoad();

        void onVideoPause();

        void onVideoProgressChange(long currentPosition, long totalDuration);

        void onVideoStart();
    }

    void destroy();

    YTAdInfo getAdInfo();

    String getEcpm();

    View getAdView();

    void render();

    void setDrawAdInteractionListener(InteractionListener listener);

    void setDrawAdVideoListener(VideoListener listener);
}
