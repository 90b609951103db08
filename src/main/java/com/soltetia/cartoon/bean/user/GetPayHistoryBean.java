/*
 * Holds a user's payment history as a list of PayHistory records. Each record pairs a display name
 * and brief with an order id, the coin and coupon amounts gained, a flag for whether a detail view
 * is offered, and the pay time both as text and as a long timestamp. The list getter returns the
 * stored reference, which is null until setPayHistories runs.
 */
package com.soltetia.cartoon.bean.user;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GetPayHistoryBean implements Serializable {
    private List<PayHistory> payHistories;

    public List<PayHistory> getPayHistories() {
        return payHistories;
    }

    public void setPayHistories(List<PayHistory> payHistories) {
        this.payHistories = payHistories;
    }

    /**
     * A non-static inner class, so every PayHistory holds a reference to its enclosing
     * GetPayHistoryBean and must be created through an instance of it.
     */
    public class PayHistory implements Serializable{
        private String brief;//券内容
        /**
         * An int used as a flag; this class attaches no meaning to particular values and stores
         * whatever is set.
         */
        private int canViewDetail;//是否可以查看详情
        private int giftCoinAmount;//获得赠币数
        private int mangaCoinAmount;//获得漫币数
        private String name;//名称
        private String orderId;//订单号
        private String payDescription;//支付描述
        private String payTime;//支付时间
        /**
         * Kept alongside the payTime text, with the two set independently, so nothing here keeps
         * them consistent.
         */
        private long payTimestamp;//充值时间戳
        private int readingCoupons;//获得的阅读券数
        public String getBrief() {
            return StringUtils.nullToEmpty(brief);
        }

        public int getCanViewDetail() {
            return canViewDetail;
        }

        public int getGiftCoinAmount() {
            return giftCoinAmount;
        }

        public int getMangaCoinAmount() {
            return mangaCoinAmount;
        }

        public String getName() {
            return StringUtils.nullToEmpty(name);
        }

        public String getOrderId() {
            return StringUtils.nullToEmpty(orderId);
        }

        /**
         * Unlike the other String getters in this class, returns the field as is, without
         * StringUtils.nullToEmpty.
         */
        public String getPayDescription() {
            return payDescription;
        }

        public String getPayTime() {
            return StringUtils.nullToEmpty(payTime);
        }
        public long getPayTimestamp() {
            return payTimestamp;
        }


        public int getReadingCoupons() {
            return readingCoupons;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setCanViewDetail(int canViewDetail) {
            this.canViewDetail = canViewDetail;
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

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayDescription(String payDescription) {
            this.payDescription = payDescription;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayTimestamp(long payTimestamp) {
            this.payTimestamp = payTimestamp;
        }

        public void setReadingCoupons(int readingCoupons) {
            this.readingCoupons = readingCoupons;
        }
    }
}
