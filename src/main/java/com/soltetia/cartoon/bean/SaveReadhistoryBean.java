/*
 * Serializable record of one reading-history change: update type, manga id, timestamp, section
 * position and an isShowMoment int. It mirrors the position fields of ReadhistoryInfoBean with the
 * same names and types, but nothing here converts between the two.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SaveReadhistoryBean implements Serializable {
    private int updateType;
    private int mangaId;
    private String lastUpdateTimestamp;
    /**
     * sectionApppage, sectionId and sectionPage are set one at a time, so changing one without the
     * others leaves a mixed position.
     */
    private int sectionApppage;
    private int sectionId;
    private int sectionPage;
    /**
     * Int with default 0, also present on SaveCollectBean; there is no range check.
     */
    private int isShowMoment;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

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

    public int getSectionPage() {
        return sectionPage;
    }

    public void setSectionPage(int sectionPage) {
        this.sectionPage = sectionPage;
    }

    public int getIsShowMoment() {
        return isShowMoment;
    }

    public void setIsShowMoment(int isShowMoment) {
        this.isShowMoment = isShowMoment;
    }
}
