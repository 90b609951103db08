/*
 * Holds a versioned list of manga subcategories. Each item has a name, image URL, skip type,
 * search-hide flag, two display booleans and an optional SkipParam naming a category and
 * subcategory. The tree runs from the outer bean to its Subcategory items and then to one
 * SkipParam per item, all static nested and Serializable, so the whole structure serializes
 * together.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class SubcategoryBean implements Serializable {
    /**
     * The getter returns the same List reference that was set; null until setMangaSubcategory
     * runs.
     */
    private List<SubcategoryBean.Subcategory> mangaSubcategory;
    /**
     * The version is kept as a String, so compareTo works on text: "10" sorts before "9".
     */
    private String version;

    public List<SubcategoryBean.Subcategory> getMangaSubcategory() {
        return mangaSubcategory;
    }

    public void setMangaSubcategory(List<SubcategoryBean.Subcategory> mangaSubcategory) {
        this.mangaSubcategory = mangaSubcategory;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public static class Subcategory implements Serializable {
        private int skipType;
        private String subcategoryName;
        /**
         * Null until set, so a call chain such as getSkipParam().getCategory() throws
         * NullPointerException on an item whose skipParam was never set.
         */
        private SubcategoryBean.Subcategory.SkipParam skipParam;
        private int isHideInSearch;
        private String subcategoryImgUrl;
        /**
         * show and isShow are two independent fields: isShow() reads show and getIsShow() reads
         * isShow, so setting one leaves the other as it was.
         */
        private boolean show;
        private boolean isShow;

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getSubcategoryName() {
            return subcategoryName;
        }

        public void setSubcategoryName(String subcategoryName) {
            this.subcategoryName = subcategoryName;
        }

        public SubcategoryBean.Subcategory.SkipParam getSkipParam() {
            return skipParam;
        }

        public void setSkipParam(SubcategoryBean.Subcategory.SkipParam skipParam) {
            this.skipParam = skipParam;
        }

        public int getIsHideInSearch() {
            return isHideInSearch;
        }

        public void setIsHideInSearch(int isHideInSearch) {
            this.isHideInSearch = isHideInSearch;
        }

        public String getSubcategoryImgUrl() {
            return subcategoryImgUrl;
        }

        public void setSubcategoryImgUrl(String subcategoryImgUrl) {
            this.subcategoryImgUrl = subcategoryImgUrl;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean getIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }


        /**
         * Two int targets, both 0 when unset and stored without range checks.
         */
        public static class SkipParam implements Serializable {
            private int category;
            private int subcategory;

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public int getSubcategory() {
                return subcategory;
            }

            public void setSubcategory(int subcategory) {
                this.subcategory = subcategory;
            }
        }
    }
}
