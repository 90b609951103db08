/*
 * Runs the splash-screen ad flow. setup stores the views, the ad data and the listener and
 * converts the selected entry; loadNextAd then loads currentAd through the integrated
 * multi-platform factory, through AdItemFactory for vendorType 1, or through an SDK factory picked
 * by vendorType. A failure calls loadNextAd(true), which removes the shown entry, picks another
 * through selectNextAd under a daily show limit and retries, and ends with listener.onError when
 * nothing remains. setup has to run before loadNextAd because listener, adsBean and selectedAds
 * are used without checks. reportAdRequest marks the timer that triggerAdLoadReport reads for
 * elapsed time.
 */
package com.soltetia.cartoon.module.ad.adrequest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltetia.cartoon.activities.LogoActivity;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.ad.AdListTransformUtils;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adfactory.AdItemFactory;
import com.soltetia.cartoon.module.ad.adfactory.ManyLogoPlatformAdFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsavex.yqadvertise_gdt.GdtAdFactory;
import com.melsavex.yqadvertise_toutiao.CsjMediationAdFactory;
import com.melsavex.yqadvertise_toutiao.ToutiaoAdFactory;
import com.zenvenia.amad.AmAdFactory;
import com.zenvenia.youtui.YouTuiAdFactory;

import melsavex.com.yqadvertising_comm.AdPositionType;
import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdFactory;
import melsavex.com.yqadvertising_comm.CommonAdListener;

/**
 * 启屏页广告请求类
 */
public class LogoAdvertiseRequest {
    public final LogoActivity activity;
    public CommonAdFactory adFactory;
    public final ImageLoader imageLoader = ImageLoader.getInstance();

    public ViewGroup container;//第三方广告父控件
    public RecycledImageView adImageView;
    public ImageView gdtView;//广点通标志
    public CommonAdBean currentAd;
    public GetStartPageAdsBean.Ads selectedAds;//当前请求的广告数据
    /**
     * Full ad set that selectNextAd picks from.
     */
    public GetStartPageAdsBean adsBean;

    /**
     * Called without a null check on most paths, so it has to be set through setup first.
     */
    public IMHRRequestListener listener;
    /**
     * Marked at each SDK request and read when a load result is reported.
     */
    public final ComputationTime computationTime;

    public LogoAdvertiseRequest(LogoActivity activity){
        this.activity = activity;
        this.computationTime = new ComputationTime();
    }

    /**
     * 触发广告点击事件
     * @param adBean
     */
    public void reportAdClick(CommonAdBean adBean){
        // Click statistics are keyed by vendorPid and labelled with the fixed splash name.
        Logger.logWarning("FireBaseEvent clickAdLogoSplash");
        String adId = StringUtils.valueOf(adBean.getVendorPid());
        DplusAdCountUtil.logClickStartupSplash(activity, adId, adName, adBean.getVendorName());
    }

    /**
     * 构建请求广告统计Key
     * @param ad
     * @param isCrossPlatform
     * @return
     */
    public String buildAdKey(CommonAdBean ad, boolean isCrossPlatform) {
        // The adId is used unless isCrossPlatform is set, in which case the vendorPid is used.
        String adKey = "" + ad.getAdId();
        if (isCrossPlatform) {
            adKey = StringUtils.valueOf(ad.getVendorPid());
        }
        return adKey;
    }

    public void setup(ViewGroup container, RecycledImageView adImageView, ImageView gdtView, GetStartPageAdsBean adsBean, GetStartPageAdsBean.Ads ads, IMHRRequestListener listener){
        this.container = container;
        this.adImageView = adImageView;
        this.gdtView = gdtView;
        this.adsBean = adsBean;
        this.selectedAds = ads;
        // Converting here lets loadNextAd(false) load the first entry without a selection step.
        this.currentAd = AdListTransformUtils.convertStartPageAd(ads);
        this.listener = listener;
    }

    /**
     * 是否展示广告标志
     * @param adBean
     * @param imageView
     */
    public final void showAdSign(CommonAdBean adBean, RecycledImageView imageView){
        AdUtil.showGdtAdImage(imageView, adBean.getIsShowAdSign(), adBean.getAdSignUrl(), imageLoader);
    }

