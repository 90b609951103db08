/*
 * Turns pieces of a WelfareCenterBean into single rows. Each constructor fills one payload and
 * sets viewType to name it: 1 for sign-in with background, 2 for navigation, 5 for activity, 6 for
 * manga, and 3 or 4 for titles. Fields that a constructor does not set stay null, so code reading
 * a row has to pick the field by viewType.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.bean.sign.SignInfoBean;
import java.io.Serializable;

public class WelfareCenterAdapterBean implements Serializable {
    private WelfareCenterBean.Navigation navigation;
    private SignInfoBean signInfo;
    private WelfareCenterBean.Activity activity;
    private int viewType;
    private String backgroundImageUrl;
    private WelfareCenterBean.Manga manga;
    private String title;

    public WelfareCenterAdapterBean(WelfareCenterBean.Navigation navigation) {
        this.navigation = navigation;
        // The fixed code 2 tells a reader to use getNavigation, and the other payload getters
        // return null for this row.
        this.viewType = 2;
    }

    public WelfareCenterAdapterBean(WelfareCenterBean.Activity activity) {
        this.activity = activity;
        this.viewType = 5;
    }

    public WelfareCenterAdapterBean(WelfareCenterBean.Manga manga) {
        this.manga = manga;
        this.viewType = 6;
    }

    /**
     * The sign-in row (view type 1) with its background image.
     */
    public WelfareCenterAdapterBean(SignInfoBean signInfo, String backgroundImageUrl) {
        this.signInfo = signInfo;
        this.backgroundImageUrl = backgroundImageUrl;
        this.viewType = 1;
    }

    /**
     * A title row; viewType is 3 above the activities and 4 above a recommendation's mangas.
     */
    public WelfareCenterAdapterBean(String title, int viewType) {
        this.title = title;
        // viewType is taken as given, so passing 1, 2, 5 or 6 here yields a row whose payload
        // field is null.
        this.viewType = viewType;
    }

    public WelfareCenterBean.Navigation getNavigation() {
        return navigation;
    }

    public void setNavigation(WelfareCenterBean.Navigation navigation) {
        this.navigation = navigation;
    }

    public SignInfoBean getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfoBean signInfo) {
        this.signInfo = signInfo;
    }

    public WelfareCenterBean.Activity getActivity() {
        return activity;
    }

    public void setActivity(WelfareCenterBean.Activity activity) {
        this.activity = activity;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        // Changing viewType does not move the payload, so the new value must still match the field
        // that is set.
        this.viewType = viewType;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public WelfareCenterBean.Manga getManga() {
        return manga;
    }

    public void setManga(WelfareCenterBean.Manga manga) {
        this.manga = manga;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
