/*
 * Serializable item for a classification editing list, carrying display text, state flags, an
 * adapter item type and a position; it is filled only through setters or direct field writes.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.adapter.ClassificationEditAdapter;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the stream identifier is computed from the class
 * shape and changes whenever members are added or removed.
 */
public class ClassificationEntity implements Serializable {
    /**
     * id and type start at -1 rather than 0, so a fresh instance reports -1 for both until a
     * setter or direct write changes them.
     */
    public int id = -1;
    public String title;
    public String content;
    public boolean space;
    public boolean contains;
    public ClassificationEditAdapter.ITEM_TYPE itemType;
    public int position;
    public int type = -1;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public ClassificationEditAdapter.ITEM_TYPE getItemType() {
        return itemType;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isContains() {
        return contains;
    }

    public boolean isSpace() {
        return space;
    }

    public void setContains(boolean contains) {
        this.contains = contains;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(ClassificationEditAdapter.ITEM_TYPE itemType) {
        this.itemType = itemType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSpace(boolean space) {
        this.space = space;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
