/*
 * Holds the settings for a titled paged view: selected index, page count, titles, page views and a
 * width ratio. All of it is plain getters and setters with no checks. The lists are stored as
 * passed in, and pageCount is kept apart from their sizes, so callers must keep them consistent.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class TitleViewPageDescriptor implements BaseDescriptor {
    private int selectedIndex;
    private int pageCount;
    private ArrayList<String> titles;
    private ArrayList<View> views;
    /**
     * Defaults to 0.5 and is not range-checked when set.
     */
    private float widthRatio=0.5f;
    public TitleViewPageDescriptor(){
        selectedIndex = 0;
    }
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }
    public float getWidthRatio(){
        return widthRatio;
    }

    public ArrayList<View> getViews() {
        return views;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setWidthRatio(float widthRatio){
        this.widthRatio = widthRatio;
    }
    public void setViews(ArrayList<View> views) {
        this.views = views;
    }
}
