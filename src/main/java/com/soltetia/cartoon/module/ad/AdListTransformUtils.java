/*
 * Converts the app's various ad beans (banner, comment, general, start-page and comment-detail
 * entries) into the shared CommonAdBean type used by the ad module. Each method copies vendor,
 * placement, sign and size fields one by one and stamps a fixed adPosition code. The six methods
 * use six distinct codes (1 to 6), so a converted bean records which converter produced it. List
 * methods return a new list in input order with one entry per element, and return null rather than
 * an empty list when the empty check rejects the input. The methods keep no state and can be
 * called in any order.
 */
package com.soltetia.cartoon.module.ad;

import com.soltetia.cartoon.bean.AdBean;
import com.soltetia.cartoon.bean.AdCommDetailBean;
import com.soltetia.cartoon.bean.BannerItemAdBean;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.adview.DetailCommentAdViewDescriptor;
import com.soltetia.cartoon.entity.AdEntity;

import java.util.ArrayList;
import java.util.List;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.GetAditemBean;

/**
 * Holds only static methods; no instance state is read or written.
 */
public class AdListTransformUtils {
    /**
     * Maps banner ads one to one with adPosition fixed at 2, and vendorType receives the same
     * value as vendor. Each element is dereferenced, so the list must not contain null entries.
     */
    public static List<CommonAdBean> convertBannerAds(ArrayList<BannerItemAdBean.Ads> ads) {
        if (StringUtils.isEmpty(ads)) {
            return null;
        }
        List<CommonAdBean> listAd = new ArrayList<>();
        for (BannerItemAdBean.Ads ad : ads) {
            CommonAdBean commonAdBean = new CommonAdBean();
            commonAdBean.setAdId(ad.getAdId());
            commonAdBean.setVendorName(ad.getVendorName());
            commonAdBean.setVendor(ad.getVendor());
            commonAdBean.setVendorPid(ad.getVendorPid());
            commonAdBean.setPlacementId(ad.getPlacementId());
            commonAdBean.setIsShowAdSign(ad.getIsShowAdSign());
            commonAdBean.setAdSignUrl(ad.getAdSignUrl());
            commonAdBean.setVendorType(ad.getVendor());
            commonAdBean.setAdPosition(2);
            commonAdBean.setWidth(ad.getWidth());
            commonAdBean.setHeight(ad.getHeight());
            commonAdBean.setIsIntergrated(ad.getIsIntergrated());
            listAd.add(commonAdBean);
        }
        return listAd;
    }

    /**
     * @Description 评论广告数据转换
     */
    public static List<CommonAdBean> convertCommentAds(DetailCommentAdViewDescriptor detailCommentAdViewDescriptor) {
        // The descriptor is read before the empty check, so it must be non-null even when it
        // carries no ads.
        ArrayList<AdEntity.Ad.Ads> ads = detailCommentAdViewDescriptor.getAds();
        // isManyPlatform and the index position are read once, and the same two values are copied
        // onto every converted ad, so all entries share one hot-comment flag and one position.
        boolean isHotCommentAd = detailCommentAdViewDescriptor.isManyPlatform();
        int position = detailCommentAdViewDescriptor.getAdIndexPosition();
        if (StringUtils.isEmpty(ads)) {
            return null;
        }
        List<CommonAdBean> listAd = new ArrayList<>();
        for (AdEntity.Ad.Ads ad : ads) {
            CommonAdBean commonAdBean = new CommonAdBean();
            commonAdBean.setAdId(ad.getAdId());
            commonAdBean.setVendorName(ad.getVendorName());
            commonAdBean.setVendor(ad.getVendor());
            commonAdBean.setVendorPid(ad.getVendorPid());
            commonAdBean.setPlacementId(ad.getPlacementId());
            commonAdBean.setIsShowAdSign(ad.getIsShowAdSign());
            commonAdBean.setAdSignUrl(ad.getAdSignUrl());
            commonAdBean.setVendorType(ad.getVendor());
            commonAdBean.setAdPosition(4);
            // This converter also carries over the platform ad bean and the ad item that each
            // source ad already holds.
            commonAdBean.setmMangaPlatformAdBean(ad.getmMangaPlatformAdBean());
            commonAdBean.setHotCommentAd(isHotCommentAd);
            commonAdBean.setPosition(position);
            commonAdBean.setGetAditemBean(ad.getGetAditem());
            commonAdBean.setWidth(ad.getWidth());
            commonAdBean.setHeight(ad.getHeight());
            commonAdBean.setIsIntergrated(ad.getIsIntergrated());
            listAd.add(commonAdBean);
        }
        return listAd;
    }

