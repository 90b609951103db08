/*
 * Fills the reading page's recommend ad slot from an ordered list of ad beans, moving down the
 * list when a source yields nothing. loadRecommendAd inflates the slot view and sizes it from the
 * first bean's aspect ratio. It then walks the list: an integrated bean goes to
 * ManyPlatformAdFactory, vendor type 1 goes to DefaultFactory, and other beans get a
 * vendor-specific CommonAdFactory whose callbacks drive the reporting methods. The fields
 * currentBean, adFactory and timer carry state from a load into its later callbacks, which read
 * them through the static accessors. Failure paths remove beans from the caller's list and call
 * loadRecommendAd again, so that list shrinks as sources are used up.
 */
package com.soltetia.cartoon.module.ad.adrequest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adfactory.DefaultFactory;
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

import java.util.HashMap;
import java.util.List;

import melsavex.com.yqadvertising_comm.AdPositionType;
import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdFactory;
import melsavex.com.yqadvertising_comm.CommonAdListener;
import melsavex.com.yqadvertising_comm.GetAditemBean;

/**
 * <p>描述：阅读页推荐广告请求 </p>
 */
public class RecommendAdvertiseRequest {

    public Activity activity;
    /**
     * Restarted by reportAdRequest through stopTimer and read by getElapsedTime, so reported
     * durations run from the latest vendor request.
     */
    public ComputationTime timer;

    /**
     * Used only by loadAdSign; the image loads inside loadRecommendAd go through the application's
     * loader instead.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Vendor factory of the current load: released and replaced on each pass that reaches a
     * third-party vendor, and read by retryWithNextVendor to decide which beans to drop.
     */
    public CommonAdFactory adFactory;
    /**
     * Kept so retryWithNextVendor can hand the same map back to loadRecommendAd.
     */
    public HashMap<Integer, GetAditemBean> adItemMap;

    /**
     * Reassigned on every load; loadAdSign searches it for the mark view.
     */
    public ViewGroup adContainer;
    public FrameLayout placeholderLayout;
    /**
     * Last non-null bean the loop visited; callbacks read it when they fire, so a reload that runs
     * before a callback changes which bean that callback reports.
     */
    public CommonAdBean currentBean;
    /**
     * When false, loadRecommendAd returns before touching any view.
     */
    public boolean enabled = true;

    public RecommendAdvertiseRequest(Activity activity) {
        this.activity = activity;
        timer = new ComputationTime();
    }

