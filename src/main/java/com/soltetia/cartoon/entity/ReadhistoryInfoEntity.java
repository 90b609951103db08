/*
 * Holds one reading-history record for a comic as a serializable set of public fields, filled from
 * a local history table row or from a server-side ReadhistoryInfoBean. Each source constructor
 * copies values field by field and wraps most strings with StringUtils.nonNull. On a null argument
 * it returns early, so every field keeps its Java default. Some fields are written by neither
 * source constructor, such as the soman values, sectionLocation and mangaIsHaveOtherSource; these
 * are filled only through setters or direct field access. Getters, setters and public access all
 * touch the same fields, so changes made through any of them are shared.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ReadhistoryInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.HistoryTableBean;

import java.io.Serializable;

/**
 * 阅读历史
 */
public class ReadhistoryInfoEntity implements Serializable {
    /**
     * The fixed serialVersionUID keeps objects written by Java serialization readable after fields
     * are added or removed. Changing this number makes previously stored instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4142853041768651057L;
    public int mangaId;//漫画id
    public String mangaName;//漫画名字
    public int somanMangaId;//另一个漫画id
    public String somanUrl;//漫画的URL
    public String somanSectionName;
    public String somanSectionUrl;
    public String mangaCoverimageUrl;//漫画封面图URL
    public String mangaNewsectionName;//最新章节名
    public String mangaNewsectionTitle;//最新章节标题
    public int sectionId;//章节id
    public String sectionName;//章节名
    public String sectionTitle;//章节标题
    public int sectionPage;//章节读到的页数
    public int sectionApppage;//章节app读到的页数
    public int mangaIsNewest;//是否看到最新话
    public int mangaIsSerialize; // 连载状态1 连载  2 停载
    public String mangaLastUpdatetime;  // 最后更新时间

    public int mangaSectionType;//章节所属类型;0：刚修复；1：官方；2：店铺
    public String mangaHideReason;// 隐藏原因
    public String mangaSectionUrl;
    public String lastUpdatetime;//同步时间
    public int clippage;//裁剪类型
    /**
     * Zero marks a record as synced, and zero is also the value any freshly built instance holds.
     * It stays zero after the ReadhistoryInfoBean constructor, which never writes this field.
     */
    public int isAdd;//是否已同步到云端 (== 0 同步)
    public int isCache;//是否缓存 (==1 缓存)
    public int isshowmoment;// 是否是短漫(0:不是 1:是 2:完结短漫)
    public int mangaIsOver;//是否完结 1;完结
    public String mangaAuthor;// 作者
    public int mangaType;// 漫画类型
    /**
     * A long, unlike the int page counters. No constructor writes it, so it reads 0 until
     * setSectionLocation is called.
     */
    public long sectionLocation;//章节阅读到的位置
    /**
     * No constructor writes this, so it stays 0 unless setMangaIsHaveOtherSource is called.
     */
    public int mangaIsHaveOtherSource;//是否存在多资源
    /**
     * 查询的entity
     */
    public ReadhistoryInfoEntity(HistoryTableBean bean) {
        // A null row produces a blank record: ints stay 0 and every String stays null, so none of
        // the nonNull guarantees below apply.
        if (bean == null) {
            return;
        }
        this.mangaId = bean.getComicId();
        this.mangaName = StringUtils.nonNull(bean.getTitle());
        this.mangaCoverimageUrl = StringUtils.nonNull(bean.getCover());
        // getAuthor feeds both mangaNewsectionName here and sectionName two lines down. getUpdater
        // likewise feeds both mangaNewsectionTitle and sectionTitle, so each pair always starts
        // equal.
        this.mangaNewsectionName = StringUtils.nonNull(bean.getAuthor());
        this.mangaNewsectionTitle = StringUtils.nonNull(bean.getUpdater());
        this.sectionName = StringUtils.nonNull(bean.getAuthor());
        this.sectionId = bean.getChapterCount();
        this.sectionTitle = StringUtils.nonNull(bean.getUpdater());
        this.sectionPage = bean.getChapterId();
        this.sectionApppage = bean.getPageCount();
        this.mangaIsNewest = bean.getLastPage();
        this.mangaIsSerialize = bean.getReadPages();
        // Concatenating with an empty string turns getLastReadTime's value into its text form. A
        // value of 42 becomes "42", and a null reference would become the text "null".
        this.mangaLastUpdatetime = "" + bean.getLastReadTime();
        this.mangaSectionType = bean.getPageIndex();
        // Stored as returned, without nonNull, so it may be null even for a non-null row; getExtra
        // below is handled the same way.
        this.mangaHideReason = bean.getSourceName();
        // Goes through StringUtils.valueOf rather than the empty-string concatenation used for
        // mangaLastUpdatetime.
        this.lastUpdatetime = StringUtils.valueOf(bean.getUpdateTime());
        // From here on, the row's chapter index, totals, download state, favourite flag, extra
        // text and version fill fields that the server-bean constructor leaves at their defaults.
        this.clippage = bean.getChapterIndex();
        this.isAdd = bean.getChapterTotal();
        this.isCache = bean.getSectionCount();
        this.isshowmoment = bean.getDownloadState();
        this.mangaIsOver = bean.getFavoriteFlag();
        this.mangaAuthor = bean.getExtra();
        this.mangaType = bean.getVersion();
    }
    /**
     * Copies a server history bean using getters whose names match the fields, and passes every
     * String through nonNull. It leaves clippage, isAdd, isCache, isshowmoment, mangaAuthor,
     * mangaType, sectionLocation, mangaIsHaveOtherSource, mangaSectionUrl and the soman fields at
     * their defaults.
     */
    public ReadhistoryInfoEntity(ReadhistoryInfoBean bean) {
        if (bean == null) {
            return;
        }
        this.mangaId = bean.getMangaId();
        this.mangaName = StringUtils.nonNull(bean.getMangaName());
        this.mangaCoverimageUrl = StringUtils.nonNull(bean.getMangaCoverimageUrl());
        this.mangaNewsectionName = StringUtils.nonNull(bean.getMangaNewsectionName());
        this.mangaNewsectionTitle = StringUtils.nonNull(bean.getMangaNewsectionTitle());
        this.sectionId = bean.getSectionId();
        this.sectionName = StringUtils.nonNull(bean.getSectionName());
        this.sectionTitle = StringUtils.nonNull(bean.getSectionTitle());
        this.sectionPage = bean.getSectionPage();
        this.sectionApppage = bean.getSectionApppage();
        this.mangaIsNewest = bean.getMangaIsNewest();
        this.mangaIsSerialize = bean.getMangaIsSerialize();
        this.mangaLastUpdatetime = StringUtils.nonNull(bean.getMangaLastUpdatetime());
        this.mangaSectionType = bean.getMangaSectionType();
        this.mangaHideReason = StringUtils.nonNull(bean.getMangaHideReason());
        // Taken from the bean's last-update timestamp, the same kind of value the save entities
        // carry as lastUpdateTimestamp.
        this.lastUpdatetime = StringUtils.nonNull(bean.getLastUpdateTimestamp());
        this.mangaIsOver = bean.getMangaIsOver();
    }

