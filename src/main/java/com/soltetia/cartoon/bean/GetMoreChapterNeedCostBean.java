/*
 * Describes a cost quote for buying several chapters: a list of ChapterCost entries, an
 * account-info object and a charge-strategy string. Each ChapterCost holds a list of chapter ids,
 * several coin amounts, and optional info and discount texts. Every type here is a mutable holder
 * with getters and setters and no logic, so any arithmetic on the coin fields happens in the
 * calling code. All nested types implement Serializable, so the object tree can go through Java
 * serialization as long as the referenced account-info type is serializable too.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMoreChapterNeedCostBean implements Serializable {
    private List<GetMoreChapterNeedCostBean.ChapterCost> chapterCost;
    /**
     * Typed with the UserAccountInfo nested in GetTxtMoreChapterNeedCostBean rather than one
     * declared in this class, so changes to that class reach this bean as well.
     */
    private GetTxtMoreChapterNeedCostBean.UserAccountInfo userAccountInfo;
    private String chargeStrategy;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this bean; it is null until setChapterCost is called.
     */
    public List<GetMoreChapterNeedCostBean.ChapterCost> getChapterCost() {
        return chapterCost;
    }

    public void setChapterCost(List<GetMoreChapterNeedCostBean.ChapterCost> chapterCost) {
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


    /**
     * The coin fields are independent ints with no relation enforced here, so a caller can't
     * assume, for example, that mangaCoin equals originalMangaCoin minus preferentialMangaCoin
     * just because of this class.
     */
    public static class ChapterCost implements Serializable {
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList, and its
         * boxed Integer elements may be null.
         */
        private ArrayList<Integer> chapters;
        private GetMoreChapterNeedCostBean.ChapterCost.ChapterInfo chapterInfo;
        private GetMoreChapterNeedCostBean.ChapterCost.Discount discount;
        private int preferentialMangaCoin;
        private int readingCouponMangaCoin;
        private int originalMangaCoin;
        private int readingCouponCount;
        private int mangaCoin;

        public ArrayList<Integer> getChapters() {
            return chapters;
        }

        public void setChapters(ArrayList<Integer> chapters) {
            this.chapters = chapters;
        }

        public GetMoreChapterNeedCostBean.ChapterCost.ChapterInfo getChapterInfo() {
            return chapterInfo;
        }

        public void setChapterInfo(GetMoreChapterNeedCostBean.ChapterCost.ChapterInfo chapterInfo) {
            this.chapterInfo = chapterInfo;
        }

        public GetMoreChapterNeedCostBean.ChapterCost.Discount getDiscount() {
            return discount;
        }

        public void setDiscount(GetMoreChapterNeedCostBean.ChapterCost.Discount discount) {
            this.discount = discount;
        }

        public int getPreferentialMangaCoin() {
            return preferentialMangaCoin;
        }

        public void setPreferentialMangaCoin(int preferentialMangaCoin) {
            this.preferentialMangaCoin = preferentialMangaCoin;
        }

        public int getReadingCouponMangaCoin() {
            return readingCouponMangaCoin;
        }

        public void setReadingCouponMangaCoin(int readingCouponMangaCoin) {
            this.readingCouponMangaCoin = readingCouponMangaCoin;
        }

        public int getOriginalMangaCoin() {
            return originalMangaCoin;
        }

        public void setOriginalMangaCoin(int originalMangaCoin) {
            this.originalMangaCoin = originalMangaCoin;
        }

        public int getReadingCouponCount() {
            return readingCouponCount;
        }

        public void setReadingCouponCount(int readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }

        public int getMangaCoin() {
            return mangaCoin;
        }

        public void setMangaCoin(int mangaCoin) {
            this.mangaCoin = mangaCoin;
        }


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
}
