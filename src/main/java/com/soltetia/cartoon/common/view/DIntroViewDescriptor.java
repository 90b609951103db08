/*
 * Carries the data an intro view is bound from: the comic detail, its recommendation list, title
 * and subtitle, a collapsed flag, and two listeners to hand on to a list and a horizontal list.
 * Its fields are public, so they can be read or set directly as well as through the getters and
 * setters.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.MangaRecommendEntity;

import java.util.ArrayList;

public class DIntroViewDescriptor implements BaseDescriptor{
    /**
     * False by default, so a new descriptor starts expanded unless set otherwise.
     */
    public boolean collapsed = false;
    public MyListView.IOnTopListener topListener;
    public GetDetailEntity detail;
    public ArrayList<MangaRecommendEntity> recommendations;
    public HorizontalListView.IOnTouchListener touchListener;
    public String subtitle,title;
    /**
     * Leaves every reference null and collapsed false. Callers must fill in detail and
     * recommendations themselves.
     */
    public DIntroViewDescriptor() {

    }

    public GetDetailEntity getDetail() {
        return detail;
    }

    public ArrayList<MangaRecommendEntity> getRecommendations() {
        return recommendations;
    }

    public MyListView.IOnTopListener getTopListener() {
        return topListener;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setDetail(GetDetailEntity detail) {
        this.detail = detail;
    }

    public void setRecommendations(ArrayList<MangaRecommendEntity> recommendations) {
        this.recommendations = recommendations;
    }

    public void setTopListener(MyListView.IOnTopListener topListener) {
        this.topListener = topListener;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HorizontalListView.IOnTouchListener getTouchListener() {
        return touchListener;
    }

    public void setTouchListener(HorizontalListView.IOnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
