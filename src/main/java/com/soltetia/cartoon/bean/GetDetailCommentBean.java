/*
 * Holds the comment section of a comic's detail screen: a list of HotCommentBean items, a total
 * count, and a CommentAd block describing ads. CommentAd nests Ad objects, each of which holds a
 * list of Ads entries with per-ad settings such as size and vendor. CommentAd, Ad and Ads are
 * non-static inner classes, so each instance needs an enclosing instance to be created, for
 * example outer.new CommentAd(). Serializing any of them also writes the enclosing objects up the
 * chain. Every member is a plain getter or setter with no checks or copying.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 漫画详情评论
 */
public class GetDetailCommentBean implements Serializable {

    /**
     * Serialization stream version; changing it stops earlier serialized copies from reading back.
     */
    private static final long serialVersionUID = 6659327035301719349L;
    private CommentAd commentAd;
    /**
     * total is stored separately from comments and set by its own setter, so it need not equal
     * comments.size(), and comments is null until set.
     */
    private List<HotCommentBean> comments;
    private int total;

    public CommentAd getCommentAd() {
        return commentAd;
    }

    public List<HotCommentBean> getComments() {
        return comments;
    }

    public int getTotal() {
        return total;
    }

    public void setCommentAd(CommentAd commentAd) {
        this.commentAd = commentAd;
    }

    public void setComments(List<HotCommentBean> comments) {
        this.comments = comments;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 针对评论区的广告
     */
    public class CommentAd implements Serializable{

        private static final long serialVersionUID = -2641829762375990839L;
        /**
         * A plain int array; getAdIndexPosition returns the same array, so writes by a caller
         * change this object.
         */
        private int[] adIndexPosition;
        /**
         * The first of two list levels named ads: this one holds Ad objects, and each Ad holds its
         * own ads list of Ads entries.
         */
        private ArrayList<Ad> ads;
        private int refreshIfReappear;

        public int[] getAdIndexPosition() {
            return adIndexPosition;
        }

        public ArrayList<Ad> getAds() {
            return ads;
        }

        /**
         * 再次出现时是否刷新
         */
        public int getRefreshIfReappear() {
            return refreshIfReappear;
        }

        public void setAdIndexPosition(int[] adIndexPosition) {
            this.adIndexPosition = adIndexPosition;
        }

        public void setAds(ArrayList<Ad> ads) {
            this.ads = ads;
        }

        public void setRefreshIfReappear(int refreshIfReappear) {
            this.refreshIfReappear = refreshIfReappear;
        }

        /**
         * Adds one more level of nesting: each Ad only wraps a list of Ads entries, so reaching
         * one ad's settings takes getAds() on CommentAd, then getAds() on an Ad, then an index
         * into each list.
         */
        public class Ad implements Serializable{

            private static final long serialVersionUID = -4863564743480640034L;
            private ArrayList<Ads> ads;

            public ArrayList<Ads> getAds() {
                return ads;
            }

            public void setAds(ArrayList<Ads> ads) {
                this.ads = ads;
            }

            /**
             * One ad entry; width, height and effectiveCloseTime are bare ints with no unit given
             * here, and they read as 0 when never set.
             */
            public class Ads implements Serializable{

                private static final long serialVersionUID = -292267310334553353L;
                private int adId;
                private String adSignUrl;
                private int adType;
                /**
                 * 广告有效关闭时间
                 */
                private int effectiveCloseTime;
                private String extraReport;
                private int height;
                private int isIntergrated;
                /**
                 * 是否显示广告标志
                 */
                private int isShowAdSign;
                /**
                 * placementId and vendorPid are Strings while adId is an int, so comparing values
                 * from these fields uses equals for the first two and == for adId.
                 */
                private String placementId;
                /**
                 * 是否可以关闭广告
                 */
                private int shouldShowClose;
                /**
                 * 广告渠道商
                 */
                private int vendor;
                /**
                 * vendor is an int code while vendorName is text; the two are set independently,
                 * so nothing here keeps them consistent.
                 */
                private String vendorName;
                private String vendorPid;
                private int width;

                public int getAdId() {
                    return adId;
                }

                public String getAdSignUrl() {
                    return adSignUrl;
                }

                public int getAdType() {
                    return adType;
                }

                public int getEffectiveCloseTime() {
                    return effectiveCloseTime;
                }

                public String getExtraReport() {
                    return extraReport;
                }

                public int getHeight() {
                    return height;
                }

                public int getIsIntergrated() {
                    return isIntergrated;
                }

                public int getIsShowAdSign() {
                    return isShowAdSign;
                }

                public String getPlacementId() {
                    return placementId;
                }

                public int getShouldShowClose() {
                    return shouldShowClose;
                }

                public int getVendor() {
                    return vendor;
                }

                public String getVendorName() {
                    return vendorName;
                }

                public String getVendorPid() {
                    return vendorPid;
                }

                public int getWidth() {
                    return width;
                }

                public void setAdId(int adId) {
                    this.adId = adId;
                }

                public void setAdSignUrl(String adSignUrl) {
                    this.adSignUrl = adSignUrl;
                }

                public void setAdType(int adType) {
                    this.adType = adType;
                }

                public void setEffectiveCloseTime(int effectiveCloseTime) {
                    this.effectiveCloseTime = effectiveCloseTime;
                }

                public void setExtraReport(String extraReport) {
                    this.extraReport = extraReport;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setIsIntergrated(int isIntergrated) {
                    this.isIntergrated = isIntergrated;
                }

                public void setIsShowAdSign(int isShowAdSign) {
                    this.isShowAdSign = isShowAdSign;
                }

                public void setPlacementId(String placementId) {
                    this.placementId = placementId;
                }

                public void setShouldShowClose(int shouldShowClose) {
                    this.shouldShowClose = shouldShowClose;
                }

                public void setVendor(int vendor) {
                    this.vendor = vendor;
                }

                public void setVendorName(String vendorName) {
                    this.vendorName = vendorName;
                }

                public void setVendorPid(String vendorPid) {
                    this.vendorPid = vendorPid;
                }

                public void setWidth(int width) {
                    this.width = width;
                }
            }
        }
    }

}
