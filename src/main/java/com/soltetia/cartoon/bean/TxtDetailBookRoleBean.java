/*
 * Holds one item's data as independent fields: two ints, viewType and type, and four Strings.
 * Nothing links viewType to type or to which Strings are filled, so code reading an instance must
 * handle any of them being null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TxtDetailBookRoleBean implements Serializable {
    /**
     * Reads 0 when never set, and a switch over view types will treat that as a real value.
     */
    private int viewType;
    private int type;
    private String viewTitle;
    private String content;
    private String imageUrl;
    private String title;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getViewTitle() {
        return viewTitle;
    }

    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
