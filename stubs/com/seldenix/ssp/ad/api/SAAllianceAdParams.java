// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: ad request parameters.
package com.seldenix.ssp.ad.api;

/**
 * Only stores values: the stub's loaders ignore them, and videoMuted and both image sizes have no
 * getter.
 */
public class SAAllianceAdParams {

    private String posId;
    private boolean mute;
    private boolean videoMuted;
    private boolean enableShake;
    private int imageAcceptedWidth;
    private int imageAcceptedHeight;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    public void setEnableShake(boolean enableShake) {
        this.enableShake = enableShake;
    }

    public boolean isEnableShake() {
        return enableShake;
    }

    public void setImageAcceptedWidth(int width) {
        this.imageAcceptedWidth = width;
    }

    public void setImageAcceptedHeight(int height) {
        this.imageAcceptedHeight = height;
    }
}
