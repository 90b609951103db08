/*
 * Holds a newest-time string and an int red-dot flag; the time stays text, and the flag is a plain
 * int that reads 0 until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ShelfRedDotBean implements Serializable {
    private String lastMangaNewestTime;
    private int showRedDot;

    public String getLastMangaNewestTime() {
        return lastMangaNewestTime;
    }

    public void setLastMangaNewestTime(String lastMangaNewestTime) {
        this.lastMangaNewestTime = lastMangaNewestTime;
    }

    public int getShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(int showRedDot) {
        this.showRedDot = showRedDot;
    }
}
