/*
 * Serializable set of eight independent boolean show flags, each with an is-getter and a setter. A
 * new instance has every flag false, so a flag reads as not shown until its setter runs, and
 * nothing here sets one flag from another.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class RedDotTipconfigBean implements Serializable {
    private boolean activityShow;
    private boolean downloadShow;
    /**
     * navOneShow through navFourShow are four separate fields, not an array, so adding a fifth
     * needs a new field and accessor pair.
     */
    private boolean navFourShow;
    private boolean navOneShow;
    private boolean navThreeShow;
    private boolean navTwoShow;
    private boolean signShow;
    /**
     * Follows the same pattern as the other flags: false by default and changed only through
     * setCollectShow.
     */
    private boolean collectShow;

    public boolean isActivityShow() {
        return activityShow;
    }

    public void setActivityShow(boolean activityShow) {
        this.activityShow = activityShow;
    }

    public boolean isDownloadShow() {
        return downloadShow;
    }

    public void setDownloadShow(boolean downloadShow) {
        this.downloadShow = downloadShow;
    }

    public boolean isNavFourShow() {
        return navFourShow;
    }

    public void setNavFourShow(boolean navFourShow) {
        this.navFourShow = navFourShow;
    }

    public boolean isNavOneShow() {
        return navOneShow;
    }

    public void setNavOneShow(boolean navOneShow) {
        this.navOneShow = navOneShow;
    }

    public boolean isNavThreeShow() {
        return navThreeShow;
    }

    public void setNavThreeShow(boolean navThreeShow) {
        this.navThreeShow = navThreeShow;
    }

    public boolean isNavTwoShow() {
        return navTwoShow;
    }

    public void setNavTwoShow(boolean navTwoShow) {
        this.navTwoShow = navTwoShow;
    }

    public boolean isSignShow() {
        return signShow;
    }

    public void setSignShow(boolean signShow) {
        this.signShow = signShow;
    }

    public boolean isCollectShow() {
        return collectShow;
    }

    public void setCollectShow(boolean collectShow) {
        this.collectShow = collectShow;
    }
}
