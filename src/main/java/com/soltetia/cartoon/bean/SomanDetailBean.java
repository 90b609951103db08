/*
 * Carries detail for one entry: String id, cover image URL, name, newest time and newest section
 * name, with int manga id and manga type. Fields are filled by setters and read back unchanged,
 * with no validation.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SomanDetailBean implements Serializable {
    private String somanId;
    private String somanCoverimageUrl;
    /**
     * The ints default to 0, so from this class alone an unset id or type cannot be told apart
     * from a real 0.
     */
    private int somanMangaId;
    private int somanMangaType;
    private String somanName;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String somanNewestTime;
    private String somanNewsectionName;

    public String getSomanId() {
        return somanId;
    }

    public void setSomanId(String somanId) {
        this.somanId = somanId;
    }

    public String getSomanCoverimageUrl() {
        return somanCoverimageUrl;
    }

    public void setSomanCoverimageUrl(String somanCoverimageUrl) {
        this.somanCoverimageUrl = somanCoverimageUrl;
    }

    public int getSomanMangaId() {
        return somanMangaId;
    }

    public void setSomanMangaId(int somanMangaId) {
        this.somanMangaId = somanMangaId;
    }

    public int getSomanMangaType() {
        return somanMangaType;
    }

    public void setSomanMangaType(int somanMangaType) {
        this.somanMangaType = somanMangaType;
    }

    public String getSomanName() {
        return somanName;
    }

    public void setSomanName(String somanName) {
        this.somanName = somanName;
    }

    public String getSomanNewestTime() {
        return somanNewestTime;
    }

    public void setSomanNewestTime(String somanNewestTime) {
        this.somanNewestTime = somanNewestTime;
    }

    public String getSomanNewsectionName() {
        return somanNewsectionName;
    }

    public void setSomanNewsectionName(String somanNewsectionName) {
        this.somanNewsectionName = somanNewsectionName;
    }
}
