/*
 * Holds the ad queue and slot coordinates for one ranking ad view; the head of the list is always
 * the current ad, and removeFirstAd advances the queue. adIndex starts at -1, which the view
 * treats as not set up.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeRankThemeEntity;

import java.util.ArrayList;

/**
 * 排行版广告数据
 */
public class HomeRankAdViewDescriptor implements BaseDescriptor {
    /**
     * Kept by reference and shrunk in place by removeFirstAd, so the caller's list changes too.
     */
    public ArrayList<HomeRankThemeEntity.TopAd.Ads> ads;

    // 当前广告位参数
    public int adIndex = -1;

    public int pageIndex;

    // 首页中第几个广告位
    public int position;

    public HomeRankAdViewDescriptor() {

    }

    public int getAdIndex() {
        return adIndex;
    }

    public ArrayList<HomeRankThemeEntity.TopAd.Ads> getAds() {
        return ads;
    }

    public int getPosition() {
        return position;
    }


    /**
     * 获取当前正在显示的广告
     */
    public HomeRankThemeEntity.TopAd.Ads getCurrentAd() {

        // Returns null for a null or empty list; otherwise the head.
        if (StringUtils.isEmpty(ads)) {
            return null;
        }
        return ads.get(0);
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public void setAds(ArrayList<HomeRankThemeEntity.TopAd.Ads> ads) {
        this.ads = ads;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 删除第一个广告
     */
    public void removeFirstAd(){
        // Does nothing on a null or empty list.
        if (StringUtils.isEmpty(ads)){
            return;
        }
        ads.remove(0);
    }
}
