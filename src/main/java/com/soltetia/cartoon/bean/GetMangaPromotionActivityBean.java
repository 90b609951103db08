/*
 * Wraps one MangaActivity holding a route URL, route params and an image URL, all strings that
 * stay null until set. ReadingCouponActivity is a separate static nested type with one coupon id
 * string; it can be created on its own, since it needs no outer instance.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetMangaPromotionActivityBean implements Serializable {
    /**
     * Null until set, so callers must check it before reading the route or image strings.
     */
    private GetMangaPromotionActivityBean.MangaActivity mangaActivity;

    public GetMangaPromotionActivityBean.MangaActivity getMangaActivity() {
        return mangaActivity;
    }

    public void setMangaActivity(GetMangaPromotionActivityBean.MangaActivity mangaActivity) {
        this.mangaActivity = mangaActivity;
    }


    public static class MangaActivity implements Serializable {
        private String routeParams;
        private String routeUrl;
        private String imageUrl;

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    public static class ReadingCouponActivity implements Serializable {
        private String readingCouponId;

        public String getReadingCouponId() {
            return readingCouponId;
        }

        public void setReadingCouponId(String readingCouponId) {
            this.readingCouponId = readingCouponId;
        }
    }
}
