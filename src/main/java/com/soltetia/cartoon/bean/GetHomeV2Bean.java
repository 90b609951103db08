/*
 * Describes a home screen as one object: a banner ad block, a list of sections, two menu lists, a
 * banner list and an int layout value. Sections pairs an int type with five section payload
 * references, and this class does not select the payload from the type, so readers must null-check
 * each one. Menu serves both menus and vipMenus, so one change to Menu affects both lists. All
 * nested classes are static and Serializable, so the tree can be built and serialized without
 * outer instances.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHomeV2Bean implements Serializable {
    /**
     * Null until set; when present it carries an int array and a list of TopicSectionItem entries,
     * kept separately.
     */
    private GetHomeV2Bean.BannerAd bannerAd;
    private ArrayList<GetHomeV2Bean.Sections> sections;
    /**
     * Declared as List while vipMenus is an ArrayList, so the two setters accept different
     * argument types even though both hold Menu entries.
     */
    private List<GetHomeV2Bean.Menu> menus;
    private ArrayList<GetHomeV2Bean.Banner> banners;
    /**
     * Reads 0 until set; no code here maps its values to a layout.
     */
    private int layoutType;
    private ArrayList<GetHomeV2Bean.Menu> vipMenus;

    public GetHomeV2Bean.BannerAd getBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(GetHomeV2Bean.BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    public ArrayList<GetHomeV2Bean.Sections> getSections() {
        return sections;
    }

    public void setSections(ArrayList<GetHomeV2Bean.Sections> sections) {
        this.sections = sections;
    }

    public List<GetHomeV2Bean.Menu> getMenus() {
        return menus;
    }

    public void setMenus(List<GetHomeV2Bean.Menu> menus) {
        this.menus = menus;
    }

    public ArrayList<GetHomeV2Bean.Banner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<GetHomeV2Bean.Banner> banners) {
        this.banners = banners;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public ArrayList<GetHomeV2Bean.Menu> getVipMenus() {
        return vipMenus;
    }

    public void setVipMenus(ArrayList<GetHomeV2Bean.Menu> vipMenus) {
        this.vipMenus = vipMenus;
    }


    public static class Banner implements Serializable {
        private int id;
        private String imgUrl;
        /**
         * An int, so it tops out at 2147483647; nothing here checks that it is positive.
         */
        private int showDurationMillisecond;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getShowDurationMillisecond() {
            return showDurationMillisecond;
        }

        public void setShowDurationMillisecond(int showDurationMillisecond) {
            this.showDurationMillisecond = showDurationMillisecond;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds one entry's display and navigation strings plus an int skipType; a routeUrl with
     * routeParams and a browserUrl sit side by side, and this class leaves the choice between them
     * to callers.
     */
    public static class Menu implements Serializable {
        private int skipType;
        private String title;
        private String routeUrl;
        private String icon;
        private String browserUrl;
        /**
         * Kept as one string; this class does not parse or split it.
         */
        private String routeParams;
        /**
         * A second icon string beside icon; the bean does not pick between the two.
         */
        private String blackIcon;

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBrowserUrl() {
            return browserUrl;
        }

        public void setBrowserUrl(String browserUrl) {
            this.browserUrl = browserUrl;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public String getBlackIcon() {
            return blackIcon;
        }

        public void setBlackIcon(String blackIcon) {
            this.blackIcon = blackIcon;
        }
    }

    public static class Notice implements Serializable {
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Plural name but a single section; the sections field of the outer class holds many of these.
     */
    public static class Sections implements Serializable {
        private ModularMangaSectionBean mangaSection;
        private int type;
        /**
         * Reads 0 until set, so an unset id cannot be told from an id of 0.
         */
        private int id;
        private ModularBookListSectionBean booklistSection;
        private ModularTopicSectionBean topicSection;
        private ModularBookSectionBean bookSection;
        private ModularRankSectionBean rankSection;

        public ModularMangaSectionBean getMangaSection() {
            return mangaSection;
        }

        public void setMangaSection(ModularMangaSectionBean mangaSection) {
            this.mangaSection = mangaSection;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ModularBookListSectionBean getBooklistSection() {
            return booklistSection;
        }

        public void setBooklistSection(ModularBookListSectionBean booklistSection) {
            this.booklistSection = booklistSection;
        }

        public ModularTopicSectionBean getTopicSection() {
            return topicSection;
        }

        public void setTopicSection(ModularTopicSectionBean topicSection) {
            this.topicSection = topicSection;
        }

        public ModularBookSectionBean getBookSection() {
            return bookSection;
        }

        public void setBookSection(ModularBookSectionBean bookSection) {
            this.bookSection = bookSection;
        }

        public ModularRankSectionBean getRankSection() {
            return rankSection;
        }

        public void setRankSection(ModularRankSectionBean rankSection) {
            this.rankSection = rankSection;
        }
    }

    /**
     * Groups ad entries with an int array; the two are set separately, so nothing here keeps the
     * array length matched to the list size.
     */
    public static class BannerAd implements Serializable {
        private int[] adIndexPosition;
        /**
         * Uses ModularTopicSectionBean.TopicSectionItem as the element type, so changes to that
         * type also reshape these entries.
         */
        private List<ModularTopicSectionBean.TopicSectionItem> ads;

        /**
         * Returns the stored array itself, not a clone, so writing into it changes what this bean
         * holds.
         */
        public int[] getAdIndexPosition() {
            return adIndexPosition;
        }

        /**
         * Stores the caller's array reference, so later edits by the caller show through this
         * bean.
         */
        public void setAdIndexPosition(int[] adIndexPosition) {
            this.adIndexPosition = adIndexPosition;
        }

        public List<ModularTopicSectionBean.TopicSectionItem> getAds() {
            return ads;
        }

        public void setAds(List<ModularTopicSectionBean.TopicSectionItem> ads) {
            this.ads = ads;
        }
    }
}
