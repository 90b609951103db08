/*
 * Holds what bindDescriptor needs to build category tabs: the titles, optional icon ids, one page
 * view per title and the page to show first. Getters return the stored lists themselves, so
 * changes made to them before a bind are seen by that bind.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

/*
 * 分类漫画列表的描述
 */

public class BookClassifyViewDescriptor implements BaseDescriptor {

    /*总共有几项标签*/
    public int tabCount;
    /*标签的选中标识符*/
    public int selectedPosition = 0;
    /*标签文字*/
    public ArrayList<String> titles;
    /*标签图标*/
    public ArrayList<Integer> iconIds;
    public float scale = 0.5f;

    /*标签对应显示的view*/
    public ArrayList<View> views;

    /**
     * Page the pager moves to after binding; 0 by default.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getTabCount() {
        return tabCount;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    /**
     * Entries are matched to titles by index; a missing entry or an id of 0 means no icon.
     */
    public ArrayList<Integer> getIconIds() {
        return iconIds;
    }

    public float getScale() {
        return scale;
    }

    public ArrayList<View> getViews() {
        return views;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setIconIds(ArrayList<Integer> iconIds) {
        this.iconIds = iconIds;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }
}
