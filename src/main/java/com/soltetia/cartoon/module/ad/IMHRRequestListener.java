/*
 * Implements the ad listener with an empty body for every callback, so each event (loading,
 * showing, clicks, impressions, closing, failures, timeouts, countdown, skips, routing, and direct
 * or start-page ad data) is ignored unless a subclass overrides that method. The class keeps no
 * state, so overriding one callback never depends on another.
 */
package com.soltetia.cartoon.module.ad;

import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdFactory;
import melsavex.com.yqadvertising_comm.CommonAdListener;
import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * @Description 广告回调适配器
 */
public class IMHRRequestListener implements CommonAdListener {

    public void onAdFactoryReady(String imgUrl, String title, String desc, CommonAdFactory commonAdFactory) {

    }

    public void onAdShow(CommonAdBean commonAdBean) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdClosed() {

    }

    public void onAdRendered() {

    }

    @Override
    public void onAdFailed(String errorcode, String adapterInfo) {

    }

    @Override
    public void onError() {

    }

    public void onMaterialAdClick(CommonAdBean commonAdBean, MangaPlatformAdBean.MaterialBean materialBean) {

    }

    public void onAdProgress(int vendor) {

    }

    public void onStartPageAdShown() {

    }

    public void onAdCountdown(int visibility) {

    }

    @Override
    public void onADDismissed() {

    }

    public void onAdTimeout() {

    }

    @Override
    public void onAdLoaded() {

    }

    /**
     * onDirectAdItem and onDirectAdLoaded also do nothing, so direct ad data reaching this base
     * class is discarded.
     */
    public void onDirectAdItem(GetAditemBean getAditemBean) {

    }

    public void onDirectAdLoaded(CommonAdBean commonAdBean, GetAditemBean getAditemBean) {

    }

    public void onAdSkipped() {

    }

    @Override
    public void onAdLoad(String adID) {

    }

    public void onAdRouteOpened(String routeUrl) {

    }

    @Override
    public void onAdEvent(String eventName, String eventCategory, String eventLabel) {

    }

    public void onStartPageAd(GetStartPageAdsBean.Ads ads) {

    }

    public void onReadMangaAd(ReadMangaEntity readMangaEntity) {

    }
}
