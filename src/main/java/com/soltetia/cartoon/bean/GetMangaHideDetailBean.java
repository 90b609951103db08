/*
 * Carries a list of manga summaries together with an AppDiversion reference, three text fields, an
 * int flag and a route string pair. Each value is set and read on its own; no method here combines
 * the route fields or filters the list. MangasBean is static and Serializable, so list entries
 * serialize along with the outer bean.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetMangaHideDetailBean implements Serializable {
    private List<GetMangaHideDetailBean.MangasBean> mangas;
    private AppDiversion appDiversion;
    private String entranceTitle;
    private String hideReason;
    private String hideTitle;
    /**
     * Plain int that reads 0 until set; nothing here links it to entranceTitle or the route
     * fields.
     */
    private int isShowOtherEntrance;
    /**
     * routeParams and routeUrl are separate strings; this class neither joins them nor checks that
     * both are set.
     */
    private String routeParams;
    private String routeUrl;

    public List<GetMangaHideDetailBean.MangasBean> getMangas() {
        return mangas;
    }

    public void setMangas(List<GetMangaHideDetailBean.MangasBean> mangas) {
        this.mangas = mangas;
    }

    public AppDiversion getAppDiversion() {
        return appDiversion;
    }

    public void setAppDiversion(AppDiversion appDiversion) {
        this.appDiversion = appDiversion;
    }

    public String getEntranceTitle() {
        return entranceTitle;
    }

    public void setEntranceTitle(String entranceTitle) {
        this.entranceTitle = entranceTitle;
    }

    public String getHideReason() {
        return hideReason;
    }

    public void setHideReason(String hideReason) {
        this.hideReason = hideReason;
    }

    public String getHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(String hideTitle) {
        this.hideTitle = hideTitle;
    }

    public int getIsShowOtherEntrance() {
        return isShowOtherEntrance;
    }

    public void setIsShowOtherEntrance(int isShowOtherEntrance) {
        this.isShowOtherEntrance = isShowOtherEntrance;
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


    /**
     * One summary entry with a cover image URL, id, name and an int state; all strings are null
     * until set.
     */
    public static class MangasBean implements Serializable {
        private String mangaCoverimageUrl;
        /**
         * A String here, unlike the int ids in GetCollectBean, so it is compared with equals and
         * may be null.
         */
        private String mangaId;
        /**
         * An int that reads 0 until set, not a boolean.
         */
        private int mangaIsOver;
        private String mangaName;

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public String getMangaId() {
            return mangaId;
        }

        public void setMangaId(String mangaId) {
            this.mangaId = mangaId;
        }

        public int getMangaIsOver() {
            return mangaIsOver;
        }

        public void setMangaIsOver(int mangaIsOver) {
            this.mangaIsOver = mangaIsOver;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }
    }
}
