/*
 * Mutable record of one comic kept for offline reading: identity, title, cover, author and
 * updater, chapter counts, download state and progress, file size, local path, source URL, sort
 * order and a pinned flag. It is filled either by the full constructor or by the no-arg
 * constructor plus setters. It is read back through getters or the public fields directly. None of
 * its methods derive one value from another, so counters such as downloadedChapters and progress
 * stay whatever the caller last wrote.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/**
 * <p>离线漫画</p>
 */
public class OfflineCartoonTableBean {
    /**
     * Boxed so it can be null, which is its value after the no-arg constructor; all other numeric
     * fields start at 0.
     */
    public Long id;
    public int sourceType;
    public int comicId;
    public String title;
    public String cover;
    public int fileSize;
    public String author;
    public int downloadState;
    /**
     * Neither this nor progress is checked against totalChapters or chapterCount; for example, 12
     * downloaded of 10 total is stored as given.
     */
    public int downloadedChapters;
    public int totalChapters;
    public String sourceUrl;
    /**
     * Stored as a plain int rather than a boolean, so any int value is accepted, not only 0 or 1.
     */
    public int pinned;
    public String localPath;
    public int progress;
    public int chapterCount;
    public String updater;
    public int sortOrder;

    /**
     * Setters and getters here only copy values in and out; none checks ranges or nulls.
     */
    public void setProgress(int progress) {
        this.progress = progress;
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

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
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

    public String getCover() {
        return this.cover;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public int getDownloadedChapters() {
        return this.downloadedChapters;
    }

    public int getTotalChapters() {
        return this.totalChapters;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public int getPinned() {
        return this.pinned;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public int getProgress() {
        return this.progress;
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

    public int getSortOrder() {
        return this.sortOrder;
    }

    public int getDownloadState() {
        return this.downloadState;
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

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setDownloadedChapters(int downloadedChapters) {
        this.downloadedChapters = downloadedChapters;
    }

    public void setTotalChapters(int totalChapters) {
        this.totalChapters = totalChapters;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Argument order, 17 in all, differs from the field declaration order. chapterCount,
     * downloadedChapters, totalChapters, downloadState, fileSize and progress are six adjacent
     * ints, so a misplaced argument compiles and lands in the wrong field.
     */
    public OfflineCartoonTableBean(Long id, int sourceType, int comicId, String title, String cover, String author,
                                   String updater, int chapterCount, int downloadedChapters, int totalChapters, int downloadState, int fileSize, int progress, String localPath,
                                   String sourceUrl, int sortOrder, int pinned
    ) {
        this.id = id;
        this.sourceType = sourceType;
        this.comicId = comicId;
        this.title = title;
        this.cover = cover;
        this.author = author;
        this.updater = updater;
        this.chapterCount = chapterCount;
        this.downloadedChapters = downloadedChapters;
        this.totalChapters = totalChapters;
        this.downloadState = downloadState;
        this.fileSize = fileSize;
        this.progress = progress;
        this.localPath = localPath;
        this.sourceUrl = sourceUrl;
        this.sortOrder = sortOrder;
        this.pinned = pinned;
    }

    /**
     * Leaves id, title, cover, author, updater, localPath and sourceUrl null and all int fields 0.
     */
    public OfflineCartoonTableBean() {
    }
}
