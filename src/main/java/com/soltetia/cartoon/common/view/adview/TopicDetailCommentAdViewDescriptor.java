/*
 * Holds the state behind one comment-ad slot: the ordered ad list, the slot key that async replies
 * are checked against, a cursor into the list and two display flags. getCurrentAd reads the ad at
 * the cursor and nextAd moves the cursor forward; the view calls them in turn to fall back through
 * the list.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.AdEntity;

import java.util.ArrayList;

public class TopicDetailCommentAdViewDescriptor implements BaseDescriptor {
    public boolean showDivider = false;

    public ArrayList<AdEntity.Ad.Ads> ads;

    // 广告集所对应的广告位key
    public int position;

    /**
     * Cursor into ads. nextAd only increments it and nothing shown here resets it, so it can run
     * past the end.
     */
    public int adIndex = 0;

    public boolean dplusEnabled = false;

    public ArrayList<AdEntity.Ad.Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<AdEntity.Ad.Ads> ads) {
        this.ads = ads;
    }

    public AdEntity.Ad.Ads getCurrentAd() {
        // Returns null for a null or empty list, or once the cursor reaches the list's size: with
        // 2 ads, index 2 gives null. A negative index set through setAdIndex makes ads.get throw.
        return StringUtils.isEmptyList(ads) ? null : ads.size() > adIndex ? ads.get(adIndex) : null;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void nextAd() {
        ++adIndex;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setDplusEnabled(boolean dplusEnabled) {
        this.dplusEnabled = dplusEnabled;
    }

    public boolean isDplusEnabled() {
        return dplusEnabled;
    }
}
