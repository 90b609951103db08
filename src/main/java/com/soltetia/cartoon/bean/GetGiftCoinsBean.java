/*
 * Holds a user's gift-coin history as a list of GiftCoinHistory records. Each record carries
 * amounts, description fields, a time both as text and as a long timestamp, and a status code.
 * GiftCoinHistory is a non-static inner class, so each record needs an enclosing GetGiftCoinsBean
 * to be created and is serialized together with it.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的赠币的Bean
 */
public class GetGiftCoinsBean implements Serializable {

    private static final long serialVersionUID = -7365744523623429194L;
    private ArrayList<GiftCoinHistory> giftCoins;

    public ArrayList<GiftCoinHistory> getGiftCoins() {
        return giftCoins;
    }

    public void setGiftCoins(ArrayList<GiftCoinHistory> giftCoins) {
        this.giftCoins = giftCoins;
    }

    public class GiftCoinHistory implements Serializable{

        private static final long serialVersionUID = -1405550445166200033L;
        private String availableAmount;
        private String bizInfo;
        private String brief;
        private String getTime;
        private long getTimestamp;
        private String id;
        /**
         * Amounts are Strings, like availableAmount, so any sum or comparison needs parsing and a
         * plan for text that is not a number.
         */
        private String orignalAmount;
        /**
         * 赠币状态
         */
        private int status;

        /**
         * String getters pass the stored field through StringUtils.nullToEmpty instead of
         * returning it directly, while setters store whatever they receive, so a getter's result
         * comes from that helper and not straight from the field.
         */
        public String getAvailableAmount() {
            return StringUtils.nullToEmpty(availableAmount);
        }

        public String getBizInfo() {
            return StringUtils.nullToEmpty(bizInfo);
        }

        public String getBrief() {
            return StringUtils.nullToEmpty(brief);
        }

        public String getGetTime() {
            return StringUtils.nullToEmpty(getTime);
        }

        /**
         * Returns the raw long, 0 if never set, and is kept apart from getTime, so the two need
         * not agree.
         */
        public long getGetTimestamp() {
            return getTimestamp;
        }

        public String getId() {
            return StringUtils.nullToEmpty(id);
        }

        public String getOrignalAmount() {
            return StringUtils.nullToEmpty(orignalAmount);
        }

        public int getStatus() {
            return status;
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }

        public void setBizInfo(String bizInfo) {
            this.bizInfo = bizInfo;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setGetTime(String getTime) {
            this.getTime = getTime;
        }

        public void setGetTimestamp(long getTimestamp) {
            this.getTimestamp = getTimestamp;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrignalAmount(String orignalAmount) {
            this.orignalAmount = orignalAmount;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
