/*
 * Holds the four fields of a recommended book: cover URL, id, name and an int bookIsOver. Getters
 * return what the setters stored, and an unset bookId reads 0.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TxtRecommendBean implements Serializable {
    private String bookCoverimageUrl;
    private int bookId;
    /**
     * Kept as an int rather than a boolean, so any number set is kept and no range is checked.
     */
    private int bookIsOver;
    private String bookName;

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

    public int getBookIsOver() {
        return bookIsOver;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
