/*
 * Extends the shared ad descriptor with what MangaMoreAdView reads. It holds a height shown as a
 * formatted count beside the hot icon, and the page key shown when sectionVisible is set. It also
 * holds the adLoaded flag that picks between those two lines, and the title gravity.
 */
package com.soltetia.cartoon.common.view.adview;

import android.view.Gravity;

public class MangaMoreAdViewDescriptor extends AbstractAdViewDescriptor {

    public int height;
    public boolean sectionVisible = false;//是否能显示章节
    public boolean adLoaded = false;

    public String pageKey;//页码
    /**
     * Centered unless setGravity changes it; applied to the title in both show methods.
     */
    public int gravity = Gravity.CENTER;

    public int getHeight() {
        return height;
    }

    public int getGravity() {
        return gravity;
    }

    public String getPageKey() {
        return pageKey;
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

    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }

    public void setSectionVisible(boolean sectionVisible) {
        this.sectionVisible = sectionVisible;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }
}
