/*
 * Holds a batch of start-page ads with refresh and content version strings, a save date string and
 * an isWithWeight int. Each static nested Ads entry describes one ad: vendor details, a
 * MaterialBean from the ad library, image and link URLs, show and click counters and limits, size,
 * routing strings, a weight, SDK and skip types, and a loadFail boolean. Both types store values
 * as given, and nothing here selects, weighs or filters ads. Both are Serializable, so a batch can
 * be written with Java serialization as long as every object it holds allows it.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import melsavex.com.yqadvertising_comm.MaterialBean;

public class GetStartPageAdsBean implements Serializable {
    /**
     * The list is held by reference and is null until set. Each entry's weight sits beside the
     * batch-level isWithWeight value, and the two are not linked here.
     */
    private ArrayList<GetStartPageAdsBean.Ads> ads;
    private String refreshVersion;
    private String version;
    /**
     * saveDate is a string, and nothing here parses it or compares it with the current time.
     */
    private String saveDate;
    private int isWithWeight;

    public ArrayList<GetStartPageAdsBean.Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<GetStartPageAdsBean.Ads> ads) {
        this.ads = ads;
    }

    public String getRefreshVersion() {
        return refreshVersion;
    }

    public void setRefreshVersion(String refreshVersion) {
        this.refreshVersion = refreshVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public int getIsWithWeight() {
        return isWithWeight;
    }

    public void setIsWithWeight(int isWithWeight) {
        this.isWithWeight = isWithWeight;
    }


    /**
     * Static, so entries can be created without a GetStartPageAdsBean instance and serialize
     * without one.
     */
    public static class Ads implements Serializable {
        private int vendor;
        private String adsId;
        /**
         * This field holds a type from the advertising library. Java serialization of an Ads
         * throws NotSerializableException if the object in this field is not Serializable at run
         * time.
         */
        private MaterialBean material;
        /**
         * showDuration is an int with no unit or range checked here, and it reads 0 until set.
         */
        private int showDuration;
        /**
         * appUrl and webUrl are both kept, and nothing here picks which one applies.
         */
        private String appUrl;
        private int mangaId;
        private String vendorName;
        private String vendorPid;
        private String webUrl;
        /**
         * The click and show counters are plain ints that this class never increments; only the
         * setters change them. An int passes Integer.MAX_VALUE by wrapping to a negative value.
         */
        private int appClickNum;
        private int appShowNum;
        private int isClickHide;
        /**
         * showLimitNum is stored separately from appShowNum, and nothing here compares the two.
         */
        private int showLimitNum;
        /**
         * height and width read 0 until set. A caller computing an aspect ratio must handle 0:
         * width / height with int height 0 throws ArithmeticException, while the same division in
         * floating point gives Infinity or NaN.
         */
        private int height;
        private int width;
        private String adSignUrl;
        private String adsImageUrl;
        private int canIgnore;
        /**
         * The getter and setter keep the same spelling as this field, so any name-based mapping
         * must use this spelling.
         */
        private int isIntergrated;
        private int isShowAdSign;
        private int mangaCategoryType;
        private int mangaSectionId;
        private int mangaSubcategoryId;
        /**
         * moduleRouteParams and moduleRouteURL are raw strings, and nothing here parses or joins
         * them.
         */
        private String moduleRouteParams;
        private String moduleRouteURL;
        /**
         * weight is an int with no bounds checked, so an entry whose weight is never set carries
         * 0.
         */
        private int weight;
        /**
         * loadFail is the only boolean in the entry and defaults to false. Its getter is named
         * isLoadFail, following the boolean naming pattern rather than get.
         */
        private boolean loadFail;
        /**
         * placementId, sdkType and skipType are stored as given, and the class ties none of them
         * to vendor or vendorName.
         */
        private String placementId;
        private int sdkType;
        private int skipType;

        public int getVendor() {
            return vendor;
        }

        public void setVendor(int vendor) {
            this.vendor = vendor;
        }

        public String getAdsId() {
            return adsId;
        }

        public void setAdsId(String adsId) {
            this.adsId = adsId;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public int getShowDuration() {
            return showDuration;
        }

        public void setShowDuration(int showDuration) {
            this.showDuration = showDuration;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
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

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public int getAppClickNum() {
            return appClickNum;
        }

        public void setAppClickNum(int appClickNum) {
            this.appClickNum = appClickNum;
        }

        public int getAppShowNum() {
            return appShowNum;
        }

        public void setAppShowNum(int appShowNum) {
            this.appShowNum = appShowNum;
        }

        public int getIsClickHide() {
            return isClickHide;
        }

        public void setIsClickHide(int isClickHide) {
            this.isClickHide = isClickHide;
        }

        public int getShowLimitNum() {
            return showLimitNum;
        }

        public void setShowLimitNum(int showLimitNum) {
            this.showLimitNum = showLimitNum;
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

        public String getAdSignUrl() {
            return adSignUrl;
        }

        public void setAdSignUrl(String adSignUrl) {
            this.adSignUrl = adSignUrl;
        }

        public String getAdsImageUrl() {
            return adsImageUrl;
        }

        public void setAdsImageUrl(String adsImageUrl) {
            this.adsImageUrl = adsImageUrl;
        }

        public int getCanIgnore() {
            return canIgnore;
        }

        public void setCanIgnore(int canIgnore) {
            this.canIgnore = canIgnore;
        }

        public int getIsIntergrated() {
            return isIntergrated;
        }

        public void setIsIntergrated(int isIntergrated) {
            this.isIntergrated = isIntergrated;
        }

        public int getIsShowAdSign() {
            return isShowAdSign;
        }

        public void setIsShowAdSign(int isShowAdSign) {
            this.isShowAdSign = isShowAdSign;
        }

        public int getMangaCategoryType() {
            return mangaCategoryType;
        }

        public void setMangaCategoryType(int mangaCategoryType) {
            this.mangaCategoryType = mangaCategoryType;
        }

        public int getMangaSectionId() {
            return mangaSectionId;
        }

        public void setMangaSectionId(int mangaSectionId) {
            this.mangaSectionId = mangaSectionId;
        }

        public int getMangaSubcategoryId() {
            return mangaSubcategoryId;
        }

        public void setMangaSubcategoryId(int mangaSubcategoryId) {
            this.mangaSubcategoryId = mangaSubcategoryId;
        }

        public String getModuleRouteParams() {
            return moduleRouteParams;
        }

        public void setModuleRouteParams(String moduleRouteParams) {
            this.moduleRouteParams = moduleRouteParams;
        }

        public String getModuleRouteURL() {
            return moduleRouteURL;
        }

        public void setModuleRouteURL(String moduleRouteURL) {
            this.moduleRouteURL = moduleRouteURL;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public boolean isLoadFail() {
            return loadFail;
        }

        public void setLoadFail(boolean loadFail) {
            this.loadFail = loadFail;
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public int getSdkType() {
            return sdkType;
        }

        public void setSdkType(int sdkType) {
            this.sdkType = sdkType;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }
    }
}
