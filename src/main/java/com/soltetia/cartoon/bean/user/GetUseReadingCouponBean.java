/*
 * Holds a list of UseReading entries describing reading coupons, each with a brief, a name, a
 * coupon type, and the time it was obtained as both text and a long timestamp. getItems returns
 * the stored list, null until setItems is called, and the String getters of an entry go through
 * StringUtils.nullToEmpty.
 */
package com.soltetia.cartoon.bean.user;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GetUseReadingCouponBean implements Serializable {
    private List<UseReading> items;

    public List<UseReading> getItems() {
        return items;
    }

    public void setItems(List<UseReading> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so each UseReading is created through an enclosing
     * GetUseReadingCouponBean and keeps a reference to it.
     */
    public  class UseReading{
        private String brief;//券内容
        private String getTime;//获取时间
        private long getTimestamp;//获取时间戳
        private String name;//优惠券提示
        private int readingCouponType;//阅读券类型

        public String getBrief() {
            return StringUtils.nullToEmpty(brief);
        }

        public String getGetTime() {
            return StringUtils.nullToEmpty(getTime);
        }

        public long getGetTimestamp() {
            return getTimestamp;
        }

        public String getName() {
            return StringUtils.nullToEmpty(name);
        }

        public int getReadingCouponType() {
            return readingCouponType;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setReadingCouponType(int readingCouponType) {
            this.readingCouponType = readingCouponType;
        }
    }
}
