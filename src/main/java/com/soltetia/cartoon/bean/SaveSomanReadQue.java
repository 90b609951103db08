/*
 * Carries one save-read request in String fields (timestamp, section URL, URL and id) plus an int
 * update kind, and stores and returns each value as given.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SaveSomanReadQue implements Serializable {
    /**
     * Kept as a String, not a number, so no parsing or range check happens here; null until set.
     */
    private String lastUpdateTimestamp;
    private String somanSectionUrl;
    private String somanUrl;
    private String somanId;
    /**
     * Defaults to 0 when never set; this class does not check its values.
     */
    private int updateType;

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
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

    public String getSomanId() {
        return somanId;
    }

    public void setSomanId(String somanId) {
        this.somanId = somanId;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
