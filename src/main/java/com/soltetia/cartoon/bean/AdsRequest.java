/*
 * Extends LogRecord with six strings that describe one ad event: description, id, position, date,
 * event and vendor name. Setters store each value as given, so nothing here parses the date or
 * checks the event against a fixed set.
 */
package com.soltetia.cartoon.bean;

public class AdsRequest extends LogRecord {
    private String adDesc;
    private String adId;
    private String adPosition;
    /**
     * The date is kept as text and never turned into a time value, so its format is whatever the
     * caller supplies.
     */
    private String date;
    private String event;
    private String vendorName;

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
