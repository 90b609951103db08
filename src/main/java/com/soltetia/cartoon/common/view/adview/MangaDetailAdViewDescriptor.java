/*
 * Holds the state for a detail-page ad slot: slot and page ids, a list of candidate ads with the
 * index of the one shown, an ad item and its material, a display type, a Toutiao ad factory and a
 * loaded flag. Every field is public and, except currentAd, also has a plain getter and setter.
 * getCurrentAd does not read currentAd; it looks the ad up in ads by adIndex.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.AdBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.melsavex.yqadvertise_toutiao.ToutiaoAdFactory;

import java.util.ArrayList;

import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MaterialBean;

public class MangaDetailAdViewDescriptor implements BaseDescriptor {

    /**
     * Both ids start at -1 and keep that value until their setters run.
     */
    public int slotId = -1;//广告版位
    public int pageIndex = -1;//the manga/book id whose ad strategy refreshAd requests (getComicAds)
    public ToutiaoAdFactory toutiaoFactory;
    public ArrayList<AdBean> ads;
    public GetAditemBean aditem;

    public AdBean currentAd;
    public int adIndex;
    public int position;//条目位置
    public boolean loaded;

    public int displayType;
    public MaterialBean material;

    public int getSlotId() {
        return slotId;
    }

    public ArrayList<AdBean> getAds() {
        return ads;
    }

    /**
     * Returns null when StringUtils.isEmptyList reports the list empty, or when adIndex is outside
     * the list. With three ads, adIndex 0 to 2 returns an entry, while -1 or 3 returns null.
     */
    public AdBean getCurrentAd() {
        if (StringUtils.isEmptyList(getAds())) {
            return null;
        }

        if (adIndex < 0 || adIndex >= getAds().size()) {
            return null;
        }
        return getAds().get(adIndex);
    }

    public int getAdIndex() {
        return adIndex;
    }

    public int getPosition() {
        return position;
    }

    public GetAditemBean getAditem() {
        return aditem;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public MaterialBean getMaterial() {
        return material;
    }

    public int getDisplayType() {
        return displayType;
    }

    public ToutiaoAdFactory getToutiaoFactory() {
        return toutiaoFactory;
    }

    public boolean getLoaded() {
        return loaded;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setAds(ArrayList<AdBean> ads) {
        this.ads = ads;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAditem(GetAditemBean aditem) {
        this.aditem = aditem;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setMaterial(MaterialBean material) {
        this.material = material;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setToutiaoFactory(ToutiaoAdFactory toutiaoFactory) {
        this.toutiaoFactory = toutiaoFactory;
    }
}
