/*
 * Holds a banner list and a theme list; banners is fixed to ArrayList while themes accepts any
 * List, and both are returned as the stored references, null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHomeBean implements Serializable {
    private ArrayList<HomeBannerBean> banners;
    private List<HomeThemeBean> themes;

    public ArrayList<HomeBannerBean> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<HomeBannerBean> banners) {
        this.banners = banners;
    }

    public List<HomeThemeBean> getThemes() {
        return themes;
    }

    public void setThemes(List<HomeThemeBean> themes) {
        this.themes = themes;
    }
}
