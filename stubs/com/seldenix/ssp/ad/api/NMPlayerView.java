// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: video player of a native ad.
package com.seldenix.ssp.ad.api;

import android.view.ViewGroup;

public class NMPlayerView {

    public interface NMAPAdNativeVideoViewListener {
        void onVideoStart();

        void onVideoLoading();

        void onVideoReady();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoStop();

        void onVideoError(int code);
    }

    NMPlayerView() {
    }

    /** Nothing to play: no ad is ever filled. */
    public void showVideo(ViewGroup container) {
    }

    public void setNMApAdNativeVideoviewListener(NMAPAdNativeVideoViewListener listener) {
    }
}
