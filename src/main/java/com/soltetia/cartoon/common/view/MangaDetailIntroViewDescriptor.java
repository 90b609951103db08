/*
 * Holds what MangaDetailIntroView binds: the intro text, the recommendation list, a touch listener
 * for the horizontal list and a top listener for the scroll view. The view reads these in
 * bindData. Each setter stores the reference it gets without copying it. A list the caller changes
 * later is therefore what the next bind shows.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.MangaRecommendEntity;

import java.util.ArrayList;

public class MangaDetailIntroViewDescriptor implements BaseDescriptor {
    public String recommendTitle;
    public String moreText;
    /**
     * When this is null or empty, the view keeps its intro TextView hidden.
     */
    public String introText;

    public MDIntroScrollView.IOnTopListener scrollListener;

    /**
     * When this is null or empty, the view keeps the recommend heading and the horizontal list
     * hidden.
     */
    public ArrayList<MangaRecommendEntity> recommendList;
    public HorizontalListView.IOnTouchListener touchListener;

    public String getIntroText() {
        return introText;
    }

    public ArrayList<MangaRecommendEntity> getRecommendList() {
        return recommendList;
    }

    public MDIntroScrollView.IOnTopListener getScrollListener() {
        return scrollListener;
    }

    public String getMoreText() {
        return moreText;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public HorizontalListView.IOnTouchListener getTouchListener() {
        return touchListener;
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public void setRecommendList(ArrayList<MangaRecommendEntity> recommendList) {
        this.recommendList = recommendList;
    }

    public void setScrollListener(MDIntroScrollView.IOnTopListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public void setTouchListener(HorizontalListView.IOnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
