/*
 * Follows the same shape as GetPayedBookBean, but for manga. It holds an ArrayList of Manga
 * entries (cover URL, description, id, name and two int flags), plus an int limit and a version
 * string. Both types are Serializable holders with plain accessors. The two beans share no types,
 * so code handling both needs separate paths.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPayedMangaBean implements Serializable {
    /**
     * Kept apart from mangas, and no check ties the list's size to this value.
     */
    private int limit;
    /**
     * The getter hands out this exact ArrayList, so edits made by a caller change the bean's
     * contents.
     */
    private ArrayList<GetPayedMangaBean.Manga> mangas;
    private String version;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public ArrayList<GetPayedMangaBean.Manga> getMangas() {
        return mangas;
    }

    public void setMangas(ArrayList<GetPayedMangaBean.Manga> mangas) {
        this.mangas = mangas;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public static class Manga implements Serializable {
        private String mangaCoverimageUrl;
        private String mangaDescription;
        private int mangaId;
        /**
         * mangaIsHide and mangaIsOffShelf are int codes that default to 0, with no range check in
         * the setters.
         */
        private int mangaIsHide;
        private int mangaIsOffShelf;
        private String mangaName;

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public String getMangaDescription() {
            return mangaDescription;
        }

        public void setMangaDescription(String mangaDescription) {
            this.mangaDescription = mangaDescription;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public int getMangaIsHide() {
            return mangaIsHide;
        }

        public void setMangaIsHide(int mangaIsHide) {
            this.mangaIsHide = mangaIsHide;
        }

        public int getMangaIsOffShelf() {
            return mangaIsOffShelf;
        }

        public void setMangaIsOffShelf(int mangaIsOffShelf) {
            this.mangaIsOffShelf = mangaIsOffShelf;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }
    }
}
