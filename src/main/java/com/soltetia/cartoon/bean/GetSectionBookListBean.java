/*
 * Holds a section's book list with a head image string and an int limit. The limit is stored as
 * given, and nothing here checks it against the size of books.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSectionBookListBean implements Serializable {
    private ArrayList<BookBean> books;
    private String headImage;
    private int limit;

    public ArrayList<BookBean> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<BookBean> books) {
        this.books = books;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
