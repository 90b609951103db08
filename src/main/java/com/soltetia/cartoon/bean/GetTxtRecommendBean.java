/*
 * Carries a list of TxtRecommendBean entries together with a version string; both are stored and
 * returned exactly as given, and books is null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTxtRecommendBean implements Serializable {
    private ArrayList<TxtRecommendBean> books;
    private String version;

    public ArrayList<TxtRecommendBean> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<TxtRecommendBean> books) {
        this.books = books;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
