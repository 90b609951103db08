/*
 * Holds one manga's collection record as a serializable value object: identity, cover,
 * newest-section and serialization flags, cache and collect markers, reading-history position, and
 * sort and read timestamps. An instance is either built empty and filled through setters or the
 * public fields, or built from a CollectInfoBean. The bean constructor fills only the manga-level
 * fields and leaves the search, collect, cache and reading-history fields at their Java defaults.
 * Every getter and setter reads or writes one field with no checks, so the object holds whatever
 * callers write, including null strings and any int flag value.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 动漫信息实体类
 */
public class CollectInfoEntity implements Serializable {
    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize with InvalidClassException, so keep it when fields are
     * added or removed.
     */
    private static final long serialVersionUID = 2292117947221016509L;
    /**
     * 漫画id
     */
    public int    mangaId;
    /**
     * 漫画名字
     */
    public String mangaName;
    /**
     * 搜漫漫画id
     */
    public int    somanMangaId;
    /**
     * 搜漫url
     */
    public String somanUrl;
    /**
     * 搜漫章节名
     */
    public String somanSectionName;
    /**
     * 漫画类型
     */
    public int    mangaType;
    /**
     * 漫画封面图片
     */
    public String mangaCoverimageUrl;
    /**
     * 漫画最新章节名
     */
    public String mangaNewsectionName;
    /**
     * 漫画最新章节标题
     */
    public String mangaNewsectionTitle;
    /**
     * 漫画是否最新
     */
    public int    mangaIsNewest;
    /**
     * 漫画是否为连载
     */
    public int    mangaIsSerialize;
    /**
     * 漫画最后更新日期
     */
    public String mangaLastUpdatetime;
    /**
     * 漫画目录格式
     */
    public int    mangaSectionType;
    /**
     * 漫画目录屏蔽理由
     */
    public String mangaHideReason;
    /**
     * 漫画最后更新日期
     */
    public String lastUpdatetime;
    /**
     * 漫画是否为连载完
     */
    public int    mangaIsOver;
    /**
     * 是否收藏
     */
    public int    isCollect;
    /**
     * 是否缓存
     */
    public int    isCache;
    /**
     * 是否显示时刻屏按钮
     */
    public int    isshowmoment;
    /**
     * 阅读历史
     */
    public String readHistorySection;
    /**
     * 阅读历史id
     */
    public int    readHistorySectionId;
    /**
     * 阅读历史章节标题
     */
    public String readHistorySectionTitle;
    /**
     * 阅读历史的app章节页数
     */
    public int    readHistorySectionAppPage;
    /**
     * 阅读历史page
     */
    public int    readHistorySectionPage;
    /**
     * 漫画排序的日期
     */
    public String sortTimestamp;
    /**
     * 最后阅读时间
     */
    public String mangaLastReadTime;
    /**
     * 章节目录有没有其他源
     */
    public int    mangaIsHaveOtherSource;

    /**
     * Leaves every int field at 0 and every String at null until setters or direct field writes
     * fill them.
     */
    public CollectInfoEntity() {}

