/*
 * Holds one collected manga as a serializable record, combining fields from a collection bean with
 * Soman-specific and read-history fields. The CollectInfoBean constructor fills only a subset of
 * fields. Each string it copies passes through StringUtils.safeString, and the ints are copied
 * directly. The Soman fields, the isCollect/isCache/isshowmoment flags, mangaLastReadTime,
 * mangaIsHaveOtherSource and the readHistory group keep their Java defaults (null or 0) until a
 * setter or direct field write fills them. The accessors only read or assign, and the fields are
 * public, so either path reaches the same state.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

//soman 网络收藏实体
public class SomanCollectInfoEntity implements Serializable {
    /**
     * Fixed stream version. Changing it makes instances serialized with the old value fail to
     * deserialize into this class.
     */
    private static final long serialVersionUID = 2292117947221016509L;
    /**
     * Every field is public, so code can bypass the accessors below. No accessor adds a check or a
     * side effect.
     */
    public String mangaId;// 漫画id(或者标识id)

    /**
     * The somanMangaId, somanUrl and somanSectionName fields are never set by the bean
     * constructor. They stay 0 or null until assigned.
     */
    public int somanMangaId;//  soman id
    public String somanUrl;//  tag
    public String somanSectionName; // 本地历史记录 sectionName

    public String mangaName;// 漫画名称
    public String mangaCoverimageUrl;// 漫画封面地址
    public String mangaNewsectionName;// 漫画最后一话名称
    public String mangaNewsectionTitle;// 漫画最后一话号
    public int mangaIsNewest;// 漫画是否最后一话1:是,0否
    public int mangaIsSerialize;// 漫画是否连载 0:已完结1:连载中
    public String mangaLastUpdatetime;// 漫画最后更新时间
    public int mangaSectionType;// 漫画章节类型
    public String mangaHideReason; // 漫画撤销或隐藏原因

    /**
     * Filled by the bean constructor from getLastUpdateTimestamp. This source is separate from
     * mangaLastUpdatetime, so the two values can differ.
     */
    public String lastUpdatetime;// 最后更新时间
    /**
     * Stored as a String and copied from the bean's getSortTimestamp. Nothing here parses or
     * checks its format.
     */
    public String sortTimestamp;//最后阅读时间
    /**
     * Not filled by either constructor, so it stays null unless set.
     */
    public String mangaLastReadTime;//显示上次阅读时间
    public int mangaIsOver;// 该漫画是否已完结(整个漫画已完结了，不是连载漫画完结的意思)1:是0:否
    public int mangaType; // 5:韩漫;6:国漫;7:日漫;8:美漫
    /**
     * The isCollect, isCache and isshowmoment flags are not taken from the bean. A freshly
     * converted instance holds 0 in all three.
     */
    public int isCollect; //是否收藏
    public int isCache; //是否缓存此漫画
    public int isshowmoment; //下载状态

    /**
     * The readHistory* fields are filled only through their setters or direct writes. Neither
     * constructor touches them.
     */
    public String readHistorySection;
    public int readHistorySectionId;
    public String readHistorySectionTitle;
    public int readHistorySectionAppPage;
    public int readHistorySectionPage;
    /**
     * Not read from CollectInfoBean, so it stays 0 unless assigned.
     */
    public int mangaIsHaveOtherSource;

    /**
     * The getters return the raw field, so a String getter can return null when no constructor or
     * setter has filled that field.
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

    public String getMangaId() {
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

    /**
     * The setters store values without range checks. For example, setMangaType(9) is kept even
     * though the field's comment lists only 5 to 8.
     */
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

    public void setMangaId(String mangaId) {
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
        // Prints every field by concatenation, so a null String shows as the text null. Quoted
        // fields are wrapped in single quotes and numbers are not.
        return "SomanCollectInfoEntity{" +
                "mangaId='" + mangaId + '\'' +
                ", somanMangaId=" + somanMangaId +
                ", somanUrl='" + somanUrl + '\'' +
                ", somanSectionName='" + somanSectionName + '\'' +
                ", mangaName='" + mangaName + '\'' +
                ", mangaCoverimageUrl='" + mangaCoverimageUrl + '\'' +
                ", mangaNewsectionName='" + mangaNewsectionName + '\'' +
                ", mangaNewsectionTitle='" + mangaNewsectionTitle + '\'' +
                ", mangaIsNewest=" + mangaIsNewest +
                ", mangaIsSerialize=" + mangaIsSerialize +
                ", mangaLastUpdatetime='" + mangaLastUpdatetime + '\'' +
                ", mangaSectionType=" + mangaSectionType +
                ", mangaHideReason='" + mangaHideReason + '\'' +
                ", lastUpdatetime='" + lastUpdatetime + '\'' +
                ", mangaIsOver=" + mangaIsOver +
                ", isCollect=" + isCollect +
                ", isCache=" + isCache +
                ", isshowmoment=" + isshowmoment +
                ", readHistorySection='" + readHistorySection + '\'' +
                ", readHistorySectionId=" + readHistorySectionId +
                ", readHistorySectionTitle='" + readHistorySectionTitle + '\'' +
                ", readHistorySectionAppPage=" + readHistorySectionAppPage +
                ", readHistorySectionPage=" + readHistorySectionPage +
                ", sortTimestamp='" + sortTimestamp + '\'' +
                ", mangaLastReadTime='" + mangaLastReadTime + '\'' +
                ", mangaType=" + mangaType +
                ", mangaIsHaveOtherSource=" + mangaIsHaveOtherSource +
                '}';
    }

    /**
     * Leaves every field at its default, for callers that fill the record through setters.
     */
    public SomanCollectInfoEntity() {
    }

    /**
     * Converts a collection bean into this entity, copying its manga fields one by one.
     */
    public SomanCollectInfoEntity(CollectInfoBean collectInfoBean) {
        // A null bean gives an instance identical to the no-arg constructor: all fields null or 0.
        if (collectInfoBean == null) {
            return;
        }
        // Every String from the bean goes through StringUtils.safeString before it is stored.
        mangaId = StringUtils.safeString(collectInfoBean.getMangaId());
        mangaName = StringUtils.safeString(collectInfoBean.getMangaName());
        mangaCoverimageUrl = StringUtils.safeString(collectInfoBean.getMangaCoverimageUrl());
        mangaNewsectionName = StringUtils.safeString(collectInfoBean.getMangaNewsectionName());
        mangaNewsectionTitle = StringUtils.safeString(collectInfoBean.getMangaNewsectionTitle());
        // Int values are copied as is, with no mapping or range check.
        mangaIsNewest = collectInfoBean.getMangaIsNewest();
        mangaIsSerialize = collectInfoBean.getMangaIsSerialize();
        mangaLastUpdatetime = StringUtils.safeString(collectInfoBean.getMangaLastUpdatetime());
        mangaSectionType = collectInfoBean.getMangaSectionType();
        mangaHideReason = StringUtils.safeString(collectInfoBean.getMangaHideReason());
        // The bean getter is named getLastUpdateTimestamp, but its value lands in lastUpdatetime.
        lastUpdatetime = StringUtils.safeString(collectInfoBean.getLastUpdateTimestamp());
        sortTimestamp = StringUtils.safeString(collectInfoBean.getSortTimestamp());
        mangaIsOver = collectInfoBean.getMangaIsOver();
        // mangaType is the last field copied. The fields after it in the class, apart from the
        // ones already set above, are left untouched.
        mangaType = collectInfoBean.getMangaType();
    }


}
