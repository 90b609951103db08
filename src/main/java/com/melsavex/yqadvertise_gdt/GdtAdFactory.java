/*
 * Loads ads from the com.qq.e ad SDK, places them in the container held by the superclass, and
 * forwards SDK callbacks to an optional CommonAdListener. The splash path fetches a SplashAD and
 * shows it from its own load callback. The other five load entry points all share one native
 * express path: it builds a NativeExpressAD, and on load renderAd swaps the first returned view
 * into the container and renders it. The nativeExpressView field is the one view this factory
 * owns, and renderAd, onADClosed and onDestroy all release it through destroyAd.
 */
package com.melsavex.yqadvertise_gdt;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import melsavex.com.yqadvertising_comm.AdPositionType;
import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdFactory;
import melsavex.com.yqadvertising_comm.CommonAdListener;
import melsavex.com.yqadvertising_comm.Logger;

/**
 * Each instance holds at most one native express view, one NativeExpressAD and one splash ad. A
 * new load overwrites the matching field, and renderAd, destroyAd and the close callback always
 * read the fields' current values.
 */
public class GdtAdFactory extends CommonAdFactory {

    // 信息流广告布局对象
    public NativeExpressADView nativeExpressView;
    // 信息流广告
    public NativeExpressAD nativeExpressAd;
    // 开屏广告实例
    public SplashAD splashAd;

    /**
     * CommonAdFactory keeps the activity and container, and the methods below read them as the
     * inherited activity and container fields.
     */
    public GdtAdFactory(Activity activity, ViewGroup container, AdPositionType adPositionType) {
        super(activity, container, adPositionType);
    }

