/*
 * Holds an int refresh setting and an Ads container. The container's single list carries the
 * AdBean entries for the slot above the chapter section.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MangaDetailAdBean implements Serializable {
    private int adAboveRefreshIfReappear;
    /**
     * Null until set, so reading the ad list means checking both ads and its list for null.
     */
    private MangaDetailAdBean.Ads ads;

    public int getAdAboveRefreshIfReappear() {
        return adAboveRefreshIfReappear;
    }

    public void setAdAboveRefreshIfReappear(int adAboveRefreshIfReappear) {
        this.adAboveRefreshIfReappear = adAboveRefreshIfReappear;
    }

    public MangaDetailAdBean.Ads getAds() {
        return ads;
    }

    public void setAds(MangaDetailAdBean.Ads ads) {
        this.ads = ads;
    }


    /**
     * Serializable, so the outer bean can be serialized with it in place.
     */
    public static class Ads implements Serializable {
        private ArrayList<AdBean> adAboveChapterSection;

        public ArrayList<AdBean> getAdAboveChapterSection() {
            return adAboveChapterSection;
        }

        public void setAdAboveChapterSection(ArrayList<AdBean> adAboveChapterSection) {
            this.adAboveChapterSection = adAboveChapterSection;
        }
    }
}
