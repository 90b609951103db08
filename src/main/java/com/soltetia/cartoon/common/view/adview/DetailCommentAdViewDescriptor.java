/*
 * Holds a comment-area ad list with a cursor, currentIndex, that starts at 0. getCurrentAd returns
 * the ad at the cursor, or null when the list is null or empty or the cursor has passed the end.
 * nextAd only increments the cursor, so callers detect the end by getting null. The view reads
 * refreshIfReappear to choose its divider layout, and manyPlatform and adIndexPosition to choose
 * and fill its log events.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.AdEntity;

import java.util.ArrayList;

/**
 * 漫评评论区广告Descriptor
 */
public class DetailCommentAdViewDescriptor implements BaseDescriptor{

	/** 广告数据 */
	public ArrayList<AdEntity.Ad.Ads> ads;
	public boolean refreshIfReappear = false;
	public int currentIndex = 0;
	public boolean manyPlatform = false;
	public int adIndexPosition;

	public ArrayList<AdEntity.Ad.Ads> getAds(){
		return ads;
	}

	public AdEntity.Ad.Ads getCurrentAd() {
		if (StringUtils.isListEmpty(ads)) {
			return null;
		}
		if (ads.size() > currentIndex) {
			return ads.get(currentIndex);
		} else {
			return null;
		}
	}

	public int getAdIndexPosition() {
		return adIndexPosition;
	}

	public boolean isManyPlatform() {
		return manyPlatform;
	}

	public boolean isRefreshIfReappear() {
		return refreshIfReappear;
	}

	public void nextAd() {
		currentIndex++;
	}
	
	public void setAds(ArrayList<AdEntity.Ad.Ads> ads){
		this.ads = ads;
	}

	public void setCurrentIndex(int index) {
		this.currentIndex = index;
	}

	public void setManyPlatform(boolean manyPlatform) {
		this.manyPlatform = manyPlatform;
	}

	public void setAdIndexPosition(int adIndexPosition) {
		this.adIndexPosition = adIndexPosition;
	}

	public void setRefreshIfReappear(boolean refreshIfReappear) {
		this.refreshIfReappear = refreshIfReappear;
	}


}
