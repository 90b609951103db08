/*
 * Loads ads for each ad position the common factory defines and reports the outcome to a
 * CommonAdListener. Each load method first fetches the manager from TTAdManagerHolder and reports
 * onError when it is null. It then builds an AdSlot from the bean's vendor id and size and
 * requests one feed ad, or a splash ad in loadNativeAd. A loaded feed ad is passed to the listener
 * as an image URL plus text. The container is then bound for clicks and impressions through
 * registerSimpleInteraction, registerFeedInteraction or bindNativeAdView. The adShown field lives
 * on the instance and limits bindNativeAdView to a single show report.
 */
package com.melsavex.yqadvertise_toutiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import com.soltetia.cartoon.common.utils.ImageLoadTask;

import java.util.ArrayList;
import java.util.List;

import melsavex.com.yqadvertising_comm.AdPositionType;
import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdFactory;
import melsavex.com.yqadvertising_comm.CommonAdListener;
import melsavex.com.yqadvertising_comm.Logger;
import com.soltetia.cartoon.common.utils.ImageLoadTask;

/**
 * <p>
 * 头条广告工厂
 */
public class ToutiaoAdFactory extends CommonAdFactory {
    /**
     * Set only by bindNativeAdView's show callback and never reset in this class, so only the
     * first show seen by this factory instance reaches the listener, even across several detail
     * loads.
     */
    public boolean adShown = false;

    public ToutiaoAdFactory(Activity activity, ViewGroup container, AdPositionType type) {
        super(activity, container, type);
    }

