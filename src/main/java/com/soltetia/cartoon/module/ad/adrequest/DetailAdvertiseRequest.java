/*
 * Chooses and shows one advertisement on a detail page from an ordered list of candidate ad
 * entries, moving on to later entries when one yields nothing. loadAd takes the first non-null
 * entry down one of three routes. An aggregated entry becomes a web ad in an AdWebView. The app's
 * own entry becomes a banner or image ad fetched through DefaultFactory. Any other vendor becomes
 * an SDK ad run by a CommonAdFactory picked by vendor type. A failure removes the spent entry from
 * the caller's list and calls loadAd again, so the list shrinks until an ad shows or it runs out.
 * The container, sign view, listener, current entry and factory live in fields between calls, and
 * the SDK callbacks read them when they fire, while request, show, click and result events go to
 * DplusAdCountUtil and FireBaseEventUtil.
 */
package com.soltetia.cartoon.module.ad.adrequest;

import android.app.Activity;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adfactory.DefaultFactory;
import com.soltetia.cartoon.module.ad.adfactory.ManyPlatformAdFactory;
import com.soltetia.cartoon.module.save.JsonController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.melsavex.yqadvertise_gdt.GdtAdFactory;
import com.melsavex.yqadvertise_toutiao.CsjMediationAdFactory;
import com.melsavex.yqadvertise_toutiao.ToutiaoAdFactory;
import com.zenvenia.amad.AmAdFactory;
import com.zenvenia.youtui.YouTuiAdFactory;

import java.util.List;

import melsavex.com.yqadvertising_comm.AdPositionType;
import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdFactory;
import melsavex.com.yqadvertising_comm.CommonAdListener;
import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * 详情页广告请求类
 */
public class DetailAdvertiseRequest {

    /**
     * View that every show method clears and fills; loadAd sets it before any ad is shown, so the
     * show methods must not run before loadAd has stored it.
     */
    public ViewGroup adContainer;
    private Activity activity;
    private IMHRRequestListener requestListener;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Sign view outside the ad layout; updateAdSign draws into it and the SDK onError callback
     * hides it.
     */
    private RecycledImageView adSignView;
    /**
     * SDK factory for the entry in progress; non-null only after loadAd matches a known vendor
     * type, and cleared by releaseFactory.
     */
    private CommonAdFactory adFactory;
    /**
     * Entry being tried. The SDK callbacks and the close listener read this field when they fire,
     * not when they were created, so a later loadAd call changes what they report.
     */
    private CommonAdBean currentAdBean;
    /**
     * Restarted by reportRequest and read by getElapsedTime to measure a third-party request.
     */
    private ComputationTime computationTime;

    // 是否需要设置请求
    private boolean enableRequest = true;
    // 请求开始的时间, 单位：毫秒.
    private long beginTime = 0;

    /**
     * Label sent with request, show and click reports of SDK ads; loadAd sets it only for vendor
     * types 46 and 16.
     */
    private String behaviorType = "";

    /**
     * Only stores the activity and prepares the shared image loader and the timer; nothing is
     * requested until loadAd.
     */
    public DetailAdvertiseRequest(Activity activity) {
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
        computationTime = new ComputationTime();
    }

    /**
     * Marks a new start on the timer, so getElapsedTime measures from the moment reportRequest
     * begins a third-party request.
     */
    private void stopTiming() {
        if (computationTime != null) {
            computationTime.markStart();
        }
    }

    /**
     * 处理调用广告的结果
     */
    public void reportAdResult(final CommonAdBean adBean, final int response) {
        // Reports one SDK outcome, keyed by vendor pid rather than ad id: response is 1 from
        // onAdClosed and 0 from onError, and cost is the milliseconds since the last
        // reportRequest, as text.
        String vendorPid = getAdIdentifier(adBean, true);
        String vendorId = adBean.getVendorName();
        String cost = getElapsedTime();
        FireBaseEventUtil.logNativeRequestXq(
                StringUtils.toSafeString(vendorPid),
                vendorId,
                response,
                cost);
    }

