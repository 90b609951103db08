/*
 * Stores a page type code with an int height and width for one image, each reading 0 until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MHRImageInciseBean implements Serializable {
    private int pageType;
    /**
     * Plain ints with no range check, so zero or negative sizes pass through unchanged.
     */
    private int height;
    private int width;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
