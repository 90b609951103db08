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

    /**
     * Every callback here is empty. A subclass overrides only the events it needs, and all other
     * events are ignored.
     */
    public void onAdFactoryReady(String s, String s1, String s2, CommonAdFactory commonAdFactory) {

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

    /**
     * A failure is dropped silently unless a subclass overrides this method.
     */
    @Override
    public void onAdFailed(String s, String s1) {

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

    public void onDirectAdItem(GetAditemBean getAditemBean) {

    }

    public void onDirectAdLoaded(CommonAdBean commonAdBean, GetAditemBean getAditemBean) {

    }

    public void onAdSkipped() {

    }

    @Override
    public void onAdLoad(String s) {

    }

    public void onCustomError(String s) {

    }

    @Override
    public void onAdEvent(String s, String s1, String s2) {

    }

    public void onStartPageAd(GetStartPageAdsBean.Ads ads) {

    }

    public void onReadMangaAd(ReadMangaEntity readMangaEntity) {

    }
}
