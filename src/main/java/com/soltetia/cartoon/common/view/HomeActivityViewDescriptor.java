/*
 * Plain holder for the activity theme entity that HomeActivityView binds to the card and reads
 * again on click.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.HomeActivityThemeEntity;

public class HomeActivityViewDescriptor implements BaseDescriptor {
    public HomeActivityThemeEntity entity;

    public HomeActivityThemeEntity getEntity() {
        return entity;
    }

    public void setEntity(HomeActivityThemeEntity entity) {
        this.entity = entity;
    }
}
