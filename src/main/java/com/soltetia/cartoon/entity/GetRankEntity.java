/*
 * Flattens one GetRankBean.Manga from a rank response into a serializable row with public fields
 * and matching accessors. The converting constructor copies only the manga fields; callers fill
 * position, type and ad through the setters.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetRankBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class GetRankEntity implements Serializable{
    private static final long serialVersionUID = -8736629676405678138L;


    public GetRankBean.TopAd.Ad getAd() {
        return ad;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public int getMangaChange() {
        return mangaChange;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public int getMangaHot() {
        return mangaHot;
    }

    public int getMangaId() {
        return mangaId;
    }

    public String getMangaIntro() {
        return mangaIntro;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public int getMangaNewsectionId() {
        return mangaNewsectionId;
    }

    public float getMangaScore() {
        return mangaScore;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setAd(GetRankBean.TopAd.Ad ad) {
        this.ad = ad;
    }

    public void setMangaAuthor(String mMangaAuthor) {
        this.mangaAuthor = mMangaAuthor;
    }

    public void setMangaChange(int mMangaChange) {
        this.mangaChange = mMangaChange;
    }

    public void setMangaCoverimageUrl(String mMangaCoverimageUrl) {
        this.mangaCoverimageUrl = mMangaCoverimageUrl;
    }

    public void setMangaHot(int mMangaHot) {
        this.mangaHot = mMangaHot;
    }

    public void setMangaId(int mMangaId) {
        this.mangaId = mMangaId;
    }

    public void setMangaIntro(String mMangaIntro) {
        this.mangaIntro = mMangaIntro;
    }

    public void setMangaIsNewest(int mMangaIsNewest) {
        this.mangaIsNewest = mMangaIsNewest;
    }

    public void setMangaIsOver(int mMangaIsOver) {
        this.mangaIsOver = mMangaIsOver;
    }

    public void setMangaName(String mMangaName) {
        this.mangaName = mMangaName;
    }

    public void setMangaNewestContent(String mMangaNewestContent) {
        this.mangaNewestContent = mMangaNewestContent;
    }

    public void setMangaNewsectionId(int mMangaNewsectionId) {
        this.mangaNewsectionId = mMangaNewsectionId;
    }

    public void setMangaScore(float mMangaScore) {
        this.mangaScore = mMangaScore;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Neither constructor sets position, so it stays 0 until setPosition is called.
     */
    public int position;
    /**
     * Starts at 0 in both constructors and changes only through setType or direct field access.
     */
    public int type = 0;

    /**
     * These strings stay null on the no-argument path and when dec is null; otherwise the
     * converting constructor gives them the values returned by StringUtils.nullToEmpty.
     */
    public String mangaName;
    public String mangaCoverimageUrl;
    public String mangaAuthor;
    public int mangaId;
    public String mangaIntro;
    public String mangaNewestContent;
    public int mangaIsNewest;
    public int mangaNewsectionId;
    public int mangaHot;
    public int mangaChange;
    public float mangaScore;
    public int mangaIsOver;
    /**
     * Set only through setAd or the public field; the converting constructor never touches it, so
     * rows built from a manga have a null ad.
     */
    public GetRankBean.TopAd.Ad ad;

    /**
     * Leaves every field at its Java default, with null strings and a null ad, for callers that
     * fill the row through setters.
     */
    public GetRankEntity() {
    }

    /**
     * A null dec yields the same all-default row as the no-argument constructor rather than an
     * exception. Strings go through StringUtils.nullToEmpty, while the id, score and int flags are
     * copied as given with no range checks.
     */
    public GetRankEntity(GetRankBean.Manga dec) {
        if (null != dec) {
            mangaName =         StringUtils.nullToEmpty(dec.getMangaName());
            mangaCoverimageUrl =StringUtils.nullToEmpty(dec.getMangaCoverimageUrl());
            mangaAuthor =       StringUtils.nullToEmpty(dec.getMangaAuthor());
            // Copied without checks, so a 0 here cannot be told apart from the default of an
            // unfilled row.
            mangaId =           dec.getMangaId();
            mangaIntro =        StringUtils.nullToEmpty(dec.getMangaIntro());
            mangaNewestContent =StringUtils.nullToEmpty(dec.getMangaNewestContent());
            mangaIsNewest =     dec.getMangaIsNewest();
            mangaNewsectionId = dec.getMangaNewsectionId();
            mangaHot =          dec.getMangaHot();
            mangaChange =       dec.getMangaChange();
            mangaScore =        dec.getMangaScore();
            mangaIsOver =       dec.getMangaIsOver();
        }
    }





}
