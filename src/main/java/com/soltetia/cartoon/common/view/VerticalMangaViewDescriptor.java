/*
 * Holds the data for one VerticalMangaView card: title, label, cover URL, comic id, tag type,
 * cover size and highlight flag. Each field is public and also has a plain getter and setter.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

public class VerticalMangaViewDescriptor implements BaseDescriptor {
    public String title;
    public String label;
    public String coverUrl;
    public int comicId;
    /**
     * Only values 1 to 5 show a tag in VerticalMangaView; any other value, including the default
     * 0, hides it.
     */
    public int labelType;
    /**
     * Written directly to the cover's layout params, so the value is in pixels, or a layout
     * constant such as -1 or -2.
     */
    public int width;
    public int height;
    /**
     * When true, the card uses the banner default image with FIT_XY scaling instead of the
     * center-cropped regular default.
     */
    public boolean highlighted;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getComicId() {
        return comicId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLabel() {
        return label;
    }

    public int getLabelType() {
        return labelType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setComicId(int comicId) {
        this.comicId = comicId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
