/*
 * Loads directly placed ad items over HTTP and shows a start-page image ad inside the host
 * Activity, logging requests, shows, clicks and impressions to analytics. showLogoAd finds the ad
 * views, reports the show and starts an asynchronous Fresco load. Once the image arrives, the
 * listener is told on the main thread, and layoutAdView sizes the view, wires the click and sends
 * impression tracking. The activity field is set by showLogoAd and later read by layoutAdView and
 * the report methods, so showLogoAd must run first and the context must be an Activity.
 * computationTime is reset at each request or show and read whenever an elapsed time is logged.
 */
package com.soltetia.cartoon.module.ad.adfactory;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeViewDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import melsavex.com.yqadvertising_comm.GetAditemBean;

public class AdItemFactory {

    /**
     * Passed to AdUtil.showGdtAdImage at the end of layoutAdView to load the ad sign image into
     * adTagView.
     */
    public ImageLoader imageLoader;
    /**
     * 开屏页广告展示view
     */
    public ClickXYSimpleDraweeView adView;
    /**
     * 开屏页广告标志
     */
    public RecycledImageView adTagView;
    /**
     * Shared timer: resetComputationTimer marks its start and getComputationTimeString reads the
     * elapsed value, so each logged duration runs from the most recent reset.
     */
    public ComputationTime computationTime;
    public Activity activity;
    public Context context;
    /**
     * 回调
     */
    public LogoAdItemInterface logoListener;

    /**
     * Takes the shared ImageLoader and starts a fresh timer; the context must be an Activity if
     * showLogoAd will be called.
     */
    public AdItemFactory(Context context) {
        imageLoader = ImageLoader.getInstance();
        this.context = context;
        computationTime = new ComputationTime();
    }

    /**
     * Each response path in loadAdItem ends in exactly one of these two calls.
     */
    public interface AdItemInterface {
        public void onSuccess(GetAditemBean getAditemBean);

        public void onFailed();
    }

    /**
     * showLogoAd reports load success after the image is set, and load failure when the view, the
     * URL or the image is missing.
     */
    public interface LogoAdItemInterface {
        public void onLoadSuccess();

        public void onLoadFailed();

        public void onDismiss();
    }

