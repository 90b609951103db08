/*
 * Groups three independent lists of detail beans. Each list is stored and returned by reference
 * and is null until its setter is called.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBatchDetailBean implements Serializable {
    private List<MangaDetailBean> mangas;
    private List<TxtDetailBean> books;
    /**
     * Declared as ArrayList while the other two use List, so setSomans needs that concrete type.
     */
    private ArrayList<SomanDetailBean> somans;

    public List<MangaDetailBean> getMangas() {
        return mangas;
    }

    public void setMangas(List<MangaDetailBean> mangas) {
        this.mangas = mangas;
    }

    public List<TxtDetailBean> getBooks() {
        return books;
    }

    public void setBooks(List<TxtDetailBean> books) {
        this.books = books;
    }

    public ArrayList<SomanDetailBean> getSomans() {
        return somans;
    }

    public void setSomans(ArrayList<SomanDetailBean> somans) {
        this.somans = somans;
    }
}
