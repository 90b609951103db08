/*
 * Holds the ordered ad list, page name and row position that RankAdView reads. The view treats
 * index 0 as the ad to show and shrinks the list through the removal methods as ads fail. setAds
 * stores the caller's list itself, so these removals also change that list.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.GetRankBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

public class RankAdViewDescriptor implements BaseDescriptor {
    public String pageName;
    public int position;
    public ArrayList<GetRankBean.TopAd.Ad.Ads> ads;

    public ArrayList<GetRankBean.TopAd.Ad.Ads> getAds() { return ads; }

    public GetRankBean.TopAd.Ad.Ads getFirstAd() {
        if (StringUtils.isEmptyList(ads)) {
            return null;
        } else {
            return ads.get(0);
        }
    }

    public int getPosition() { return position; }

    public String getPageName() { return pageName; }

    /**
     * Removes the first element equal to ad. A null or empty list is left untouched.
     */
    public void removeAd(GetRankBean.TopAd.Ad.Ads ad) {
        if (!StringUtils.isEmptyList(ads)) {
            ads.remove(ad);
        }
    }

    public void removeFirstAd() {
        if (!StringUtils.isEmptyList(ads)) {
            ads.remove(0);
        }
    }

    public void setAds(ArrayList<GetRankBean.TopAd.Ad.Ads> ads) { this.ads = ads; }

    public void setPosition(int position) { this.position = position; }

    public void setPageName(String pageName) { this.pageName = pageName; }

}