    /**
     * @param callback 广告实现回调
     * @Description 加载直投广告
     */
    public void loadAdItem(final int adId, String position, int pos, final AdItemInterface callback) {
        // Resets the timer before the request so the elapsed time logged in reportDirectAdFireBase
        // covers this request alone. The analytics event uses the fixed HomeFragment page name.
        resetComputationTimer();
        DplusAdCountUtil.logAddByFragment(context, adId + "", pos, "\u76f4\u6295", position, "HomeFragment");
        MHRApiClient.getAdItem(adId, new MHRCallbackListener<GetAditemBean>() {
            @Override
            public void onSuccess(GetAditemBean result) {
                // Logs event 1 for any successful response, even when the body is null; a null
                // body is still passed to the caller as a failure.
                reportDirectAdFireBase(adId, 1);
                if (result == null) {
                    callback.onFailed();
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // HTTP failures and custom server errors both log event 0 and end in onFailed, so
                // the caller cannot tell them apart.
                reportDirectAdFireBase(adId, 0);
                callback.onFailed();
            }

            @Override
            public void onCustomException(String errorCode, String tips) {
                reportDirectAdFireBase(adId, 0);
                callback.onFailed();
            }
        });
    }


    public void showLogoAd(final GetStartPageAdsBean startPageAdsBean, final GetStartPageAdsBean.Ads ads, final LogoAdItemInterface logoAdItemInterface) {
        // Stores the listener and casts the context, so a context that is not an Activity throws
        // ClassCastException here.
        this.logoListener = logoAdItemInterface;
        activity=(Activity) context;
        adTagView = activity.findViewById(R.id.iv_ad_tag);
        adView = activity.findViewById(R.id.iv_ad);
        String url = ads.getAdsImageUrl();
        // A missing ad view or an empty image URL ends the load at once, and no show is reported.
        // The failure callback fires only while the activity is not finishing.
        if (adView == null || StringUtils.isEmptyString(url)) {
            if (activity != null && !activity.isFinishing()) {
                if (logoAdItemInterface != null) {
                    logoAdItemInterface.onLoadFailed();
                }
            }
            return;
        }
        final String adKey = buildAdKey(ads, false);
        final String adName = ads.getVendorName();
        // reportAdShow resets the timer, so the elapsed times later logged for a failure or an
        // impression count from this point.
        reportAdShow(adKey, adName);

        final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(StringUtils.toSafeString(url)))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable final ImageInfo info, @Nullable Animatable animatable) {
                        super.onFinalImageSet(id, info, animatable);
                        // When this callback arrives off the main thread, the same work is wrapped
                        // in an Observable subscribed on the main thread, because layoutAdView
                        // changes views.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            if (logoAdItemInterface != null) {
                                logoAdItemInterface.onLoadSuccess();
                            }
                            layoutAdView(info.getWidth(), info.getHeight(), startPageAdsBean, ads, false);
                        } else {
                            Observable.create(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(Subscriber<? super String> subscriber) {
                                    if (logoAdItemInterface != null) {
                                        logoAdItemInterface.onLoadSuccess();
                                    }
                                    layoutAdView(info.getWidth(), info.getHeight(), startPageAdsBean, ads, false);
                                }
                            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        reportFireBaseAd(adKey, adName, 0);
                        if (logoAdItemInterface != null) {
                            logoAdItemInterface.onLoadFailed();
                        }
                    }
                }).build();
        // The view is made visible before the image loads; the controller then drives the download
        // and the listener above.
        adView.setVisibility(View.VISIBLE);
        adView.setController(controller);

    }

    /**
     * Scales the ad to full screen width, wires the click and sends impression tracking. adView
     * must be set and activity must come from showLogoAd. When isExposedAd is true, the click
     * handler and the impression report are skipped but the material tracking is not.
     */
    public final void layoutAdView(int width, int height, final GetStartPageAdsBean startPageAdsBean, final GetStartPageAdsBean.Ads ads, boolean isExposedAd) {
        if (adView == null) {
            return;
        }
        int screenWidth = ManhuarenApplication.getWidth();
        // Vendors 15 and 25 get a visible background image, a content frame placed above the
        // bottom view, and a centred ad. This branch needs adView's layout params to be
        // FrameLayout params.
        if (ads.getVendor() == 15 || ads.getVendor() == 25) {
            ((ImageView) activity.findViewById(R.id.iv_yahoo_bg)).setVisibility(View.VISIBLE);
            final FrameLayout adOut = activity.findViewById(R.id.fl_ad_content);
            if (adOut != null) {
                adOut.setBackgroundResource(R.color.color_05white);
                RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) adOut.getLayoutParams();
                // Creates match-parent params when the frame has none, so the ABOVE rule can still
                // be added.
                if (newParams == null) {
                    newParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                newParams.addRule(RelativeLayout.ABOVE, R.id.iv_bottom);
                adOut.setLayoutParams(newParams);
            }
            // Keeps the aspect ratio with integer math, multiplying before dividing: a 720x1280
            // image on a 1080-wide screen gives 1280*1080/720 = 1920.
            height = height * screenWidth / width;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
            params.width = screenWidth;
            params.height = height;
            params.gravity = Gravity.CENTER;
            adView.setLayoutParams(params);
        } else {
            height = height * screenWidth / width;
            ViewGroup.LayoutParams params = adView.getLayoutParams();
            params.width = screenWidth;
            params.height = height;
            adView.setLayoutParams(params);
        }
        adView.setVisibility(View.VISIBLE);
        // Clicks are wired only for vendors other than 15 and 25, and only for ads that are not
        // exposed.
        if (ads.getVendor() != 15 && ads.getVendor() != 25 && !isExposedAd) {
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click counts as both a show and a click on the ad object.
                    ads.setAppShowNum(ads.getAppShowNum() + 1);
                    ads.setAppClickNum(ads.getAppClickNum() + 1);
                    if (ads.getMaterial() != null) {
                        if (v instanceof ClickXYSimpleDraweeView) {
                            ClickXYSimpleDraweeViewDescriptor descriptor = ((ClickXYSimpleDraweeView) v).getDescriptor();
                            // Click coordinates go to XFConsumeUtil only when the view recorded
                            // all four down and up points.
                            if (descriptor.getParams().containsKey("IT_CLK_PNT_DOWN_X")
                                    && descriptor.getParams().containsKey("IT_CLK_PNT_DOWN_Y")
                                    && descriptor.getParams().containsKey("IT_CLK_PNT_UP_X")
                                    && descriptor.getParams().containsKey("IT_CLK_PNT_UP_Y")) {
                                XFConsumeUtil.trackClick(ads.getMaterial(), descriptor.getParams().get("IT_CLK_PNT_DOWN_X"),
                                        descriptor.getParams().get("IT_CLK_PNT_DOWN_Y"),
                                        descriptor.getParams().get("IT_CLK_PNT_UP_X"),
                                        descriptor.getParams().get("IT_CLK_PNT_UP_Y"));
                            }
                        }
                    }
                    // The bean is saved and home is opened before the activity finishes, so a
                    // click leaves the start page.
                    StartPageAdsUtil.saveAds(startPageAdsBean);
                    StartPageAdsUtil.openHomeWithAd(activity, ads);
                    ClickRecordUtil.trackLogoAdClick(activity, ads.getMangaId());
                    if (!StringUtils.isBlank(ads.getAdsId())) {
                        reportStartPageClick(ads);
                    }
                    activity.finish();
                }
            });
        }

        if (ads.getMaterial() != null) {
            // Impression URLs are sent whenever material exists, including for exposed ads and for
            // vendors 15 and 25.
            XFConsumeUtil.sendTrackingList(ads.getMaterial().getImpr_url());
        }

        if (!StringUtils.isBlank(ads.getAdsId())) {
            // Only vendor 15 is excluded here, so vendor 25 ads with an id still get an impression
            // report.
            if (ads.getVendor() != 15
                    && !isExposedAd) {
                reportAdImpression(ads);
            }
        }

        AdUtil.showGdtAdImage(adTagView, ads.getIsShowAdSign(), ads.getAdSignUrl(), imageLoader);
    }


    public void reportAdShow(String adKey, String adName) {
        resetComputationTimer();
        DplusAdCountUtil.logAddStartupSplash(activity, adKey, "\u542f\u5c4f\u9875\u5e7f\u544a", adName);
    }

    public void reportStartPageClick(GetStartPageAdsBean.Ads ads) {
        String adKey = buildAdKey(ads, false);
        DplusAdCountUtil.logClickStartupSplash(activity, adKey, "\u542f\u5c4f\u9875\u5e7f\u544a", ads.getVendorName());
    }

    public void reportAdImpression(GetStartPageAdsBean.Ads ads) {
        String adKey = buildAdKey(ads, false);
        String adName = ads.getVendorName();
        reportFireBaseAd(adKey, adName, 1);
        DplusAdCountUtil.logShowStartupSplash(activity, adKey, "\u542f\u5c4f\u9875\u5e7f\u544a", adName);
    }

    public final void resetComputationTimer() {
        if (computationTime != null) {
            computationTime.markStart();
        }
    }

    /**
     * Returns the elapsed time as text, or 0 when no timer exists.
     */
    public final String getComputationTimeString() {
        long elapsedTime = 0;
        if (computationTime != null) {
            elapsedTime = computationTime.elapsedSinceStart();
        }
        return StringUtils.toSafeString(elapsedTime);
    }

    public final void reportDirectAdFireBase(int adId, int requestEventID) {
        // requestEventID is 1 for success and 0 for failure in loadAdItem; the elapsed time is
        // read without resetting the timer.
        FireBaseEventUtil.logNativeRequestJd(StringUtils.toSafeString(adId), "\u76f4\u6295", requestEventID, getComputationTimeString());
    }


    public final void reportFireBaseAd(String adKey, String adName, int requestEventID) {
        FireBaseEventUtil.logNativeRequestKp(adKey, adName, requestEventID, getComputationTimeString());
    }

    /**
     * With isGdt true the key is the vendor pid instead of the ads id; every call in this class
     * passes false.
     */
    public final String buildAdKey(GetStartPageAdsBean.Ads ads, boolean isGdt) {
        String adKey = ads.getAdsId() + "";
        if (isGdt) {
            adKey = StringUtils.toSafeString(ads.getVendorPid());
        }
        return adKey;
    }
}
