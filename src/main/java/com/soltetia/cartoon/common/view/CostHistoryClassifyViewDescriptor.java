/*
 * Holds the input CostHistoryClassifyView binds: tab labels, one page view per label, optional
 * icons, the start page and the header width ratio. The label and page lists must be the same
 * size, or bindData rejects the descriptor.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class CostHistoryClassifyViewDescriptor implements BaseDescriptor {
    public int currentItem = 0;// 需要显示的页面序号
    /**
     * Stored and returned only. It is not read by the tab view.
     */
    public int headMode;
    public ArrayList<String> labels;// 需要显示的标签头
    public ArrayList<View> pageViews;// 需要显示的viewpager页面
    /**
     * Drawable resource ids indexed like labels. A 0 or a missing entry means that tab has no
     * icon.
     */
    public ArrayList<Integer> iconIds;
    /**
     * Fraction of screen width the header and underline track use. The default 0.5 gives 540px on
     * a 1080px screen.
     */
    public float widthRatio = 0.5F;

    public int getCurrentItem() {
        return currentItem;
    }

    public int getHeadMode() {
        return headMode;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public ArrayList<Integer> getIconIds() {
        return iconIds;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public ArrayList<View> getPageViews() {
        return pageViews;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public void setHeadMode(int headMode) {
        this.headMode = headMode;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public void setIconIds(ArrayList<Integer> iconIds) {
        this.iconIds = iconIds;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setPageViews(ArrayList<View> pageViews) {
        this.pageViews = pageViews;
    }

}
