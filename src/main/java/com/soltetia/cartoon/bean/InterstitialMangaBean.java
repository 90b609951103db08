/*
 * Collects the data for one interstitial: a manga id and section id, an image URL with its width
 * and height, a dislike ratio, a version string, a last-show time and a map of show ratios. The
 * bean only stores these values. It computes no ratio, compares no time and enforces no range, so
 * every such rule lives with the code that reads it.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.HashMap;

public class InterstitialMangaBean implements Serializable {
    private int mangaId;
    private int mangaSectionId;
    /**
     * Keys and values are boxed Integers, so get on a missing key returns null, and unboxing that
     * null into an int throws NullPointerException.
     */
    private HashMap<Integer,Integer> showRatio;
    /**
     * A long that reads 0 when never set; this class does not fix its unit.
     */
    private long lastShowTime;
    private String version;
    /**
     * Both dimensions default to 0, so code that divides by either must handle the unset case.
     */
    private int propagandaImageHeight;
    private int propagandaImageWidth;
    private int dislikeRatio;
    private String propagandaImageUrl;

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getMangaSectionId() {
        return mangaSectionId;
    }

    public void setMangaSectionId(int mangaSectionId) {
        this.mangaSectionId = mangaSectionId;
    }

    public HashMap<Integer,Integer> getShowRatio() {
        return showRatio;
    }

    public void setShowRatio(HashMap<Integer,Integer> showRatio) {
        this.showRatio = showRatio;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPropagandaImageHeight() {
        return propagandaImageHeight;
    }

    public void setPropagandaImageHeight(int propagandaImageHeight) {
        this.propagandaImageHeight = propagandaImageHeight;
    }

    public int getPropagandaImageWidth() {
        return propagandaImageWidth;
    }

    public void setPropagandaImageWidth(int propagandaImageWidth) {
        this.propagandaImageWidth = propagandaImageWidth;
    }

    public int getDislikeRatio() {
        return dislikeRatio;
    }

    public void setDislikeRatio(int dislikeRatio) {
        this.dislikeRatio = dislikeRatio;
    }

    public String getPropagandaImageUrl() {
        return propagandaImageUrl;
    }

    public void setPropagandaImageUrl(String propagandaImageUrl) {
        this.propagandaImageUrl = propagandaImageUrl;
    }
}
