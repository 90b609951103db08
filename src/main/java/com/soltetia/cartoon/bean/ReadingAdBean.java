/*
 * Serializable container for reading-screen ad settings: a nested Ads object with ad lists, sizes
 * and VIP removal values, a nested AdAfterLastPage object with two switches, and an int
 * adRecommend. Both nested classes are static and Serializable, so they can be built without an
 * outer instance and are serialized along with it. Every field is a plain get/set pair with no
 * checks, and object and list fields stay null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReadingAdBean implements Serializable {
    private ReadingAdBean.Ads ads;
    private ReadingAdBean.AdAfterLastPage adAfterLastPage;
    /**
     * Shares its name with Ads.adRecommend, but here it is an int while Ads holds a list under
     * that name; the two fields are independent.
     */
    private int adRecommend;

    public ReadingAdBean.Ads getAds() {
        return ads;
    }

    public void setAds(ReadingAdBean.Ads ads) {
        this.ads = ads;
    }

    public ReadingAdBean.AdAfterLastPage getAdAfterLastPage() {
        return adAfterLastPage;
    }

    public void setAdAfterLastPage(ReadingAdBean.AdAfterLastPage adAfterLastPage) {
        this.adAfterLastPage = adAfterLastPage;
    }

    public int getAdRecommend() {
        return adRecommend;
    }

    public void setAdRecommend(int adRecommend) {
        this.adRecommend = adRecommend;
    }


    /**
     * isOpen and onlyInLastSection are ints, not booleans, so any int can be stored and nothing
     * here restricts them to 0 or 1; this type shares its name with the Ads.adAfterLastPage list
     * field but holds only these two values.
     */
    public static class AdAfterLastPage implements Serializable {
        private int isOpen;
        private int onlyInLastSection;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public int getOnlyInLastSection() {
            return onlyInLastSection;
        }

        public void setOnlyInLastSection(int onlyInLastSection) {
            this.onlyInLastSection = onlyInLastSection;
        }
    }

    public static class Ads implements Serializable {
        /**
         * The setter stores the given list reference itself and the getter returns that same
         * reference, so changes made through either side show up in this object.
         */
        private ArrayList<AdCommDetailBean> adAfterLastPage;
        /**
         * Width and height are plain ints defaulting to 0; nothing here checks that they are
         * positive or that they match the ad content.
         */
        private int adAfterLastPageHeight;
        private int adAfterLastPageWidth;
        private ArrayList<AdCommDetailBean> adRecommend;
        private int adRecommendHeight;
        private int adRecommendWidth;
        /**
         * Int values, one per ad kind, set independently of each other and of the lists above.
         */
        private int isVipRemoveAdAfterLastPage;
        private int isVipRemoveAdRecommend;

        public ArrayList<AdCommDetailBean> getAdAfterLastPage() {
            return adAfterLastPage;
        }

        public void setAdAfterLastPage(ArrayList<AdCommDetailBean> adAfterLastPage) {
            this.adAfterLastPage = adAfterLastPage;
        }

        public int getAdAfterLastPageHeight() {
            return adAfterLastPageHeight;
        }

        public void setAdAfterLastPageHeight(int adAfterLastPageHeight) {
            this.adAfterLastPageHeight = adAfterLastPageHeight;
        }

        public int getAdAfterLastPageWidth() {
            return adAfterLastPageWidth;
        }

        public void setAdAfterLastPageWidth(int adAfterLastPageWidth) {
            this.adAfterLastPageWidth = adAfterLastPageWidth;
        }

        public ArrayList<AdCommDetailBean> getAdRecommend() {
            return adRecommend;
        }

        public void setAdRecommend(ArrayList<AdCommDetailBean> adRecommend) {
            this.adRecommend = adRecommend;
        }

        public int getAdRecommendHeight() {
            return adRecommendHeight;
        }

        public void setAdRecommendHeight(int adRecommendHeight) {
            this.adRecommendHeight = adRecommendHeight;
        }

        public int getAdRecommendWidth() {
            return adRecommendWidth;
        }

        public void setAdRecommendWidth(int adRecommendWidth) {
            this.adRecommendWidth = adRecommendWidth;
        }

        public int getIsVipRemoveAdAfterLastPage() {
            return isVipRemoveAdAfterLastPage;
        }

        public void setIsVipRemoveAdAfterLastPage(int isVipRemoveAdAfterLastPage) {
            this.isVipRemoveAdAfterLastPage = isVipRemoveAdAfterLastPage;
        }

        public int getIsVipRemoveAdRecommend() {
            return isVipRemoveAdRecommend;
        }

        public void setIsVipRemoveAdRecommend(int isVipRemoveAdRecommend) {
            this.isVipRemoveAdRecommend = isVipRemoveAdRecommend;
        }
    }
}
