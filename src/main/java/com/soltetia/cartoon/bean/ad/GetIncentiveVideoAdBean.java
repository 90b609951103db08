/*
 * Carries the settings for showing one incentive video ad: a description, the number of plays
 * allowed, vendor and SDK identifiers, the auth key, a placement, a cooling time and a page type.
 * It is filled through setters and read through getters. Every String getter except getPlacementId
 * goes through StringUtils.nullToEmpty, and the numeric getters return the fields as stored, 0
 * when unset.
 */
package com.soltetia.cartoon.bean.ad;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class GetIncentiveVideoAdBean implements Serializable {
    private String adDescription;//广告描述
    private int adShowCount;//最大的视频播放次数
    private int adVendorId;//广告厂商
    private String adSDKId;//应用ID
    private String adKey;//SDK的鉴权key
    private String placementId;//广告位ID
    /**
     * Held as a long with no unit fixed by this class, so every caller comparing it with clock
     * values has to agree on one.
     */
    private long adCoolingTime;//冷却时间
    private int adPageType;//页面类型

    public long getAdCoolingTime() {
        return adCoolingTime;
    }

    public String getAdDescription() {
        return StringUtils.nullToEmpty(adDescription);
    }

    public String getAdKey() {
        return StringUtils.nullToEmpty(adKey);
    }

    public int getAdPageType() {
        return adPageType;
    }

    public String getAdSDKId() {
        return StringUtils.nullToEmpty(adSDKId);
    }

    public int getAdShowCount() {
        return adShowCount;
    }

    public int getAdVendorId() {
        return adVendorId;
    }

    /**
     * Returns the field unchanged, which makes this the one String getter in this class that can
     * yield null.
     */
    public String getPlacementId() {
        return placementId;
    }

    public void setAdCoolingTime(long adCoolingTime) {
        this.adCoolingTime = adCoolingTime;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setAdPageType(int adPageType) {
        this.adPageType = adPageType;
    }

    public void setAdSDKId(String adSDKId) {
        this.adSDKId = adSDKId;
    }

    public void setAdShowCount(int adShowCount) {
        this.adShowCount = adShowCount;
    }

    public void setAdVendorId(int adVendorId) {
        this.adVendorId = adVendorId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        // Built from the raw fields; placementId is left out of this string, and adKey is printed
        // in full.
        return "GetIncentiveVideoAdBean{" +
                "adDescription='" + adDescription + '\'' +
                ", adShowCount=" + adShowCount +
                ", adVendorId=" + adVendorId +
                ", adSDKId='" + adSDKId + '\'' +
                ", adKey='" + adKey + '\'' +
                ", adCoolingTime=" + adCoolingTime +
                ", adPageType=" + adPageType +
                '}';
    }
}
