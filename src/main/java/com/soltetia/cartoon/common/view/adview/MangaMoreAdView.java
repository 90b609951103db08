/*
 * Renders one ad tile whose cover is sized as one of three columns. initView binds the children of
 * view_cartoon_ad and sizes the cover. refreshView resets the tile and calls loadAd from the base
 * view. showPlatformAd, showAdContent and showGdtAd fill it with HTML material, an image ad or a
 * GDT image ad. Those methods take the name gravity and the line under the title from the
 * descriptor field directly, so setDescriptor must run first. Clicks resolve the descriptor's
 * current ads at click time.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.AdEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * 更多漫画广告
 */
public class MangaMoreAdView extends AbstractAdView {

    public TextView nameView;
    public TextView updateTimeView;
    public TextView sectionView;
    public RecycledImageView coverImage;
    public ImageView gdtView;
    public MangaMoreAdViewDescriptor descriptor;
    public RecycledImageView adTagView;//广告标志（ad+）

    public AdWebView webView;

    /**
     * 图片加载对象
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public MangaMoreAdView(Context context) {
        super(context);
    }

    public MangaMoreAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MangaMoreAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public MangaMoreAdViewDescriptor getDescriptor() {
        // While none is set, each call returns a new empty descriptor, so settings made through it
        // then, like the page tag, are dropped.
        return descriptor == null ? new MangaMoreAdViewDescriptor() : descriptor;
    }

    @Override
    public void initView(Context context) {
        adTagView = findViewById(R.id.iv_ad_tag);
        coverImage = findViewById(R.id.iv_cover);
        nameView = findViewById(R.id.tv_cartoon_name);
        sectionView = findViewById(R.id.tv_cartoon_section);
        updateTimeView = findViewById(R.id.tv_update_time);
        webView = (AdWebView) findViewById(R.id.adwebview);
        gdtView = (ImageView) findViewById(R.id.iv_gdt);
        // One third of the app width after subtracting space_36. With a 1080 px width and space_36
        // at 108 px, each cover is 324 px wide.
        int width = (ManhuarenApplication.getWidth() - (int) context.getResources().getDimension(R.dimen.space_36)) / 3;
        int marginRight = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_3);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(coverImage.getLayoutParams());
        params.width = width;
        // Height is width divided by 0.75, so a 324 px wide cover is 432 px tall.
        params.height = (int) (width / 0.75f);
        // space_3 serves as both the top and the right margin.
        params.setMargins(0, marginRight, marginRight, 0);
        coverImage.setLayoutParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_cartoon_ad;
    }

    @Override
    public boolean refreshView() {
        webView.setVisibility(GONE);
        adTagView.setVisibility(GONE);//默认不显示广告标签
        coverImage.setImageResource(R.mipmap.mhr_ic_default);
        nameView.setText(ManhuarenApplication.getInstance().getString(R.string.str_ad_default_title_loading));
        updateTimeView.setText("");
        gdtView.setVisibility(GONE);
        // Position 4 gives the tag "mangamore-4". The tag is set before super.refreshView() runs.
        getDescriptor().setPageTag("mangamore-" + getDescriptor().getPosition());
        super.refreshView();
        // Unlike the list view, loadAd runs on every refresh with no loaded check, and the method
        // returns true.
        loadAd();
        return true;
    }

    @Override
    public void showPlatformAd(final AdEntity.Ad.Ads mAds, MangaPlatformAdBean.MaterialBean materialBean) {
        nameView.setText(StringUtils.orDefault(materialBean.getTitle(), ManhuarenApplication.getInstance().getString(R.string.str_ad_default_title)));
        nameView.setGravity(descriptor.getGravity());

        // The line under the title shows the page key when sections are visible. Otherwise, when
        // adLoaded is set, it shows the descriptor's height formatted as a count beside the hot
        // icon. In the remaining case it is hidden.
        if (descriptor.getSectionVisible()) {
            updateTimeView.setVisibility(VISIBLE);
            updateTimeView.setText(StringUtils.nonNull(descriptor.getPageKey()));
        } else {
            if (descriptor.getAdLoaded()) {
                updateTimeView.setVisibility(VISIBLE);
                updateTimeView.setText(StringUtils.formatCount(descriptor.getHeight()));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_classify_hot, mContext.getTheme());
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //间隔
                updateTimeView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_5));
                updateTimeView.setCompoundDrawables(drawable, null, null, null);
            } else {
                updateTimeView.setVisibility(GONE);
            }
        }

        webView.getDescriptor().setUrl(materialBean.getHtml());
        if (null != mAds) {
            webView.getDescriptor().setVendorPid(mAds.getVendorPid());
            webView.getDescriptor().setHeight((int) ManhuarenApplication.getDpToPx(mAds.getHeight()));
        }
        webView.getDescriptor().setMaterial(materialBean);
        // The web view width uses the full screen width here, where the list view uses the
        // application width.
        webView.getDescriptor().setWidth(ManhuarenApplication.getScreenWidth());
        webView.resumeWebView();
        webView.setVisibility(VISIBLE);
        // 统计广告展示
        if (null != mAds) {
            // The show event is logged under the platform pid only when mAds is present.
            DplusAdCountUtil.logShowAd(getContext(), DplusAdCountUtil.getPlatformPid(getPlatformAd(getDescriptor().getPlatformAdBean())),
                    getDescriptor().getStatisticsKey(), "manyPlatformAd", "api");
        }
        // Every platform ad puts the click listener on the web view, whether mAds is null or not.
        webView.setOnClickListener(createAdClickListener());
    }

    @Override
    public void showAdContent(String coverUrl, String title, String subTitle, AdEntity.Ad.Ads mAds, String tag) {
        // 显示广告内容
        nameView.setText(title);
        nameView.setGravity(descriptor.getGravity());
        // A missing custom section name is formatted and stored back on mAds.
        if (StringUtils.isEmpty(mAds.getCustomAdSectionName())) {
            mAds.setCustomAdSectionName(String.format(ManhuarenApplication.getInstance().getString(R.string.str_ad_section), StringUtils.getSectionNumber()));
        }
        //显示封面
        imageLoader.displayImage(StringUtils.nonNull(coverUrl), coverImage, DisplayImageOptionsFactory.unscaledOptions());

        // Same three-way choice for the line under the title as in showPlatformAd.
        if (descriptor.getSectionVisible()) {
            updateTimeView.setVisibility(VISIBLE);
            updateTimeView.setText(StringUtils.nonNull(descriptor.getPageKey()));
        } else {
            if (descriptor.getAdLoaded()) {
                updateTimeView.setVisibility(VISIBLE);
                updateTimeView.setText(StringUtils.formatCount(descriptor.getHeight()));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_classify_hot, mContext.getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //间隔
                updateTimeView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_5));
                updateTimeView.setCompoundDrawables(drawable, null, null, null);
            } else {
                updateTimeView.setVisibility(GONE);
            }
        }
        //显示广告标识
        AdUtil.showGdtAdImage(adTagView, mAds.getIsShowAdSign(), mAds.getAdSignUrl(), imageLoader);
        // 统计广告展示
        DplusAdCountUtil.logShowAd(getContext(), mAds.getVendorPid(), getDescriptor().getStatisticsKey(), tag, StringUtils.nonNull(mAds.getVendorName()));
        // Only non-integrated ads from vendor 1 or 16 get a cover click listener. Integrated ads
        // get none here, unlike the list view.
        if (mAds.getIsIntergrated() == 0) {
            if (mAds.getVendor() == 1) {
                coverImage.setOnClickListener(createAdClickListener());
            } else if (mAds.getVendor() == 16) {
                coverImage.setOnClickListener(createAdClickListener());
            }
        }

    }

    @Override
    public void showGdtAd(String coverUrl, String title, String subTitle, AdEntity.Ad.Ads mAds) {
        // Runs the showAdContent path with tag guangdiantong, then shows the GDT icon hidden in
        // refreshView.
        showAdContent(coverUrl, title, subTitle, mAds, "guangdiantong");
        gdtView.setVisibility(VISIBLE);//广点通专属图标
    }

    /**
     * 广告点击统计
     */
    private OnClickListener createAdClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ads are looked up at click time, and a null result ignores the click.
                // Integrated ads only log; vendor 1 routes and logs only when an ad item is
                // attached.
                AdEntity.Ad.Ads mAds = getDescriptor().getCurrentAds();
                if (null == mAds) {
                    return;
                }
                if (mAds.getIsIntergrated() == 1) {
                    DplusAdCountUtil.logClickAd(mContext,
                            DplusAdCountUtil.getPlatformPid(getPlatformAd(getDescriptor().getPlatformAdBean())),
                            getDescriptor().getStatisticsKey(), "manyPlatformAd", "api");
                } else if (mAds.getIsIntergrated() == 0) {
                    if (mAds.getVendor() == 1) {
                        if (mAds.getGetAditem() != null) {
                            AdClickUtil.routeAdClick(mContext, mAds.getAdId() + "", mAds.getGetAditem().getAdRouteUrl(), mAds.getGetAditem().getAdRouteParams(), "hotPosts-" + getDescriptor().getPosition(), StringUtils.nonNull(mAds.getVendorName()));
                            DplusAdCountUtil.logClickAd(mContext, mAds.getVendorPid(), getDescriptor().getStatisticsKey(), mAds.getGetAditem().getAdTitle(), mAds.getVendorName());
                        }
                    } else {
                        mAds.getVendor();
                    }
                }
            }
        };
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Throws ClassCastException for any other descriptor type.
        this.descriptor = (MangaMoreAdViewDescriptor) descriptor;
    }

}
