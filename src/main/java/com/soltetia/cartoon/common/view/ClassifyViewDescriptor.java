/*
 * Carries the input for the classify views' populate: parallel lists of titles and page views,
 * which must be non-empty and equal in size, plus optional per-label icon resource ids where 0 or
 * a missing entry means no icon. It also holds the page to show first and an indicator colour mode
 * in which any positive value picks the alternate colour.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class ClassifyViewDescriptor implements BaseDescriptor {

    /**
     * Passed to setCurrentItem at the end of populate. It defaults to the first page.
     */
    public int selectedIndex = 0;
    public int indicatorMode;
    public ArrayList<Integer> iconResIds;

    public ArrayList<String> titles;
    public ArrayList<View> views;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getIndicatorMode() {
        return indicatorMode;
    }

    public void setIndicatorMode(int indicatorMode) {
        this.indicatorMode = indicatorMode;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public ArrayList<Integer> getIconResIds() {
        return iconResIds;
    }

    public void setIconResIds(ArrayList<Integer> iconResIds) {
        this.iconResIds = iconResIds;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }

    public ArrayList<View> getViews() {
        return views;
    }

}
