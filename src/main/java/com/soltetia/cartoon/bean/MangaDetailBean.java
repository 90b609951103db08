/*
 * Describes one manga's detail summary: id, name, author, cover image URL, type codes, completion
 * and newest-section flags, the newest section's name, title and time, a hide reason and an
 * other-source marker. Each accessor reads or writes one field with no checks, so the bean holds
 * exactly what was set and derives nothing.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MangaDetailBean implements Serializable {
    private int mangaId;
    private String mangaCoverimageUrl;
    /**
     * Int flags and codes default to 0 when never set; the class gives individual values no
     * meaning.
     */
    private int mangaIsOver;
    private String mangaName;
    private int mangaSectionType;
    /**
     * Null when unset; nothing here links it to any other field.
     */
    private String mangaHideReason;
    private int mangaIsNewest;
    /**
     * Kept as raw text; nothing here parses the time.
     */
    private String mangaNewestTime;
    private String mangaNewsectionName;
    private String mangaNewsectionTitle;
    private int mangaType;
    /**
     * Unlike the int Is fields, this one is a String, so it is null when unset and must be
     * compared with equals.
     */
    private String mangaIsHaveOtherSource;
    private String mangaAuthor;

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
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

    public int getMangaSectionType() {
        return mangaSectionType;
    }

    public void setMangaSectionType(int mangaSectionType) {
        this.mangaSectionType = mangaSectionType;
    }

    public String getMangaHideReason() {
        return mangaHideReason;
    }

    public void setMangaHideReason(String mangaHideReason) {
        this.mangaHideReason = mangaHideReason;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }

    public String getMangaNewsectionName() {
        return mangaNewsectionName;
    }

    public void setMangaNewsectionName(String mangaNewsectionName) {
        this.mangaNewsectionName = mangaNewsectionName;
    }

    public String getMangaNewsectionTitle() {
        return mangaNewsectionTitle;
    }

    public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
        this.mangaNewsectionTitle = mangaNewsectionTitle;
    }

    public int getMangaType() {
        return mangaType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public String getMangaIsHaveOtherSource() {
        return mangaIsHaveOtherSource;
    }

    public void setMangaIsHaveOtherSource(String mangaIsHaveOtherSource) {
        this.mangaIsHaveOtherSource = mangaIsHaveOtherSource;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }
}
