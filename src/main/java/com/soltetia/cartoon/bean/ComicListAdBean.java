/*
 * Describes where ads go in a comic list and which ones: an index array, a refresh setting and a
 * list of ad groups. The shape matches AdstrategyBean.Adstrategy with refreshIfReappear added: the
 * bean holds a list of Ad, each Ad holds a list of Ads, and each Ads carries the settings of one
 * ad, including extraReport. Every member is a plain field with a getter and setter and the object
 * is serializable, so any choice of ad or position happens in the code that reads it.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ComicListAdBean implements Serializable {
    private static final long serialVersionUID = 7541907974591300865L;
    /**
     * An int, not a boolean, defaulting to 0; the class does not interpret it.
     */
    private int refreshIfReappear;
    /**
     * The array is stored and returned as is, so writes through getAdIndexPosition change this
     * bean; nothing here checks its length against ads or sorts it.
     */
    private int[] adIndexPosition;
    private ArrayList<Ad> ads;

    public int[] getAdIndexPosition() {
        return adIndexPosition;
    }

    public void setAdIndexPosition(int[] adIndexPosition) {
        this.adIndexPosition = adIndexPosition;
    }

    public int getRefreshIfReappear() {
        return refreshIfReappear;
    }

    public void setRefreshIfReappear(int refreshIfReappear) {
        this.refreshIfReappear = refreshIfReappear;
    }

    public ArrayList<Ad> getAds() {
        return ads;
    }

    public void setAds(ArrayList<Ad> ads) {
        this.ads = ads;
    }

    /**
     * Non-static inner class, as is Ads inside it: an Ad must be built as listBean.new Ad() and an
     * Ads as ad.new Ads(). Each carries a hidden reference to its enclosing object, which Java
     * serialization writes out too.
     */
    public class Ad implements Serializable {
        private static final long serialVersionUID = -6243173860256909581L;
        /**
         * A second list level, so comicListAdBean.getAds().get(0).getAds().get(0) is the first
         * single ad of the first group; either list is null if it was never set.
         */
        private ArrayList<Ads> ads;

        public ArrayList<Ads> getAds() {
            return ads;
        }

        public void setAds(ArrayList<Ads> ads) {
            this.ads = ads;
        }

        public class Ads implements Serializable {
            private static final long serialVersionUID = -1733525099508765406L;
            private int adId;
            private String adSignUrl;// 广告标
            private int adType;// 广告类型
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
            /**
             * A per-ad string that BannerItemAdBean.Ads and AdBean do not have, carried here
             * alongside the usual ad fields.
             */
            private String extraReport;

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

            public int getAdType() {
                return adType;
            }

            public void setAdType(int adType) {
                this.adType = adType;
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

            public String getExtraReport() {
                return extraReport;
            }

            public void setExtraReport(String extraReport) {
                this.extraReport = extraReport;
            }
        }
    }
}
