/*
 * Mutable record for one collected item, holding names, paths, page counts, times, size, state and
 * several classification ints, keyed by a nullable Long id. The fields are public and every
 * accessor simply reads or assigns one field, so no value is checked or derived from another. For
 * instance, readPages, pageCount and totalPages are independent of each other.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class CollectTableBean {

    /**
     * A boxed Long, so null is a valid value, and it is what the no-arg constructor leaves.
     */
    public Long id;

    public int index;

    public String name;

    public String url;

    public String path;

    public String thumbnail;

    /**
     * Both times are longs, so the full range of System.currentTimeMillis fits, and nothing here
     * sets them automatically.
     */
    public long createTime;//收藏时间

    public long updateTime;//更新时间

    public int type;

    public int downloadState;

    /**
     * A long, so byte counts above Integer.MAX_VALUE fit.
     */
    public long fileSize;

    public int pageCount;

    public int readPages;

    public int level;

    public int category;

    public int rank;

    public String note;

    public int totalPages;

    /**
     * The parameters follow neither the field order nor any grouping: type comes right after
     * index, level comes after name, and downloadState, fileSize and category come last.
     * Same-typed neighbours, such as pageCount and readPages, createTime and updateTime, or rank
     * and totalPages, can be swapped without a compile error, so callers must match this signature
     * exactly.
     */
    public CollectTableBean(Long id, int index, int type, String name, int level,
            String path, String url, String thumbnail, int pageCount,
            int readPages, long createTime, long updateTime, String note, int rank,
            int totalPages, int downloadState, long fileSize, int category) {
        this.id = id;
        this.index = index;
        this.type = type;
        this.name = name;
        this.level = level;
        this.path = path;
        this.url = url;
        this.thumbnail = thumbnail;
        this.pageCount = pageCount;
        this.readPages = readPages;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.note = note;
        this.rank = rank;
        this.totalPages = totalPages;
        this.downloadState = downloadState;
        this.fileSize = fileSize;
        this.category = category;
    }

    /**
     * Leaves every number at 0 and the id and all Strings null.
     */
    public CollectTableBean() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Getters return fields exactly as stored, so a count of 0 cannot be told apart from one that
     * was never set.
     */
    public int getReadPages() {
        return readPages;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getRank() {
        return rank;
    }

    public int getLevel() {
        return level;
    }

    public int getCategory() {
        return category;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public String getNote() {
        return note;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getIndex() {
        return index;
    }

    public Long getId() {
        return id;
    }

    public void setReadPages(int readPages) {
        this.readPages = readPages;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
