/*
 * Holds one page of reading-coupon detail entries, with a total and a version kept as Strings.
 * Each ReadingCoupons entry ties a coupon to a manga by id, cover and brief, records when it was
 * obtained as text and as a long timestamp, and carries a route URL with parameters for the target
 * page. String getters go through StringUtils.nullToEmpty, and getItems returns the stored list,
 * which stays null until setItems is called.
 */
package com.soltetia.cartoon.bean.user;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GetReadingCouponDetailBean implements Serializable {
    private List<ReadingCoupons> items;
    private String total;//总数（数字）
    private String version;//版本号

    public List<ReadingCoupons> getItems() {
        return items;
    }

    public String getTotal() {
        return StringUtils.nullToEmpty(total);
    }

    public String getVersion() {
        return StringUtils.nullToEmpty(version);
    }

    public void setItems(List<ReadingCoupons> items) {
        this.items = items;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * Shares its simple name with GetReadingCouponsBean.ReadingCoupons but is a different type, so
     * code using both must qualify each by its outer class.
     */
    public class ReadingCoupons implements Serializable {
        private String brief;//漫画副标题
        private String coverImageUrl;//漫画封面
        private String getTime;//获取时间
        /**
         * Set independently of getTime, and nothing in this class keeps the two in step.
         */
        private long getTimestamp;//获取时间戳
        private int mangaId;//漫画ID
        private String name;//优惠券提示
        /**
         * A String here, whereas GetReadingCouponsBean.ReadingCoupons keeps the same field as an
         * int, so values cannot be copied between the two types without conversion.
         */
        private String readingCouponCount;//阅读券数量
        private int readingCouponType;//券类型
        /**
         * routeParams and routeUrl travel as a pair but are each set on their own; a missing one
         * reaches callers only through StringUtils.nullToEmpty.
         */
        private String routeParams;//目标页面参数
        private String routeUrl;//目标页面

        public String getBrief() {
            return StringUtils.nullToEmpty(brief);
        }

        public String getCoverImageUrl() {
            return StringUtils.nullToEmpty(coverImageUrl);
        }

        public String getGetTime() {
            return StringUtils.nullToEmpty(getTime);
        }

        public long getGetTimestamp() {
            return getTimestamp;
        }

        public int getMangaId() {
            return mangaId;
        }

        public String getName() {
            return StringUtils.nullToEmpty(name);
        }

        public String getReadingCouponCount() {
            return StringUtils.nullToEmpty(readingCouponCount);
        }

        public int getReadingCouponType() {
            return readingCouponType;
        }

        public String getRouteParams() {
            return StringUtils.nullToEmpty(routeParams);
        }

        public String getRouteUrl() {
            return StringUtils.nullToEmpty(routeUrl);
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public void setGetTime(String getTime) {
            this.getTime = getTime;
        }

        public void setGetTimestamp(long getTimestamp) {
            this.getTimestamp = getTimestamp;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReadingCouponCount(String readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }

        public void setReadingCouponType(int readingCouponType) {
            this.readingCouponType = readingCouponType;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }
    }
}
