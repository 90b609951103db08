/*
 * Holds one ad slot in a ranking list. The constructor takes the in-house ad, and third-party ad
 * data, a loaded native ad View and a material bean are attached later through setters. The class
 * reads none of its own fields.
 */
package com.soltetia.cartoon.entity;

import android.view.View;

import com.soltetia.cartoon.bean.TopAdBean;

import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * 排行榜广告模块listview实体类
 */
public class ModularRankAdEntity extends HomeBaseEntity {

    //自有广告
    public TopAdBean.Ad ad;

    //第三方广告
    public GetAditemBean aditemBean;
    /**
     * Starts false and changes only through setLoadAd; callers set it and check it with isLoadAd.
     */
    public boolean loadAd;
    public View nativeAdview;
    public MangaPlatformAdBean.MaterialBean materialBean;

    /**
     * Only the in-house ad is set here; aditemBean, nativeAdview and materialBean start null until
     * their setters run.
     */
    public ModularRankAdEntity(TopAdBean.Ad ad) {
        this.ad = ad;
    }

    public TopAdBean.Ad getAd() {
        return ad;
    }

    public GetAditemBean getGetAditemBean() {
        return aditemBean;
    }

    public MangaPlatformAdBean.MaterialBean getMaterialBean() {
        return materialBean;
    }

    public View getNativeAdview() {
        return nativeAdview;
    }

    public boolean isLoadAd() {
        return loadAd;
    }

    public void setAd(TopAdBean.Ad ad) {
        this.ad = ad;
    }

    public void setGetAditemBean(GetAditemBean aditemBean) {
        this.aditemBean = aditemBean;
    }

    public void setLoadAd(boolean loadAd) {
        this.loadAd = loadAd;
    }

    public void setMaterialBean(MangaPlatformAdBean.MaterialBean materialBean) {
        this.materialBean = materialBean;
    }

    public void setNativeAdview(View nativeAdview) {
        this.nativeAdview = nativeAdview;
    }

}
