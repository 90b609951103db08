/*
 * Shows one ad in a ranking-list row, taking the head of the descriptor's ad list and fetching its
 * content first when none is cached. notifyDataSetChanged clears the widgets and calls initData.
 * initData picks a path from the first ad: integrated ads use one batched platform request and the
 * web view, vendor 1 uses an ad-item request, and vendor 7 uses a Xunfei request. Request errors
 * remove ads from the descriptor's shared list and call initData again, so the row falls through
 * to the next ad. Results are cached on the ad objects, and a callback draws only while the
 * descriptor's position still equals the position captured when the request was sent.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetRankBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.xfad.XFAdBean;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

public class RankAdView extends BaseCustomRlView {
    /**
     * Stays null until setDescriptor is called, and initData returns at once while it is null.
     */
    public RankAdViewDescriptor descriptor;
    public ImageLoader imageLoader;

    public RecycledImageView markImage;
    public SimpleDraweeView coverImage;
    public TextView titleView, contentView, closeView, lookView, gradeView;

    public AdWebView webView;
    public ImageView gdtImage;

    /**
     * Called only from the Xunfei success path when the response carries no usable material.
     */
    public CloseAd closeAdCallback;

    /**
     * adType is 0 on the one call shown, and position is the row position captured when the
     * request was sent.
     */
    public interface CloseAd {
        void onAdFailed(int adType, int position);
    }

    public RankAdView(Context context) {
        super(context);
        imageLoader = ImageLoader.getInstance();
    }

    public RankAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = ImageLoader.getInstance();
    }

    public RankAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adview_rank1;
    }

    @Override
    public void initView(Context context) {
        markImage = (RecycledImageView)findViewById(R.id.iv_ad_mark);
        coverImage = (SimpleDraweeView)findViewById(R.id.iv_ad_conver);
        titleView = (TextView)findViewById(R.id.tv_ad_title);
        contentView = (TextView)findViewById(R.id.tv_ad_content);
        closeView = (TextView)findViewById(R.id.tv_ad_close);
        lookView = (TextView)findViewById(R.id.tv_ad_look);
        // Initial state: the look label is shown and the close label, mark and gdt badge are
        // hidden. The grade view is INVISIBLE rather than GONE, so it keeps its layout space until
        // showAdContent reveals it on the top-30 page.
        lookView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.GONE);
        markImage.setVisibility(View.GONE);
        gradeView = (TextView)findViewById(R.id.tv_grade);
        gradeView.setVisibility(View.INVISIBLE);
        webView = (AdWebView)findViewById(R.id.adwebview);
        gdtImage = (ImageView)findViewById(R.id.iv_gdt);
        gdtImage.setVisibility(View.GONE);
    }

    @Override
    public boolean notifyDataSetChanged() {
        markImage.setVisibility(View.GONE);
        titleView.setText("");
        contentView.setText("");
        webView.setVisibility(View.GONE);
        gdtImage.setVisibility(View.GONE);
        super.setOnClickListener(null);
        super.setClickable(false);
        Logger.logWarning("notifyDataSetChanged==============");
        initData();
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (RankAdViewDescriptor)descriptor;
    }

    @Override
    public RankAdViewDescriptor getDescriptor() {
        // Never returns null. When no descriptor is set, it returns a new empty one that is not
        // stored, so changes made to that instance are not kept.
        return this.descriptor == null ? new RankAdViewDescriptor() : this.descriptor;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Logger.logWarning("initData==============");
        if (descriptor == null) {return;}
        // Clears the cover with an empty Uri so that a reused row does not show the previous ad's
        // image while a request is pending.
        coverImage.setImageURI(Uri.parse(""));
        titleView.setText("");
        contentView.setText("");
        super.setOnClickListener(null);
        super.setClickable(false);

        GetRankBean.TopAd.Ad.Ads frontAd = getDescriptor().getFirstAd();
        if (frontAd == null) {return;}
        /**
         * 1.如果是集成广告,则走集成广告逻辑
         */
        if (frontAd.getIsIntergrated() == 1) {
            // The request is built from the whole ad list, not only frontAd, because the batch
            // covers the leading run of integrated ads. Only the first returned material is ever
            // shown.
            if (frontAd.getmMangaPlatformAdBean() == null || StringUtils.isEmptyList(frontAd.getmMangaPlatformAdBean().getBatch_ma())) {
                loadManyPlatformAd(descriptor.getAds(),frontAd,descriptor.getPosition());
            } else {
                showMangaAd(frontAd,frontAd.getmMangaPlatformAdBean().getBatch_ma().get(0));
            }
            return;
        }
        /**
         * 2.vendor为1时,已有广告内容则直接显示,否则请求广告内容
         */
        if (frontAd.getVendor() == 1) {
            // The content cached by an earlier loadAdItem success is shown without a new request.
            // Its title doubles as the log label.
            if (frontAd.getGetAditem() != null) {
                showAdContent(frontAd.getGetAditem().getAdImage(), frontAd.getGetAditem().getAdTitle(), frontAd.getGetAditem().getAdContent(), frontAd,frontAd.getGetAditem().getAdTitle());
            } else {
                loadAdItem(frontAd, descriptor.getPosition());
            }
            return;
        }
        /**
         * 3.vendor为4时不处理
         */
        if (frontAd.getVendor() == 4) {
            return;
        }
        /**
         * 4.如果是讯飞广告,则走讯飞广告逻辑
         */
        if (frontAd.getVendor() == 7) {
            // The cached material is shown again, and its impression URLs are sent again on every
            // rebind.
            if (frontAd.getMaterialBean() != null) {
                showAdContent(frontAd.getMaterialBean().getImage(), frontAd.getMaterialBean().getTitle(), frontAd.getMaterialBean().getSub_title(), frontAd,"xunfei");
                XFConsumeUtil.sendTrackingList(frontAd.getMaterialBean().getImpr_url());
            } else {
                loadXunfeiAd(frontAd.getVendorPid(), descriptor.getPosition(), frontAd);
            }
            return;
        }
        // Vendors 16 and 25, like any vendor not tested above, leave the row with the cleared
        // content.
        if (frontAd.getVendor() == 16) {
            return;
        }

        if (frontAd.getVendor() == 25) {
            return;
        }
    }

    /**
     * Removes the head ad unconditionally, then every integrated ad that directly follows it.
     * buildPlatformMaps batched that whole run into one request, so one failure discards the run.
     * Example: [I, I, V1, I] becomes [V1, I]. The parameter does not affect what is removed.
     */
    public final void skipIntegratedAd(GetRankBean.TopAd.Ad.Ads ads) {
        getDescriptor().removeFirstAd();
        while (getDescriptor().getFirstAd() != null && getDescriptor().getFirstAd().getIsIntergrated() == 1) {
            getDescriptor().removeFirstAd();
        }
    }

    /**
     * adDesc is used only as the log label. A null image URL becomes empty, and an empty title
     * falls back to the default ad title string. The web view is hidden because this path draws
     * with the cover and text views.
     */
    public final void showAdContent(String adImageUrl, String adTitle, String adContent, final GetRankBean.TopAd.Ad.Ads frontAd,String adDesc) {
        webView.setVisibility(View.GONE);
        if (frontAd != null) {
            AdUtil.showRankAdImage(markImage, frontAd.getIsShowAdSign(), frontAd.getAdSignUrl(), imageLoader);
        } else {
            markImage.setVisibility(View.GONE);
        }
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(Uri.parse(StringUtils.nullToEmpty(adImageUrl))).build();
        coverImage.setController(controller);
        titleView.setText(StringUtils.defaultIfEmpty(adTitle, ManhuarenApplication.getInstance().getString(R.string.str_ad_def_title)));
        contentView.setText(adContent);
        String ppTag = StringUtils.nullToEmpty(getDescriptor().getPageName());
        if (ppTag.equals(ManhuarenApplication.getInstance().getString(R.string.str_rank_top30))) {
            gradeView.setVisibility(View.VISIBLE);
        }
        // Logs a show event only when there is an ad to attribute it to, using the descriptor's
        // page and position.
        if (frontAd != null) {
            DplusAdCountUtil.logShowTop(getContext(),frontAd.getVendorPid(),getDescriptor().getPageName(),getDescriptor().getPosition(),adDesc,StringUtils.nullToEmpty(frontAd.getVendorName()));
        }
    }

    /**
     * 显示光点通
     * @param adImageUrl
     * @param adTitle
     * @param adContent
     * @param frontAd
     */
    public final void showGdtAd(String adImageUrl, String adTitle, String adContent, final GetRankBean.TopAd.Ad.Ads frontAd) {
        // Shows the gdt badge, then draws through showAdContent with a fixed log label.
        gdtImage.setVisibility(View.VISIBLE);
        showAdContent(adImageUrl,adTitle,adContent,frontAd,"guangdiantong");
    }

    /**
     * Renders the material's HTML in the AdWebView at full app width and a height of space_72. The
     * web view's descriptor is filled first, and its notifyDataSetChanged call then applies those
     * values. The cover image is not set on this path.
     */
    public final void showMangaAd(GetRankBean.TopAd.Ad.Ads ads,MangaPlatformAdBean.MaterialBean bean) {
        if (bean == null) {return;}
        markImage.setVisibility(View.GONE);
        titleView.setText(bean.getTitle());
        contentView.setText(bean.getSub_title());
        webView.getDescriptor().setUrl(bean.getHtml());
        if (ads != null) {
            webView.getDescriptor().setVendorPid(ads.getVendorPid());
        }
        webView.getDescriptor().setMaterial(bean);
        webView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
        webView.getDescriptor().setHeight((int) context.getResources().getDimension(R.dimen.space_72));
        webView.notifyDataSetChanged();
        webView.setVisibility(View.VISIBLE);
        if (ads != null) {
            DplusAdCountUtil.logShowTop(getContext(), ads.getVendorPid(), getDescriptor().getPageName(), getDescriptor().getPosition(), "manyPlatformAd", "api");
        }
    }

    /**
     * 集成广告聚合逻辑
     */
    public ArrayList<HashMap<String, Object>> buildPlatformMaps(ArrayList<GetRankBean.TopAd.Ad.Ads> ads) {
        // Returns null for a null or empty list. Otherwise it returns place parameters for the
        // leading run of integrated ads only. Entries whose parameters come back null are skipped,
        // so the result can be empty. Example: [I(a), I(b), V7, I(c)] yields maps for a and b.
        if (StringUtils.isEmptyList(ads)) {
            return null;
        }
        ArrayList<HashMap<String, Object>> ret = new ArrayList<>();
        for (GetRankBean.TopAd.Ad.Ads ad : ads) {
            if (ad.getIsIntergrated() == 1) {
                HashMap<String,Object> placeMap = ManyPlatformUtil.buildAdPlaceParams(ad.getVendor(),ad.getVendorPid(), ad.getWidth(), ad.getHeight());
                if (placeMap != null) {
                    ret.add(placeMap);
                }
            } else {
                break;                  //除了头部连续的集成广告外的其它广告将被忽略掉
            }
        }
        return ret;
    }

    /**
     * 发送聚合集成广告请求
     * @param ads
     */
    public Request loadManyPlatformAd(ArrayList<GetRankBean.TopAd.Ad.Ads> ads,final GetRankBean.TopAd.Ad.Ads ad,final int position) {
        // Returns null when no request is sent, and otherwise returns the pending request.
        if (StringUtils.isEmptyList(ads)) {
            return null;
        }
        String timestamp = StringUtils.longToString(System.currentTimeMillis());
        ArrayList<HashMap<String,Object>> placesList = buildPlatformMaps(ads);
        if (StringUtils.isEmptyList(placesList)) {
            // The contains check makes sure the ad is still in the list before its run is skipped
            // and initData is called again. Every round removes at least one ad, so this chain of
            // calls ends once the list no longer starts with an integrated ad.
            if (!StringUtils.isEmptyList(getDescriptor().getAds()) && getDescriptor().getAds().contains(ad)) {
                skipIntegratedAd(ad);
                initData();
            }
            return null;
        }
        // Logs the request with the joined place ids before the network call.
        DplusAdCountUtil.logAddTop(getContext(),DplusAdCountUtil.joinAdPlaceIds(placesList),getDescriptor().getPageName(),getDescriptor().getPosition(), "manyPlatformAd", "api");
        return MHRApiClient.getAdsV12(placesList,"0","0","0",timestamp,new MHRCallbackListener<MangaPlatformAdBean>() {
            // These snapshots let the callbacks tell whether the row has been rebound to another
            // position while the request was in flight.
            int tempPosition = position;
            GetRankBean.TopAd.Ad.Ads tempAd = ad;
            @Override
            public void onCustomException(String code, String message) {
                if (!StringUtils.isEmptyList(getDescriptor().getAds()) && getDescriptor().getAds().contains(tempAd)) {
                    skipIntegratedAd(tempAd);
                    initData();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (!StringUtils.isEmptyList(getDescriptor().getAds()) && getDescriptor().getAds().contains(tempAd)) {
                    skipIntegratedAd(tempAd);
                    initData();
                }
            }

            @Override
            public void onSuccess(MangaPlatformAdBean data) {
                // A success counts only with rc "1000" and a non-empty batch. Anything else is
                // handled the same way as a network error.
                if (data == null || !StringUtils.equalsSafe(data.getRc(), "1000") || StringUtils.isEmptyList(data.getBatch_ma())) {
                    if (!StringUtils.isEmptyList(getDescriptor().getAds()) && getDescriptor().getAds().contains(tempAd)) {
                        skipIntegratedAd(tempAd);
                        initData();
                    }
                    return;
                }

                // The material is drawn only when the position still matches, but it is cached on
                // the ad either way, so a later bind shows it without a new request.
                if (tempPosition == descriptor.getPosition()) {
                    showMangaAd(tempAd,data.getBatch_ma().get(0));
                }
                if (tempAd != null) {
                    tempAd.setmMangaPlatformAdBean(data);
                }
                // Impression reporting runs whether or not the material was drawn.
                ManyPlatformConsumeUtil.reportUrlsIfFlagged(data.getBatch_ma().get(0).getImpr_url(),data.getBatch_ma().get(0).getClient_report());
            }
        });
    }

    /**
     * 读取广告内容
     */
    public final void loadAdItem(final GetRankBean.TopAd.Ad.Ads ad,final int adPosition) {
        // On the initData path no item is cached yet, so the logged name is normally empty.
        String name = "";
        if (ad.getGetAditem() != null) {
            name = ad.getGetAditem().getAdTitle();
        }
        DplusAdCountUtil.logAddTop(getContext(),ad.getVendorPid(),getDescriptor().getPageName(),adPosition,name,StringUtils.defaultIfEmpty(ad.getVendorName(),"未知"));
        MHRApiClient.getAdItem(ad.getAdId(), new MHRCallbackListener<GetAditemBean>() {
            int position = adPosition;
            GetRankBean.TopAd.Ad.Ads tempAd = ad;

            @Override
            public void onCustomException(String code, String message) {
                // Unlike the integrated path, an error removes only this ad before initData shows
                // the next head.
                getDescriptor().removeAd(tempAd);
                initData();
            }

            @Override
            public void onFailure(HttpException e) {
                getDescriptor().removeAd(tempAd);
                initData();
            }

            @Override
            public void onSuccess(GetAditemBean data) {
                // The item is cached even when the row has moved on, so the next bind of this ad
                // skips the request.
                if (tempAd != null && data != null) {
                    tempAd.setGetAditem(data);
                }
                if(position == descriptor.getPosition() && data!=null) {
                    showAdContent(data.getAdImage(), data.getAdTitle(), data.getAdContent(), tempAd,data.getAdTitle());
                }
            }
        });
    }

    /**
     * 加载讯飞广告
     */
    public final Request loadXunfeiAd(String adPlaceId, final int adPosition, final GetRankBean.TopAd.Ad.Ads ad) {
        // The logged position is the descriptor's current one, not adPosition.
        if (ad != null) {
            DplusAdCountUtil.logAddTop(getContext(),ad.getVendorPid() + "",getDescriptor().getPageName(),getDescriptor().getPosition(), "xunfei", StringUtils.defaultIfEmpty(ad.getVendorName(),"未知"));
        }
        // The screen size is the fallback request size, used only when no ad is given. Otherwise
        // the ad's own width and height are used.
        int adWidth = ManhuarenApplication.getWidth();
        int adHeight = ManhuarenApplication.getHeight();
        if (ad != null) {
            adWidth = ad.getWidth();
            adHeight = ad.getHeight();
        }
        return MHRApiClient.getXfAd(adPlaceId,adWidth,adHeight, String.valueOf(System.currentTimeMillis()), 0, 1, new MHRCallbackListener<XFAdBean>() {
            int tempPosition = adPosition;
            GetRankBean.TopAd.Ad.Ads tempAd = ad;

            @Override
            public void onAsyncPreSuccess(XFAdBean data) {

            }

            @Override
            public void onCustomException(String code, String message) {
                // Request errors remove only this ad and rebind, the same way as in loadAdItem.
                getDescriptor().removeAd(tempAd);
                initData();
            }

            @Override
            public void onFailure(HttpException e) {
                getDescriptor().removeAd(tempAd);
                initData();
            }

            @Override
            public void onSuccess(XFAdBean data) {

                if (data != null && StringUtils.equalsSafe(data.getRc(), "1000") && !StringUtils.isEmptyList(data.getBatch_ma())) {
                    /**
                     * 如果这个广告已经无效，则不需要再显示到界面上
                     */
                    if (tempPosition == descriptor.getPosition()) {
                        showAdContent(data.getBatch_ma().get(0).getImage(), data.getBatch_ma().get(0).getTitle(), data.getBatch_ma().get(0).getSub_title(), tempAd,"xunfei");
                        XFConsumeUtil.sendTrackingList(data.getBatch_ma().get(0).getImpr_url());
                    }
                    // The material is cached whether or not it was drawn, so initData can later
                    // show it directly.
                    if (tempAd != null) {
                        tempAd.setMaterialBean(data.getBatch_ma().get(0));
                    }
                } else {
                    // A Xunfei response without rc "1000" or without material does not remove the
                    // ad. It only reports through the callback, with type 0 and the position
                    // captured at request time, and only while the view still shows that row: the
                    // callback closes the row the view is bound to now.
                    if (closeAdCallback != null && tempPosition == descriptor.getPosition()) {
                        closeAdCallback.onAdFailed(0,tempPosition);
                    }
                }
            }
        });
    }

    public void setCloseAdCallback(CloseAd closeAdCallback) { this.closeAdCallback = closeAdCallback; }

}
