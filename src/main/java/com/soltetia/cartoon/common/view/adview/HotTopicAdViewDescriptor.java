/*
 * Holds the state that one HotTopicAdView reads: the ordered ad list, a cursor into it, the slot
 * ID, the list position and four badge flags. nextAd moves the cursor forward; getCurrentAd
 * returns null once it passes the list.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.AdEntity.Ad.Ads;

import java.util.ArrayList;

public class HotTopicAdViewDescriptor implements BaseDescriptor {
	/**
	 * 广告配置项
	 */
	public ArrayList<Ads> ads;
	/**
	 * 当前加载的广告
	 */
	public int adIndex = 0;
	/**
	 * 广告位ID
	 */
	public int spaceId = -1;
	/**
	 * 广告正常展示位置
	 */
	public int position;
	
	/**
	 * All flags default to false, so the badges stay hidden unless set; with sourceVisible false
	 * an image ad shows its source row as INVISIBLE.
	 */
	public boolean hotVisible = false;
	public boolean supportVisible = false;
	public boolean wonderfulVisible = false;
	public boolean sourceVisible = false;
	
	
	public ArrayList<Ads> getAds() {
		return ads;
	}

	public void setAds(ArrayList<Ads> ads) {
		this.ads = ads;
	}

	public int getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(int spaceId) {
		this.spaceId = spaceId;
	}

	public boolean isSourceVisible() {
		return sourceVisible;
	}

	public void setSourceVisible(boolean sourceVisible) {
		this.sourceVisible = sourceVisible;
	}

	public boolean isWonderfulVisible() {
		return wonderfulVisible;
	}

	public void setWonderfulVisible(boolean wonderfulVisible) {
		this.wonderfulVisible = wonderfulVisible;
	}

	public boolean isSupportVisible() {
		return supportVisible;
	}

	public void setSupportVisible(boolean supportVisible) {
		this.supportVisible = supportVisible;
	}

	public boolean isHotVisible() {
		return hotVisible;
	}

	public void setHotVisible(boolean hotVisible) {
		this.hotVisible = hotVisible;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public Ads getCurrentAd(){
		// A null or empty list, or an index at or past the size, gives null. For example, with 3
		// ads and adIndex 3 the result is null.
		if(StringUtils.isListEmpty(ads)||ads.size()<=adIndex){
			return null;
		}
		return ads.get(adIndex);
	}

	public void setAdIndex(int adIndex) {
		this.adIndex = adIndex;
	}

	public void nextAd() {
		// No bound check here; getCurrentAd's size check covers an index past the end.
		this.adIndex ++;
	}
}
