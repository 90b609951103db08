/*
 * Wraps a list of recharge records. Each static nested RechargeHistory holds an amount, a brief
 * text, a recharge time both as a display string and as a long timestamp, and an order id.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetRechargeHistoryBean implements Serializable {
    /**
     * The list is held by reference and is null until set, so callers must check it before
     * iterating.
     */
    private List<GetRechargeHistoryBean.RechargeHistory> rechargeHistories;

    public List<GetRechargeHistoryBean.RechargeHistory> getRechargeHistories() {
        return rechargeHistories;
    }

    public void setRechargeHistories(List<GetRechargeHistoryBean.RechargeHistory> rechargeHistories) {
        this.rechargeHistories = rechargeHistories;
    }


    public static class RechargeHistory implements Serializable {
        /**
         * The amount is kept as text, so any sum or comparison needs the caller to parse it first.
         */
        private String amount;
        private String brief;
        /**
         * rechargeTime and rechargeTimestamp are set independently, and nothing here keeps them
         * consistent with each other.
         */
        private String rechargeTime;
        private long rechargeTimestamp;
        private String orderId;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public void setRechargeTime(String rechargeTime) {
            this.rechargeTime = rechargeTime;
        }

        public long getRechargeTimestamp() {
            return rechargeTimestamp;
        }

        public void setRechargeTimestamp(long rechargeTimestamp) {
            this.rechargeTimestamp = rechargeTimestamp;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
