package com.soltetia.cartoon.base;

/**
 * Marker for the data a custom view shows. Each BaseCustomRlView/LlView/SlView subclass keeps its
 * own descriptor type and takes it through setDescriptor(BaseDescriptor).
 */
public interface BaseDescriptor {
}