    /**
     * Attaches the single getAditemBean argument to every entry, so all converted ads share that
     * one object. This is the only converter that copies effectiveCloseTime, it also copies
     * sdkType, and adPosition is 3.
     */
    public static List<CommonAdBean> convertAdBeans(ArrayList<AdBean> adBeans, GetAditemBean getAditemBean) {
        if (StringUtils.isEmpty(adBeans)) {
            return null;
        }
        List<CommonAdBean> listAd = new ArrayList<>();
        for (AdBean ad : adBeans) {
            CommonAdBean commonAdBean = new CommonAdBean();
            commonAdBean.setAdId(ad.getAdId());
            commonAdBean.setVendorName(ad.getVendorName());
            commonAdBean.setVendor(ad.getVendor());
            commonAdBean.setVendorPid(ad.getVendorPid());
            commonAdBean.setPlacementId(ad.getPlacementId());
            commonAdBean.setIsShowAdSign(ad.getIsShowAdSign());
            commonAdBean.setAdSignUrl(ad.getAdSignUrl());
            commonAdBean.setVendorType(ad.getVendor());
            commonAdBean.setEffectiveCloseTime(ad.getEffectiveCloseTime());
            commonAdBean.setAdPosition(3);
            commonAdBean.setGetAditemBean(getAditemBean);
            commonAdBean.setWidth(ad.getWidth());
            commonAdBean.setHeight(ad.getHeight());
            commonAdBean.setIsIntergrated(ad.getIsIntergrated());
            commonAdBean.setSdkType(ad.getSdkType());
            listAd.add(commonAdBean);
        }
        return listAd;
    }

    /**
     * Converts one start-page ad rather than a list, and null input returns null. Besides the
     * common vendor fields it copies the creative (image URL, material), the routing targets
     * (module route, web and app URLs) and the manga category fields. The source adsId lands in
     * logoAdsId, and adPosition is 1.
     */
    public static CommonAdBean convertStartPageAd(GetStartPageAdsBean.Ads ad) {
        if (ad == null) {
            return null;
        }
        CommonAdBean commonAdBean = new CommonAdBean();
        commonAdBean.setVendorName(ad.getVendorName());
        commonAdBean.setVendor(ad.getVendor());
        commonAdBean.setVendorPid(ad.getVendorPid());
        commonAdBean.setPlacementId(ad.getPlacementId());
        commonAdBean.setIsShowAdSign(ad.getIsShowAdSign());
        commonAdBean.setAdSignUrl(ad.getAdSignUrl());
        commonAdBean.setVendorType(ad.getVendor());
        commonAdBean.setAdPosition(1);
        commonAdBean.setWidth(ad.getWidth());
        commonAdBean.setHeight(ad.getHeight());
        commonAdBean.setIsIntergrated(ad.getIsIntergrated());
        commonAdBean.setAdsImageUrl(ad.getAdsImageUrl());
        commonAdBean.setMaterial(ad.getMaterial());
        commonAdBean.setLogoAdsId(ad.getAdsId());
        commonAdBean.setMangaId(ad.getMangaId());
        commonAdBean.setSdkType(ad.getSdkType());
        commonAdBean.setModuleRouteURL(ad.getModuleRouteURL());
        commonAdBean.setModuleRouteParams(ad.getModuleRouteParams());
        commonAdBean.setWebUrl(ad.getWebUrl());
        commonAdBean.setMangaCategoryType(ad.getMangaCategoryType());
        commonAdBean.setMangaSubcategoryId(ad.getMangaSubcategoryId());
        commonAdBean.setMangaSectionId(ad.getMangaSectionId());
        commonAdBean.setAppUrl(ad.getAppUrl());
        return commonAdBean;
    }

