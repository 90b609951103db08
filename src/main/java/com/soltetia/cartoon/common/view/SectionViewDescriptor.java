/*
 * Holds the data SectionView reads on refresh: the section entity, the comic id used as the
 * purchase-cache key, index and position for click callbacks, and theme and mode, which default to
 * THEME_NORMAL and MODE_NORMAL.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.MangaSectionEntity;

public class SectionViewDescriptor implements BaseDescriptor {
	public MangaSectionEntity entity;
	public int comicId;
	/**
	 * index and position are only passed to SectionViewClick callbacks; SectionView does not
	 * compute with them.
	 */
	public int index;
	public int position;
	public int themeType = SectionView.THEME_NORMAL;
	public int mode = SectionView.MODE_NORMAL;
	public SectionView.SectionViewClick listener;

	public MangaSectionEntity getEntity() {
		return entity;
	}

	public int getComicId() {
		return comicId;
	}

	public int getIndex() {
		return index;
	}
	
	public int getPosition() {
		return position;
	}

	public int getThemeType() {
		return themeType;
	}

	public int getMode() {
		return mode;
	}
	
	public SectionView.SectionViewClick getListener() {
		return listener;
	}
	
	public void setEntity(MangaSectionEntity entity) {
		this.entity = entity;
	}

	public void setComicId(int comicId) {
		this.comicId = comicId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setThemeType(int themeType) {
		this.themeType = themeType;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public void setListener(SectionView.SectionViewClick listener) {
		this.listener = listener;
	}
}
