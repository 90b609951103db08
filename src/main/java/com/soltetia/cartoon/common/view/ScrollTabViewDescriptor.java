/*
 * Carries the input for ScrollTabView.loadTabs: tab titles and page views as parallel lists of
 * equal length, plus the index shown first. Plain mutable fields with getters and setters; nothing
 * is validated here.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class ScrollTabViewDescriptor implements BaseDescriptor {

    public int selectedIndex;
    public ArrayList<String> titles;
    public ArrayList<View> views;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<View> getViews() {
        return views;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }
}
