/*
 * Mutable record for one collected title, holding ordering, counts, chapter positions, cover and
 * text fields, keyed by a nullable Long id. Every field is public and every accessor only reads or
 * assigns one field, so nothing is validated, converted or derived. For example, progress is not
 * computed from lastChapter and chapterCount, so callers must keep related fields consistent
 * themselves.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class CollectListTableBean {

    /**
     * A boxed Long, so null is a valid value, and it is what the no-arg constructor leaves.
     */
    public Long id;

    /**
     * sortOrder and position are separate ints; setting one does not change the other, so
     * reordering code must update whichever one it relies on.
     */
    public int sortOrder;

    public int position;

    public String title;

    public int count;

    public String author;

    public int lastChapter;

    public int chapterCount;

    public int updateTime;

    public String coverUrl;

    public String description;

    /**
     * Not range-checked, so any int is accepted, including values above chapterCount or below
     * zero.
     */
    public int bookmark;

    /**
     * Held as text, unlike the int fields lastChapter and chapterCount, so no numeric check ties
     * it to them.
     */
    public String lastReadChapter;

    public int progress;

    public String url;

    /**
     * state and flag are plain ints with no constants or checks here, so any value is stored as
     * given.
     */
    public int state;

    public String source;

    public String subtitle;

    public String tag;

    public int flag;

    public int version;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLastReadChapter(String lastReadChapter) {
        this.lastReadChapter = lastReadChapter;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The parameter order differs from the field declaration order; for example, chapterCount
     * comes before lastChapter here and bookmark comes after subtitle, so callers must follow this
     * signature. Adjacent parameters of the same type, such as sortOrder and position or state and
     * flag, can be swapped without a compile error.
     */
    public CollectListTableBean(Long id, int sortOrder, int position,
            String title, int count, String author, int chapterCount,
            String coverUrl, int updateTime, int lastChapter, String description,
            String lastReadChapter, String url, int progress,
            String subtitle, int bookmark, int state, int flag, String source, String tag, int version) {
        this.id = id;
        this.sortOrder = sortOrder;
        this.position = position;
        this.title = title;
        this.count = count;
        this.author = author;
        this.chapterCount = chapterCount;
        this.coverUrl = coverUrl;
        this.updateTime = updateTime;
        this.lastChapter = lastChapter;
        this.description = description;
        this.lastReadChapter = lastReadChapter;
        this.url = url;
        this.progress = progress;
        this.subtitle = subtitle;
        this.bookmark = bookmark;
        this.state = state;
        this.flag = flag;
        this.source = source;
        this.tag = tag;
        this.version = version;
    }

    /**
     * Leaves every int at 0 and every String and the id null.
     */
    public CollectListTableBean() {
    }

    /**
     * Getters return fields exactly as stored, so an unset String comes back as null, not as an
     * empty string.
     */
    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getFlag() {
        return flag;
    }

    public int getBookmark() {
        return bookmark;
    }

    public int getProgress() {
        return progress;
    }

    public int getCount() {
        return count;
    }

    public int getVersion() {
        return version;
    }

    public String getAuthor() {
        return author;
    }

    public int getLastChapter() {
        return lastChapter;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLastReadChapter() {
        return lastReadChapter;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }
}