    /**
     * isShowNext 是否加载下一个广告
     */
    public void loadNextAd(boolean isShowNext) {
        Logger.logWarning("loadNextAd: " + isShowNext);
        if (isShowNext) {//需要移除列表对象
            // removeShownAd returning true means no entries remain, so the flow ends with onError.
            boolean isAdListEmpty = StartPageAdsUtil.removeShownAd(selectedAds);//移除广告
            if (isAdListEmpty) {//结束流程
                Logger.logWarning("AdList is empty now, finish load...");
                listener.onError();
                return;
            }
            // selectNextAd returns without assigning currentAd whenever it calls onError, so an
            // unchanged reference means the flow has already ended.
            CommonAdBean previousAd = currentAd;
            selectNextAd();
            if (currentAd == previousAd) {//已通过onError结束流程
                return;
            }
        }
        if (currentAd != null) {
            // Integrated entries are loaded as a whole by the multi-platform factory; its error
            // moves on to the next entry.
            if (currentAd.getIsIntergrated() == 1) {
                ManyLogoPlatformAdFactory manyLogoPlatformAdFactory = new ManyLogoPlatformAdFactory(activity);
                manyLogoPlatformAdFactory.loadAds(adsBean, selectedAds, new ManyLogoPlatformAdFactory.Callback() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdLoaded() {
                        listener.onAdLoaded();
                    }

                    @Override
                    public void onError() {
                        loadNextAd(true);
                    }
                });
            } else if (currentAd.getVendorType() == 1) {
                // vendorType 1 entries are shown by AdItemFactory; a load failure moves on to the
                // next entry.
                AdItemFactory adFactory = new AdItemFactory(activity);

                adFactory.showLogoAd(adsBean, selectedAds, new AdItemFactory.LogoAdItemInterface() {
                    @Override
                    public void onLoadFailed() {
                        loadNextAd(true);
                    }

                    @Override
                    public void onLoadSuccess() {
                        listener.onAdLoaded();
                    }

                    @Override
                    public void onDismiss() {
                        if(listener != null){
                            listener.onADDismissed();
                        }
                    }
                });
            } else {
                // Releases the previous SDK factory. An unlisted vendorType leaves adFactory null.
                cancelAdFactory();
                adFactory = null;
                if (currentAd.getVendorType() == 46) {//穿山甲广告
                    adFactory = new ToutiaoAdFactory(activity, container, AdPositionType.TYPE_NATIVE);
                } else if (currentAd.getVendorType() == 16) {//广点通广告
                    adFactory = new GdtAdFactory(activity, container, AdPositionType.TYPE_NATIVE);
                } else if (currentAd.getVendorType() == 78) {//AM广告
                    adFactory = new AmAdFactory(activity, container, AdPositionType.TYPE_NATIVE);
                } else if (currentAd.getVendorType() == 79) {//有推广告
                    adFactory = new YouTuiAdFactory(activity, container, AdPositionType.TYPE_NATIVE);
                } else if (currentAd.getVendorType() == 80) {//穿山甲聚合广告
                    adFactory = new CsjMediationAdFactory(activity, container, AdPositionType.TYPE_NATIVE);
                }
                if (adFactory != null) {
                    Logger.logWarning("mCommonAdFactory: " + adFactory.getClass().getSimpleName());
                }
                // With no matching SDK the listener is told the ad loaded and was dismissed, so
                // the splash ends without trying further entries.
                if (adFactory == null) {
                    Logger.logWarning("mCommonAdFactory is null");

                    listener.onAdLoaded();
                    listener.onADDismissed();
                    return;
                }

                //触发广告请求事件
                reportAdRequest(StringUtils.valueOf(currentAd.getVendorPid()), currentAd.getVendorName());

                adFactory.loadAd(currentAd, new CommonAdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad sign goes on adImageView, and the GDT mark is revealed only for
                        // the GDT factory.
                        showAdSign(currentAd, adImageView);
                        if (adFactory instanceof GdtAdFactory && gdtView != null) {
                            gdtView.setVisibility(View.VISIBLE);
                        }
                        listener.onAdLoaded();
                    }

                    @Override
                    public void onAdImpression() {
                        Logger.logWarning("SplashPage, onAdRemove");
                    }

                    @Override
                    public void onAdFailed(String imgUrl, String title) {
                        Logger.logWarning("FireBaseEvent onAdLoad(String imgUrl, String title)");
                    }


                    @Override
                    public void onError() {
                        Logger.logWarning("FireBaseEvent onError()");
                        // The report runs before loadNextAd picks the next ad, so it covers the
                        // failed ad.
                        triggerAdLoadReport(currentAd, 0);
                        loadNextAd(true);
                    }

                    @Override
                    public void onAdLoad(String imgUrl) {
                        Logger.logWarning("FireBaseEvent onAdLoad(String imgUrl)");
                    }

                    @Override
                    public void onAdEvent(String iconUrl, String title, String desc) {
                        Logger.logWarning("FireBaseEvent onAdLoad(String iconUrl, String title, String desc)");
                    }

                    @Override
                    public void onADDismissed() {
                        Logger.logWarning("FireBaseEvent onADDismissed() ");
                        if(listener!=null) listener.onADDismissed();
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.logWarning("FireBaseEvent onAdClicked()");
                        reportAdClick(currentAd);
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        // Treated as the impression: the listener is notified, progress is
                        // reported with the vendor, and reportAdShow logs a successful load and a
                        // show.
                        Logger.logWarning("FireBaseEvent onLoggingImpression()");
                        listener.onAdImpression();
                        if (currentAd != null) {
                            listener.onAdProgress(currentAd.getVendor());
                            reportAdShow(currentAd);
                        }
                    }
                });
            }
        } else {
            listener.onError();
        }
    }

    /**
     * Fixed label used by the request, click and show statistics of the splash.
     */
    private static final String adName = "启屏页广告";

    /**
     * 选择一个下一个广告
     */
    public final void selectNextAd() {
        // A null selection ends the flow. Otherwise the activity and listener are told about the
        // selection before the daily limit is checked.
        selectedAds = StartPageAdsUtil.selectAd(adsBean);
        if (selectedAds == null) {
            Logger.logWarning("No suitable ads found...");
            listener.onError();
            return;
        }
        activity.sendLoadAdMessage();
        listener.onStartPageAd(selectedAds);
        int shownCount = activity.getShowCount();
        int showLimitNum = selectedAds.getShowLimitNum();
        // The count resets on a new day and the limit is skipped; on the same day the limit
        // applies. Example: limit 3 with 3 shown today gives onError, while 2 shown proceeds.
        if (!TimerUtil.isSameDay(activity.getShowTime(), System.currentTimeMillis())) {
            activity.resetShowCount();
        } else {//显示日期与当前日期一致
            if (shownCount >= showLimitNum) {//超过展示次数
                Logger.logWarning("The number of impressions has exceeded the limit." +
                        " num: " + shownCount + ", limitNum: " + showLimitNum);
                listener.onError();
                return;
            }
        }
        // Reached only when the limit allows it; this is what changes the reference loadNextAd
        // compares.
        currentAd = AdListTransformUtils.convertStartPageAd(selectedAds);
    }

    /**
     * 触发广告请求事件
     * @param adId
     * @param vendorName
     */
    public void reportAdRequest(String adId, String vendorName){
        // The timer start is set here for each SDK request.
        if(computationTime != null){
            computationTime.markStart();
        }
        Logger.logWarning("FireBaseEvent requestAdLogoSplash");
        DplusAdCountUtil.logAddStartupSplash(activity, adId, adName, vendorName);
    }

    /**
     * 取消第三方广告供应商
     */
    public void cancelAdFactory() {
        if(adFactory != null){
            // Destroys the factory but keeps the reference; loadNextAd clears it itself after
            // calling this.
            adFactory.onDestroy();
        }
    }

    /**
     * 触发广告展示事件
     * @param adBean
     */
    public void reportAdShow(CommonAdBean adBean){
        Logger.logWarning("FireBaseEvent showAdLogoSplash");
        String adId = StringUtils.valueOf(adBean.getVendorPid());
        // A show always reports a successful load (code 1) first.
        triggerAdLoadReport(adBean, 1);
        DplusAdCountUtil.logShowStartupSplash(activity, adId, adName, adBean.getVendorName());
    }

    /**
     * 启屏页广告加载结果统计
     * @param adBean
     * @param code
     */
    public final void triggerAdLoadReport(CommonAdBean adBean, int code) {
        // Elapsed time runs from the last reportAdRequest, or is 0 without a timer; callers pass
        // code 0 for failure and 1 for success.
        long elapsedTime = computationTime != null ? computationTime.elapsedSinceStart() : 0;
        String adId = StringUtils.valueOf(adBean.getVendorPid());
        String adNames = adBean.getVendorName();
        FireBaseEventUtil.logNativeRequestKp(adId, adNames, code, StringUtils.valueOf(elapsedTime));
    }
}
