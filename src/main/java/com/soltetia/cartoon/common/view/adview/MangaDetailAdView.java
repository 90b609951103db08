/*
 * Loads and shows the ad slot placed inside a manga chapter view, switching between image,
 * fixed-size banner and web layouts. refreshAd starts the flow: with no ad list it calls
 * requestAdStrategy, which stores the list in the descriptor, resets the index to 0 and calls
 * loadAd. loadAd hands the list, plus any stored banner item, to a new DetailAdvertiseRequest
 * whose listener drives visibility. The request methods fetch single ads, store results in the
 * descriptor, and on failure advance the index and call loadAd again. Each of their callbacks
 * drops the response when the time it captured no longer equals lastLoadTime, which refreshAd
 * sets.
 */
package com.soltetia.cartoon.common.view.adview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdBean;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.MangaDetailAdBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeViewDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.ad.AdListTransformUtils;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adrequest.DetailAdvertiseRequest;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.JsonController;
import com.soltetia.cartoon.module.xfad.XFAdBean;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;
import melsavex.com.yqadvertising_comm.MaterialBean;

/**
 * 章节内广告的动态加载view
 **/
public class MangaDetailAdView extends BaseCustomRlView {
    /**
     * Holds the ad list, current index, loaded flag and slot id. getDescriptor creates it lazily,
     * but several methods read this field directly, so they check it for null first.
     */
    public MangaDetailAdViewDescriptor descriptor;
    /**
     * Replaced on every loadAd call, so cancelAdRequest can only release the most recent request.
     */
    public DetailAdvertiseRequest adRequest;
    /**
     * Told of every setVisibility call, and of countdown and error events from the request
     * listener in loadAd.
     */
    public AdLoadSuccessCallBack adLoadCallback;
    /**
     * Passed as is to DetailAdvertiseRequest in loadAd; stays null unless setAdMark was called.
     */
    public RecycledImageView adMark;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Stamp of the latest refreshAd that found ads. Request callbacks compare the time they
     * captured against it and ignore any response from an older round.
     */
    public long lastLoadTime = 0;
    /**
     * Lets refreshAd call loadAd only on its first run with ads; later runs only restamp
     * lastLoadTime.
     */
    public boolean firstLoad = true;


    public MangaDetailAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MangaDetailAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MangaDetailAdView(Context context) {
        super(context);
    }

    /**
     * Does nothing before the first loadAd, since adRequest is still null.
     */
    public void cancelAdRequest() {
        if (adRequest != null) {
            adRequest.releaseFactory();
        }
    }

    @Override
    public int getLayoutId() {
        // Each show method inflates its own layout into this view after removing the old children.
        return -1;
    }

    @Override
    public void initLayout(Context context) {

    }

    @Override
    public boolean refreshAd() {
        if (StringUtils.isEmpty(getDescriptor().getAds())) {
            if (!getDescriptor().getLoaded()) {
                requestAdStrategy(getDescriptor().getPageIndex());
            }
            return false;
        }
        // Callbacks started with an earlier stamp become stale from here on.
        lastLoadTime = System.currentTimeMillis();
        if (firstLoad) {
            loadAd("notifyDataSetChanged");
        }
        firstLoad = false;
        return false;
    }


    /**
     * Moves past the current entry and then past every following entry whose isIntergrated is 1,
     * since buildManyPlatformList sent those in one batch. Example: index 2, entries 3 and 4
     * integrated, entry 5 not, so the index ends at 5. The loop also stops when getCurrentAd
     * returns null.
     */
    private void skipIntegratedAds() {
        getDescriptor().setAdIndex(getDescriptor().getAdIndex() + 1);
        while (getDescriptor().getCurrentAd() != null && getDescriptor().getCurrentAd().getIsIntergrated() == 1) {
            getDescriptor().setAdIndex(getDescriptor().getAdIndex() + 1);
        }
    }

