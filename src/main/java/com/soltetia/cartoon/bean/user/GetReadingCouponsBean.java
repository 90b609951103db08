/*
 * Holds a page of reading coupons grouped by manga: a list of ReadingCoupons entries, an overall
 * coupon count, a total and a version. Each entry names a manga by id, name and cover, carries its
 * own coupon count, and gives a route URL with parameters. String getters go through
 * StringUtils.nullToEmpty, and the list is returned as stored, null until setItems runs.
 */
package com.soltetia.cartoon.bean.user;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GetReadingCouponsBean implements Serializable {
    private List<ReadingCoupons> items;
    /**
     * The overall count is a String while each entry's count is an int. Nothing here sums the
     * entries or checks them against this value.
     */
    private String readingCouponCount;//所有阅读券数量
    private String total;//总数（数字）
    private String version;//版本号

    public List<ReadingCoupons> getItems() {
        return items;
    }

    public String getReadingCouponCount() {
        return StringUtils.nullToEmpty(readingCouponCount);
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

    public void setReadingCouponCount(String readingCouponCount) {
        this.readingCouponCount = readingCouponCount;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A non-static inner class with the same simple name as the entry type in
     * GetReadingCouponDetailBean. Each instance is bound to an enclosing GetReadingCouponsBean, so
     * outside code creates it through an instance of that class.
     */
    public class ReadingCoupons implements Serializable{
        private String coverImageUrl;//漫画封面
        private int mangaId;//漫画ID
        private String name;//漫画名
        /**
         * A plain int, 0 if never set, unlike the outer String count.
         */
        private int readingCouponCount;//阅读券数量
        private String routeParams;//目标页面参数
        private String routeUrl;//目标页面

        public String getCoverImageUrl() {
            return StringUtils.nullToEmpty(coverImageUrl);
        }

        public int getMangaId() {
            return mangaId;
        }

        public String getName() {
            return StringUtils.nullToEmpty(name);
        }

        public int getReadingCouponCount() {
            return readingCouponCount;
        }

        public String getRouteParams() {
            return StringUtils.nullToEmpty(routeParams);
        }

        public String getRouteUrl() {
            return StringUtils.nullToEmpty(routeUrl);
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReadingCouponCount(int readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }
    }

}
