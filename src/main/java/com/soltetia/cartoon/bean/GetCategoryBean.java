/*
 * Holds a version string and two category lists, one of SubCategorysBean and one of CategorysBean.
 * Each is stored and returned by reference, with null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCategoryBean implements Serializable {
    /**
     * Declared as ArrayList, while categorys below is a List, so setMyCategorys requires that
     * concrete class.
     */
    private ArrayList<SubCategorysBean> myCategorys;
    private List<CategorysBean> categorys;
    private String version;

    public ArrayList<SubCategorysBean> getMyCategorys() {
        return myCategorys;
    }

    public void setMyCategorys(ArrayList<SubCategorysBean> myCategorys) {
        this.myCategorys = myCategorys;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategorysBean> categorys) {
        this.categorys = categorys;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