    /**
     * Replaces the children with the first layout and shows the ad image, its title, the ad mark
     * and the close button. A click anywhere on this view goes to createAdClickListener. An
     * impression is logged only when bean is non-null.
     */
    public final void showImageAd(final GetAditemBean data, AdBean bean, String position) {
        this.setVisibility(VISIBLE);
        this.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ad_manga_detail_view1, this);
        SimpleDraweeView iv_ad_head = (SimpleDraweeView) findViewById(R.id.iv_ad_head);
        TextView tv_ad_content = (TextView) findViewById(R.id.tv_ad_content);
        RecycledImageView tv_ad_mark = (RecycledImageView) findViewById(R.id.iv_ad_tag);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        if (descriptor != null && descriptor.getCurrentAd() != null) {
            AdUtil.showGdtAdImage(tv_ad_mark, descriptor.getCurrentAd().getIsShowAdSign(), descriptor.getCurrentAd().getAdSignUrl(), imageLoader);
        } else {
            tv_ad_mark.setVisibility(View.GONE);
        }
        // Animated images play as soon as they are loaded, because autoplay is set on the Fresco
        // controller.
        iv_ad_head.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(StringUtils.toSafeString(data.getAdImage()))).build()
        );
        tv_ad_content.setText(data.getAdTitle());
        // Only a shouldShowClose value of 1 makes the close button visible; 0, any other value or
        // a missing current ad leaves it invisible. The same rule appears in the other show
        // methods.
        if (descriptor != null && descriptor.getCurrentAd() != null && descriptor.getCurrentAd().getShouldShowClose() == 0) {
            iv_close.setVisibility(View.INVISIBLE);
        } else if (descriptor != null && descriptor.getCurrentAd() != null && descriptor.getCurrentAd().getShouldShowClose() == 1) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.INVISIBLE);
        }
        this.setOnClickListener(createAdClickListener(data));
        iv_close.setOnClickListener(createCloseListener());
        if (bean != null) {
            DplusAdCountUtil.logShowMangaDetail(mContext, bean.getVendorPid(), position, bean.getVendorName());
        }
    }

    /**
     * Shows a banner with no title, sized to the full screen width at a 640 by 100 ratio. data is
     * what the click listener receives, so it decides the click path by its type.
     */
    public final void showFixedAd(final Object data, String imgUrl, AdBean bean, String position) {
        this.setVisibility(VISIBLE);
        this.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ad_manga_detail_view2, this);
        SimpleDraweeView iv_ad_head = (SimpleDraweeView) findViewById(R.id.iv_ad_head);
        RecycledImageView tv_ad_mark = (RecycledImageView) findViewById(R.id.iv_ad_tag);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        ImageView iv_gdt = (ImageView) findViewById(R.id.iv_gdt);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_ad_head.getLayoutParams();
        params.width = ManhuarenApplication.getWidth();
        // Integer division, so a width of 1080 gives 1080 * 100 / 640 = 168, rounded down from
        // 168.75.
        params.height = ManhuarenApplication.getWidth() * 100 / 640;
        iv_ad_head.setLayoutParams(params);
        // Anchors cropping to the top-left corner of the image when the hierarchy uses focus-crop
        // scaling.
        iv_ad_head.getHierarchy().setActualImageFocusPoint(new PointF(0.0f, 0.0f));
        if (descriptor != null && descriptor.getCurrentAd() != null) {
            AdUtil.showGdtAdImage(tv_ad_mark, descriptor.getCurrentAd().getIsShowAdSign(), descriptor.getCurrentAd().getAdSignUrl(), imageLoader);
        } else {
            tv_ad_mark.setVisibility(View.GONE);
        }

        iv_ad_head.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(StringUtils.toSafeString(imgUrl))).build()
        );
        if (descriptor != null && descriptor.getCurrentAd() != null && descriptor.getCurrentAd().getShouldShowClose() == 0) {
            iv_close.setVisibility(View.INVISIBLE);
        } else if (descriptor != null && descriptor.getCurrentAd() != null && descriptor.getCurrentAd().getShouldShowClose() == 1) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.INVISIBLE);
        }
        // Only the image takes clicks here, unlike showImageAd, where the whole view does.
        iv_ad_head.setOnClickListener(createAdClickListener(data));
        iv_close.setOnClickListener(createCloseListener());
        if (bean != null) {
            DplusAdCountUtil.logShowMangaDetail(mContext, bean.getVendorPid(), position, bean.getVendorName());
        }

    }

    /**
     * Renders the HTML of the first material in a web view. It returns before touching visibility
     * or children when there is no data or no material.
     */
    public final void showWebAd(MangaPlatformAdBean data, final AdBean bean, String position) {
        if (data == null || StringUtils.isEmpty(data.getBatch_ma())) {
            return;
        }
        this.setVisibility(VISIBLE);
        this.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ad_manga_detail_view3, this);
        AdWebView adwebview = (AdWebView) findViewById(R.id.adwebview);
        adwebview.setOpenHardware(true);
        RecycledImageView tv_ad_mark = (RecycledImageView) findViewById(R.id.iv_ad_tag);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        adwebview.getDescriptor().setUrl(data.getBatch_ma().get(0).getHtml());
        adwebview.getDescriptor().setMaterial(data.getBatch_ma().get(0));
        if (getDescriptor().getCurrentAd() != null) {
            adwebview.getDescriptor().setVendorPid(getDescriptor().getCurrentAd().getVendorPid());
        }
        adwebview.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
            @Override
            public void onClick() {
                DplusAdCountUtil.logClickMangaDetail(mContext, bean.getVendorPid(), "manyPlatformAd", bean.getVendorName());
            }
        });
        // The web view's descriptor gets the same width and 640 by 100 height as the layout params
        // set below.
        adwebview.getDescriptor().setWidth(ManhuarenApplication.getWidth());
        adwebview.getDescriptor().setHeight(ManhuarenApplication.getWidth() * 100 / 640);
        adwebview.resumeWebView();

        LayoutParams params = (LayoutParams) adwebview.getLayoutParams();
        params.width = ManhuarenApplication.getWidth();
        params.height = ManhuarenApplication.getWidth() * 100 / 640;
        adwebview.setLayoutParams(params);

        if (descriptor != null && descriptor.getCurrentAd() != null) {
            AdUtil.showGdtAdImage(tv_ad_mark, descriptor.getCurrentAd().getIsShowAdSign(), descriptor.getCurrentAd().getAdSignUrl(), imageLoader);
        } else {
            tv_ad_mark.setVisibility(View.GONE);
        }
        if (descriptor != null && descriptor.getCurrentAd() != null && descriptor.getCurrentAd().getShouldShowClose() == 0) {
            iv_close.setVisibility(View.INVISIBLE);
        } else if (descriptor != null && descriptor.getCurrentAd() != null && descriptor.getCurrentAd().getShouldShowClose() == 1) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.INVISIBLE);
        }
        iv_close.setOnClickListener(createCloseListener());
        DplusAdCountUtil.logShowMangaDetail(mContext, bean.getVendorPid(), position, bean.getVendorName());


    }

    /**
     * Branches on the runtime type of data, and any other type is ignored. Both branches do
     * nothing when the descriptor has no current ad. A GetAditemBean is logged and routed through
     * AdClickUtil with its id as a string. A MaterialBean is handled and logged before the
     * coordinate check, so those two steps still run when that check returns early.
     */
    public final OnClickListener createAdClickListener(final Object data) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                if (data instanceof GetAditemBean) {
                    GetAditemBean adBean = ((GetAditemBean) data);
                    if (getDescriptor().getCurrentAd() != null) {
                        DplusAdCountUtil.logClickMangaDetail(mContext, "" + adBean.getAdId(),
                                adBean.getAdRouteParams(), descriptor.getCurrentAd().getVendorName());
                        AdClickUtil.routeAdClick(mContext, "" + adBean.getAdId(), adBean.getAdRouteUrl()
                                , adBean.getAdRouteParams(), "", getDescriptor().getCurrentAd().getVendorName());
                    }
                } else if (data instanceof MaterialBean) {
                    MaterialBean adBean = ((MaterialBean) data);
                    if (getDescriptor().getCurrentAd() != null) {
                        XFConsumeUtil.handleClick(mContext, descriptor.getCurrentAd().getVendorPid(), adBean);
                        DplusAdCountUtil.logClickMangaDetail(mContext, getDescriptor().getCurrentAd().getVendorPid(), "xunfei", getDescriptor().getCurrentAd().getVendorName());
                        if (v instanceof ClickXYSimpleDraweeView) {
                            // This local name shadows the field, so descriptor inside this block
                            // means the clicked view's descriptor.
                            ClickXYSimpleDraweeViewDescriptor descriptor = ((ClickXYSimpleDraweeView) v).getDescriptor();
                            // trackClick needs all four press and release coordinates; if the view
                            // recorded any fewer, the click is not tracked.
                            if (!descriptor.getParams().containsKey("IT_CLK_PNT_DOWN_X")
                                    || !descriptor.getParams().containsKey("IT_CLK_PNT_DOWN_Y")
                                    || !descriptor.getParams().containsKey("IT_CLK_PNT_UP_X")
                                    || !descriptor.getParams().containsKey("IT_CLK_PNT_UP_Y")) {
                                return;
                            }
                            XFConsumeUtil.trackClick(adBean,
                                    descriptor.getParams().get("IT_CLK_PNT_DOWN_X"),
                                    descriptor.getParams().get("IT_CLK_PNT_DOWN_Y"),
                                    descriptor.getParams().get("IT_CLK_PNT_UP_X"),
                                    descriptor.getParams().get("IT_CLK_PNT_UP_Y"));

                        }

                    }
                }


            }
        };
    }

    /**
     * Hiding goes through the overridden setVisibility, so the callback hears GONE too. The close
     * time in milliseconds is saved as a string under the slot id.
     */
    public final OnClickListener createCloseListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (descriptor != null) {
                    JsonController.saveAdCloseTime("", 18, descriptor.getSlotId(), System.currentTimeMillis() + "");
                }
            }
        };
    }

    /**
     * Lazy creation means callers never receive null from this getter.
     */
    @Override
    public MangaDetailAdViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new MangaDetailAdViewDescriptor();
        }
        return descriptor;
    }

    public void setAdMark(RecycledImageView adMark) {
        this.adMark = adMark;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Passing any other descriptor type throws ClassCastException.
        this.descriptor = (MangaDetailAdViewDescriptor) descriptor;
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (adLoadCallback != null) {
            adLoadCallback.onVisibilityChanged(visibility);
        }
    }

    public void setmCallback(AdLoadSuccessCallBack mCallback) {
        this.adLoadCallback = mCallback;
    }

    public interface AdLoadSuccessCallBack {
        void onVisibilityChanged(int visibility);
    }

    /**
     * Logs the request with the title of the banner item stored earlier, or an empty name if there
     * is none. Success stores the new item and calls refreshAd, while failure or a custom error
     * skips one entry and reloads.
     */
    public final void requestBannerAd(int adId, final AdBean bean, final long time) {
        String adName = "";
        if(getDescriptor().getAditem()!=null){
            adName = StringUtils.toSafeString(getDescriptor().getAditem().getAdTitle());
        }
        if (bean != null) {
            DplusAdCountUtil.logAddMangaDetail(getContext(), bean.getVendorPid(), adName, bean.getVendorName());
        }
        MHRApiClient.getAdItem(adId, new MHRCallbackListener<GetAditemBean>() {

            // Keeps the stamp of the round that started this request for the stale check.
            long tempTime = time;

            @Override
            public void onSuccess(GetAditemBean obj) {
                if (tempTime != lastLoadTime) {
                    return;
                }
                if (obj == null) {
                    return;
                }
                getDescriptor().setAditem(obj);
                // With ads present, refreshAd restamps lastLoadTime and calls loadAd only if
                // firstLoad is still true.
                refreshAd();
            }

            @Override
            public void onFailure(HttpException error) {
                if (tempTime != lastLoadTime) {
                    return;
                }
                // Moves past only the current entry; integrated entries are skipped in bulk only
                // by requestManyPlatformAd.
                getDescriptor().setAdIndex(getDescriptor().getAdIndex() + 1);
                loadAd("getBannerAditem--onFailure");
            }


            @Override
            public void onCustomException(String error, String url) {
                if (tempTime != lastLoadTime) {
                    return;
                }
                getDescriptor().setAdIndex(getDescriptor().getAdIndex() + 1);
                loadAd("getBannerAditem--onCustomException");

            }

        });
    }

    /**
     * Collects placement params for the run of consecutive integrated entries starting at the
     * current index, and stops at the first entry that is not integrated. It works on a local copy
     * of the index, so the descriptor is unchanged. Example: flags 1, 1, 0 at index 0 give two
     * maps. It returns null for an empty list or an index past the end, and an empty list when the
     * current entry is not integrated.
     */
    public ArrayList<HashMap<String, Object>> buildManyPlatformList(ArrayList<AdBean> adBeenArr) {
        if (StringUtils.isEmpty(adBeenArr)) {
            return null;
        }
        int adIndex = getDescriptor().getAdIndex();
        if (adIndex >= adBeenArr.size()) {
            return null;
        }
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
        while (adIndex < adBeenArr.size()) {
            if (adBeenArr.get(adIndex).getIsIntergrated() != 1) {
                break;
            }
            HashMap<String, Object> shuduoParams = ManyPlatformUtil.buildAdPlaceParams(adBeenArr.get(adIndex).getVendor(),
                    adBeenArr.get(adIndex).getVendorPid(),
                    adBeenArr.get(adIndex).getWidth(),
                    adBeenArr.get(adIndex).getHeight());
            // An entry whose params come back null is left out, but the index still moves past it.
            if (shuduoParams != null) {
                arrayList.add(shuduoParams);
            }
            adIndex++;
        }
        return arrayList;
    }

    /**
     * The loaded flag is true only while the request is in flight; success and onOver clear it. On
     * success the list replaces the old one and loading starts from its first entry.
     */
    public final void requestAdStrategy(int thirdParty) {
        // -1 means no page index, so no request is sent.
        if (thirdParty == -1) {
            return;
        }
        getDescriptor().setLoaded(true);
        MHRApiClient.getComicAds(thirdParty, new MHRCallbackListener<AdstrategyBean>() {

            @Override
            public void onSuccess(AdstrategyBean obj) {
                getDescriptor().setLoaded(false);
                if (obj == null) {
                    return;
                }
                MangaDetailAdBean detailAd = obj.getDetailAd();
                if (detailAd == null) {
                    return;
                }
                MangaDetailAdBean.Ads ads = detailAd.getAds();
                if (ads == null) {
                    return;
                }
                getDescriptor().setDisplayType(detailAd.getAdAboveRefreshIfReappear());
                getDescriptor().setAds(ads.getAdAboveChapterSection());
                // The index is reset before the empty check, so an old index never points into a
                // new list.
                getDescriptor().setAdIndex(0);
                if (StringUtils.isEmpty(getDescriptor().getAds())) {
                    return;
                }
                // Slot id and position both come from the first entry, and the close listener uses
                // the slot id as its key.
                getDescriptor().setSlotId(ads.getAdAboveChapterSection().get(0).getAdId());
                getDescriptor().setPosition(ads.getAdAboveChapterSection().get(0).getEffectiveCloseTime());
                loadAd("getAdstrategy--onSuccess");
            }

            @Override
            public void onOver() {
                getDescriptor().setLoaded(false);
            }

            @Override
            public void onCustomException(String error, String url) {

            }

            @Override
            public void onFailure(HttpException error) {

            }

        });
    }


    /**
     * Sends all consecutive integrated entries from the current index as one batch and returns the
     * request, or null when nothing was sent. An empty batch means the current entry is not
     * integrated, so that entry is skipped and loading goes on.
     */
    public Request requestManyPlatformAd(ArrayList<AdBean> adBeens, final AdBean bean, final long time) {
        if (StringUtils.isEmpty(adBeens)) {
            return null;
        }
        final String timeStamp = StringUtils.toSafeString(System.currentTimeMillis());
        ArrayList<HashMap<String, Object>> arrayList = buildManyPlatformList(adBeens);
        if (StringUtils.isEmpty(arrayList)) {
            getDescriptor().setAdIndex(getDescriptor().getAdIndex() + 1);
            loadAd("getRecommendManyPlatformAd--arr is empty");
            return null;
        }
        // Each callback below clears this flag, including stale ones, because the clear comes
        // before the time check.
        bean.setRequestApiAds(true);
        // The joined placement ids are used only as the log name for this batch.
        String vendorPid = DplusAdCountUtil.joinAdPlaceIds(arrayList);
        DplusAdCountUtil.logAddMangaDetail(getContext(), vendorPid, "manyPlatformAd", "API");
        return MHRApiClient.getAdsV12(arrayList, "0", "0", "0", timeStamp, new MHRCallbackListener<MangaPlatformAdBean>() {

            long tempTime = time;

            @Override
            public void onSuccess(MangaPlatformAdBean obj) {
                bean.setRequestApiAds(false);
                if (tempTime != lastLoadTime) {
                    return;
                }
                if (obj == null || StringUtils.isEmpty(obj.getBatch_ma())) {
                    // No material means the whole integrated run is skipped before loading the
                    // next entry.
                    skipIntegratedAds();
                    loadAd("getRecommendManyPlatformAd--onSuccess");
                    return;
                }
                if (getDescriptor().getCurrentAd() != null) {
                    // The response is stored on the current ad, and the loadAd call below sees it
                    // through the ad list in the descriptor.
                    getDescriptor().getCurrentAd().setmMangaPlatformAdBean(obj);
                }
                // Only the first material's impression urls are passed for reporting.
                ManyPlatformConsumeUtil.reportUrlsIfFlagged(obj.getBatch_ma().get(0).getImpr_url(), obj.getBatch_ma().get(0).getClient_report());
                loadAd("getRecommendManyPlatformAd--onSuccess");

            }

            @Override
            public void onFailure(HttpException error) {
                bean.setRequestApiAds(false);
                if (tempTime != lastLoadTime) {
                    return;
                }
                skipIntegratedAds();
                loadAd("getRecommendManyPlatformAd--onCustomException");
            }

            @Override
            public void onCustomException(String error, String url) {
                bean.setRequestApiAds(false);
                if (tempTime != lastLoadTime) {
                    return;
                }
                skipIntegratedAds();
                loadAd("getRecommendManyPlatformAd--onCustomException");
            }

            @Override
            public void onOver() {
                bean.setRequestApiAds(false);
            }
        });

    }


    /**
     * A null bean returns null with nothing logged or sent. Success counts only with rc "1000" and
     * at least one material; the first material is stored and refreshAd is called. Any other
     * successful response leaves the index unchanged and loads nothing further.
     */
    public final Request requestXunfeiAd(String slotid, final AdBean bean, final long time) {
        if (bean == null) {
            return null;
        }
        DplusAdCountUtil.logAddMangaDetail(getContext(), bean.getVendorPid(), "xunfei", bean.getVendorName());
        return MHRApiClient.getXfAd(slotid, bean.getWidth(), bean.getHeight(), String.valueOf(System.currentTimeMillis()), 0, 1, new MHRCallbackListener<XFAdBean>() {
            long tempTime = time;

            @Override
            public void onAsyncPreSuccess(XFAdBean obj) {

            }

            @Override
            public void onSuccess(XFAdBean obj) {
                if (tempTime != lastLoadTime) {
                    return;
                }
                if (obj == null) {
                    return;
                }
                if (!StringUtils.isEqual(obj.getRc(), "1000") || StringUtils.isEmpty(obj.getBatch_ma())) {
                    return;
                }
                getDescriptor().setMaterial(obj.getBatch_ma().get(0));
                refreshAd();
            }

            @Override
            public void onFailure(HttpException error) {
                if (tempTime != lastLoadTime) {
                    return;
                }
                // Failure and custom errors each skip one entry and reload, so a run of failing
                // entries is tried in turn.
                getDescriptor().setAdIndex(getDescriptor().getAdIndex() + 1);
                loadAd("getXFAds--onFailure");
            }


            @Override
            public void onCustomException(String error, String url) {
                if (tempTime != lastLoadTime) {
                    return;
                }
                getDescriptor().setAdIndex(getDescriptor().getAdIndex() + 1);
                loadAd("getXFAds--onCustomException");
            }


        });

    }

    /**
     * Builds the common ad list from the descriptor's ads and stored banner item, then starts a
     * new DetailAdvertiseRequest. The cast needs this view's context to be an Activity, or it
     * throws ClassCastException. On error the callback is told GONE, but this view's own
     * visibility is left as it was.
     */
    public final void loadAd(String from) {

        GetAditemBean bannerAd = getDescriptor().getAditem();
        List<CommonAdBean> commonAds = AdListTransformUtils.convertAdBeans(getDescriptor().getAds(), bannerAd);
        adRequest = new DetailAdvertiseRequest((Activity) mContext);
        adRequest.loadAd(MangaDetailAdView.this, adMark, commonAds, new IMHRRequestListener() {
            @Override
            public void onAdCountdown(int visibility) {
                super.onAdCountdown(visibility);
                if (adLoadCallback != null) {
                    adLoadCallback.onVisibilityChanged(visibility);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Going through setVisibility also tells adLoadCallback that the view is visible.
                MangaDetailAdView.this.setVisibility(VISIBLE);
            }

            @Override
            public void onError() {
                super.onError();
                if (adLoadCallback != null) {
                    adLoadCallback.onVisibilityChanged(GONE);
                }
            }
        });
    }


}
