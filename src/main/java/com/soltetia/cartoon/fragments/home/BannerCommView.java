/*
 * A home-page banner cell that shows one image, either a manga cover or an ad, and routes taps to
 * a detail screen or an ad link. loadAd stores the ad list, position and listener once, then
 * startAdRequest hands the converted list to a BannerAdvertiseRequest. Its callbacks write the
 * chosen image url into the descriptor, notify the listener and call showBanner to redraw. When a
 * direct-ad lookup or aggregated-platform request fails, removeFirstAndReload drops the head of
 * the ad list and restarts the request, so candidates are tried in list order. showBanner needs a
 * descriptor set first, and release cancels the current request.
 */
package com.soltetia.cartoon.fragments.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.interfaces.DraweeController;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.TxtDetailActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.BannerItemAdBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.ad.AdListTransformUtils;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adrequest.BannerAdvertiseRequest;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

public class BannerCommView extends BaseCustomRlView {

    public static final String PAGE_NAME = "HomeFragment";
    public ClickXYSimpleDraweeView adImageView;
    public boolean isRound = false;
    public BannerCommViewDescriptor descriptor;
    /**
     * Set by the first loadAd call and never cleared in this class, so every later loadAd call on
     * the same view returns at once.
     */
    public boolean loaded = false;
    /**
     * Ad candidates in priority order; removeFirstAndReload consumes this list from its head, and
     * because loadAd keeps the caller's reference, those removals also change the caller's list.
     */
    public ArrayList<BannerItemAdBean.Ads> ads;

    /**
     * Width and height go to the ad request and to the web ad's descriptor; set them before
     * loadAd, because startAdRequest reads them straight away.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * When true, showBanner never uses the ad-mode crop, even if the iv_gdt view is visible.
     */
    public boolean banner;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public BannerAdvertiseRequest adRequest;
    /**
     * Slot index reported to the listener and to the ad analytics calls.
     */
    public int position;
    public BannerCommListener listener;

    public BannerCommView(Context context) {
        super(context);
    }