    /**
     * Tries the first non-null entry of adBeanList, then returns or hands off to a factory; null
     * entries are skipped, not removed. The list is changed in place: spent entries are removed
     * and the method calls itself again with the same list, so the caller's list shrinks across
     * attempts.
     */
    public void loadAd(final ViewGroup adContainer,
                       final RecycledImageView adSignView,
                       final List<CommonAdBean> adBeanList,
                       final IMHRRequestListener listener) {
        displayOptions = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).showImageOnLoading(R.color.color_read_number_bg).displayer(new FadeInBitmapDisplayer(600, true, true, false)).build();
        // With no entries, or after an SDK ad has already loaded and set enableRequest false, the
        // listener is only told to hide the countdown and nothing is requested.
        if (StringUtils.isEmpty(adBeanList) || !enableRequest) {
            listener.onAdCountdown(View.GONE);
            return;
        }
        this.adSignView = adSignView;
        this.adContainer = adContainer;
        this.requestListener = listener;
        // Passed to the own-ad and aggregated factories as the request start time.
        this.beginTime = System.currentTimeMillis();
        for (CommonAdBean item : adBeanList) {

            if (item != null) {
                this.currentAdBean = item;

                //-----------------聚合广告----------------
                if (item.getIsIntergrated() == 1) {

                    if (item.getmMangaPlatformAdBean() != null && !StringUtils.isEmpty(item.getmMangaPlatformAdBean().getBatch_ma())) {
                        MangaPlatformAdBean manyPlatformAdBean = item.getmMangaPlatformAdBean();
                        showWebAd(manyPlatformAdBean, item, "manyPlatformAd");
                        return;
                    } else if (!item.isRequestApiAds()) {
                        // 聚合广告（请求api接口）
                        ManyPlatformAdFactory manyPlatformAdFactory = new ManyPlatformAdFactory();
                        manyPlatformAdFactory.requestDetailAd(adBeanList, item, beginTime, new ManyPlatformAdFactory.DetailManyPlatformAdInterface() {
                            @Override
                            public void onNoAd(List<CommonAdBean> adBeanList) {
                                // Drops the entry that got no ad and retries with what remains in
                                // the list.
                                adBeanList.remove(item);
                                loadAd(adContainer, adSignView, adBeanList, listener);
                            }

                            @Override
                            public void onAdReady(final CommonAdBean item) {
                                showWebAd(item.getmMangaPlatformAdBean(), item, "manyPlatformAd");
                            }
                        });

                        return;
                    }
                    return;
                } else {
                    //-----------------非聚合广告----------------
                    if (item.getVendor() == 1) {
                        // Own ad with an id but no fetched content: fetch it first. An adId of -1
                        // with no content reaches the return below and shows nothing.
                        if (item.getAdId() != -1 && item.getGetAditemBean() == null) {
                            // 请求自己的广告接口
                            final DefaultFactory defaultFactory = new DefaultFactory(activity);
                            defaultFactory.loadDetailAd(item, beginTime, new DefaultFactory.DetailInterface() {

                                @Override
                                public void onLoadFailed() {
                                    adBeanList.remove(item);
                                    loadAd(adContainer, adSignView, adBeanList, listener);
                                }

                                @Override
                                public void onLoadSuccess(GetAditemBean aditemBean) {
                                    // adType 0 is a banner and 1 is an image; any other type shows
                                    // nothing, but the listener is still told the ad loaded.
                                    item.setGetAditemBean(aditemBean);
                                    if (item.getGetAditemBean() != null) {
                                        if (item.getGetAditemBean().getAdType() == 0) {
                                            showBannerAd(item);
                                        } else if (item.getGetAditemBean().getAdType() == 1) {
                                            showImageAd(item);
                                        }
                                    }
                                    listener.onAdLoaded();
                                }
                            });
                        } else if (item.getGetAditemBean() != null) {
                            if (item.getGetAditemBean().getAdType() == 0) {
                                showBannerAd(item);
                            } else if (item.getGetAditemBean().getAdType() == 1) {
                                showImageAd(item);
                            }
                        }
                        return;
                    } else {
                        // 释放广告
                        releaseFactory();

                        // 第三方广告处理, 需要获取对应的CommonAdFactory的实现类
                        if (item.getVendorType() == 46) {
                            // The previous factory was destroyed just above, so each SDK attempt
                            // starts with a fresh factory bound to the same container.
                            adFactory = new ToutiaoAdFactory(activity, adContainer, AdPositionType.TYPE_NATIVE);
                            behaviorType = "toutiao_sdk";
                        } else if (item.getVendorType() == 16) {
                            adFactory = new GdtAdFactory(activity, adContainer, AdPositionType.TYPE_NATIVE);
                            behaviorType = "guangdiantong";
                        } else if (item.getVendorType() == 78) {
                            adFactory = new AmAdFactory(activity, adContainer, AdPositionType.TYPE_NATIVE);
                        } else if (item.getVendorType() == 79) {
                            adFactory = new YouTuiAdFactory(activity, adContainer, AdPositionType.TYPE_NATIVE);
                        } else if (item.getVendorType() == 80) {
                            adFactory = new CsjMediationAdFactory(activity, adContainer, AdPositionType.TYPE_NATIVE);
                        }
                        // Leaves the loop so the chosen factory is started below; an unmatched
                        // vendor type leaves adFactory null and is handled as a miss.
                        break;
                    }
                }
            }
        }

