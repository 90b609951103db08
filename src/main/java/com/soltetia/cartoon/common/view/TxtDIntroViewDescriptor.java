/*
 * Holds the data and callbacks that TxtDIntroView.refreshData reads: the detail entity,
 * recommendations, scroll and touch listeners, and whether to load an ad. Callers fill it through
 * the setters and hand it to setDescriptor before refreshing.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.TxtRecommendBean;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;

import java.util.ArrayList;

public class TxtDIntroViewDescriptor implements BaseDescriptor{
	/**
	 * When this is null, refreshData returns at once and leaves every view unchanged.
	 */
	public GetTxtDetailEntity detailEntity;
	public MyListView.IOnTopListener topListener;
	public String subtitle;
	public String bookName;
	/**
	 * Off by default, so the ad view refreshes only after setShowAd(true).
	 */
	public boolean showAd = false;
	public HorizontalListView.IOnTouchListener touchListener;
	/**
	 * A null or empty list leaves the recommendation strip in whatever state it was last given.
	 */
	public ArrayList<TxtRecommendBean> recommendList;

	public ArrayList<TxtRecommendBean> getRecommendList() {
		return recommendList;
	}

	public GetTxtDetailEntity getDetailEntity() {
		return detailEntity;
	}
	public MyListView.IOnTopListener getTopListener() {
		return topListener;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public String getBookName() {
		return bookName;
	}
	public HorizontalListView.IOnTouchListener getTouchListener() {
		return touchListener;
	}
	public boolean isShowAd() {
		return showAd;
	}
	public void setRecommendList(ArrayList<TxtRecommendBean> recommendList) {
		this.recommendList = recommendList;
	}
	public void setDetailEntity(GetTxtDetailEntity detailEntity) {
		this.detailEntity = detailEntity;
	}

	public void setTopListener(MyListView.IOnTopListener topListener) {
		this.topListener = topListener;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setShowAd(boolean showAd) {
		this.showAd = showAd;
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	public void setTouchListener(HorizontalListView.IOnTouchListener touchListener) {
		this.touchListener = touchListener;
	}
}
