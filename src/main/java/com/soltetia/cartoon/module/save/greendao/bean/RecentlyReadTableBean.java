/*
 * Mutable record of one recently read comic: identity and source type, title, cover, author and
 * updater, chapter position and URL, page position and counts, local path, source URL, a status
 * and a data version. Values come from the full constructor, or from setters after the no-arg
 * constructor, and are read back through getters or the public fields. Nothing here computes or
 * checks them, so pageIndex, readPages and pageCount can disagree if a caller writes them that
 * way.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/** 本地数据表实体，用于持久化阅读记录、漫画缓存与配置等信息。 */
public class RecentlyReadTableBean {
    /**
     * Nullable boxed key, null after the no-arg constructor; every other numeric field defaults to
     * 0.
     */
    public Long id;
    public int sourceType;
    public int comicId;
    public String title;
    public String chapterUrl;
    public int version;// 存储数据版本
    public String cover;
    public int status;
    public String updater;
    public int chapterCount;
    public int chapterIndex;
    public String chapterName;
    public String author;
    public String sourceUrl;
    public String localPath;
    public int readPages;
    public int pageCount;
    /**
     * Not bounded by pageCount; a pageIndex of 30 with a pageCount of 25 is kept as written.
     */
    public int pageIndex;

    /**
     * Setters assign unchanged and getters return unchanged; the public fields allow the same
     * access without them.
     */
    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setReadPages(int readPages) {
        this.readPages = readPages;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getComicId() {
        return this.comicId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getChapterUrl() {
        return this.chapterUrl;
    }

    public int getVersion() {
        return this.version;
    }

    public String getCover() {
        return this.cover;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUpdater() {
        return this.updater;
    }

    public int getChapterCount() {
        return this.chapterCount;
    }

    public int getChapterIndex() {
        return this.chapterIndex;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public int getReadPages() {
        return this.readPages;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public Long getId() {
        return this.id;
    }

    public void setComicId(int comicId) {
        this.comicId = comicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    /**
     * The parameter order is its own: pageIndex comes fourth, right after comicId, and status and
     * version come last, unlike the field declarations. Pairs of ints such as chapterCount and
     * chapterIndex, or pageCount and readPages, still compile if swapped, so each of the 18
     * arguments must follow this exact sequence.
     */
    public RecentlyReadTableBean(Long id, int sourceType, int comicId, int pageIndex, String title, String cover, String author, String updater,
                                 int chapterCount, int chapterIndex, String chapterName, String chapterUrl, int pageCount, int readPages, String localPath, String sourceUrl, int status, int version) {
        this.id = id;
        this.sourceType = sourceType;
        this.comicId = comicId;
        this.title = title;
        this.chapterUrl = chapterUrl;
        this.version = version;
        this.cover = cover;
        this.status = status;
        this.updater = updater;
        this.chapterCount = chapterCount;
        this.chapterIndex = chapterIndex;
        this.chapterName = chapterName;
        this.author = author;
        this.sourceUrl = sourceUrl;
        this.localPath = localPath;
        this.readPages = readPages;
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;
    }

    /**
     * Leaves id and all String fields null and all int fields 0, including version, so a record
     * built this way reports version 0 until setVersion is called.
     */
    public RecentlyReadTableBean() {
    }

}
