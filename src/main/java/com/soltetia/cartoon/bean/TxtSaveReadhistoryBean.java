/*
 * Holds the same four save fields as TxtSaveCollectBean plus a reading position, sectionId and
 * sectionLocation. Nothing is validated, so unset ints read 0 and unset Strings read null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TxtSaveReadhistoryBean implements Serializable {
    private int updateType;
    private int bookId;
    private int isShowMoment;
    private String lastUpdateTimestamp;
    private long sectionId;
    /**
     * This is a String here but a long in TxtReadhistoryInfoBean. For example,
     * String.valueOf(1250L) gives "1250", and Long.parseLong reverses it but throws
     * NumberFormatException on non-numeric text.
     */
    private String sectionLocation;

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

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionLocation() {
        return sectionLocation;
    }

    public void setSectionLocation(String sectionLocation) {
        this.sectionLocation = sectionLocation;
    }
}
