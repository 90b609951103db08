/*
 * Renders one ad inside the comment list of a topic detail page by stepping through an ordered
 * list of ad slots held in a TopicDetailCommentAdViewDescriptor until one can be shown.
 * refreshView clears the row and calls showCurrentAd. showCurrentAd reads the descriptor's current
 * ad and either shows a cached response, requests the aggregated-ad API through
 * requestManyPlatformAd, or requests a single ad item through fetchAdItem. Each asynchronous
 * callback compares the slot key it captured with the descriptor's current position, so a view
 * rebound to another slot ignores stale replies. On failure the callbacks advance the descriptor's
 * adIndex and call showCurrentAd again, so that index is the shared state that drives the fallback
 * chain.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * 帖子详情页评论广告
 */
public class TopicDetailCommentAdView extends BaseCustomRlView {

    public TextView userNameText, niceText, timeText, adContentText;

    public RecycledImageView adImage, adTagImage;

    public AdWebView adWebView;

    public View divider, webLine;

    /**
     * Shared Universal Image Loader instance, used for both the ad image and the ad sign tag in
     * showAdContent.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public ImageView gdtImage;

    /**
     * Set by setDescriptor; callbacks compare its position with the slot key they captured to tell
     * whether a reply still belongs to this view. It may be null, in which case getDescriptor
     * hands out a fresh default.
     */
    public TopicDetailCommentAdViewDescriptor adDescriptor;

    public CloseAd closeAdCallback;

    public TopicDetailCommentAdView(Context context) {
        super(context);
    }

