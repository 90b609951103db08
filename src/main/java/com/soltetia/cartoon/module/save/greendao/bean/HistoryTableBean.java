/*
 * Mutable record of one comic's reading state: cover, title and link, chapter and page position,
 * counts, author and updater, timestamps, favourite and download flags, a spare text field and a
 * version number. Values enter through the full constructor, or through the no-arg constructor
 * followed by setters, and leave through getters. Every field is also public, so code can read or
 * write it directly. No method computes, validates or links one field to another, so whatever a
 * caller stores is exactly what it later reads back.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/** 本地数据表实体，用于持久化阅读记录、漫画缓存与配置等信息。 */
public class HistoryTableBean {
    public String cover;// 封面
    public int comicId;// 漫画id
    public String title;    // 漫画名称
    public String link;// 跳转链接
    public int pageCount;// 单章总页数
    public int chapterCount;// 总章节数
    public int chapterId;    //  当前章节ID
    public String chapterName;// 章节名称
    public String author;// 作者
    public String updater;// 更新作者
    public long updateTime;// 更新时间
    public int sortOrder;
    /**
     * The only boxed numeric field, so unlike the primitive int and long fields it can be null;
     * the no-arg constructor leaves it null, while the others start at 0.
     */
    public Long id;
    public int pageIndex;
    public int chapterIndex;
    public int chapterTotal;
    public int sectionCount;    // 章节总数
    /**
     * Kept independently of pageCount and readPages: nothing here clamps it, so a lastPage of 50
     * with a pageCount of 20 is stored as given.
     */
    public int lastPage;// 当前章节已经看完的最后页
    public int favoriteFlag;
    public int readPages;// 已经阅读过的页数
    public int downloadState;// 下载状态
    public String extra;// 备用字段
    public String sourceName;// 来源渠道
    public long lastReadTime;// 阅读时间
    public int version;

    /**
     * Every setter in this class assigns its argument unchanged, with no range, sign or null
     * check, and since the field is public a direct assignment has exactly the same effect.
     */
    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterTotal(int chapterTotal) {
        this.chapterTotal = chapterTotal;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setFavoriteFlag(int favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public void setReadPages(int readPages) {
        this.readPages = readPages;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setComicId(int comicId) {
        this.comicId = comicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Getters return the stored value as is; String getters return null whenever the field was
     * never set, because no default is substituted.
     */
    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getChapterIndex() {
        return this.chapterIndex;
    }

    public int getChapterTotal() {
        return this.chapterTotal;
    }

    public int getSectionCount() {
        return this.sectionCount;
    }

    public int getLastPage() {
        return this.lastPage;
    }

    public int getFavoriteFlag() {
        return this.favoriteFlag;
    }

    public int getReadPages() {
        return this.readPages;
    }

    public int getDownloadState() {
        return this.downloadState;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public long getLastReadTime() {
        return this.lastReadTime;
    }

    public int getVersion() {
        return this.version;
    }

    public String getCover() {
        return this.cover;
    }

    public int getComicId() {
        return this.comicId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLink() {
        return this.link;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getChapterCount() {
        return this.chapterCount;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getUpdater() {
        return this.updater;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public Long getId() {
        return this.id;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Parameters follow their own order, not the order the fields are declared in, and many
     * neighbours share a type. For example, chapterIndex, chapterTotal, sectionCount,
     * downloadState and favoriteFlag are five ints in a row, so swapping two of them still
     * compiles and silently stores values in the wrong fields. Callers must match this exact
     * sequence of 25 arguments.
     */
    public HistoryTableBean(Long id, int sortOrder, int comicId, String title, String cover, String author,
                            String updater, String link, int chapterCount, String chapterName, int chapterId, int pageCount,
                            int lastPage, int readPages, long lastReadTime, int pageIndex, String sourceName, long updateTime, int chapterIndex, int chapterTotal,
                            int sectionCount, int downloadState, int favoriteFlag, String extra, int version) {
        super();
        this.id = id;
        this.sortOrder = sortOrder;
        this.comicId = comicId;
        this.title = title;
        this.cover = cover;
        this.author = author;
        this.updater = updater;
        this.link = link;
        this.chapterCount = chapterCount;
        this.chapterName = chapterName;
        this.chapterId = chapterId;
        this.pageCount = pageCount;
        this.lastPage = lastPage;
        this.readPages = readPages;
        this.lastReadTime = lastReadTime;
        this.pageIndex = pageIndex;
        this.sourceName = sourceName;
        this.updateTime = updateTime;
        this.chapterIndex = chapterIndex;
        this.chapterTotal = chapterTotal;
        this.sectionCount = sectionCount;
        this.downloadState = downloadState;
        this.favoriteFlag = favoriteFlag;
        this.extra = extra;
        this.version = version;
    }

    /**
     * Leaves id and every String null and every int and long 0, so a record built this way and
     * read without setters reports, for example, getPageIndex() == 0 and getTitle() == null.
     */
    public HistoryTableBean() {
    }
}
