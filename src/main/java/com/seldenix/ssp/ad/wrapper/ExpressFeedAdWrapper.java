/*
 * Adapts an internal express feed ad to the public express-feed interface by forwarding destroy,
 * getAdInfo, getECPM and render to the wrapped ad. setExpressFeedAdInteractionListener installs an
 * adapter that turns internal callbacks into calls on the public listener, checking it for null
 * first. The render-success callback reaches the wrapped ad's view through unwrap.
 */
package com.seldenix.ssp.ad.wrapper;

import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdVideoListener;
import com.seldenix.ssp.ad.api.internal.SABaseAdInteractionListener;
import com.seldenix.ssp.ad.bean.YTAdInfo;

public final class ExpressFeedAdWrapper implements SAExpressFeedAd {
    /**
     * Final and set once in the constructor. It is the only state, and every delegating method
     * reads it.
     */
    private final com.seldenix.ssp.ad.api.internal.SAExpressFeedAd sourceAd;

    public ExpressFeedAdWrapper(com.seldenix.ssp.ad.api.internal.SAExpressFeedAd sourceAd) {
        this.sourceAd = sourceAd;
    }

    @Override
    public final int getAdInteractionType() {
        return 0;
    }

    @Override
    public final int getAdMode() {
        return 0;
    }

    @Override
    public final void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListener listener) {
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
    public final void render() {
        this.sourceAd.render();
    }

    @Override
    public final void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener interactionListener) {
        // The internal setter here is setInteractionListener. Each call installs a new adapter
        // that captures interactionListener, and a null listener turns the forwarding callbacks
        // into no-ops.
        this.sourceAd.setInteractionListener(new com.seldenix.ssp.ad.api.internal.SAExpressFeedAd.InteractionListener()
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
                    // Details-activity and download-dialog callbacks catch any Throwable from the
                    // app's listener so it cannot reach the internal ad. Click, close, show and
                    // render callbacks do not catch.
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
                    // Internal render failure becomes the public onRenderFail, with code and
                    // message unchanged.
                    interactionListener.onRenderFail(code, message);
                }
            }

            @Override
            public final void onAdRenderSuccess() {
                if (interactionListener != null) {
                    // The view is fetched from the wrapped ad when success arrives, so the
                    // listener gets the view produced by this render.
                    interactionListener.onRenderSuccess(ExpressFeedAdWrapper.unwrap(ExpressFeedAdWrapper.this).getAdView());
                }
            }

            @Override
            public final void onAdShow() {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public final void onAdShowFailure(int adShowFailureReason, String message) {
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

    /**
     * Static accessor for the wrapped ad, used by the render-success callback. Passing null throws
     * NullPointerException.
     */
    public static com.seldenix.ssp.ad.api.internal.SAExpressFeedAd unwrap(ExpressFeedAdWrapper expressFeedAdWrapper) {
        return expressFeedAdWrapper.sourceAd;
    }
}