    /**
     * Each getter and setter from here on reads or writes exactly one field with no validation,
     * copying or defaulting, so a null passed to a setter comes back unchanged; the fields are
     * public too, so direct writes bypass these methods entirely.
     */
    public int getIsCache() {
        return isCache;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsshowmoment() {
        return isshowmoment;
    }

    public String getLastUpdatetime() {
        return lastUpdatetime;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public String getMangaHideReason() {
        return mangaHideReason;
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getMangaIsHaveOtherSource() {
        return mangaIsHaveOtherSource;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public int getMangaIsSerialize() {
        return mangaIsSerialize;
    }

    public String getMangaLastReadTime() {
        return mangaLastReadTime;
    }

    public String getMangaLastUpdatetime() {
        return mangaLastUpdatetime;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaNewsectionName() {
        return mangaNewsectionName;
    }

    public String getMangaNewsectionTitle() {
        return mangaNewsectionTitle;
    }

    public int getMangaSectionType() {
        return mangaSectionType;
    }

    public int getMangaType() {
        return mangaType;
    }

    public String getReadHistorySection() {
        return readHistorySection;
    }

    public int getReadHistorySectionAppPage() {
        return readHistorySectionAppPage;
    }

    public int getReadHistorySectionId() {
        return readHistorySectionId;
    }

    public int getReadHistorySectionPage() {
        return readHistorySectionPage;
    }

    public String getReadHistorySectionTitle() {
        return readHistorySectionTitle;
    }

    public int getSomanMangaId() {
        return somanMangaId;
    }

    public String getSomanSectionName() {
        return somanSectionName;
    }

    public String getSomanUrl() {
        return somanUrl;
    }

    public String getSortTimestamp() {
        return sortTimestamp;
    }

    public void setIsCache(int isCache) {
        this.isCache = isCache;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsshowmoment(int isshowmoment) {
        this.isshowmoment = isshowmoment;
    }

    public void setLastUpdatetime(String lastUpdatetime) {
        this.lastUpdatetime = lastUpdatetime;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public void setMangaHideReason(String mangaHideReason) {
        this.mangaHideReason = mangaHideReason;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaIsHaveOtherSource(int mangaIsHaveOtherSource) {
        this.mangaIsHaveOtherSource = mangaIsHaveOtherSource;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public void setMangaIsSerialize(int mangaIsSerialize) {
        this.mangaIsSerialize = mangaIsSerialize;
    }

    public void setMangaLastReadTime(String mangaLastReadTime) {
        this.mangaLastReadTime = mangaLastReadTime;
    }

    public void setMangaLastUpdatetime(String mangaLastUpdatetime) {
        this.mangaLastUpdatetime = mangaLastUpdatetime;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaNewsectionName(String mangaNewsectionName) {
        this.mangaNewsectionName = mangaNewsectionName;
    }

    public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
        this.mangaNewsectionTitle = mangaNewsectionTitle;
    }

    public void setMangaSectionType(int mangaSectionType) {
        this.mangaSectionType = mangaSectionType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public void setReadHistorySection(String readHistorySection) {
        this.readHistorySection = readHistorySection;
    }

    public void setReadHistorySectionAppPage(int readHistorySectionAppPage) {
        this.readHistorySectionAppPage = readHistorySectionAppPage;
    }

    public void setReadHistorySectionId(int readHistorySectionId) {
        this.readHistorySectionId = readHistorySectionId;
    }

    public void setReadHistorySectionPage(int readHistorySectionPage) {
        this.readHistorySectionPage = readHistorySectionPage;
    }

    public void setReadHistorySectionTitle(String readHistorySectionTitle) {
        this.readHistorySectionTitle = readHistorySectionTitle;
    }

    public void setSomanMangaId(int somanMangaId) {
        this.somanMangaId = somanMangaId;
    }

    public void setSomanSectionName(String somanSectionName) {
        this.somanSectionName = somanSectionName;
    }

    public void setSomanUrl(String somanUrl) {
        this.somanUrl = somanUrl;
    }

    public void setSortTimestamp(String sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with String values wrapped in single quotes and
        // ints bare; because it uses plain concatenation, a null String prints as the text null
        // inside the quotes, for example mangaName='null', instead of throwing.
        return "CollectInfoEntity{"
                + "mangaId=" + mangaId
                + ", mangaName='" + mangaName + '\''
                + ", somanMangaId=" + somanMangaId
                + ", somanUrl='" + somanUrl + '\''
                + ", somanSectionName='" + somanSectionName + '\''
                + ", mangaType=" + mangaType
                + ", mangaCoverimageUrl='" + mangaCoverimageUrl + '\''
                + ", mangaNewsectionName='" + mangaNewsectionName + '\''
                + ", mangaNewsectionTitle='" + mangaNewsectionTitle + '\''
                + ", mangaIsNewest=" + mangaIsNewest
                + ", mangaIsSerialize=" + mangaIsSerialize
                + ", mangaLastUpdatetime='" + mangaLastUpdatetime + '\''
                + ", mangaSectionType=" + mangaSectionType
                + ", mangaHideReason='" + mangaHideReason + '\''
                + ", lastUpdatetime='" + lastUpdatetime + '\''
                + ", mangaIsOver=" + mangaIsOver
                + ", isCollect=" + isCollect
                + ", isCache=" + isCache
                + ", isshowmoment=" + isshowmoment
                + ", readHistorySection='" + readHistorySection + '\''
                + ", readHistorySectionId=" + readHistorySectionId
                + ", readHistorySectionTitle='" + readHistorySectionTitle + '\''
                + ", readHistorySectionAppPage=" + readHistorySectionAppPage
                + ", readHistorySectionPage=" + readHistorySectionPage
                + ", sortTimestamp='" + sortTimestamp + '\''
                + ", mangaLastReadTime='" + mangaLastReadTime + '\''
                + ", mangaIsHaveOtherSource=" + mangaIsHaveOtherSource
                + '}';
    }

    /**
     * Copies the manga-level values from a CollectInfoBean; somanMangaId, somanUrl,
     * somanSectionName, isCollect, isCache, isshowmoment, all five readHistory fields,
     * mangaLastReadTime and mangaIsHaveOtherSource are not read from the bean and keep 0 or null,
     * so they have to be set separately when needed.
     */
    public CollectInfoEntity(CollectInfoBean collectInfoBean) {
        // A null bean returns early, giving the same all-default object as the no-arg constructor
        // rather than throwing.
        if (collectInfoBean == null) {
            return;
        }
        this.mangaId = collectInfoBean.getMangaId();
        // Every String taken from the bean passes through StringUtils.safeString, while int values
        // such as mangaId, mangaIsNewest and mangaType are copied as-is.
        this.mangaName = StringUtils.safeString(collectInfoBean.getMangaName());
        this.mangaCoverimageUrl = StringUtils.safeString(collectInfoBean.getMangaCoverimageUrl());
        this.mangaNewsectionName = StringUtils.safeString(collectInfoBean.getMangaNewsectionName());
        this.mangaNewsectionTitle = StringUtils.safeString(collectInfoBean.getMangaNewsectionTitle());
        this.mangaIsNewest = collectInfoBean.getMangaIsNewest();
        this.mangaIsSerialize = collectInfoBean.getMangaIsSerialize();
        this.mangaLastUpdatetime = StringUtils.safeString(collectInfoBean.getMangaLastUpdatetime());
        this.mangaSectionType = collectInfoBean.getMangaSectionType();
        this.mangaHideReason = StringUtils.safeString(collectInfoBean.getMangaHideReason());
        // lastUpdatetime is filled from the bean's getLastUpdateTimestamp, a different source from
        // mangaLastUpdatetime a few lines above, so the two fields can hold different values.
        this.lastUpdatetime = StringUtils.safeString(collectInfoBean.getLastUpdateTimestamp());
        this.sortTimestamp = StringUtils.safeString(collectInfoBean.getSortTimestamp());
        this.mangaIsOver = collectInfoBean.getMangaIsOver();
        this.mangaType = collectInfoBean.getMangaType();
    }
}
