/*
 * Extends the shared ad descriptor with what a vertical manga cell needs: the cover width and
 * height, a column key that goes into the page tag, and flags for the section label and the gdt
 * marker.
 */
package com.soltetia.cartoon.common.view.adview;

public class VerticalMangaAdViewDescriptor extends AbstractAdViewDescriptor {

    /**
     * refreshView applies these directly as cover layout params, so they are pixel values; left at
     * 0, they give a zero-size cover.
     */
    public int width, height;

    public String columnKey;

    //章节标识显示
    public boolean sectionLabelVisible = false;

    public boolean gdtVisible = false;

    public boolean isSectionLabelVisible() {
        return sectionLabelVisible;
    }

    public void setSectionLabelVisible(boolean sectionLabelVisible) {
        this.sectionLabelVisible = sectionLabelVisible;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getColumnKey() {
        return columnKey;
    }

    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
    }

    public boolean isGdtVisible() {
        return gdtVisible;
    }

    public void setGdtVisible(boolean gdtVisible) {
        this.gdtVisible = gdtVisible;
    }
}
