/*
 * Fills the end-of-chapter ad slot in the reader with one ad taken from an ordered list, and
 * reports request, show and click events for it. bindAfterLastPageAd has to run first: it inflates
 * adView, looks up adImage, adPlaceholder and the mark and close views, and builds displayOptions,
 * all of which showAds uses. showAds acts on the first non-null entry. It either passes the whole
 * list to ManyPlatformAdFactory, draws a directly configured image from aditemMap, or creates a
 * vendor factory and loads the ad through it. When a vendor type is not matched or a load reports
 * an error, that entry is removed and showAds calls itself with the rest, so the list shrinks with
 * each attempt. Events go to DplusAdCountUtil and, together with the time measured by
 * computationTime, to FireBaseEventUtil.
 */
package com.soltetia.cartoon.module.ad.adrequest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdCommDetailBean;
import com.soltetia.cartoon.bean.ReadingAdBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.common.glide.GlideFunctionsKt;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adfactory.ManyPlatformAdFactory;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.melsavex.yqadvertise_gdt.GdtAdFactory;
import com.melsavex.yqadvertise_toutiao.CsjMediationAdFactory;
import com.melsavex.yqadvertise_toutiao.ToutiaoAdFactory;
import com.zenvenia.amad.AmAdFactory;
import com.zenvenia.youtui.YouTuiAdFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import melsavex.com.yqadvertising_comm.AdPositionType;
import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdFactory;
import melsavex.com.yqadvertising_comm.CommonAdListener;
import melsavex.com.yqadvertising_comm.GetAditemBean;

/**
 * 阅读页尾广告请求类
 */
public class ReadAdvertiseRequest {
    //广告view
    public View adView;
    /**
     * Vendor factory for the current load. It is replaced on each showAds pass that reaches a
     * non-direct ad, and retryWithRemainingAds reads its adBean to learn which entry failed.
     */
    public CommonAdFactory adFactory;
    /**
     * Set to the first non-null entry of the list given to showAds. Listener callbacks and reports
     * read this field, so a later showAds pass changes the ad they refer to.
     */
    public CommonAdBean currentAd;
    /**
     * Container inside adView that is handed to each vendor factory. bindAfterLastPageAd clears
     * its children and hides it.
     */
    public FrameLayout adPlaceholder;
    public ImageView adImage;
    /**
     * Made visible only when a GdtAdFactory load delivers a non-empty image URL.
     */
    public ImageView gdtMarkImage;

    /**
     * When false, showAds returns before it touches the container or the list.
     */
    public boolean enabled = true;//请求广告的开关
    public IMHRRequestListener requestListener;
    public Activity activity;
    /**
     * Restarted by each request report. Show reports and load errors then log the time elapsed
     * since that restart.
     */
    public ComputationTime computationTime;//广告加载时长
    /**
     * Built in bindAfterLastPageAd and null before that. It is passed to each image load made
     * through the application's imageLoader.
     */
    public DisplayImageOptions displayOptions;
    /**
     * Used only by updateAdMark; the other image loads here go through the application's
     * imageLoader.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public ImageView adMarkImage;//广告标识图片
    /**
     * Chooses the label text sent with every report, and hides the ad mark in updateAdMark.
     */
    public boolean horizontalMode;//是否是左右翻页模式
    /**
     * Keyed by the bean's ad id. showAds stores the map so that retryWithRemainingAds can pass it
     * on to the next pass.
     */
    public HashMap<Integer, GetAditemBean> aditemMap;//运营配置的广告信息，主要是直投广告

    /**
     * Only stores the activity and creates the timer. The views are created later by
     * bindAfterLastPageAd, which showAds relies on.
     */
    public ReadAdvertiseRequest(Activity activity) {
        this.activity = activity;
        computationTime = new ComputationTime();
    }

