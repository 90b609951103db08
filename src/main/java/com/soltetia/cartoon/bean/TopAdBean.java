/*
 * Holds a top ad layout: an int array of index positions and a list of Ad groups, each wrapping an
 * ArrayList of Ads entries. An Ads entry carries vendor code, vendor pid and name, ad id and type,
 * width and height, a sign URL and two int flags. The three levels are static nested Serializable
 * classes, so one TopAdBean serializes with all its groups and entries.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopAdBean implements Serializable {
    /**
     * The getter returns the stored array itself, not a copy, so writing into it changes the bean;
     * null until set.
     */
    private int[] adIndexPosition;
    /**
     * The outer level is a List of groups while each group holds an ArrayList, so the two setAds
     * methods take different parameter types.
     */
    private List<TopAdBean.Ad> ads;

    public int[] getAdIndexPosition() {
        return adIndexPosition;
    }

    public void setAdIndexPosition(int[] adIndexPosition) {
        this.adIndexPosition = adIndexPosition;
    }

    public List<TopAdBean.Ad> getAds() {
        return ads;
    }

    public void setAds(List<TopAdBean.Ad> ads) {
        this.ads = ads;
    }


    /**
     * One group of ads; its ads field shares its name with the outer list but holds Ads entries.
     */
    public static class Ad implements Serializable {
        private ArrayList<TopAdBean.Ad.Ads> ads;

        public ArrayList<TopAdBean.Ad.Ads> getAds() {
            return ads;
        }

        public void setAds(ArrayList<TopAdBean.Ad.Ads> ads) {
            this.ads = ads;
        }


        public static class Ads implements Serializable {
            private int isIntergrated;
            private int vendor;
            private String vendorPid;
            private int adId;
            private String adSignUrl;
            /**
             * Width and height are plain ints that read 0 when unset; nothing checks that they are
             * positive.
             */
            private int height;
            private int isShowAdSign;
            private String vendorName;
            private int width;
            /**
             * The int type and vendor codes are stored without checks, and this class gives them
             * no meaning.
             */
            private int adType;

            public int getIsIntergrated() {
                return isIntergrated;
            }

            public void setIsIntergrated(int isIntergrated) {
                this.isIntergrated = isIntergrated;
            }

            public int getVendor() {
                return vendor;
            }

            public void setVendor(int vendor) {
                this.vendor = vendor;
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

            public String getAdSignUrl() {
                return adSignUrl;
            }

            public void setAdSignUrl(String adSignUrl) {
                this.adSignUrl = adSignUrl;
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

            public String getVendorName() {
                return vendorName;
            }

            public void setVendorName(String vendorName) {
                this.vendorName = vendorName;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getAdType() {
                return adType;
            }

            public void setAdType(int adType) {
                this.adType = adType;
            }
        }
    }
}
