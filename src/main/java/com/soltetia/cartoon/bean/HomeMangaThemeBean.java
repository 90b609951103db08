/*
 * Holds a manga theme: header text and icons, a list of Item entries, and a more link made of an
 * int skip type plus a MoreSkipParam with category, subcategory and URL. Each Item carries two
 * groups of fields side by side, manga details and promote details, along with an ad-sign URL and
 * flag and vendor fields. The class stores all of them and chooses between none of them. Unset
 * references read as null, unset ints read as 0, and the list is handed over by reference.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class HomeMangaThemeBean implements Serializable {
    /**
     * Kept apart from moreSkipType; either can be set without the other, and nothing checks that
     * the two agree.
     */
    private HomeMangaThemeBean.MoreSkipParam moreSkipParam;
    /**
     * Stored and returned as the same List instance, so edits made through getItems alter this
     * bean; it is null until set.
     */
    private List<HomeMangaThemeBean.Item> items;
    private String icon;
    private String moreIcon;
    private int moreSkipType;
    private String moreTitle;
    /**
     * title and subtitle are independent strings; a bean given only a title leaves subtitle null,
     * not empty.
     */
    private String subtitle;
    private String title;

    public HomeMangaThemeBean.MoreSkipParam getMoreSkipParam() {
        return moreSkipParam;
    }

    public void setMoreSkipParam(HomeMangaThemeBean.MoreSkipParam moreSkipParam) {
        this.moreSkipParam = moreSkipParam;
    }

    public List<HomeMangaThemeBean.Item> getItems() {
        return items;
    }

    public void setItems(List<HomeMangaThemeBean.Item> items) {
        this.items = items;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMoreIcon() {
        return moreIcon;
    }

    public void setMoreIcon(String moreIcon) {
        this.moreIcon = moreIcon;
    }

    public int getMoreSkipType() {
        return moreSkipType;
    }

    public void setMoreSkipType(int moreSkipType) {
        this.moreSkipType = moreSkipType;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Static and serializable on its own; the manga fields and the promote fields live in the same
     * object, so a single Item may carry values in both groups, and readers must pick which to use
     * by their own rule.
     */
    public static class Item implements Serializable {
        private String adSignUrl;
        /**
         * isShowAdSign is an int kept apart from adSignUrl; no setter looks at the other field, so
         * the URL can be set while the int is 0, and the reverse.
         */
        private int isShowAdSign;
        private String mangaAuthor;
        private String mangaCoverimageUrl;
        /**
         * mangaId and promoteId are both ints with no link enforced between them; an Item may hold
         * one and leave the other at its default 0.
         */
        private int mangaId;
        private int mangaIsOver;
        private String mangaName;
        private String mangaNewestContent;
        private int promoteId;
        private String promoteImage;
        private String promoteLogo;
        private String promoteRouteParams;
        private String promoteRouteUrl;
        /**
         * promoteRouteUrl and promoteRouteParams are stored as given; the params string is not
         * parsed or checked here.
         */
        private int promoteSkipType;
        private String promoteTitle;
        /**
         * vendor is an int while vendorPid is a String, so the two are typed differently and must
         * be compared separately.
         */
        private int vendor;
        private String vendorPid;

        public String getAdSignUrl() {
            return adSignUrl;
        }

        public void setAdSignUrl(String adSignUrl) {
            this.adSignUrl = adSignUrl;
        }

        public int getIsShowAdSign() {
            return isShowAdSign;
        }

        public void setIsShowAdSign(int isShowAdSign) {
            this.isShowAdSign = isShowAdSign;
        }

        public String getMangaAuthor() {
            return mangaAuthor;
        }

        public void setMangaAuthor(String mangaAuthor) {
            this.mangaAuthor = mangaAuthor;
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

        public String getMangaNewestContent() {
            return mangaNewestContent;
        }

        public void setMangaNewestContent(String mangaNewestContent) {
            this.mangaNewestContent = mangaNewestContent;
        }

        public int getPromoteId() {
            return promoteId;
        }

        public void setPromoteId(int promoteId) {
            this.promoteId = promoteId;
        }

        public String getPromoteImage() {
            return promoteImage;
        }

        public void setPromoteImage(String promoteImage) {
            this.promoteImage = promoteImage;
        }

        public String getPromoteLogo() {
            return promoteLogo;
        }

        public void setPromoteLogo(String promoteLogo) {
            this.promoteLogo = promoteLogo;
        }

        public String getPromoteRouteParams() {
            return promoteRouteParams;
        }

        public void setPromoteRouteParams(String promoteRouteParams) {
            this.promoteRouteParams = promoteRouteParams;
        }

        public String getPromoteRouteUrl() {
            return promoteRouteUrl;
        }

        public void setPromoteRouteUrl(String promoteRouteUrl) {
            this.promoteRouteUrl = promoteRouteUrl;
        }

        public int getPromoteSkipType() {
            return promoteSkipType;
        }

        public void setPromoteSkipType(int promoteSkipType) {
            this.promoteSkipType = promoteSkipType;
        }

        public String getPromoteTitle() {
            return promoteTitle;
        }

        public void setPromoteTitle(String promoteTitle) {
            this.promoteTitle = promoteTitle;
        }

        public int getVendor() {
            return vendor;
        }

        public void setVendor(int vendor) {
            this.vendor = vendor;
        }

        public String getVendorPid() {
            return vendorPid;
        }

        public void setVendorPid(String vendorPid) {
            this.vendorPid = vendorPid;
        }
    }

    /**
     * Has the same three fields as HomeRankThemeBean.MoreSkipParam but is a distinct type, so an
     * instance of one cannot be assigned to the other; converting needs field-by-field copying.
     */
    public static class MoreSkipParam implements Serializable {
        private int category;
        private int subcategory;
        private String url;

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getSubcategory() {
            return subcategory;
        }

        public void setSubcategory(int subcategory) {
            this.subcategory = subcategory;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
