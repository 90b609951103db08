/*
 * Represents one local reading-history entry as a serializable record. It can be built empty, from
 * a HistoryTableBean or from a ReadhistoryInfoBean. The two bean constructors fill different field
 * sets. The HistoryTableBean constructor pairs getters to fields by its own fixed mapping rather
 * than by matching names, and it also fills clippage, isAdd, isCache, isshowmoment, mangaAuthor
 * and mangaType. The ReadhistoryInfoBean constructor copies same-named values and leaves those
 * fields at 0 or null. Neither constructor sets the Soman fields, mangaSectionUrl, sectionLocation
 * or mangaIsHaveOtherSource.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ReadhistoryInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.HistoryTableBean;

import java.io.Serializable;

//soman 本地历史实体
public class SomanHistoryInfoEntity implements Serializable {
    /**
     * Fixed stream version. Changing it breaks deserialization of instances written with the old
     * value.
     */
    private static final long serialVersionUID = 4142853041768651057L;
    public String mangaId;// 漫画id(或者标识id)
    public String mangaName;// 漫画名称
    public int somanMangaId;//  soman id
    public String somanUrl;//  tag
    public String somanSectionName; // 本地历史记录 sectionName
    /**
     * Not set by any constructor here. It is filled only by setSomanSectionUrl or a direct write.
     */
    public String somanSectionUrl; // 本地历史记录 sectionUrl
    /**
     * Set by neither bean constructor, so it stays null unless assigned.
     */
    public String mangaSectionUrl; // 追漫专用 sectionUrl
    public String mangaCoverimageUrl;// 漫画封面地址
    public String mangaNewsectionName;// 漫画最后一话名称
    public String mangaNewsectionTitle;// 漫画最后一话号
    public int sectionId;//章节id
    public String sectionName;//章节名称
    public String sectionTitle;//章节名称
    /**
     * With a HistoryTableBean source, this value comes from getChapterId. With a
     * ReadhistoryInfoBean source, it comes from getSectionPage.
     */
    public int sectionPage;//阅读具体到也页pos 0开始
    public int sectionApppage;//章节总页数
    public int mangaIsNewest;// 漫画是否最后一话1:是,0否
    public int mangaIsSerialize;// 漫画是否连载 0:已完结1:连载中
    public String mangaLastUpdatetime;// 漫画最后更新时间
    public int mangaSectionType;// 漫画章节类型
    public String mangaHideReason; // 漫画撤销或隐藏原因
    public String mangaAuthor; // 漫画作者
    public String lastUpdatetime;// 最后更新时间
    /**
     * Filled only by the HistoryTableBean constructor, from getChapterIndex. The
     * ReadhistoryInfoBean path leaves it at 0.
     */
    public int clippage; // 章节最后读取的切图的所在页
    /**
     * Filled from getChapterTotal on the HistoryTableBean path. It stays 0 otherwise.
     */
    public int isAdd; //是否是追漫
    public int isCache; //是否缓存此漫画
    public int isshowmoment; //下载状态
    public int mangaIsOver;// 该漫画是否已完结(整个漫画已完结了，不是连载漫画完结的意思)1:是0:否
    public int mangaType; // 5:韩漫;6:国漫;7:日漫;8:美漫
    /**
     * A long, unlike the int section fields. No constructor sets it, so it reads 0 until
     * setSectionLocation is called.
     */
    public long sectionLocation;// 章节的位置（向上追溯用）
    /**
     * Untouched by all three constructors.
     */
    public int mangaIsHaveOtherSource;


    /**
     * The getters return fields unchanged. Strings may be null when the instance came from the
     * no-arg constructor or a null bean.
     */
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

    /**
     * The setters assign without validation or copying.
     */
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
        // Concatenates every field, so null Strings appear as the text null. The same toString
        // serves instances from any constructor, which makes it useful for checking which fields a
        // conversion filled.
        return "SomanHistoryInfoEntity{" +
                "mangaId='" + mangaId + '\'' +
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

    /**
     * Leaves all fields at defaults for callers that populate the record themselves.
     */
    public SomanHistoryInfoEntity(){

    }

    /**
     * Uses this field pairing: getAuthor goes to mangaNewsectionName, getUpdater to
     * mangaNewsectionTitle, getLink to sectionName, getChapterCount to sectionId, getChapterId to
     * sectionPage, getPageCount to sectionApppage, getLastPage to mangaIsNewest, getReadPages to
     * mangaIsSerialize, getPageIndex to mangaSectionType, getSourceName to mangaHideReason,
     * getSectionCount to isCache, getFavoriteFlag to mangaIsOver, getExtra to mangaAuthor and
     * getVersion to mangaType.
     */
    public SomanHistoryInfoEntity(HistoryTableBean historyTableBean){
        // A null bean leaves the instance equal to a no-arg one.
        if(historyTableBean == null){
            return;
        }
        mangaId = StringUtils.safeString(historyTableBean.getComicId());
        mangaName = StringUtils.safeString(historyTableBean.getTitle());
        mangaCoverimageUrl = StringUtils.safeString(historyTableBean.getCover());
        mangaNewsectionName = StringUtils.safeString(historyTableBean.getAuthor());
        mangaNewsectionTitle = StringUtils.safeString(historyTableBean.getUpdater());
        sectionName = StringUtils.safeString(historyTableBean.getLink());
        sectionId = historyTableBean.getChapterCount();
        sectionTitle = StringUtils.safeString(historyTableBean.getChapterName());
        sectionPage = historyTableBean.getChapterId();
        sectionApppage = historyTableBean.getPageCount();
        mangaIsNewest = historyTableBean.getLastPage();
        mangaIsSerialize = historyTableBean.getReadPages();
        // Concatenating with an empty string stores the text form of whatever getLastReadTime
        // returns.
        mangaLastUpdatetime = historyTableBean.getLastReadTime()+"";
        mangaSectionType = historyTableBean.getPageIndex();
        // The mangaHideReason and mangaAuthor assignments skip safeString, so they store the
        // getter's value exactly as returned, null included.
        mangaHideReason = historyTableBean.getSourceName();
        // Converted with StringUtils.valueToString rather than safeString or concatenation.
        lastUpdatetime = StringUtils.valueToString(historyTableBean.getUpdateTime());
        clippage = historyTableBean.getChapterIndex();
        isAdd = historyTableBean.getChapterTotal();
        isCache = historyTableBean.getSectionCount();
        isshowmoment = historyTableBean.getDownloadState();
        mangaIsOver = historyTableBean.getFavoriteFlag();
        mangaAuthor = historyTableBean.getExtra();
        // The HistoryTableBean path ends here. The Soman fields, mangaSectionUrl, sectionLocation
        // and mangaIsHaveOtherSource keep their defaults.
        mangaType = historyTableBean.getVersion();
    }

    /**
     * Copies same-named history values from the read-history bean. It leaves clippage, isAdd,
     * isCache, isshowmoment, mangaAuthor, mangaType and the other unmapped fields at 0 or null.
     */
    public SomanHistoryInfoEntity(ReadhistoryInfoBean readhistoryInfoBean) {
        // A null bean returns with every field at its default.
        if(readhistoryInfoBean == null){
            return;
        }
        mangaId = StringUtils.safeString(readhistoryInfoBean.getMangaId());
        mangaName = StringUtils.safeString(readhistoryInfoBean.getMangaName());
        mangaCoverimageUrl = StringUtils.safeString(readhistoryInfoBean.getMangaCoverimageUrl());
        mangaNewsectionName = StringUtils.safeString(readhistoryInfoBean.getMangaNewsectionName());
        mangaNewsectionTitle = StringUtils.safeString(readhistoryInfoBean.getMangaNewsectionTitle());
        sectionId = readhistoryInfoBean.getSectionId();
        sectionName = StringUtils.safeString(readhistoryInfoBean.getSectionName());
        sectionTitle = StringUtils.safeString(readhistoryInfoBean.getSectionTitle());
        sectionPage = readhistoryInfoBean.getSectionPage();
        sectionApppage = readhistoryInfoBean.getSectionApppage();
        mangaIsNewest = readhistoryInfoBean.getMangaIsNewest();
        mangaIsSerialize = readhistoryInfoBean.getMangaIsSerialize();
        mangaLastUpdatetime = StringUtils.safeString(readhistoryInfoBean.getMangaLastUpdatetime());
        mangaSectionType = readhistoryInfoBean.getMangaSectionType();
        mangaHideReason = StringUtils.safeString(readhistoryInfoBean.getMangaHideReason());
        // The bean's getLastUpdateTimestamp fills lastUpdatetime, matching the collection entity's
        // conversion.
        lastUpdatetime = StringUtils.safeString(readhistoryInfoBean.getLastUpdateTimestamp());
        // mangaIsOver is the final copy. mangaType is not read from this bean and stays 0.
        mangaIsOver = readhistoryInfoBean.getMangaIsOver();
    }


}
