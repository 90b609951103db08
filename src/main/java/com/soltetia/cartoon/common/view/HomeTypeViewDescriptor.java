/*
 * Plain holder for the list of theme items that HomeTypeView turns into tiles. Only the first two
 * items are ever displayed.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.HomeTypeThemeEntity;

import java.util.ArrayList;

public class HomeTypeViewDescriptor implements BaseDescriptor {

    public ArrayList<HomeTypeThemeEntity.Item> items;

    public ArrayList<HomeTypeThemeEntity.Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<HomeTypeThemeEntity.Item> items) {
        this.items = items;
    }
}
