// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: video events of a native ad.
package com.aggmoread.sdk.client;

public interface AMAdMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AMError error);

    void onVideoStop();

    void onVideoClicked();

    void onVideoLoaded(int videoDuration);
}
