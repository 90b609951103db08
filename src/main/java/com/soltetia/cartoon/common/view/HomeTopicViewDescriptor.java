/*
 * Plain holder for the topic theme entity whose items HomeTopicView shows in its horizontal list.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.HomeTopicThemeEntity;

public class HomeTopicViewDescriptor implements BaseDescriptor {
    public HomeTopicThemeEntity entity;

    public HomeTopicThemeEntity getEntity() {
        return entity;
    }

    public void setEntity(HomeTopicThemeEntity entity) {
        this.entity = entity;
    }
}
