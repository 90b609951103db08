/*
 * Holds VIP details as four ints and an expiry time String. isVip, vipStatus, vipLevel and vipTag
 * are independent, so nothing here keeps them consistent, and all of them read 0 until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class VipBean implements Serializable {
    private int vipStatus;
    private int vipLevel;
    private int isVip;
    private int vipTag;
    /**
     * Unparsed text, and no date format is checked when it is set.
     */
    private String vipExpiredTime;

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getVipTag() {
        return vipTag;
    }

    public void setVipTag(int vipTag) {
        this.vipTag = vipTag;
    }

    public String getVipExpiredTime() {
        return vipExpiredTime;
    }

    public void setVipExpiredTime(String vipExpiredTime) {
        this.vipExpiredTime = vipExpiredTime;
    }
}
