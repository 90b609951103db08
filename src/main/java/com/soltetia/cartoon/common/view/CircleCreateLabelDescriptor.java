/*
 * Holds the ordered item descriptors from which CircleCreateLabel.reload builds one child view
 * each.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

/**
 * 组件化之标签构造器
 */
public class CircleCreateLabelDescriptor implements BaseDescriptor {

    /**
     * Starts as an empty list rather than null. getItems returns this list itself, so items added
     * through it show after the label's next reload.
     */
    public ArrayList<CircleCreateViewDescriptor> items = new ArrayList<>();

    public ArrayList<CircleCreateViewDescriptor> getItems() {
        return items;
    }
}
