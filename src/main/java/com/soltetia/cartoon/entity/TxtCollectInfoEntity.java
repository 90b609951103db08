/*
 * Holds one book's entry with cover, newest-section, update and sort data, plus collection and
 * cache flags, and prints every field through toString. The bean constructor fills the book,
 * section, timestamp and hide-reason fields. The soman fields, mangaType, the read-history and
 * last-read fields, and the isCollect, isCache and isshowmoment flags stay at defaults until a
 * caller sets them through setters or public fields. Because the no-argument constructor and a
 * null bean both leave strings null, string fields can be null or whatever StringUtils.nullToEmpty
 * returned, depending on how the object was made.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.TxtCollectInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class TxtCollectInfoEntity implements Serializable {
    /**
     * Kept fixed so that serialized entries still load after the class changes. A new value makes
     * Java reject previously serialized data.
     */
    private static final long serialVersionUID = 406991033979675189L;

    public int bookId;

    public String bookName;

    public int somanMangaId;

    public String somanUrl;

    public String somanSectionName;

    public int mangaType;

    public String bookCoverimageUrl;

    public String bookNewsectionName;

    public String bookNewsectionTitle;

    /**
     * bookIsNewest, bookIsOver and bookIsSerialize are stored as ints copied directly from the
     * bean, and no check limits their values.
     */
    public int bookIsNewest;

    public int bookIsOver;

    public int bookIsSerialize;

    public String bookLastUpdateTime;

    public int bookSectionType;

    public String bookHideReason;

    /**
     * Both timestamps are kept as strings in whatever form the bean supplied, so anything ordering
     * by them works on text unless it parses them first.
     */
    public String lastUpdateTimestamp;

    public String sortTimestamp;

    public String readHistorySection;

    public String bookLastReadTime;

    /**
     * Not set by the bean constructor. It is 0 until assigned through setIsCollect or the field.
     */
    public int isCollect;//收藏状态

    public int isCache;//作品缓存状态

    public int isshowmoment;

    /**
     * Leaves every int at 0 and every string null, including those the bean constructor would
     * otherwise normalise.
     */
    public TxtCollectInfoEntity() {
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getSomanMangaId() {
        return somanMangaId;
    }

    public String getSomanUrl() {
        return somanUrl;
    }

    public String getSomanSectionName() {
        return somanSectionName;
    }

    public int getMangaType() {
        return mangaType;
    }

    public String getBookCoverimageUrl() {
        return bookCoverimageUrl;
    }

    public String getBookNewsectionName() {
        return bookNewsectionName;
    }

    public String getBookNewsectionTitle() {
        return bookNewsectionTitle;
    }

    public int getBookIsNewest() {
        return bookIsNewest;
    }

    public int getBookIsOver() {
        return bookIsOver;
    }

    public int getBookIsSerialize() {
        return bookIsSerialize;
    }

    public String getBookLastUpdateTime() {
        return bookLastUpdateTime;
    }

    public int getBookSectionType() {
        return bookSectionType;
    }

    public String getBookHideReason() {
        return bookHideReason;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public String getSortTimestamp() {
        return sortTimestamp;
    }

    public String getReadHistorySection() {
        return readHistorySection;
    }

    public String getBookLastReadTime() {
        return bookLastReadTime;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsCache() {
        return isCache;
    }

    public int getIsshowmoment() {
        return isshowmoment;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setSomanMangaId(int somanMangaId) {
        this.somanMangaId = somanMangaId;
    }

    public void setSomanUrl(String somanUrl) {
        this.somanUrl = somanUrl;
    }

    public void setSomanSectionName(String somanSectionName) {
        this.somanSectionName = somanSectionName;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public void setBookCoverimageUrl(String bookCoverimageUrl) {
        this.bookCoverimageUrl = bookCoverimageUrl;
    }

    public void setBookNewsectionName(String bookNewsectionName) {
        this.bookNewsectionName = bookNewsectionName;
    }

    public void setBookNewsectionTitle(String bookNewsectionTitle) {
        this.bookNewsectionTitle = bookNewsectionTitle;
    }

    public void setBookIsNewest(int bookIsNewest) {
        this.bookIsNewest = bookIsNewest;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public void setBookIsSerialize(int bookIsSerialize) {
        this.bookIsSerialize = bookIsSerialize;
    }

    public void setBookLastUpdateTime(String bookLastUpdateTime) {
        this.bookLastUpdateTime = bookLastUpdateTime;
    }

    public void setBookSectionType(int bookSectionType) {
        this.bookSectionType = bookSectionType;
    }

    public void setBookHideReason(String bookHideReason) {
        this.bookHideReason = bookHideReason;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setSortTimestamp(String sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    public void setReadHistorySection(String readHistorySection) {
        this.readHistorySection = readHistorySection;
    }

    public void setBookLastReadTime(String bookLastReadTime) {
        this.bookLastReadTime = bookLastReadTime;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsCache(int isCache) {
        this.isCache = isCache;
    }

    public void setIsshowmoment(int isshowmoment) {
        this.isshowmoment = isshowmoment;
    }

    /**
     * Returns at once on a null bean, leaving the same defaults as the no-argument constructor.
     * Otherwise strings go through StringUtils.nullToEmpty, ints are copied directly, and
     * bookLastUpdateTime comes from the bean's differently-cased getBookLastUpdatetime.
     */
    public TxtCollectInfoEntity(TxtCollectInfoBean bean) {
        if (null == bean) return;
        this.bookId = bean.getBookId();
        this.bookName = StringUtils.nullToEmpty(bean.getBookName());
        this.bookCoverimageUrl = StringUtils.nullToEmpty(bean.getBookCoverimageUrl());
        this.bookNewsectionName = StringUtils.nullToEmpty(bean.getBookNewsectionName());
        this.bookNewsectionTitle = StringUtils.nullToEmpty(bean.getBookNewsectionTitle());
        this.bookIsNewest = bean.getBookIsNewest();
        this.bookIsSerialize = bean.getBookIsSerialize();
        this.bookLastUpdateTime = StringUtils.nullToEmpty(bean.getBookLastUpdatetime());
        this.bookSectionType = bean.getBookSectionType();
        this.bookHideReason = StringUtils.nullToEmpty(bean.getBookHideReason());
        this.lastUpdateTimestamp = StringUtils.nullToEmpty(bean.getLastUpdateTimestamp());
        this.sortTimestamp = StringUtils.nullToEmpty(bean.getSortTimestamp());
        this.bookIsOver = bean.getBookIsOver();
    }

    /**
     * Lists all 22 fields in declaration order, with string values in single quotes. For example,
     * bookId 7 and bookName "A" start the output as TxtCollectInfoEntity{bookId=7, bookName='A',
     * and a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "TxtCollectInfoEntity{" +
                "bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", somanMangaId=" + somanMangaId +
                ", somanUrl='" + somanUrl + '\'' +
                ", somanSectionName='" + somanSectionName + '\'' +
                ", mangaType=" + mangaType +
                ", bookCoverimageUrl='" + bookCoverimageUrl + '\'' +
                ", bookNewsectionName='" + bookNewsectionName + '\'' +
                ", bookNewsectionTitle='" + bookNewsectionTitle + '\'' +
                ", bookIsNewest=" + bookIsNewest +
                ", bookIsOver=" + bookIsOver +
                ", bookIsSerialize=" + bookIsSerialize +
                ", bookLastUpdateTime='" + bookLastUpdateTime + '\'' +
                ", bookSectionType=" + bookSectionType +
                ", bookHideReason='" + bookHideReason + '\'' +
                ", lastUpdateTimestamp='" + lastUpdateTimestamp + '\'' +
                ", sortTimestamp='" + sortTimestamp + '\'' +
                ", readHistorySection='" + readHistorySection + '\'' +
                ", bookLastReadTime='" + bookLastReadTime + '\'' +
                ", isCollect=" + isCollect +
                ", isCache=" + isCache +
                ", isshowmoment=" + isshowmoment +
                '}';
    }
}
