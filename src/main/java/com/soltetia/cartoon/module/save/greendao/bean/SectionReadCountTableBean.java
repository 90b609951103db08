/*
 * Mutable record counting reads of one section of one comic, keyed by a nullable Long id; all
 * values pass through unchanged.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/** 本地数据表实体，用于持久化阅读记录、漫画缓存与配置等信息。 */
public class SectionReadCountTableBean {
    public Long id;
    /**
     * 漫画 id
     */
    public int comicId;
    /**
     * 分段id
     */
    public int sectionId;
    /**
     * 阅读次数
     */
    public int readCount;

    public int getSectionId() {
        return this.sectionId;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public int getComicId() {
        return this.comicId;
    }

    public Long getId() {
        return this.id;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Replaces the count rather than adding to it: with readCount 2, setReadCount(3) leaves 3, so
     * any increment has to be computed by the caller.
     */
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setComicId(int comicId) {
        this.comicId = comicId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * comicId, sectionId and readCount are three ints in a row, so swapped arguments compile and
     * are stored in the wrong fields.
     */
    public SectionReadCountTableBean(Long id, int comicId, int sectionId, int readCount) {
        this.id = id;
        this.comicId = comicId;
        this.sectionId = sectionId;
        this.readCount = readCount;
    }

    public SectionReadCountTableBean() {
    }
}
