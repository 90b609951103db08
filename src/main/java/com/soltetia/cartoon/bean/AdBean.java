/*
 * Holds the settings for one ad slot as plain fields, with a getter and setter for each, and
 * implements Serializable so an instance can be written out and read back whole. Nothing is
 * computed or checked. Ints start at 0, strings and the platform bean start at null, and the
 * boolean starts at false until a setter or a deserializer fills them. Besides the fields it
 * shares with the other ad beans here, it adds an sdkType value, a boolean flag and an attached
 * MangaPlatformAdBean.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

public class AdBean implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes AdBean data serialized
     * earlier fail to read back, with an InvalidClassException.
     */
    private static final long serialVersionUID = 6793363247862498382L;
    private int adId;
    private String adSignUrl;// 广告标
    private int adType;// 广告类型
    private int effectiveCloseTime;// 广告可关闭时间
    /**
     * Flag-like values such as this one are plain ints, not booleans, and the class gives no
     * meaning to any particular number.
     */
    private int isIntergrated;
    private int shouldShowClose;
    private String vendorName;
    private String vendorPid;
    private int vendor;
    private int sdkType;
    private int height;
    private int width;
    private int isShowAdSign;
    private String placementId;

    /**
     * The field is named isRequestApiAds, but the accessors below follow the boolean bean pattern
     * for a property named requestApiAds, so mappers that go by fields and mappers that go by
     * accessors see different names.
     */
    private boolean isRequestApiAds; // 是否请求接口获取广告数据，true 请求，false 不请求

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getIsShowAdSign() {
        return isShowAdSign;
    }

    public void setIsShowAdSign(int isShowAdSign) {
        this.isShowAdSign = isShowAdSign;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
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

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getEffectiveCloseTime() {
        return effectiveCloseTime;
    }

    public void setEffectiveCloseTime(int effectiveCloseTime) {
        this.effectiveCloseTime = effectiveCloseTime;
    }

    public boolean isRequestApiAds() {
        return isRequestApiAds;
    }

    public void setRequestApiAds(boolean requestApiAds) {
        isRequestApiAds = requestApiAds;
    }


    /**
     * Kept apart from the flat fields above and never copied into them; the getter returns the
     * same object the setter was given.
     */
    private MangaPlatformAdBean mMangaPlatformAdBean;

    public MangaPlatformAdBean getmMangaPlatformAdBean() {
        return mMangaPlatformAdBean;
    }

    public void setmMangaPlatformAdBean(MangaPlatformAdBean mMangaPlatformAdBean) {
        this.mMangaPlatformAdBean = mMangaPlatformAdBean;
    }
}
