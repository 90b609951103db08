/*
 * Holds the ordered list of manga entities for the top-down read view.
 */
package com.soltetia.cartoon.readview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import java.util.ArrayList;

public class TopDownReadViewDescriptor implements BaseDescriptor {
    public ArrayList<ReadMangaEntity> mangaEntities = new ArrayList<>();

    public ArrayList<ReadMangaEntity> getMangaEntities() {
        return mangaEntities;
    }

    public TopDownReadViewDescriptor() {
    }

    public void setMangaEntities(ArrayList<ReadMangaEntity> readMangaEntities) {
        // Copies into the existing list so references from getMangaEntities stay valid; null is
        // ignored, and the same list is skipped because clear would empty it before addAll.
        if (readMangaEntities != null && readMangaEntities != mangaEntities) {
            mangaEntities.clear();
            mangaEntities.addAll(readMangaEntities);
        }
    }
}
