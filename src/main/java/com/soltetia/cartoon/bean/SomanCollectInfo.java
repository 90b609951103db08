/*
 * Holds one collected entry's data: names, URLs and times as strings, the manga id and type as
 * ints, and a long sort timestamp. Each field has one getter and one setter that store and return
 * the value as given, so the bean adds no checks or conversion.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SomanCollectInfo implements Serializable {
    /**
     * A text time field kept separate from lastUpdateTimestamp; the class never derives one from
     * the other.
     */
    private String somanLastUpdatetime;
    private String lastUpdateTimestamp;
    private String somanId;
    private String somanSectionName;
    private String somanCoverimageUrl;
    /**
     * An int id held beside the String somanId; the two are set and read independently.
     */
    private int somanMangaId;
    private int somanMangaType;
    private String somanName;
    private String somanNewsectionName;
    private String somanUrl;
    /**
     * The only long field here, so it compares numerically. The other time fields are strings and
     * compare as text, where "9" sorts after "10". Reads 0 when never set.
     */
    private long sortTimestamp;

    public String getSomanLastUpdatetime() {
        return somanLastUpdatetime;
    }

    public void setSomanLastUpdatetime(String somanLastUpdatetime) {
        this.somanLastUpdatetime = somanLastUpdatetime;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getSomanId() {
        return somanId;
    }

    public void setSomanId(String somanId) {
        this.somanId = somanId;
    }

    public String getSomanSectionName() {
        return somanSectionName;
    }

    public void setSomanSectionName(String somanSectionName) {
        this.somanSectionName = somanSectionName;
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

    public String getSomanNewsectionName() {
        return somanNewsectionName;
    }

    public void setSomanNewsectionName(String somanNewsectionName) {
        this.somanNewsectionName = somanNewsectionName;
    }

    public String getSomanUrl() {
        return somanUrl;
    }

    public void setSomanUrl(String somanUrl) {
        this.somanUrl = somanUrl;
    }

    public long getSortTimestamp() {
        return sortTimestamp;
    }

    public void setSortTimestamp(long sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }
}
