/*
 * Wraps one ArrayList of nested Book entries. Each Book has content, image URL and title strings
 * plus an int id. All are stored through plain accessors.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBookListBean implements Serializable {

    /**
     * Typed as ArrayList, so only that concrete class can be set. The getter returns the stored
     * list, not a copy.
     */
    private ArrayList<Book> bookLists;

    public ArrayList<Book> getBookLists() {
        return bookLists;
    }

    public void setBookLists(ArrayList<Book> bookLists) {
        this.bookLists = bookLists;
    }

    /**
     * Static, so Book objects exist and serialize independently of any GetBookListBean.
     */
    public static class Book implements Serializable {
        private String content;
        private int id;
        private String imageUrl;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
