/*
 * Copies one ranking item into a list row and keeps name, id, intro, completion flag, newest
 * chapter, heat and trend value. Both the cover URL and the pic URL are kept, so the adapter can
 * pick either one when it draws the row. position starts at -1 and is set only through
 * set_position, never by the constructor.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ModularRankSectionBean;

/**
 * 排行榜模块listview实体类
 */
public class ModularRankSectionEntity extends HomeBaseEntity {

    //位置
    public int position = -1;

    //榜单，名称
    public String mangaName;
    //榜单，封面图片url
    public String coverImageUrl;
    //适配大图，封面
    public String picImageUrl;
    //id
    public int mangaId;
    //简介
    public String intro;
    //是否完结
    public int isOver;
    //榜单更新话数
    public String newestContent;
    //热度
    public int hot;
    //涨跌趋势标识
    public int change;

    /**
     * Copies each field straight from the item with no null handling, so null strings from the
     * item stay null here; position is left at -1.
     */
    public ModularRankSectionEntity(ModularRankSectionBean.RankSectionItem sectionItem) {
        this.mangaName = sectionItem.getMangaName();
        this.coverImageUrl = sectionItem.getMangaCoverimageUrl();
        // Unlike ModularMangaSectionEntity, which keeps one URL chosen at build time, both image
        // URLs are stored side by side.
        this.picImageUrl = sectionItem.getMangaPicimageUrl();
        this.mangaId = sectionItem.getMangaId();
        this.intro = sectionItem.getMangaIntro();
        this.isOver = sectionItem.getMangaIsOver();
        this.newestContent = sectionItem.getMangaNewestContent();
        this.hot = sectionItem.getMangaHot();
        this.change = sectionItem.getMangaChange();
    }

    /**
     * Returns the trend value exactly as the item gave it; this class does not interpret it.
     */
    public int getMangaChange() {
        return change;
    }

    public String getMangaCoverimageUrl() {
        return coverImageUrl;
    }

    public int getMangaHot() {
        return hot;
    }

    public int getMangaId() {
        return mangaId;
    }

    public String getMangaIntro() {
        return intro;
    }

    public int getMangaIsOver() {
        return isOver;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaNewestContent() {
        return newestContent;
    }

    public String getMangaPicimageUrl() {
        return picImageUrl;
    }

    /**
     * Returns -1 until set_position has been called, so callers can tell an unplaced row from
     * position 0.
     */
    public int get_position() {
        return position;
    }

    public void setMangaChange(int mangaChange) {
        this.change = mangaChange;
    }

    public void setMangaCoverimageUrl(String coverimageUrl) {
        this.coverImageUrl = coverimageUrl;
    }

    public void setMangaHot(int mangaHot) {
        this.hot = mangaHot;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaIntro(String mangaIntro) {
        this.intro = mangaIntro;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.isOver = mangaIsOver;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaNewestContent(String newestContent) {
        this.newestContent = newestContent;
    }

    public void setMangaPicimageUrl(String picimageUrl) {
        this.picImageUrl = picimageUrl;
    }

    /**
     * Overwrites the -1 default; nothing here checks the value against the list size.
     */
    public void set_position(int _position) {
        this.position = _position;
    }

}
