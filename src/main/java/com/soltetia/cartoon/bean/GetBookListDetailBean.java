/*
 * Holds a content string, an image URL string and a list of nested Manga entries. Each Manga
 * carries several strings, several int fields and one boolean. The outer and nested classes only
 * store and return values, and nothing here derives or validates any field. Unset strings and the
 * list are null, ints are 0 and the boolean is false.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetBookListDetailBean implements Serializable {
    /**
     * The getter returns the stored list itself, so adding or removing entries through it changes
     * this bean.
     */
    private List<GetBookListDetailBean.Manga> mangas;
    private String content;
    private String imageUrl;

    public List<GetBookListDetailBean.Manga> getMangas() {
        return mangas;
    }

    public void setMangas(List<GetBookListDetailBean.Manga> mangas) {
        this.mangas = mangas;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    /**
     * A static nested class, so a Manga can be created and serialized without an enclosing
     * instance.
     */
    public static class Manga implements Serializable {
        /**
         * An int id, and mangaNewsectionId below is also an int, so neither can exceed
         * Integer.MAX_VALUE.
         */
        private int mangaId;
        private String mangaAuthor;
        private String mangaContent;
        private String mangaCoverimageUrl;
        /**
         * mangaHot, mangaIsNewest, mangaIsOver and mangaLogoType are plain ints without range
         * checks; flag-like ones hold any int, not only 0 or 1.
         */
        private int mangaHot;
        private int mangaIsNewest;
        private int mangaIsOver;
        private int mangaLogoType;
        private String mangaName;
        private String mangaNewestContent;
        private int mangaNewsectionId;
        /**
         * Held as one String rather than a list, so any splitting into separate tags is left to
         * the caller.
         */
        private String mangaTags;
        /**
         * The leading underscore carries into the accessors is_isCollect and set_isCollect.
         * JavaBeans introspection therefore names the property _isCollect, and serializers keyed
         * on accessor names will use that name.
         */
        private boolean _isCollect;

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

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

        public int getMangaHot() {
            return mangaHot;
        }

        public void setMangaHot(int mangaHot) {
            this.mangaHot = mangaHot;
        }

        public int getMangaIsNewest() {
            return mangaIsNewest;
        }

        public void setMangaIsNewest(int mangaIsNewest) {
            this.mangaIsNewest = mangaIsNewest;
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

        public int getMangaNewsectionId() {
            return mangaNewsectionId;
        }

        public void setMangaNewsectionId(int mangaNewsectionId) {
            this.mangaNewsectionId = mangaNewsectionId;
        }

        public String getMangaTags() {
            return mangaTags;
        }

        public void setMangaTags(String mangaTags) {
            this.mangaTags = mangaTags;
        }

        /**
         * The boolean getter uses the is prefix on a name that already starts with _is, giving
         * is_isCollect.
         */
        public boolean is_isCollect() {
            return _isCollect;
        }

        public void set_isCollect(boolean _isCollect) {
            this._isCollect = _isCollect;
        }
    }
}
