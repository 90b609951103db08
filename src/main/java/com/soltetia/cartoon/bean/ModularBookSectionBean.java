/*
 * Describes one book block of a modular page: title, icon, show-type and show-more codes, a
 * more-label, and an ArrayList of book entries. Each BookSectionItem carries a book id, name,
 * author, category text, description and newest-content texts, two image URLs and a finished code.
 * The outer bean keeps the list reference it was given, so the block and its entries form one
 * serializable graph that is written out in one pass.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModularBookSectionBean implements Serializable {
    private int showType;
    /**
     * Null until set; the getter hands back this same list, so edits by any holder show to every
     * reader.
     */
    private ArrayList<ModularBookSectionBean.BookSectionItem> items;
    private String title;
    private String icon;
    private int showMore;
    /**
     * Kept apart from showMore; both are int codes set independently, so one may be nonzero while
     * the other is 0.
     */
    private int showMoreType;
    private String moreTitle;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public ArrayList<ModularBookSectionBean.BookSectionItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ModularBookSectionBean.BookSectionItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public int getShowMoreType() {
        return showMoreType;
    }

    public void setShowMoreType(int showMoreType) {
        this.showMoreType = showMoreType;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }


    /**
     * Static nested class, so entries can be built and serialized without an outer block instance.
     */
    public static class BookSectionItem implements Serializable {
        private String bookAuthor;
        /**
         * Categories arrive as one string; this class does not split them into separate values.
         */
        private String bookCategorys;
        private String bookContent;
        private String bookCoverimageUrl;
        private int bookId;
        /**
         * An int code rather than a boolean, defaulting to 0.
         */
        private int bookIsOver;
        private String bookName;
        private String bookNewestContent;
        /**
         * Held apart from bookCoverimageUrl; the two image URLs are set independently and either
         * may be null.
         */
        private String bookPicimageUrl;

        public String getBookAuthor() {
            return bookAuthor;
        }

        public void setBookAuthor(String bookAuthor) {
            this.bookAuthor = bookAuthor;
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

        public String getBookNewestContent() {
            return bookNewestContent;
        }

        public void setBookNewestContent(String bookNewestContent) {
            this.bookNewestContent = bookNewestContent;
        }

        public String getBookPicimageUrl() {
            return bookPicimageUrl;
        }

        public void setBookPicimageUrl(String bookPicimageUrl) {
            this.bookPicimageUrl = bookPicimageUrl;
        }
    }
}
