/*
 * Walks a list of comment-area ad entries in order and shows the first one that can be served. An
 * integrated entry either passes its first ready material to the listener or is handed to a
 * multi-platform factory. A vendor-1 entry is shown from its attached item or fetched from the
 * API, and vendor types 46 and 16 load through an SDK factory. A failure removes the failed entry
 * from the shared list and re-enters loadAds, so the list shrinks until an ad shows or nothing is
 * left. currentAd, adFactory and sdkName are shared between the loop and the asynchronous
 * callbacks, and load-result statistics measure elapsed time from the last stopTimer call.
 */
package com.soltetia.cartoon.module.ad.adrequest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adfactory.ManyPlatformAdFactory;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsavex.yqadvertise_gdt.GdtAdFactory;
import com.melsavex.yqadvertise_toutiao.ToutiaoAdFactory;

import java.util.List;

import melsavex.com.yqadvertising_comm.AdPositionType;
import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdFactory;
import melsavex.com.yqadvertising_comm.CommonAdListener;
import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * 漫画详情页评论广告请求类
 */
public class DetailCommentAdvertiseRequest {
    /**
     * When false, loadAds returns at once and the listener gets no callback.
     */
    public boolean enabled = true;
    /**
     * Set only when an SDK factory is picked (46 gives toutiao_sdk, 16 gives guangdiantong);
     * otherwise it keeps its previous value in every statistic.
     */
    public String sdkName = "";
    /**
     * The entry the loop looked at last; the SDK callbacks report against this entry and fill it
     * in.
     */
    public CommonAdBean currentAd;

    /**
     * Marked by stopTimer and reportAdRequest, read by getElapsedTime for the load-result event.
     */
    public ComputationTime computationTime;
    public Activity activity;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * SDK factory for the current entry, or null; fallbackToNextAd uses its adBean to decide what
     * to remove from the list.
     */
    public CommonAdFactory adFactory;

    public DetailCommentAdvertiseRequest(Activity activity){
        this.activity = activity;
        this.computationTime = new ComputationTime();
    }

