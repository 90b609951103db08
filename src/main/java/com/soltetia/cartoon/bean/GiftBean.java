/*
 * Groups Gift entries into two lists, todayGifts and weekGifts, each element a static nested
 * record with a VIP flag, coupon data and a manga name, cover and content. The outer bean only
 * holds the two list references, and Gift fields are read back as set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GiftBean implements Serializable {
    /**
     * The two lists are independent objects. If the same Gift instance is placed in both, a change
     * to it shows in each.
     */
    private List<GiftBean.Gift> todayGifts;
    private List<GiftBean.Gift> weekGifts;

    public List<GiftBean.Gift> getTodayGifts() {
        return todayGifts;
    }

    public void setTodayGifts(List<GiftBean.Gift> todayGifts) {
        this.todayGifts = todayGifts;
    }

    public List<GiftBean.Gift> getWeekGifts() {
        return weekGifts;
    }

    public void setWeekGifts(List<GiftBean.Gift> weekGifts) {
        this.weekGifts = weekGifts;
    }


    /**
     * Gift implements Serializable so that the outer lists can be serialized, and being static it
     * holds no reference to a GiftBean.
     */
    public static class Gift implements Serializable {
        private int isVip;
        /**
         * readingCouponGainStatus and isVip are int codes that this class does not interpret;
         * unset, they read as 0.
         */
        private int readingCouponGainStatus;
        /**
         * readingCouponId is a String while readingCouponCount is an int; they are set separately
         * and not checked against each other.
         */
        private String readingCouponId;
        private String mangaContent;
        private String mangaCoverimageUrl;
        private String mangaName;
        private int readingCouponCount;

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getReadingCouponGainStatus() {
            return readingCouponGainStatus;
        }

        public void setReadingCouponGainStatus(int readingCouponGainStatus) {
            this.readingCouponGainStatus = readingCouponGainStatus;
        }

        public String getReadingCouponId() {
            return readingCouponId;
        }

        public void setReadingCouponId(String readingCouponId) {
            this.readingCouponId = readingCouponId;
        }

        public String getMangaContent() {
            return mangaContent;
        }

        public void setMangaContent(String mangaContent) {
            this.mangaContent = mangaContent;
        }

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public int getReadingCouponCount() {
            return readingCouponCount;
        }

        public void setReadingCouponCount(int readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }
    }
}
