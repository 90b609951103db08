/*
 * Carries the categories that ScreenClassifyView turns into filter rows; a null list makes
 * bindData add nothing.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.CategoryBean;

import java.util.ArrayList;

/**
 * 筛选分类控件实体
 */
public class ScreenClassifyViewDescriptor implements BaseDescriptor {

    /**
     * Stored by reference, not copied.
     */
    public ArrayList<CategoryBean.Category> categories;

    public ArrayList<CategoryBean.Category> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryBean.Category> categories) {
        this.categories = categories;
    }
}