    /**
     * Each call inflates a fresh slot view and replaces the container's children, so the recursive
     * calls after a failure rebuild the slot from scratch. The listener gets the VIP click, the
     * DefaultFactory pick and, once nothing is left to try, onAdClosed.
     */
    public void loadRecommendAd(ViewGroup adLayout, List<CommonAdBean> recommendAdList, HashMap<Integer, GetAditemBean> adItemMap, int mode, IMHRRequestListener skipStartPageAdListener) {
        if (StringUtils.isListEmpty(recommendAdList) || !enabled) {
            return;
        }
        this.adContainer = adLayout;
        final int defaultPadding = (int) activity.getResources().getDimension(R.dimen.space_10);
        this.adItemMap = adItemMap;
        // Fade-in options shared by the sign image and the image URL from onAdFailed.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).showImageOnLoading(R.color.color_read_number_bg).displayer(new FadeInBitmapDisplayer(600, true, true, false)).build();
        View view = activity.getLayoutInflater().inflate(R.layout.view_ad_recommend, null);
        adLayout.setVisibility(View.VISIBLE);
        ImageView adCloseImage = (ImageView) view.findViewById(R.id.iv_ad_close);
        ImageView adMark = (ImageView) view.findViewById(R.id.iv_ad_mark);
        placeholderLayout = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        final TextView adContent = (TextView) view.findViewById(R.id.tv_recommend_ad_content);
        adContent.setVisibility(View.GONE);
        final ImageView adImage = (ImageView) view.findViewById(R.id.iv_ad_recommend);
        final ImageView adGdtMark = (ImageView) view.findViewById(R.id.iv_gdt_mark);
        // Mode 1 shows the VIP remove-ad entry, whose click is passed to onStartPageAdShown.
        if (mode == 1) {
            View vipRemoveAd = view.findViewById(R.id.tv_vip_removead);
            vipRemoveAd.setVisibility(View.VISIBLE);
            vipRemoveAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipStartPageAdListener.onStartPageAdShown();
                }
            });
        }
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击关闭后，记录关闭时间
                AdConfig.rewardAdEnabled = false;
                adLayout.setVisibility(View.GONE);
                // Hides the ad, stores the close time under this key and turns off
                // AdConfig.rewardAdEnabled.
                SaveSharedPerencesController.putLongSetting("read_read_recommend_close_config",System.currentTimeMillis());
            }
        });

        //设置宽高
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Only the first bean sets the mark, the close button and the slot size; if that bean is
        // null, the inflated view is never added to the container.
        if (!StringUtils.isListEmpty(recommendAdList)) {
            CommonAdBean bean = recommendAdList.get(0);
            if (bean != null) {
                if (1 == bean.getIsShowAdSign()) {
                    adMark.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(recommendAdList.get(0).getAdSignUrl())) {
                        ImageLoader imageLoader = ManhuarenApplication.getInstance().imageLoader;
                        imageLoader.displayImage(StringUtils.valueOf(recommendAdList.get(0).getAdSignUrl()), adMark, options);
                    }
                }
                if (1 == recommendAdList.get(0).getShouldShowClose()) {
                    adCloseImage.setVisibility(View.VISIBLE);
                }
                int width = recommendAdList.get(0).getAdRecommendWidth();
                int height = recommendAdList.get(0).getAdRecommendHeight();
                if (width <= 0) {
                    width = 710;
                }
                if (height <= 0) {
                    height = 440;
                }
                // Width is the screen minus the padding on both sides, and height keeps the bean's
                // ratio: screen 1080 px, padding 30 px and the default 710 by 440 give 1020 wide
                // and 440*1020/710 = 632 high. Because it multiplies before it divides, the
                // integer truncation happens only once, at the end.
                int adLayoutWidth = ManhuarenApplication.getScreenWidth() - 2 * defaultPadding;
                int adLayoutHeight = height * adLayoutWidth / width;
                params.width = adLayoutWidth;
                params.height = adLayoutHeight;
                view.setLayoutParams(params);
                // Clearing first keeps a retry from stacking a second slot view in the container.
                adLayout.removeAllViews();
                adLayout.addView(view);
            }
        }
        view.setVisibility(View.VISIBLE);
        // The loop handles only the first non-null bean: integrated and type 1 beans hand off and
        // return, and any other bean ends the loop with a factory, or with none if its vendor type
        // matches no branch.
        for (CommonAdBean adBean : recommendAdList) {
            if (adBean == null) {
                continue;
            }
            currentBean = adBean;
            // Runs before the branch, so the mark follows the bean being tried.
            loadAdSign(adBean);
            if (adBean.getIsIntergrated() == 1) {
                new ManyPlatformAdFactory().loadRecommendAd(activity, view, adImage, recommendAdList, adLayout, skipStartPageAdListener, new ManyPlatformAdFactory.ManyPlatformAdInterface() {
                    @Override
                    public void onNoAd(List<CommonAdBean> adList, ViewGroup adContainer, IMHRRequestListener skipStartPageAdListener) {
                        // The integrated bean is dropped and the rest of the list is tried in a
                        // fresh call.
                        adList.remove(adBean);
                        loadRecommendAd(adContainer, adList, adItemMap, mode, skipStartPageAdListener);
                    }
                });
                return;
            } else if (adBean.getVendorType() == 1) {
                // DefaultFactory fills adImage and the mark from adItemMap, and the item it picks
                // goes to the listener.
                new DefaultFactory(activity).showAd(adGdtMark, adImage, adBean, adItemMap, new DefaultFactory.DefaultInterface() {
                    @Override
                    public void onAdSelected(GetAditemBean getAditemBean) {
                        skipStartPageAdListener.onDirectAdItem(getAditemBean);
                    }
                });
                return;
            } else {
                // Destroying the previous factory first leaves adFactory null unless one of the
                // vendor types below matches, which the check after the loop depends on.
                releaseAdFactory();

                //按厂商类型创建对应的广告工厂
                if (adBean.getVendorType() == 46) {
                    adFactory = new ToutiaoAdFactory(activity, adContainer, AdPositionType.TYPE_NATIVE);
                } else if (adBean.getVendorType() == 16) {
                    adFactory = new GdtAdFactory(activity, adContainer, AdPositionType.TYPE_NATIVE);
                } else if(adBean.getVendorType() == 78){
                    adFactory = new AmAdFactory(activity,adContainer,AdPositionType.TYPE_NATIVE);
                } else if(adBean.getVendorType() == 79){
                    adFactory = new YouTuiAdFactory(activity,adContainer,AdPositionType.TYPE_NATIVE);
                } else if (adBean.getVendorType() == 80) {
                    adFactory = new CsjMediationAdFactory(activity, adContainer, AdPositionType.TYPE_NATIVE);
                }

                break;
            }
        }
        // No factory was made, so the current bean is dropped and the rest is tried while any
        // beans remain; only otherwise is the listener told that the slot closed.
        if (adFactory == null) {
            if (recommendAdList.remove(currentBean) && !recommendAdList.isEmpty()) {
                loadRecommendAd(adLayout, recommendAdList, adItemMap, mode, skipStartPageAdListener);
                return;
            }
            retryWithNextVendor(recommendAdList, adLayout, mode, skipStartPageAdListener);
            skipStartPageAdListener.onAdClosed();
        } else {
            // Reporting before loadAd restarts the timer, so the elapsed time later sent by
            // reportAdResult covers this request.
            reportAdRequest(currentBean, true);
            adFactory.loadAd(currentBean, new CommonAdListener() {
                @Override
                public void onAdImpression() {
                    Logger.logWarning("ReadPageRecommend, onAdRemove");
                }

                // The vendor's onAdClosed is what records a show here, and reportAdShow also sends
                // the success result.
                @Override
                public void onAdClosed() {
                    triggerAdShow(RecommendAdvertiseRequest.this,getCurrentBean(RecommendAdvertiseRequest.this), true);
                }

                @Override
                public void onAdClicked() {
                    triggerAdClick(RecommendAdvertiseRequest.this,getCurrentBean(RecommendAdvertiseRequest.this), true);
                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onError() {
                    // The report runs before the retry, so reportAdResult reads the failed
                    // bean and its elapsed time.
                    reportAdResult(getCurrentBean(RecommendAdvertiseRequest.this),0);
                    triggerAdRetry(RecommendAdvertiseRequest.this,recommendAdList, adLayout, mode, skipStartPageAdListener);
                }


                @Override
                public void onAdFailed(String onlineImgUrl, String adInfo) {
                    // A non-empty image URL is drawn into adImage. For the GDT factory the GDT
                    // mark is shown, and for ad type 1 a tap logs a click and passes the view to
                    // onViewBound; for other ad types any earlier tap handler is cleared.
                    if (!StringUtils.isEmpty(onlineImgUrl)) {
                        if (getAdFactory(RecommendAdvertiseRequest.this) instanceof GdtAdFactory) {
                            adGdtMark.setVisibility(View.VISIBLE);
                            ImageLoader imageLoader = ManhuarenApplication.getInstance().imageLoader;
                            imageLoader.displayImage(StringUtils.valueOf(onlineImgUrl), adImage, options);
                            if (getCurrentBean(RecommendAdvertiseRequest.this) != null && getCurrentBean(RecommendAdvertiseRequest.this).getAdType() == 1) {
                                adImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DplusAdCountUtil.logClickReadingRecommend(getActivity(RecommendAdvertiseRequest.this), "" + getCurrentBean(RecommendAdvertiseRequest.this).getVendorPid(),
                                            "推荐未广告", getCurrentBean(RecommendAdvertiseRequest.this).getVendorName());
                                        getAdFactory(RecommendAdvertiseRequest.this).onViewBound(v);
                                    }
                                });
                            } else {
                                adImage.setOnClickListener(null);
                            }
                        }
                        // Runs for every factory type, including after the GDT branch above.
                        ImageLoader imageLoader = ManhuarenApplication.getInstance().imageLoader;
                        imageLoader.displayImage(StringUtils.valueOf(onlineImgUrl), adImage, options);
                        if (!StringUtils.isEmpty(adInfo)) {
                            adContent.setVisibility(View.VISIBLE);
                            adContent.setText(adInfo);
                        }
                    }
                }

                @Override
                public void onADDismissed() {

                }

                @Override
                public void onAdEvent(String onlineImgUrl, String adInfo, String imgUrl) {
                    // Only the text is used here; both image URLs are ignored.
                    if (!StringUtils.isEmpty(adInfo)) {
                        adContent.setVisibility(View.VISIBLE);
                        adContent.setText(adInfo);
                    }
                }

                @Override
                public void onAdLoad(String s) {

                }
            });
        }
    }

    /**
     * Looks for the mark inside adContainer, so it relies on loadRecommendAd having added the
     * inflated view; the cast needs the layout's mark to be a RecycledImageView.
     */
    public final void loadAdSign(CommonAdBean adBean) {
        ImageView mark = (ImageView) adContainer.findViewById(R.id.iv_ad_mark);
        AdUtil.showGdtAdImage((RecycledImageView) mark, adBean.getIsShowAdSign(), adBean.getAdSignUrl(), imageLoader);
    }

    /**
     * When the failed bean lists vendor pids, that many entries are removed from the head of the
     * list. For example, three pids drop the first three beans, which assumes they sit at the
     * front. The list must hold at least that many entries, or remove(0) throws. Without pids only
     * the bean itself is removed. Nothing happens unless both adFactory and its bean are set.
     */
    public final void retryWithNextVendor(List<CommonAdBean> adBeans, ViewGroup adContainer, int mode, IMHRRequestListener listener) {
        if (adFactory != null) {
            CommonAdBean curAdBean = adFactory.adBean;
            if (curAdBean != null) {
                if (!StringUtils.isListEmpty(curAdBean.getVendorPids())) {
                    int len = curAdBean.getVendorPids().size();
                    for (int i = 0; i < len; i++) {
                        adBeans.remove(0);
                    }
                } else {
                    adBeans.remove(curAdBean);
                }
                loadRecommendAd(adContainer, adBeans, adItemMap, mode, listener);
            }
        }
    }

    /**
     * Calls onDestroy before clearing, so the old factory is not left running beside its
     * replacement.
     */
    public void releaseAdFactory() {
        if (adFactory != null) {
            adFactory.onDestroy();
            adFactory = null;
        }
    }

    /**
     * success is 1 from reportAdShow and 0 from onError. The name sent is the vendor pid, because
     * the server flag is fixed to true here, and adBean must not be null.
     */
    public void reportAdResult(CommonAdBean adBean, int success) {
        final String adName = getAdTrackingId(adBean, true);
        String advertiser = adBean.getVendorName();
        FireBaseEventUtil.logNativeRequestTj(StringUtils.valueOf(adName), advertiser, success, getElapsedTime());
    }

    public final String getElapsedTime() {
        // Falls back to 0 when no timer exists.
        return StringUtils.valueOf(timer != null ? timer.elapsedSinceStart() : 0L);
    }

    /**
     * Calls markStart, so elapsed time is counted from here; reportAdRequest calls it before each
     * vendor load.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.markStart();
        }
    }


    public final void reportAdRequest(CommonAdBean bean, boolean serverIDFlag) {
        Logger.logWarning("FireBaseEvent requestAdMangaReadingRecommend " + (bean != null));
        if (bean != null) {
            stopTimer();
            String adName = getAdTrackingId(bean, serverIDFlag);
            DplusAdCountUtil.logAddReadingRecommend(  activity, adName, "上下模式-推荐未广告", bean.getVendorName());
        }
    }

    public final void reportAdShow(CommonAdBean bean, boolean serverIDFlag) {
        Logger.logWarning("FireBaseEvent showAdMangaReadingRecommend " + (bean != null));
        if (bean != null) {
            // The result is reported for currentBean rather than for the bean argument; the
            // callback passes currentBean anyway.
            reportAdResult(currentBean, 1);
            String adName = getAdTrackingId(bean, serverIDFlag);
            DplusAdCountUtil.logShowReadingRecommend(activity, adName, "上下模式-推荐未广告", bean.getVendorName());
        }
    }

    public final void reportAdClick(CommonAdBean bean, boolean serverIDFlag) {
        Logger.logWarning("FireBaseEvent clickAdMangaReadingRecommend " + (bean != null));
        if (bean != null) {
            String adName = getAdTrackingId(bean, serverIDFlag);
            DplusAdCountUtil.logClickReadingRecommend(activity, adName, "上下模式-推荐未广告", bean.getVendorName());
        }
    }

    /**
     * A true flag returns the vendor pid and a false one returns the ad id; for an ad id of 12,
     * false gives "12". Every caller in this class passes true.
     */
    public String getAdTrackingId(CommonAdBean adBean, boolean serverIDFlag) {
        String adName = "" + adBean.getAdId();
        if (serverIDFlag) {
            return StringUtils.valueOf(adBean.getVendorPid());
        }
        return adName;
    }

    /**
     * These accessors read the live fields at call time, which is what lets the anonymous
     * listeners see the latest bean and factory.
     */
    public static CommonAdBean getCurrentBean(RecommendAdvertiseRequest recommendAdvertisePresenter) {
        return recommendAdvertisePresenter.currentBean;
    }

    public static CommonAdFactory getAdFactory(RecommendAdvertiseRequest recommendAdvertisePresenter) {
        return recommendAdvertisePresenter.adFactory;
    }

    public static Activity getActivity(RecommendAdvertiseRequest recommendAdvertisePresenter) {
        return recommendAdvertisePresenter.activity;
    }

    public static void triggerAdClick(RecommendAdvertiseRequest recommendAdvertisePresenter, CommonAdBean adBean, boolean serverIDFlag) {
        recommendAdvertisePresenter.reportAdClick(adBean, serverIDFlag);
    }

    /**
     * Delegates, so a vendor error drops the failed beans and starts another load on the same
     * list.
     */
    public static void triggerAdRetry(RecommendAdvertiseRequest recommendAdvertisePresenter, List<CommonAdBean> adBeans, ViewGroup adContainer, int mode, IMHRRequestListener listener) {
        recommendAdvertisePresenter.retryWithNextVendor(adBeans,adContainer,mode,listener);
    }

    public static void triggerAdShow(RecommendAdvertiseRequest recommendAdvertisePresenter, CommonAdBean adBean, boolean serverIDFlag) {
        recommendAdvertisePresenter.reportAdShow(adBean,serverIDFlag);
    }
}
