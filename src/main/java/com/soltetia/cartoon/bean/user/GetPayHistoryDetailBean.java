/*
 * Holds the breakdown of one payment: overall gift-coin, manga-coin and reading-coupon counts,
 * plus a list of PayHistoryDetail lines that each carry their own amounts, a name and a coupon
 * type. The outer totals and the per-line amounts are stored separately, and no code here adds up
 * the lines or checks them against the totals. getPayHistoryDetails returns the stored list, null
 * until set.
 */
package com.soltetia.cartoon.bean.user;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GetPayHistoryDetailBean implements Serializable {
    private int giftCoinAmount;//返币数
    private int mangaCoinAmount;//漫币数
    /**
     * Only the line items' name goes through StringUtils.nullToEmpty; every other value in this
     * class is an int or this list.
     */
    private List<PayHistoryDetail> payHistoryDetails;
    private int readingCoupons;//阅读券

    public int getGiftCoinAmount() {
        return giftCoinAmount;
    }

    public int getMangaCoinAmount() {
        return mangaCoinAmount;
    }

    public List<PayHistoryDetail> getPayHistoryDetails() {
        return payHistoryDetails;
    }

    public int getReadingCoupons() {
        return readingCoupons;
    }

    public void setGiftCoinAmount(int giftCoinAmount) {
        this.giftCoinAmount = giftCoinAmount;
    }

    public void setMangaCoinAmount(int mangaCoinAmount) {
        this.mangaCoinAmount = mangaCoinAmount;
    }

    public void setPayHistoryDetails(List<PayHistoryDetail> payHistoryDetails) {
        this.payHistoryDetails = payHistoryDetails;
    }

    public void setReadingCoupons(int readingCoupons) {
        this.readingCoupons = readingCoupons;
    }

    /**
     * An inner class whose fields reuse the outer field names. Inside its methods those names
     * refer to the line's own fields, so the outer totals must be reached as
     * GetPayHistoryDetailBean.this.giftCoinAmount and similar.
     */
    public class PayHistoryDetail implements Serializable {
        private int giftCoinAmount;//返币
        private int mangaCoinAmount;//漫币
        private String name;//名称
        private int readingCouponType;//阅读券类型
        private int readingCoupons;//阅读券数量

        public int getGiftCoinAmount() {
            return giftCoinAmount;
        }

        public int getMangaCoinAmount() {
            return mangaCoinAmount;
        }

        public String getName() {
            return StringUtils.nullToEmpty(name);
        }

        public int getReadingCouponType() {
            return readingCouponType;
        }

        public int getReadingCoupons() {
            return readingCoupons;
        }

        public void setGiftCoinAmount(int giftCoinAmount) {
            this.giftCoinAmount = giftCoinAmount;
        }

        public void setMangaCoinAmount(int mangaCoinAmount) {
            this.mangaCoinAmount = mangaCoinAmount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReadingCouponType(int readingCouponType) {
            this.readingCouponType = readingCouponType;
        }

        public void setReadingCoupons(int readingCoupons) {
            this.readingCoupons = readingCoupons;
        }
    }
}
