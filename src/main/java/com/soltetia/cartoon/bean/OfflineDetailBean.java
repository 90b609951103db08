/*
 * Tracks one section kept for offline use: its section and manga ids, a state code, two counts,
 * two cover Strings, a name and a selection flag. All fields are plain mutable values with no
 * checks between them.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class OfflineDetailBean implements Serializable {
    private int sectionId;
    private int mangaId;
    /**
     * offlineState is an int code that reads 0 when unset. This class gives no meaning to any
     * value.
     */
    private int offlineState;
    /**
     * Nothing here keeps offlineCurCount within offlineCount. Any ratio, such as 3 of 12, is
     * computed by the caller, who must guard against offlineCount being 0 before dividing.
     */
    private int offlineCount;
    private int offlineCurCount;
    /**
     * localCover and showCover are separate Strings, and nothing here chooses between them.
     */
    private String localCover;
    /**
     * selectDelect defaults to false and changes only through its setter.
     */
    private boolean selectDelect;
    private String sectionName;
    private String showCover;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getOfflineState() {
        return offlineState;
    }

    public void setOfflineState(int offlineState) {
        this.offlineState = offlineState;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    public int getOfflineCurCount() {
        return offlineCurCount;
    }

    public void setOfflineCurCount(int offlineCurCount) {
        this.offlineCurCount = offlineCurCount;
    }

    public String getLocalCover() {
        return localCover;
    }

    public void setLocalCover(String localCover) {
        this.localCover = localCover;
    }

    public boolean isSelectDelect() {
        return selectDelect;
    }

    public void setSelectDelect(boolean selectDelect) {
        this.selectDelect = selectDelect;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getShowCover() {
        return showCover;
    }

    public void setShowCover(String showCover) {
        this.showCover = showCover;
    }
}
