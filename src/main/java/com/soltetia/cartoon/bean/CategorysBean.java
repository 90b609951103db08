/*
 * Holds a category name with its list of SubCategorysBean entries. The getter returns the stored
 * list itself, not a copy.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class CategorysBean implements Serializable {
    private List<SubCategorysBean> subCategorys;
    private String categoryName;

    public List<SubCategorysBean> getSubCategorys() {
        return subCategorys;
    }

    public void setSubCategorys(List<SubCategorysBean> subCategorys) {
        this.subCategorys = subCategorys;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
