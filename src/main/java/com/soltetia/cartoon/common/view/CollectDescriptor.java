/*
 * Plain data holder for one comic entry: its id, name, cover URL, update time, a collect state,
 * the newest chapter and the chapter last read. No field is validated or converted. The id, URL
 * and time are stored as strings exactly as given, and every field defaults to null, or 0 for
 * collectState, until set.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

public class CollectDescriptor implements BaseDescriptor{
	public String comicId;
	public String comicName;
	public String coverUrl;
	public String updateTime;
	/**
	 * Stored as a plain int. Nothing here restricts its range or gives meaning to its values.
	 */
	public int collectState;
    public String lastChapter;	//最新一话
	/**
	 * The chapter last read; shown before the newest one.
	 */
	public String readSection;

	public String getReadSection() {
		return readSection;
	}

	public void setReadSection(String readSection) {
		this.readSection = readSection;
	}

	public String getLastChapter() {
		return lastChapter;
	}

	public void setLastChapter(String lastChapter) {
		this.lastChapter = lastChapter;
	}

	public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getComicId() {
		return comicId;
	}

	public void setComicId(String comicId) {
		this.comicId = comicId;
	}

	public String getComicName() {
		return comicName;
	}

	public void setComicName(String comicName) {
		this.comicName = comicName;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}


}
