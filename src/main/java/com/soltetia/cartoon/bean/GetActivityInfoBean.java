/*
 * Holds eight string values and one boolean flag behind plain accessors. Nothing is parsed,
 * checked or combined here, so the route URL, its parameters and the display texts are stored
 * exactly as set. Unset strings are null and the flag is false.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetActivityInfoBean implements Serializable {
    private String activityRouteUrl;
    /**
     * Kept as a String rather than a number, as is issuedPrizes below, so any arithmetic on it
     * needs parsing by the caller.
     */
    private String alreadyBooked;
    private String issuedPrizes;
    private String popContent;
    private String popTitle;
    private String activityBg;
    private String activityImg;
    /**
     * Stored as one opaque string; no splitting or decoding of the parameters happens in this
     * class.
     */
    private String activityRouteParams;
    /**
     * Its accessors are named getIsShowPop and setIsShowPop, so JavaBeans introspection reports
     * the property as isShowPop rather than showPop; it defaults to false.
     */
    private boolean isShowPop;

    public String getActivityRouteUrl() {
        return activityRouteUrl;
    }

    public void setActivityRouteUrl(String activityRouteUrl) {
        this.activityRouteUrl = activityRouteUrl;
    }

    public String getAlreadyBooked() {
        return alreadyBooked;
    }

    public void setAlreadyBooked(String alreadyBooked) {
        this.alreadyBooked = alreadyBooked;
    }

    public String getIssuedPrizes() {
        return issuedPrizes;
    }

    public void setIssuedPrizes(String issuedPrizes) {
        this.issuedPrizes = issuedPrizes;
    }

    public String getPopContent() {
        return popContent;
    }

    public void setPopContent(String popContent) {
        this.popContent = popContent;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public String getActivityBg() {
        return activityBg;
    }

    public void setActivityBg(String activityBg) {
        this.activityBg = activityBg;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityRouteParams() {
        return activityRouteParams;
    }

    public void setActivityRouteParams(String activityRouteParams) {
        this.activityRouteParams = activityRouteParams;
    }

    public boolean getIsShowPop() {
        return isShowPop;
    }

    public void setIsShowPop(boolean isShowPop) {
        this.isShowPop = isShowPop;
    }
}
