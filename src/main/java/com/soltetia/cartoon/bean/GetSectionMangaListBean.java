/*
 * Holds a section listing with both a manga list and a book list, a head image, a comic list ad
 * and an int limit. The inner Manga type can be built empty or copied from a BookBean, and each
 * entry may also carry an AdEntity.Ad. Manga is an inner class, not static, so each instance needs
 * an enclosing GetSectionMangaListBean to be created and keeps a reference to it.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.AdEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class GetSectionMangaListBean implements Serializable {
    private ArrayList<GetSectionMangaListBean.Manga> mangas;
    private String headImage;
    private ArrayList<BookBean> books;
    /**
     * This ad belongs to the list as a whole, separate from each Manga's own ad field; it is null
     * until set.
     */
    private ComicListAdBean comicListAd;
    /**
     * The limit is stored as given and is never compared with the sizes of mangas or books here.
     */
    private int limit;

    public ArrayList<GetSectionMangaListBean.Manga> getMangas() {
        return mangas;
    }

    public void setMangas(ArrayList<GetSectionMangaListBean.Manga> mangas) {
        this.mangas = mangas;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public ArrayList<BookBean> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<BookBean> books) {
        this.books = books;
    }

    public ComicListAdBean getComicListAd() {
        return comicListAd;
    }

    public void setComicListAd(ComicListAdBean comicListAd) {
        this.comicListAd = comicListAd;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }


    /**
     * Because Manga is non-static, code outside this class must create it as outer.new Manga(...).
     * Java serialization of a Manga also writes its enclosing bean, which works only because the
     * outer class is Serializable too.
     */
    public class Manga implements Serializable {
        private int mangaId;
        /**
         * _viewType is not filled by the BookBean constructor and stays 0 there; only set_viewType
         * changes it.
         */
        private int _viewType;
        private int mangaLogoType;
        private String mangaCoverimageUrl;
        private int mangaIsOver;
        private String mangaName;
        private String mangaNewestContent;
        /**
         * The ad is null for entries built from a BookBean or by the empty constructor until setAd
         * is called.
         */
        private AdEntity.Ad ad;
        private String mangaTags;

        /**
         * Leaves every field at its default: the ints are 0, and the strings and ad are null.
         */
        public Manga() {
        }

        /**
         * A novel shown in the same list as the mangas: the book's id, name, cover, state and latest
         * chapter take the manga fields.
         */
        public Manga(BookBean book) {
            // Reads the book's getters directly, so a null book throws NullPointerException before
            // any field is set.
            this.mangaId = book.getBookId();
            this.mangaName = book.getBookName();
            this.mangaCoverimageUrl = book.getBookCoverimageUrl();
            this.mangaIsOver = book.getBookIsOver();
            this.mangaNewestContent = book.getBookNewestContent();
            // The book's category string becomes mangaTags. mangaLogoType, _viewType and ad are
            // not copied and keep their defaults.
            this.mangaTags = book.getBookCategorys();
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public int get_viewType() {
            return _viewType;
        }

        public void set_viewType(int _viewType) {
            this._viewType = _viewType;
        }

        public int getMangaLogoType() {
            return mangaLogoType;
        }

        public void setMangaLogoType(int mangaLogoType) {
            this.mangaLogoType = mangaLogoType;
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

        public AdEntity.Ad getAd() {
            return ad;
        }

        public void setAd(AdEntity.Ad ad) {
            this.ad = ad;
        }

        public String getMangaTags() {
            return mangaTags;
        }

        public void setMangaTags(String mangaTags) {
            this.mangaTags = mangaTags;
        }
    }
}
