/*
 * Holds what one SectionViewNew cell renders. It carries the section entity and the manga id used
 * as the purchase-cache key. It also carries the parent index and index passed back in click
 * callbacks, plus the style and mode, which default to STYLE_DEFAULT and MODE_READ.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.MangaSectionEntity;

public class SectionViewNewDescriptor implements BaseDescriptor {
    public MangaSectionEntity section;
    public int mangaId;
    public int parentIndex;
    public int index;
    public int style = 0;
    /**
     * Must be one of the SectionViewNew MODE_ constants; other values match none of the mode
     * checks, so the view shows no progress bar and ignores clicks.
     */
    public int mode = 10;
    public SectionViewNew.SectionViewClick clickListener;

    public MangaSectionEntity getSection() {
        return section;
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public int getIndex() {
        return index;
    }

    public int getStyle() {
        return style;
    }

    public int getMode() {
        return mode;
    }

    public SectionViewNew.SectionViewClick getClickListener() {
        return clickListener;
    }

    public void setSection(MangaSectionEntity section) {
        this.section = section;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setClickListener(SectionViewNew.SectionViewClick clickListener) {
        this.clickListener = clickListener;
    }
    
}
