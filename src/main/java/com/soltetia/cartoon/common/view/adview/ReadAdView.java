/*
 * Renders a reading-screen ad block by picking one of six layouts from the first item's ad type
 * (0, 1 or 2) and the item count (one, or more than one). It inflates that layout into itself
 * after clearing old children, fills it with images and/or descriptions, and attaches click
 * listeners built by createAdClickListener. bindAds keeps the bean in ads so handleItemClick can
 * later open the item for a position; reportExposure forwards to the base reportAd. The bind
 * helpers look up views by id in the layout just inflated, so each only works after bindAds has
 * inflated its matching layout.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetAdsBean;
import com.soltetia.cartoon.bean.SkipType3Bean;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

public class ReadAdView extends BaseAdView {

    /**
     * handleItemClick maps POSITION_FIRST to item 0 and any other value, including
     * POSITION_SECOND, to item 1.
     */
    public static final int POSITION_FIRST = 1;
    public static final int POSITION_SECOND = 2;

    /**
     * Last bean given to bindAds, stored even when it is null or empty, in which case
     * handleItemClick returns without acting.
     */
    public GetAdsBean ads;

    public ReadAdView(Context context) {
        super(context);
    }

    public ReadAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Returns -1 instead of a layout id, because bindAds inflates a layout chosen per ad.
        return -1;
    }

    @Override
    public void initView(Context context) {
        //空实现，必须重写
    }



    /**
     * 绑定广告
     *
     * @param ads 广告
     */
    @Override
    public void bindAds(GetAdsBean ads) {
        this.ads = ads;
        // The early return comes before removeAllViews, so a null or empty bean leaves the
        // previously bound ad on screen.
        if (ads == null || StringUtils.isEmpty(ads.getAdsItems())) {
            return;
        }
        // 需要根据数据的量级来进行分流
        this.removeAllViews();
        // Only the first item's type is read; a list mixing types is laid out as the first item's
        // type, and any type other than 0, 1 or 2 leaves the view empty.
        int adType = ads.getAdsItems().get(0).getAdType();

        if (adType == 0) {
            if (ads.getAdsItems().size() == 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.ad_read_view1, this);
                bindHeadItem(ads.getAdsItems().get(0));
                // With one item the whole view is the click target; the multi-item branches put
                // listeners on the sub-views instead.
                setOnClickListener(createAdClickListener(ads.getAdsItems().get(0).getSkipType(), ads.getAdsItems().get(0).getSkipParam(), ads.getAdsItems().get(0).getTitle()));
            } else if (ads.getAdsItems().size() > 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.ad_read_view2, this);
                // Only the first two items are shown; with three items the third is ignored.
                bindDualItems(ads.getAdsItems());
            }
        } else if (adType == 1) {
            if (ads.getAdsItems().size() == 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.ad_read_view3, this);
                bindBannerItem(ads.getAdsItems().get(0));
                setOnClickListener(createAdClickListener(ads.getAdsItems().get(0).getSkipType(), ads.getAdsItems().get(0).getSkipParam(), ads.getAdsItems().get(0).getTitle()));
            } else if (ads.getAdsItems().size() > 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.ad_read_view4, this);
                bindTwoImages(ads.getAdsItems());
            }
        } else if (adType == 2) {
            if (ads.getAdsItems().size() == 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.ad_read_view5, this);
                bindTextItem(ads.getAdsItems().get(0));
                setOnClickListener(createAdClickListener(ads.getAdsItems().get(0).getSkipType(), ads.getAdsItems().get(0).getSkipParam(), ads.getAdsItems().get(0).getTitle()));
            } else if (ads.getAdsItems().size() > 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.ad_read_view6, this);
                bindTwoTexts(ads.getAdsItems());
            }
        }

    }


    public final void bindHeadItem(GetAdsBean.AdsItem item) {
        if (item == null) {
            return;
        }
        // Expects the ids of ad_read_view1; called on another layout these lookups return null.
        SimpleDraweeView iv = findViewById(R.id.iv_ad_head);
        TextView tv = findViewById(R.id.tv_ad_content);

        iv.setImageURI(Uri.parse(item.getImageUrl()));
        tv.setText(StringUtils.safeString(item.getDescription()));
    }


    public final void bindDualItems(ArrayList<GetAdsBean.AdsItem> adsItems) {
        if (StringUtils.isEmpty(adsItems)) {
            return;
        }
        RelativeLayout rx1 = findViewById(R.id.layout1);
        SimpleDraweeView sv1 = findViewById(R.id.iv_ad_head1);
        TextView tv1 = findViewById(R.id.tv_ad_content1);
        RelativeLayout rx2 = findViewById(R.id.layout2);
        SimpleDraweeView sv2 = findViewById(R.id.iv_ad_head2);
        TextView tv2 = findViewById(R.id.tv_ad_content2);

        sv1.setImageURI(Uri.parse(adsItems.get(0).getImageUrl()));
        tv1.setText(StringUtils.safeString(adsItems.get(0).getDescription()));
        rx1.setOnClickListener(createAdClickListener(adsItems.get(0).getSkipType(), adsItems.get(0).getSkipParam(), adsItems.get(0).getTitle()));

        // bindAds only calls this with more than one item, but the check keeps a one-item list
        // from reading index 1.
        if (adsItems.size() > 1) {
            sv2.setImageURI(Uri.parse(adsItems.get(1).getImageUrl()));
            tv2.setText(StringUtils.safeString(adsItems.get(1).getDescription()));
            rx2.setOnClickListener(createAdClickListener(adsItems.get(1).getSkipType(), adsItems.get(1).getSkipParam(), adsItems.get(1).getTitle()));
        }
    }


    public final void bindBannerItem(GetAdsBean.AdsItem item) {
        if (item == null) {
            return;
        }
        SimpleDraweeView iv = findViewById(R.id.iv_ad_head);
        // The cast requires the image's parent in ad_read_view3 to be a LinearLayout; otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        // Banner spans the screen minus the space_36 margin, with height at a 678:138 ratio; e.g.
        // a 1080 px screen and a 54 px margin give width 1026 and height 1026*138/678 = 208 after
        // integer division.
        lp.width = ManhuarenApplication.getScreenWidth() - (int) getResources().getDimension(R.dimen.space_36);
        lp.height = lp.width * 138 / 678;
        iv.setLayoutParams(lp);
        iv.setImageURI(Uri.parse(item.getImageUrl()));
    }

    public final void bindTwoImages(ArrayList<GetAdsBean.AdsItem> adsItems) {
        if (StringUtils.isEmpty(adsItems)) {
            return;
        }
        // Two images share the width left after space_63, each 312:138; e.g. (1080 - 94) / 2 = 493
        // wide, 493*138/312 = 218 high.
        int itemWidth = (ManhuarenApplication.getScreenWidth() - (int) getResources().getDimension(R.dimen.space_63)) / 2;
        int itemHeight = itemWidth * 138 / 312;
        SimpleDraweeView sv1 = findViewById(R.id.iv_ad_head1);
        SimpleDraweeView sv2 = findViewById(R.id.iv_ad_head2);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) sv1.getLayoutParams();
        lp1.width = itemWidth;
        lp1.height = itemHeight;
        sv1.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) sv2.getLayoutParams();
        lp2.width = itemWidth;
        lp2.height = itemHeight;
        sv2.setLayoutParams(lp2);

        // Both images are sized even with one item; the second then keeps its size but gets no
        // image or listener.
        sv1.setOnClickListener(createAdClickListener(adsItems.get(0).getSkipType(), adsItems.get(0).getSkipParam(), adsItems.get(0).getTitle()));
        sv1.setImageURI(Uri.parse(adsItems.get(0).getImageUrl()));
        if (adsItems.size() > 1) {
            sv2.setImageURI(Uri.parse(adsItems.get(1).getImageUrl()));
            sv2.setOnClickListener(createAdClickListener(adsItems.get(1).getSkipType(), adsItems.get(1).getSkipParam(), adsItems.get(1).getTitle()));
        }

    }

    public final void bindTextItem(GetAdsBean.AdsItem item) {
        if (item == null) {
            return;
        }
        TextView tv = findViewById(R.id.tv_ad_content);
        // Text-only layout: no image, and the click listener is set by bindAds on the whole view.
        tv.setText(StringUtils.safeString(item.getDescription()));
    }

    public final void bindTwoTexts(ArrayList<GetAdsBean.AdsItem> adsItems) {
        if (StringUtils.isEmpty(adsItems)) {
            return;
        }
        TextView tv1 = findViewById(R.id.tv_ad_content1);
        TextView tv2 = findViewById(R.id.tv_ad_content2);

        tv1.setOnClickListener(createAdClickListener(adsItems.get(0).getSkipType(), adsItems.get(0).getSkipParam(), adsItems.get(0).getTitle()));
        tv1.setText(StringUtils.safeString(adsItems.get(0).getDescription()));

        if (adsItems.size() > 1) {
            tv2.setText(StringUtils.safeString(adsItems.get(1).getDescription()));
            tv2.setOnClickListener(createAdClickListener(adsItems.get(1).getSkipType(), adsItems.get(1).getSkipParam(), adsItems.get(1).getTitle()));
        }

    }


    public void reportExposure(int position, boolean async) {
        // Always reports under BaseAdView.AD_CATEGORY; only the slot position and async flag vary.
        super.reportAd(BaseAdView.AD_CATEGORY, position, async);
    }

    public void handleItemClick(int position) {
        if (ads == null || StringUtils.isEmpty(ads.getAdsItems())) {
            return;
        }
        // With a single item the position is ignored and item 0 opens.
        if (ads.getAdsItems().size() == 1) {
            SkipType3Bean bean = ads.getAdsItems().get(0).getSkipParam();
            AdClickUtil.openHomeBanner(getContext(), ads.getAdsItems().get(0).getSkipType(),
                    bean.getUrl(), bean.getId(), ads.getAdsItems().get(0).getTitle());
        } else if (ads.getAdsItems().size() > 1) {
            // Assumes at least two items here, which the size check above guarantees.
            int index = (position == POSITION_FIRST) ? 0 : 1;
            SkipType3Bean bean = ads.getAdsItems().get(index).getSkipParam();
            AdClickUtil.openHomeBanner(getContext(), ads.getAdsItems().get(index).getSkipType(),
                    bean.getUrl(), bean.getId(), ads.getAdsItems().get(index).getTitle());
        }

    }

}
