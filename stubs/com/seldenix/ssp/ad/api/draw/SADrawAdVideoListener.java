// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: draw ad video listener.
package com.seldenix.ssp.ad.api.draw;

public interface SADrawAdVideoListener {
    void onVideoComplete();

    void onVideoError(int code, String message);

    void onVideoLoad();

    void onVideoPause();

    void onVideoProgressChange(long currentPosition, long totalDuration);

    void onVideoStartPlay();
}
