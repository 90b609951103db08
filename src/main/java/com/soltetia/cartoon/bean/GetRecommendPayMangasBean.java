/*
 * Holds a list of paid-manga recommendations, each a static nested Manga with a cover URL, an id
 * and a name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRecommendPayMangasBean implements Serializable {
    /**
     * The list is kept and handed back by reference and is null until set.
     */
    private ArrayList<GetRecommendPayMangasBean.Manga> mangas;

    public ArrayList<GetRecommendPayMangasBean.Manga> getMangas() {
        return mangas;
    }

    public void setMangas(ArrayList<GetRecommendPayMangasBean.Manga> mangas) {
        this.mangas = mangas;
    }


    /**
     * Static, so entries can be built without an outer bean. Its fields differ from
     * GetSectionMangaListBean.Manga even though the two share a simple name.
     */
    public static class Manga implements Serializable {
        private String mangaCoverimageUrl;
        /**
         * The id reads 0 until set, which cannot be told apart from a real id of 0.
         */
        private int mangaId;
        private String mangaName;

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
}
