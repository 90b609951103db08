/*
 * Describes one ranking block: an ArrayList of ranked manga entries, a show-more code with its
 * label, and an optional TopAdBean. Each RankSectionItem holds a manga id, name, intro,
 * newest-content text, two image URLs, a finished code and two int values, mangaChange and
 * mangaHot. The list and the ad object are stored and returned by reference, never copied.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModularRankSectionBean implements Serializable {
    /**
     * The entries keep whatever order the caller supplies; this class does not sort by mangaHot or
     * any other field.
     */
    private ArrayList<ModularRankSectionBean.RankSectionItem> items;
    private String moreTitle;
    private int showMore;
    /**
     * Serializing a block with a non-null topAd works only if TopAdBean is serializable too; a
     * null topAd is written as null.
     */
    private TopAdBean topAd;

    public ArrayList<ModularRankSectionBean.RankSectionItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ModularRankSectionBean.RankSectionItem> items) {
        this.items = items;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public TopAdBean getTopAd() {
        return topAd;
    }

    public void setTopAd(TopAdBean topAd) {
        this.topAd = topAd;
    }


    /**
     * Static nested, so entries can be created and serialized without an outer block instance.
     */
    public static class RankSectionItem implements Serializable {
        /**
         * Plain int with no sign or range rule here, so a negative value is kept exactly as given.
         */
        private int mangaChange;
        private String mangaCoverimageUrl;
        /**
         * Stored unchanged; the class never compares or ranks entries by it.
         */
        private int mangaHot;
        private int mangaId;
        private String mangaIntro;
        private int mangaIsOver;
        private String mangaName;
        private String mangaNewestContent;
        private String mangaPicimageUrl;

        public int getMangaChange() {
            return mangaChange;
        }

        public void setMangaChange(int mangaChange) {
            this.mangaChange = mangaChange;
        }

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public int getMangaHot() {
            return mangaHot;
        }

        public void setMangaHot(int mangaHot) {
            this.mangaHot = mangaHot;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getMangaIntro() {
            return mangaIntro;
        }

        public void setMangaIntro(String mangaIntro) {
            this.mangaIntro = mangaIntro;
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

        public String getMangaPicimageUrl() {
            return mangaPicimageUrl;
        }

        public void setMangaPicimageUrl(String mangaPicimageUrl) {
            this.mangaPicimageUrl = mangaPicimageUrl;
        }
    }
}