    public TopicDetailCommentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicDetailCommentAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adview_detail_topic_comment;
    }

    @Override
    public void initView(Context context) {
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        niceText = (TextView) findViewById(R.id.tv_comment_nice);
        timeText = (TextView) findViewById(R.id.tv_time);
        adContentText = (TextView) findViewById(R.id.tv_ad_context);
        divider = findViewById(R.id.line);

        adImage = (RecycledImageView) findViewById(R.id.iv_image);
        adTagImage = (RecycledImageView) findViewById(R.id.iv_ad_tag);
        adWebView = (AdWebView) findViewById(R.id.adwebview);

        gdtImage = (ImageView) findViewById(R.id.iv_gdt);
        // The gdt marker starts hidden, and refreshView and showMaterial hide it again.
        gdtImage.setVisibility(GONE);
        webLine = findViewById(R.id.web_line);

        niceText.setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_nice));
        // The date is captured once, when the view is inflated; refreshView does not update it, so
        // a long-lived row keeps the date of its inflation.
        DateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeText.setText(dataFormat.format(new Date()));
    }

    @Override
    public boolean refreshView() {
        // Resets every part a previous bind may have shown, because the view is reused across
        // slots. adIndex is not reset, so a rebind resumes at whichever ad the descriptor
        // currently points to.
        gdtImage.setVisibility(View.GONE);
        adImage.setVisibility(GONE);
        userNameText.setText("");
        adContentText.setText("");
        adWebView.setVisibility(View.GONE);
        adTagImage.setVisibility(View.GONE);
        webLine.setVisibility(View.GONE);

        // Clears any click handling left from an earlier bind before the current ad is shown.
        setOnClickListener(null);
        setClickable(false);
        //显示
        showCurrentAd();
        return false;
    }

    /**
     * 构造api请求广告参数vendor
     *
     * @param ads 广告集合
     * @return
     */
    public ArrayList<HashMap<String, Object>> buildVendorParams(ArrayList<AdEntity.Ad.Ads> ads) {
        // Returns null for a null or empty list, but an empty list when the first ad is not
        // aggregated; callers treat both alike through isEmptyList.
        if (StringUtils.isEmptyList(ads))
            return null;
        ArrayList<HashMap<String, Object>> vendors = new ArrayList<HashMap<String, Object>>();
        for (AdEntity.Ad.Ads tempAd : ads) {
            // Stops at the first ad whose aggregation flag is not 1, so only the leading run of
            // aggregated ads is converted. With flags [1, 1, 0, 1], only the first two are
            // converted.
            if (tempAd.getIsIntergrated() != 1) {
                break;
            }
            HashMap<String, Object> temp = ManyPlatformUtil.buildAdPlaceParams(tempAd.getVendor(), tempAd.getVendorPid(), tempAd.getWidth(), tempAd.getHeight());
            // Entries for which ManyPlatformUtil returns null are dropped, so the result can be
            // shorter than the leading run.
            if (temp != null) {
                vendors.add(temp);
            }
        }
        return vendors;
    }

    /**
     * 请求聚合广告接口
     *
     * @param ads
     * @param ad
     * @param position 广告位key，防止pager复用造成的数据更新
     * @return
     */
    public Request requestManyPlatformAd(
            final ArrayList<AdEntity.Ad.Ads> ads,
            final AdEntity.Ad.Ads ad,
            final int position
    ) {
        if (StringUtils.isEmptyList(ads))
            return null;
        // The current time in milliseconds as a string, passed to getAdsV12 with each request.
        String power = StringUtils.toSafeString(System.currentTimeMillis());
        final ArrayList<HashMap<String, Object>> vendors = buildVendorParams(ads);
        // With no aggregated slots to request, the view falls back to the next non-aggregated ad
        // right away, without a network call.
        if (StringUtils.isEmptyList(vendors)) {
            // 跳过聚合广告，加载下一个广告
            skipFailedAds();
            showCurrentAd();
            return null;
        }

        //聚合接口埋点
        if (getDescriptor().isDplusEnabled()) {
            DplusAdCountUtil.logAddPostDetailMore(getContext(), DplusAdCountUtil.joinAdPlaceIds(vendors), getDescriptor().getPosition(),
                    "manyPlatformAd", "api");
        } else {
            DplusAdCountUtil.logAddPostDetail(getContext(), DplusAdCountUtil.joinAdPlaceIds(vendors), getDescriptor().getPosition(),
                    "manyPlatformAd", "api");
        }
        return MHRApiClient.getAdsV12(vendors, "0", "0", "0", power, new MHRCallbackListener<MangaPlatformAdBean>() {

            // The slot key and ad are captured here and compared when the reply arrives, because
            // the view may have been rebound in the meantime.
            int tempPosition = position;

            AdEntity.Ad.Ads tempAd = ad;

            @Override
            public void onFailure(HttpException error) {
                if (tempPosition != adDescriptor.getPosition())
                    return;
                // 跳过聚合广告，加载下一个广告
                skipFailedAds();
                showCurrentAd();
            }

            @Override
            public void onSuccess(MangaPlatformAdBean entity) {
                // A reply counts as usable only when it is non-null, its rc equals "1000" and its
                // batch list has at least one material. Anything else is handled like a failure.
                if (entity == null || !StringUtils.isEquals(entity.getRc(), "1000") || StringUtils.isEmptyList(entity.getBatch_ma())) {
                    if (tempPosition != adDescriptor.getPosition())
                        return;
                    // 跳过聚合广告，加载下一个广告
                    skipFailedAds();
                    showCurrentAd();
                    return;
                }
                // Only the first material is used. The response is cached on the ad, and
                // impression URLs are reported, even when the view has moved to another slot. A
                // later showCurrentAd for this ad then shows the cached material without a new
                // request.
                if (tempPosition == adDescriptor.getPosition()) {
                    showMaterial(tempAd, entity.getBatch_ma().get(0));
                }
                if (tempAd != null)
                    tempAd.setmMangaPlatformAdBean(entity);
                //聚合上报展量
                ManyPlatformConsumeUtil.reportUrlsIfFlagged(entity.getBatch_ma().get(0).getImpr_url(),
                        entity.getBatch_ma().get(0).getClient_report());
            }

            @Override
            public void onCustomException(String errorNo, String errorMsg) {
                if (tempPosition != adDescriptor.getPosition())
                    return;
                // 跳过聚合广告，加载下一个广告
                skipFailedAds();
                showCurrentAd();
            }
        });
    }

    /**
     * 跳过失败的广告：（包含聚合和一般广告），直至遇到下一个非聚合广告
     */
    private void skipFailedAds() {
        // Always advances at least once, then past any further aggregated ads. With flags [1, 1,
        // 0] and index 0, the index ends at 2. If only aggregated ads remain, the index passes the
        // end, getCurrentAd returns null and showCurrentAd shows nothing.
        getDescriptor().nextAd();
        while (getDescriptor().getCurrentAd() != null && getDescriptor().getCurrentAd().getIsIntergrated() == 1) {
            //有聚合广告跳过
            getDescriptor().nextAd();
        }
    }

    /**
     * 显示聚合广告
     *
     * @param material
     */
    private void showMaterial(AdEntity.Ad.Ads ads, MangaPlatformAdBean.MaterialBean material) {
        if (material == null)
            return;

        // Aggregated ads are drawn by the web view, so the static images are hidden.
        gdtImage.setVisibility(View.GONE);
        adImage.setVisibility(View.GONE);

        userNameText.setText(material.getTitle());
        adContentText.setText(material.getSub_title());
        adContentText.setVisibility(View.VISIBLE);

        //聚合状态
        webLine.setVisibility(View.VISIBLE);
        // The web view descriptor is filled in before resumeWebView. The height is the ad's dp
        // height converted to pixels, and the width is the full screen width.
        adWebView.getDescriptor().setUrl(material.getHtml());
        if (ads != null) {
            adWebView.getDescriptor().setVendorPid(ads.getVendorPid());
            adWebView.getDescriptor().setHeight((int) ManhuarenApplication.getDpToPx(ads.getHeight()));
        }
        adWebView.getDescriptor().setMaterial(material);
        adWebView.getDescriptor().setWidth(ManhuarenApplication.getScreenWidth());
        adWebView.resumeWebView();
        adWebView.setVisibility(View.VISIBLE);

        //聚合埋点
        if (ads != null) {
            if (getDescriptor().isDplusEnabled()) {
                DplusAdCountUtil.logShowPostDetailMore(getContext(), DplusAdCountUtil.joinAdPlaceIds(buildVendorParams(getDescriptor().getAds())), getDescriptor().getPosition(),
                        "manyPlatformAd", "api");
            } else {
                DplusAdCountUtil.logShowPostDetail(getContext(), DplusAdCountUtil.joinAdPlaceIds(buildVendorParams(getDescriptor().getAds())), getDescriptor().getPosition(),
                        "manyPlatformAd", "api");
            }
        }
    }

    /**
     * 显示广告位广告
     */
    private void showCurrentAd() {
        // Without a descriptor nothing is shown; a null current ad means the list is empty or
        // exhausted.
        if (adDescriptor != null) {
            //请求的广告位
            AdEntity.Ad.Ads ads = adDescriptor.getCurrentAd();
            if (ads == null)
                return;
            if (ads.getIsIntergrated() == 1) {
                //聚合广告
                if (ads.getmMangaPlatformAdBean() == null
                        || StringUtils.isEmptyList(ads.getmMangaPlatformAdBean().getBatch_ma())) {
                    requestManyPlatformAd(adDescriptor.getAds(), ads, adDescriptor.getPosition());
                } else {
                    showMaterial(ads, ads.getmMangaPlatformAdBean().getBatch_ma().get(0));
                }
            } else {
                //一般广告
                if (ads.getVendor() == 1) {
                    // For vendor 1, a cached ad item is shown directly, and its title doubles as
                    // the analytics vendor string. Without a cached item, the item is requested.
                    if (ads.getGetAditem() != null) {
                        //一般广告
                        showAdContent(ads.getGetAditem().getAdImage(), ads.getGetAditem().getAdTitle(), ads.getGetAditem().getAdContent(), ads, ads.getGetAditem().getAdTitle());
                    } else {
                        //ad接口
                        fetchAdItem(ads, adDescriptor.getPosition());
                    }
                } else if (ads.getVendor() == 16 || ads.getVendor() == 25) {
                } else if (ads.getVendor() == 3) {
                }
            }
        }
    }

    /**
     * 展示广告内容.
     *
     * @param ads
     */
    private void showAdContent(String imageURL, String title, String content, AdEntity.Ad.Ads ads, String vendorString) {
        // Switches the row to the image layout; setImageResource(0) clears any bitmap left from a
        // previous bind before the new image loads.
        webLine.setVisibility(View.GONE);
        adImage.setVisibility(VISIBLE);
        adImage.setImageResource(0);
        //一般广告
        userNameText.setText("");
        adContentText.setText("");
        divider.setVisibility(getDescriptor().isShowDivider() ? VISIBLE : GONE);
        adWebView.setVisibility(View.GONE);

        // toSafeString turns a null URL into a string before it reaches the image loader.
        imageLoader.displayImage(StringUtils.toSafeString(imageURL), adImage,
                DisplayImageOptionsFactory.defaultFadeOptions());// 默认

        if (ads != null)
            AdUtil.showGdtAdImage(adTagImage, ads.getIsShowAdSign(), ads.getAdSignUrl(), imageLoader);
        else
            adTagImage.setVisibility(View.GONE);

        // An empty title falls back to the default ad title resource.
        userNameText.setText(StringUtils.defaultIfEmpty(title, ManhuarenApplication.getInstance().getString(R.string.str_ad_def_title)));

        adContentText.setText(StringUtils.toSafeString(content));
        // The content line is hidden when it is empty, so it takes no space.
        if (StringUtils.isEmpty(content)) {
            adContentText.setVisibility(GONE);
        } else {
            adContentText.setVisibility(VISIBLE);
        }
        // This null check governs the whole if/else below, so no show event is logged without an
        // ad entity.
        if (ads != null)
            //广告埋点
            if (getDescriptor().isDplusEnabled()) {
                DplusAdCountUtil.logShowPostDetailMore(getContext(), ads.getVendorPid(), getDescriptor().getPosition(), vendorString, StringUtils.toSafeString(ads.getVendorName()));
            } else {
                DplusAdCountUtil.logShowPostDetail(getContext(), ads.getVendorPid(), getDescriptor().getPosition(), vendorString, StringUtils.toSafeString(ads.getVendorName()));
            }
    }

    private void showGdtAd(String imageURL, String title, String content, AdEntity.Ad.Ads ads) {
        gdtImage.setVisibility(VISIBLE);
        showAdContent(imageURL, title, content, ads, "guangdiantong");
    }

    /**
     * 按广告位请求api接口
     *
     * @param ad
     * @param position 广告位key，防止pager复用造成的数据更新
     */
    private void fetchAdItem(final AdEntity.Ad.Ads ad, final int position) {
        if (ad != null) {
            // The title is known only once an ad item is cached, so a first request logs a null
            // title. A missing vendor name is logged as "未知".
            String title = ad.getGetAditem() != null ? ad.getGetAditem().getAdTitle() : null;
            //ad接口分发埋点
            if (getDescriptor().isDplusEnabled()) {
                DplusAdCountUtil.logAddPostDetailMore(getContext(), ad.getVendorPid(), getDescriptor().getPosition(), title,
                        StringUtils.defaultIfEmpty(ad.getVendorName(), "未知"));
            } else {
                DplusAdCountUtil.logAddPostDetail(getContext(), ad.getVendorPid(), getDescriptor().getPosition(), title,
                        StringUtils.defaultIfEmpty(ad.getVendorName(), "未知"));
            }
        }
        // A null ad is skipped by moving one index forward and retrying; unlike skipFailedAds,
        // this does not pass over aggregated ads.
        if (ad == null) {
            //广告为空，跳过该广告
            getDescriptor().nextAd();
            showCurrentAd();
        } else
            MHRApiClient.getAdItem(ad.getAdId(), new MHRCallbackListener<GetAditemBean>() {

                int tempPosition = position;

                AdEntity.Ad.Ads tempAd = ad;

                @Override
                public void onSuccess(GetAditemBean bean) {
                    // The item is cached on the ad even if the view has since been rebound, so the
                    // next showCurrentAd for this ad skips the request.
                    if (tempAd != null && bean != null) {
                        tempAd.setGetAditem(bean);
                    }
                    //tempPosition == adPosition表示pager未发生变化
                    if (tempPosition == adDescriptor.getPosition() && bean != null) {
                        showAdContent(bean.getAdImage(), bean.getAdTitle(), bean.getAdContent(), tempAd, bean.getAdTitle());
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    // Failures for a slot this view no longer shows are ignored, which leaves the
                    // new slot's progress untouched.
                    if (tempPosition != adDescriptor.getPosition())
                        return;
                    //广告分发请求失败，跳过该广告
                    getDescriptor().nextAd();
                    showCurrentAd();
                }

                @Override
                public void onCustomException(String errorNo, String errorMsg) {
                    if (tempPosition != adDescriptor.getPosition())
                        return;
                    //广告请求异常，跳过该广告
                    getDescriptor().nextAd();
                    showCurrentAd();
                }
            });
    }

    public void setCloseAdCallback(CloseAd closeAdCallback) {
        this.closeAdCallback = closeAdCallback;
    }

    @Override
    public void setDescriptor(BaseDescriptor adDescriptor) {
        // The cast expects a TopicDetailCommentAdViewDescriptor; any other BaseDescriptor throws
        // ClassCastException.
        this.adDescriptor = (TopicDetailCommentAdViewDescriptor) adDescriptor;
    }

    @Override
    public TopicDetailCommentAdViewDescriptor getDescriptor() {
        // With no descriptor, a new default is returned on each call: dplus off, position 0 and no
        // ads. Any nextAd call on it is lost.
        return adDescriptor == null ? new TopicDetailCommentAdViewDescriptor() : adDescriptor;
    }

    /**
     * Callback for reporting that the ad at a given position was closed.
     */
    public interface CloseAd {
        /**
         * 广告已关闭
         *
         * @param position
         */
        void onAdClosed(int position);
    }
}
