/*
 * Groups the ad plans for several screens into one serializable object, with one field per screen,
 * each holding its own plan. Five of these fields share the inner Adstrategy type, which nests
 * three levels deep: an Adstrategy keeps an index array and a list of Ad, each Ad keeps a list of
 * Ads, and each Ads holds the settings of one ad. The top plan is an untyped map, and the detail
 * and reading plans use separate bean types. Every member is a plain field with a getter and
 * setter, so the object only carries data and never chooses an ad itself.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AdstrategyBean implements Serializable {
    private static final long serialVersionUID = 4863318423329915333L;

    /**
     * Untyped map keyed by strings, so values come back as Object and any reader must cast them to
     * the type it expects; a wrong cast fails with ClassCastException at that point.
     */
    private HashMap<String, Object> topAd;

    private MangaDetailAdBean detailAd;

    /**
     * searchAd, clubPostListAd, hotPostAd, clubPostDetailAd and clubPostCommentDetailAd are each a
     * separate Adstrategy, and setting one leaves the others null.
     */
    private Adstrategy searchAd;

    private ReadingAdBean readingAd;

    private Adstrategy clubPostListAd;

    private Adstrategy hotPostAd;

    private Adstrategy clubPostDetailAd;

    private Adstrategy clubPostCommentDetailAd;

    /**
     * Non-static inner class, so every Adstrategy carries a hidden reference to the AdstrategyBean
     * that created it. Code outside an instance must build one as bean.new Adstrategy(), and Java
     * serialization of an Adstrategy also writes out that enclosing bean.
     */
    public class Adstrategy implements Serializable {
        private static final long serialVersionUID = 6001581573257698312L;
        /**
         * Stored and returned as the same array, not a copy, so writes into the array returned by
         * getAdIndexPosition change this object; the class does not link its entries to entries of
         * ads.
         */
        private int[] adIndexPosition;
        private ArrayList<Ad> ads;

        public int[] getAdIndexPosition() {
            return adIndexPosition;
        }

        public void setAdIndexPosition(int[] adIndexPosition) {
            this.adIndexPosition = adIndexPosition;
        }

        public ArrayList<Ad> getAds() {
            return ads;
        }

        public void setAds(ArrayList<Ad> ads) {
            this.ads = ads;
        }

        /**
         * Also a non-static inner class, so an Ad needs an enclosing Adstrategy and an Ads in turn
         * needs an enclosing Ad, for example strategy.new Ad() and then ad.new Ads().
         */
        public class Ad implements Serializable {
            private static final long serialVersionUID = 7995768720823210772L;
            /**
             * Each Ad wraps a further list rather than one ad, which gives two list levels:
             * strategy.getAds().get(0).getAds().get(0) reaches the first single ad of the first
             * group.
             */
            private ArrayList<Ads> ads;

            public ArrayList<Ads> getAds() {
                return ads;
            }

            public void setAds(ArrayList<Ads> ads) {
                this.ads = ads;
            }

            public class Ads implements Serializable {
                private static final long serialVersionUID = 672828593003890343L;
                private int adId;
                private String adSignUrl;
                private int adType;
                private int effectiveCloseTime;
                private int isIntergrated;
                private int shouldShowClose;
                private String vendorName;
                private String vendorPid;
                private int vendor;
                private int height;
                private int width;
                private int isShowAdSign;
                private String placementId;
                /**
                 * extraReport has no counterpart in AdBean or AdCommDetailBean, so this value has
                 * nowhere to go if an Ads is mapped onto either of them field by field.
                 */
                private String extraReport;

                public int getAdId() {
                    return adId;
                }

                public void setAdId(int adId) {
                    this.adId = adId;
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

                public int getEffectiveCloseTime() {
                    return effectiveCloseTime;
                }

                public void setEffectiveCloseTime(int effectiveCloseTime) {
                    this.effectiveCloseTime = effectiveCloseTime;
                }

                public int getIsIntergrated() {
                    return isIntergrated;
                }

                public void setIsIntergrated(int isIntergrated) {
                    this.isIntergrated = isIntergrated;
                }

                public int getShouldShowClose() {
                    return shouldShowClose;
                }

                public void setShouldShowClose(int shouldShowClose) {
                    this.shouldShowClose = shouldShowClose;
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

                public int getVendor() {
                    return vendor;
                }

                public void setVendor(int vendor) {
                    this.vendor = vendor;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getIsShowAdSign() {
                    return isShowAdSign;
                }

                public void setIsShowAdSign(int isShowAdSign) {
                    this.isShowAdSign = isShowAdSign;
                }

                public String getPlacementId() {
                    return placementId;
                }

                public void setPlacementId(String placementId) {
                    this.placementId = placementId;
                }

                public String getExtraReport() {
                    return extraReport;
                }

                public void setExtraReport(String extraReport) {
                    this.extraReport = extraReport;
                }
            }
        }
    }

    /**
     * Returns the stored map itself, so entries a caller adds or removes change this bean.
     */
    public HashMap<String, Object> getTopAd() {
        return topAd;
    }

    public void setTopAd(HashMap<String, Object> topAd) {
        this.topAd = topAd;
    }

    public MangaDetailAdBean getDetailAd() {
        return detailAd;
    }

    public void setDetailAd(MangaDetailAdBean detailAd) {
        this.detailAd = detailAd;
    }

    public Adstrategy getSearchAd() {
        return searchAd;
    }

    public void setSearchAd(Adstrategy searchAd) {
        this.searchAd = searchAd;
    }

    public ReadingAdBean getReadingAd() {
        return readingAd;
    }

    public void setReadingAd(ReadingAdBean readingAd) {
        this.readingAd = readingAd;
    }

    public Adstrategy getClubPostListAd() {
        return clubPostListAd;
    }

    public void setClubPostListAd(Adstrategy clubPostListAd) {
        this.clubPostListAd = clubPostListAd;
    }

    public Adstrategy getHotPostAd() {
        return hotPostAd;
    }

    public void setHotPostAd(Adstrategy hotPostAd) {
        this.hotPostAd = hotPostAd;
    }

    public Adstrategy getClubPostDetailAd() {
        return clubPostDetailAd;
    }

    public void setClubPostDetailAd(Adstrategy clubPostDetailAd) {
        this.clubPostDetailAd = clubPostDetailAd;
    }

    public Adstrategy getClubPostCommentDetailAd() {
        return clubPostCommentDetailAd;
    }

    public void setClubPostCommentDetailAd(Adstrategy clubPostCommentDetailAd) {
        this.clubPostCommentDetailAd = clubPostCommentDetailAd;
    }
}
