package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class CartoonDownloadBean implements Serializable {
    private List<String> sil;

    public List<String> getSil() {
        return sil;
    }

    public void setSil(List<String> sil) {
        this.sil = sil;
    }

    /**
     * The chapter this older download record describes, with its image list.
     */
    public ReadChapterBean toReadChapterBean() {
        ReadChapterBean chapter = new ReadChapterBean();
        chapter.setMangaSectionImages(sil);
        return chapter;
    }
}
