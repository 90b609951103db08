/*
 * Carries a book's detail fields plus the author, and many of those fields share name and type
 * with the collect and read-history beans. Its last-update time is bookNewestTime rather than
 * bookLastUpdatetime, so values copied between these beans need that field mapped by hand. Each
 * accessor only stores or returns its field, and unset fields stay 0 or null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so changing the field list alters the
 * computed id and older serialized copies stop deserializing.
 */
public class TxtDetailBean implements Serializable {
    private String bookCoverimageUrl;
    private int bookId;
    private String bookName;
    /**
     * bookIsOver, bookSectionType and bookIsNewest are plain ints with no checked range.
     */
    private int bookIsOver;
    private int bookSectionType;
    private String bookHideReason;
    private int bookIsNewest;
    /**
     * Stored as unparsed text, so comparing two of these as Strings orders them by characters, not
     * by time.
     */
    private String bookNewestTime;
    private String bookNewsectionName;
    private String bookNewsectionTitle;
    private String bookAuthor;

    public String getBookCoverimageUrl() {
        return bookCoverimageUrl;
    }

    public void setBookCoverimageUrl(String bookCoverimageUrl) {
        this.bookCoverimageUrl = bookCoverimageUrl;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getBookIsOver() {
        return bookIsOver;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public int getBookSectionType() {
        return bookSectionType;
    }

    public void setBookSectionType(int bookSectionType) {
        this.bookSectionType = bookSectionType;
    }

    public String getBookHideReason() {
        return bookHideReason;
    }

    public void setBookHideReason(String bookHideReason) {
        this.bookHideReason = bookHideReason;
    }

    public int getBookIsNewest() {
        return bookIsNewest;
    }

    public void setBookIsNewest(int bookIsNewest) {
        this.bookIsNewest = bookIsNewest;
    }

    public String getBookNewestTime() {
        return bookNewestTime;
    }

    public void setBookNewestTime(String bookNewestTime) {
        this.bookNewestTime = bookNewestTime;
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

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }
}
