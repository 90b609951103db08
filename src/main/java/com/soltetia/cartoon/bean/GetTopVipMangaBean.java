/*
 * Defines two data holders nested in a class that has no fields or methods of its own: Manga,
 * which describes one title by id, cover image URL, name, newest content and two int markers, and
 * OtherPayChannel, an image URL with a route URL and its parameters. Both are static, so callers
 * create them directly without an outer instance, and plain accessors store and return every value
 * unchanged.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetTopVipMangaBean implements Serializable {


    public static class Manga implements Serializable {
        private int mangaId;
        private String mangaCoverimageUrl;
        /**
         * mangaIsOver and mangaLogoType are ints, not booleans or enums, so any integer a caller
         * sets is kept and no range is enforced.
         */
        private int mangaIsOver;
        private int mangaLogoType;
        private String mangaName;
        private String mangaNewestContent;

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public int getMangaIsOver() {
            return mangaIsOver;
        }

        public void setMangaIsOver(int mangaIsOver) {
            this.mangaIsOver = mangaIsOver;
        }

        public int getMangaLogoType() {
            return mangaLogoType;
        }

        public void setMangaLogoType(int mangaLogoType) {
            this.mangaLogoType = mangaLogoType;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public String getMangaNewestContent() {
            return mangaNewestContent;
        }

        public void setMangaNewestContent(String mangaNewestContent) {
            this.mangaNewestContent = mangaNewestContent;
        }
    }

    /**
     * OtherPayChannel has the same field layout as GetStartUpMessageBean.SuspensionActivity but is
     * a separate type, so a value of one cannot be assigned to the other.
     */
    public static class OtherPayChannel implements Serializable {
        private String imageUrl;
        private String routeParams;
        private String routeUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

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
    }
}
