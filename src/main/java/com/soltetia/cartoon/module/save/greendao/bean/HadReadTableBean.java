/*
 * Mutable record of reading state keyed by a nullable Long id, holding page count, page reached,
 * read count, chapter id, section index and a flag. The fields are public and every accessor only
 * reads or assigns, so readPage is never checked against pageCount and readCount is not
 * incremented here.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/**
 * 阅读记录的实体类
 */
public class HadReadTableBean {

    public Long id;


    public int pageCount;

    public int readPage;

    public int readCount;

    public int chapterId;

    public int sectionIndex;

    public int flag;

    /**
     * The parameters match the field order, but all six after id are ints, so any two of them can
     * be swapped without a compile error.
     */
    public HadReadTableBean(Long id, int pageCount, int readPage, int readCount,
                            int chapterId, int sectionIndex, int flag) {
        this.id = id;
        this.pageCount = pageCount;
        this.readPage = readPage;
        this.readCount = readCount;
        this.chapterId = chapterId;
        this.sectionIndex = sectionIndex;
        this.flag = flag;
    }

    /**
     * Leaves id null and every int at 0.
     */
    public HadReadTableBean() {
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getReadPage() {
        return readPage;
    }

    public void setReadPage(int readPage) {
        this.readPage = readPage;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
