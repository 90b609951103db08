/*
 * Carries three integer switches for ad behaviour, each with a plain getter and setter and a
 * default of 0 until set; the class never reads them and never decides what any number means.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class AdConfigBean implements Serializable {
    private static final long serialVersionUID = -5269953442649194498L;
    private int isEnableBusinessAd;
    private int isTimelyLoadStartAd;
    private int isUseAMAd;

    public int getIsEnableBusinessAd() {
        return isEnableBusinessAd;
    }

    public void setIsEnableBusinessAd(int isEnableBusinessAd) {
        this.isEnableBusinessAd = isEnableBusinessAd;
    }

    public int getIsTimelyLoadStartAd() {
        return isTimelyLoadStartAd;
    }

    public void setIsTimelyLoadStartAd(int isTimelyLoadStartAd) {
        this.isTimelyLoadStartAd = isTimelyLoadStartAd;
    }

    public int getIsUseAMAd() {
        return isUseAMAd;
    }

    public void setIsUseAMAd(int isUseAMAd) {
        this.isUseAMAd = isUseAMAd;
    }
}
