/*
 * Holds chapter payment state as flat fields: a status code, three auto-pay related ints, several
 * coin amounts (mangaCoin, originalMangaCoin, remainingMangaCoin, remainingGiftCoin), promotion
 * text and times, and a nested BatchDiscount. Nothing computes or checks values, so each getter
 * returns what its setter last stored, with 0 for unset ints and null for unset strings and for
 * the discount object.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetTxtChapterStatusBean implements Serializable {
    private int status;
    /**
     * isAutoPay, isUserSet and defaultAutoPay are separate ints that the bean never relates, so
     * code deciding which setting applies has to read all three itself.
     */
    private int isAutoPay;
    private int isUserSet;
    private int bookPayType;
    private int defaultAutoPay;
    private String promotionDescription;
    private int remainingGiftCoin;
    /**
     * batchDiscount stays null unless set, so getBatchDiscount().getContent() throws
     * NullPointerException when no discount was supplied.
     */
    private GetTxtChapterStatusBean.BatchDiscount batchDiscount;
    private String chargeStrategy;
    private int showPromotionTimeType;
    /**
     * beFreeSince and promotionEndTime are kept as raw strings with no format enforced, so they
     * must be parsed before any date comparison.
     */
    private String beFreeSince;
    /**
     * Coin amounts are int, so they hold whole units only and default to 0; a 0 read back looks
     * the same whether it was sent as 0 or never set.
     */
    private int mangaCoin;
    private int originalMangaCoin;
    private String promotionEndTime;
    /**
     * hasUnlockDate and isShowBatch are ints rather than booleans, so any nonzero value survives
     * exactly as set.
     */
    private int hasUnlockDate;
    private int isShowBatch;
    private int remainingMangaCoin;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsAutoPay() {
        return isAutoPay;
    }

    public void setIsAutoPay(int isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

    public int getIsUserSet() {
        return isUserSet;
    }

    public void setIsUserSet(int isUserSet) {
        this.isUserSet = isUserSet;
    }

    public int getBookPayType() {
        return bookPayType;
    }

    public void setBookPayType(int bookPayType) {
        this.bookPayType = bookPayType;
    }

    public int getDefaultAutoPay() {
        return defaultAutoPay;
    }

    public void setDefaultAutoPay(int defaultAutoPay) {
        this.defaultAutoPay = defaultAutoPay;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public int getRemainingGiftCoin() {
        return remainingGiftCoin;
    }

    public void setRemainingGiftCoin(int remainingGiftCoin) {
        this.remainingGiftCoin = remainingGiftCoin;
    }

    public GetTxtChapterStatusBean.BatchDiscount getBatchDiscount() {
        return batchDiscount;
    }

    public void setBatchDiscount(GetTxtChapterStatusBean.BatchDiscount batchDiscount) {
        this.batchDiscount = batchDiscount;
    }

    public String getChargeStrategy() {
        return chargeStrategy;
    }

    public void setChargeStrategy(String chargeStrategy) {
        this.chargeStrategy = chargeStrategy;
    }

    public int getShowPromotionTimeType() {
        return showPromotionTimeType;
    }

    public void setShowPromotionTimeType(int showPromotionTimeType) {
        this.showPromotionTimeType = showPromotionTimeType;
    }

    public String getBeFreeSince() {
        return beFreeSince;
    }

    public void setBeFreeSince(String beFreeSince) {
        this.beFreeSince = beFreeSince;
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

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public int getHasUnlockDate() {
        return hasUnlockDate;
    }

    public void setHasUnlockDate(int hasUnlockDate) {
        this.hasUnlockDate = hasUnlockDate;
    }

    public int getIsShowBatch() {
        return isShowBatch;
    }

    public void setIsShowBatch(int isShowBatch) {
        this.isShowBatch = isShowBatch;
    }

    public int getRemainingMangaCoin() {
        return remainingMangaCoin;
    }

    public void setRemainingMangaCoin(int remainingMangaCoin) {
        this.remainingMangaCoin = remainingMangaCoin;
    }


    /**
     * BatchDiscount wraps a single content string; being static, it is built without an outer
     * instance, and its content may be null.
     */
    public static class BatchDiscount implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
