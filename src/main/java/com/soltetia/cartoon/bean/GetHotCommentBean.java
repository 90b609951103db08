/*
 * Holds a list of HotCommentBean entries next to an optional ad block. The ad block nests three
 * levels: HotcommentAd holds a list of Ad groups, an int array and an int; each Ad holds a list of
 * Ads; and each Ads entry is a flat record of ids, sizes, flags and vendor strings. Comments and
 * ads are set independently, so nothing here places ads among comments; that is left to callers.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHotCommentBean implements Serializable {
    private List<HotCommentBean> comments;
    /**
     * Null until set; readers must check it before reaching the nested ad lists.
     */
    private GetHotCommentBean.HotcommentAd hotcommentAd;

    public List<HotCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<HotCommentBean> comments) {
        this.comments = comments;
    }

    public GetHotCommentBean.HotcommentAd getHotcommentAd() {
        return hotcommentAd;
    }

    public void setHotcommentAd(GetHotCommentBean.HotcommentAd hotcommentAd) {
        this.hotcommentAd = hotcommentAd;
    }


    public static class HotcommentAd implements Serializable {
        /**
         * A list of groups, each holding its own list, so one HotcommentAd can carry several ad
         * entries per group.
         */
        private ArrayList<GetHotCommentBean.HotcommentAd.Ad> ads;
        /**
         * Stored and returned as the same array reference, and its length is not tied to the size
         * of ads.
         */
        private int[] adIndexPosition;
        /**
         * An int flag that reads 0 until set; no logic here refreshes anything based on it.
         */
        private int refreshIfReappear;

        public ArrayList<GetHotCommentBean.HotcommentAd.Ad> getAds() {
            return ads;
        }

        public void setAds(ArrayList<GetHotCommentBean.HotcommentAd.Ad> ads) {
            this.ads = ads;
        }

        public int[] getAdIndexPosition() {
            return adIndexPosition;
        }

        public void setAdIndexPosition(int[] adIndexPosition) {
            this.adIndexPosition = adIndexPosition;
        }

        public int getRefreshIfReappear() {
            return refreshIfReappear;
        }

        public void setRefreshIfReappear(int refreshIfReappear) {
            this.refreshIfReappear = refreshIfReappear;
        }


        public static class Ad implements Serializable {
            /**
             * Shares the name ads with the outer field but holds Ads records rather than Ad
             * groups, so only the nested type path tells them apart.
             */
            private ArrayList<GetHotCommentBean.HotcommentAd.Ad.Ads> ads;

            public ArrayList<GetHotCommentBean.HotcommentAd.Ad.Ads> getAds() {
                return ads;
            }

            public void setAds(ArrayList<GetHotCommentBean.HotcommentAd.Ad.Ads> ads) {
                this.ads = ads;
            }


            /**
             * One ad record; its int fields read 0 and its strings read null until set, and none
             * is checked against another.
             */
            public static class Ads implements Serializable {
                private int adId;
                private String adSignUrl;
                private int adType;
                private String extraReport;
                /**
                 * Height and width are separate ints with no unit or range enforced here; both
                 * read 0 when unset.
                 */
                private int height;
                /**
                 * Int flag, 0 until set; the bean pairs it with no other field.
                 */
                private int isIntergrated;
                private int isShowAdSign;
                /**
                 * Held as a String while adId is an int, so the two ids cannot be compared without
                 * conversion.
                 */
                private String placementId;
                private int shouldShowClose;
                /**
                 * vendor is an int while vendorName and vendorPid are strings; nothing here keeps
                 * the three consistent.
                 */
                private int vendor;
                private String vendorName;
                private String vendorPid;
                private int width;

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

                public String getExtraReport() {
                    return extraReport;
                }

                public void setExtraReport(String extraReport) {
                    this.extraReport = extraReport;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public int getIsIntergrated() {
                    return isIntergrated;
                }

                public void setIsIntergrated(int isIntergrated) {
                    this.isIntergrated = isIntergrated;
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

                public int getShouldShowClose() {
                    return shouldShowClose;
                }

                public void setShouldShowClose(int shouldShowClose) {
                    this.shouldShowClose = shouldShowClose;
                }

                public int getVendor() {
                    return vendor;
                }

                public void setVendor(int vendor) {
                    this.vendor = vendor;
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

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }
            }
        }
    }
}
