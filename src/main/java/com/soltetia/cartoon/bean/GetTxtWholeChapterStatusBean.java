/*
 * Holds a set of chapter ids alongside several coin amounts, a balance flag and a charge strategy
 * string. Each value is stored and returned as given, and no arithmetic links the amounts.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetTxtWholeChapterStatusBean implements Serializable {
    private int remainingGiftCoin;
    private String chargeStrategy;
    private int isLackOfBalance;
    private int mangaCoin;
    /**
     * chapterIds is a long[] returned by reference, so writing getChapterIds()[0] changes this
     * bean; the array stays null until it is set.
     */
    private long[] chapterIds;
    /**
     * The coin fields are independent ints, and none of them is computed from another here.
     */
    private int originalMangaCoin;
    private int remainingMangaCoin;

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

    public int getIsLackOfBalance() {
        return isLackOfBalance;
    }

    public void setIsLackOfBalance(int isLackOfBalance) {
        this.isLackOfBalance = isLackOfBalance;
    }

    public int getMangaCoin() {
        return mangaCoin;
    }

    public void setMangaCoin(int mangaCoin) {
        this.mangaCoin = mangaCoin;
    }

    public long[] getChapterIds() {
        return chapterIds;
    }

    public void setChapterIds(long[] chapterIds) {
        this.chapterIds = chapterIds;
    }

    public int getOriginalMangaCoin() {
        return originalMangaCoin;
    }

    public void setOriginalMangaCoin(int originalMangaCoin) {
        this.originalMangaCoin = originalMangaCoin;
    }

    public int getRemainingMangaCoin() {
        return remainingMangaCoin;
    }

    public void setRemainingMangaCoin(int remainingMangaCoin) {
        this.remainingMangaCoin = remainingMangaCoin;
    }
}
