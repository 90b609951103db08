/*
 * Holds a welfare-center page: lists of activities, manga recommendations and navigation entries,
 * plus a background image URL, with a nested type for each kind of entry. Each MangaRecommend
 * groups a title with its own Manga list, two levels deep, while Activity and Navigation are flat.
 * WelfareCenterAdapterBean holds Navigation, Activity and Manga entries one per row but has no
 * MangaRecommend field. A recommendation therefore becomes rows only through its title and its
 * Manga entries.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class WelfareCenterBean implements Serializable {
    /**
     * All three lists are null until set, and the getters return the stored list itself. Callers
     * must check for null, and edits made through a getter change this bean.
     */
    private List<WelfareCenterBean.Activity> activitys;
    private List<WelfareCenterBean.MangaRecommend> mangaRecommends;
    private List<WelfareCenterBean.Navigation> navigations;
    /**
     * The adapter bean has its own background URL field, which only the sign-in row's constructor
     * fills.
     */
    private String backgroundImageUrl;

    public List<WelfareCenterBean.Activity> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<WelfareCenterBean.Activity> activitys) {
        this.activitys = activitys;
    }

    public List<WelfareCenterBean.MangaRecommend> getMangaRecommends() {
        return mangaRecommends;
    }

    public void setMangaRecommends(List<WelfareCenterBean.MangaRecommend> mangaRecommends) {
        this.mangaRecommends = mangaRecommends;
    }

    public List<WelfareCenterBean.Navigation> getNavigations() {
        return navigations;
    }

    public void setNavigations(List<WelfareCenterBean.Navigation> navigations) {
        this.navigations = navigations;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }


    /**
     * The nested types are static, so each can be created and deserialized without an outer
     * WelfareCenterBean. Serializing one does not pull in an outer instance.
     */
    public static class Activity implements Serializable {
        /**
         * isOver is an int and redPoint a boolean; neither is checked or derived from the other.
         */
        private int isOver;
        private boolean redPoint;
        private String activityName;
        private String imageUrl;
        /**
         * routeUrl and routeParams are kept as raw Strings, and nothing here parses the parameters
         * or checks the URL.
         */
        private String routeParams;
        private String routeUrl;

        public int getIsOver() {
            return isOver;
        }

        public void setIsOver(int isOver) {
            this.isOver = isOver;
        }

        public boolean isRedPoint() {
            return redPoint;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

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

    /**
     * Used both inside MangaRecommend lists and on its own in an adapter row, so a change to its
     * fields affects both uses.
     */
    public static class Manga implements Serializable {
        private String mangaContent;
        private String mangaCoverimageUrl;
        /**
         * An int that reads 0 when unset, which cannot be told apart from a real id 0.
         */
        private int mangaId;
        private String mangaName;

        public String getMangaContent() {
            return mangaContent;
        }

        public void setMangaContent(String mangaContent) {
            this.mangaContent = mangaContent;
        }

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }
    }

    public static class MangaRecommend implements Serializable {
        /**
         * Null until set, and the getter returns the stored list, not a copy.
         */
        private List<WelfareCenterBean.Manga> mangas;
        private String title;

        public List<WelfareCenterBean.Manga> getMangas() {
            return mangas;
        }

        public void setMangas(List<WelfareCenterBean.Manga> mangas) {
            this.mangas = mangas;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Carries two image URLs, imageUrl and blackImageUrl, side by side, and nothing here picks
     * between them. Its route fields are raw Strings, as in Activity.
     */
    public static class Navigation implements Serializable {
        private boolean redPoint;
        private String blackImageUrl;
        private String imageUrl;
        private String navigationName;
        private String routeParams;
        private String routeUrl;

        public boolean isRedPoint() {
            return redPoint;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }

        public String getBlackImageUrl() {
            return blackImageUrl;
        }

        public void setBlackImageUrl(String blackImageUrl) {
            this.blackImageUrl = blackImageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getNavigationName() {
            return navigationName;
        }

        public void setNavigationName(String navigationName) {
            this.navigationName = navigationName;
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
