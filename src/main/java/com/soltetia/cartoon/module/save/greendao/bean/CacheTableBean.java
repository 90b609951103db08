/*
 * Mutable record of a chapter index, page index, progress value, url and title, keyed by id; the
 * fields are public, so the getters and setters are optional, and nothing is validated or derived.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class CacheTableBean {

    /**
     * A boxed Long, so it can be null; the no-arg constructor leaves it null, with the ints at 0
     * and the strings null.
     */
    public Long id;

    public int chapterIndex;

    public int pageIndex;


    public int progress;

    public String url;

    public String title;

    /**
     * Stores the arguments as given; chapterIndex, pageIndex and progress are three adjacent ints,
     * so swapped arguments still compile.
     */
    public CacheTableBean(Long id, int chapterIndex, int pageIndex, int progress,
                          String url, String title) {
        this.id = id;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        this.progress = progress;
        this.url = url;
        this.title = title;
    }

    public CacheTableBean() {
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
