/*
 * Serializable record of one collect change for a manga, holding an update type, a manga id, a
 * last-update timestamp and an isShowMoment int, all through unchecked accessors.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SaveCollectBean implements Serializable {
    /**
     * updateType and isShowMoment are ints with default 0; nothing here limits them to known
     * values.
     */
    private int updateType;
    private int mangaId;
    private String lastUpdateTimestamp;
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

    public int getIsShowMoment() {
        return isShowMoment;
    }

    public void setIsShowMoment(int isShowMoment) {
        this.isShowMoment = isShowMoment;
    }
}