    public BannerCommView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerCommView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context) {
        adImageView = (ClickXYSimpleDraweeView) findViewById(R.id.iv_ads_item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_banner_vp;
    }

    @Override
    public BannerCommViewDescriptor getDescriptor() {
        // With no descriptor set, a fresh one is returned but not stored, so values written into
        // it, such as setImageUrl in the ad callbacks, are not kept until setDescriptor is called.
        return descriptor == null ? new BannerCommViewDescriptor() : descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // The cast throws ClassCastException if any other BaseDescriptor type is passed.
        this.descriptor = (BannerCommViewDescriptor) descriptor;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public boolean isBanner() {
        return banner;
    }

    public void setIsRound(boolean isRound) {
        this.isRound = isRound;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    @Override
    public boolean showBanner() {
        // Nothing can be drawn without a descriptor; false tells the caller the banner was not
        // shown.
        if (descriptor == null) {
            return false;
        }
        View iv_gdt = findViewById(R.id.iv_gdt);
        boolean adMode = false;
        // Ad-mode cropping applies only to non-banner cells whose iv_gdt view exists and is
        // visible, and that flag is passed to the crop controller with the image url.
        if (!banner && iv_gdt != null && iv_gdt.getVisibility() == VISIBLE) {
            adMode = true;
        }
        DraweeController controller = DrawableHierarchyFactory
                .buildCroppedController(StringUtils.toSafeString(descriptor.getImageUrl()), adMode);
        adImageView.setController(controller);
        // Only items with a positive manga id get a detail click handler; the direct-ad paths
        // later replace it with their own handler.
        if (descriptor.getMangaId() > 0) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The descriptor is read at click time rather than when the handler was set,
                    // so a later setDescriptor changes which manga opens.
                    if (descriptorOf(BannerCommView.this).isTxtComic()) {
                        TxtDetailActivity.intoActivity(getContext(),
                                descriptorOf(BannerCommView.this).getMangaId());
                    } else {
                        Intent intent = new Intent(getContext(), DetailActivity.class);
                        intent.putExtra("mangaId", descriptorOf(BannerCommView.this).getMangaId());
                        getContext().startActivity(intent);
                    }
                }
            });
        }
        return true;
    }

    public void loadAd(ArrayList<BannerItemAdBean.Ads> ads, int position,
            BannerCommListener listener) {
        // Makes loading one-shot for each view instance.
        if (loaded) {
            return;
        }
        loaded = true;
        this.ads = ads;
        this.listener = listener;
        this.position = position;
        Logger.logWarning("loadAd============");
        // A null or empty list leaves loaded true without sending a request, so loadAd can never
        // start an ad on this view afterwards.
        if (ads != null && !StringUtils.isEmpty(ads)) {
            startAdRequest();
        }
    }

    /**
     * Each call builds a new BannerAdvertiseRequest and overwrites adRequest, so release cancels
     * only the latest one. The context is cast to Activity, so the view must be created with an
     * Activity context or a ClassCastException is thrown.
     */
    public final void startAdRequest() {
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_uparpu);
        List<CommonAdBean> commonAds = AdListTransformUtils.convertBannerAds(ads);
        AdWebView adwebview = (AdWebView) findViewById(R.id.ad_web_view);
        adRequest = new BannerAdvertiseRequest((Activity) context, this, adContainer);
        adRequest.loadBanner(commonAds, viewWidth, viewHeight, position, adwebview,
                new IMHRRequestListener() {
                    @Override
                    public void onAdFailed(String imageUrl, String text) {
                        // The native SDK ad's image url and text arrive through onAdFailed.
                        super.onAdFailed(imageUrl, text);
                        // The url is stored before showBanner so the redraw below loads this
                        // image.
                        BannerCommView.this.getDescriptor().setImageUrl(imageUrl);
                        if (listenerOf(BannerCommView.this) != null) {
                            listenerOf(BannerCommView.this)
                                    .onAdLoaded(getPosition(BannerCommView.this),
                                            StringUtils.toSafeString(text), imageUrl);
                        }
                        showBanner();
                    }

                    @Override
                    public void onDirectAdLoaded(CommonAdBean adBean,
                            GetAditemBean adItemBeanResult) {
                        super.onDirectAdLoaded(adBean, adItemBeanResult);
                        // The impression is logged before the banner redraws, tagged with the ad
                        // id, slot position, vendor and page name.
                        DplusAdCountUtil.logShowByFragment(getAppContext(BannerCommView.this),
                                adItemBeanResult.getAdId() + "", getPosition(BannerCommView.this),
                                "直投", adBean.getVendorName(), PAGE_NAME);
                        BannerCommView.this.getDescriptor().setImageUrl(adItemBeanResult.getAdImage());
                        if (listenerOf(BannerCommView.this) != null) {
                            listenerOf(BannerCommView.this)
                                    .onAdLoaded(getPosition(BannerCommView.this),
                                            StringUtils.toSafeString(adItemBeanResult.getAdTitle()),
                                            adItemBeanResult.getAdImage());
                        }
                        showBanner();
                        // Installed after showBanner so this ad handler replaces any manga detail
                        // handler that showBanner set.
                        setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AdClickUtil.openAdUrl(getAdContext(BannerCommView.this),
                                        adItemBeanResult.getAdId() + "",
                                        adItemBeanResult.getAdRouteUrl(),
                                        adItemBeanResult.getAdRouteParams());
                                //点击成功上报
                                DplusAdCountUtil.clickByFragment(getClickContext(BannerCommView.this),
                                        adItemBeanResult.getAdId() + "",
                                        getPosition(BannerCommView.this), "直投",
                                        adBean.getVendorName(), PAGE_NAME);
                            }
                        });
                    }

                    @Override
                    public void onAdSkipped() {
                        // A skipped ad ends the slot: the listener is told it finished and the ad
                        // tag is hidden.
                        super.onAdSkipped();
                        if (listenerOf(BannerCommView.this) != null) {
                            listenerOf(BannerCommView.this).onAdFinished();
                        }
                        hideAdTagOf(BannerCommView.this);
                    }
                });
    }

    /**
     * 销毁Banner
     */
    public void release() {
        if (adRequest != null) {
            adRequest.cancelAdFactory();
        }
    }

    /**
     * Drops the head candidate and restarts, so each failure moves one step down the list; for
     * example [A, B, C] becomes [B, C] after A fails. startAdRequest runs even when nothing was
     * removed.
     */
    public final void removeFirstAndReload() {
        if (ads != null && !StringUtils.isEmpty(ads)) {
            // A null first entry is not removed, so the same list is requested again.
            if (ads.get(0) != null) {
                ads.remove(0);
            }
        }
        startAdRequest();
    }

    /**
     * Fetches one direct ad by id. A failure, a null result or a custom error each move on to the
     * next candidate through removeFirstAndReload. Success sets the image, notifies the listener,
     * redraws, and installs a click handler that opens the ad route.
     */
    public void loadAdItem(final int adId, String adVendor) {
        //尝试直投广告
        DplusAdCountUtil.logAddByFragment(getContext(), adId + "", position, "guangdiantong", adVendor,
                PAGE_NAME);
        MHRApiClient.getAdItem(adId, new MHRCallbackListener<GetAditemBean>() {
            @Override
            public void onFailure(HttpException e) {
                removeFirstAndReload();
            }

            @Override
            public void onSuccess(GetAditemBean adItemBeanResult) {
                if (adItemBeanResult == null) {
                    removeFirstAndReload();
                } else {
                    BannerCommView.this.getDescriptor().setImageUrl(adItemBeanResult.getAdImage());
                    if (listenerOf(BannerCommView.this) != null) {
                        listenerOf(BannerCommView.this)
                                .onAdLoaded(getPosition(BannerCommView.this),
                                        StringUtils.toSafeString(adItemBeanResult.getAdTitle()),
                                        adItemBeanResult.getAdImage());
                    }
                    showBanner();
                    // Unlike the onDirectAdLoaded handler, this one opens the route without
                    // sending a click report.
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdClickUtil.openAdUrl(getViewContext(BannerCommView.this),
                                    adItemBeanResult.getAdId() + "",
                                    adItemBeanResult.getAdRouteUrl(),
                                    adItemBeanResult.getAdRouteParams());
                        }
                    });
                }
            }

            @Override
            public void onCustomException(String code, String msg) {
                removeFirstAndReload();
            }
        });
    }

    /**
     * The item must be non-null; its show-sign flag and sign url decide the tag image shown in
     * iv_ad_tag.
     */
    public final void bindAdSign(BannerItemAdBean.Ads ads) {
        AdUtil.showGdtAdImage((RecycledImageView) findViewById(R.id.iv_ad_tag),
                ads.getIsShowAdSign(), ads.getAdSignUrl(), imageLoader);
    }

    public final void hideAdTag() {
        View iv_ad_tag = findViewById(R.id.iv_ad_tag);
        if (iv_ad_tag != null) {
            iv_ad_tag.setVisibility(View.GONE);
        }
    }

    //这里根据传入的数据提取出聚合平台数据请求
    public ArrayList<HashMap<String, Object>> buildPlatformAds(ArrayList<BannerItemAdBean.Ads> ads,
            int width, int height) {
        // A null result means an empty input; an empty list comes back when the first item is not
        // integrated.
        if (StringUtils.isEmpty(ads)) {
            return null;
        }
        ArrayList<HashMap<String, Object>> ads1 = new ArrayList<>();
        // Only the leading run of items with isIntergrated equal to 1 is collected, and the first
        // other value ends the scan. For example, flags [1, 1, 0, 1] give at most two entries, and
        // fewer if buildAdPlaceParams returns null for any of them.
        for (int i = 0; i < ads.size(); i++) {
            if (ads.get(i).getIsIntergrated() == 1) {
                HashMap<String, Object> platformAd = ManyPlatformUtil
                        .buildAdPlaceParams(ads.get(i).getVendor(), ads.get(i).getVendorPid(), width,
                                height);
                if (platformAd != null) {
                    ads1.add(platformAd);
                }
            } else {
                break;
            }
        }
        return ads1;
    }

    //请求聚合平台数据
    public Request requestPlatformAd(ArrayList<HashMap<String, Object>> ads) {
        // The current time in milliseconds, as a string, goes with the request as ts.
        String ts = StringUtils.toSafeString(System.currentTimeMillis());
        DplusAdCountUtil.logAddByFragment(getContext(), DplusAdCountUtil.joinAdPlaceIds(ads), position,
                "manyPlatformAd", "API", PAGE_NAME);
        return MHRApiClient.getAdsV12(ads, "0", "0",
                "0", ts, new MHRCallbackListener<MangaPlatformAdBean>() {
                    @Override
                    public void onFailure(HttpException e) {
                        removeFirstAndReload();
                    }

                    @Override
                    public void onSuccess(MangaPlatformAdBean platformAdBean) {
                        // A null response or an empty material batch counts as failure; otherwise
                        // only the first material in batch_ma is used, for reporting and for
                        // display.
                        if (platformAdBean == null
                                || StringUtils.isEmpty(platformAdBean.getBatch_ma())) {
                            removeFirstAndReload();
                        } else {
                            DplusAdCountUtil.logShowByFragment(getContext(),
                                    platformAdBean.getAdplace_id(), position,
                                    platformAdBean.getBatch_ma().get(0).getTitle(), "API",
                                    PAGE_NAME);
                            // The impression urls of the first material are passed on along with
                            // its client_report value.
                            ManyPlatformConsumeUtil.reportUrlsIfFlagged(
                                    platformAdBean.getBatch_ma().get(0).getImpr_url(),
                                    platformAdBean.getBatch_ma().get(0).getClient_report());
                            AdWebView webView = (AdWebView) findViewById(R.id.ad_web_view);
                            webView.setVisibility(VISIBLE);
                            MangaPlatformAdBean.MaterialBean mangaAd = platformAdBean
                                    .getBatch_ma().get(0);
                            webView.setVisibility(VISIBLE);
                            webView.getDescriptor().setUrl(mangaAd.getHtml());
                            webView.getDescriptor().setMaterial(mangaAd);
                            webView.getDescriptor().setAdPlaceId(platformAdBean.getAdplace_id());
                            // Width and height come from this view's fields, so setViewWidth and
                            // setViewHeight must have run before the response arrives.
                            webView.getDescriptor().setWidth(getViewWidth(BannerCommView.this));
                            webView.getDescriptor().setHeight(getViewHeight(BannerCommView.this));
                            webView.resumeWebView();
                        }
                    }

                    @Override
                    public void onCustomException(String code, String msg) {
                        removeFirstAndReload();
                    }
                });
    }

    /**
     * Static accessors through which the anonymous callbacks read this view's fields; the four
     * context getters all return the same context field.
     */
    public static BannerCommListener listenerOf(BannerCommView view) {
        return view.listener;
    }

    public static BannerCommViewDescriptor descriptorOf(BannerCommView view) {
        return view.descriptor;
    }

    public static int getPosition(BannerCommView view) {
        return view.position;
    }

    public static int getViewWidth(BannerCommView view) {
        return view.viewWidth;
    }

    public static int getViewHeight(BannerCommView view) {
        return view.viewHeight;
    }

    public static void retryLoadOf(BannerCommView view) {
        view.removeFirstAndReload();
    }

    public static void hideAdTagOf(BannerCommView view) {
        view.hideAdTag();
    }

    public static Context getViewContext(BannerCommView view) {
        return view.context;
    }

    public static Context getClickContext(BannerCommView view) {
        return view.context;
    }

    public static Context getAdContext(BannerCommView view) {
        return view.context;
    }

    public static Context getAppContext(BannerCommView view) {
        return view.context;
    }

    /**
     * Callback for the host: onAdLoaded gives the slot position, title and image url each time a
     * callback above shows an ad, and onAdFinished fires when the ad is skipped.
     */
    public interface BannerCommListener {

        void onAdLoaded(int position, String title, String imageUrl);

        void onAdFinished();
    }

}
