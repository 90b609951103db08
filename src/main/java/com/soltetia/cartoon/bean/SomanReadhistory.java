/*
 * Holds one read-history record: a String id, names, URLs and two time values, plus int manga id
 * and manga type. Each field has a plain getter and setter pair, so whatever a caller sets is
 * returned unchanged. Nothing checks that the URLs or times are well formed.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SomanReadhistory implements Serializable {
    private String somanId;
    /**
     * Both time fields here are strings, so compareTo orders them as text, not as times: "9" sorts
     * after "10".
     */
    private String lastUpdateTimestamp;
    private String somanCoverimageUrl;
    private String somanLastUpdatetime;
    /**
     * Primitive ints default to 0 when no setter has run, so an unset id looks like id 0.
     */
    private int somanMangaId;
    private int somanMangaType;
    private String somanName;
    private String somanNewsectionName;
    private String somanSectionName;
    /**
     * The section URL is kept apart from somanUrl; the class does not link or check the two.
     */
    private String somanSectionUrl;
    private String somanUrl;

    public String getSomanId() {
        return somanId;
    }

    public void setSomanId(String somanId) {
        this.somanId = somanId;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getSomanCoverimageUrl() {
        return somanCoverimageUrl;
    }

    public void setSomanCoverimageUrl(String somanCoverimageUrl) {
        this.somanCoverimageUrl = somanCoverimageUrl;
    }

    public String getSomanLastUpdatetime() {
        return somanLastUpdatetime;
    }

    public void setSomanLastUpdatetime(String somanLastUpdatetime) {
        this.somanLastUpdatetime = somanLastUpdatetime;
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

    public String getSomanSectionName() {
        return somanSectionName;
    }

    public void setSomanSectionName(String somanSectionName) {
        this.somanSectionName = somanSectionName;
    }

    public String getSomanSectionUrl() {
        return somanSectionUrl;
    }

    public void setSomanSectionUrl(String somanSectionUrl) {
        this.somanSectionUrl = somanSectionUrl;
    }

    public String getSomanUrl() {
        return somanUrl;
    }

    public void setSomanUrl(String somanUrl) {
        this.somanUrl = somanUrl;
    }
}
