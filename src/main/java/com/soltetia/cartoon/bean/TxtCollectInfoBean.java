/*
 * Holds one collected book's details as plain settable fields, and implements java.io.Serializable
 * so an instance can be passed or stored whole. No method reads or derives one field from another.
 * Each getter returns exactly what its setter last stored, and fields never set stay 0 or null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field changes that id, and bytes written before the change can no longer
 * be read back.
 */
public class TxtCollectInfoBean implements Serializable {
    /**
     * This update time and lastUpdateTimestamp are separate unparsed Strings; nothing here
     * converts or validates them, and setting one leaves the other unchanged.
     */
    private String bookLastUpdatetime;
    private int bookId;
    private String lastUpdateTimestamp;
    private String bookHideReason;
    private String bookNewsectionName;
    private String bookNewsectionTitle;
    private String bookCoverimageUrl;
    /**
     * The bookIs... fields are int, not boolean, so any number set is kept as is and nothing
     * restricts them to 0 or 1.
     */
    private int bookIsNewest;
    private int bookIsOver;
    private int bookIsSerialize;
    private String bookName;
    private int bookSectionType;
    /**
     * Held as a String, so any sort on it must parse it first: compared as text, "9" sorts after
     * "10".
     */
    private String sortTimestamp;

    public String getBookLastUpdatetime() {
        return bookLastUpdatetime;
    }

    public void setBookLastUpdatetime(String bookLastUpdatetime) {
        this.bookLastUpdatetime = bookLastUpdatetime;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getBookHideReason() {
        return bookHideReason;
    }

    public void setBookHideReason(String bookHideReason) {
        this.bookHideReason = bookHideReason;
    }

    public String getBookNewsectionName() {
        return bookNewsectionName;
    }

    public void setBookNewsectionName(String bookNewsectionName) {
        this.bookNewsectionName = bookNewsectionName;
    }

    public String getBookNewsectionTitle() {
        return bookNewsectionTitle;
    }

    public void setBookNewsectionTitle(String bookNewsectionTitle) {
        this.bookNewsectionTitle = bookNewsectionTitle;
    }

    public String getBookCoverimageUrl() {
        return bookCoverimageUrl;
    }

    public void setBookCoverimageUrl(String bookCoverimageUrl) {
        this.bookCoverimageUrl = bookCoverimageUrl;
    }

    public int getBookIsNewest() {
        return bookIsNewest;
    }

    public void setBookIsNewest(int bookIsNewest) {
        this.bookIsNewest = bookIsNewest;
    }

    public int getBookIsOver() {
        return bookIsOver;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public int getBookIsSerialize() {
        return bookIsSerialize;
    }

    public void setBookIsSerialize(int bookIsSerialize) {
        this.bookIsSerialize = bookIsSerialize;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getBookSectionType() {
        return bookSectionType;
    }

    public void setBookSectionType(int bookSectionType) {
        this.bookSectionType = bookSectionType;
    }

    public String getSortTimestamp() {
        return sortTimestamp;
    }

    public void setSortTimestamp(String sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }
}
