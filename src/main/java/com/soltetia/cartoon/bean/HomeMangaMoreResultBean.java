/*
 * Describes one manga entry as plain fields for identity, cover, author, status, popularity and
 * the newest content, with getters and setters that store values as given. Times are kept as raw
 * strings, not parsed dates, so any ordering or formatting by time must parse them first; the
 * class applies no format.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class HomeMangaMoreResultBean implements Serializable {
    /**
     * isRead, mangaIsNewest and mangaIsOver are ints, not booleans, so they accept any int and
     * read 0 until set.
     */
    private int isRead;
    private String mangaAuthor;
    private String mangaCoverimageUrl;
    private String mangaCreateTime;
    private int mangaHot;
    /**
     * mangaId is an int while mangaNewsectionId is a long, so a section id above 2147483647 fits
     * here but would be cut down if a caller narrowed it to int.
     */
    private int mangaId;
    private int mangaIsNewest;
    private int mangaIsOver;
    private String mangaName;
    private String mangaNewestContent;
    private String mangaNewestTime;
    private long mangaNewsectionId;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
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

    public String getMangaCreateTime() {
        return mangaCreateTime;
    }

    public void setMangaCreateTime(String mangaCreateTime) {
        this.mangaCreateTime = mangaCreateTime;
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

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }

    public long getMangaNewsectionId() {
        return mangaNewsectionId;
    }

    public void setMangaNewsectionId(long mangaNewsectionId) {
        this.mangaNewsectionId = mangaNewsectionId;
    }
}
