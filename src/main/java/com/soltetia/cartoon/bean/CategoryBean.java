/*
 * Holds a version string and a list of categories. Each Category nests its own list of
 * SubcategoryBean.Subcategory entries, which forms a two-level tree.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryBean implements Serializable {
    /**
     * Declared as ArrayList, so the setter accepts only an ArrayList and not some other List. The
     * getter returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    private ArrayList<CategoryBean.Category> mangaCategory;
    private String version;

    public ArrayList<CategoryBean.Category> getMangaCategory() {
        return mangaCategory;
    }

    public void setMangaCategory(ArrayList<CategoryBean.Category> mangaCategory) {
        this.mangaCategory = mangaCategory;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * One category node: type, name, an int flag for multiple selection, and its subcategory list.
     */
    public static class Category implements Serializable {
        private int categoryType;
        private String categoryName;
        /**
         * An int flag, stored and returned as given. It defaults to 0.
         */
        private int categoryIsMultiple;
        /**
         * Typed as List, unlike the outer ArrayList field, so any List implementation can be set
         * here. It stays null until set.
         */
        private List<SubcategoryBean.Subcategory> mangaSubcategory;

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getCategoryIsMultiple() {
            return categoryIsMultiple;
        }

        public void setCategoryIsMultiple(int categoryIsMultiple) {
            this.categoryIsMultiple = categoryIsMultiple;
        }

        public List<SubcategoryBean.Subcategory> getMangaSubcategory() {
            return mangaSubcategory;
        }

        public void setMangaSubcategory(List<SubcategoryBean.Subcategory> mangaSubcategory) {
            this.mangaSubcategory = mangaSubcategory;
        }
    }
}
