/*
 * Holds a list of VipOpenHistories entries, each a static nested record with a numeric timestamp,
 * two descriptive strings and a text open time.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetVipOpenHistoryBean implements Serializable {
    /**
     * The list is shared by reference and is null until set. Because VipOpenHistories implements
     * Serializable, the whole bean can serialize.
     */
    private List<GetVipOpenHistoryBean.VipOpenHistories> vipOpenHistories;

    public List<GetVipOpenHistoryBean.VipOpenHistories> getVipOpenHistories() {
        return vipOpenHistories;
    }

    public void setVipOpenHistories(List<GetVipOpenHistoryBean.VipOpenHistories> vipOpenHistories) {
        this.vipOpenHistories = vipOpenHistories;
    }


    public static class VipOpenHistories implements Serializable {
        /**
         * openTimestamp and openTime are set separately, so this class does not keep the numeric
         * and text forms in step.
         */
        private long openTimestamp;
        private String bizInfo;
        private String brief;
        private String openTime;

        public long getOpenTimestamp() {
            return openTimestamp;
        }

        public void setOpenTimestamp(long openTimestamp) {
            this.openTimestamp = openTimestamp;
        }

        public String getBizInfo() {
            return bizInfo;
        }

        public void setBizInfo(String bizInfo) {
            this.bizInfo = bizInfo;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }
    }
}
