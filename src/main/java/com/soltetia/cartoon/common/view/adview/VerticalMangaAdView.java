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

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * 竖向漫画封面广告list widget
 */
public class VerticalMangaAdView extends AbstractAdView {

    public SimpleDraweeView coverImage;

    public TextView mangaNameText, mangaLabelText;

    public RecycledImageView adTagImage;

    public AdWebView adWebView;

    public ImageView gdtImage;

    public VerticalMangaAdViewDescriptor adDescriptor;

    public VerticalMangaAdView(Context context) {
        super(context);
    }

    public VerticalMangaAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMangaAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_vertical_manga_ad;
    }

    @Override
    public void initView(Context context) {
        coverImage = (SimpleDraweeView) findViewById(R.id.iv_cover);
        mangaNameText = (TextView) findViewById(R.id.tv_manga_name);
        mangaLabelText = (TextView) findViewById(R.id.tv_manga_label);
        adTagImage = (RecycledImageView) findViewById(R.id.iv_ad_tag);
        adWebView = (AdWebView) findViewById(R.id.adwebview);
        gdtImage = (ImageView) findViewById(R.id.iv_gdt);
    }

    @Override
    public boolean refreshView() {
        coverImage.setImageResource(R.mipmap.mhr_ic_default);
        mangaNameText.setText(ManhuarenApplication.getInstance().getString(R.string.str_ad_default_title_loading));
        mangaLabelText.setText("");
        adTagImage.setVisibility(View.GONE);
        adWebView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when a
        // label appears.
        mangaLabelText.setVisibility(View.INVISIBLE);
        gdtImage.setVisibility(View.GONE);

        // Built before super.refreshView() so the section reflects the current column and
        // position. For example, column key "home" and position 3 give "column-home-3". The value
        // is lost if no descriptor has been set.
        getDescriptor().setPageTag("column-" + getDescriptor().getColumnKey() + "-" + getDescriptor().getPosition());
        super.refreshView();

        //调整宽高
        RelativeLayout.LayoutParams coverLayoutParams = new RelativeLayout.LayoutParams(coverImage.getLayoutParams());
        // Cover size is taken from the descriptor on every refresh. Values never set are 0.
        coverLayoutParams.width = getDescriptor().getWidth();
        coverLayoutParams.height = getDescriptor().getHeight();
        coverImage.setLayoutParams(coverLayoutParams);

        loadAd();
        return false;
    }

    private View.OnClickListener createAdClickListener() {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The ad is read when the click happens, not when the view was bound. An
                // integrated ad only records a click. A vendor-1 ad with a loaded item routes
                // first and then records the click.
                AdEntity.Ad.Ads ads = getDescriptor().getCurrentAds();
                if (ads != null) {
                    if (ads.getIsIntergrated() == 1) {
                        //聚合广告点击埋点
                        DplusAdCountUtil.countAdClick(mContext, DplusAdCountUtil.buildVendorPids(DplusAdCountUtil.buildVendorParams(getDescriptor().getAds())), getDescriptor().getStatisticsKey(),
                                "manyPlatformAd", "api");
                    } else if (ads.getIsIntergrated() == 0) {
                        if (ads.getVendor() == 1) {
                            if (ads.getGetAditem() != null) {
                                AdClickUtil.routeAdClick(mContext, "" + ads.getAdId(), ads.getGetAditem().getAdRouteUrl(),
                                        ads.getGetAditem().getAdRouteParams(), "hotPosts-" + getDescriptor().getPosition(),
                                        StringUtils.toSafeString(ads.getVendorName()));
                                DplusAdCountUtil.countAdClick(mContext, ads.getVendorPid(), getDescriptor().getStatisticsKey(), ads.getGetAditem()
                                        .getAdTitle(), ads.getVendorName());
                            }
                        } else if (ads.getVendor() == 16 || ads.getVendor() == 25) {
                        } else if (ads.getVendor() == 3) {
                        }
                    }
                }
            }
        };
    }

    /**
     * 绑定聚合广告
     *
     * @param ads
     * @param material
     */
    @Override
    public void showPlatformAd(AdEntity.Ad.Ads ads, MangaPlatformAdBean.MaterialBean material) {
        // material must be non-null because it is dereferenced at once. An empty title falls back
        // to the default ad title.
        mangaNameText.setText(StringUtils.defaultIfEmpty(material.getTitle(), ManhuarenApplication.getInstance().getString(R.string.str_ad_default_title)));
        mangaLabelText.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_ad_section),
                StringUtils.getSectionNumber()));
        mangaLabelText.setVisibility(getDescriptor().isSectionLabelVisible() ? View.VISIBLE : View.INVISIBLE);
        adWebView.getDescriptor().setUrl(material.getHtml());
        if (ads != null) {
            adWebView.getDescriptor().setVendorPid(ads.getVendorPid());
            adWebView.getDescriptor().setHeight((int) (ManhuarenApplication.getDpToPx(ads.getHeight())));
        }
        adWebView.getDescriptor().setMaterial(material);
        adWebView.getDescriptor().setWidth(ManhuarenApplication.getScreenWidth());
        adWebView.resumeWebView();
        adWebView.setVisibility(View.VISIBLE);

        //聚合埋点
        if (ads != null) {
            DplusAdCountUtil.countListAdShow(getContext(), DplusAdCountUtil.buildVendorPids(DplusAdCountUtil.buildAdPlaceList(getDescriptor().getAds())), getDescriptor().getStatisticsKey(),
                    "manyPlatformAd", "api");
        }
    }

    @Override
    public void showAdContent(String imageUrl, String adTitle, String adContent, AdEntity.Ad.Ads ads, String vendorType) {
        //一般广告类型
        mangaNameText.setText(adTitle);

        // ads must be non-null. The generated label is stored on the ad itself, so rebinding the
        // same ad reuses it instead of formatting a fresh section number.
        if (StringUtils.isEmpty(ads.getCustomAdSectionName())) {
            //默认显示
            ads.setCustomAdSectionName(String.format(
                    ManhuarenApplication.getInstance().getString(R.string.str_ad_section), StringUtils.getSectionNumber()));
        }
        mangaLabelText.setText(ads.getCustomAdSectionName());
        mangaLabelText.setVisibility(getDescriptor().isSectionLabelVisible() ? View.VISIBLE : View.INVISIBLE);
        coverImage.setController(DrawableHierarchyFactory.buildUriController(imageUrl));
        AdUtil.showGdtAdImage(adTagImage, ads.getIsShowAdSign(), ads.getAdSignUrl(), ManhuarenApplication.getInstance().imageLoader);
        //显示埋点
        DplusAdCountUtil.countListAdShow(getContext(), ads.getVendorPid(), getDescriptor().getStatisticsKey(), vendorType,
                StringUtils.toSafeString(ads.getVendorName()));
        // A click listener is attached only for integrated ads, or for non-integrated ads with
        // vendor 1 or 16.
        if (ads.getIsIntergrated() == 1) {
            coverImage.setOnClickListener(createAdClickListener());
        } else if (ads.getIsIntergrated() == 0) {
            if (ads.getVendor() == 1 || ads.getVendor() == 16) {
                coverImage.setOnClickListener(createAdClickListener());
            }
        }
    }

    @Override
    public void showGdtAd(String imageUrl, String adTitle, String adContent, AdEntity.Ad.Ads ads) {
        showAdContent(imageUrl, adTitle, adContent, ads, "guangdiantong");
        // Shown after showAdContent(). refreshView() hides it again on the next bind.
        gdtImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDescriptor(BaseDescriptor adDescriptor) {
        // The descriptor must be a VerticalMangaAdViewDescriptor, or the cast throws
        // ClassCastException.
        this.adDescriptor = (VerticalMangaAdViewDescriptor) adDescriptor;
    }

    @Override
    public VerticalMangaAdViewDescriptor getDescriptor() {
        // With no descriptor, each call returns a new object, so setters called on it, such as
        // setPageTag(), have no lasting effect.
        return adDescriptor == null ? new VerticalMangaAdViewDescriptor() : adDescriptor;
    }
}