    /**
     * Maps comment-detail ads, carrying adType and shouldShowClose in addition to the shared
     * vendor, sign and size fields; adPosition is 5.
     */
    public static List<CommonAdBean> convertCommDetailAds(ArrayList<AdCommDetailBean> adCommDetailBeans) {
        if (StringUtils.isEmpty(adCommDetailBeans)) {
            return null;
        }
        List<CommonAdBean> listAd = new ArrayList<>();
        for (AdCommDetailBean ad : adCommDetailBeans) {
            CommonAdBean commonAdBean = new CommonAdBean();
            commonAdBean.setVendor(ad.getVendor());
            commonAdBean.setIsIntergrated(ad.getIsIntergrated());
            commonAdBean.setVendorPid(ad.getVendorPid());
            commonAdBean.setPlacementId(ad.getPlacementId());
            commonAdBean.setVendorType(ad.getVendor());
            commonAdBean.setAdSignUrl(ad.getAdSignUrl());
            commonAdBean.setShouldShowClose(ad.getShouldShowClose());
            commonAdBean.setAdId(ad.getAdId());
            commonAdBean.setVendorName(ad.getVendorName());
            commonAdBean.setAdType(ad.getAdType());
            commonAdBean.setAdPosition(5);
            commonAdBean.setWidth(ad.getWidth());
            commonAdBean.setHeight(ad.getHeight());
            commonAdBean.setIsIntergrated(ad.getIsIntergrated());
            commonAdBean.setIsShowAdSign(ad.getIsShowAdSign());
            listAd.add(commonAdBean);
        }
        return listAd;
    }

    /**
     * Same mapping as convertCommDetailAds, but it stamps adPosition 6 and writes the caller's
     * recommended width and height onto every entry, next to each ad's own width and height.
     * Example: recommendWidth 300 and recommendHeight 250 give every converted entry those same
     * two values whatever its source size.
     */
    public static List<CommonAdBean> convertCommDetailAdsWithSize(ArrayList<AdCommDetailBean> adCommDetailBeans, int recommendWidth, int recommendHeight) {
        if (StringUtils.isEmpty(adCommDetailBeans)) {
            return null;
        }
        List<CommonAdBean> listAd = new ArrayList<>();
        for (AdCommDetailBean ad : adCommDetailBeans) {
            CommonAdBean commonAdBean = new CommonAdBean();
            commonAdBean.setVendor(ad.getVendor());
            commonAdBean.setVendorType(ad.getVendor());
            commonAdBean.setVendorPid(ad.getVendorPid());
            commonAdBean.setPlacementId(ad.getPlacementId());
            commonAdBean.setAdSignUrl(ad.getAdSignUrl());
            commonAdBean.setShouldShowClose(ad.getShouldShowClose());
            commonAdBean.setIsIntergrated(ad.getIsIntergrated());
            commonAdBean.setAdRecommendWidth(recommendWidth);
            commonAdBean.setAdRecommendHeight(recommendHeight);
            commonAdBean.setAdId(ad.getAdId());
            commonAdBean.setVendorName(ad.getVendorName());
            commonAdBean.setAdType(ad.getAdType());
            commonAdBean.setAdPosition(6);
            commonAdBean.setWidth(ad.getWidth());
            commonAdBean.setHeight(ad.getHeight());
            commonAdBean.setIsIntergrated(ad.getIsIntergrated());
            commonAdBean.setIsShowAdSign(ad.getIsShowAdSign());
            listAd.add(commonAdBean);
        }
        return listAd;
    }
}
