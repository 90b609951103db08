/*
 * Holds chapter ids with coin amounts, a reading coupon count and value, a remaining gift coin
 * amount, a balance flag and a charge strategy string. Each field is stored and returned without
 * calculation, so any relation between the amounts comes from whatever fills the bean.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetWholeChapterStatusBean implements Serializable {
    /**
     * chapterIds is an int[] here, unlike the long[] in GetTxtWholeChapterStatusBean. Copying ids
     * from that type needs a narrowing cast, which turns 2147483648L into -2147483648.
     */
    private int[] chapterIds;
    private int mangaCoin;
    private int isLackOfBalance;
    private int originalMangaCoin;
    /**
     * readingCouponCount and readingCouponMangaCoin are independent ints, and neither is
     * multiplied by or checked against the other here.
     */
    private int readingCouponCount;
    private int readingCouponMangaCoin;
    private int remainingGiftCoin;
    private String chargeStrategy;
    private int remainingMangaCoin;

    /**
     * The returned array is the stored one, so writes into it change this bean.
     */
    public int[] getChapterIds() {
        return chapterIds;
    }

    public void setChapterIds(int[] chapterIds) {
        this.chapterIds = chapterIds;
    }

    public int getMangaCoin() {
        return mangaCoin;
    }

    public void setMangaCoin(int mangaCoin) {
        this.mangaCoin = mangaCoin;
    }

    public int getIsLackOfBalance() {
        return isLackOfBalance;
    }

    public void setIsLackOfBalance(int isLackOfBalance) {
        this.isLackOfBalance = isLackOfBalance;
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

    public int getReadingCouponMangaCoin() {
        return readingCouponMangaCoin;
    }

    public void setReadingCouponMangaCoin(int readingCouponMangaCoin) {
        this.readingCouponMangaCoin = readingCouponMangaCoin;
    }

    public int getRemainingGiftCoin() {
        return remainingGiftCoin;
    }

    public void setRemainingGiftCoin(int remainingGiftCoin) {
        this.remainingGiftCoin = remainingGiftCoin;
    }

    public String getChargeStrategy() {
        return chargeStrategy;
    }

    public void setChargeStrategy(String chargeStrategy) {
        this.chargeStrategy = chargeStrategy;
    }

    public int getRemainingMangaCoin() {
        return remainingMangaCoin;
    }

    public void setRemainingMangaCoin(int remainingMangaCoin) {
        this.remainingMangaCoin = remainingMangaCoin;
    }
}
