/*
 * Describes one book-list block: a title, icon, show-more code and its label, and a list of items,
 * each with an id, title, content text and image URL. The outer bean holds the items as an
 * ArrayList of the nested static class, and since ArrayList and the item class are both
 * serializable, a block and its items serialize together.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModularBookListSectionBean implements Serializable {
    private String title;
    private String icon;
    private int showMore;
    /**
     * Null until setItems is called, so readers that iterate it have to handle null as well as an
     * empty list.
     */
    private ArrayList<ModularBookListSectionBean.BookListSectionItem> items;
    private String moreTitle;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this bean.
     */
    public ArrayList<ModularBookListSectionBean.BookListSectionItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ModularBookListSectionBean.BookListSectionItem> items) {
        this.items = items;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }


    /**
     * Static nested, so items can exist without an outer instance and serialize on their own four
     * fields.
     */
    public static class BookListSectionItem implements Serializable {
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
