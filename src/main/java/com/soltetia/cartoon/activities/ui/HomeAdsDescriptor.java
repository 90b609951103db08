/*
 * Holds a home-screen banner list and an on/off flag as a BaseDescriptor. enabled starts true and
 * banners starts null until setBanners is called. Each getter returns the stored field as it is.
 */
package com.soltetia.cartoon.activities.ui;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.HomeBannerEntity;

import java.util.ArrayList;

public class HomeAdsDescriptor implements BaseDescriptor {
    public ArrayList<HomeBannerEntity> banners;
    public boolean enabled = true;

    public ArrayList<HomeBannerEntity> getBanners() {
        return banners;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBanners(ArrayList<HomeBannerEntity> banners) {
        this.banners = banners;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
