package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * Base of the list ad cells (manga list, "more" row, column). loadAd shows the descriptor's
 * current ad: an integrated platform ad is asked of the ad server (or taken from the answer cached
 * on the ad) and handed to showPlatformAd; an own ad (vendor 1) has its item fetched (or cached)
 * and handed to showAdContent. An ad that fails, and the integrated ads sent with it, are skipped
 * and the next one is tried. Other vendors' SDK ads are not loaded here. A late answer is drawn
 * only if the view still sits at the position it was asked for.
 */
public abstract class AbstractAdView extends BaseCustomRlView {

    public AbstractAdView(Context context) {
        super(context);
    }

    public AbstractAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public abstract AbstractAdViewDescriptor getDescriptor();

    /** Clears the click handling of the previous ad; the subclass resets its views, then loads. */
    @Override
    public boolean refreshView() {
        setOnClickListener(null);
        setClickable(false);
        return false;
    }

    /** Shows an integrated platform ad's material. */
    public abstract void showPlatformAd(AdEntity.Ad.Ads ads, MangaPlatformAdBean.MaterialBean materialBean);

    /** Shows an ad with the given cover, title and subtitle; tag names it in the statistics. */
    public abstract void showAdContent(String coverUrl, String title, String subTitle, AdEntity.Ad.Ads ads, String tag);

    /** Shows a GDT native ad, with the GDT mark. */
    public abstract void showGdtAd(String coverUrl, String title, String subTitle, AdEntity.Ad.Ads ads);

    /** The first material of a platform answer, or null. */
    public MangaPlatformAdBean.MaterialBean getPlatformAd(MangaPlatformAdBean bean) {
        if (bean == null || StringUtils.isEmptyList(bean.getBatch_ma())) {
            return null;
        }
        return bean.getBatch_ma().get(0);
    }

    public void loadAd() {
        final AbstractAdViewDescriptor descriptor = getDescriptor();
        final AdEntity.Ad.Ads ad = descriptor.getCurrentAds();
        if (ad == null) {
            return;
        }
        final int position = descriptor.getPosition();
        if (ad.getIsIntergrated() == 1) {
            MangaPlatformAdBean.MaterialBean cached = getPlatformAd(ad.getmMangaPlatformAdBean());
            if (cached != null) {
                showPlatformAd(ad, cached);
                return;
            }
            ArrayList<AdEntity.Ad.Ads> rest = new ArrayList<>(descriptor.getAds().subList(descriptor.getCurrentIndex(), descriptor.getAds().size()));
            ArrayList<HashMap<String, Object>> places = DplusAdCountUtil.buildAdPlaceList(rest);
            if (StringUtils.isEmptyList(places)) {
                skipIntegratedAds(ad);
                return;
            }
            MHRApiClient.getAdsV12(places, "0", "0", "0", StringUtils.longToString(System.currentTimeMillis()),
                    new MHRCallbackListener<MangaPlatformAdBean>() {
                        @Override
                        public void onCustomException(String code, String message) {
                            skipIntegratedAds(ad);
                        }

                        @Override
                        public void onFailure(HttpException e) {
                            skipIntegratedAds(ad);
                        }

                        @Override
                        public void onSuccess(MangaPlatformAdBean data) {
                            MangaPlatformAdBean.MaterialBean material = getPlatformAd(data);
                            if (material == null || !StringUtils.equalsSafe(data.getRc(), "1000")) {
                                skipIntegratedAds(ad);
                                return;
                            }
                            ad.setmMangaPlatformAdBean(data);
                            if (position == getDescriptor().getPosition() && ad == getDescriptor().getCurrentAds()) {
                                showPlatformAd(ad, material);
                            }
                            ManyPlatformConsumeUtil.reportUrlsIfFlagged(material.getImpr_url(), material.getClient_report());
                        }
                    });
            return;
        }
        if (ad.getVendor() == 1) {
            if (ad.getGetAditem() != null) {
                GetAditemBean item = ad.getGetAditem();
                showAdContent(item.getAdImage(), item.getAdTitle(), item.getAdContent(), ad, item.getAdTitle());
                return;
            }
            MHRApiClient.getAdItem(ad.getAdId(), new MHRCallbackListener<GetAditemBean>() {
                @Override
                public void onCustomException(String code, String message) {
                    skipAd(ad);
                }

                @Override
                public void onFailure(HttpException e) {
                    skipAd(ad);
                }

                @Override
                public void onSuccess(GetAditemBean data) {
                    if (data == null) {
                        skipAd(ad);
                        return;
                    }
                    ad.setGetAditem(data);
                    if (position == getDescriptor().getPosition() && ad == getDescriptor().getCurrentAds()) {
                        showAdContent(data.getAdImage(), data.getAdTitle(), data.getAdContent(), ad, data.getAdTitle());
                    }
                }
            });
        }
    }

    /** Moves past a failed ad, if it is still the current one, and tries the next. */
    private void skipAd(AdEntity.Ad.Ads ad) {
        AbstractAdViewDescriptor descriptor = getDescriptor();
        if (ad != descriptor.getCurrentAds()) {
            return;
        }
        descriptor.setCurrentIndex(descriptor.getCurrentIndex() + 1);
        loadAd();
    }

    /** Moves past a failed integrated ad and the integrated ads right after it, which were asked
     * for in the same request, and tries the next ad. */
    private void skipIntegratedAds(AdEntity.Ad.Ads ad) {
        AbstractAdViewDescriptor descriptor = getDescriptor();
        if (ad != descriptor.getCurrentAds()) {
            return;
        }
        int index = descriptor.getCurrentIndex() + 1;
        while (index < descriptor.getAds().size() && descriptor.getAds().get(index).getIsIntergrated() == 1) {
            index++;
        }
        descriptor.setCurrentIndex(index);
        loadAd();
    }
}