        // 检测：是否需要流转至下一个平台
        if (adFactory == null) {
            // No factory: drop the entry just tried and retry while entries remain. If the list is
            // now empty or the entry was not in it, the listener is told the ad closed, which ends
            // the attempt.
            if (adBeanList.remove(currentAdBean) && !adBeanList.isEmpty()) {
                loadAd(adContainer, adSignView, adBeanList, listener);
                return;
            }
            retryNextVendor(adBeanList, adContainer, listener);
            listener.onAdClosed();
            return;
        }

        // 请求广告的行为记录
        reportRequest(currentAdBean, true);
        // 开始加载广告
        adFactory.loadAd(currentAdBean, new CommonAdListener() {
            @Override
            public void onAdLoad(String vid) {
                Logger.logWarning("FireBaseEvent showAdLogoSplash");
            }

            @Override
            public void onAdLoaded() {
                Logger.logWarning("FireBaseEvent showAdLogoSplash");
                // After an SDK ad loads, enableRequest goes false, so later loadAd calls on this
                // instance only hide the countdown.
                updateAdSign(currentAdBean);
                enableRequest = false;
                currentAdBean.setRequestApiAds(false);
                listener.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                Logger.logWarning("DetailPage, onAdRemove");
            }

            @Override
            public void onAdClicked() {
                Logger.logWarning("FireBaseEvent showAdLogoSplash");
                // Click is counted under the vendor pid of the entry current at click time.
                reportClick(currentAdBean, true);
            }

            @Override
            public void onAdClosed() {
                Logger.logWarning("FireBaseEvent showAdLogoSplash");
                // A close counts as a successful result (1) and as a show; the listener's
                // onAdClosed follows both reports.
                reportAdResult(currentAdBean, 1);
                reportShow(currentAdBean, true);
                listener.onAdClosed();
            }

            @Override
            public void onADDismissed() {
                Logger.logWarning("FireBaseEvent showAdLogoSplash");
            }

            @Override
            public void onAdFailed(String vendorName, String errorMsg) {
                Logger.logWarning("FireBaseEvent showAdLogoSplash");
                // This failure still restores the sign and tells the listener the ad loaded,
                // unlike onError, which moves on to the next vendor.
                updateAdSign(currentAdBean);
                listener.onAdLoaded();
            }

            @Override
            public void onError() {
                // 请求失败
                Logger.logWarning("FireBaseEvent showAdLogoSplash");
                // Hides the sign, reports result 0 with the time since reportRequest, and retries
                // after removing the entries this factory used.
                DetailAdvertiseRequest.this.adSignView.setVisibility(View.GONE);
                reportAdResult(currentAdBean, 0);
                retryNextVendor(adBeanList, adContainer, listener);
            }

            @Override
            public void onAdEvent(String event, String pid, String result) {
                Logger.logWarning("FireBaseEvent showAdLogoSplash");
            }
        });

    }

    /**
     * Shows the app's own image ad, a picture plus title in ad_manga_detail_view1. It needs
     * requestListener and adContainer set by loadAd and an entry that carries fetched content.
     */
    private void showImageAd(CommonAdBean adBean) {
        final GetAditemBean aditemBean = adBean.getGetAditemBean();
        final String adEvent = adBean.getGetAditemBean().getAdRouteParams();
        requestListener.onAdCountdown(View.VISIBLE);
        adContainer.removeAllViews();
        View container = LayoutInflater.from(activity).inflate(R.layout.ad_manga_detail_view1, null);
        final SimpleDraweeView iv_ad_head = (SimpleDraweeView) container.findViewById(R.id.iv_ad_head);
        final TextView tv_ad_content = (TextView) container.findViewById(R.id.tv_ad_content);
        final RecycledImageView iv_ad_tag0 = (RecycledImageView) container.findViewById(R.id.iv_ad_tag);
        final ImageView iv_close = (ImageView) container.findViewById(R.id.iv_close);
        AdUtil.showGdtAdImage(iv_ad_tag0, adBean.getIsShowAdSign(), adBean.getAdSignUrl(), imageLoader);
        // Fresco plays animated images automatically; the address goes through
        // StringUtils.toSafeString before Uri.parse.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(StringUtils.toSafeString(aditemBean.getAdImage())))//设置uri
                .build();
        iv_ad_head.setController(controller);
        tv_ad_content.setText(aditemBean.getAdTitle());


        // The close button appears only when shouldShowClose is 1. 0 and any other value use
        // INVISIBLE, which still keeps its space in the layout.
        if (adBean.getShouldShowClose() == 0) {
            iv_close.setVisibility(View.INVISIBLE);
        } else if (adBean.getShouldShowClose() == 1) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.INVISIBLE);
        }


        iv_ad_head.setOnClickListener(createAdClickListener(adBean));
        iv_close.setOnClickListener(createCloseListener());
        adContainer.addView(container);
        adContainer.setVisibility(View.VISIBLE);
        // Counts the impression by ad id and route params as soon as the view is attached, without
        // waiting for Fresco to finish loading the image.
        DplusAdCountUtil.logShowMangaDetail(activity, "" + adBean.getAdId(), adEvent, adBean.getVendorName());
    }

    /**
     * Shows the app's own banner ad, a full-width image in ad_manga_detail_view2, with the same
     * preconditions as showImageAd but no title text.
     */
    private void showBannerAd(CommonAdBean adBean) {
        final String bannerUrl = adBean.getGetAditemBean().getAdImage();
        final String adEvent = adBean.getGetAditemBean().getAdRouteParams();
        requestListener.onAdCountdown(View.VISIBLE);
        View container = LayoutInflater.from(activity).inflate(R.layout.ad_manga_detail_view2, null);
        final SimpleDraweeView iv_ad_head = (SimpleDraweeView) container.findViewById(R.id.iv_ad_head);
        final RecycledImageView iv_ad_tag0 = (RecycledImageView) container.findViewById(R.id.iv_ad_tag);
        final ImageView iv_gdt = (ImageView) container.findViewById(R.id.iv_gdt);
        final ImageView iv_close = (ImageView) container.findViewById(R.id.iv_close);
        // The cast assumes iv_ad_head sits in a RelativeLayout in this layout; any other parent
        // would throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_ad_head.getLayoutParams();
        layoutParams.width = ManhuarenApplication.getWidth();
        // Keeps a 640:100 shape against the screen width with integer division: width 1080 gives
        // 1080 * 100 / 640 = 168.
        layoutParams.height = layoutParams.width * 100 / 640;
        iv_ad_head.setLayoutParams(layoutParams);
        adContainer.removeAllViews();
        adContainer.addView(container);
        adContainer.setVisibility(View.VISIBLE);

        // Anchors cropping at the top-left corner; Fresco uses the focus point only when the image
        // scale type is focus-crop.
        iv_ad_head.getHierarchy().setActualImageFocusPoint(new PointF(0, 0));
        AdUtil.showGdtAdImage(iv_ad_tag0, adBean.getIsShowAdSign(), adBean.getAdSignUrl(), imageLoader);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(StringUtils.toSafeString(bannerUrl)))//设置uri
                .build();
        iv_ad_head.setController(controller);
        // Same close-button rule as showImageAd: visible only for 1.
        if (adBean.getShouldShowClose() == 0) {
            iv_close.setVisibility(View.INVISIBLE);
        } else if (adBean.getShouldShowClose() == 1) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.INVISIBLE);
        }

        iv_ad_head.setOnClickListener(createAdClickListener(adBean));
        iv_close.setOnClickListener(createCloseListener());
        DplusAdCountUtil.logShowMangaDetail(activity, "" + adBean.getAdId(), adEvent, adBean.getVendorName());
    }

    /**
     * Shows an aggregated ad as HTML in an AdWebView from ad_manga_detail_view3, using the batch's
     * first material only. A null or empty batch returns silently without notifying the listener.
     */
    private void showWebAd(
            final MangaPlatformAdBean item,
            final CommonAdBean commonAdBean,
            final String behavior_type) {

        if (item == null || StringUtils.isEmpty(item.getBatch_ma())) {
            return;
        }

        requestListener.onAdCountdown(View.VISIBLE);

        View container = LayoutInflater.from(activity).inflate(R.layout.ad_manga_detail_view3, null);
        final AdWebView adwebview = (AdWebView) container.findViewById(R.id.adwebview);
        adwebview.setOpenHardware(true);
        final RecycledImageView iv_ad_tag0 = (RecycledImageView) container.findViewById(R.id.iv_ad_tag);
        final ImageView iv_close = (ImageView) container.findViewById(R.id.iv_close);

        // get(0) is reached only after the guard above has confirmed the batch has entries.
        adwebview.getDescriptor().setUrl(item.getBatch_ma().get(0).getHtml());
        adwebview.getDescriptor().setMaterial(item.getBatch_ma().get(0));
        if (commonAdBean != null) {
            adwebview.getDescriptor().setLogoText(commonAdBean.getVendorPid());
        }
        adwebview.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
            @Override
            public void onClick() {
                // Web ad clicks are counted by vendor pid with the fixed label manyPlatformAd and
                // source API.
                DplusAdCountUtil.logClickMangaDetail(activity, commonAdBean.getVendorPid(), "manyPlatformAd", "API");
            }
        });
        adwebview.getDescriptor().setWidth(ManhuarenApplication.getWidth());
        // Descriptor and layout params both get width * 100 / 640, so the page renders at the size
        // the view occupies; width 720 gives height 112.
        adwebview.getDescriptor().setHeight(ManhuarenApplication.getWidth() * 100 / 640);
        adwebview.resumeWebView();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adwebview.getLayoutParams();
        layoutParams.width = ManhuarenApplication.getWidth();
        layoutParams.height = layoutParams.width * 100 / 640;
        adwebview.setLayoutParams(layoutParams);
        if (commonAdBean != null) {
            AdUtil.showGdtAdImage(iv_ad_tag0, commonAdBean.getIsShowAdSign(), commonAdBean.getAdSignUrl(), imageLoader);
        } else {
            iv_ad_tag0.setVisibility(View.GONE);
        }

        if (commonAdBean != null && commonAdBean.getShouldShowClose() == 0) {
            iv_close.setVisibility(View.INVISIBLE);
        } else if (commonAdBean != null && commonAdBean.getShouldShowClose() == 1) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.INVISIBLE);
        }


        adContainer.removeAllViews();
        adContainer.addView(container);
        adContainer.setVisibility(View.VISIBLE);
        iv_close.setOnClickListener(createCloseListener());

        // Impression is logged with the caller's behavior_type; loadAd always passes
        // manyPlatformAd.
        DplusAdCountUtil.logShowMangaDetail(activity, commonAdBean.getVendorPid(), behavior_type, "API");
    }

    /**
     * 广告点击监听
     */
    private View.OnClickListener createAdClickListener(final CommonAdBean adBean) {
        // Returns a listener bound to this entry. On click it logs the click and hands the fetched
        // route URL and params to AdClickUtil; entries without fetched content ignore clicks.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adBean == null || adBean.getGetAditemBean() == null) {
                    return;
                }
                final GetAditemBean item = adBean.getGetAditemBean();
                if (adBean != null) {
                    DplusAdCountUtil.logClickMangaDetail(activity, "" + item.getAdId(), item.getAdRouteParams(), adBean.getVendorName());
                    AdClickUtil.routeAdClick(activity, "" + item.getAdId(), item.getAdRouteUrl(), item.getAdRouteParams(), "", adBean.getVendorName());
                }
            }
        };
    }

    /**
     * 上报广告被点击的事件
     */
    private void reportClick(CommonAdBean adBean, boolean needVendorId) {
        // Counts an SDK ad click under behaviorType, keyed by vendor pid when needVendorId is
        // true, else by ad id.
        Logger.logWarning("FireBaseEvent clickAdMangaDetail " + (adBean != null));
        if (adBean != null) {
            String vendorId = getAdIdentifier(adBean, needVendorId);
            DplusAdCountUtil.logClickMangaDetail(activity, vendorId, behaviorType, adBean.getVendorName());
        }
    }

    /**
     * 上报广告状态：关闭
     */
    private View.OnClickListener createCloseListener() {
        // Hides the ad through the listener and saves the close time, in milliseconds, under the
        // current entry's ad id; currentAdBean is read at click time.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestListener.onAdCountdown(View.GONE);
                if (currentAdBean != null) {
                    JsonController.saveAdCloseTime("", 18, currentAdBean.getAdId(), "" + System.currentTimeMillis());
                }
            }
        };
    }

    /**
     * Returns the ad id as decimal text, so 42 gives "42". When isVendor is true it returns the
     * vendor pid passed through StringUtils.toSafeString instead.
     */
    public String getAdIdentifier(CommonAdBean item, boolean isVendor) {
        String identifier = item.getAdId() + "";
        if (isVendor) {
            identifier = StringUtils.toSafeString(item.getVendorPid());
        }
        return identifier;
    }

    /**
     * 获取广告的请求耗时
     */
    private String getElapsedTime() {
        // Milliseconds since the last stopTiming call, as text; 0 when there is no timer.
        long time = 0;
        if (computationTime != null) {
            time = computationTime.elapsedSinceStart();
        }
        return StringUtils.toSafeString(time);
    }

    /**
     * 更新广告标志
     */
    private void updateAdSign(CommonAdBean adBean) {
        // Draws or hides the sign on the view given to loadAd, following the entry's show flag and
        // sign URL.
        AdUtil.showGdtAdImage(adSignView, adBean.getIsShowAdSign(), adBean.getAdSignUrl(), imageLoader);
    }

    /**
     * 广告请求行为处理
     */
    private void reportRequest(CommonAdBean adBean, boolean isVendor) {
        // Restarts the timer before logging, so the cost later sent by reportAdResult covers only
        // this request.
        Logger.logWarning("FireBaseEvent requestAdMangaDetail " + (adBean != null));
        if (adBean != null) {
            stopTiming();
            String vendorId = getAdIdentifier(adBean, isVendor);
            DplusAdCountUtil.logAddMangaDetail(activity, vendorId, behaviorType, adBean.getVendorName());
        }
    }

    /**
     * 尝试请求下一个平台
     */
    private void retryNextVendor(List<CommonAdBean> adBeanList, ViewGroup adContainer, IMHRRequestListener listener) {
        // Acts only when a factory exists and holds an entry: it removes what that factory used
        // and calls loadAd again. With no factory it does nothing.
        if (adFactory != null) {
            CommonAdBean adBean = adFactory.adBean;
            if (adBean != null) {
                // 去除已经加载过的
                if (!StringUtils.isEmpty(adBean.getVendorPids())) {
                    // An entry with several vendor pids is taken to stand for that many entries at
                    // the front of the list: with 3 pids, the first 3 entries are removed. The
                    // list must hold at least that many, or remove(0) throws
                    // IndexOutOfBoundsException.
                    int count = adBean.getVendorPids().size();
                    for (int i = 0; i < count; i++) {
                        adBeanList.remove(0);
                    }
                } else {
                    adBeanList.remove(adBean);
                }
                // 重新加载
                loadAd(adContainer, adSignView, adBeanList, listener);
            }
        }
    }

    /**
     * 释放广告对象
     */
    public void releaseFactory() {
        // Destroys the SDK factory and clears the field, so a second call does nothing and the
        // next SDK attempt builds a new factory.
        if (adFactory != null) {
            adFactory.onDestroy();
            adFactory = null;
        }
    }

    /**
     * 上报广告被展示的事件
     */
    private void reportShow(CommonAdBean adBean, boolean needVendorId) {
        // Counts a show of an SDK ad, keyed like reportClick; onAdClosed is what calls it.
        Logger.logWarning("FireBaseEvent showAdMangaDetail " + (adBean != null));
        if (adBean != null) {
            String vendorId = getAdIdentifier(adBean, needVendorId);
            DplusAdCountUtil.logShowMangaDetail(activity, vendorId, behaviorType, adBean.getVendorName());
        }
    }
}
