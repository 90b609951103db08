// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: express ad (never filled by this stand-in).
package com.aggmoread.sdk.client.feedlist;

import com.aggmoread.sdk.client.AMError;

public interface AMExpressAd {

    interface ExpressMediaListener {
        void onVideoInit(AMExpressAd ad);

        void onVideoLoading(AMExpressAd ad);

        void onVideoReady(AMExpressAd ad, long videoDuration);

        void onVideoStart(AMExpressAd ad);

        void onVideoPause(AMExpressAd ad);

        void onVideoComplete(AMExpressAd ad);

        void onVideoError(AMExpressAd ad, AMError error);

        void onVideoPageOpen(AMExpressAd ad);

        void onVideoPageClose(AMExpressAd ad);

        void onVideoCached(AMExpressAd ad);
    }
}
