/*
 * Gathers the values for saving a collect change: updateType, bookId, isShowMoment and a timestamp
 * String. Each is stored as set with no validation, so an unset updateType or bookId reads 0.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TxtSaveCollectBean implements Serializable {
    private int updateType;
    private int bookId;
    private int isShowMoment;
    /**
     * Held as text, not a number, and no parsing or format check happens here.
     */
    private String lastUpdateTimestamp;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getIsShowMoment() {
        return isShowMoment;
    }

    public void setIsShowMoment(int isShowMoment) {
        this.isShowMoment = isShowMoment;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }
}