    /**
     * Does nothing; loaded ads are held only by local variables and callbacks, not by fields of
     * this class.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void loadBannerAd(CommonAdBean adBean, final CommonAdListener adListener) {
        // The vendor pid from the bean becomes the slot's code id; it is logged but not checked
        // for null or empty.
        String slotId = adBean.getVendorPid();
        Logger.debug("bannerLoadAd vendorPid==>" + slotId);
        TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
        // Without an initialized SDK the listener gets onError at once and no request is made.
        if (ttAdManager == null) {
            if (adListener != null) {
                adListener.onError();
            }
            return;
        }
        // A new TTAdNative is created from the activity for each request. The slot asks for
        // exactly one ad, with the bean's width and height as the accepted image size.
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adBean.getWidth(), adBean.getHeight())
                .setAdCount(1)
                .build();
        // 请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.error("onError==" + code + " message==" + message);
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty result is reported the same way as a load error.
                if (ads == null || ads.isEmpty()) {
                    if (adListener != null) {
                        adListener.onError();
                    }
                    return;
                }
                // Only the first ad is used, which matches the setAdCount(1) request.
                TTFeedAd ad = ads.get(0);
                Logger.info("on FeedAdLoaded: ad is success!");
                if (adListener != null) {
                    // The first image's URL is preferred and the icon URL is the fallback if the
                    // icon is valid; either one goes to onAdFailed together with the ad
                    // description. With neither, the listener gets onError.
                    if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                        adListener.onAdFailed(ad.getImageList().get(0).getImageUrl(), ad.getDescription());
                    } else if (ad.getIcon() != null && ad.getIcon().isValid()) {
                        adListener.onAdFailed(ad.getIcon().getImageUrl(), ad.getDescription());
                    } else {
                        adListener.onError();
                    }
                }
                // The container is bound to the ad even when the listener is null or no picture
                // was found.
                registerFeedInteraction(container, ad, adListener, "bannerLoadAd");
            }
        });
    }

    @Override
    public void loadCommentAd(CommonAdBean adBean, final CommonAdListener adListener) {
        String slotId = adBean.getVendorPid();
        Logger.debug("commentLoadAd vendorPid==>" + slotId);
        // Up to the load callback, this follows the same request steps as the banner load.
        TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
        if (ttAdManager == null) {
            if (adListener != null) {
                adListener.onError();
            }
            return;
        }
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adBean.getWidth(), adBean.getHeight())
                .setAdCount(1)
                .build();
        // 请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.error("toutiaoComment onError==" + code + " message==" + message);
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Unlike the banner path, an empty result only logs, and the listener gets no
                // callback at all.
                if (ads == null || ads.isEmpty()) {
                    Logger.warn("toutiaoComment on FeedAdLoaded: ad is null!");
                    return;

                }
                Logger.info("toutiaoComment on FeedAdLoaded: ad is success!");

                if (adListener != null) {
                    // ads.get(0) is read again for each field; the same first ad supplies the
                    // image or icon URL, the title and the description, all passed through
                    // onAdEvent.
                    if (ads.get(0).getImageList() != null && ads.get(0).getImageList().size() > 0) {
                        adListener.onAdEvent(ads.get(0).getImageList().get(0).getImageUrl(), ads.get(0).getTitle(), ads.get(0).getDescription());
                    } else if (ads.get(0).getIcon() != null && ads.get(0).getIcon().isValid()) {
                        adListener.onAdEvent(ads.get(0).getIcon().getImageUrl(), ads.get(0).getTitle(), ads.get(0).getDescription());
                    } else {
                        adListener.onError();
                    }
                }
                // Uses the simple binding helper, whose show callback also calls onAdClosed on
                // every show.
                registerSimpleInteraction(container, ads.get(0), adListener, "commentLoadAd");
            }
        });
    }

    @Override
    public void loadDetailAd(CommonAdBean adBean, final CommonAdListener adListener) {
        String slotId = adBean.getVendorPid();
        Logger.debug("detailLoadAd vendorPid==>" + slotId);
        // Same manager check and one-ad slot as the other feed loads; the difference is in how the
        // result is shown.
        TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
        if (ttAdManager == null) {
            if (adListener != null) {
                adListener.onError();
            }
            return;
        }
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adBean.getWidth(), adBean.getHeight())
                .setAdCount(1)
                .build();
        // 请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.error("onError==" + code + " message==" + message);
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty result here does call onError, as in the banner path.
                if (ads == null || ads.isEmpty()) {
                    if (adListener != null) {
                        adListener.onError();
                    }
                    return;
                }
                //加载穿山甲
                LayoutInflater inflater = LayoutInflater.from(activity);
                // The view is inflated with no parent. The container is then emptied and given
                // only this view, so any earlier ad view in it is replaced.
                View adView = inflater.inflate(R.layout.ad_toutiao_detail_native, null);
                container.removeAllViews();
                container.addView(adView);

                // Typed as TTNativeAd for reading the picture fields. bindNativeAdView takes a
                // TTFeedAd, so ads.get(0) is passed directly there.
                TTNativeAd ad = ads.get(0);
                if (adListener != null) {
                    if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                        // Here onAdFailed receives the title rather than the description, with the
                        // same image-then-icon order.
                        adListener.onAdFailed(ad.getImageList().get(0).getImageUrl(), ad.getTitle());
                    } else if (ad.getIcon() != null && ad.getIcon().isValid()) {
                        adListener.onAdFailed(ad.getIcon().getImageUrl(), ad.getTitle());
                    } else {
                        adListener.onError();
                    }
                }
                // The container, not adView, is the root searched for the title, description and
                // icon views; findViewById also looks through children, so the views of the
                // inflated layout are found.
                bindNativeAdView(container, ads.get(0), adListener);
            }
        });
    }

    /**
     * 开屏广告加载
     */
    @Override
    public void loadNativeAd(CommonAdBean adBean, final CommonAdListener adListener) {
        // Splash size: the width is the screen width in dp. The height is the screen height minus
        // a band of width × 350 ÷ 1125, converted to dp.
        String slotId = adBean.getVendorPid();
        // The width in dp is kept as text for logging and then parsed back to a float for
        // setExpressViewAcceptedSize.
        String strDensity = UIUtils.getScreenWidthDp(activity)+"";
        int widthPx = UIUtils.getScreenWidthPx(activity);
        float expectHeightNum = 350.0F;
        float expectWidthNum = 1125.0F;
        // Worked case: on a 1080 px wide, 2340 px tall screen the band is 1080 × 350 ÷ 1125 = 336
        // px, so height = 2340 − 336 = 2004 px before conversion to dp.
        int height = (int) (UIUtils.getScreenHeightPx(activity) - (widthPx * expectHeightNum / expectWidthNum));
        int heightDp = UIUtils.px2dp(activity, height);
        Logger.debug("logoLoadAd vendorPid: " + slotId + ", widthPx: " + widthPx + " , height: " + height + ", widthDp: " + strDensity + ", heightDp: " + heightDp);
        // Unlike the feed slots, this one sets an express view size in dp and the LOAD type, and
        // it is built before the manager null check.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(Float.parseFloat(strDensity), heightDp)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // A missing manager reports onError after the size math, without any request.
        TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
        if (ttAdManager == null) {
            if (adListener != null) {
                adListener.onError();
            }
            return;
        }
        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);
        // The trailing 3500 is the timeout argument of loadSplashAd, in milliseconds.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // A load failure and a render failure both map to the single onError callback.
                Logger.error("onSplashLoadFail, code: " + error.getCode() + ", msg: " + error.getMsg());
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Logger.error("onSplashRenderFail, code: " + error.getCode() + ", msg: " + error.getMsg());
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A null ad only logs, so the listener gets no callback in that case.
                if (ad == null) {

                    Logger.warn("onSplashRenderSuccess, but ad is null");
                    return;
                }
                Logger.info("onSplashRenderSuccess, 开屏广告渲染成功");
                try {
                    // The view is attached only if the activity is neither finishing nor destroyed
                    // and a container exists. Otherwise only an error is logged and the listener
                    // is not told.
                    boolean isShowSplash = !activity.isFinishing() && !activity.isDestroyed();
                    if (container == null || !isShowSplash) {
                        Logger.error("mRootView is null or Logo page not exist");

                    } else {

                        // The splash view replaces whatever the container held, and the skip
                        // button is hidden before the show listener is set.
                        View fullView = ad.getSplashView();
                        container.removeAllViews();
                        container.addView(fullView);
                        ad.hideSkipButton();
                        // Callback mapping: show calls onAdClosed, click calls onAdClicked, and
                        // close calls onADDismissed whatever the closeType.
                        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                            @Override
                            public void onSplashAdShow(CSJSplashAd ad) {
                                Logger.info("onSplashAdShow");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd ad) {
                                Logger.debug("onSplashAdClick");
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                Logger.debug("onSplashAdClose");
                                if (adListener != null) {
                                    adListener.onADDismissed();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // An exception while attaching is only logged, and the listener gets no
                    // further callback from this path.
                    Logger.error(e.getMessage());
                }
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // Load success only logs; the listener first hears about this ad through the show
                // callback set after rendering.
                Logger.info("onSplashLoadSuccess, 开屏广告请求成功");
            }
        }, 3500);
    }

    @Override
    public void loadRecommendAd(CommonAdBean adBean, final CommonAdListener adListener) {
        // The width and height are logged here and then used as the accepted image size, as in the
        // other feed loads.
        String slotId = adBean.getVendorPid();
        Logger.debug("readLoadAd vendorPid==>" + slotId + ", widthPx: " + adBean.getWidth() + " , height: " + adBean.getHeight());
        TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
        if (ttAdManager == null) {
            if (adListener != null) {
                adListener.onError();
            }
            return;
        }
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adBean.getWidth(), adBean.getHeight())
                .setAdCount(1)
                .build();
        // 请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.error("onError==" + code + " message==" + message);
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty result only logs, and the listener gets no callback, as in the comment
                // load.
                if (ads == null || ads.isEmpty()) {

                    Logger.warn("on FeedAdLoaded: ad is null!");
                    return;
                }
                TTFeedAd ad = ads.get(0);
                Logger.info("readLoadAd on FeedAdLoaded: ad is success!");
                if (adListener != null) {
                    if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                        // Only the image or icon URL is passed, through onAdLoad; no text goes
                        // with it.
                        adListener.onAdLoad(ad.getImageList().get(0).getImageUrl());
                    } else if (ad.getIcon() != null && ad.getIcon().isValid()) {
                        adListener.onAdLoad(ad.getIcon().getImageUrl());
                    } else {
                        adListener.onError();
                    }
                }
                // Uses the feed helper, which calls onAdClosed on each show and logs the ad title.
                registerFeedInteraction(container, ads.get(0), adListener, "readLoadAd");
            }
        });
    }

    /**
     * 底部推荐广告位的广告加载
     */
    @Override
    public void loadAfterLastAd(CommonAdBean adBean, final CommonAdListener adListener) {
        String slotId = adBean.getVendorPid();
        Logger.debug("recommendLoadAd vendorPid==>" + slotId + ", widthPx: " + adBean.getWidth() + " , height: " + adBean.getHeight());
        // The request steps match the other feed loads; only the handling of a loaded ad differs.
        TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
        if (ttAdManager == null) {
            if (adListener != null) {
                adListener.onError();
            }
            return;
        }
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adBean.getWidth(), adBean.getHeight())
                .setAdCount(1)
                .build();
        // 请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.error("onError==" + code + " message==" + message);
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty result logs and reports onError.
                if (ads == null || ads.isEmpty()) {

                    Logger.warn("on FeedAdLoaded: ad is null!");
                    if (adListener != null) {
                        adListener.onError();
                    }
                    return;
                }
                Logger.info("recommendLoadAd on FeedAdLoaded: ad is success!");

                if (adListener != null) {
                    if (ads.get(0).getImageList() != null && ads.get(0).getImageList().size() > 0) {
                        // With an image or a valid icon, the URL and description go to onAdFailed,
                        // the same as the banner path.
                        adListener.onAdFailed(ads.get(0).getImageList().get(0).getImageUrl(), ads.get(0).getDescription());
                    } else if (ads.get(0).getIcon() != null && ads.get(0).getIcon().isValid()) {
                        adListener.onAdFailed(ads.get(0).getIcon().getImageUrl(), ads.get(0).getDescription());
                    } else {
                        // When neither an image nor a valid icon exists, this path calls
                        // onAdLoaded, whereas the other feed paths call onError.
                        adListener.onAdLoaded();
                    }
                }
                // Binding uses the simple helper, which reports every show through onAdClosed.
                registerSimpleInteraction(container, ads.get(0), adListener, "recommendLoadAd");
            }
        });
    }


    //可以被复用的广告样式
    public final void registerSimpleInteraction(final ViewGroup view, final TTFeedAd ad, final CommonAdListener adListener, final String caller) {
        // The whole container is the only click view. The creative views come from the adBean
        // field inherited from CommonAdFactory, because this helper takes no bean parameter.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        ad.registerViewForInteraction(view, clickViews, adBean.getCreativeViewList(), new TTNativeAd.AdInteractionListener() {
            // A plain click only logs; the listener hears only about creative clicks, and only
            // when the SDK passes a non-null ad.
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Logger.debug("onAdClicked=====");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.debug("广告" + ad.getTitle() + "被创意按钮被点击");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Logger.info("onAdShow  展示 str " + caller);
                // There is no once-only guard here, so each show the SDK reports calls onAdClosed
                // again.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

        });
    }

    /**
     * nativeAdView must contain views with the ids tv_tt_title, tv_tt_app_desc and iv_tt_icon. The
     * casts and setText calls use what findViewById returns without checking it.
     */
    @SuppressLint("StaticFieldLeak")
    public final void bindNativeAdView(View nativeAdView, TTFeedAd mTTFeedAd, final CommonAdListener adListener) {
        TextView tvTitle = (TextView) nativeAdView.findViewById(R.id.tv_tt_title);
        TextView tvDesc = (TextView) nativeAdView.findViewById(R.id.tv_tt_app_desc);
        final ImageView ivIcon = (ImageView) nativeAdView.findViewById(R.id.iv_tt_icon);

        // 设置广告标题
        if (mTTFeedAd.getTitle() != null) {
            tvTitle.setText(mTTFeedAd.getTitle());
        }

        // 广告描述文字
        if (mTTFeedAd.getDescription() != null) {
            tvDesc.setText(mTTFeedAd.getDescription());
        }

        // 广告图标
        if (mTTFeedAd.getIcon() != null && mTTFeedAd.getIcon().isValid()
                && !TextUtils.isEmpty(mTTFeedAd.getIcon().getImageUrl())) {
            // The icon is fetched by an ImageLoadTask subclass only when its URL is non-empty.
            // ivIcon is final so the callback can set the drawable when loading ends.
            new ImageLoadTask(mTTFeedAd.getIcon().getImageUrl()) {
                @Override
                public void onImageLoaded(Drawable result) {
                    ivIcon.setImageDrawable(result);
                }
            }.execute();
        }
        // A single-element list holding the root view.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(nativeAdView);

        // The same list is passed as both the click views and the creative views, so the root view
        // is registered in both roles.
        mTTFeedAd.registerViewForInteraction((ViewGroup) nativeAdView, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Logger.debug("onAdClicked=====");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.debug("广告" + ad.getTitle() + "被创意按钮被点击");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // adShown makes this callback reach onAdClosed at most once per factory instance.
                // The flag is set only when a listener exists, so a show with a null listener does
                // not use up the one report.
                if (adListener != null && !adShown) {
                    adShown = true;
                    adListener.onAdClosed();
                }
                Logger.info("广告" + ad.getTitle() + "展示");
            }
        });
    }

    public final void registerFeedInteraction(final ViewGroup view, final TTFeedAd ad, final CommonAdListener adListener, final String caller) {
        // Matches registerSimpleInteraction except for the show log, which includes the ad title;
        // the banner and recommend loads use this helper.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        ad.registerViewForInteraction(view, clickViews, adBean.getCreativeViewList(), new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Logger.debug("onAdClicked=====");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.debug("广告" + ad.getTitle() + "被创意按钮被点击");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Logger.info("广告" + ad.getTitle() + "展示 str " + caller);
                if (adListener != null) {
                    // As in the simple helper, every show calls onAdClosed, with no check against
                    // repeats.
                    adListener.onAdClosed();
                }
            }
        });
    }
}
