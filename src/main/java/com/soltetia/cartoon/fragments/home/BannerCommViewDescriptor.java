/*
 * Mutable state for one banner cell: the manga id and text-comic flag choose the detail screen on
 * tap, and the image url is what BannerCommView.showBanner loads; ad callbacks overwrite that url.
 */
package com.soltetia.cartoon.fragments.home;

import com.soltetia.cartoon.base.BaseDescriptor;

public class BannerCommViewDescriptor implements BaseDescriptor {

    /**
     * A value of 0 or less means showBanner installs no detail click handler.
     */
    public int mangaId;
    public boolean txtComic;
    public String imageUrl;
    public boolean visible = true;

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public boolean isTxtComic() {
        return txtComic;
    }

    public void setTxtComic(boolean txtComic) {
        this.txtComic = txtComic;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
