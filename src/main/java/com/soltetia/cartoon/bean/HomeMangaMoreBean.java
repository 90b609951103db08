/*
 * Pairs two result lists, HomeMangaMoreResultBean entries and BookBean entries, each with a
 * ComicListAdBean of its own; comicListAd and bookListAd share a type but are separate fields.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeMangaMoreBean implements Serializable {
    private ArrayList<HomeMangaMoreResultBean> mangas;
    private ArrayList<BookBean> books;
    /**
     * The two ad fields are independent and either may be null; setting one leaves the other
     * untouched.
     */
    private ComicListAdBean comicListAd;
    private ComicListAdBean bookListAd;

    public ArrayList<HomeMangaMoreResultBean> getMangas() {
        return mangas;
    }

    public void setMangas(ArrayList<HomeMangaMoreResultBean> mangas) {
        this.mangas = mangas;
    }

    public ArrayList<BookBean> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<BookBean> books) {
        this.books = books;
    }

    public ComicListAdBean getComicListAd() {
        return comicListAd;
    }

    public void setComicListAd(ComicListAdBean comicListAd) {
        this.comicListAd = comicListAd;
    }

    public ComicListAdBean getBookListAd() {
        return bookListAd;
    }

    public void setBookListAd(ComicListAdBean bookListAd) {
        this.bookListAd = bookListAd;
    }
}
