/*
 * Adapts an internal draw ad to the public draw-ad interface by holding it and forwarding calls.
 * destroy, getAdInfo, getECPM and render delegate straight to the wrapped ad. The two listener
 * setters install adapters that translate internal callbacks into the public listener's methods.
 * Render success reaches back through unwrap to hand the public listener the wrapped ad's view. A
 * null public listener is tolerated, since each adapter callback checks it before calling.
 */
package com.seldenix.ssp.ad.wrapper;

import com.seldenix.ssp.ad.api.draw.SADrawAd;
import com.seldenix.ssp.ad.api.draw.SADrawAdInteractionListener;
import com.seldenix.ssp.ad.api.draw.SADrawAdVideoListener;
import com.seldenix.ssp.ad.api.internal.SABaseAdInteractionListener;
import com.seldenix.ssp.ad.bean.YTAdInfo;

public final class DrawAdWrapper implements SADrawAd {
    /**
     * Set once in the constructor. A null value is not checked here and fails on the first
     * delegated call.
     */
    private final com.seldenix.ssp.ad.api.internal.SADrawAd sourceAd;

    public DrawAdWrapper(com.seldenix.ssp.ad.api.internal.SADrawAd sourceAd) {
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
        // Returns an empty string whatever the wrapped ad is; no platform name is read from it.
        return "";
    }

    @Override
    public final String getECPM() {
        // The public getECPM maps to the internal getEcpm and passes the value through without
        // parsing.
        return this.sourceAd.getEcpm();
    }

    @Override
    public final void render() {
        this.sourceAd.render();
    }

    @Override
    public final void setDrawAdInteractionListener(SADrawAdInteractionListener interactionListener) {
        // Each call builds a fresh adapter that captures interactionListener. What happens to an
        // adapter set earlier is up to the internal ad.
        this.sourceAd.setDrawAdInteractionListener(new com.seldenix.ssp.ad.api.internal.SADrawAd.InteractionListener()
        {
            @Override
            public final void onAdClick() {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public final void onAdDetailsActivityClose() {
                try {
                    // Details-activity and download-dialog callbacks swallow any Throwable the
                    // app's listener throws, so it never propagates into the internal ad. Click,
                    // show and render callbacks let exceptions through.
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
            public final void onAdRenderFailure(int code, String message) {
                if (interactionListener != null) {
                    // The internal render-failure callback maps to the public onRenderFail with
                    // the same code and message.
                    interactionListener.onRenderFail(code, message);
                }
            }

            @Override
            public final void onAdRenderSuccess() {
                if (interactionListener != null) {
                    // The view is read from the wrapped ad when success is reported, not cached at
                    // construction. It is whatever view the internal ad holds after rendering.
                    interactionListener.onRenderSuccess(DrawAdWrapper.unwrap(DrawAdWrapper.this).getAdView());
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

    @Override
    public final void setDrawAdVideoListener(SADrawAdVideoListener videoListener) {
        // Video callbacks map one to one, with two renames: onVideoEnd becomes onVideoComplete and
        // onVideoStart becomes onVideoStartPlay. Progress positions pass through unchanged, and a
        // null videoListener makes every callback a no-op.
        this.sourceAd.setDrawAdVideoListener(new com.seldenix.ssp.ad.api.internal.SADrawAd.VideoListener()
        {
            @Override
            public final void onVideoEnd() {
                if (videoListener != null) {
                    videoListener.onVideoComplete();
                }
            }

            @Override
            public final void onVideoError(int code, String message) {
                if (videoListener != null) {
                    videoListener.onVideoError(code, message);
                }
            }

            @Override
            public final void onVideoLoad() {
                if (videoListener != null) {
                    videoListener.onVideoLoad();
                }
            }

            @Override
            public final void onVideoPause() {
                if (videoListener != null) {
                    videoListener.onVideoPause();
                }
            }

            @Override
            public final void onVideoProgressChange(long currentPosition, long totalDuration) {
                if (videoListener != null) {
                    videoListener.onVideoProgressChange(currentPosition, totalDuration);
                }
            }

            @Override
            public final void onVideoStart() {
                if (videoListener != null) {
                    videoListener.onVideoStartPlay();
                }
            }
        });
    }

    /**
     * Static accessor for the wrapped ad, used by the render-success callback. A null wrapper
     * throws NullPointerException.
     */
    public static com.seldenix.ssp.ad.api.internal.SADrawAd unwrap(DrawAdWrapper drawAdWrapper) {
        return drawAdWrapper.sourceAd;
    }
}