    /**
     * 加载广告
     */
    public void loadAds(final ViewGroup viewGroup, final List<CommonAdBean> adList, final IMHRRequestListener listener) {
        // A null or empty list, or a disabled request, loads nothing and notifies no one.
        if (StringUtils.isEmpty(adList) || !enabled) {
            return;
        }
        for (CommonAdBean ad : adList) {
            if (ad == null) {
                continue;
            }
            currentAd = ad;
            // For integrated entries the loop always stops here: a ready material batch goes
            // straight to the listener, otherwise the multi-platform factory is asked unless the
            // entry is flagged for an API request.
            if (ad.getIsIntergrated() == 1) {
                if (ad.getmMangaPlatformAdBean() != null && !StringUtils.isEmpty(ad.getmMangaPlatformAdBean().getBatch_ma())) {
                    listener.onMaterialAdClick(ad, ad.getmMangaPlatformAdBean().getBatch_ma().get(0));
                    return;
                }
                if (!ad.isRequestApiAds()) {
                    ManyPlatformAdFactory commentsTop = new ManyPlatformAdFactory();
                    commentsTop.requestDetailCommentAd(activity, ad, adList, new ManyPlatformAdFactory.DetailCommentManyPlatformAdInterface() {
                        @Override
                        public void onNoAd() {
                            // fallbackToNextAd only acts when adFactory holds an adBean, so on
                            // this path it continues the list only if an SDK factory is still set.
                            fallbackToNextAd(adList, viewGroup, listener);
                        }

                        @Override
                        public void onAdReady(CommonAdBean adBean, MangaPlatformAdBean.MaterialBean mMaterialBean) {
                            listener.onMaterialAdClick(adBean, mMaterialBean);
                        }
                    });
                    return;
                }
                return;
            }
            // Vendor 1 entries come from the server; the timer is marked before the request
            // statistic so the load result that follows measures from here.
            if (ad.getVendor() == 1) {
                stopTimer();
                if (ad.isHotCommentAd()) {
                    DplusAdCountUtil.logAddMangaDetailHotComments(activity, "" + ad.getAdId(), ad.getPosition(), sdkName, StringUtils.defaultIfEmpty(ad.getVendorName(), "未知"));
                } else {
                    DplusAdCountUtil.logAddMangaDetailComments(activity, "" + ad.getAdId(), ad.getPosition(), sdkName, StringUtils.defaultIfEmpty(ad.getVendorName(), "未知"));
                }
                if (ad.getGetAditemBean() != null) {//实时提供广告，无需请求广告
                    //通知用户展示广告
                    listener.onAdShow(ad);
                    // Reported as a success (state 1) keyed by adId, since isCrossPlatform is
                    // false.
                    reportAdLoadResult(ad, 1, false);
                    triggerAdShow(ad, false);
                } else {
                    requestApiAd(ad, viewGroup, adList, listener);
                }
                return;
            }
            // Destroys and clears the previous factory, so any factory found after the loop was
            // created in this pass.
            cancelAdFactory();

            //跳过暂不处理的供应商类型
            if (ad.getVendorType() == 17
                    || ad.getVendorType() == 60 || ad.getVendorType() == 70) {
                continue;
            } else if (ad.getVendorType() == 46){
                adFactory = new ToutiaoAdFactory(activity, viewGroup, AdPositionType.TYPE_NATIVE);
                sdkName = "toutiao_sdk";
                break;
            }else if (ad.getVendorType() == 16){
                adFactory = new GdtAdFactory(activity, viewGroup, AdPositionType.TYPE_NATIVE);
                sdkName = "guangdiantong";
                break;
            }
        }
        // Example: a list holding only type-17 entries ends the loop with adFactory null;
        // fallbackToNextAd then returns at its null check, and onAdClosed tells the listener
        // nothing will show.
        if (adFactory == null) {//如果没有满足的广告供应商，无广告
            fallbackToNextAd(adList, viewGroup, listener);
            listener.onAdClosed();
            return;
        }

        //触发广告请求事件
        reportAdRequest(currentAd, true);
        // The loop stops at the first SDK entry, so this loads the factory and currentAd it
        // picked.
        adFactory.loadAd(this.currentAd, new CommonAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdImpression() {
                //广告被删除
                Logger.logWarning("DetailPageComment, onAdRemove");
            }

            @Override
            public void onAdFailed(String imgUrl, String title) {
            }


            @Override
            public void onError() {
                // Failure is reported with the vendorPid key before the fallback removes this
                // factory's entry and restarts the loop.
                reportAdLoadResult(currentAd,0,true);
                //第三方广告供应商没有合适的广告，请求下一个广告
                fallbackToNextAd(adList, viewGroup, listener);
            }

            @Override
            public void onAdLoad(String title) {
            }

            @Override
            public void onAdEvent(String imgUrl, String title, String desc) {
                if (listener == null) {
                    return;
                }
                // GDT ads are rendered by the listener through the factory itself; other SDKs have
                // their content wrapped into a GetAditemBean on currentAd and are shown like an
                // API ad.
                if (adFactory instanceof GdtAdFactory){
                    ImageView iv_gdt = viewGroup.findViewById(R.id.iv_gdt);
                    if (iv_gdt != null) {
                        iv_gdt.setVisibility(View.VISIBLE);
                    }
                    listener.onAdFactoryReady(imgUrl, title, desc, adFactory);
                }else{
                    GetAditemBean getAditemBean = new GetAditemBean();
                    getAditemBean.setAdImage(imgUrl);
                    getAditemBean.setAdTitle(title);
                    getAditemBean.setAdContent(desc);
                    currentAd.setGetAditemBean(getAditemBean);

                    //通知用户展示广告
                    listener.onAdShow(currentAd);
                    if (adFactory instanceof ToutiaoAdFactory){
                        View iv_ad_image = viewGroup.findViewById(R.id.iv_ad_image);
                        iv_ad_image.setClickable(false);
                    }
                }
            }

            @Override
            public void onADDismissed() {
            }

            @Override
            public void onAdClicked() {
                Logger.logWarning("onAdClicked");
                //触发广告点击事件
                reportAdClick(currentAd, true);
            }

            @Override
            public void onAdClosed() {
                // This callback is treated as the impression point: it reports a successful load
                // and a show event, then notifies the listener.
                reportAdLoadResult(currentAd,1,true);
                // 触发广告展示事件
                triggerAdShow(currentAd, true);

                if (listener != null) {
                    listener.onAdImpression();
                }
            }
        });
    }

    /**
     * 触发广告点击事件
     * @param ad
     * @param isCrossPlatform
     */
    public final void reportAdClick(CommonAdBean ad, boolean isCrossPlatform){
        Logger.logWarning("FireBaseEvent clickAdMangaDetailComment " + (ad != null));
        if(ad != null){
            //第三方广告统计上报时统一使用vendorPid
            String adId = buildAdKey(ad, isCrossPlatform);
            DplusAdCountUtil.logClickMangaDetailComments(activity, adId, ad.getPosition(), sdkName, ad.getVendorName());
        }
    }

    /**
     * 构建请求广告统计Key
     * @param ad
     * @param isCrossPlatform
     * @return
     */
    public String buildAdKey(CommonAdBean ad, boolean isCrossPlatform) {
        // Non-cross-platform statistics use the adId; cross-platform ones use the vendorPid.
        // Example: adId 12 gives "12" when isCrossPlatform is false.
        String adKey = "" + ad.getAdId();
        if (isCrossPlatform) {
            adKey = StringUtils.valueOf(ad.getVendorPid());
        }
        return adKey;
    }

    public final String getElapsedTime() {
        // Without a timer this yields "0".
        long elapsedTime = computationTime != null ? computationTime.elapsedSinceStart() : 0;
        return  StringUtils.valueOf(elapsedTime);
    }

    public final void requestApiAd(final CommonAdBean ad, final ViewGroup viewGroup, final List<CommonAdBean> adList,
                              final IMHRRequestListener listener) {
        if (ad == null) {
            fallbackToNextAd(adList, viewGroup, listener);
            return;
        }
        // position is captured when the callback is built; on success the ad is shown only if its
        // position still matches and a result arrived, and a null result ends the flow with no
        // fallback.
        MHRApiClient.getAdItem(ad.getAdId(), new MHRCallbackListener<GetAditemBean>() {
            final int position = ad.getPosition();

            @Override
            public void onCustomException(String errorMess, String errorCode) {
                reportAdLoadResult(ad,0,false);
                //api下发广告失败，尝试获取列表中的下一个广告
                adList.remove(ad);
                loadAds(viewGroup, adList, listener);
            }

            @Override
            public void onSuccess(GetAditemBean result) {
                if (ad != null && result != null) {
                    ad.setGetAditemBean(result);
                }
                if (position == ad.getPosition() && result != null) {
                    reportAdLoadResult(ad,1,false);
                    triggerAdShow(ad, false);
                    //通知用户展示广告
                    listener.onAdShow(ad);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                reportAdLoadResult(ad,0,false);
                //api下发广告失败,尝试获取列表中的下一个广告
                adList.remove(ad);
                loadAds(viewGroup, adList, listener);
            }
        });
    }

    /**
     * 触发广告请求事件
     */
    public final void reportAdRequest(CommonAdBean ad, boolean isCrossPlatform){
        Logger.logWarning("FireBaseEvent requestAdMangaReadingRecommend " + (ad != null));
        if(ad != null){
            // Marks the timer so the later load-result event measures from this request.
            stopTimer();
            String adId = buildAdKey(ad, isCrossPlatform);
            DplusAdCountUtil.logAddMangaDetailComments(activity, adId, ad.getPosition(), sdkName, ad.getVendorName());
        }
    }

    /**
     * 当前广告无效继续获取列表中的下一个广告.
     */
    public final void fallbackToNextAd(List<CommonAdBean> mAdList, ViewGroup viewGroup, IMHRRequestListener listener) {
        // Without a factory or its adBean there is nothing to remove, and loading stops.
        if (adFactory == null || adFactory.adBean == null) {
            return;
        }
        CommonAdBean currentAd = adFactory.adBean;
        // An aggregated entry removes one entry from the head of the list per vendorPid. Example:
        // three vendorPids drop the first three entries.
        if (!StringUtils.isEmpty(currentAd.getVendorPids())) {
            int size = currentAd.getVendorPids().size();
            //聚合广告，多次从列表中删除广告
            for (int i = 0; i < size; i++) {
                mAdList.remove(0);
            }
        } else {
            mAdList.remove(currentAd);
        }
        //获取列表中的下一个广告
        loadAds(viewGroup, mAdList, listener);
    }

    /**
     * 取消第三方广告供应商
     */
    public void cancelAdFactory() {
        // Clearing the reference after destroying it is what lets the adFactory null check after
        // the loop detect that no SDK was chosen.
        if(adFactory != null){
            adFactory.onDestroy();
            adFactory = null;
        }
    }

    /**
     * 触发广告展示事件
     * @param adBean
     */
    public final void triggerAdShow(CommonAdBean adBean, boolean isCrossPlatform){
        Logger.logWarning("FireBaseEvent showAdMangaReadingRecommend " + (adBean != null));
        if(adBean != null){
            String adId = buildAdKey(adBean, isCrossPlatform);
            DplusAdCountUtil.logShowMangaDetailComments(activity, adId, adBean.getPosition(), sdkName, adBean.getVendorName());
        }
    }

    /**
     * Marks the timer start, which getElapsedTime measures from.
     */
    public final void stopTimer(){
        if(computationTime != null){
            computationTime.markStart();
        }
    }

    /**
     * Callers pass state 1 for success and 0 for failure; the event carries the key, vendor name
     * and elapsed time.
     */
    public void reportAdLoadResult(CommonAdBean ad, int state, boolean isCrossPlatform) {
        //第三方广告统计上报时统一使用vendorPid
        String adId = buildAdKey(ad, isCrossPlatform);
        String adName = ad.getVendorName();
        FireBaseEventUtil.logNativeRequestPl(StringUtils.valueOf(adId), adName, state, getElapsedTime());
    }
}
