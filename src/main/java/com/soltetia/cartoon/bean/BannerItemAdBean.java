/*
 * Holds the ad setup for one banner slot: a display duration in milliseconds and a flat list of
 * ads, each an inner Ads object with the per-ad settings. Unlike the strategy beans, it has no
 * index array and no nested group level, so getAds().get(i) is already a single ad. The class is a
 * serializable data holder with no checks or logic.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerItemAdBean implements Serializable {
    private static final long serialVersionUID = 507082735662490869L;
    /**
     * Duration in milliseconds as an int, defaulting to 0 when absent. For example, 3000 is three
     * seconds, and the int range caps the value near 24.8 days.
     */
    private int showDurationMillisecond;
    /**
     * Null until setAds runs, and the getter returns this same list, so an empty banner can arrive
     * as either null or an empty list and readers need to handle both.
     */
    private ArrayList<Ads> ads;

    public ArrayList<Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<Ads> ads) {
        this.ads = ads;
    }

    public int getShowDurationMillisecond() {
        return showDurationMillisecond;
    }

    public void setShowDurationMillisecond(int showDurationMillisecond) {
        this.showDurationMillisecond = showDurationMillisecond;
    }

    /**
     * Non-static inner class: each Ads keeps a hidden link to its BannerItemAdBean, must be
     * created as banner.new Ads(), and under Java serialization pulls the enclosing bean along
     * with it.
     */
    public class Ads implements Serializable {
        private static final long serialVersionUID = 81325460956653890L;
        /**
         * Has no adType field, unlike the per-ad types in the other beans here, so code that reads
         * an ad type has nothing to read from a banner ad.
         */
        private int adId;
        private String adSignUrl;// 广告标
        private int effectiveCloseTime;// 广告可关闭时间
        private int isIntergrated;
        private int shouldShowClose;
        private String vendorName;
        private String vendorPid;
        private int vendor;
        private int height;
        private int width;
        private int isShowAdSign;
        private String placementId;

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

        public int getEffectiveCloseTime() {
            return effectiveCloseTime;
        }

        public void setEffectiveCloseTime(int effectiveCloseTime) {
            this.effectiveCloseTime = effectiveCloseTime;
        }

        public int getIsIntergrated() {
            return isIntergrated;
        }

        public void setIsIntergrated(int isIntergrated) {
            this.isIntergrated = isIntergrated;
        }

        public int getShouldShowClose() {
            return shouldShowClose;
        }

        public void setShouldShowClose(int shouldShowClose) {
            this.shouldShowClose = shouldShowClose;
        }

        public String getVendorName() {
            return vendorName;
        }

        public void setVendorName(String vendorName) {
            this.vendorName = vendorName;
        }

        public String getVendorPid() {
            return vendorPid;
        }

        public void setVendorPid(String vendorPid) {
            this.vendorPid = vendorPid;
        }

        public int getVendor() {
            return vendor;
        }

        public void setVendor(int vendor) {
            this.vendor = vendor;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getIsShowAdSign() {
            return isShowAdSign;
        }

        public void setIsShowAdSign(int isShowAdSign) {
            this.isShowAdSign = isShowAdSign;
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }
    }
}
