/*
 * Holds one manga entry of a book list as a serializable value object. It is filled through
 * setters or in one step from GetBookListDetailBean.Manga. The converting constructor passes each
 * text field through StringUtils.nullToEmpty and copies the int fields and the collect flag
 * directly. The flag fields are ints, not booleans, and keep whatever value the bean returns.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetBookListDetailBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 漫画书单
 */
public class BookListMangaEntity implements Serializable {

    /**
     * Fixed version id; changing it breaks deserialization of previously written instances.
     */
    private static final long serialVersionUID = -8212549202734741441L;

    public String mangaName;
    public String mangaCoverimageUrl;
    public int mangaId;
    public String mangaAuthor;
    public int mangaIsNewest;
    public int mangaNewsectionId;
    public int mangaHot;
    public int mangaIsOver;
    public String mangaNewestContent;
    public String mangaContent;
    public String mangaTags;
    public int mangaLogoType;

    /**
     * Starts false; the converting constructor overwrites it with the bean's value, and
     * set_isCollect changes it afterwards.
     */
    public boolean isCollect = false;

    /**
     * Leaves strings null and ints 0, unlike the converting constructor's string handling.
     */
    public BookListMangaEntity() {
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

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

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public int getMangaNewsectionId() {
        return mangaNewsectionId;
    }

    public void setMangaNewsectionId(int mangaNewsectionId) {
        this.mangaNewsectionId = mangaNewsectionId;
    }

    public int getMangaHot() {
        return mangaHot;
    }

    public void setMangaHot(int mangaHot) {
        this.mangaHot = mangaHot;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public String getMangaContent() {
        return mangaContent;
    }

    public void setMangaContent(String mangaContent) {
        this.mangaContent = mangaContent;
    }

    public String getMangaTags() {
        return mangaTags;
    }

    public void setMangaTags(String mangaTags) {
        this.mangaTags = mangaTags;
    }

    /**
     * Named to match the source bean's is_isCollect accessor used below, rather than the standard
     * isX/setX form for a field called isCollect.
     */
    public boolean is_isCollect() {
        return isCollect;
    }

    public void set_isCollect(boolean _isCollect) {
        this.isCollect = _isCollect;
    }

    public int getMangaLogoType() {
        return mangaLogoType;
    }

    public void setMangaLogoType(int mangaLogoType) {
        this.mangaLogoType = mangaLogoType;
    }

    /**
     * A null manga returns at once with strings null, ints 0 and isCollect false. Otherwise all
     * six string fields go through StringUtils.nullToEmpty, and the six int fields and the collect
     * flag are copied directly.
     */
    public BookListMangaEntity(GetBookListDetailBean.Manga manga) {
        if (manga == null) {
            return;
        }
        mangaName = StringUtils.nullToEmpty(manga.getMangaName());
        mangaCoverimageUrl = StringUtils.nullToEmpty(manga.getMangaCoverimageUrl());
        mangaId = manga.getMangaId();
        mangaAuthor = StringUtils.nullToEmpty(manga.getMangaAuthor());
        mangaIsNewest = manga.getMangaIsNewest();
        mangaNewsectionId = manga.getMangaNewsectionId();
        mangaHot = manga.getMangaHot();
        mangaIsOver = manga.getMangaIsOver();
        mangaNewestContent = StringUtils.nullToEmpty(manga.getMangaNewestContent());
        mangaContent = StringUtils.nullToEmpty(manga.getMangaContent());
        mangaTags = StringUtils.nullToEmpty(manga.getMangaTags());
        // Copies the bean's collect state, so a fresh entity reflects it without a separate
        // lookup.
        isCollect = manga.is_isCollect();
        mangaLogoType = manga.getMangaLogoType();
    }
}
