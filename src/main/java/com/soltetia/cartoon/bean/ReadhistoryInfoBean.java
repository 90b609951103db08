/*
 * Serializable record for one manga in a reading history: its id, cover and name, status values,
 * hide reason, newest-section text and the reader's saved section and page. Every field is set and
 * read through a plain getter/setter pair with no checks. Int fields start at 0 and String fields
 * at null until a setter runs, and nothing keeps related fields consistent with each other.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ReadhistoryInfoBean implements Serializable {
    private int mangaId;
    /**
     * Held as a String, so no parsing or format check happens here; SaveReadhistoryBean and
     * SaveCollectBean carry a field of the same name and type.
     */
    private String lastUpdateTimestamp;
    private String mangaCoverimageUrl;
    private String mangaHideReason;
    /**
     * These three status values are ints rather than booleans, so any int can be stored; nothing
     * here limits them to 0 or 1.
     */
    private int mangaIsNewest;
    private int mangaIsOver;
    private int mangaIsSerialize;
    /**
     * A String set independently of lastUpdateTimestamp; the two are never compared or derived
     * from each other here.
     */
    private String mangaLastUpdatetime;
    private String mangaName;
    private String mangaNewsectionName;
    private String mangaNewsectionTitle;
    private int mangaSectionType;
    /**
     * sectionApppage, sectionId and sectionPage together form the saved reading position; each has
     * its own setter, so changing one without the others leaves a mixed position.
     */
    private int sectionApppage;
    private int sectionId;
    private String sectionName;
    private int sectionPage;
    private String sectionTitle;
    /**
     * Unlike the int status values above, this one is a String, so any text, including null, can
     * be stored.
     */
    private String mangaIsHaveOtherSource;
    /**
     * Plain int with default 0; no set of allowed values is defined here.
     */
    private int mangaType;

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public String getMangaHideReason() {
        return mangaHideReason;
    }

    public void setMangaHideReason(String mangaHideReason) {
        this.mangaHideReason = mangaHideReason;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public int getMangaIsSerialize() {
        return mangaIsSerialize;
    }

    public void setMangaIsSerialize(int mangaIsSerialize) {
        this.mangaIsSerialize = mangaIsSerialize;
    }

    public String getMangaLastUpdatetime() {
        return mangaLastUpdatetime;
    }

    public void setMangaLastUpdatetime(String mangaLastUpdatetime) {
        this.mangaLastUpdatetime = mangaLastUpdatetime;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaNewsectionName() {
        return mangaNewsectionName;
    }

    public void setMangaNewsectionName(String mangaNewsectionName) {
        this.mangaNewsectionName = mangaNewsectionName;
    }

    public String getMangaNewsectionTitle() {
        return mangaNewsectionTitle;
    }

    public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
        this.mangaNewsectionTitle = mangaNewsectionTitle;
    }

    public int getMangaSectionType() {
        return mangaSectionType;
    }

    public void setMangaSectionType(int mangaSectionType) {
        this.mangaSectionType = mangaSectionType;
    }

    public int getSectionApppage() {
        return sectionApppage;
    }

    public void setSectionApppage(int sectionApppage) {
        this.sectionApppage = sectionApppage;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionPage() {
        return sectionPage;
    }

    public void setSectionPage(int sectionPage) {
        this.sectionPage = sectionPage;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getMangaIsHaveOtherSource() {
        return mangaIsHaveOtherSource;
    }

    public void setMangaIsHaveOtherSource(String mangaIsHaveOtherSource) {
        this.mangaIsHaveOtherSource = mangaIsHaveOtherSource;
    }

    public int getMangaType() {
        return mangaType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }
}
