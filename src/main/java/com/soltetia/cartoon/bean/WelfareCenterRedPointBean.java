/*
 * Holds six long values for the welfare center, one each for activity, sign and four nav entries,
 * in a Serializable bean with one getter and one setter per field and no other logic.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class WelfareCenterRedPointBean implements Serializable {
    /**
     * Each field is a primitive long, so a field that is never set reads 0 rather than null.
     */
    private long activityTime;
    private long navFourTime;
    private long navOneTime;
    private long navThreeTime;
    private long navTwoTime;
    private long signTime;

    public long getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(long activityTime) {
        this.activityTime = activityTime;
    }

    public long getNavFourTime() {
        return navFourTime;
    }

    public void setNavFourTime(long navFourTime) {
        this.navFourTime = navFourTime;
    }

    public long getNavOneTime() {
        return navOneTime;
    }

    public void setNavOneTime(long navOneTime) {
        this.navOneTime = navOneTime;
    }

    public long getNavThreeTime() {
        return navThreeTime;
    }

    public void setNavThreeTime(long navThreeTime) {
        this.navThreeTime = navThreeTime;
    }

    public long getNavTwoTime() {
        return navTwoTime;
    }

    public void setNavTwoTime(long navTwoTime) {
        this.navTwoTime = navTwoTime;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }
}
