/*
 * Holds the values for a history update: the same fields as UpSomanCollectInfo, plus
 * somanSectionUrl as a second URL alongside somanUrl. Each accessor stores or returns its field
 * unchanged, so unset Strings are null and unset ints are 0.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class UpSomanHistoryInfo implements Serializable {
    private int updateType;
    private String somanId;
    /**
     * Kept as text, so ordering updates by it needs parsing; compared as Strings, "100" sorts
     * before "99".
     */
    private String lastUpdateTimestamp;
    private int somanMangaId;
    private int somanMangaType;
    private String somanName;
    /**
     * Independent of somanUrl, so setting one leaves the other as it was.
     */
    private String somanSectionUrl;
    private String somanUrl;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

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
