/*
 * Wraps one ArrayList of nested AdsItem objects. Each AdsItem holds title, description, image and
 * sign strings, a SkipType3Bean, and four int fields. All are stored and returned as given, with
 * no checks.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAdsBean implements Serializable {
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type to
     * setAdsItems. The getter returns the stored list itself.
     */
    private ArrayList<GetAdsBean.AdsItem> adsItems;

    public ArrayList<GetAdsBean.AdsItem> getAdsItems() {
        return adsItems;
    }

    public void setAdsItems(ArrayList<GetAdsBean.AdsItem> adsItems) {
        this.adsItems = adsItems;
    }


    /**
     * A static nested class, so items can be built, stored and serialized apart from any
     * GetAdsBean.
     */
    public static class AdsItem implements Serializable {
        private String title;
        private String description;
        private String imageUrl;
        /**
         * Set separately from skipType, and no code here keeps the two consistent; either may be
         * null or 0 while the other is set.
         */
        private SkipType3Bean skipParam;
        private int skipType;
        private int adId;
        private String adSignUrl;
        /**
         * An int rather than a boolean, so any value is stored; it reads 0 when never set. The
         * same holds for adType and adId.
         */
        private int isShowAdSign;
        private int adType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public SkipType3Bean getSkipParam() {
            return skipParam;
        }

        public void setSkipParam(SkipType3Bean skipParam) {
            this.skipParam = skipParam;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public String getAdSignUrl() {
            return adSignUrl;
        }

        public void setAdSignUrl(String adSignUrl) {
            this.adSignUrl = adSignUrl;
        }

        public int getIsShowAdSign() {
            return isShowAdSign;
        }

        public void setIsShowAdSign(int isShowAdSign) {
            this.isShowAdSign = isShowAdSign;
        }
    }
}
