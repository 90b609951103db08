/*
 * Pairs a ReadChapterBean with a DownInfoBean in a Serializable holder. Both fields start null and
 * are set only through the setters.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class DownUrlBean implements Serializable {
    private ReadChapterBean sectionItem;
    private DownInfoBean mdi;

    public ReadChapterBean getSectionItem() {
        return sectionItem;
    }

    public void setSectionItem(ReadChapterBean sectionItem) {
        this.sectionItem = sectionItem;
    }

    public DownInfoBean getMdi() {
        return mdi;
    }

    public void setMdi(DownInfoBean mdi) {
        this.mdi = mdi;
    }
}
