/*
 * Holds one recommended manga entry, its id, author, cover image URL, name, theme text, a finished
 * code and a display-type code, as a serializable bean with plain accessors. mangaIsOver is an int
 * rather than a boolean, unlike the over flag in MangaInfoBean, so code moving data between the
 * two must convert; every field is 0 or null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MangaRecommendBean implements Serializable {
    private int mangaId;
    private String mangaAuthor;
    private String mangaCoverimageUrl;
    private int mangaIsOver;
    private String mangaName;
    private String mangaTheme;
    /**
     * Stored as given; this class attaches no meaning or range to the value.
     */
    private int showType;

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

    public String getMangaTheme() {
        return mangaTheme;
    }

    public void setMangaTheme(String mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
