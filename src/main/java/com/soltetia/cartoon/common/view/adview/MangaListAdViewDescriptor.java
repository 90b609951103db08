/*
 * Extends the shared ad descriptor with what MangaListAdView reads: cover width and height, the
 * page key used in its page tag, whether the section label shows, and an adLoaded flag that stops
 * refreshView from calling loadAd.
 */
package com.soltetia.cartoon.common.view.adview;

public class MangaListAdViewDescriptor extends AbstractAdViewDescriptor {

    /**
     * Pixel sizes copied onto the cover's layout params in refreshView; both default to 0.
     */
    public int width;
    public int height;
    public boolean adLoaded = false;//是否加载广告成功
    public String pageKey;//页码
    public boolean sectionVisible = false;//是否能显示章节

    public int getHeight() {
        return height;
    }

    public String getPageKey() {
        return pageKey;
    }

    public int getWidth() {
        return width;
    }

    public boolean getAdLoaded() {
        return adLoaded;
    }

    public boolean getSectionVisible() {
        return sectionVisible;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }

    public void setSectionVisible(boolean sectionVisible) {
        this.sectionVisible = sectionVisible;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
