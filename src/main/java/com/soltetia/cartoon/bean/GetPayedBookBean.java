/*
 * Holds purchased books as an ArrayList of Book entries, together with an int limit and a version
 * string. Book stores a cover URL, description, id, name and two int flags. All accessors are
 * plain, and the outer class and Book both implement Serializable.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPayedBookBean implements Serializable {
    /**
     * Typed as ArrayList, so the setter takes only an ArrayList, and the getter returns this same
     * instance rather than a copy.
     */
    private ArrayList<GetPayedBookBean.Book> books;
    /**
     * Stored apart from books, so books.size() may differ from limit; nothing here trims the list
     * to it.
     */
    private int limit;
    private String version;

    public ArrayList<GetPayedBookBean.Book> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<GetPayedBookBean.Book> books) {
        this.books = books;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public static class Book implements Serializable {
        private String bookCoverimageUrl;
        private String bookDescription;
        private int bookId;
        /**
         * bookIsHide and bookIsOffShelf are ints, not booleans, and read as 0 until set.
         */
        private int bookIsHide;
        private int bookIsOffShelf;
        private String bookName;

        public String getBookCoverimageUrl() {
            return bookCoverimageUrl;
        }

        public void setBookCoverimageUrl(String bookCoverimageUrl) {
            this.bookCoverimageUrl = bookCoverimageUrl;
        }

        public String getBookDescription() {
            return bookDescription;
        }

        public void setBookDescription(String bookDescription) {
            this.bookDescription = bookDescription;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getBookIsHide() {
            return bookIsHide;
        }

        public void setBookIsHide(int bookIsHide) {
            this.bookIsHide = bookIsHide;
        }

        public int getBookIsOffShelf() {
            return bookIsOffShelf;
        }

        public void setBookIsOffShelf(int bookIsOffShelf) {
            this.bookIsOffShelf = bookIsOffShelf;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }
    }
}