    /**
     * 开屏广告
     */
    @Override
    public void loadNativeAd(CommonAdBean adBean, final CommonAdListener adListener) {
        // 只拉取广告，加载完成后再展示到容器中
        int fetchDelay = adBean.getFetchDelay();
        // Builds a splash ad, whatever the method name suggests: the bean's vendor pid is the SDK
        // placement id, and fetchDelay goes to the SplashAD constructor unchanged.
        String adPid = adBean.getVendorPid();
        Logger.warn("gdt logo vendorPid===" + adPid);
        splashAd = new SplashAD(activity, adPid, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Logger.warn("onADDismissed()");
                if (adListener != null) {
                    adListener.onADDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.warn("onNoAD, code: " + adError.getErrorCode() + ", msg: " + adError.getErrorMsg());
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onADPresent() {
                // The caller's onAdLoaded fires when the splash is presented, not when it is
                // fetched; fetching alone only reaches onADLoaded below.
                Logger.warn("onADPresent()");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADClicked() {
                Logger.warn("onADPresent()");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long tick) {
                // Countdown ticks are only logged and never forwarded.
                Logger.warn("onADPresent()");
            }

            @Override
            public void onADExposure() {
                Logger.warn("onADPresent()");
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }

            @Override
            public void onADLoaded(long timestamp) {
                // The ad was fetched with fetchAdOnly, so this callback is the only place where
                // the splash is put into the container.
                Logger.warn("onADLoaded ------ " + timestamp);
                if (null == splashAd) {
                    return;
                }
                if (null != splashAd) {
                    splashAd.showAd(container);
                }
            }
        }, fetchDelay);
        splashAd.fetchAdOnly();
    }

    /**
     * 插屏广告
     */
    @Override
    public void loadAfterLastAd(CommonAdBean adBean, CommonAdListener adListener) {
        // The interstitial, detail, comment, recommend and banner slots all use the same native
        // express loader, so they differ only by the bean's pid and ad position.
        loadNativeExpressAd(adBean, adListener);
    }

    /**
     * 信息流广告
     */
    @Override
    public void loadDetailAd(CommonAdBean adBean, CommonAdListener adListener) {
        loadNativeExpressAd(adBean, adListener);
    }

    /**
     * 模板视频广告
     */
    @Override
    public void loadCommentAd(CommonAdBean adBean, CommonAdListener adListener) {
        loadNativeExpressAd(adBean, adListener);
    }

    /**
     * push广告
     */
    @Override
    public void loadRecommendAd(CommonAdBean adBean, CommonAdListener adListener) {
        loadNativeExpressAd(adBean, adListener);
    }

    /**
     * 横幅
     */
    @Override
    public void loadBannerAd(CommonAdBean adBean, CommonAdListener adListener) {
        loadNativeExpressAd(adBean, adListener);
    }

    @Override
    public void onDestroy() {
        // Lifecycle teardown and ad replacement release the native express view the same way,
        // through destroyAd.
        destroyAd();
    }


    // 销毁广告
    public final void destroyAd() {
        // The field is not cleared, so it still points at the destroyed view until renderAd
        // assigns the next one.
        if (nativeExpressView != null) {
            Logger.debug("destroyAD...");
            nativeExpressView.destroy();
        }
    }

    // 构建广告信息
    public final String buildAdInfo(NativeExpressADView adView) {
        // Returns null when the view has no bound data; otherwise it yields text such as
        // title:Sale,desc:Now,patternType:1.
        AdData adData = adView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());

            // 视频广告附加播放信息
            if (adData.getAdPatternType() == 2) {
                // For pattern type 2 the text continues, for example ", video info:
                // {state:1,duration:15000,position:3000}", or ", video info: null" when the player
                // property is absent.
                infoBuilder.append(", video info: ")
                        .append(formatVideoPlayer(adData.getProperty(AdData.VideoPlayer.class)));
            }
            // Pricing, duration and the mp and request_id extra entries are only logged and never
            // returned.
            Logger.debug("eCPMLevel = " + adData.getECPMLevel() + ", ECPM: " +
                    adData.getECPM()+ ", videoDuration = " + adData.getVideoDuration()
                    + ", testExtraInfo:" + adData.getExtraInfo().get("mp")
                    + ", request_id:" + adData.getExtraInfo().get("request_id"));
            return infoBuilder.toString();
        }
        return null;
    }

    // 格式化视频数据
    public final String formatVideoPlayer(AdData.VideoPlayer videoPlayer) {
        // A null player yields null, and callers that concatenate the result print it as the text
        // null.
        if (videoPlayer != null) {
            return "{state:" + videoPlayer.getVideoState()
                    + ",duration:" + videoPlayer.getDuration()
                    + ",position:" + videoPlayer.getCurrentPosition()
                    + "}";
        }
        return null;
    }

    public final void loadNativeExpressAd(final CommonAdBean adBean, final CommonAdListener adListener) {
        try {
            ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
            // Each call builds a new NativeExpressAD and stores it in nativeExpressAd, which
            // renderAd later reads for the network name.
            nativeExpressAd = new NativeExpressAD(activity, adSize, adBean.getVendorPid(), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    Logger.info("onADLoaded \u5e7f\u544a\u6570\u636e\u52a0\u8f7d\u6210\u529f");
                    // renderAd runs before the caller is told, so the view is already in the
                    // container when onAdLoaded fires; the caller is notified even if the list was
                    // empty and nothing was shown.
                    renderAd(adBean, adList);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    // A render failure is reported as a general error. Render success notifies
                    // nothing, so the caller's only success signal is the earlier onAdLoaded.
                    Logger.error("onRenderFail \u6e32\u67d3\u5e7f\u544a\u5931\u8d25");
                    if (adListener != null) {
                        adListener.onError();
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    Logger.info("onRenderSuccess \u6e32\u67d3\u5e7f\u544a\u6210\u529f");

                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    Logger.debug("onADExposure \u5e7f\u544a\u66dd\u5149");
                    if (adListener != null) {
                        adListener.onAdImpression();
                    }
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                    Logger.debug("onADClicked \u5e7f\u544a\u70b9\u51fb");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    // Clearing the whole container also removes any other child views. destroyAd
                    // releases the closed view before the caller hears onADDismissed.
                    Logger.warn("onADClosed \u5e7f\u544a\u88ab\u5173\u95ed\uff0c\u5c06\u4e0d\u518d\u663e\u793a\u5e7f\u544a\uff0c\u6b64\u65f6\u5e7f\u544a\u5bf9\u8c61\u5df2\u7ecf\u91ca\u653e\u8d44\u6e90\uff0c\u4e0d\u53ef\u4ee5\u518d\u6b21\u7528\u6765\u5c55\u793a\u4e86");
                    // 将关闭的广告视图移除
                    container.removeAllViews();
                    // 释放广告对象占用的资源
                    destroyAd();
                    if (adListener != null) {
                        adListener.onADDismissed();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    Logger.warn("onNoAD: "
                            + String.format("onNoAD, error code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg()));
                    if (adListener != null) {
                        adListener.onError();
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                    Logger.debug("onADLeftApplication \u56e0\u4e3a\u5e7f\u544a\u70b9\u51fb\u7b49\u539f\u56e0\u79bb\u5f00\u5f53\u524d app \u65f6\u8c03\u7528");
                }
            });
            // Video ads start muted; the autoplay policy value goes to the SDK unchanged.
            nativeExpressAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0) // 设置什么网络环境下可以自动播放视频
                    .setAutoPlayMuted(true)
                    .build());
            // Asks for a single ad; renderAd shows only the first view of the list in any case.
            nativeExpressAd.loadAD(1);
        } catch (Exception e) {
            // Any exception while building or starting the load is printed and swallowed, so the
            // listener gets no callback for that attempt.
            e.printStackTrace();
        }
    }

    // 渲染并展示广告
    public final void renderAd(CommonAdBean adBean, List<NativeExpressADView> adViewList) {
        // An empty list leaves the container and the previous view untouched.
        if (adViewList.size() > 0) {
            // Releasing the old view before the field is overwritten keeps one live view per
            // factory; otherwise destroyAd could no longer reach the previous view.
            destroyAd(); // 销毁之前的广告
            nativeExpressView = adViewList.get(0);
            // 需要下载确认时设置下载确认监听
            if (DownloadConfirmHelper.confirmEnabled) {
                // The confirm listener is a shared static from DownloadConfirmHelper and is
                // attached only when its confirmEnabled flag is set at render time.
                nativeExpressView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }

            // nativeExpressAd here is the instance from the latest loadNativeExpressAd call.
            Logger.info("renderAd, video info: " + buildAdInfo(nativeExpressView)
                    + ", AdNetWorkName: " + nativeExpressAd.getAdNetWorkName());

            // 视频广告设置媒体回调
            if (nativeExpressView.getBoundData().getAdPatternType() == 2) {
                // Only video-pattern views get the shared mediaListener. It is an instance field
                // set at construction, so it exists before any load.
                nativeExpressView.setMediaListener(mediaListener);
            }

            // 将原有的广告视图移除
            container.removeAllViews();
            // 展示广告容器
            container.setVisibility(View.VISIBLE);
            // 将广告视图添加到广告容器中
            if((adBean.getAdPosition() == 5) && (container instanceof FrameLayout)){
                // 广告展示范围在父控件上居中
                FrameLayout.LayoutParams layoutParams =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With ad position 5 inside a FrameLayout, the view spans the width at its own
                // height and is centred in the container.
                layoutParams.gravity = Gravity.CENTER;
                container.addView(nativeExpressView, layoutParams);
            }else{
                // Other positions or container types use the container's default layout params for
                // a new child.
                container.addView(nativeExpressView);
            }
            // 渲染广告
            nativeExpressView.render();
        }
    }

    // 创建广告数据回调监听器
    public final NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        // Each video callback only logs. Init, start, pause and complete print the player state
        // through formatVideoPlayer, and none of them reach the CommonAdListener.
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Logger.debug("onVideoInit: "
                    + formatVideoPlayer(
                    nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Logger.debug("onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
            Logger.info("onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Logger.debug("onVideoStart: "
                    + formatVideoPlayer(
                    nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Logger.debug("onVideoPause: "
                    + formatVideoPlayer(
                    nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Logger.info("onVideoComplete: "
                    + formatVideoPlayer(
                    nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            // Video errors are logged without the AdError details and are not passed to the
            // caller.
            Logger.error("onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Logger.debug("onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Logger.info("onVideoPageClose");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Logger.debug("onVideoCached");
        }
    };
}
