/*
 * Records one collected manga as a serializable set of fields: its identity, name and cover,
 * details of its latest section, status values and timestamps, each with a getter and setter.
 * Nothing is validated or derived. The only method with logic is toString, which renders every
 * field as text.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * 收藏信息类
 */
public class CollectInfoBean implements Serializable {
    private static final long serialVersionUID = 2292117947221016509L;
    private int mangaId;
    private String mangaName;// 漫画标题
    private String mangaCoverimageUrl;// 漫画封面
    private String mangaNewsectionName;// 最新章节名称
    private String mangaNewsectionTitle;// 漫画最新章节标题
    /**
     * Status values such as this one are ints rather than booleans, this class attaches no meaning
     * to any number, and they default to 0 when not set.
     */
    private int mangaIsNewest;// 章节是否最新
    private int mangaIsSerialize;// 是否连载
    /**
     * Times are kept as Strings and never parsed here, so their format is whatever the source
     * supplies.
     */
    private String mangaLastUpdatetime;// 最新更新时间
    private int mangaSectionType;// 章节类型
    private String mangaHideReason;
    private String lastUpdateTimestamp;
    /**
     * Held as text, so comparing two values with String.compareTo orders them by character, not by
     * number: "9" sorts after "10". Numeric strings of equal length compare the same way as their
     * numbers.
     */
    private String sortTimestamp;// 排序用的字段
    private int mangaIsOver;
    private int mangaType;
    /**
     * The last three fields sit after sortTimestamp rather than with the other manga fields, and
     * toString follows declaration order, so they also print last.
     */
    private int mangaIsHaveOtherSource;

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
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

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public int getMangaIsSerialize() {
        return mangaIsSerialize;
    }

    public void setMangaIsSerialize(int mangaIsSerialize) {
        this.mangaIsSerialize = mangaIsSerialize;
    }

    public String getMangaLastUpdatetime() {
        return mangaLastUpdatetime;
    }

    public void setMangaLastUpdatetime(String mangaLastUpdatetime) {
        this.mangaLastUpdatetime = mangaLastUpdatetime;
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

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getSortTimestamp() {
        return sortTimestamp;
    }

    public void setSortTimestamp(String sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    public int getMangaType() {
        return mangaType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public int getMangaIsHaveOtherSource() {
        return mangaIsHaveOtherSource;
    }

    public void setMangaIsHaveOtherSource(int mangaIsHaveOtherSource) {
        this.mangaIsHaveOtherSource = mangaIsHaveOtherSource;
    }

    /**
     * Builds the text by plain concatenation of all fifteen fields in declaration order and wraps
     * String fields in single quotes. A null String prints as 'null' inside the quotes; for
     * example, mangaId 5 with no name gives CollectInfoBean{mangaId=5, mangaName='null', ...}. A
     * field added to the class must also be added here, or it will be missing from the output.
     */
    @Override
    public String toString() {
        return "CollectInfoBean{" +
                "mangaId=" + mangaId +
                ", mangaName='" + mangaName + '\'' +
                ", mangaCoverimageUrl='" + mangaCoverimageUrl + '\'' +
                ", mangaNewsectionName='" + mangaNewsectionName + '\'' +
                ", mangaNewsectionTitle='" + mangaNewsectionTitle + '\'' +
                ", mangaIsNewest=" + mangaIsNewest +
                ", mangaIsSerialize=" + mangaIsSerialize +
                ", mangaLastUpdatetime='" + mangaLastUpdatetime + '\'' +
                ", mangaSectionType=" + mangaSectionType +
                ", mangaHideReason='" + mangaHideReason + '\'' +
                ", lastUpdateTimestamp='" + lastUpdateTimestamp + '\'' +
                ", sortTimestamp='" + sortTimestamp + '\'' +
                ", mangaIsOver=" + mangaIsOver +
                ", mangaType=" + mangaType +
                ", mangaIsHaveOtherSource=" + mangaIsHaveOtherSource +
                '}';
    }
}
