/*
 * Carries one read-history entry: the book fields shared with the collect bean, plus the author
 * and a reading position given by sectionId, sectionLocation, sectionName and sectionTitle. Every
 * accessor just stores or returns its field, so no value is derived. The position is only as
 * consistent as the code that sets it.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so adding, removing or retyping a field here
 * makes previously serialized entries unreadable.
 */
public class TxtReadhistoryInfoBean implements Serializable {
    /**
     * bookId is an int while sectionId is a long, so a value such as 3000000000 fits only the
     * latter.
     */
    private int bookId;
    private String bookCoverimageUrl;
    private String bookHideReason;
    private String bookLastUpdatetime;
    private String bookNewsectionName;
    private String bookNewsectionTitle;
    /**
     * lastUpdateTimestamp and bookLastUpdatetime are separate unparsed Strings; setting one leaves
     * the other unchanged.
     */
    private String lastUpdateTimestamp;
    private String sectionTitle;
    /**
     * The bookIs... flags are ints with no range check.
     */
    private int bookIsNewest;
    private int bookIsOver;
    private int bookIsSerialize;
    private String bookName;
    private int bookSectionType;
    /**
     * Reads 0 when no section is set, which callers cannot tell apart from a real section id 0.
     */
    private long sectionId;
    /**
     * This is a long here but a String in TxtSaveReadhistoryBean, so moving a position between the
     * two needs Long.parseLong or String.valueOf. Long.parseLong throws NumberFormatException on
     * text such as "abc" or "12.5".
     */
    private long sectionLocation;
    private String sectionName;
    private String bookAuthor;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookCoverimageUrl() {
        return bookCoverimageUrl;
    }

    public void setBookCoverimageUrl(String bookCoverimageUrl) {
        this.bookCoverimageUrl = bookCoverimageUrl;
    }

    public String getBookHideReason() {
        return bookHideReason;
    }

    public void setBookHideReason(String bookHideReason) {
        this.bookHideReason = bookHideReason;
    }

    public String getBookLastUpdatetime() {
        return bookLastUpdatetime;
    }

    public void setBookLastUpdatetime(String bookLastUpdatetime) {
        this.bookLastUpdatetime = bookLastUpdatetime;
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

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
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

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public long getSectionLocation() {
        return sectionLocation;
    }

    public void setSectionLocation(long sectionLocation) {
        this.sectionLocation = sectionLocation;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }
}
