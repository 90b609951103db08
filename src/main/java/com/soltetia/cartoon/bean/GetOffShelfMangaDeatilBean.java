/*
 * Carries a manga's cover URL, its name and a list of Section entries, each with a type code, id,
 * URL, name and title. Both types are Serializable mutable holders whose getters hand back the
 * stored references. As a result, the list returned by getMangaSections can be changed in place by
 * the caller.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetOffShelfMangaDeatilBean implements Serializable {
    private String mangaCoverimageUrl;
    private String mangaName;
    private List<GetOffShelfMangaDeatilBean.Section> mangaSections;

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    /**
     * Null until setMangaSections is called, since no empty list is created here; code that
     * iterates it needs a null check.
     */
    public List<GetOffShelfMangaDeatilBean.Section> getMangaSections() {
        return mangaSections;
    }

    public void setMangaSections(List<GetOffShelfMangaDeatilBean.Section> mangaSections) {
        this.mangaSections = mangaSections;
    }


    /**
     * sectionId and sectionType are ints that read as 0 when never set, and sectionUrl is a raw
     * string with no format check.
     */
    public static class Section implements Serializable {
        private int sectionType;
        private String sectionUrl;
        private int sectionId;
        private String sectionName;
        private String sectionTitle;

        public int getSectionType() {
            return sectionType;
        }

        public void setSectionType(int sectionType) {
            this.sectionType = sectionType;
        }

        public String getSectionUrl() {
            return sectionUrl;
        }

        public void setSectionUrl(String sectionUrl) {
            this.sectionUrl = sectionUrl;
        }

        public int getSectionId() {
            return sectionId;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public void setSectionTitle(String sectionTitle) {
            this.sectionTitle = sectionTitle;
        }
    }
}
