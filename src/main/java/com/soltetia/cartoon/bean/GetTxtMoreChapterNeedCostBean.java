/*
 * Holds cost data for a group of chapters: a list of ChapterCost entries, each with chapter ids,
 * three coin amounts, a ChapterInfo title and content and a Discount text, plus a UserAccountInfo
 * of coupon and coin counts and a chargeStrategy string. All nested classes are static and
 * Serializable, and every accessor stores or returns values unchanged. No total is computed, so
 * comparing a cost against a balance is left to the caller.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTxtMoreChapterNeedCostBean implements Serializable {
    /**
     * chapterCost is typed as List while ChapterCost.chapters is ArrayList<Long>, so the outer
     * setter accepts any List implementation and the inner one only an ArrayList.
     */
    private List<GetTxtMoreChapterNeedCostBean.ChapterCost> chapterCost;
    private GetTxtMoreChapterNeedCostBean.UserAccountInfo userAccountInfo;
    private String chargeStrategy;

    public List<GetTxtMoreChapterNeedCostBean.ChapterCost> getChapterCost() {
        return chapterCost;
    }

    public void setChapterCost(List<GetTxtMoreChapterNeedCostBean.ChapterCost> chapterCost) {
        this.chapterCost = chapterCost;
    }

    public GetTxtMoreChapterNeedCostBean.UserAccountInfo getUserAccountInfo() {
        return userAccountInfo;
    }

    public void setUserAccountInfo(GetTxtMoreChapterNeedCostBean.UserAccountInfo userAccountInfo) {
        this.userAccountInfo = userAccountInfo;
    }

    public String getChargeStrategy() {
        return chargeStrategy;
    }

    public void setChargeStrategy(String chargeStrategy) {
        this.chargeStrategy = chargeStrategy;
    }


    public static class ChapterCost implements Serializable {
        /**
         * chapters holds Long ids, so contains or indexOf with an int argument autoboxes to
         * Integer and never matches: chapters.contains(5) is false even when 5L is present, while
         * contains(5L) finds it.
         */
        private ArrayList<Long> chapters;
        private GetTxtMoreChapterNeedCostBean.ChapterCost.ChapterInfo chapterInfo;
        private GetTxtMoreChapterNeedCostBean.ChapterCost.Discount discount;
        /**
         * mangaCoin, preferentialMangaCoin and originalMangaCoin are three independent ints; the
         * bean stores whichever values it is given and derives none from the others.
         */
        private int mangaCoin;
        private int preferentialMangaCoin;
        private int originalMangaCoin;

        public ArrayList<Long> getChapters() {
            return chapters;
        }

        public void setChapters(ArrayList<Long> chapters) {
            this.chapters = chapters;
        }

        public GetTxtMoreChapterNeedCostBean.ChapterCost.ChapterInfo getChapterInfo() {
            return chapterInfo;
        }

        public void setChapterInfo(GetTxtMoreChapterNeedCostBean.ChapterCost.ChapterInfo chapterInfo) {
            this.chapterInfo = chapterInfo;
        }

        public GetTxtMoreChapterNeedCostBean.ChapterCost.Discount getDiscount() {
            return discount;
        }

        public void setDiscount(GetTxtMoreChapterNeedCostBean.ChapterCost.Discount discount) {
            this.discount = discount;
        }

        public int getMangaCoin() {
            return mangaCoin;
        }

        public void setMangaCoin(int mangaCoin) {
            this.mangaCoin = mangaCoin;
        }

        public int getPreferentialMangaCoin() {
            return preferentialMangaCoin;
        }

        public void setPreferentialMangaCoin(int preferentialMangaCoin) {
            this.preferentialMangaCoin = preferentialMangaCoin;
        }

        public int getOriginalMangaCoin() {
            return originalMangaCoin;
        }

        public void setOriginalMangaCoin(int originalMangaCoin) {
            this.originalMangaCoin = originalMangaCoin;
        }


        /**
         * ChapterInfo and Discount are nested two levels deep, so outside code names them through
         * GetTxtMoreChapterNeedCostBean.ChapterCost or imports them.
         */
        public static class ChapterInfo implements Serializable {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * The discount and chapterInfo fields default to null, so getDiscount().getContent() on an
         * entry with no discount throws NullPointerException.
         */
        public static class Discount implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * UserAccountInfo keeps readingCouponCount, remainingGiftCoin and remainingMangaCoin as
     * separate ints, so any combined balance is summed by the caller: 3 gift coins plus 10 coins
     * gives 13.
     */
    public static class UserAccountInfo implements Serializable {
        private int readingCouponCount;
        private int remainingGiftCoin;
        private int remainingMangaCoin;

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
    }
}
