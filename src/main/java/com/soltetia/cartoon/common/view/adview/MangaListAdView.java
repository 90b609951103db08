package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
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
 * 漫画列表广告
 */
public class MangaListAdView extends AbstractAdView {


    public SimpleDraweeView coverImage;
    public TextView nameView;
    public TextView labelView;
    public ImageView gdtView;
    public MangaListAdViewDescriptor descriptor;
    public RecycledImageView adTagView;//广告标志（ad+）
    public AdWebView webView;

    /**
     * 图片加载对象
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public MangaListAdView(Context context) {
        super(context);
    }

    public MangaListAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MangaListAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public MangaListAdViewDescriptor getDescriptor() {
        // With no descriptor set, each call makes a fresh default, so values written through it
        // are not kept until setDescriptor runs.
        return descriptor == null ? new MangaListAdViewDescriptor() : descriptor;
    }

    @Override
    public void initView(Context context) {
        coverImage = findViewById(R.id.iv_cover);
        nameView = findViewById(R.id.tv_cartoon_name);
        labelView = findViewById(R.id.tv_manga_label);
        adTagView = (RecycledImageView) findViewById(R.id.iv_ad_tag);
        webView = (AdWebView) findViewById(R.id.adwebview);
        gdtView = (ImageView) findViewById(R.id.iv_gdt);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_manga_ad;
    }

    @Override
    public boolean refreshView() {
        // Resets every child to its placeholder state before the new ad loads, so nothing from a
        // previously shown ad remains.
        coverImage.setImageResource(R.mipmap.mhr_ic_default);
        nameView.setText(ManhuarenApplication.getInstance().getString(R.string.str_ad_default_title_loading));
        labelView.setText("");
        adTagView.setVisibility(GONE);//默认不显示广告标签
        webView.setVisibility(GONE);
        labelView.setVisibility(INVISIBLE);
        gdtView.setVisibility(GONE);
        // Example: pageKey "3" and ad position 5 give the tag "mangalist-3-5".
        getDescriptor().setPageTag("mangalist-" + getDescriptor().getPageKey() + "-" + getDescriptor().getPosition());
        super.refreshView();
        // Built from the ViewGroup params, so only width and height carry over. Both are then
        // replaced by the descriptor's pixel size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(coverImage.getLayoutParams());
        params.width = getDescriptor().getWidth();
        params.height = getDescriptor().getHeight();
        coverImage.setLayoutParams(params);
        // Skips loading when the descriptor already records a successful load.
        if (!getDescriptor().getAdLoaded()) {
            loadAd();
        }
        return false;
    }

    /**
     * 显示网页广告
     */
    @Override
    public void showPlatformAd(AdEntity.Ad.Ads mAds, MangaPlatformAdBean.MaterialBean materialBean) {
        // materialBean must not be null. mAds may be null; then the web view keeps its earlier
        // vendor pid and height, and no show is counted.
        nameView.setText(StringUtils.orDefault(materialBean.getTitle(), ManhuarenApplication.getInstance().getString(R.string.str_ad_default_title)));
        labelView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_ad_section), StringUtils.getSectionNumber()));
        labelView.setVisibility(getDescriptor().getSectionVisible() ? VISIBLE : GONE);
        webView.getDescriptor().setUrl(materialBean.getHtml());
        if (null != mAds) {
            webView.getDescriptor().setVendorPid(mAds.getVendorPid());
            // The ad height is in dp. For example, 100 dp at density 3 becomes 300 px.
            webView.getDescriptor().setHeight((int) ManhuarenApplication.getDpToPx(mAds.getHeight()));
        }
        webView.getDescriptor().setMaterial(materialBean);
        webView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
        webView.resumeWebView();
        webView.setVisibility(VISIBLE);
        // 统计广告展示
        if (null != mAds) {
            DplusAdCountUtil.onAdShow(getContext(), DplusAdCountUtil.getPlatformPid(getPlatformAd(getDescriptor().getPlatformAdBean())),
                    getDescriptor().getStatisticsKey(), "manyPlatformAd", "api");
        }
    }

    /**
     * 显示广告内容
     *
     * @param coverUrl       封面图
     * @param title          标题
     * @param tag            统计标签
     */
    @Override
    public void showAdContent(String coverUrl, String title, String subTitle, AdEntity.Ad.Ads mAds, String tag) {
        // mAds must not be null. A missing section name is filled in on mAds itself, so later
        // displays of the same ad reuse it.
        nameView.setText(title);
        if (StringUtils.isEmpty(mAds.getCustomAdSectionName())) {
            mAds.setCustomAdSectionName(String.format(ManhuarenApplication.getInstance().getString(R.string.str_ad_section), StringUtils.getSectionNumber()));
        }
        labelView.setText(mAds.getCustomAdSectionName());
        labelView.setVisibility(getDescriptor().getSectionVisible() ? VISIBLE : GONE);
        coverImage.setController(DrawableHierarchyFactory.buildUriController(coverUrl));
        //显示广告标识
        AdUtil.showGdtAdImage(adTagView, mAds.getIsShowAdSign(), mAds.getAdSignUrl(), imageLoader);
        // 统计广告展示
        DplusAdCountUtil.onAdShow(getContext(), mAds.getVendorPid(), getDescriptor().getStatisticsKey(), tag, StringUtils.nonNull(mAds.getVendorName()));
        // Integrated ads and vendors 1 and 16 get a click handler on the cover. For any other
        // vendor, no new handler is set.
        if (mAds.getIsIntergrated() == 1) {
            coverImage.setOnClickListener(createAdClickListener());
        } else if (mAds.getIsIntergrated() == 0) {
            if (mAds.getVendor() == 1) {
                coverImage.setOnClickListener(createAdClickListener());
            } else if (mAds.getVendor() == 16) {
                coverImage.setOnClickListener(createAdClickListener());
            }
        }
    }

    @Override
    public void showGdtAd(String coverUrl, String title, String subTitle, AdEntity.Ad.Ads mAds) {
        // The GDT icon is shown only after showAdContent, because refreshView hides it.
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
                // Reads the current ad at click time, not the one shown when the listener was
                // attached. A null ad means the click does nothing.
                AdEntity.Ad.Ads mAds = getDescriptor().getCurrentAds();
                if (null == mAds) {
                    return;
                }
                // Integrated ads only record a platform click. Vendor 1 routes through its aditem
                // and records the click, but only when that aditem exists. Other vendors do
                // nothing.
                if (mAds.getIsIntergrated() == 1) {
                    DplusAdCountUtil.onAdClick(mContext,
                            DplusAdCountUtil.getPlatformPid(DplusAdCountUtil.parsePlatformAd(getDescriptor().getPlatformAdBean())),
                            getDescriptor().getStatisticsKey(), "manyPlatformAd", "api");
                } else if (mAds.getIsIntergrated() == 0) {
                    if (mAds.getVendor() == 1) {
                        if (mAds.getGetAditem() != null) {
                            AdClickUtil.handleAdClick(mContext, mAds.getAdId() + "", mAds.getGetAditem().getAdRouteUrl(), mAds.getGetAditem().getAdRouteParams(), "hotPosts-" + getDescriptor().getPosition(), StringUtils.nonNull(mAds.getVendorName()));
                            DplusAdCountUtil.onAdClick(mContext, mAds.getVendorPid(), getDescriptor().getStatisticsKey(), mAds.getGetAditem().getAdTitle(), mAds.getVendorName());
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
        this.descriptor = (MangaListAdViewDescriptor) descriptor;
    }


}
