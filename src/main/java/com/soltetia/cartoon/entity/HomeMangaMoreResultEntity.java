/*
 * One entry in the home "more" manga list. It can be built from a BookBean, with book fields
 * mapped onto the manga-named fields, or from a HomeMangaMoreResultBean, whose fields match by
 * name. Both paths pass strings through StringUtils.safeString and copy numbers directly. isRead
 * defaults to -1, and only the HomeMangaMoreResultBean path overwrites it. viewType and ad are
 * never set by a constructor and come only from setters.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.BookBean;
import com.soltetia.cartoon.bean.HomeMangaMoreResultBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class HomeMangaMoreResultEntity implements Serializable {

    private static final long serialVersionUID = -7157684607951063585L;

    public String mangaName;//漫画名字
    public String mangaCoverimageUrl;//封面图片地址
    public int mangaId;//漫画id
    public String mangaAuthor;//作者
    public String mangaNewestContent;//最新更新
    public int mangaIsNewest;//是否最新
    public long mangaNewsectionId;//最新章节id
    public String mangaNewestTime;//最新章节发布时间
    public int mangaHot;//关注热度
    /**
     * Stays -1 after the no-arg constructor, after either constructor given null, and after the
     * BookBean constructor. Only the HomeMangaMoreResultBean constructor or setIsRead replaces it.
     */
    public int isRead = -1;//是否已读，默认-1
    public String mangaCreateTime;//创建时间
    public int mangaIsOver;//是否完结
    /**
     * Neither bean constructor sets it, so it is 0 until setViewType runs.
     */
    public int viewType;//item类型

    /**
     * Attached only through setAd. Both bean constructors leave it null.
     */
    public AdEntity.Ad ad;//广告实体

    public AdEntity.Ad getAd() {
        return ad;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public String getMangaCreateTime() {
        return mangaCreateTime;
    }

    public int getMangaHot() {
        return mangaHot;
    }

    public int getMangaId() {
        return mangaId;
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

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public long getMangaNewsectionId() {
        return mangaNewsectionId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAd(AdEntity.Ad ad) {
        this.ad = ad;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public void setMangaCreateTime(String mangaCreateTime) {
        this.mangaCreateTime = mangaCreateTime;
    }

    public void setMangaHot(int mangaHot) {
        this.mangaHot = mangaHot;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }

    public void setMangaNewsectionId(long mangaNewsectionId) {
        this.mangaNewsectionId = mangaNewsectionId;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Leaves strings and ad null, numbers 0, and isRead at -1.
     */
    public HomeMangaMoreResultEntity() {
    }

    /**
     * Reuses the manga-named fields for a book, so books and manga fill the same list entry type.
     * A null bean leaves the defaults in place.
     */
    public HomeMangaMoreResultEntity(BookBean bean) {
        if (bean == null)
            return;

        this.mangaName = StringUtils.safeString(bean.getBookName());
        this.mangaCoverimageUrl = StringUtils.safeString(bean.getBookCoverimageUrl());
        this.mangaId = bean.getBookId();
        this.mangaAuthor = StringUtils.safeString(bean.getBookAuthor());
        this.mangaNewestContent = StringUtils.safeString(bean.getBookNewestContent());
        // Reads the newest flag from getSectionIsNewest, unlike the other fields, which use
        // book-named getters.
        this.mangaIsNewest = bean.getSectionIsNewest();
        this.mangaNewsectionId = bean.getBookNewsectionId();
        this.mangaNewestTime = StringUtils.safeString(bean.getBookNewestTime());
        this.mangaHot = bean.getBookHot();
        this.mangaCreateTime = StringUtils.safeString(bean.getBookCreateTime());
        // isRead is not copied on this path, so a book entry keeps -1.
        this.mangaIsOver = bean.getBookIsOver();
    }

    public HomeMangaMoreResultEntity(HomeMangaMoreResultBean bean) {
        if (bean == null)
            return;

        this.mangaName = StringUtils.safeString(bean.getMangaName());
        this.mangaCoverimageUrl = StringUtils.safeString(bean.getMangaCoverimageUrl());
        this.mangaId = bean.getMangaId();
        this.mangaAuthor = StringUtils.safeString(bean.getMangaAuthor());
        this.mangaNewestContent = StringUtils.safeString(bean.getMangaNewestContent());
        this.mangaIsNewest = bean.getMangaIsNewest();
        this.mangaNewsectionId = bean.getMangaNewsectionId();
        this.mangaNewestTime = StringUtils.safeString(bean.getMangaNewestTime());
        this.mangaHot = bean.getMangaHot();
        // The only constructor step that replaces the -1 default, using the value from the bean.
        this.isRead = bean.getIsRead();
        this.mangaCreateTime = StringUtils.safeString(bean.getMangaCreateTime());
        this.mangaIsOver = bean.getMangaIsOver();
    }

}
