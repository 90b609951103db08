/*
 * Holds one subcategory: an int id and type, and a string name. The id and type read 0 until set,
 * and the name reads null. Nothing links these values or checks their range.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SubCategorysBean implements Serializable {
    private int subCategoryId;
    private int subCategoryType;
    private String subCategoryName;

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public int getSubCategoryType() {
        return subCategoryType;
    }

    public void setSubCategoryType(int subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }
}