    /**
     * Leaves every field at its default (0, null); used when a record is assembled through setters
     * or field writes.
     */
    public ReadhistoryInfoEntity(){

    }

    public int getClippage() {
        return clippage;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public int getIsCache() {
        return isCache;
    }

    public int getIsshowmoment() {
        return isshowmoment;
    }

    public String getLastUpdatetime() {
        return lastUpdatetime;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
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

    public String getMangaSectionUrl() {
        return mangaSectionUrl;
    }

    public int getMangaType() {
        return mangaType;
    }

    public int getSectionApppage() {
        return sectionApppage;
    }

    public int getSectionId() {
        return sectionId;
    }

    public long getSectionLocation() {
        return sectionLocation;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getSectionPage() {
        return sectionPage;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    /**
     * The soman getters return 0 or null unless the matching setter or field was written, because
     * no constructor fills them.
     */
    public int getSomanMangaId() {
        return somanMangaId;
    }

    public String getSomanSectionName() {
        return somanSectionName;
    }

    public String getSomanSectionUrl() {
        return somanSectionUrl;
    }

    public String getSomanUrl() {
        return somanUrl;
    }

    public void setClippage(int clippage) {
        this.clippage = clippage;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public void setIsCache(int isCache) {
        this.isCache = isCache;
    }

    public void setIsshowmoment(int isshowmoment) {
        this.isshowmoment = isshowmoment;
    }

    public void setLastUpdatetime(String lastUpdatetime) {
        this.lastUpdatetime = lastUpdatetime;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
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

    public void setMangaSectionUrl(String mangaSectionUrl) {
        this.mangaSectionUrl = mangaSectionUrl;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public void setSectionApppage(int sectionApppage) {
        this.sectionApppage = sectionApppage;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionLocation(long sectionLocation) {
        this.sectionLocation = sectionLocation;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionPage(int sectionPage) {
        this.sectionPage = sectionPage;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSomanMangaId(int somanMangaId) {
        this.somanMangaId = somanMangaId;
    }

    public void setSomanSectionName(String somanSectionName) {
        this.somanSectionName = somanSectionName;
    }

    public void setSomanSectionUrl(String somanSectionUrl) {
        this.somanSectionUrl = somanSectionUrl;
    }

    public void setSomanUrl(String somanUrl) {
        this.somanUrl = somanUrl;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order and quotes Strings, so a null prints as 'null'
        // and an empty string as ''. A new field must be added here by hand to appear in this
        // output.
        return "ReadhistoryInfoEntity{" +
                "mangaId=" + mangaId +
                ", mangaName='" + mangaName + '\'' +
                ", somanMangaId=" + somanMangaId +
                ", somanUrl='" + somanUrl + '\'' +
                ", somanSectionName='" + somanSectionName + '\'' +
                ", somanSectionUrl='" + somanSectionUrl + '\'' +
                ", mangaCoverimageUrl='" + mangaCoverimageUrl + '\'' +
                ", mangaNewsectionName='" + mangaNewsectionName + '\'' +
                ", mangaNewsectionTitle='" + mangaNewsectionTitle + '\'' +
                ", sectionId=" + sectionId +
                ", sectionName='" + sectionName + '\'' +
                ", sectionTitle='" + sectionTitle + '\'' +
                ", sectionPage=" + sectionPage +
                ", sectionApppage=" + sectionApppage +
                ", mangaIsNewest=" + mangaIsNewest +
                ", mangaIsSerialize=" + mangaIsSerialize +
                ", mangaLastUpdatetime='" + mangaLastUpdatetime + '\'' +
                ", mangaSectionType=" + mangaSectionType +
                ", mangaHideReason='" + mangaHideReason + '\'' +
                ", mangaSectionUrl='" + mangaSectionUrl + '\'' +
                ", lastUpdatetime='" + lastUpdatetime + '\'' +
                ", clippage=" + clippage +
                ", isAdd=" + isAdd +
                ", isCache=" + isCache +
                ", isshowmoment=" + isshowmoment +
                ", mangaIsOver=" + mangaIsOver +
                ", mangaAuthor='" + mangaAuthor + '\'' +
                ", mangaType=" + mangaType +
                ", sectionLocation=" + sectionLocation +
                ", mangaIsHaveOtherSource=" + mangaIsHaveOtherSource +
                '}';
    }
}
