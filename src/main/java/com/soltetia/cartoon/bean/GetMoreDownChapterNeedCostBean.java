/*
 * Bundles a download-purchase quote with several parts. A Downpaychapter holds a chapter count and
 * coin amounts. A UserAccountInfo holds balances and a status code. There is also an AppDiversion
 * object, plus promotion texts and type codes. Each type is a mutable holder whose getters return
 * exactly what the setters stored, with no validation and no derived values. The outer class and
 * both nested types implement Serializable; unset ints read as 0, and unset strings and objects
 * read as null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetMoreDownChapterNeedCostBean implements Serializable {
    /**
     * This UserAccountInfo is the one declared below. It is a different type from the one in
     * GetTxtMoreChapterNeedCostBean that GetMoreChapterNeedCostBean uses, so values of the two
     * can't be assigned to each other.
     */
    private GetMoreDownChapterNeedCostBean.Downpaychapter downpaychapter;
    private GetMoreDownChapterNeedCostBean.UserAccountInfo userAccountInfo;
    private AppDiversion appDiversion;
    private String chargeStrategy;
    private String promotionDescription;
    /**
     * Kept as a String, so no date parsing or format check happens here; code that compares it
     * with a clock must parse it itself.
     */
    private String promotionEndTime;
    /**
     * This field and bookPayType hold codes whose meaning is fixed outside this class. An unset
     * value reads as 0, which can't be told apart from an explicit 0.
     */
    private int showPromotionTimeType;
    private int bookPayType;

    public GetMoreDownChapterNeedCostBean.Downpaychapter getDownpaychapter() {
        return downpaychapter;
    }

    public void setDownpaychapter(GetMoreDownChapterNeedCostBean.Downpaychapter downpaychapter) {
        this.downpaychapter = downpaychapter;
    }

    public GetMoreDownChapterNeedCostBean.UserAccountInfo getUserAccountInfo() {
        return userAccountInfo;
    }

    public void setUserAccountInfo(GetMoreDownChapterNeedCostBean.UserAccountInfo userAccountInfo) {
        this.userAccountInfo = userAccountInfo;
    }

    public AppDiversion getAppDiversion() {
        return appDiversion;
    }

    public void setAppDiversion(AppDiversion appDiversion) {
        this.appDiversion = appDiversion;
    }

    public String getChargeStrategy() {
        return chargeStrategy;
    }

    public void setChargeStrategy(String chargeStrategy) {
        this.chargeStrategy = chargeStrategy;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public int getShowPromotionTimeType() {
        return showPromotionTimeType;
    }

    public void setShowPromotionTimeType(int showPromotionTimeType) {
        this.showPromotionTimeType = showPromotionTimeType;
    }

    public int getBookPayType() {
        return bookPayType;
    }

    public void setBookPayType(int bookPayType) {
        this.bookPayType = bookPayType;
    }


    /**
     * All four values are plain ints, with no check that they are non-negative or consistent with
     * chapterCount.
     */
    public static class Downpaychapter implements Serializable {
        private int chapterCount;
        private int mangaCoin;
        private int originalMangaCoin;
        private int readingCouponMangaCoin;

        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public int getMangaCoin() {
            return mangaCoin;
        }

        public void setMangaCoin(int mangaCoin) {
            this.mangaCoin = mangaCoin;
        }

        public int getOriginalMangaCoin() {
            return originalMangaCoin;
        }

        public void setOriginalMangaCoin(int originalMangaCoin) {
            this.originalMangaCoin = originalMangaCoin;
        }

        public int getReadingCouponMangaCoin() {
            return readingCouponMangaCoin;
        }

        public void setReadingCouponMangaCoin(int readingCouponMangaCoin) {
            this.readingCouponMangaCoin = readingCouponMangaCoin;
        }
    }

    /**
     * The balances are kept as separate fields, and nothing here adds remainingGiftCoin and
     * remainingMangaCoin into one total.
     */
    public static class UserAccountInfo implements Serializable {
        private int readingCouponCount;
        private int remainingGiftCoin;
        private int remainingMangaCoin;
        private int status;

        public int getReadingCouponCount() {
            return readingCouponCount;
        }

        public void setReadingCouponCount(int readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }

        public int getRemainingGiftCoin() {
            return remainingGiftCoin;
        }

        public void setRemainingGiftCoin(int remainingGiftCoin) {
            this.remainingGiftCoin = remainingGiftCoin;
        }

        public int getRemainingMangaCoin() {
            return remainingMangaCoin;
        }

        public void setRemainingMangaCoin(int remainingMangaCoin) {
            this.remainingMangaCoin = remainingMangaCoin;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
