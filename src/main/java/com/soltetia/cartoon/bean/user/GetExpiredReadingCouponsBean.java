/*
 * Holds one page of expired reading coupons: a list of ExpiredReading entries plus a total and a
 * version, both kept as Strings. The list is handed back exactly as set, so it is null until
 * setItems is called, while total and version go through StringUtils.nullToEmpty. Each entry keeps
 * its expiry as a long timestamp and its get time as text.
 */
package com.soltetia.cartoon.bean.user;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GetExpiredReadingCouponsBean implements Serializable {
    private List<ExpiredReading> items;
    /**
     * Stored as text, so any caller that needs a number must parse it and handle a non-numeric or
     * empty value itself.
     */
    private String total;//总数（数字）
    private String version;//版本号

    public List<ExpiredReading> getItems() {
        return items;
    }

    public String getTotal() {
        return StringUtils.nullToEmpty(total);
    }

    public String getVersion() {
        return StringUtils.nullToEmpty(version);
    }

    public void setItems(List<ExpiredReading> items) {
        this.items = items;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A non-static inner class: each instance is tied to an enclosing GetExpiredReadingCouponsBean
     * and is built as outer.new ExpiredReading(). Java serialization of an entry also writes that
     * outer object.
     */
    public class ExpiredReading implements Serializable {
        private String brief;//券内容
        private long expireTimestamp;//到期时间时间戳
        private String getTime;//获取时间
        private String name;//优惠券提示
        private int readingCouponCount;//优惠券数量
        private int readingCouponType;//券类型

        public String getBrief() {
            return StringUtils.nullToEmpty(brief);
        }

        public long getExpireTimestamp() {
            return expireTimestamp;
        }

        public String getGetTime() {
            return StringUtils.nullToEmpty(getTime);
        }

        public String getName() {
            return StringUtils.nullToEmpty(name);
        }

        public int getReadingCouponCount() {
            return readingCouponCount;
        }

        public int getReadingCouponType() {
            return readingCouponType;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setExpireTimestamp(long expireTimestamp) {
            this.expireTimestamp = expireTimestamp;
        }

        public void setGetTime(String getTime) {
            this.getTime = getTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReadingCouponCount(int readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }

        public void setReadingCouponType(int readingCouponType) {
            this.readingCouponType = readingCouponType;
        }
    }
}
