package com.soltetia.cartoon.bean;

/**
 * Which part of a page picture a reader view shows: the whole picture, the top slice, or the
 * left or right half of a double page.
 */
public enum ReadLocationType {
    NORMAL,
    TOP,
    LEFT,
    RIGHT
}
