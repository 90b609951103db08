package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.AdEntity;

import java.util.ArrayList;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * What an AbstractAdView shows: the ads of one ad place in the order to try them, which of them
 * is current, the list position the view sits at, and the tag its show and click statistics are
 * filed under.
 */
public class AbstractAdViewDescriptor implements BaseDescriptor {

    /** Kept by reference, so the loading state cached on an ad is kept for the list too. */
    public ArrayList<AdEntity.Ad.Ads> ads;
    public int position;
    public int currentIndex = 0;
    public String pageTag;

    public ArrayList<AdEntity.Ad.Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<AdEntity.Ad.Ads> ads) {
        this.ads = ads;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /** The ad being shown; null once every ad has been tried. */
    public AdEntity.Ad.Ads getCurrentAds() {
        if (ads == null || currentIndex < 0 || currentIndex >= ads.size()) {
            return null;
        }
        return ads.get(currentIndex);
    }

    /** The integrated platform's answer cached on the current ad, or null. */
    public MangaPlatformAdBean getPlatformAdBean() {
        AdEntity.Ad.Ads current = getCurrentAds();
        return current == null ? null : current.getmMangaPlatformAdBean();
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /** The page tag: the key the ad's statistics are filed under. */
    public String getStatisticsKey() {
        return pageTag;
    }
}
