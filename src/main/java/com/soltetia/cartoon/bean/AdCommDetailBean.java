/*
 * Describes an ad placement with the same flat fields as AdBean and adds a list of AdsCommBean
 * entries. It is a serializable holder with a getter and setter per field and no checks; the list
 * is stored and returned by reference, so changes made through getAds reach the bean.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdCommDetailBean implements Serializable {
    private static final long serialVersionUID = 2976311453445377902L;
    private int adId;
    private String adSignUrl;// 广告标
    private int adType;// 广告类型
    private int effectiveCloseTime;// 广告可关闭时间
    private int isIntergrated;
    private int shouldShowClose;
    private String vendorName;
    private String vendorPid;
    /**
     * vendor starts at 1 when an instance is built with new, whereas vendor in AdBean starts at 0;
     * height and width share this declaration but take the default 0. So a source that never sets
     * vendor yields 1 here.
     */
    private int vendor = 1, height, width;
    private int isShowAdSign;
    /**
     * Null until setAds is called; getAds hands back that same list, so callers must check for
     * null before iterating, and any edits they make to it change this bean.
     */
    private ArrayList<AdsCommBean> ads;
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

    public ArrayList<AdsCommBean> getAds() {
        return ads;
    }

    public void setAds(ArrayList<AdsCommBean> ads) {
        this.ads = ads;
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
