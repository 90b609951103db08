/*
 * Converts four kinds of ad response beans into one serializable three-level tree. An AdEntity
 * holds a list of Ad groups, each Ad holds a list of Ads slots, and each Ads copies one slot's
 * scalar fields. Each AdEntity constructor walks its source list and calls the matching Ad
 * constructor, which calls the matching Ads constructor, so the source type picks the overload at
 * every level. Ad and Ads are non-static inner classes, so each instance is tied to the object
 * that created it. The vendor factory and ad item fields are never set by the constructors and are
 * filled later through setters.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.ComicListAdBean;
import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.GetHotCommentBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.melsavex.yqadvertise_gdt.GdtAdFactory;
import com.melsavex.yqadvertise_toutiao.ToutiaoAdFactory;

import java.io.Serializable;
import java.util.ArrayList;

import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * 广告
 */
public class AdEntity implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible edits; changing it makes
     * previously serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4678071231187373119L;

    /**
     * Taken from the source by every converting constructor, and left null when the source is null
     * or its ad list is empty.
     */
    public int[] adIndexPosition;

	public int getRefreshIfReappear() {
		return refreshIfReappear;
	}

	public void setRefreshIfReappear(int refreshIfReappear) {
		this.refreshIfReappear = refreshIfReappear;
	}

	/**
	 * Only the two comment-ad constructors assign this; every other construction path leaves it at
	 * 0.
	 */
	public int refreshIfReappear;


    /**
     * Leaves ads and adIndexPosition null and refreshIfReappear 0, so readers must null-check
     * before iterating.
     */
    public AdEntity() {
    }

    public int[] getAdIndexPosition() {
        return adIndexPosition;
    }

    public void setAdIndexPosition(int[] adIndexPosition) {
        this.adIndexPosition = adIndexPosition;
    }

    /**
     * One Ad per source entry, in source order; this is null rather than an empty list when the
     * source had nothing to convert.
     */
    public ArrayList<Ad> ads;

    public ArrayList<Ad> getAds() {
        return ads;
    }

    public void setAds(ArrayList<Ad> ads) {
        this.ads = ads;
    }

    /**
     * Returns early, leaving every field at its default, when the strategy is null or
     * StringUtils.isEmptyList reports its list empty. For example, a strategy with three entries
     * yields ads of size 3, and ads.get(0) is built from the first entry.
     */
    public AdEntity(AdstrategyBean.Adstrategy adstrategy) {
        if (adstrategy == null || StringUtils.isEmptyList(adstrategy.getAds())) {
            return;
        }
        ads = new ArrayList<Ad>();
        ArrayList<AdstrategyBean.Adstrategy.Ad> adBeanList = adstrategy.getAds();
        for (AdstrategyBean.Adstrategy.Ad adBean : adBeanList) {
            // Creates an inner-class instance bound to this AdEntity; the static type of adBean
            // chooses the Ad overload.
            Ad adEntity = new Ad(adBean);
            ads.add(adEntity);
        }
        adIndexPosition = adstrategy.getAdIndexPosition();
    }

    /**
     * Follows the same path as the strategy constructor. Its slots are the only ones that carry
     * effectiveCloseTime, and refreshIfReappear stays 0.
     */
    public AdEntity(ComicListAdBean adstrategy) {
        if (adstrategy == null || StringUtils.isEmptyList(adstrategy.getAds())) {
            return;
        }
        ads = new ArrayList<Ad>();
        ArrayList<ComicListAdBean.Ad> adBeanList = adstrategy.getAds();
        for (ComicListAdBean.Ad adBean : adBeanList) {
            Ad adEntity = new Ad(adBean);
            ads.add(adEntity);
        }
        adIndexPosition = adstrategy.getAdIndexPosition();
    }

    /**
     * Same conversion as the constructors above, and additionally copies refreshIfReappear from
     * the comment ad block.
     */
    public AdEntity(GetDetailCommentBean.CommentAd commentAd) {
        if (commentAd == null || StringUtils.isEmptyList(commentAd.getAds())) {
            return;
        }
        ads = new ArrayList<Ad>();
        ArrayList<GetDetailCommentBean.CommentAd.Ad> adBeanList = commentAd.getAds();
        for (GetDetailCommentBean.CommentAd.Ad adBean : adBeanList) {
            Ad adEntity = new Ad(adBean);
            ads.add(adEntity);
        }
        adIndexPosition = commentAd.getAdIndexPosition();
		// Reached only after the list check passes, so a null or empty comment ad leaves
		// refreshIfReappear at 0 even if the bean had a value.
		refreshIfReappear = commentAd.getRefreshIfReappear();
    }

    /**
     * Mirrors the detail-comment constructor for the hot-comment block, including the
     * refreshIfReappear copy.
     */
    public AdEntity(GetHotCommentBean.HotcommentAd hotCommentad) {
        if (hotCommentad == null || StringUtils.isEmptyList(hotCommentad.getAds())) {
            return;
        }
        ads = new ArrayList<Ad>();
        ArrayList<GetHotCommentBean.HotcommentAd.Ad> adBeanList = hotCommentad.getAds();
        for (GetHotCommentBean.HotcommentAd.Ad adBean : adBeanList) {
            Ad adEntity = new Ad(adBean);
            ads.add(adEntity);
        }
        adIndexPosition = hotCommentad.getAdIndexPosition();
		refreshIfReappear = hotCommentad.getRefreshIfReappear();
    }

    /**
     * A single ad group. Being non-static, it keeps a hidden reference to its AdEntity. Code
     * outside must create it as entity.new Ad(), and serializing an Ad also serializes the
     * enclosing AdEntity.
     */
    public class Ad implements Serializable {
        private static final long serialVersionUID = -2635001626032435284L;
        /**
         * Null when the group was built from a null source or one whose slot list was empty.
         */
        public ArrayList<Ads> ads;

        public Ad() {
        }

        public ArrayList<Ads> getAds() {
            return ads;
        }

        public void setAds(ArrayList<Ads> ads) {
            this.ads = ads;
        }

        /**
         * Returns early, leaving ads null, on a null group or an empty slot list. Otherwise it
         * builds one Ads per slot in order.
         */
        public Ad(AdstrategyBean.Adstrategy.Ad adInfo) {
            if (adInfo == null || StringUtils.isEmptyList(adInfo.getAds())) {
                return;
            }
            ads = new ArrayList<Ads>();
            ArrayList<AdstrategyBean.Adstrategy.Ad.Ads> adsBeanList = adInfo.getAds();
            for (AdstrategyBean.Adstrategy.Ad.Ads ad : adsBeanList) {
                // Ads constructors call getters on their argument without a null check, so a null
                // element in the source list throws NullPointerException here.
                Ads adEntity = new Ads(ad);
                ads.add(adEntity);
            }
        }

        public Ad(ComicListAdBean.Ad adInfo) {
            if (adInfo == null || StringUtils.isEmptyList(adInfo.getAds())) {
                return;
            }
            ads = new ArrayList<Ads>();
            ArrayList<ComicListAdBean.Ad.Ads> adsBeanList = adInfo.getAds();
            for (ComicListAdBean.Ad.Ads ad : adsBeanList) {
                Ads adEntity = new Ads(ad);
                ads.add(adEntity);
            }
        }

        /**
         * Same conversion for a detail-comment group; the slots it builds leave effectiveCloseTime
         * at 0.
         */
        public Ad(GetDetailCommentBean.CommentAd.Ad ad) {
            if (ad == null || StringUtils.isEmptyList(ad.getAds())) {
                return;
            }
            ads = new ArrayList<Ads>();
            ArrayList<GetDetailCommentBean.CommentAd.Ad.Ads> adsBeanList = ad.getAds();
            for (GetDetailCommentBean.CommentAd.Ad.Ads adsBean : adsBeanList) {
                Ads adEntity = new Ads(adsBean);
                ads.add(adEntity);
            }
        }

        /**
         * Same conversion for a hot-comment group; the slots it builds leave effectiveCloseTime at
         * 0.
         */
        public Ad(GetHotCommentBean.HotcommentAd.Ad hotCommentad) {
            if (hotCommentad == null || StringUtils.isEmptyList(hotCommentad.getAds())) {
                return;
            }
            ads = new ArrayList<Ads>();
            ArrayList<GetHotCommentBean.HotcommentAd.Ad.Ads> adsBeanList = hotCommentad.getAds();
            for (GetHotCommentBean.HotcommentAd.Ad.Ads adsBean : adsBeanList) {
                Ads adEntity = new Ads(adsBean);
                ads.add(adEntity);
            }
        }


        /**
         * One ad slot, doubly nested, so outside code creates it as ad.new Ads(...). Strings are
         * assigned as returned by the bean, without any empty-string conversion, so they may be
         * null.
         */
        public class Ads implements Serializable {

            private static final long serialVersionUID = 330195287620070608L;
            public int adId;
            public String adSignUrl;
            public int shouldShowClose;
            public int width;
            public int height;
            public int isShowAdSign;
            public int adType;
            public int vendor;
			/**
			 * Only the ComicListAdBean constructor sets this; slots built from the other three
			 * sources keep 0.
			 */
			public int effectiveCloseTime;

            public boolean isRequestApiAds() {
                return requestApiAds;
            }

            public void setRequestApiAds(boolean requestApiAds) {
                this.requestApiAds = requestApiAds;
            }

            /**
             * No constructor sets this, so it stays false until setRequestApiAds is called.
             */
            public boolean requestApiAds = false;
            public String vendorName;
            public String vendorPid;
            public String placementId;
            public int isIntergrated;
            public String extraReport;
            /**
             * This and the following object fields (ad item, section name, platform bean, second
             * factory) are never filled by a constructor and stay null until their setters run.
             */
            public GdtAdFactory gdtAdFactory;
            public GetAditemBean getAditem;
            public String customAdSectionName;
            public MangaPlatformAdBean mangaPlatformAdBean;

            public ToutiaoAdFactory toutiaoAdFactory;

            public MangaPlatformAdBean getmMangaPlatformAdBean() {
                return mangaPlatformAdBean;
            }

            public void setmMangaPlatformAdBean(MangaPlatformAdBean mangaPlatformAdBean) {
                this.mangaPlatformAdBean = mangaPlatformAdBean;
            }

            public GetAditemBean getGetAditem() {
                return getAditem;
            }

            public void setGetAditem(GetAditemBean getAditem) {
                this.getAditem = getAditem;
            }

            public String getCustomAdSectionName() {
                return customAdSectionName;
            }

            public void setCustomAdSectionName(String customAdSectionName) {
                this.customAdSectionName = customAdSectionName;
            }

            /**
             * Copies the same thirteen fields as the detail-comment and strategy constructors;
             * effectiveCloseTime is not among them.
             */
            public Ads(GetHotCommentBean.HotcommentAd.Ad.Ads ad) {
                adId = ad.getAdId();
                adSignUrl = ad.getAdSignUrl();
                shouldShowClose = ad.getShouldShowClose();
                width = ad.getWidth();
                height = ad.getHeight();
                isShowAdSign = ad.getIsShowAdSign();
                adType = ad.getAdType();
                vendor = ad.getVendor();
                vendorName = ad.getVendorName();
                vendorPid = ad.getVendorPid();
                placementId = ad.getPlacementId();
                isIntergrated = ad.getIsIntergrated();
                extraReport = ad.getExtraReport();
            }

            public Ads(GetDetailCommentBean.CommentAd.Ad.Ads ad) {
                adId = ad.getAdId();
                adSignUrl = ad.getAdSignUrl();
                shouldShowClose = ad.getShouldShowClose();
                width = ad.getWidth();
                height = ad.getHeight();
                isShowAdSign = ad.getIsShowAdSign();
                adType = ad.getAdType();
                vendor = ad.getVendor();
                vendorName = ad.getVendorName();
                vendorPid = ad.getVendorPid();
                placementId = ad.getPlacementId();
                isIntergrated = ad.getIsIntergrated();
                extraReport = ad.getExtraReport();
            }

            /**
             * Leaves all ints 0, all strings and objects null, and requestApiAds false.
             */
            public Ads() {
            }

            public Ads(AdstrategyBean.Adstrategy.Ad.Ads ad) {
                adId = ad.getAdId();
                adSignUrl = ad.getAdSignUrl();
                shouldShowClose = ad.getShouldShowClose();
                width = ad.getWidth();
                height = ad.getHeight();
                isShowAdSign = ad.getIsShowAdSign();
                adType = ad.getAdType();
                vendor = ad.getVendor();
                vendorName = ad.getVendorName();
                vendorPid = ad.getVendorPid();
                placementId = ad.getPlacementId();
                isIntergrated = ad.getIsIntergrated();
                extraReport = ad.getExtraReport();
            }

            /**
             * Copies the same thirteen fields as the other constructors plus effectiveCloseTime,
             * making this the only source of that value.
             */
            public Ads(ComicListAdBean.Ad.Ads ad) {
                adId = ad.getAdId();
                adSignUrl = ad.getAdSignUrl();
                shouldShowClose = ad.getShouldShowClose();
                width = ad.getWidth();
                height = ad.getHeight();
                isShowAdSign = ad.getIsShowAdSign();
                adType = ad.getAdType();
                vendor = ad.getVendor();
                vendorName = ad.getVendorName();
                vendorPid = ad.getVendorPid();
                placementId = ad.getPlacementId();
                isIntergrated = ad.getIsIntergrated();
                extraReport = ad.getExtraReport();
				effectiveCloseTime = ad.getEffectiveCloseTime();
            }

            public String getAdSignUrl() {
                return adSignUrl;
            }

            public void setAdSignUrl(String adSignUrl) {
                this.adSignUrl = adSignUrl;
            }

            public int getAdType() {
                return adType;
            }

            public void setAdType(int adType) {
                this.adType = adType;
            }

            public String getVendorName() {
                return vendorName;
            }

            public void setVendorName(String vendorName) {
                this.vendorName = vendorName;
            }

            public String getVendorPid() {
                return vendorPid;
            }

            public void setVendorPid(String vendorPid) {
                this.vendorPid = vendorPid;
            }


            public int getAdId() {
                return adId;
            }

            public void setAdId(int adId) {
                this.adId = adId;
            }

            public int getShouldShowClose() {
                return shouldShowClose;
            }

            public void setShouldShowClose(int shouldShowClose) {
                this.shouldShowClose = shouldShowClose;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getIsShowAdSign() {
                return isShowAdSign;
            }

            public void setIsShowAdSign(int isShowAdSign) {
                this.isShowAdSign = isShowAdSign;
            }

            public int getVendor() {
                return vendor;
            }

            public void setVendor(int vendor) {
                this.vendor = vendor;
            }

            public String getPlacementId() {
                return placementId;
            }

            public void setPlacementId(String placementId) {
                this.placementId = placementId;
            }

            public int getIsIntergrated() {
                return isIntergrated;
            }

            public void setIsIntergrated(int isIntergrated) {
                this.isIntergrated = isIntergrated;
            }

            public String getExtraReport() {
                return extraReport;
            }

            public void setExtraReport(String extraReport) {
                this.extraReport = extraReport;
            }

            public GdtAdFactory getmGdtAdFactory() {
                return gdtAdFactory;
            }

            public void setmGdtAdFactory(GdtAdFactory gdtAdFactory) {
                this.gdtAdFactory = gdtAdFactory;
            }

            public ToutiaoAdFactory getmToutiaoAdFactory() {
                return toutiaoAdFactory;
            }

            public void setmToutiaoAdFactory(ToutiaoAdFactory toutiaoAdFactory) {
                this.toutiaoAdFactory = toutiaoAdFactory;
            }

            public int getEffectiveCloseTime() {
                return effectiveCloseTime;
            }

            public void setEffectiveCloseTime(int effectiveCloseTime) {
                this.effectiveCloseTime = effectiveCloseTime;
            }
        }

    }
}