    /**
     * Works through adList in order and returns at once; vendor results arrive later through the
     * factory listener. adList is changed in place as failed entries are removed, so the caller's
     * list shrinks.
     */
    public void showAds(ViewGroup adContainer, final HashMap<Integer, GetAditemBean> aditemMap, List<CommonAdBean> adList
            , boolean horizontalMode, IMHRRequestListener requestListener) {

        // 没配置广告，或者广告已经不使用了不需要去请求了，请求广告是耗时操作
        if (StringUtils.isEmptyList(adList) || !enabled) {
            // Retry chains end here once every entry has been removed from the list.
            return;
        }
        // Stored before any branch so that the report methods and any retry use this call's mode.
        this.horizontalMode = horizontalMode;
        this.aditemMap = aditemMap;
        //首先清空一下以前的view
        adContainer.removeAllViews();
        //然后把最新的view添加进去
        adContainer.addView(adView);
        // Kept on the instance because the close and VIP buttons wired in bindAfterLastPageAd call
        // it when they are tapped.
        this.requestListener = requestListener;
        // Only the first non-null bean is acted on, because every path through the loop body
        // either returns or breaks.
        for (final CommonAdBean bean : adList) {
            if (bean == null) {
                continue;
            }
            currentAd = bean;// 取出第一个非空的广告来填充
            // Runs before the branch, so the mark follows this bean for integrated, direct and
            // vendor ads alike.
            updateAdMark(bean);
            // An integrated bean hands the whole list to ManyPlatformAdFactory. When it reports no
            // ad, this bean is removed from the list it returns and showAds runs again on what
            // remains.
            if (bean.getIsIntergrated() == 1) {
                ManyPlatformAdFactory multiPlatformFactory = new ManyPlatformAdFactory();
                multiPlatformFactory.loadRecommendAd(activity, adView
                        , adImage, adList, adContainer, requestListener, new ManyPlatformAdFactory.ManyPlatformAdInterface() {
                    @Override
                    public void onNoAd(final List<CommonAdBean> newAdList, final ViewGroup container, IMHRRequestListener mhrRequestListener) {
                        newAdList.remove(bean);
                        showAds(container, aditemMap, newAdList, horizontalMode, mhrRequestListener);
                    }
                });
                return;
            }

            // Direct ads are drawn from aditemMap without any vendor factory.
            if (bean.getVendorType() == 1) {//直投广告
                // 上传请求广告
                reportAdRequest(bean, false);
                adContainer.setVisibility(View.VISIBLE);
                adView.setTag(R.id.tag_afterlastpage_comm_ad, bean);
                adImage.setVisibility(View.VISIBLE);

                // Looked up by ad id. With no matching item, the container stays visible with the
                // placeholder colour, and the request has been reported but no show.
                final GetAditemBean aditem = aditemMap.get(bean.getAdId());
                // Set after the request report above, so only the show and click reports carry
                // this name.
                bean.setVendorName("直投");
                //没有运营配置的广告信息则不展示
                if (aditem == null) {
                    return;
                }
                // FIT_XY stretches the image to fill the slot, which is why the text row is hidden
                // next.
                adImage.setScaleType(ImageView.ScaleType.FIT_XY);
                adImage.setBackgroundResource(R.color.color_white);
                // 拉伸显示时隐藏广告文字
                adView.findViewById(R.id.ll_text).setVisibility(View.GONE);
                ManhuarenApplication.getInstance().imageLoader
                        .displayImage(
                                StringUtils.toSafeString(aditem.getAdImage())
                                , adImage
                                , displayOptions);
                // Only adType 1 installs a click handler here. A tap reports the click by ad id,
                // opens the configured route, and then passes the route to the listener.
                if (bean.getAdType() == 1) {
                    adImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportAdClick(bean, false);
                            AdClickUtil.openAdUrl(
                                    activity
                                    , aditem.getAdId() + ""
                                    , aditem.getAdRouteUrl()
                                    , aditem.getAdRouteParams());
                            requestListener.onAdRouteOpened(aditem.getAdRouteUrl());
                        }
                    });
                }
                // Reported as shown as soon as the image load is started, not when it completes.
                reportAdShown(bean, false);
                return;//直投广告不需要其他处理
            }

            //释放之前请求的广告
            releaseAdFactory();
            // The previous factory was destroyed just above. Nulling it lets the check after the
            // loop detect a vendor type that matched no branch.
            adFactory = null;

            // Vendor types 46, 16, 78, 79 and 80 each map to one factory, all built for native
            // placement inside adPlaceholder.
            if (bean.getVendorType() == 46) {
                adFactory = new ToutiaoAdFactory(activity, adPlaceholder, AdPositionType.TYPE_NATIVE);
                // Only the Toutiao factory receives adImage as its creative view list.
                List<View> views = new ArrayList<>();
                views.add(adImage);
                bean.setCreativeViewList(views);
            } else if (bean.getVendorType() == 16) {
                adFactory = new GdtAdFactory(activity, adPlaceholder, AdPositionType.TYPE_NATIVE);
            } else if (bean.getVendorType() == 78) {
                adFactory = new AmAdFactory(activity, adPlaceholder, AdPositionType.TYPE_NATIVE);
            } else if (bean.getVendorType() == 79) {
                adFactory = new YouTuiAdFactory(activity, adPlaceholder, AdPositionType.TYPE_NATIVE);
            } else if (bean.getVendorType() == 80) {
                //穿山甲聚合平台
                adFactory = new CsjMediationAdFactory(activity, adPlaceholder, AdPositionType.TYPE_NATIVE);
            }
            // The loop breaks even when the vendor type matched no branch above. In that case
            // adFactory stays null.
            break;
        }

        // This is reached when no factory was created for the current ad. That ad is dropped and
        // the rest are tried; with none left, the retry returns at once, because it also needs a
        // factory, so onAdEmpty is what reports the empty result.
        if (adFactory == null) {
            // remove returns false when currentAd is not in the list. In that case, or when the
            // list is left empty, control falls through. Example: for [A with type 99, B with type
            // 46], A is removed and showAds runs again on [B].
            if (adList.remove(currentAd) && !adList.isEmpty()) {
                showAds(adContainer, aditemMap, adList, horizontalMode, requestListener);
                return;
            }
            retryWithRemainingAds(adList, adContainer, requestListener);
            requestListener.onError();
            return;
        }

        // 上传请求广告
        reportAdRequest(currentAd, true);
        // loadAd answers through this listener. Its callbacks read currentAd and adFactory from
        // the fields, not from values captured for this pass.
        adFactory.loadAd(currentAd, new CommonAdListener() {
            @Override
            public void onAdLoad(String imgUrl) {
                Logger.logDebug("onAdLoad, imgUrl: " + imgUrl);

                // An empty URL is ignored, and the placeholder colour set in bindAfterLastPageAd
                // stays.
                if (StringUtils.isEmpty(imgUrl)) {
                    return;
                }

                // Gdt ads show the platform mark and, after reporting the click, route taps on
                // adImage to the factory's onViewBound. Toutiao ads are reported as shown here and
                // fitted to the centre.
                if (adFactory instanceof GdtAdFactory) {
                    gdtMarkImage.setVisibility(View.VISIBLE);
                    if (adImage != null && imgUrl != null) {
                        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toSafeString(imgUrl), adImage
                                , displayOptions);
                        adImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reportAdClick(currentAd, true);
                                //交给广告平台处理点击
                                adFactory.onViewBound(v);
                            }
                        });
                    }
                } else if (adFactory instanceof ToutiaoAdFactory) {
                    reportAdShown(currentAd, true);
                    adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                // Runs for every vendor, Gdt included after its own display call, and only while
                // the activity is still valid.
                if (AppExtKt.isActivityValid(activity)) {
                    GlideFunctionsKt.loadImage(activity, StringUtils.toSafeString(
                            imgUrl), adImage);
                }

            }

            @Override
            public void onADDismissed() {
                Logger.logDebug("onADDismissed()");
            }

            @Override
            public void onError() {
                Logger.logDebug("onError()");
                // Logs the failure with flag 0 and the elapsed time, keyed by the vendor pid,
                // before the next entry is tried.
                String adId = getAdIdentifier(currentAd, true);
                String vendorName = currentAd.getVendorName();
                logAdEvent(adId, vendorName, 0);

                // 尝试下一个广告
                retryWithRemainingAds(adList, adContainer, requestListener);

            }

            @Override
            public void onAdClicked() {
                Logger.logDebug("onAdClicked()");
                // A click is reported, and the listener is then notified through onAdLoaded.
                reportAdClick(currentAd, true);
                requestListener.onAdLoaded();
            }

            @Override
            public void onAdLoaded() {
                Logger.logDebug("onAdLoad()");
                requestListener.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                Logger.logDebug("ReadPage, onAdRemove");
                // On impression, every child of adView is removed if adView is a ViewGroup.
                if (adView != null && adView instanceof ViewGroup) {
                    ((ViewGroup) adView).removeAllViews();
                }
            }

            @Override
            public void onAdFailed(String reason, String code) {
                Logger.logDebug("onAdLoad(String imgUrl, String title)");
            }

            @Override
            public void onAdEvent(String reason, String code, String data) {
                Logger.logDebug("onAdLoad(String iconUrl, String title, String desc)");
            }

            @Override
            public void onAdClosed() {
                // A close event is reported as a show for the current ad.
                Logger.logDebug("onLoggingImpression()");
                reportAdShown(currentAd, true);
            }
        });
    }

    /**
     * 上传请求广告
     */
    public final void reportAdRequest(CommonAdBean currentAd, boolean onlyShowPid) {
        // Logs whether a bean was passed. A null bean still restarts the timer but sends no
        // report.
        Logger.logDebug("FireBaseEvent requestAdMangaReadingLastPage " + (currentAd != null));
        stopTiming();
        if (currentAd != null) {
            // With onlyShowPid true the vendor pid is used; with false, the numeric ad id.
            String adId = getAdIdentifier(currentAd, onlyShowPid);

            if (horizontalMode) {
                DplusAdCountUtil.logAddReadingLastPage(activity, adId, "左右模式-章节末广告", currentAd.getVendorName());
            } else {
                DplusAdCountUtil.logAddReadingLastPage(activity, adId, "上下模式-章节末广告", currentAd.getVendorName());
            }
        }
    }

    /**
     * 上传广告显示
     */
    public final void reportAdShown(CommonAdBean currentAd, boolean onlyShowPid) {
        Logger.logDebug("FireBaseEvent showAdReadingLastPage " + (currentAd != null));
        if (currentAd != null) {
            String adId = getAdIdentifier(currentAd, onlyShowPid);

            String vendorName = currentAd.getVendorName();
            // Flag 1 marks a show in the timed event, while onError uses 0.
            logAdEvent(adId, vendorName, 1);
            if (horizontalMode) {
                DplusAdCountUtil.logShowReadingLastPage(activity, adId, "左右模式-章节末广告", vendorName);
            } else {
                DplusAdCountUtil.logShowReadingLastPage(activity, adId, "上下模式-章节末广告", vendorName);
            }
        }
    }

    /**
     * 上传广告点击
     */
    public final void reportAdClick(CommonAdBean currentAd, boolean onlyShowPid) {
        Logger.logDebug("FireBaseEvent clickAdReadlingLastPage " + (currentAd != null));
        if (currentAd != null) {
            String adId = getAdIdentifier(currentAd, onlyShowPid);

            if (horizontalMode) {
                DplusAdCountUtil.logClickReadingLastPage(activity, adId, "左右模式-章节末广告", currentAd.getVendorName());
            } else {
                DplusAdCountUtil.logClickReadingLastPage(activity, adId, "上下模式-章节末广告", currentAd.getVendorName());
            }
        }
    }

    public String getAdIdentifier(CommonAdBean currentAd, boolean onlyShowPid) {
        // The ad id is turned into text, so ad id 12 gives "12". The vendor pid replaces it when
        // onlyShowPid is set.
        String adId = currentAd.getAdId() + "";
        if (onlyShowPid) {
            //使用平台的pid作为广告标识
            adId = StringUtils.toSafeString(currentAd.getVendorPid());
        }
        return adId;
    }

    public final void stopTiming() {
        if (computationTime != null) {
            // Marks a new start, so that elapsed times count from the most recent request report.
            computationTime.markStart();
        }
    }

    public final void logAdEvent(String adId, String vendorName, int isReported) {
        // Time since the last request report, as text. It is 0 when no timer exists.
        String timeGap = getElapsedTimeText();
        FireBaseEventUtil.logNativeRequestYd(adId, vendorName, isReported, StringUtils.toSafeString(timeGap));
    }

    public final String getElapsedTimeText() {
        long gapTime = 0L;
        if (computationTime != null) {
            gapTime = computationTime.elapsedSinceStart();
        }
        return StringUtils.toSafeString(gapTime);
    }

    /**
     * 更新广告标签
     */
    public final void updateAdMark(CommonAdBean bean) {
        // Nothing can be updated before bindAfterLastPageAd has inflated adView.
        if (adView == null) {
            return;
        }
        // The cast relies on iv_ad_mark in the layout being a RecycledImageView.
        RecycledImageView ivAdMark = (RecycledImageView) adView.findViewById(R.id.iv_ad_mark);
        if (horizontalMode) {
            ivAdMark.setVisibility(View.GONE);
            return;
        }
        // Visibility and image follow the bean's show-sign flag and its sign URL.
        AdUtil.showGdtAdImage(ivAdMark, bean.getIsShowAdSign(),bean.getAdSignUrl(), imageLoader);
    }


    /**
     * Inflates the ad view and prepares it from the reading config, and has to run before showAds.
     * entity is captured for the close button.
     */
    public void bindAfterLastPageAd(final ReadMangaEntity entity, final ReadingAdBean readingAdBean) {

        //配置广告显示图片的异步加载
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .showImageOnLoading(R.color.color_read_number_bg)
                .displayer(new FadeInBitmapDisplayer(600, true, true, false))
                .build();

        // Inflated without a parent; showAds attaches it to whatever container it is given.
        adView = activity.getLayoutInflater().inflate(R.layout.view_read_ad2, null);
        adImage = adView.findViewById(R.id.iv_ad2);
        // Clears any click handler so that taps do nothing until showAds installs one.
        adImage.setOnClickListener(null);
        gdtMarkImage = adView.findViewById(R.id.iv_gdt_mark);

        //去广告点击
        if (readingAdBean.getAds().getIsVipRemoveAdAfterLastPage() == 1) {
            View vipRemoveAd = adView.findViewById(R.id.tv_vip_removead);
            vipRemoveAd.setVisibility(View.VISIBLE);
            vipRemoveAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestListener.onStartPageAdShown();
                }
            });
        }


        final ImageView adCloseBtn = adView.findViewById(R.id.iv_ad_close);
        adPlaceholder = adView.findViewById(R.id.fl_adplaceholder);
        adView.findViewById(R.id.v_top_line).setVisibility(View.VISIBLE);
        adPlaceholder.removeAllViews();
        adMarkImage = adView.findViewById(R.id.iv_ad_mark);
        adMarkImage.setVisibility(View.GONE);

        adCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the close time under read_afterlastpage_close_config before notifying the
                // listener with the chapter entity.
                SaveSharedPerencesController.putLongSetting("read_afterlastpage_close_config", System.currentTimeMillis());
                requestListener.onReadMangaAd(entity);
            }
        });

        // These params may be null; in that case resizeAdView creates new ones.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
        if (!StringUtils.isEmptyList(readingAdBean.getAds().getAdAfterLastPage())) {
            //按后台配置的广告尺寸调整广告图
            int adwidth = readingAdBean.getAds().getAdAfterLastPageWidth();
            int adheight = readingAdBean.getAds().getAdAfterLastPageHeight();
            // Sizes the image to the screen width and the configured aspect ratio. Sizes that are
            // zero or negative leave the layout unchanged.
            resizeAdView(adImage, params, 1080, 1530, adwidth, adheight);

            // Only the first configured entry decides the ad sign and the close button.
            AdCommDetailBean bean = readingAdBean.getAds().getAdAfterLastPage().get(0);
            if (bean != null) {
                if (1 == bean.getIsShowAdSign()) {
                    adMarkImage.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(bean.getAdSignUrl())) {
                        // The URL is read again through the list, from the same first entry as
                        // bean.
                        ManhuarenApplication.getInstance().imageLoader
                                .displayImage(
                                        StringUtils.toSafeString(
                                                readingAdBean.getAds().getAdAfterLastPage().get(0).getAdSignUrl()),
                                        adMarkImage
                                        , displayOptions);
                    }
                }
                if (1 == bean.getShouldShowClose()) {
                    adCloseBtn.setVisibility(View.VISIBLE);
                }
            }
        }

        TextView adSource = adView.findViewById(R.id.tv_ad_source);
        if (adSource != null) {
            adSource.setVisibility(View.GONE);
        }
        adPlaceholder.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_md_more_section));
        // The placeholder stays hidden here until a vendor factory uses it, and adImage shows a
        // flat colour until an image loads.
        adPlaceholder.setVisibility(View.GONE);
        //默认加载广告占位图
        adImage.setImageResource(R.color.color_read_number_bg);
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * 重新调整广告view的尺寸，宽度为屏幕宽度，高度按广告尺寸的比例计算
     */
    public final void resizeAdView(ImageView adImage, RelativeLayout.LayoutParams params, int designWidth, int designHeight, int adwidth, int adheight) {
        // Both sizes must be positive, which also keeps the division below from dividing by zero.
        if (adwidth > 0 && adheight > 0) {//尺寸有效
            //得到实际屏幕的宽度
            int screenWidth = ManhuarenApplication.getScreenWidth();

            //按照广告尺寸的比例计算高度
            int actualWidth = screenWidth;
            // Integer math with multiplication first. For a screen width of 1080 and a 640x320 ad,
            // 320*1080 = 345600, divided by 640 gives 540.
            int actualHeight = adheight * actualWidth / adwidth;
            //设置广告的高度
            if (params == null) {
                params = new RelativeLayout.LayoutParams(actualWidth, actualHeight);
            }
            params.width = actualWidth;
            params.height = actualHeight;

            adImage.setLayoutParams(params);
        }
    }

    public final void retryWithRemainingAds(final List<CommonAdBean> newAdList, final ViewGroup container
            , IMHRRequestListener listener) {
        // With no factory there is no failed bean to remove, so nothing is retried.
        if (adFactory == null) {
            return;
        }
        CommonAdBean failedBean = adFactory.adBean;
        if (failedBean == null) {
            return;
        }
        // For an aggregated bean, one entry per vendor pid is removed from the front of the list,
        // so 3 pids on a list of 5 leave 2 entries. Otherwise only the failed bean is removed.
        if (!StringUtils.isEmptyList(failedBean.getVendorPids())) {
            //首先移除pid列表，这个是针对聚合的时候
            for (int i = 0, count = failedBean.getVendorPids().size(); i < count; i++) {
                newAdList.remove(0);
            }
        } else {
            //其次移除失败的bean
            newAdList.remove(failedBean);
        }

        //剩余可以使用的bean
        showAds(container, aditemMap, newAdList, horizontalMode, listener);
    }

    public void releaseAdFactory() {
        // Lets the current factory tear down its ad. The field stays set here, and showAds nulls
        // it afterwards.
        if (adFactory != null) {
            adFactory.onDestroy();
        }
    }


}
