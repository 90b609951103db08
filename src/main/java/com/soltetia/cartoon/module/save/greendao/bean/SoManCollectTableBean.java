/*
 * Mutable record of one shelved comic: type and status, title, cover, author and updater, latest
 * chapter name, source URL and name, chapter and page counts and positions, favourite and download
 * flags, read, update and add times, and a remark. Values arrive through the full constructor, or
 * the no-arg constructor plus setters, and leave through getters or the public fields. Nothing
 * here derives, orders or validates them. For example, addTime and updateTime are independent, and
 * readPage may exceed pageCount if written that way.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/** 本地数据表实体，用于持久化阅读记录、漫画缓存与配置等信息。 */
public class SoManCollectTableBean {
    /**
     * The only boxed numeric field, so it can be null and is null after the no-arg constructor.
     */
    public Long id;

    public int status;

    public int type;
    public String title;
    public String cover;
    public String lastChapterName;
    public String sourceUrl;
    public String sourceName;
    public String author;
    public int chapterCount;
    public String updater;// 更新作者

    public int favoriteFlag;
    /**
     * Singular name, read through getReadPage and setReadPage; it is not tied to pageCount in any
     * way.
     */
    public int readPage;
    public int pageCount;
    public int downloadState;
    public int chapterTotal;
    public int chapterIndex;
    /**
     * The three long times are stored as given; nothing here sets them from a clock or compares
     * them.
     */
    public long lastReadTime;
    /**
     * 作品更新时间
     */
    public long updateTime;
    /**
     * 加入书架时间
     */
    public long addTime;
    public String remark;

    /**
     * Every setter in this class stores its argument without checks; direct field assignment does
     * the same.
     */
    public void setFavoriteFlag(int favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Getters return fields unchanged; the String ones yield null when never assigned.
     */
    public int getReadPage() {
        return this.readPage;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getChapterTotal() {
        return this.chapterTotal;
    }

    public int getChapterIndex() {
        return this.chapterIndex;
    }

    public int getStatus() {
        return this.status;
    }

    public int getFavoriteFlag() {
        return this.favoriteFlag;
    }

    public int getDownloadState() {
        return this.downloadState;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getTitle() {
        return this.title;
    }

    public String getCover() {
        return this.cover;
    }

    public String getLastChapterName() {
        return this.lastChapterName;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public int getChapterCount() {
        return this.chapterCount;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getUpdater() {
        return this.updater;
    }

    public long getLastReadTime() {
        return this.lastReadTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public long getAddTime() {
        return this.addTime;
    }

    public int getType() {
        return this.type;
    }

    public Long getId() {
        return this.id;
    }

    public void setReadPage(int readPage) {
        this.readPage = readPage;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setChapterTotal(int chapterTotal) {
        this.chapterTotal = chapterTotal;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Parameter order differs from the field declarations. pageCount comes before readPage and
     * updateTime before addTime, and each pair shares a type, so reversing either pair compiles
     * and silently swaps the values. chapterIndex, chapterTotal and downloadState are also three
     * adjacent ints, so all 21 arguments must follow this exact sequence.
     */
    public SoManCollectTableBean(Long id, int type, String title, String cover, String author,
                                 String updater, int chapterCount, int status, String lastChapterName, String sourceUrl,
                                 String sourceName, int pageCount, int readPage, long updateTime, long addTime,
                                 String remark, int chapterIndex, int chapterTotal, int downloadState,
                                 long lastReadTime, int favoriteFlag
    ) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.cover = cover;
        this.chapterCount = chapterCount;
        this.author = author;
        this.updater = updater;
        this.status = status;
        this.lastChapterName = lastChapterName;
        this.sourceUrl = sourceUrl;
        this.sourceName = sourceName;
        this.pageCount = pageCount;
        this.readPage = readPage;
        this.addTime = addTime;
        this.updateTime = updateTime;
        this.remark = remark;
        this.chapterIndex = chapterIndex;
        this.chapterTotal = chapterTotal;
        this.downloadState = downloadState;
        this.lastReadTime = lastReadTime;
        this.favoriteFlag = favoriteFlag;
    }

    /**
     * Leaves id and the String fields null and the int and long fields 0, so addTime reads 0 until
     * set.
     */
    public SoManCollectTableBean() {
    }

}
