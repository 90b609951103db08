/*
 * Describes one book: id, author, cover, name, categories, content, grade, heat, creation time and
 * its newest section. Each field has a getter and setter that store values as given.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class BookBean implements Serializable {
    /**
     * The book id is an int while bookNewsectionId is a long. Code that copies one into the other
     * must widen or narrow between them.
     */
    private int bookId;
    private String bookAuthor;
    private String bookCoverimageUrl;
    /**
     * An int rather than a boolean, read and written unchanged, so this class fixes no allowed
     * values. It defaults to 0, as does sectionIsNewest.
     */
    private int bookIsOver;
    private String bookName;
    private int sectionIsNewest;
    /**
     * All categories sit in one string. Nothing here splits it into separate entries.
     */
    private String bookCategorys;
    private String bookContent;
    /**
     * Times are kept as strings, so no parsing or time-zone handling happens in this class. The
     * same holds for bookNewestTime.
     */
    private String bookCreateTime;
    /**
     * The grade is text, not a number, so sorting by it compares strings.
     */
    private String bookGrade;
    private int bookHot;
    private String bookNewestContent;
    private String bookNewestTime;
    /**
     * A long, so section ids beyond the int range fit here even though bookId is an int.
     */
    private long bookNewsectionId;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookCoverimageUrl() {
        return bookCoverimageUrl;
    }

    public void setBookCoverimageUrl(String bookCoverimageUrl) {
        this.bookCoverimageUrl = bookCoverimageUrl;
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

    public int getSectionIsNewest() {
        return sectionIsNewest;
    }

    public void setSectionIsNewest(int sectionIsNewest) {
        this.sectionIsNewest = sectionIsNewest;
    }

    public String getBookCategorys() {
        return bookCategorys;
    }

    public void setBookCategorys(String bookCategorys) {
        this.bookCategorys = bookCategorys;
    }

    public String getBookContent() {
        return bookContent;
    }

    public void setBookContent(String bookContent) {
        this.bookContent = bookContent;
    }

    public String getBookCreateTime() {
        return bookCreateTime;
    }

    public void setBookCreateTime(String bookCreateTime) {
        this.bookCreateTime = bookCreateTime;
    }

    public String getBookGrade() {
        return bookGrade;
    }

    public void setBookGrade(String bookGrade) {
        this.bookGrade = bookGrade;
    }

    public int getBookHot() {
        return bookHot;
    }

    public void setBookHot(int bookHot) {
        this.bookHot = bookHot;
    }

    public String getBookNewestContent() {
        return bookNewestContent;
    }

    public void setBookNewestContent(String bookNewestContent) {
        this.bookNewestContent = bookNewestContent;
    }

    public String getBookNewestTime() {
        return bookNewestTime;
    }

    public void setBookNewestTime(String bookNewestTime) {
        this.bookNewestTime = bookNewestTime;
    }

    public long getBookNewsectionId() {
        return bookNewsectionId;
    }

    public void setBookNewsectionId(long bookNewsectionId) {
        this.bookNewsectionId = bookNewsectionId;
    }
}
