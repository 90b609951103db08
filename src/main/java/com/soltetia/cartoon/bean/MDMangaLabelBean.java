/*
 * Holds a label icon URL and its float height and width, stored and returned unchanged.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MDMangaLabelBean implements Serializable {
    private String baseIconUrl;
    /**
     * Floats default to 0.0f when never set, so scaling by them needs a zero check.
     */
    private float height;
    private float width;

    public String getBaseIconUrl() {
        return baseIconUrl;
    }

    public void setBaseIconUrl(String baseIconUrl) {
        this.baseIconUrl = baseIconUrl;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
