/*
 * Carries one manga search result: author, cover image URL, name and theme as strings, and hot
 * count, id and finished flag as ints. Values pass through the setters and getters unchanged.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SearchMangaBean implements Serializable {
    private String mangaAuthor;
    private String mangaCoverImageUrl;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int mangaHot;
    private int mangaId;
    /**
     * An int flag rather than a boolean; this class stores any int and gives it no meaning.
     */
    private int mangaIsOver;
    private String mangaName;
    private String mangaTheme;

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public String getMangaCoverImageUrl() {
        return mangaCoverImageUrl;
    }

    public void setMangaCoverImageUrl(String mangaCoverImageUrl) {
        this.mangaCoverImageUrl = mangaCoverImageUrl;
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
}
