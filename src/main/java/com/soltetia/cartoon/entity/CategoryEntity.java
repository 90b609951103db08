/*
 * Holds a category type and its list of subcategory ids as a serializable value with only
 * accessors. Nothing here fills subcategory, so it stays null until setSubcategory is called.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 漫画分类
 */
public class CategoryEntity implements Serializable {

    private static final long serialVersionUID = -7702459260991816681L;

    public int type;
    public ArrayList<Integer> subcategory;

    public ArrayList<Integer> getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(ArrayList<Integer> subcategory) {
        this.subcategory = subcategory;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
