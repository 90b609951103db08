/*
 * Describes one manga block of a modular page: a title, icon, show-type, manga-type and show-more
 * codes, a more-label, and an ArrayList of manga entries. Each MangaSectionItem holds a manga id,
 * name, author, tags, description and newest-content texts, two image URLs, a finished code and a
 * logo-type code. Every accessor stores or returns values as given, so the list and its entries
 * are shared by reference with whoever set or read them.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModularMangaSectionBean implements Serializable {
    /**
     * Null until setItems is called; an empty list and a null one are different states, and
     * readers need to handle both.
     */
    private ArrayList<ModularMangaSectionBean.MangaSectionItem> items;
    private int showType;
    private String title;
    private String icon;
    /**
     * Block-level code held beside the entries; setting it does not touch any item's fields.
     */
    private int mangaType;
    private int showMore;
    private String moreTitle;

    public ArrayList<ModularMangaSectionBean.MangaSectionItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to it appear
     * here.
     */
    public void setItems(ArrayList<ModularMangaSectionBean.MangaSectionItem> items) {
        this.items = items;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMangaType() {
        return mangaType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }


    /**
     * Static nested entry type, serialized field by field along with the outer list.
     */
    public static class MangaSectionItem implements Serializable {
        private String mangaAuthor;
        private String mangaContent;
        private String mangaCoverimageUrl;
        private int mangaId;
        private int mangaIsOver;
        /**
         * Int code stored as given; no mapping to a logo happens in this class.
         */
        private int mangaLogoType;
        private String mangaName;
        private String mangaNewestContent;
        /**
         * Separate from mangaCoverimageUrl; each image URL has its own setter and may be null
         * independently.
         */
        private String mangaPicimageUrl;
        /**
         * Tags come as one string; nothing here splits them.
         */
        private String mangaTags;

        public String getMangaAuthor() {
            return mangaAuthor;
        }

        public void setMangaAuthor(String mangaAuthor) {
            this.mangaAuthor = mangaAuthor;
        }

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

        public String getMangaPicimageUrl() {
            return mangaPicimageUrl;
        }

        public void setMangaPicimageUrl(String mangaPicimageUrl) {
            this.mangaPicimageUrl = mangaPicimageUrl;
        }

        public String getMangaTags() {
            return mangaTags;
        }

        public void setMangaTags(String mangaTags) {
            this.mangaTags = mangaTags;
        }
    }
}
