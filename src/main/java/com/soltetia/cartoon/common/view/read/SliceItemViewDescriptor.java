/*
 * Carries the manga page entity that a SliceItemView displays and reloads.
 */
package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.ReadMangaEntity;

public class SliceItemViewDescriptor implements BaseDescriptor {

    public ReadMangaEntity entity;

    public ReadMangaEntity getEntity() {
        return entity;
    }

    /**
     * Returns this so that creation and setting can be chained.
     */
    public SliceItemViewDescriptor setEntity(ReadMangaEntity entity) {
        this.entity = entity;
        return this;
    }
}
