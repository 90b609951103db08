/*
 * Wraps a list of book search results. Each static nested SearchBookBean holds author, id, name,
 * content, cover URL, grade and theme, plus the ints bookIsOver and bookHot.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSearchBookBean implements Serializable {
    /**
     * The list is held by reference and is null until set, so an unset result and an empty result
     * differ here.
     */
    private ArrayList<GetSearchBookBean.SearchBookBean> result;

    public ArrayList<GetSearchBookBean.SearchBookBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<GetSearchBookBean.SearchBookBean> result) {
        this.result = result;
    }


    public static class SearchBookBean implements Serializable {
        private String bookAuthor;
        private int bookId;
        /**
         * bookIsOver is an int, not a boolean, so no range is enforced; it reads 0 until set.
         */
        private int bookIsOver;
        private String bookName;
        private String bookContent;
        private String bookCoverimageUrl;
        /**
         * bookGrade is text, so sorting by it orders characters unless the caller parses it.
         */
        private String bookGrade;
        /**
         * bookHot is an int, so it cannot hold a value above Integer.MAX_VALUE.
         */
        private int bookHot;
        /**
         * bookTheme is a single string; any list of themes inside it would have to be split by the
         * caller.
         */
        private String bookTheme;

        public String getBookAuthor() {
            return bookAuthor;
        }

        public void setBookAuthor(String bookAuthor) {
            this.bookAuthor = bookAuthor;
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

        public String getBookContent() {
            return bookContent;
        }

        public void setBookContent(String bookContent) {
            this.bookContent = bookContent;
        }

        public String getBookCoverimageUrl() {
            return bookCoverimageUrl;
        }

        public void setBookCoverimageUrl(String bookCoverimageUrl) {
            this.bookCoverimageUrl = bookCoverimageUrl;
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

        public String getBookTheme() {
            return bookTheme;
        }

        public void setBookTheme(String bookTheme) {
            this.bookTheme = bookTheme;
        }
    }
}
