/*
 * Holds one keyword match for a manga: id, name, an HTML variant of the name, author, and two int
 * status codes. Each is stored as given.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class KeywordMatchBean implements Serializable {
    private String mangaAuthor;
    private int mangaId;
    /**
     * Int code that reads 0 when unset; the class gives its values no meaning.
     */
    private int mangaIsOver;
    private String mangaName;
    /**
     * Kept apart from mangaName, and nothing here derives one from the other, so both must be set.
     */
    private String mangaNameHtml;
    private int mangaSectionType;

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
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

    public String getMangaNameHtml() {
        return mangaNameHtml;
    }

    public void setMangaNameHtml(String mangaNameHtml) {
        this.mangaNameHtml = mangaNameHtml;
    }

    public int getMangaSectionType() {
        return mangaSectionType;
    }

    public void setMangaSectionType(int mangaSectionType) {
        this.mangaSectionType = mangaSectionType;
    }
}
