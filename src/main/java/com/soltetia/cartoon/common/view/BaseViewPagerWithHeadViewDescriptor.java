/*
 * Plain settings holder for BaseViewPagerWithHeadView. titles and views are read in parallel, so
 * they must be non-null, non-empty and the same length for the view to accept them. widthRatio is
 * the fraction of screen width the header spans. The two colours are colour resource ids, not ARGB
 * values. selectedIndex is the page opened after binding.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class BaseViewPagerWithHeadViewDescriptor implements BaseDescriptor {
    public ArrayList<String> titles;//标签
    public ArrayList<View> views;//view数组
    public int selectedIndex = 0;//当前选择项
    public int pageCount;//页数
    /**
     * 0.5 makes the header half the screen width; each label then takes that width divided by the
     * page count.
     */
    public float widthRatio = 0.5f;
    public int selectedColor = R.color.color_white_bcbbbd;
    public int normalColor = R.color.color_dadada_919191;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public int getNormalColor() {
        return normalColor;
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

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }
}
